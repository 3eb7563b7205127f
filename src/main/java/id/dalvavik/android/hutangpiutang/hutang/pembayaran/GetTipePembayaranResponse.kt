/*
 * Carries the payment types from the API. The list starts empty, so a missing listresult gives no
 * entries.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class GetTipePembayaranResponse: BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<TipePembayaranPelunasan> = ArrayList()
}
