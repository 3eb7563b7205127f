/*
 * Collects one giro entry (amount, nogiro, bank id and name, and jatuhtempo) and can output it as
 * a Gson string or an org.json object.
 */
package id.dalvavik.android.hutangpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class InputNewGiroItem {
    @SerializedName("jumlah")
    var jumlah = 0.0

    @SerializedName("nogiro")
    var nogiro = ""

    @SerializedName("idbank")
    var idbank = ""

    @SerializedName("namabank")
    var namabank = ""

    @SerializedName("jatuhtempo")
    var jatuhtempo = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Re-parses the Gson output of toString, so every field Gson writes appears in the JSONObject.
     * Throws JSONException if that text does not parse.
     */
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        return JSONObject(toString())
    }
}
