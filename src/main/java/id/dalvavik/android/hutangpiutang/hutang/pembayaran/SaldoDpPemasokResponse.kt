/*
 * Reads sisaSaldoDp from the sisasaldodp key of the API reply, and keeps 0.0 when that key is
 * absent.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class SaldoDpPemasokResponse: BaseApiResponse() {
    @SerializedName("sisasaldodp")
    var sisaSaldoDp = 0.0
}
