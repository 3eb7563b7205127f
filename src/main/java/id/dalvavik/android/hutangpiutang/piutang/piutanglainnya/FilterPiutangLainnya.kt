/*
 * Holds the search criteria for the other-receivables report and serializes them to JSON with
 * Gson. Equality compares those JSON texts, so two filters are equal when every serialized field
 * matches.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterPiutangLainnya {
    var selectionSpinnerUmur: Int = 0
    var cariUmurPiutangAkhirCustom: String = ""
    var cariUmurPiutangAwalCustom: String = ""
    var cariBerdasarkanText: String = ""
    @SerializedName("caritanggalawal")
    var caritanggalawal: String = ""
    @SerializedName("caritanggalakhir")
    var caritanggalakhir: String = ""
    @SerializedName("cariumurpiutangawal")
    var cariumurpiutangawal: String = ""
    @SerializedName("cariumurpiutangakhir")
    var cariumurpiutangakhir: String = ""
    @SerializedName("cariidkategorikontak")
    var cariidkategorikontak: String = ""
    @SerializedName("cariidkontak")
    var cariidkontak: String = ""
    @SerializedName("cariidoutlet")
    var cariidoutlet: String = ""
    @SerializedName("carinoreferensi")
    var carinoreferensi: String = ""
    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan: String = "1"
    @SerializedName("caritipekontak")
    var caritipekontak: String = ""


    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        // A null other becomes "null" here, so the result is false.
        return this.toString().equals(other.toString())
    }

}
