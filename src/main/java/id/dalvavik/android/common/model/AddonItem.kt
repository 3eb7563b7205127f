/*
 * Gson-mapped addon offer with duration, price, ids, name and payment type. Every parameter has a
 * default, so keys missing from the JSON keep these empty values.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class AddonItem(
    @SerializedName("durasi")
    val durasi: String = "",
    @SerializedName("harga")
    val harga: Double = 0.0,
    @SerializedName("idaddon")
    val idaddon: String = "",
    @SerializedName("idsatuanharga")
    val idsatuanharga: String = "",
    @SerializedName("namaaddon")
    val namaaddon: String = "",
    @SerializedName("tipepembayaran")
    val tipepembayaran: String = ""
)
