/*
 * Adds the GoSend estimate, read from the "gosend_response" key, to the common base response
 * fields.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class EstimateResponse : BaseApiResponse() {
  @SerializedName("gosend_response")
  var gosend_response: GoSendEstimateResponse? = null
}
