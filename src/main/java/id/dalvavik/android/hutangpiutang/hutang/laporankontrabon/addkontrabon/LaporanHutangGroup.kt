/*
 * Invoices grouped under one date string.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

class LaporanHutangGroup(
    val tanggal: String,
    val listLaporanHutang: List<LaporanHutang>
)
