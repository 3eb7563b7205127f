/*
 * Holds one giro payment entry as parsed by Gson, with each property bound to its JSON key. The
 * two date formatters are transient, so Gson neither reads nor writes them. getDate returns
 * tanggal unchanged.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

class LaporanGiroHutang {

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("email")
    var email: String = ""

    @SerializedName("idbank")
    var idbank = ""

    @SerializedName("namabank")
    var namabank = ""

    /**
     * Used by GiroHutangVm.grouping as the key that puts entries into supplier groups.
     */
    @SerializedName("idpemasok")
    var idpemasok = ""

    @SerializedName("namapemasok")
    var namapemasok = ""

    @SerializedName("nogiro")
    var nogiro = ""

    @SerializedName("nopembayaranhutang")
    var nopembayaranhutang = ""

    @SerializedName("statuskeaktifan")
    var statuskeaktifan = 1

    @SerializedName("tanggal")
    var tanggal = ""

    @SerializedName("telepon")
    var telepon = ""

    @Transient
    val dateFormatOri = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    @Transient
    val dateFormatUi = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

    fun getDate(): String {
        return tanggal
    }
}
