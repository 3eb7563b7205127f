/*
 * Extends BaseApiResponse with a type number, a Varian list and a Foto list, each keeping its zero
 * or empty default when the JSON key is absent.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.Varian
import id.dalvavik.android.main.home.produk.daftarproduk.Foto

class DaftarVarianProdukResponse : BaseApiResponse() {
    @SerializedName("tipe")
    var tipe: Int = 0

    @SerializedName("varian")
    var varian: MutableList<Varian> = mutableListOf()

    @SerializedName("foto")
    var foto: MutableList<Foto> = mutableListOf()
}
