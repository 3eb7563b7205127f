/*
 * Gson response body extending BaseApiResponse; listresult holds the report records and defaults
 * to an empty list.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class LaporanPelunasanPiutangResponse : BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<LaporanPelunasanPiutang> = arrayListOf()
}
