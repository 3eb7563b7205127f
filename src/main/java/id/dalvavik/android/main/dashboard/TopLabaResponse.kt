/*
 * Gson maps the "listtoplaba" array into TopLaba rows, alongside the fields from BaseApiResponse;
 * every parameter has a default, so an absent key keeps its empty value.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class TopLabaResponse(
    @SerializedName("listtoplaba")
    val data: List<TopLaba> = emptyList()
) : BaseApiResponse() {
    /**
     * Rank, profit value and quantity all stay strings, and nothing here parses them as numbers.
     */
    data class TopLaba(
        @SerializedName("RANK") val rank: String = "",
        @SerializedName("IDPRODUK") val id: String = "",
        @SerializedName("NILAILABA") val nilai: String = "",
        @SerializedName("NAMAPRODUK") val produkName: String = "",
        @SerializedName("JUMLAHPENJUALAN") val jumlah: String = "",
        @SerializedName("SATUANPRODUK") val namaSatuan: String = ""
    )
}
