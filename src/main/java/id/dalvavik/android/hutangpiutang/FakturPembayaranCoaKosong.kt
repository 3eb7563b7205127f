/*
 * Groups the PembayaranCoaKosong entries under one nofaktur. toString turns the whole object,
 * nested list included, back into JSON with a new Gson each call.
 */
package id.dalvavik.android.hutangpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class FakturPembayaranCoaKosong {
    @SerializedName("nofaktur")
    var noFaktur = ""

    @SerializedName("listpembayaran")
    var listpembayaran: List<PembayaranCoaKosong> = ArrayList()

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
