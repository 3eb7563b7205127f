/*
 * Holds one receivable payment, with its number, date and amount, and toString renders it as JSON
 * through Gson under the serialized names.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PembayaranPiutang {
    @SerializedName("nopembayaranpiutang")
    var nopembayaranpiutang: String = ""

    @SerializedName("tanggal")
    var tanggal: String = ""

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
