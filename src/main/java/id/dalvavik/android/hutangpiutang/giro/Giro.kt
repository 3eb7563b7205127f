/*
 * One giro as read from the listgiro response: amount, due date, bank id and name, and giro
 * number.
 */
package id.dalvavik.android.hutangpiutang.giro

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Giro {
    @SerializedName("jumlah")
    var jumlah = 0.0

    @SerializedName("jatuhtempo")
    var jatuhtempo = ""

    @SerializedName("idbank")
    var idbank = ""

    @SerializedName("namabank")
    var namabank = ""

    @SerializedName("nogiro")
    var nogiro = ""

    /**
     * Has no SerializedName, so Gson maps it under the key selected. GiroAdapter shows it as the
     * row's radio button state.
     */
    var selected = false

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
