/*
 * Gson model of one invoice page: the total number of records across all pages plus this page's
 * Faktur list, on top of the base response fields.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.updatesaldo.common.Faktur

class SegmenUpdateSaldoResponse : BaseApiResponse(){

    @SerializedName("totaldata")
    var totalData: Int = 0

    @SerializedName("listresult")
    var results: MutableList<Faktur> = arrayListOf()

}
