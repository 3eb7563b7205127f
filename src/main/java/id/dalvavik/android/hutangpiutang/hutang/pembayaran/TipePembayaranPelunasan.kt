/*
 * One payment type from the API. toString returns only its name, which is what the adapter's
 * spinner shows for each entry.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import com.google.gson.annotations.SerializedName

class TipePembayaranPelunasan {
    @SerializedName("idtipepembayaran")
    var idtipepembayaran: String = ""

    @SerializedName("namatipepembayaran")
    var namatipepembayaran: String = ""

    override fun toString(): String {
        return namatipepembayaran
    }
}
