/*
 * Describes one GoSend shipment option parsed by Gson, carrying distance, route and availability
 * flags, plus nullable errors and price nested in the same object.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

data class GoSendShipment(

    @SerializedName("active")
    val active: Boolean = false,

    @SerializedName("distance")
    val distance: Double = 0.0,

    @SerializedName("route_polyline")
    val routePolyline: String = "",

    @SerializedName("serviceable")
    val serviceable: Boolean = false,

    @SerializedName("shipment_method")
    val shipmentMethod: String = "",

    @SerializedName("shipment_method_description")
    val shipmentMethodDescription: String = ""

) {

    /**
     * Body properties stay null when the JSON omits their key, so callers must null-check them.
     */
    @SerializedName("errors")
    var errors: List<GoSendError>? = null

    @SerializedName("price")
    var price: GoSendPrice? = null

}
