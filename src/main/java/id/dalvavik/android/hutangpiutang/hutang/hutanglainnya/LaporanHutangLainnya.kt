/*
 * Holds one report row that Gson fills from JSON using the @SerializedName keys, plus two UI
 * flags, selected and selectable; toString turns the whole object back into JSON.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LaporanHutangLainnya(
    @SerializedName("catatan")
    var catatan: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("grandtotal")
    var grandtotal: Double,
    @SerializedName("idkategorikontak")
    var idkategorikontak: Int,
    @SerializedName("idkontak")
    var idkontak: String,
    @SerializedName("idoutlet")
    var idoutlet: Int,
    @SerializedName("jam")
    var jam: String,
    @SerializedName("jumlah")
    var jumlah: Double,
    @SerializedName("namakasbank")
    var namakasbank: String,
    @SerializedName("namakategorikontak")
    var namakategorikontak: String,
    @SerializedName("namakontak")
    var namakontak: String,
    @SerializedName("namaoutlet")
    var namaoutlet: String,
    @SerializedName("namapembuat")
    var namapembuat: String,
    @SerializedName("nohutanglainnya")
    var nohutanglainnya: String,
    @SerializedName("noreferensi")
    var noreferensi: String,
    @SerializedName("pajak")
    var pajak: Double,
    @SerializedName("sisa")
    var sisa: Double,
    @SerializedName("statuskeaktifan")
    var statuskeaktifan: Int,
    @SerializedName("tanggal")
    var tanggal: String,
    @SerializedName("telepon")
    var telepon: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * again at false.
     */
    var selected: Boolean = false

    /**
     * Defaults to true; like selected, it is not part of equality.
     */
    var selectable: Boolean = true

    /**
     * Builds a new Gson on each call. The output also holds selected and selectable, since neither
     * is transient.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
