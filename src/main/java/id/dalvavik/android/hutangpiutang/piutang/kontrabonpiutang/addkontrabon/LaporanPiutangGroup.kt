/*
 * Pairs one tanggal with the LaporanPiutang rows grouped under it.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

class LaporanPiutangGroup(
    val tanggal: String,
    val listLaporanPiutang: List<LaporanPiutang>
)
