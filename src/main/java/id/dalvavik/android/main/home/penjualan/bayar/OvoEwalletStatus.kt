/*
 * Holds an e-wallet payment status that Gson fills from snake_case JSON keys. Every property has a
 * default, so Kotlin also gives the class a no-argument constructor.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName

data class OvoEwalletStatus(
    @field:SerializedName("amount")
    val amount: Double = 0.0,
    @field:SerializedName("business_id")
    val businessId: String = "",
    @field:SerializedName("created")
    val created: String = "",
    @field:SerializedName("ewallet_type")
    val ewalletType: String = "",
    @field:SerializedName("external_id")
    val externalId: String = "",
    @field:SerializedName("phone")
    val phone: String = "",
    @field:SerializedName("status")
    val status: String = ""
)
