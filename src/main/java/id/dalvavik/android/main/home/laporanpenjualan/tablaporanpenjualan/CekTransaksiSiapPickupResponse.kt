/*
 * Gson-mapped reply of a ready-for-pickup check: the wallet ids plus separate GoSend and Grab
 * lists of sales, each sale holding its order number and shipping cost. saldoDiperlukan adds every
 * TOTALONGKIR from both lists; GoSend sales of 10000 and 15000 with one Grab sale of 5000 need
 * 30000.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class CekTransaksiSiapPickupResponse(
    @SerializedName("idwallet")
    var idwallet: String = "",
    @SerializedName("iddompet")
    var iddompet: String = "",
    @SerializedName("listgosend")
    var listgosend: MutableList<Penjualan> = ArrayList(),
    @SerializedName("totalgosend")
    var totalgosend: Int = 0,
    @SerializedName("totalgrab")
    val totalgrab: Int = 0,
    @SerializedName("listgrab")
    val listgrab: MutableList<Penjualan> = ArrayList()
) : BaseApiResponse() {
    override fun toString(): String = Gson().toJson(this)
    /**
     * Recomputed on each read, so it follows sales removed from the lists later.
     */
    val saldoDiperlukan: Double get() {
        var x = 0.0
        for (y in listgosend) {
            x += y.TOTALONGKIR
        }
        for (y in listgrab) {
            x += y.TOTALONGKIR
        }
        return x
    }

    class Penjualan {
        @SerializedName("TOTALONGKIR")
        var TOTALONGKIR: Double = 0.0

        @SerializedName("NOPENJUALAN")
        var NOPENJUALAN: String = ""
    }
}
