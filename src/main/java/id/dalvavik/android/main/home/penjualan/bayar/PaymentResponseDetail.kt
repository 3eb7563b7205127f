/*
 * Mutable holder for a payment response parsed by Gson. It keeps an id, reference, status, QR
 * string, redirect flag and an optional Action, and each field starts empty or false.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName

class PaymentResponseDetail {

    @SerializedName("actions")
    var actions : Action?=null

    @SerializedName("id")
    var id : String=""

    @SerializedName("reference_id")
    var reference_id : String=""

    @SerializedName("status")
    var status : String=""

    @SerializedName("qr_string")
    var qr_string : String=""

    @SerializedName("is_redirect_required")
    var is_redirect_required : Boolean?=false

}
