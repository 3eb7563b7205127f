/*
 * Gson fills the income list from the "daftarpendapatanlain" array; each entry holds a name and an
 * amount, both kept as raw strings and empty when missing.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class PendapatanLainResponse(
    @SerializedName("daftarpendapatanlain")
    val data: List<PendapatanLainModel> = emptyList(),
) : BaseApiResponse() {

    data class PendapatanLainModel(
        @SerializedName("NILAIPENDAPATAN")
        val nilaiPendapatan: String = "",
        @SerializedName("NAMAPENDAPATAN")
        val namaPendapatan: String = "",
    )

}
