/*
 * Gson-mapped API response that extends BaseApiResponse with one Double, which stays 0.0 when the
 * JSON leaves it out.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class CekVendorKonsinyasiResponse : BaseApiResponse() {

    @SerializedName("persentasekonsinyasilama")
    var persentaseKonsinyasiLama = 0.0
}
