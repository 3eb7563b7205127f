/*
 * Gson reads iddokter from the save reply, alongside the base response fields.
 */
package id.dalvavik.android.apotek.dokter

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class SimpanDokterResponse: BaseApiResponse() {
    @SerializedName("iddokter") 	var iddokter: String = ""
}
