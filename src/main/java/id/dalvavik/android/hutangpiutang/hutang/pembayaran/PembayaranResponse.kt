/*
 * Reads the payment number under the key nopembayaranhutang, left empty when the key is absent.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class PembayaranResponse: BaseApiResponse() {
    @SerializedName("nopembayaranhutang")
    var nopembayaranhutang: String = ""
}
