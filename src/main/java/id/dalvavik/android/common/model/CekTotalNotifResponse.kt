/*
 * Notification-count response whose four counters are filled by Gson. totalNotif adds them into
 * one total. totalDetail turns only the non-zero counters into labelled lines, each number
 * formatted with toRupiahString.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.toRupiahString

class CekTotalNotifResponse : BaseApiResponse() {

    /**
     * Setters are private, so these counts are set only through Gson's reflective field writes.
     */
    @SerializedName("totalinvoicegagal")
    var totalinvoicegagal: Int = 0
        private set

    @SerializedName("totalpesananonline")
    var totalpesananonline: Int = 0
        private set

    @SerializedName("totalprodukmax")
    var totalprodukmax: Int = 0
        private set

    @SerializedName("totalprodukmin")
    var totalprodukmin: Int = 0
        private set

    override fun toString(): String {
        return Gson().toJson(this)
    }

    fun totalNotif(): Int {
        return totalprodukmin + totalprodukmax + totalinvoicegagal + totalpesananonline
    }

    /**
     * Builds one line per positive counter in fixed order: minimal, maximal, gagal, online. For
     * example, min 2, max 0, gagal 1 and online 0 give two lines, min then gagal. All zero gives
     * an empty string.
     */
    val totalDetail: String get() {
        var isi = ""
        if (totalprodukmin > 0) {
            isi = "Total produk minimal stok: " + totalprodukmin.toRupiahString()
        }
        if (totalprodukmax > 0) {
            // A newline goes in only when earlier text exists, so there is no leading or trailing
            // break.
            if (isi.isNotEmpty()) {
                isi += "\n"
            }
            isi += "Total produk maksimal stok: " + totalprodukmax.toRupiahString()
        }
        if (totalinvoicegagal > 0) {
            if (isi.isNotEmpty()) {
                isi += "\n"
            }
            isi += "Total invoice gagal: " + totalinvoicegagal.toRupiahString()
        }
        if (totalpesananonline > 0) {
            if (isi.isNotEmpty()) {
                isi += "\n"
            }
            isi += "Total pesanan online: " + totalpesananonline.toRupiahString()
        }
        return isi
    }
}
