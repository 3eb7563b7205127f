/*
 * Top-level response holding the list of offline transactions in transaksioffline.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline

data class OfflineResponse(
    val transaksioffline: List<Transaksioffline>
)
