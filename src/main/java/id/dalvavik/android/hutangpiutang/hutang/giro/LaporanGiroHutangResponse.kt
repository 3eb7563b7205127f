/*
 * Response type for the giro report request, adding listgiro to the base response fields; if the
 * key is missing, the list stays empty.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class LaporanGiroHutangResponse: BaseApiResponse() {

    @SerializedName("listgiro")
    var listgiro: List<LaporanGiroHutang> = mutableListOf()
}
