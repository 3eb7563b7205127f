/*
 * Holds one product entry for the offline sales report, filled by Gson from JSON, with each
 * property read from the key named in its SerializedName annotation.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by exact case, so "namaProduk" fills namaProduk while "namaproduk" fills
 * namaproduk_var, and these are two separate values. Some property names differ from their keys:
 * "idpelangganprodukfavorit" fills idpelanganprodukfavorit and "tipecatatan" fills tipeCatatan.
 * Counts and prices such as jumlah, sisastok, noitem, hargajual and hpp are Double, while several
 * flags and percentages stay String as they appear in the JSON. Because this is a data class,
 * equals and hashCode compare every property, including the nested diskonproduk.
 */
data class Dataproduk(
    @SerializedName("barcode")
    val barcode: String,
    @SerializedName("bebanpromo")
    val bebanpromo: String,
    @SerializedName("berat")
    val berat: String,
    @SerializedName("catatan")
    val catatan: String,
    @SerializedName("deskripsiproduk")
    val deskripsiproduk: String,
    @SerializedName("diskonproduk")
    val diskonproduk: Diskonproduk,
    @SerializedName("hargajual")
    val hargajual: Double,
    @SerializedName("hpp")
    val hpp: Double,
    @SerializedName("idkategoriproduk")
    val idkategoriproduk: String,
    @SerializedName("idpelangganprodukfavorit")
    val idpelanganprodukfavorit: Double,
    @SerializedName("idproduk")
    val idproduk: String,
    @SerializedName("namaProduk")
    val namaProduk: String,
    @SerializedName("idproduk_var")
    val idproduk_var: String,
    @SerializedName("idpromo")
    val idpromo: String,
    @SerializedName("idsatuanproduk")
    val idsatuanproduk: String,
    @SerializedName("isprodukfavorit")
    val isprodukfavorit: Double,
    @SerializedName("isprodukfavoritpelanggan")
    val isprodukfavoritpelanggan: String,
    @SerializedName("isprodukkonsinyasi")
    val isprodukkonsinyasi: String,
    @SerializedName("jenispromo")
    val jenispromo: String,
    @SerializedName("jumlah")
    val jumlah: Double,
    @SerializedName("minvar")
    val minvar: String,
    @SerializedName("namaproduk")
    val namaproduk_var: String,
    @SerializedName("namaVarian1")
    val namaVarian1: String,
    @SerializedName("namaVarian2")
    val namaVarian2: String,
    @SerializedName("namapromo")
    val namapromo: String,
    @SerializedName("noitem")
    val noitem: Double,
    @SerializedName("persentasekonsinyasi")
    val persentasekonsinyasi: String,
    @SerializedName("sisastok")
    val sisastok: Double,
    @SerializedName("tipecatatan")
    val tipeCatatan: Double,
    @SerializedName("tipepromo")
    val tipepromo: String,
    @SerializedName("varpromo1")
    val varpromo1: String,
    @SerializedName("varpromo2")
    val varpromo2: String
)
