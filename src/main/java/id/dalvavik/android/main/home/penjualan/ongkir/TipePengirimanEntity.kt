/*
 * Holds one shipping type read from JSON, with a cost, status, type id and name. toString returns
 * only namatipepengiriman for display, while toJson builds a new Gson on each call and writes all
 * four fields.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class TipePengirimanEntity {

    @SerializedName("biaya")
    var biaya = 0.0
    @SerializedName("status")
    var status = 0
    @SerializedName("tipepengiriman")
    var tipepengiriman = 0
    @SerializedName("namatipepengiriman")
    var namatipepengiriman = ""


    override fun toString(): String {
        return namatipepengiriman
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

}
