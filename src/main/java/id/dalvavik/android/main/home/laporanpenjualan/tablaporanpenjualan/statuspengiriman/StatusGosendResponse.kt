/*
 * Adds one delivery status object, read from JSON, to the shared fields of BaseApiResponse.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class StatusGosendResponse : BaseApiResponse() {
    /**
     * Stays null when the JSON has no gosend_response key.
     */
    @SerializedName("gosend_response")
    var gosendStatus: GosendStatus? = null
}
