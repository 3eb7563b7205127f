/*
 * Pairs a tanggal value with the LaporanHutangLainnya rows grouped under it.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

data class LaporanHutangLainnyaGroup(
    val tanggal: String,
    val listLaporanHutangLainnya: List<LaporanHutangLainnya>
)
