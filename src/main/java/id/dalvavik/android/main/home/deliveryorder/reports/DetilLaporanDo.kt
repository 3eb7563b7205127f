/*
 * Gson model for one report entry: plain string fields plus two nested lists of ListProduk and
 * ListTeamEkspedisi. All properties have non-null Kotlin types, but Gson sets fields reflectively,
 * so a key absent from the JSON leaves that field null despite its type.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import com.google.gson.annotations.SerializedName

data class DetilLaporanDo(
    @SerializedName("jam")
    val jam: String,
    @SerializedName("listproduk")
    val listproduk: List<ListProduk>,
    @SerializedName("listteamekspedisi")
    val listteamekspedisi: List<ListTeamEkspedisi>,
    @SerializedName("namaoutlet")
    val namaoutlet: String,
    @SerializedName("namaoutlettujuan")
    val namaoutlettujuan: String,
    @SerializedName("namapelanggan")
    val namapelanggan: String,
    @SerializedName("namapembuat")
    val namapembuat: String,
    @SerializedName("namapengedit")
    val namapengedit: String,
    @SerializedName("nodeliveryorder")
    val nodeliveryorder: String,
    @SerializedName("nokontrakpenjualan")
    val nokontrakpenjualan: String,
    @SerializedName("statuskeaktifan")
    val statuskeaktifan: String,
    @SerializedName("tanggal")
    val tanggal: String,
    @SerializedName("catatan")
    val catatan: String
)
