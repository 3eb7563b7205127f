/*
 * Gson reads the detillaporan JSON object into detilLaporan, next to whatever fields
 * BaseApiResponse declares.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class ReportDetailDoResponse (
    @SerializedName("detillaporan") val detilLaporan: DetilLaporanDo
) : BaseApiResponse()
