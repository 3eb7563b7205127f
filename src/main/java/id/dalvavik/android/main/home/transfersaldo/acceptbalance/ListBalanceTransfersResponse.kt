/*
 * Wraps the transfer list returned under the listresult key, alongside the fields inherited from
 * the base response.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class ListBalanceTransfersResponse(
        @SerializedName("listresult")
        val listresult: List<AcceptTransferItem> = listOf()
) : BaseApiResponse()
