/*
 * Holds a GoSend error's title and message, each empty when omitted.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

data class GoSendError(
    @SerializedName("message") val message: String = "",
    @SerializedName("title") val title: String = ""
)
