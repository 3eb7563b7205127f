/*
 * Wraps the API response for delivery-order reports, holding its list of report groups.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class ReportDoResponse(
    @SerializedName("listlaporan")
    val listLaporan: List<ListLaporanDo>
): BaseApiResponse()
