/*
 * Holds one payable invoice as read by Gson, with each property filled from the JSON key of the
 * same name.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import com.google.gson.annotations.SerializedName

data class FakturHutang (
    @SerializedName("jumlah") val jumlah: Double,
    @SerializedName("nofaktur") val nofaktur: String,
    @SerializedName("nosuratjalan") val nosuratjalan: String,
    @SerializedName("tanggal") val tanggal: String
)
