/*
 * Represents one row of the giro receipt report as parsed by Gson, with each field named after its
 * JSON key. The class has defaults for every property, so a key missing from the response leaves
 * its default in place.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

class LaporanGiroPiutang {
    @SerializedName("email") var email = ""
    @SerializedName("idpelanggan") var idpelanggan = ""
    @SerializedName("namapelanggan") var namapelanggan = ""
    @SerializedName("namabank") var namabank = ""
    @SerializedName("nogiro") var nogiro = ""
    @SerializedName("tanggal") var tanggal = ""
    @SerializedName("statuskeaktifan") var statuskeaktifan = 1
    @SerializedName("telepon") var telepon = ""
    @SerializedName("idbank") var idbank = ""
    @SerializedName("nopembayaranpiutang") var nopembayaranpiutang = ""
    @SerializedName("jumlah") var jumlah = 0.0

    /**
     * Returns tanggal unchanged.
     */
    val date get() = tanggal

    /**
     * Transient fields are skipped by Gson when parsing and serializing.
     */
    @Transient
    val dateFormatOri = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    @Transient
    val dateFormatUi = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
}
