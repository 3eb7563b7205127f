/*
 * Gson-mapped reply to a top-up request. It adds the invoice number, its link and a nested data
 * object to the base response fields, and toString returns it as JSON.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class RequestTopUpResponse : BaseApiResponse() {
    @SerializedName("noinvoice")
    var noinvoice: String = ""

    @SerializedName("urlinvoice")
    var urlinvoice: String = ""

    @SerializedName("data")
    var data: RequestTopupData? = null
    override fun toString(): String = Gson().toJson(this)
}
