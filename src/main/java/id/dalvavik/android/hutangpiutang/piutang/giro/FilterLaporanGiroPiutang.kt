/*
 * Holds the search criteria for the giro receivable report and serializes them with Gson into
 * JSON. toJsonObject re-parses that string into an org.json object. The status filter starts as
 * "1" and every other field starts empty.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class FilterLaporanGiroPiutang {
    var cariBerdasarkanText: String = ""

    @SerializedName("caritanggalawal")
    var caritanggalawal: String = ""
    @SerializedName("caritanggalakhir")
    var caritanggalakhir: String = ""
    @SerializedName("cariidpelanggan")
    var cariidpelanggan: String = ""
    @SerializedName("cariidbank")
    var cariidbank: String = ""
    @SerializedName("carinogiro")
    var carinogiro: String = ""
    @SerializedName("carijumlah")
    var carijumlah: String = ""
    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan: String = "1"

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Built by parsing the toString output, so any change to toString also changes this object.
     */
    fun toJsonObject(): JSONObject {
        return JSONObject(toString())
    }
}
