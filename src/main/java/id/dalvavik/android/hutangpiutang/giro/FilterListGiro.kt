/*
 * Search filter for the giro list. It holds a bank id, giro number and amount, all as strings, and
 * toString turns them into JSON.
 */
package id.dalvavik.android.hutangpiutang.giro

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterListGiro {
    @SerializedName("cariidbank")
    var cariidbank = ""

    @SerializedName("carinogiro")
    var carinogiro = ""

    @SerializedName("carijumlah")
    var carijumlah = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
