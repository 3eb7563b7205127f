/*
 * A single payable invoice row deserialized by Gson from the API, along with local flags for list
 * selection.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

import com.google.gson.annotations.SerializedName

class LaporanHutang(
    @SerializedName("tanggal") var tanggal: String = "",
    @SerializedName("jam") var jam: String = "",
    @SerializedName("namapemasok") var namapemasok: String = "",
    @SerializedName("nopenerimaanproduk") var nopenerimaanproduk: String = "",
    @SerializedName("nopembayaran") var noPembayaran: Int = 1,
    @SerializedName("jumlah") var jumlah: Double = 0.0,
    @SerializedName("idpemasok") var idpemasok: String = "",
    @SerializedName("idoutlet") var idoutlet: String = "",
    var telepon: String,
    var selectable: Boolean = false,
    var selected: Boolean = false
)
