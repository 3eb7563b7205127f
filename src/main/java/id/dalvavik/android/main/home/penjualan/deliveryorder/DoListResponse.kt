/*
 * Gson-parsed response holding DO records under "isidata"; splitTanggal runs each record's own
 * splitTanggal in list order.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class DoListResponse: BaseApiResponse(){

    @SerializedName("isidata")
    var isidata  = mutableListOf<DO>()

    fun splitTanggal(){
        isidata.forEach{
            it.splitTanggal()
        }
    }
}
