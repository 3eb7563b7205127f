/*
 * Wraps ReportKasBankItem rows and a Double total on top of BaseApiResponse; missing keys leave an
 * empty list and 0.0.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class ReportKasBankResponse(
    @SerializedName("listresult") val listresult: List<ReportKasBankItem> = emptyList(),
    @SerializedName("totalnominal") val totalnominal: Double = 0.0,
) : BaseApiResponse()
