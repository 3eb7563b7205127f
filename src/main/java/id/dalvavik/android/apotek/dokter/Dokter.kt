/*
 * Holds one doctor record as string fields whose JSON keys Gson takes from the annotations, so it
 * can be parsed from JSON and written back by toString.
 */
package id.dalvavik.android.apotek.dokter

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Dokter {
    @SerializedName("namadokter")
    var namadokter: String = ""
    @SerializedName("iddokter")
    var iddokter: String = ""
    @SerializedName("hp1")
    var hp1 = ""
    @SerializedName("hp2")
    var hp2 = ""
    @SerializedName("fax")
    var fax = ""
    @SerializedName("email")
    var email: String = ""
    @SerializedName("alamat")
    var alamat: String = ""
    @SerializedName("kodepos")
    var kodepos: String = ""
    @SerializedName("idKabupaten")
    var idKabupaten: String = ""
    /**
     * Reads and writes the JSON key "kota", not "kabupaten".
     */
    @SerializedName("kota")
    var kabupaten: String = ""
    @SerializedName("idPropinsi")
    var idPropinsi: String = ""
    @SerializedName("propinsi")
    var propinsi: String = ""
    @SerializedName("idKecamatan")
    var idKecamatan: String = ""
    @SerializedName("kecamatan")
    var kecamatan: String = ""
    /**
     * Stays "1", as does idbank, when Gson parses input lacking the key, since the no-argument
     * constructor sets these defaults.
     */
    @SerializedName("idnegara")
    var idnegara: String = "1"
    @SerializedName("idbank")
    var idbank: String = "1"
    @SerializedName("telepon1")
    var telepon1 = ""
    @SerializedName("telepon2")
    var telepon2 = ""
    @SerializedName("norekening")
    var norekening = ""
    @SerializedName("namarekening")
    var namarekening: String = ""
    @SerializedName("kabupatenbank")
    var kabupatenbank: String = ""
    @SerializedName("idnegarabank")
    var idnegarabank: String = ""

    /**
     * Returns the JSON text with the annotated keys, using a new Gson each call.
     */
    override fun toString(): String = Gson().toJson(this)
}
