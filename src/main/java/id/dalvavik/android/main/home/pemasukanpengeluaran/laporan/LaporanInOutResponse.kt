/*
 * Gson target for the report request: the flat listresult array, defaulting to empty, plus
 * BaseApiResponse fields.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class LaporanInOutResponse(
        @SerializedName("listresult")
        val listresult: List<LaporanInOutItem> = arrayListOf()
) : BaseApiResponse()
