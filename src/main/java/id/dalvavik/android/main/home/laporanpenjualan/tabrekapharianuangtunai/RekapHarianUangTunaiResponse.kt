/*
 * Gson model of the recap reply, extending BaseApiResponse, which supplies the success and message
 * fields the ViewModel reads. listpembayaran holds the Pembayaran rows, and the other fields are
 * report totals. Each SerializedName key matches its property name. A key missing from the JSON
 * keeps the Kotlin default of 0.0 or an empty list, because Gson builds the object through the
 * no-argument constructor.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class RekapHarianUangTunaiResponse: BaseApiResponse() {
    @SerializedName("listpembayaran")
    var listpembayaran: MutableList<Pembayaran> = mutableListOf()


    @SerializedName("total")
    var total: Double = 0.0

    @SerializedName("kembalian")
    var kembalian: Double = 0.0

    @SerializedName("grandtotal")
    var grandtotal: Double = 0.0

    @SerializedName("totalpemasukan")
    var totalpemasukan: Double = 0.0

    @SerializedName("totalpembayaranhutang")
    var totalpembayaranhutang: Double = 0.0

    @SerializedName("totalpengeluaran")
    var totalpengeluaran: Double = 0.0

    @SerializedName("totalpenjualantunai")
    var totalpenjualantunai: Double = 0.0

    @SerializedName("totalpembayaranpiutang")
    var totalpembayaranpiutang: Double = 0.0

    @SerializedName("totalpembayaranpenerimaan")
    var totalpembayaranpenerimaan: Double = 0.0

    @SerializedName("totaldppelanggan")
    var totaldppelanggan: Double = 0.0

}
