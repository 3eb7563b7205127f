/*
 * Gson body of the input-product lookup for a stock conversion; listresult stays null when the
 * answer has no listresult key.
 */
package id.dalvavik.android.konversistok

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * Answer to GET_KONVERSISTOK_LISTPRODUK: the input products that convert into the asked output
 * variant.
 */
class GetKonversiStokListProdukRespone : BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<ProdukPasanganItem>? = null
}
