/*
 * Gson model of one invoice from the COA check. BatalInoutVM exposes the first entry as state data
 * when the check fails. Missing fields keep 0.0 or empty strings.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import com.google.gson.annotations.SerializedName

class FakturCoaKosong {
    @SerializedName("jumlah")
    var jumlah = 0.0

    @SerializedName("nofaktur")
    var nofaktur: String = ""

    @SerializedName("kodecoa")
    var kodecoa: String = ""

    @SerializedName("namacoa")
    var namacoa: String = ""

    @SerializedName("idkasbank")
    var idkasbank: String = ""
}
