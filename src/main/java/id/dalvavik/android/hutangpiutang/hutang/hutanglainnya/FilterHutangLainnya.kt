/*
 * Holds the search criteria for a report and uses Gson's JSON form as its identity: toString
 * returns the JSON, and equals compares those strings.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterHutangLainnya {
    /**
     * Unannotated fields such as this one are still serialized by Gson under their Kotlin names,
     * so they appear in the JSON and affect equals.
     */
    var selectionSpinnerUmur: Int = 0
    var cariUmurHutangAkhirCustom: String = ""
    var cariUmurHutangAwalCustom: String = ""
    var cariBerdasarkanText: String = ""

    @SerializedName("cariidkategorikontak")
    var cariidkategorikontak: String = ""

    @SerializedName("cariidkontak")
    var cariidkontak: String = ""

    @SerializedName("cariidoutlet")
    var cariidoutlet: String = ""

    @SerializedName("carinoreferensi")
    var carinoreferensi: String = ""

    /**
     * Defaults to "1" while every other text field starts empty, so a fresh filter differs from
     * one with this field cleared.
     */
    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan: String = "1"

    @SerializedName("caritanggalakhir")
    var caritanggalakhir: String = ""

    @SerializedName("caritanggalawal")
    var caritanggalawal: String = ""

    @SerializedName("caritipekontak")
    var caritipekontak: String = ""

    @SerializedName("cariumurhutangakhir")
    var cariumurhutangakhir: String = ""

    @SerializedName("cariumurhutangawal")
    var cariumurhutangawal: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Any object whose toString gives the same JSON counts as equal, including a String holding
     * it; two filters differing only in cariidkontak, "" versus "7", are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return this.toString() == other?.toString()
    }
}
