/*
 * Gson-mapped API response whose data field holds the DataPesananSimple entries, empty by default.
 */
package id.dalvavik.android.main.home.pesananpelanggan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class DaftarPesananResponse : BaseApiResponse() {

    @SerializedName("data")
    var data: List<DataPesananSimple> = ArrayList()

}
