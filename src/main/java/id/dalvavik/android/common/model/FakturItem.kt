/*
 * Holds one entry that Gson builds from JSON, with each property read from the key named in its
 * annotation.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a string, amounts included, and a missing key leaves the empty-string default.
 */
data class FakturItem(
    @SerializedName("catatan")
    val catatan: String = "",
    @SerializedName("jam")
    val jam: String = "",
    @SerializedName("jumlahkeluar")
    val jumlahkeluar: String = "",
    @SerializedName("jumlahmasuk")
    val jumlahmasuk: String = "",
    @SerializedName("namatipepembayaran")
    val namatipepembayaran: String = "",
    @SerializedName("namatransaksi")
    val namatransaksi: String = "",
    @SerializedName("nofaktur")
    val nofaktur: String = "",
    @SerializedName("tanggal")
    val tanggal: String = ""
)
