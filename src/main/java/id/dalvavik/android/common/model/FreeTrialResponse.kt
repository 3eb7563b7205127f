/*
 * Extends BaseApiResponse with nopenjualan, tokenState (JSON key token_state) and an integer
 * totaltransaksi.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class FreeTrialResponse(
    @SerializedName("nopenjualan")
    val nopenjualan: String = "",
    @SerializedName("token_state")
    val tokenState: String = "",
    @SerializedName("totaltransaksi")
    val totaltransaksi: Int = 0
) : BaseApiResponse()
