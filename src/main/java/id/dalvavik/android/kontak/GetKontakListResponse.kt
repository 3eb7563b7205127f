/*
 * Gson parses a list response, filling listresult from the "listresult" JSON array; the list stays
 * empty when that key is absent.
 */
package id.dalvavik.android.kontak

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class GetKontakListResponse : BaseApiResponse() {

    @SerializedName("listresult")
    var listresult: List<Kontak> = ArrayList<Kontak>()
}
