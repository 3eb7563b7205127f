/*
 * Gson model for the unit-list reply, which holds the base response fields plus the "daftarsatuan"
 * array, left empty when that key is missing.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.deskripsi

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.SatuanProduk

class LoadSatuanResponse : BaseApiResponse() {
    @SerializedName("daftarsatuan")
    var daftarsatuan: List<SatuanProduk> = ArrayList()
}
