/*
 * Gson model for the user reply: the JSON array under "listresult" fills penggunaList, which stays
 * empty if the key is missing.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.common.model.BaseApiResponse

class GetPenggunaResponse: BaseApiResponse() {
    @SerializedName("listresult")
    var penggunaList: List<MasterPengguna> = ArrayList()
}
