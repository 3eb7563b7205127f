/*
 * Pairs one tanggal string with a mutable list of report items, both mapped by Gson.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class ReportBalanceModel(
    @SerializedName("mChildList") var mChildList: MutableList<ReportBalanceItem> = ArrayList(),
    @SerializedName("tanggal") var tanggal: String = ""
)
