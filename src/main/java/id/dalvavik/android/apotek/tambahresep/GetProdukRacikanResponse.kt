/*
 * Gson parses the API reply into this type, with the listresult array becoming ProdukRacikan
 * objects.
 */
package id.dalvavik.android.apotek.tambahresep

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class GetProdukRacikanResponse : BaseApiResponse() {

    /**
     * Keeps its empty initial list when the reply has no listresult key.
     */
    @SerializedName("listresult")
    var listresult: List<ProdukRacikan> = ArrayList()

}
