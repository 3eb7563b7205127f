/*
 * API response that adds, under listfakturcoakosong, a list of FakturPembayaranCoaKosong entries
 * to the fields of BaseApiResponse.
 */
package id.dalvavik.android.hutangpiutang

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import java.util.ArrayList

class CekPembayaranCoaKosongResponse : BaseApiResponse() {
    /**
     * Starts empty, and Gson keeps that default when the key is missing.
     */
    @SerializedName("listfakturcoakosong")
    var listFakturCoaKosong: List<FakturPembayaranCoaKosong> = ArrayList()
}
