/*
 * A search filter whose annotated fields map to request keys. Gson serializes the UI-only fields
 * under their own names, so toString includes them. equals compares the JSON text of both objects,
 * so two filters are equal only when every field matches.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterLaporanKontrabonPiutang {
    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan = "1"

    @SerializedName("caritanggalawal")
    var caritanggalawal = ""

    @SerializedName("caritanggalakhir")
    var caritanggalakhir = ""

    @SerializedName("cariidpelanggan")
    var cariidpelanggan = ""

    @SerializedName("carinopenjualan")
    var cariNoPenjualan = ""

    @SerializedName("carinokontrabon")
    var cariNoKontrabon = ""

    @SerializedName("cariidoutlet")
    var cariidoutlet: String = ""

    @SerializedName("cariumurpiutangakhir")
    var cariumurpiutangakhir: String = ""

    @SerializedName("cariumurpiutangawal")
    var cariumurpiutangawal: String = ""

    /**
     * Stores which age option is selected in the spinner; it is not sent under a request key.
     */
    var selectionSpinnerUmur = 0

    var cariBerdasarkanText = ""
    var cariUmurPiutangAwalCustom = ""
    var cariUmurPiutangAkhirCustom = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        // Any object whose toString yields the same JSON text counts as equal, even if it is of
        // another type.
        return toString() == other?.toString()
    }
}
