/*
 * Gson model of the list reply, adding the listresult items to the base response fields.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.coa

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class DaftarCoaResponse: BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<Coa> = listOf()
}
