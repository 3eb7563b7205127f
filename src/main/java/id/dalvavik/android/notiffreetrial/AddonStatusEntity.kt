/*
 * Stores one add-on status row in Room and maps the same fields to and from JSON with Gson under
 * identical key names. Rows are unique on IDKLIEN, IDADDON and TIPE together, every field is a
 * string defaulting to empty, and toString prints the object as JSON.
 */
package id.dalvavik.android.notiffreetrial

import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["IDKLIEN", "IDADDON", "TIPE"])
class AddonStatusEntity {
    @SerializedName("IDKLIEN")
    var IDKLIEN: String = ""

    @SerializedName("IDADDON")
    var IDADDON: String = ""

    @SerializedName("EXPDATE")
    var EXPDATE: String = ""

    @SerializedName("STATUSKEAKTIFAN")
    var STATUSKEAKTIFAN: String = ""

    @SerializedName("NAMAADDON")
    var NAMAADDON: String = ""
    @SerializedName("DURASI")
    var DURASI: String = ""
    @SerializedName("TIPE")
    var TIPE: String = ""
    @SerializedName("JENIS")
    var JENIS: String = ""

    @SerializedName("IDSATUANHARGA")
    var IDSATUANHARGA: String = ""
    @SerializedName("HARGA")
    var HARGA: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

}
