/*
 * Extends the base API response with the listgiro rows, which default to an empty list.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class LaporanGiroPiutangResponse : BaseApiResponse() {
    @SerializedName("listgiro") var listgiro = listOf<LaporanGiroPiutang>()
}
