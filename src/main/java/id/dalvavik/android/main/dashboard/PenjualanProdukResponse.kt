/*
 * Models a sales summary response on three levels: overall sales and profit totals, product
 * categories, and the products in each category. Gson fills each level from the JSON keys given in
 * @SerializedName. All amounts and counts stay as raw strings and are not parsed here.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * The two totals have no default value, so direct construction must supply them, while the
 * category list defaults to empty.
 */
data class PenjualanProdukResponse(

    @SerializedName("nilaipenjualantotal")
    val nilaipenjualantotal: String,

    @SerializedName("nilailabatotal")
    val nilailabatotal: String,

    @SerializedName("listpenjualanproduk")
    val listpenjualanproduk: List<PenjualanProduk> = emptyList(),

    ) : BaseApiResponse() {

    data class PenjualanProduk(

        @SerializedName("IDKATEGORIPRODUK")
        val idCategoryProduct: String = "",

        @SerializedName("NAMAKATEGORIPRODUK")
        val nameCategoryProduct: String = "",

        @SerializedName("daftarproduk")
        val listProduct: List<DaftarProduk> = emptyList(),
    ) {

        /**
         * Per-product sales, profit, turnover and return values plus sales, return and stock
         * counts, all kept as strings.
         */
        data class DaftarProduk(

            @SerializedName("IDPRODUK")
            val idProduct: String = "",

            @SerializedName("NAMAPRODUK")
            val nameProduct: String = "",

            @SerializedName("NILAIPENJUALAN")
            val nilaiPenjualan: String = "",

            @SerializedName("NILAILABA")
            val nilaiLaba: String = "",

            @SerializedName("NILAIOMSET")
            val nilaiOmset: String = "",

            @SerializedName("NILAIRETUR")
            val nilaiRetur: String = "",

            @SerializedName("JUMLAHPENJUALAN")
            val jumlahPenjualan: String = "",

            @SerializedName("JUMLAHRETUR")
            val jumlahRetur: String = "",

            @SerializedName("JUMLAHSTOK")
            val jumlahStok: String = "",
        )

    }

}
