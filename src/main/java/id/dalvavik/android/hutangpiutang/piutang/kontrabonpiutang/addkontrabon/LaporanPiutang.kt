/*
 * Gson model for one receivable row: amount, date, time, customer, sale number, outlet and
 * selection flags.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

import com.google.gson.annotations.SerializedName

class LaporanPiutang {
    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("tanggal")
    var tanggal: String = ""

    @SerializedName("jam")
    var jam: String = ""

    @SerializedName("namapelanggan")
    var namapelanggan: String = ""

    @SerializedName("nopenjualan")
    var nopenjualan: String = ""

    /**
     * Unlike the other text fields, this one defaults to "0" when the JSON omits it, because Gson
     * keeps the initializer values.
     */
    @SerializedName("nopembayaran")
    var noPembayaran: String = "0"

    @SerializedName("idpelanggan")
    var idpelanggan: String = ""

    @SerializedName("idoutlet")
    var idoutlet: String = ""

    var selectable: Boolean = false
    var selected: Boolean = false
}
