/*
 * Reply to the COA check: the base success and message fields plus the invoices listed under
 * listfakturcoakosong, empty when absent.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class CekKodeCoaTerisiResponse : BaseApiResponse() {
    @SerializedName("listfakturcoakosong")
    var listFakturCoaKosong = mutableListOf<FakturCoaKosong>()
}
