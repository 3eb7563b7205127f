/*
 * Pairs a category id with its name, both defaulting to empty.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

data class CategoryShippingItem(
    var idkategoriteamekspedisi: String = "",
    var namakategoriteamekspedisi: String = "",
)
