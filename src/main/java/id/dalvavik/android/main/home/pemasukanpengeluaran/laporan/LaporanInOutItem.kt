/*
 * Holds one report entry as Gson maps it from JSON, with each field tied to its key by
 * @SerializedName. Amounts and flags stay strings, and the adapter parses or compares them.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import com.google.gson.annotations.SerializedName

data class LaporanInOutItem(
    @SerializedName("no")                   var noFaktur: String = "",
    @SerializedName("tanggal")              var tanggal: String = "",
    @SerializedName("jam")                  var jam: String = "",
    @SerializedName("catatan")              var catatan: String = "",
    @SerializedName("jumlah")               var jumlah: String = "",
    @SerializedName("kodecoa")              var kodecoa: String = "",
    @SerializedName("tipekas")              var tipekas: String = "",
    @SerializedName("namapengguna")         var namapengguna: String = "",
    @SerializedName("statuskeaktifan")      var statuskeaktifan: String = "1",
    @SerializedName("namakasbank")          var namakasbank: String = "",
) { var selected: Boolean = false }
