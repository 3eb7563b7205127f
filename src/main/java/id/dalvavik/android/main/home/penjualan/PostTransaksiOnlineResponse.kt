/*
 * Gson-mapped result of posting an online transaction, adding grand total, sales number and url to
 * the base API fields.
 */
package id.dalvavik.android.main.home.penjualan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class PostTransaksiOnlineResponse : BaseApiResponse() {
    @SerializedName("grandtotal")
    var grandtotal : Double = 0.0
        private set
    @SerializedName("nopenjualan")
    val nopenjualan: String = ""
    @SerializedName("url")
    val url: String = ""
}
