/*
 * Reply to a delivery-order submission, adding the nodeliveryorder number to BaseApiResponse.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class SubmitDoResponse(
  @SerializedName("nodeliveryorder")
  val noDeliveryOrder: String
) : BaseApiResponse()
