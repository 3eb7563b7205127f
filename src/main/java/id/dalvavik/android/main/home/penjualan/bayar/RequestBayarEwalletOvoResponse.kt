/*
 * Carries the OVO payment reply: order id and status strings plus a nested OvoEwalletStatus.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class RequestBayarEwalletOvoResponse(
        @SerializedName("orderid")
        val orderid : String = "",
        @SerializedName("status")
        val status : String ="",
        @SerializedName("redirect_url")
        val redirect_url : OvoEwalletStatus
):BaseApiResponse()
