/*
 * Maps the JSON keys listresult, totaljumlahkeluar and totaljumlahmasuk onto a row list and two
 * Double totals, extending BaseApiResponse.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class ReportMutasiKasBankResponse(
    @SerializedName("listresult")
    val listresult: List<ReportMutasiItem> = emptyList(),
    @SerializedName("totaljumlahkeluar")
    val totaljumlahkeluar: Double = 0.0,
    @SerializedName("totaljumlahmasuk")
    val totaljumlahmasuk: Double = 0.0
) : BaseApiResponse()
