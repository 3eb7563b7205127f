/*
 * Declares the response model whose JSON list "listtokoonline" is read by Gson into online-shop
 * entries; the list starts empty.
 */
package id.dalvavik.android.main.home.penjualan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class CekMultiTokoOnlineResponse: BaseApiResponse() {
    @SerializedName("listtokoonline") var listtokoonline: MutableList<TokoOnline> = mutableListOf()
}
