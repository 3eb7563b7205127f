/*
 * Maps three JSON keys to String fields, each empty by default, extending BaseApiResponse; even
 * totalTransaksi is kept as text.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class SubscribeAddonResponse(
    @SerializedName("nopenjualan") val noPenjualan: String = "",
    @SerializedName("code") val code: String = "",
    @SerializedName("totaltransaksi") val totalTransaksi: String = "",
) : BaseApiResponse()
