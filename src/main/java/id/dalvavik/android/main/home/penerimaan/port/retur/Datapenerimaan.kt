/*
 * One dated group of receipts parsed by Gson: the date, currency symbol, subtotal type and total,
 * plus the detail rows that the adapter lists as children.
 */
package id.dalvavik.android.main.home.penerimaan.port.retur

import com.google.gson.annotations.SerializedName

data class Datapenerimaan(
    @SerializedName("detillaporan")
    var detilLaporan: List<Detillaporan> = listOf(),
    @SerializedName("simbolmatauang")
    val simbolMatauang: String = "",
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("tipesubtotal")
    val tipeSubtotal: String = "",
    @SerializedName("totalsubtotal")
    val totalSubtotal: Double = .0
)
