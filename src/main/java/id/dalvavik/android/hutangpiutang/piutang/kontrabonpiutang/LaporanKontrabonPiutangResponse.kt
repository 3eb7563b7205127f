/*
 * Parsed server reply: the BaseApiResponse fields, report totals, and listresult, the rows that
 * the view model groups by tanggal.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class LaporanKontrabonPiutangResponse : BaseApiResponse() {
    @SerializedName("totaldata")
    var totaldata = 0.0
    @SerializedName("totaljumlah")
    var totaljumlah = 0.0
    @SerializedName("totalsisa")
    var totalsisa = 0.0
    @SerializedName("listresult")
    var listresult: MutableList<LaporanKontrabonPiutang> = ArrayList()
}
