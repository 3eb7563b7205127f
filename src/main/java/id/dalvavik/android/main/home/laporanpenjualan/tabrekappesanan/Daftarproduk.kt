/*
 * Holds one product row that Gson fills from the JSON keys named in each annotation, reading
 * jumlahpemesanan as a Double.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan

import com.google.gson.annotations.SerializedName

data class Daftarproduk(
    @SerializedName("jumlahpemesanan")
    val jumlahpemesanan: Double,
    @SerializedName("namaproduk")
    val namaproduk: String,
    @SerializedName("varian1")
    val varian1: String,
    @SerializedName("varian2")
    val varian2: String
)
