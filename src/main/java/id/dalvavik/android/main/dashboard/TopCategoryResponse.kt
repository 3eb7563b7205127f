/*
 * Gson target for the "listtopkategori" list of top product categories. Each entry carries a rank,
 * a category id and name, a sales value, a sales quantity and a unit, all as strings, so any
 * numeric use needs parsing by the caller.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class TopCategoryResponse(
    @SerializedName("listtopkategori")
    val data: List<TopCategory> = listOf()
) : BaseApiResponse() {

    data class TopCategory(
        @SerializedName("RANK")
        val rank: String = "",
        @SerializedName("IDKATEGORIPRODUK")
        val id: String = "",
        @SerializedName("NILAIPENJUALAN")
        val nilai: String = "",
        @SerializedName("NAMAKATEGORIPRODUK")
        val produkName: String = "",
        @SerializedName("JUMLAHPENJUALAN")
        val jumlah: String = "",
        @SerializedName("SATUANPRODUK")
        val namaSatuan: String = ""
    )

}
