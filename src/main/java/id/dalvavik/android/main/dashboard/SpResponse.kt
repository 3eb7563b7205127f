/*
 * Gson maps the "listsumberpembayaran" list into SpModel entries, each holding a payment type id
 * and name plus payment and transaction amounts, all kept as strings.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class SpResponse(
    @SerializedName("listsumberpembayaran") val data: List<SpModel> = listOf()
): BaseApiResponse() {

    data class SpModel(
        @SerializedName("IDTIPEPEMBAYARAN") val idPembayaran: String = "",
        @SerializedName("JUMLAHPEMBAYARAN") val jumlahPembayaran: String = "",
        @SerializedName("JUMLAHTRANSAKSI") val jumlahTransaksi: String = "",
        @SerializedName("NAMAPEMBAYARAN") val namaPembayaran: String = ""
    )

}
