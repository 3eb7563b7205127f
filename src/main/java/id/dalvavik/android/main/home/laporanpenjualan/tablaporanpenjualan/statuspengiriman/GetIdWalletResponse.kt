/*
 * Gson response that adds two wallet identifiers to the fields of BaseApiResponse; each stays an
 * empty string when its key is absent.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class GetIdWalletResponse : BaseApiResponse() {
    @SerializedName("idwallet")
    var idwallet: String = ""

    @SerializedName("iddompet")
    var iddompet: String = ""
}
