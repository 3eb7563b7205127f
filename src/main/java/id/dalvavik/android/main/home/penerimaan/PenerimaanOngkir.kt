/*
 * Holds one record of text, number and status fields that Gson maps to and from JSON under the
 * keys in each @SerializedName, and toString returns that JSON. The companion constants name the
 * values for status and tipepengiriman, and each of those fields defaults to 1, the first constant
 * of its group.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PenerimaanOngkir {
    companion object {
        /**
         * The numbers do not follow the order of the names: STATUS_FINAL is 2 and STATUS_RESETTED
         * is 3. As const values in a companion they are static, so Gson leaves them out of the
         * JSON.
         */
        const val STATUS_DRAFT = 1
        const val STATUS_RESETTED = 3
        const val STATUS_FINAL = 2
        const val TIPE_PENGIRIMAN_KURIR_DALAM = 1
        const val TIPE_PENGIRIMAN_KURIR_LUAR = 2
    }
    @SerializedName("berat")
    var berat: Double = 0.0

    var calculatedBerat: Double = 0.0

    @SerializedName("total")
    var total: Double = 0.0


    @SerializedName("tipepengiriman")
    var tipepengiriman: Int = 1


    @SerializedName("namapenerima")
    var namapenerima: String = ""


    @SerializedName("alamatpenerima")
    var alamatpenerima: String = ""


    @SerializedName("kodepos")
    var kodepos: String = ""


    @SerializedName("idnegara")
    var idnegara: String = ""


    @SerializedName("idpropinsi_ongkir")
    var idpropinsi_ongkir: String = ""


    @SerializedName("propinsi")
    var propinsi: String = ""


    @SerializedName("idkota_ongkir")
    var idkota_ongkir: String = ""


    @SerializedName("kota")
    var kota: String = ""


    @SerializedName("idkecamatan_ongkir")
    var idkecamatan_ongkir: String = ""


    @SerializedName("kecamatan")
    var kecamatan: String = ""


    @SerializedName("telepon")
    var telepon: String = ""


    @SerializedName("email")
    var email: String = ""


    @SerializedName("idlogistik")
    var idlogistik: String = ""

    @SerializedName("namalogistik")
    var namalogistik: String = ""


    @SerializedName("namaservislogistik")
    var namaservislogistik: String = ""


    @SerializedName("tanggalkirim")
    var tanggalkirim: String = ""


    @SerializedName("totalberat")
    var totalberat: String = ""


    @SerializedName("status")
    var status: Int = 1

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
