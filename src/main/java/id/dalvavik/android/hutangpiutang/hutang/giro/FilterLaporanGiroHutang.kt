/*
 * Holds the search criteria for the giro report and turns them into JSON through Gson;
 * toJsonObject parses that string again into an org.json JSONObject.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class FilterLaporanGiroHutang {
    /**
     * This field has no SerializedName, so Gson writes it under its own field name along with the
     * others.
     */
    var cariBerdasarkanText: String = ""

    @SerializedName("caritanggalawal")
    var caritanggalawal = ""

    @SerializedName("caritanggalakhir")
    var caritanggalakhir = ""

    @SerializedName("cariidpemasok")
    var cariidpemasok = ""

    @SerializedName("cariidbank")
    var cariidbank = ""

    @SerializedName("carinogiro")
    var carinogiro = ""

    @SerializedName("carijumlah")
    var carijumlah = ""

    /**
     * Defaults to "1" rather than an empty string, unlike the other criteria.
     */
    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan = "1"

    override fun toString(): String {
        return Gson().toJson(this)
    }

    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        return JSONObject(toString())
    }

}
