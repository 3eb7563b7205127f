/*
 * Gson response model. It maps the "listpenjualan" array to StatusPengiriman items, and the other
 * fields come from BaseApiResponse.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class StatusPengirimanResponse(
        @SerializedName("listpenjualan")
        val listpenjualan:List<StatusPengiriman>
                                    ):BaseApiResponse()
