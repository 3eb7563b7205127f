/*
 * Holds one delivery booking record read from JSON by Gson, where each property is bound to its
 * JSON key by @SerializedName. The Kotlin property names can differ from those keys without
 * changing how the JSON is parsed. Defaults fill in empty strings, a zero id and zero prices.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can start from that constructor, so keys missing from the JSON keep their default of "", 0 or
 * 0.0. An explicit JSON null is still written into a field even when its Kotlin type is non-null.
 */
data class GosendStatus(
    @SerializedName("bookingType")
    val bookingType: String = "",
    @SerializedName("buyerAddressDetail")
    val buyerAddressDetail: String = "",
    @SerializedName("buyerAddressName")
    val buyerAddressName: String = "",
    @SerializedName("cancelDescription")
    val cancelDescription: String? = "",
    @SerializedName("driverId")
    val driverId: String? = "",
    @SerializedName("driverName")
    val driverName: String? = "",
    @SerializedName("driverPhone")
    val driverPhone: String? = "",
    @SerializedName("driverPhoto")
    val driverPhoto: String? = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("liveTrackingUrl")
    val liveTrackingUrl: String? = "",
    @SerializedName("orderArrivalTime")
    val orderArrivalTime: String? = "",
    @SerializedName("orderClosedTime")
    val orderClosedTime: String? = "",
    @SerializedName("orderCreatedTime")
    val orderCreatedTime: String = "",
    @SerializedName("orderDispatchTime")
    val orderDispatchTime: String? = "",
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("receiverName")
    val receiverName: String? = "",
    @SerializedName("sellerAddressDetail")
    val sellerAddressDetail: String = "",
    @SerializedName("sellerAddressName")
    val sellerAddressName: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("storeOrderId")
    val storeOrderId: String = "",
    @SerializedName("totalDiscount")
    val totalDiscount: Double = 0.0,
    @SerializedName("totalPrice")
    val totalPrice: Double = 0.0,
    @SerializedName("vehicleNumber")
    val vehicleNumber: String? = ""
)
