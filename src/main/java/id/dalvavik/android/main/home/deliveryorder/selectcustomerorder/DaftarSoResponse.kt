/*
 * Gson response model whose "listresult" array fills data, empty when missing.
 */
package id.dalvavik.android.main.home.deliveryorder.selectcustomerorder

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class DaftarSoResponse : BaseApiResponse (){
    @SerializedName("listresult")
    var data : List<SoItem> = ArrayList()
}
