/*
 * Holds the Instant and SameDay GoSend quotes. Missing keys keep the empty GoSendShipment objects,
 * while explicit JSON nulls give null.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

class GoSendEstimateResponse {

  @SerializedName("Instant")
  var instant: GoSendShipment? = GoSendShipment()
  @SerializedName("SameDay")
  var sameDay: GoSendShipment? = GoSendShipment()
}
