/*
 * Gson maps the API response's data field to a PesananDetail, which stays null when absent.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class PesananDetailResponse : BaseApiResponse() {
    @SerializedName("data")
    var data: PesananDetail? = null
}
