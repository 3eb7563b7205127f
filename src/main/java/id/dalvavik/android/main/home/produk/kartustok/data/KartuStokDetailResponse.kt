package id.dalvavik.android.main.home.produk.kartustok.data

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

/* =======================
   RESPONSE
======================= */

data class KartuStokDetailResponse(
    @SerializedName("akhir")
    val akhir: String?,

    @SerializedName("awal")
    val awal: String?,

    @SerializedName("JUMLAHKARTUSTOKDETAIL")
    val jUMLAHKARTUSTOKDETAIL: String,

    @SerializedName("listkartustokdetail")
    val listkartustokdetail: List<KartuStokDetailModel>
) : BaseApiResponse()
