/*
 * Holds two strings mapped from JSON by Gson; toString returns the object serialized back to JSON
 * under the same annotated keys.
 */
package id.dalvavik.android.main.home.updatesaldo.common

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class TipePembayaran {
    @SerializedName("idtipepembayaran")
    var idTipePembayaran: String = ""
    @SerializedName("namatipepembayaran")
    var namaTipePembayaran: String = ""

    override fun toString(): String {
        val json = Gson().toJson(this)
        return json
    }
}
