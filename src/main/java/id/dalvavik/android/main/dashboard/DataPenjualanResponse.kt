/*
 * Holds the sales totals from the API, with Gson mapping each lowercase JSON key to its field.
 */
package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * Every total is a nullable String that defaults to empty when its key is absent. An explicit JSON
 * null still yields null, so readers must handle both cases before formatting or parsing.
 */
data class DataPenjualanResponse(
    @SerializedName("totalpenjualan")
    val totalPenjualan: String? = "",
    @SerializedName("totalreturpenjualan")
    val totalReturPenjualan: String? = "",
    @SerializedName("totalpenjualanbersih")
    val totalPenjualanBersih: String? = "",
    @SerializedName("totalpenjualankotor")
    val totalpenjualankotor: String? = "",
    @SerializedName("totaldiskonperproduk")
    val totalDiskonPerProduk: String? = "",
    @SerializedName("totaldiskonpromo")
    val totalDiskonPromo: String? = "",
    @SerializedName("totaldiskontambahan")
    val totalDiskonTambahan: String? = "",
    @SerializedName("totallaba")
    val totalLaba: String? = ""
) : BaseApiResponse()
