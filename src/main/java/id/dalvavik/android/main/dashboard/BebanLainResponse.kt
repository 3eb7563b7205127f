/*
 * Gson model of an API response: the daftarbeban array maps onto data, and each element's
 * NILAIBEBAN and NAMABEBAN keys map onto string fields that default to empty.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class BebanLainResponse(
    @SerializedName("daftarbeban")
    val `data`: List<BebanLainModel> = listOf()
): BaseApiResponse() {
    data class BebanLainModel(
        @SerializedName("NILAIBEBAN")
        val nilaiBeban: String = "",
        @SerializedName("NAMABEBAN")
        val namaBeban: String = ""
    )
}
