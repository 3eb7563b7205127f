/*
 * Gson-mapped API response holding a wallet id, a dompet id and a balance, all as strings that
 * default to empty.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class CekDompetResponse : BaseApiResponse() {
    @SerializedName("idWallet")
    var idWallet = ""

    @SerializedName("idDompet")
    var idDompet = ""

    @SerializedName("saldoDompet")
    var saldoDompet = ""
}
