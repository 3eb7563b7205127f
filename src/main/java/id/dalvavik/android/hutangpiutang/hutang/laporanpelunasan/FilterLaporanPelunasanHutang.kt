/*
 * Carries the search criteria for the payment report, and Gson writes them as JSON under the
 * annotated keys. Every field starts empty except caristatuskeaktifan, which defaults to "1".
 * Equality is based on that JSON text.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterLaporanPelunasanHutang {
    @SerializedName("cariidkategorikontak")
    var cariidkategorikontak = ""

    @SerializedName("cariidpemasok")
    var cariidpemasok = ""

    @SerializedName("cariidoutlet")
    var cariidoutlet = ""

    @SerializedName("carinoph")
    var cariNoPelunasan = ""

    @SerializedName("carinopenerimaanproduk")
    var cariNoPenerimaanProduk = ""

    @SerializedName("carinokontrabon")
    var cariNoKontrabon = ""

    @SerializedName("caritanggalawal")
    var caritanggalawal = ""

    @SerializedName("caritipekontak")
    var caritipekontak = ""

    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan = "1"

    @SerializedName("caritanggalakhir")
    var caritanggalakhir = ""

    /**
     * This field has no SerializedName, so Gson uses the field name as its key, and it still
     * counts in equals.
     */
    var cariBerdasarkanText: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
    /**
     * Two objects are equal when their toString texts match. A null argument gives null on the
     * right side, so the result is false.
     */
    override fun equals(other: Any?): Boolean {
        return this.toString() == other?.toString()
    }
}
