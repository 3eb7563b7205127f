/*
 * Holds one shipping record as a mutable bean for Gson, with JSON keys fixed by SerializedName, so
 * renaming a Kotlin property leaves the wire format unchanged. Every field has a non-null default.
 * A new instance therefore serializes completely, and when Gson parses into it through the
 * no-argument constructor, keys missing from the JSON keep these defaults. toString renders the
 * whole object as JSON, not a short summary.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class OngkirEntity {
    @SerializedName("calculatedBerat")
    var calculatedBerat = 0.0
    @SerializedName("nominalBiaya")
    var nominalBiaya = 0.0
    @SerializedName("totalberat")
    var totalberat = 0.0
    /**
     * This id is a Long, while the other ids here are Int.
     */
    @SerializedName("idRekap")
    var idRekap: Long = 0
    @SerializedName("idkota_ongkir")
    var idkota_ongkir = 0
    @SerializedName("idkecamatan_ongkir")
    var idkecamatan_ongkir = 0
    @SerializedName("idpropinsi_ongkir")
    var idpropinsi_ongkir = 0
    @SerializedName("tipepengiriman")
    var tipepengiriman = 0
    @SerializedName("idKurirInstant")
    var idKurirInstant = 0
    @SerializedName("lokasi")
    var lokasi = ""
    @SerializedName("namapenerima")
    var namapenerima = ""
    @SerializedName("alamatpenerima")
    var alamatpenerima = ""
    @SerializedName("kodepos")
    var kodepos = ""
    /**
     * Defaults to 1, not 0 like the other integer ids, so an unset country still carries a value.
     */
    @SerializedName("idnegara")
    var idnegara = 1
    @SerializedName("propinsi")
    var propinsi = ""
    @SerializedName("kota")
    var kota = ""
    @SerializedName("kecamatan")
    var kecamatan = ""
    @SerializedName("telepon")
    var telepon = ""
    @SerializedName("email")
    var email = ""
    @SerializedName("idlogistik")
    var idlogistik = ""
    @SerializedName("namalogistik")
    var namalogistik = ""
    @SerializedName("namaservislogistik")
    var namaservislogistik = ""
    @SerializedName("tipeservislogistik")
    var tipeservislogistik = ""
    @SerializedName("tanggalkirim")
    var tanggalkirim = ""
    @SerializedName("lat")
    var lat = 0.0
    @SerializedName("lon")
    var lon = 0.0
    @SerializedName("pakeTanggalKirim")
    var pakeTanggalKirim = 0
    /**
     * Starts as STATUS_DRAFT, so new or unparsed records read as draft.
     */
    @SerializedName("status")
    var status = STATUS_DRAFT
    @SerializedName("jamKirim")
    var jamKirim = ""
    @SerializedName("noresi")
    var noresi = ""
    @SerializedName("destinationnote")
    var destinationnote = ""

    /**
     * Creates a new Gson on each call and writes every field, blanks and zeros included, because
     * none of them is null.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * The three known status codes are 1, 2 and 3; status holds a plain Int, so other values are
     * not rejected.
     */
    companion object {
        const val STATUS_DRAFT = 1
        const val STATUS_FINAL = 2
        const val STATUS_RESETTED = 3
    }
}
