/*
 * A Gson-mapped record of six JSON values whose keys match the property names exactly.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys leave idTipePembayaran at 1 and nopembayaran at 0.
 */
data class PesananPembayaran(

        @SerializedName("apprCode")
        val apprCode: String="",

        @SerializedName("catatan")
        val catatan: String="",

        @SerializedName("idTipePembayaran")
        val idTipePembayaran: Int=1,

        @SerializedName("jumlah")
        val jumlah: Double=0.0,

        @SerializedName("namatipepembayaran")
        val namatipepembayaran: String="",

        @SerializedName("nopembayaran")
        val nopembayaran: Int=0

)
