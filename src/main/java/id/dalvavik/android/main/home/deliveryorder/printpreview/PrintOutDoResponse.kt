/*
 * Wraps the detilprintout JSON array; the success and message fields that the view model checks
 * come from BaseApiResponse.
 */
package id.dalvavik.android.main.home.deliveryorder.printpreview

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class PrintOutDoResponse(
    @SerializedName("detilprintout")
    val detailPrintOut: List<DetailPrintOut>
) : BaseApiResponse()
