/*
 * Groups settlement reports under one tanggal; getTotal sums each report's top-level jumlah,
 * giving 0.0 when empty.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

class LaporanPelunasanPiutangGroup(val tanggal: String, val listLaporanPeluansanPiutang: List<LaporanPelunasanPiutang> ) {
    fun getTotal():Double{
        var total = 0.0
        for (laporanJualBeli in listLaporanPeluansanPiutang){
            total += laporanJualBeli.jumlah
        }
        return  total
    }
}
