/*
 * Pairs a price with a service name read from JSON; toString returns only the service, for display
 * in lists.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

class PaketLogistik constructor(@SerializedName("price") val price: Double, @SerializedName("service") val service: String) {

    override fun toString(): String {
        return service
    }

}
