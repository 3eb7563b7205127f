/*
 * Carries the search criteria for the payment report: a date range, a customer, document numbers,
 * an activity status, and a contact category and type. toString turns it into JSON with Gson,
 * keyed by the SerializedName names.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterLaporanPelunasanPiutang {
    /**
     * This field and cariBerdasarkanText have no SerializedName, so Gson writes them under their
     * Kotlin field names.
     */
    var selectionCariBerdasarkan = 0

    var cariBerdasarkanText = ""

    @SerializedName("caritanggalawal")
    var caritanggalawal = ""

    @SerializedName("caritanggalakhir")
    var caritanggalakhir = ""

    @SerializedName("cariidpelanggan")
    var cariidpelanggan = ""

    @SerializedName("carinopp")
    var cariNoPelunasanPiutang = ""

    @SerializedName("carinopenjualan")
    var cariNoPenjualan = ""

    @SerializedName("carinokontrabon")
    var cariNoKontrabon = ""

    /**
     * This starts as "1", while the other string criteria start empty.
     */
    @SerializedName("caristatuskeaktifan")
    var caristatuskeaktifan = "1"

    @SerializedName("cariidkategorikontak")
    var cariidkategorikontak = ""

    @SerializedName("caritipekontak")
    var caritipekontak = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
