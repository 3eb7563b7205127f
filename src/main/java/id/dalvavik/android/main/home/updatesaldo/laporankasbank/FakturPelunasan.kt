/*
 * Gson element type shared by list_faktur and list_kontrabon, holding tanggal, nofaktur and
 * jumlah, all as strings that default to empty.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import com.google.gson.annotations.SerializedName

class FakturPelunasan {
    @SerializedName("tanggal")
    var tanggal : String = ""

    @SerializedName("nofaktur")
    var nofaktur : String = ""

    @SerializedName("jumlah")
    var jumlah : String = ""
}
