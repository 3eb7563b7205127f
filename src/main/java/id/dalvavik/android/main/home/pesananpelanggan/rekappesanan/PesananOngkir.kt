/*
 * A Gson-mapped record of one JSON object: each property is bound to its JSON key by
 * @SerializedName, so Kotlin names such as nORESI can differ from the key (NORESI) without
 * breaking parsing, and tanggalKirim is the only camelCase key.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can use, and any key missing from the JSON keeps its default; for example, an object without
 * IDNEGARA yields IDNEGARA = 1 and TOTALBERAT = 0.0. LOKASI is initialised in the body, so copy()
 * of an instance with LOKASI set returns one whose LOKASI is "".
 */
data class PesananOngkir(

        @SerializedName("ALAMATPENERIMA")
        val ALAMATPENERIMA: String="",

        @SerializedName("EMAIL")
        val EMAIL: String="",

        @SerializedName("IDLOGISTIK")
        val IDLOGISTIK: String="",

        @SerializedName("IDNEGARA")
        val IDNEGARA: Int=1,

        @SerializedName("KECAMATAN")
        val KECAMATAN: String="",

        @SerializedName("KODEPOS")
        val KODEPOS: String="",

        @SerializedName("KOTA")
        val KOTA: String="",

        @SerializedName("NAMAPENERIMA")
        val NAMAPENERIMA: String="",

        @SerializedName("NAMASERVISLOGISTIK")
        val NAMASERVISLOGISTIK: String="",

        @SerializedName("TIPESERVISLOGISTIK")
        val TIPESERVISLOGISTIK: String="",

        @SerializedName("NOKONTRAKPENJUALAN")
        val NOKONTRAKPENJUALAN: String="",

        @SerializedName("DESTINATIONNOTE")
        val DESTINATIONNOTE: String="",

        @SerializedName("NORESI")
        val nORESI: String="",

        @SerializedName("PROPINSI")
        val PROPINSI: String="",

        @SerializedName("TELEPON")
        val TELEPON: String="",

        @SerializedName("TIPEPENGIRIMAN")
        val TIPEPENGIRIMAN: Int=0,


        @SerializedName("TOTALBERAT")
        val TOTALBERAT: Double=0.0,

        @SerializedName("tanggalKirim")
        val tanggalKirim: String="",

        @SerializedName("LAT")
        val LAT: String="",

        @SerializedName("LON")
        val LON: String=""
) {
        // Not part of equals/hashCode/copy
        @SerializedName("LOKASI")
        var LOKASI: String=""
}
