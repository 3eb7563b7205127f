/*
 * Gson model pairing a kontrakList of DataPesananSimple items with a tanggal string, both empty by
 * default.
 */
package id.dalvavik.android.main.home.pesananpelanggan

import com.google.gson.annotations.SerializedName

data class DataPesanan(
    @SerializedName("kontrakList")
    val kontrakList: List<DataPesananSimple> = listOf(),
    @SerializedName("tanggal")
    val tanggal: String = ""
)
