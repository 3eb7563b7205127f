/*
 * Holds the search criteria for the kontrabon payables report, and Gson turns the whole object
 * into JSON for both toString and equals. Fields without @SerializedName are still serialized
 * under their own names, so they also count toward equality.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FilterLaporanKontrabonHutang {
    var selectionSpinnerUmur = 0
    @SerializedName("cariidkasbank") var cariidkasbank = ""
    @SerializedName("cariidoutlet") var cariidoutlet = ""
    @SerializedName("cariidpemasok") var cariidpemasok: String = ""
    @SerializedName("carinopenerimaanproduk") var cariNoPenerimaanProduk = ""
    @SerializedName("carinokontrabon") var cariNoKontrabon = ""
    @SerializedName("caristatuskeaktifan") var caristatuskeaktifan: String = "1"
    @SerializedName("caritanggalakhir") var caritanggalakhir: String = ""
    @SerializedName("caritanggalawal") var caritanggalawal: String = ""
    @SerializedName("cariumurhutangakhir") var cariumurhutangakhir: String = ""
    @SerializedName("cariumurhutangawal") var cariumurhutangawal: String = ""

    var cariUmurHutangAwalCustom = ""
    var cariUmurHutangAkhirCustom = ""
    var cariBerdasarkanText = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Two filters are equal only when their JSON is identical. A null other gives false, because
     * no string equals null.
     */
    override fun equals(other: Any?): Boolean {
        return this.toString() == other?.toString()
    }
}
