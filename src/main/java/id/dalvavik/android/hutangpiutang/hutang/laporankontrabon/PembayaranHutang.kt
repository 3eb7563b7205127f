/*
 * Holds one debt payment, with its amount, payment number and date, mapped from JSON keys by Gson.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import com.google.gson.annotations.SerializedName

data class PembayaranHutang(
    @SerializedName("jumlah")
    val jumlah: Double,
    @SerializedName("nopembayaranhutang")
    val nopembayaranhutang: String,
    @SerializedName("tanggal")
    val tanggal: String
)
