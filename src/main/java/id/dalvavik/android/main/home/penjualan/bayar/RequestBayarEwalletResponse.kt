/*
 * Carries a generic e-wallet payment reply in four mutable string properties that start empty and
 * are filled from matching JSON keys.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class RequestBayarEwalletResponse : BaseApiResponse() {

    /**
     * The JSON key differs from the property name, so this annotation binds them.
     */
    @SerializedName("redirect_url")
    var redirectUrl: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("token")
    var token: String = ""

    @SerializedName("orderid")
    var orderid: String = ""

}
