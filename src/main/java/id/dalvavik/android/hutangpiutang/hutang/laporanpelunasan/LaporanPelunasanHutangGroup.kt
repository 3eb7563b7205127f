/*
 * Groups report records under one tanggal value so their amounts can be added up.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

data class LaporanPelunasanHutangGroup (
        val tanggal: String,
        val listLaporanPeluansanHutang: List<LaporanPelunasanHutang>
) {
    /**
     * Adds each record's own jumlah field, not totalHutang or totalPembayaran.
     */
    val total: Double
        get() {
            var total = 0.0
            listLaporanPeluansanHutang.forEach {
                total += it.jumlah
            }
            return total
        }
}
