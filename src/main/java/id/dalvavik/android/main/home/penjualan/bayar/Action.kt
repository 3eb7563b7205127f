/*
 * Holds checkout links that Gson maps from JSON: desktop and mobile web URLs, a deeplink and a QR
 * string. Each defaults to empty text, but an explicit JSON null makes it null.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName

class Action {
    @SerializedName("desktop_web_checkout_url")
    var desktop_web_checkout_url: String? = ""

    @SerializedName("mobile_web_checkout_url")
    var mobile_web_checkout_url: String? = ""

    @SerializedName("mobile_deeplink_checkout_url")
    var mobile_deeplink_checkout_url: String? = ""

    @SerializedName("qr_checkout_string")
    var qr_checkout_string: String? = ""
}
