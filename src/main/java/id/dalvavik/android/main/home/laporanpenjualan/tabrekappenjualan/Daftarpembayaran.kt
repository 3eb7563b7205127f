/*
 * Holds one payment row parsed from JSON: the payment name and its amount, kept as text.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan

import com.google.gson.annotations.SerializedName

data class Daftarpembayaran (
    @SerializedName("jumlahpembayaran") val jumlahpembayaran: String,
    @SerializedName("namapembayaran") val namapembayaran: String
)
