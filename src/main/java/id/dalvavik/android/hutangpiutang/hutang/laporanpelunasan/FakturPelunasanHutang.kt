/*
 * Holds one paid invoice, and its toString renders the object as Gson JSON under the annotated
 * keys.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class FakturPelunasanHutang(
    @SerializedName("jumlah")
    var jumlah: Double,
    @SerializedName("nofaktur")
    var nofaktur: String,
    @SerializedName("tanggal")
    var tanggal: String
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
