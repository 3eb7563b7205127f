/*
 * Extends BaseApiResponse with header strings and the FakturItem entries held under the JSON key
 * listisifaktur.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike FakturItem's string amounts, total is a Double, so an absent key leaves 0.0.
 */
data class InfoUpdateSaldoResponse(
    @SerializedName("catatan")
    val catatan: String = "",
    @SerializedName("jam")
    val jam: String = "",
    @SerializedName("listisifaktur")
    val listisifaktur: List<FakturItem> = emptyList(),
    @SerializedName("namaoutlet")
    val namaoutlet: String = "",
    @SerializedName("namapembatal")
    val namapembatal: String = "",
    @SerializedName("namapembuat")
    val namapembuat: String = "",
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("total")
    val total: Double = 0.0
) : BaseApiResponse()
