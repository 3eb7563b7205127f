/*
 * Gson response model holding the daftarfoto list of Foto items, which is empty when the field is
 * absent.
 */
package id.dalvavik.android.main.home.penjualan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.produk.daftarproduk.Foto

class DaftarFotoResponse: BaseApiResponse() {
    @SerializedName("daftarfoto")
    var daftarfoto: List<Foto> = ArrayList()
}
