/*
 * Holds a shipping price quote parsed by Gson from snake_case JSON keys, giving each total and
 * discount in plain, voucher-applied and GoPay forms.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson keeps
 * these defaults for keys missing from the JSON; goPayMessage as Any accepts whatever JSON value
 * shape arrives.
 */
data class GoSendPrice(

    @SerializedName("go_pay_discount")
    val goPayDiscount: Double = 0.0,

    @SerializedName("go_pay_discount_with_voucher")
    val goPayDiscountWithVoucher: Double = 0.0,

    @SerializedName("go_pay_message")
    val goPayMessage: Any = Any(),

    @SerializedName("go_pay_total_price")
    val goPayTotalPrice: Double = 0.0,

    @SerializedName("go_pay_total_price_with_voucher")
    val goPayTotalPriceWithVoucher: Double = 0.0,

    @SerializedName("total_price")
    val totalPrice: Double = 0.0,

    @SerializedName("total_price_with_voucher")
    val totalPriceWithVoucher: Double = 0.0,

    @SerializedName("voucher_discount")
    val voucherDiscount: Double = 0.0,

    @SerializedName("voucher_go_pay_discount")
    val voucherGoPayDiscount: Double = 0.0,

    @SerializedName("voucher_message")
    val voucherMessage: String = "",

    @SerializedName("voucher_monetary_value")
    val voucherMonetaryValue: Double = 0.0

)
