/*
 * Gson target for the "listsumbertransaksi" list, where each StModel pairs a sales type with its
 * sales amount, both kept as strings.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class StResponse(
    @SerializedName("listsumbertransaksi") val data: List<StModel> = listOf()
): BaseApiResponse() {

    data class StModel(
        @SerializedName("JUMLAHPENJUALAN") val jumlahPenjualan: String = "",
        @SerializedName("JENISPENJUALAN") val jenisPenjualan: String = ""
    )

}
