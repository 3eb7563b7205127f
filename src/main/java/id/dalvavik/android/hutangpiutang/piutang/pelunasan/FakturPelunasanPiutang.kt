/*
 * Holds one invoice's amount, number and date, with JSON field names fixed by SerializedName;
 * toString renders the object as JSON through Gson.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FakturPelunasanPiutang {
    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("nofaktur")
    var nofaktur: String = ""

    @SerializedName("tanggal")
    var tanggal: String = ""
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
