/*
 * Holds one balance transfer record between a sending and a receiving cash/bank account, filled by
 * Gson from the JSON keys named in each SerializedName. Amount, dates and times all stay strings,
 * and a key missing from the JSON keeps its default.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class ReportBalanceItem(
    @SerializedName("notransfersaldokasbank_pengirim") var noTsPengirim: String? = "",
    @SerializedName("notransfersaldokasbank_penerima") var noTsPenerima: String? = "",
    @SerializedName("namakasbank_penerima") var namaKasBankPenerima: String = "",
    @SerializedName("namakasbank_pengirim") var namaKasBankPengirim: String = "",
    @SerializedName("namapenerima") var namaPenerima: String? = "",
    @SerializedName("namapengirim") var namaPengirim: String? = "",
    @SerializedName("tanggalkirim") var tanggal: String? = "",
    @SerializedName("jamkirim") var jam: String = "",
    @SerializedName("tanggalterima") var tanggalterima: String = "",
    @SerializedName("jamterima") var jamterima: String = "",
    @SerializedName("jumlah") var jumlah: String = "",
    @SerializedName("statuskeaktifan") var statuskeaktifan: String = "1",
    @SerializedName("catatan") var catatan: String = "",
) {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it. It starts false and has no SerializedName key of its own.
     */
    var selected: Boolean = false
}
