/*
 * One product row from a sales recap's JSON: the product name, two variant labels, and the sold
 * and returned quantities as doubles.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan

import com.google.gson.annotations.SerializedName

data class Daftarproduk (
    @SerializedName("jumlahpenjualan") val jumlahpenjualan: Double,
    @SerializedName("jumlahretur") val jumlahretur: Double,
    @SerializedName("namaproduk") val namaproduk: String,
    @SerializedName("varian1") val varian1: String,
    @SerializedName("varian2") val varian2: String
)
