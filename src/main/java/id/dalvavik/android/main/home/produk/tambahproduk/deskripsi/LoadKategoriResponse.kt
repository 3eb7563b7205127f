/*
 * Gson model for the category-list reply, which holds the base response fields plus the
 * "daftarkategoriproduk" array, left empty when that key is missing.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.deskripsi

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.produk.KategoriProduk

class LoadKategoriResponse : BaseApiResponse() {
    @SerializedName("daftarkategoriproduk")
    val daftarkategoriproduk: ArrayList<KategoriProduk> = arrayListOf()
}
