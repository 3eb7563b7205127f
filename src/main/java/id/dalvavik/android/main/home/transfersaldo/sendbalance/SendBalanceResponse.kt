/*
 * Parsed reply to a balance transfer request, holding the transfer number returned as
 * notransfersaldokasbank.
 */
package id.dalvavik.android.main.home.transfersaldo.sendbalance

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class SendBalanceResponse(
     @SerializedName("notransfersaldokasbank") var no:String=""
):BaseApiResponse()
