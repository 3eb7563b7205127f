/*
 * Gson model for a response with a success flag, a message and seven Double amounts, each read
 * from the JSON key named in its annotation. Because the class has a no-arg constructor, keys
 * missing from the JSON keep the defaults false, an empty string and 0.0.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import com.google.gson.annotations.SerializedName

class SaldoDompetResponse {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("message")
    var message: String = ""

    @SerializedName("kartudompet")
    var kartudompet: Double = 0.0
    @SerializedName("cash")
    var cash: Double = 0.0
    @SerializedName("pending")
    var pending: Double = 0.0
    @SerializedName("aps_pending_balance")
    var aps_pending_balance: Double = 0.0
    @SerializedName("xendit_pending_balance")
    var xendit_pending_balance: Double = 0.0
    @SerializedName("xendit_pending_balance_net")
    var xendit_pending_balance_net: Double = 0.0
    @SerializedName("platform_fee")
    var platform_fee: Double = 0.0
}
