/*
 * Carries the list of other-receivable records along with the shared response fields from the base
 * class.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class LaporanPiutangLainnyaResponse : BaseApiResponse() {

    /**
     * If the key is missing, the empty default stays.
     */
    @SerializedName("listresult")
    var listresult : List<LaporanPiutangLainnya> = arrayListOf()
}
