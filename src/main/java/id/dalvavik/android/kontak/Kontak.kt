/*
 * Holds one contact record that Gson reads from and writes to JSON. Every value, coordinates and
 * amounts included, is kept as a String with a default, and the default no-argument constructor
 * lets keys missing from the JSON keep those defaults.
 */
package id.dalvavik.android.kontak

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Kontak {
    @SerializedName("alamat")
    var alamat: String = ""
    @SerializedName("email")
    var email: String = ""
    @SerializedName("idkategorikontak")
    var idkategorikontak: String = ""
    @SerializedName("idkontak")
    var idkontak: String = ""
    @SerializedName("kecamatan")
    var kecamatan: String = ""
    @SerializedName("kodepos")
    var kodepos: String = ""
    @SerializedName("kota")
    var kota: String = ""
    @SerializedName("lat")
    var lat: String = ""
    /**
     * The credit limit and both payment terms default to "0", not to an empty string.
     */
    @SerializedName("limitpiutang")
    var limitpiutang: String = "0"
    @SerializedName("lokasi")
    var lokasi: String = ""
    @SerializedName("lon")
    var lon: String = ""
    @SerializedName("namakategorikontak")
    var namakategorikontak: String = ""
    @SerializedName("namakontak")
    var namakontak: String = ""
    @SerializedName("propinsi")
    var propinsi: String = ""
    @SerializedName("sisahutang")
    var sisahutang: String = ""
    @SerializedName("sisapiutang")
    var sisapiutang: String = ""
    @SerializedName("statuskeaktifanpiutang")
    var statuskeaktifanpiutang: String = "1"
    @SerializedName("telepon")
    var telepon: String = ""
    @SerializedName("tempohutang")
    var tempohutang: String = "0"
    @SerializedName("tempopiutang")
    var tempopiutang: String = "0"
    @SerializedName("tipekontak")
    var tipekontak: String = ""

    var idpropinsi:String = ""
    var idKota:String = ""
    var idKecamatan:String = ""

    /**
     * Serializes every field, including the three ids above, into a JSON string with a new Gson
     * instance on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
