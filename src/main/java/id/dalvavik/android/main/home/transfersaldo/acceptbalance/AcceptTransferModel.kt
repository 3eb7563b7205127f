/*
 * Groups transfer items under one date string, with a mutable child list that can be filled after
 * construction.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import com.google.gson.annotations.SerializedName

data class AcceptTransferModel (
        @SerializedName("mChildList")
        var mChildList: MutableList<AcceptTransferItem> = arrayListOf(),
        @SerializedName("tanggal")
        var tanggal: String = ""
)
