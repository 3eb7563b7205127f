/*
 * Gson model of a product photo, holding the server fields alongside local upload bookkeeping.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.UiState

open class Foto {
    /**
     * Values for status, covering no action, a new upload, a reupload and an update.
     */
    companion object {
        const val STATUS_NO_ACTION_REQUIRED = 0
        const val STATUS_NEW_UPLOAD_REQUIRED = 1
        const val STATUS_REUPLOAD_REQUIRED = 2
        const val STATUS_UPDATE_REQUIRED = 3
    }

    @SerializedName("NO")
    var NO = 0

    @SerializedName("refreshNeeded")
    var refreshNeeded = false

    @SerializedName("status")
    var status = 0

    @SerializedName("idProduk")
    var idProduk: String = ""

    @SerializedName("localFilePath")
    var localFilePath: String = ""

    @SerializedName("FOTOPRODUK")
    var FOTOPRODUK: String = ""

    @SerializedName("id")
    var id: String = ""

    /**
     * Each instance starts with its own idle UiState.
     */
    @SerializedName("state")
    val state = UiState(UiState.STATE_IDLE)
}
