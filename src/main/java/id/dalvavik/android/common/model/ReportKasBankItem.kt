/*
 * Holds one report row as Gson deserializes it, each property bound to its JSON key through
 * @SerializedName, with nested PenggunaItem entries kept as a list.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and any key missing
 * from the JSON keeps its empty or zero value.
 */
data class ReportKasBankItem(
    @SerializedName("idkasbank") val idkasbank: String = "",
    @SerializedName("idoutlet") val idoutlet: String = "",
    @SerializedName("jumlah") val jumlah: String = "",
    @SerializedName("listpengguna") val listpengguna: List<PenggunaItem> = emptyList(),
    @SerializedName("namakasbank") val namakasbank: String = "",
    @SerializedName("namaoutlet") val namaoutlet: String = "",
    @SerializedName("namapembuat") val namapembuat: String = "",
    @SerializedName("namapengedit") val namapengedit: String = "",
    @SerializedName("statuskeaktifan") val statuskeaktifan: String = "",
    @SerializedName("tanggalbuat") val tanggalbuat: String = "",
    @SerializedName("tanggaledit") val tanggaledit: String = "",
    @SerializedName("tipekas") val tipekas: String = "",
    @SerializedName("totalpenggunaaktif") val totalpenggunaaktif: Int = 0,
)
