/*
 * Gson response body whose "datapenerimaan" array fills dataPenerimaan, which is empty when
 * absent.
 */
package id.dalvavik.android.main.home.penerimaan.port.retur

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class DataPenerimaanResponse: BaseApiResponse() {
    @SerializedName("datapenerimaan")
    val dataPenerimaan: List<Datapenerimaan> = listOf()
}
