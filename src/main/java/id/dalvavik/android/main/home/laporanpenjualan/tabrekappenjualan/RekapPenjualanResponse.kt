/*
 * Maps a sales recap reply onto totals, a date, a down-payment text and lists of payment and
 * product rows, added to the fields of BaseApiResponse.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappenjualan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class RekapPenjualanResponse : BaseApiResponse() {
    /**
     * Gson fills these fields through reflection, so the private setters block only Kotlin
     * callers. Keys missing from the JSON leave the field at 0.0.
     */
    @SerializedName("jumlahstokpenjualan")
    var jumlahstokpenjualan: Double = 0.0
        private set
    @SerializedName("jumlahstokretur")
    var jumlahstokretur = 0.0
        private set
    @SerializedName("jumlahtransaksi")
    var jumlahtransaksi = 0.0
        private set
    @SerializedName("totalgrandtotal")
    var totalgrandtotal = 0.0
        private set
    @SerializedName("totalkembalian")
    var totalkembalian = 0.0
        private set
    @SerializedName("totallainlain")
    var totallainlain = 0.0
        private set
    @SerializedName("totalpembayaran")
    var totalpembayaran = 0.0
        private set
    @SerializedName("totalretur")
    var totalretur = 0.0
        private set
    @SerializedName("tanggal")
    val tanggal: String = ""
    /**
     * The JSON key contains a slash and spaces, so it cannot match a Kotlin property name.
     */
    @SerializedName("DP/uang muka")
    val dPUangMuka: String = ""
    @SerializedName("daftarpembayaran")
    val daftarpembayaran: List<Daftarpembayaran> = emptyList()
    /**
     * Unlike the other fields, this list has a public setter, so callers can replace the product
     * rows after parsing.
     */
    @SerializedName("daftarproduk")
    var daftarproduk: List<Daftarproduk> = emptyList()
}
