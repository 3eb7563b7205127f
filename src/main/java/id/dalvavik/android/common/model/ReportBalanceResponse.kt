/*
 * Gson target whose listresult array becomes report items; also extends BaseApiResponse.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class ReportBalanceResponse(
    @SerializedName("listresult") val listResult: MutableList<ReportBalanceItem> = ArrayList()
) : BaseApiResponse()
