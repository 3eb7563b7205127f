/*
 * Carries the GoPay payment reply: transaction id, transaction time and QR URL, each an empty
 * string when the key is missing.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * Every parameter has a default, so Gson can construct it without arguments.
 */
data class RequestBayarEwalletGopayResponse(
        @SerializedName("transactionid")
        val transactionid : String = "",
        @SerializedName("transactiontime")
        val transactiontime : String = "",
        @SerializedName("urlqr")
        val urlqr : String = ""
):BaseApiResponse()
