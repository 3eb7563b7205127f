/*
 * Gson-mapped group of report items that share one tanggal, built by the view model's grouping
 * step.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import com.google.gson.annotations.SerializedName

data class LaporanInOutModel(
        @SerializedName("mChildList")
        var mChildList: List<LaporanInOutItem> = arrayListOf(),

        @SerializedName("tanggal")
        var tanggal: String = ""
)
