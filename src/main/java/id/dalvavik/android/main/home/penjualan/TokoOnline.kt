/*
 * Holds one online store's settings, which Gson maps from upper-case JSON keys: free-shipping
 * voucher code, maximum and purchase threshold, and integer flags. Missing keys keep the empty or
 * zero defaults.
 */
package id.dalvavik.android.main.home.penjualan

import com.google.gson.annotations.SerializedName

class TokoOnline {
    @SerializedName("IDTOKOONLINE")
    var IDTOKOONLINE: String = ""

    @SerializedName("NAMATOKOONLINE")
    var NAMATOKOONLINE: String = ""

    @SerializedName("KODEVOUCHERFREEONGKIR")
    var KODEVOUCHERFREEONGKIR: String = ""

    @SerializedName("MAKSIMUMFREEONGKIR")
    var MAKSIMUMFREEONGKIR: Double = 0.0

    @SerializedName("SYARATNOMINALPEMBELIANFREEONGKIR")
    var SYARATNOMINALPEMBELIANFREEONGKIR: Double = 0.0

    @SerializedName("TIPETRANSFERBANK")
    var TIPETRANSFERBANK: Int = 0

    @SerializedName("USEKODEUNIKKONFIRMASIMANUAL")
    var USEKODEUNIKKONFIRMASIMANUAL: Int = 0

    @SerializedName("USEKODEUNIKKONFIRMASIOTOMATIS")
    var USEKODEUNIKKONFIRMASIOTOMATIS: Int = 0

    @SerializedName("USEPEMBATALANOTOMATIS")
    var USEPEMBATALANOTOMATIS: Int = 0
    /**
     * Returns only the store name, so any display built on toString shows that name.
     */
    override fun toString(): String {
        return NAMATOKOONLINE
    }
}
