/*
 * Carries an e-wallet payment status with its transaction id and type.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class StatusPembayaranEwalletResponse : BaseApiResponse() {
    /**
     * This is typed Any because it may hold a number or a string, so callers must check its
     * runtime type.
     */
    @SerializedName(value = "status")
    var status : Any = 0
    @SerializedName("transaction_id")
    var transaction_id : String?=""
    @SerializedName("tipe")
    var tipe : String = ""
}
