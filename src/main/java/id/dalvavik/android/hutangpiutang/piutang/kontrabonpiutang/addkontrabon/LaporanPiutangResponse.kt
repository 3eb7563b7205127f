/*
 * Gson response whose listresult carries LaporanPiutang rows and starts as an empty list if the
 * JSON omits it.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class LaporanPiutangResponse : BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<LaporanPiutang> = arrayListOf()
}
