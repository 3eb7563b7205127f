/*
 * Pairs a date label with a list of records; nothing checks that they match.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

class LaporanPiutangLainnyaGroup(
    val tanggal: String,
    val listLaporanPiutangLainnya: List<LaporanPiutangLainnya>
)
