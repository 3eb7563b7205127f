/*
 * API response that adds the nopembayaranpiutang number, empty by default, to the BaseApiResponse
 * fields.
 */
package id.dalvavik.android.hutangpiutang.piutang.pembayaran

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class PembayaranResponse() : BaseApiResponse() {

    @SerializedName("nopembayaranpiutang")
    var nopembayaranpiutang: String = ""

}
