/*
 * Gson model of the report response: listresult holds one Parent per date, each with a total, a
 * tanggal string and that date's LaporanSaldo list read from listfaktur.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.updatesaldo.common.LaporanSaldo

class LaporanUpdateResponse : BaseApiResponse() {

    @SerializedName("listresult")
    var results = mutableListOf<Parent>()

    class Parent {
        // With no @SerializedName, Gson matches the JSON key "total"; initializers keep defaults
        // when keys are absent.
        var total = 0.0

        @SerializedName("tanggal")
        var tanggal = ""

        @SerializedName("listfaktur")
        var listLaporan = listOf<LaporanSaldo>()
    }
}
