/*
 * A Gson-mapped invoice record holding a number, a date and an amount, whose toString gives its
 * JSON text.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FakturPiutang {
    @SerializedName("nofaktur")
    var nofaktur: String = ""

    @SerializedName("tanggal")
    var tanggal: String = ""

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    override fun toString(): String {
        return Gson().toJson(this)
    }


}
