/*
 * Describes one other-receivable record as Gson reads it from JSON. Amounts are Double and the
 * other data is text, plus two client-side flags for selection. toString writes the whole record
 * as JSON.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class LaporanPiutangLainnya {


    @SerializedName("grandtotal")
    var grandtotal: Double = 0.0
    @SerializedName("jumlah")
    var jumlah: Double = 0.0
    @SerializedName("pajak")
    var pajak: Double = 0.0
    var selected: Boolean = false
    @SerializedName("sisa")
    var sisa: Double = 0.0
    /**
     * Defaults to true, so every record is selectable unless code sets it to false.
     */
    var selectable: Boolean = true
    @SerializedName("catatan")
    var catatan: String = ""
    @SerializedName("email")
    var email: String = ""
    @SerializedName("idkategorikontak")
    var idkategorikontak: String = ""
    @SerializedName("idkontak")
    var idkontak: String = ""
    @SerializedName("idoutlet")
    var idoutlet: String = ""
    @SerializedName("jam")
    var jam: String = ""
    @SerializedName("namakasbank")
    var namakasbank: String = ""
    @SerializedName("namakategorikontak")
    var namakategorikontak: String = ""
    @SerializedName("namakontak")
    var namakontak: String = ""
    @SerializedName("namaoutlet")
    var namaoutlet: String = ""
    @SerializedName("namapembuat")
    var namapembuat: String = ""
    @SerializedName("nopiutanglainnya")
    var nopiutanglainnya: String = ""
    @SerializedName("noreferensi")
    var noreferensi: String = ""
    @SerializedName("statuskeaktifan")
    var statuskeaktifan: String = ""
    @SerializedName("tanggal")
    var tanggal: String = ""
    @SerializedName("telepon")
    var telepon: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

}
