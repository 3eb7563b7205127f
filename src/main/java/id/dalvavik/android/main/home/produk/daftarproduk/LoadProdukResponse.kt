/*
 * Gson model for one page of the product list: the product count, the total stock and that page's
 * products. The cache stores the same JSON.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.Produk

class LoadProdukResponse : BaseApiResponse() {
    @SerializedName("jumlahproduk")
    var jumlahproduk = 0

    @SerializedName("jumlahstoktotal")
    var jumlahstoktotal = 0f

    @SerializedName("daftarproduk")
    val daftarproduk = ArrayList<Produk>()
}
