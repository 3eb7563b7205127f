/*
 * Gson-mapped reply to a transaction post, holding the JSON "no" field, empty by default.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.pemasukan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class PemasukanResponse(
    @SerializedName("no")
    var no: String = ""
) : BaseApiResponse()
