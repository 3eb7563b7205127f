/*
 * Holds one product's discount figures as Gson reads them from JSON, with each key bound through
 * its SerializedName annotation to the matching Kotlin property.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline

import com.google.gson.annotations.SerializedName

/**
 * Both diskonplus amounts share the single usediskonplus field, and totaldiskonproduk has no use
 * field; nothing here derives it from the others.
 */
data class Diskonproduk(
    @SerializedName("diskon")
    val diskon: Double,
    @SerializedName("diskonplus1")
    val diskonplus1: Double,
    @SerializedName("diskonplus2")
    val diskonplus2: Double,
    @SerializedName("gratisproduk")
    val gratisproduk: Double,
    @SerializedName("potonganharga")
    val potonganharga: Double,
    @SerializedName("totaldiskonproduk")
    val totaldiskonproduk: Double,
    @SerializedName("usediskon")
    val usediskon: Int,
    @SerializedName("usediskonplus")
    val usediskonplus: Int,
    @SerializedName("usegratisproduk")
    val usegratisproduk: Int,
    @SerializedName("usepotonganharga")
    val usepotonganharga: Int
)
