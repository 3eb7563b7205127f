/*
 * Describes a stock-value reply read through Gson's SerializedName keys: overall selling-price and
 * HPP totals, then assets grouped by product category, each group listing its products with their
 * own selling-price and HPP values. Every amount is kept as a String rather than a number.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class NilaiStokResponse(
    @SerializedName("TOTALNILAIHARGAJUAL")
    val totalNilaiHargaJual: String,
    @SerializedName("TOTALNILAIHPP")
    val totalNilaiHpp: String,
    @SerializedName("listaset")
    val listAset: List<ListAset> = emptyList()
) : BaseApiResponse() {

    /**
     * One category group, with the products under that category held in listProduct.
     */
    data class ListAset(
        @SerializedName("IDKATEGORIPRODUK")
        val idCategoryProduct: String = "",
        @SerializedName("NAMAKATEGORIPRODUK")
        val nameCategoryProduct: String = "",
        @SerializedName("listproduk")
        val listProduct: List<ListProduk> = emptyList()
    ) {
        data class ListProduk(
            @SerializedName("IDPRODUK")
            val idProduct: String = "",
            @SerializedName("NAMAPRODUK")
            val nameProduct: String = "",
            @SerializedName("NILAIHARGAJUAL")
            val nilaiHargaJual: String = "",
            @SerializedName("NILAIHPP")
            val nilaiHpp: String = ""
        )
    }
}
