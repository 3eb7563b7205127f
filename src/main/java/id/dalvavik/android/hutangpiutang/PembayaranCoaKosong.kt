/*
 * One payment row, read by Gson, that carries its amount, number, payment type name, COA code and
 * name, and kas-bank id, plus two dropdown lists kept alongside it.
 */
package id.dalvavik.android.hutangpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class PembayaranCoaKosong {
    @SerializedName("jumlah")
    var jumlah = 0.0

    @SerializedName("no")
    var no = ""

    @SerializedName("namatipepembayaran")
    var namatipepembayaran = ""

    @SerializedName("kodecoa")
    var kodecoa = ""

    @SerializedName("namacoa")
    var namacoa = ""

    @SerializedName("idkasbank")
    var idkasbank = ""

    /**
     * These two lists have no SerializedName, so Gson reads and writes them under their Kotlin
     * names, and toString includes them.
     */
    var dropdownCoaList: MutableList<Any> = ArrayList()
    var dropdownKasbank: List<Any> = ArrayList()

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
