package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

/**
 * Group hutang berdasarkan tanggal
 */
class LaporanKontrabonHutangGroup(
    val tanggal: String,
    val listKontrabon: List<LaporanKontrabonHutang>
)
