/*
 * Gson model for the share-link reply, adding the returned URL to the base fields.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class GetUrlShareProdukResponse : BaseApiResponse() {
    @SerializedName("URL")
    var URL: String = "";
}
