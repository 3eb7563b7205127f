/*
 * Gson fills status and detail; status starts as an empty string and detail as null when their
 * keys are absent.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * Answer of REQUEST_XENDIT and CHECK_STATUS_XENDIT: the payment's status and its gateway detail.
 */
class PaymentResponse : BaseApiResponse() {
    @SerializedName("status")
    var status: String? = ""

    @SerializedName("detail")
    var detail: PaymentResponseDetail? = null
}
