/*
 * Gson maps the listresult JSON array onto this doctor list, which starts empty.
 */
package id.dalvavik.android.apotek.dokter

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class LoadDokterListResponse : BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<Dokter> = ArrayList<Dokter>()
}
