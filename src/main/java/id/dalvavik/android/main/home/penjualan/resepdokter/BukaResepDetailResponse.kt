/*
 * A Gson model of a response that adds four Double totals, a list of ProdukResep and eight string
 * fields to BaseApiResponse. The default values apply whenever a key is absent from the JSON.
 */
package id.dalvavik.android.main.home.penjualan.resepdokter

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.model.BaseApiResponse

class BukaResepDetailResponse: BaseApiResponse() {

    @SerializedName("subtotal")
    var subtotal: Double = 0.0

    @SerializedName("totalembalase")
    var totalembalase: Double = 0.0

    @SerializedName("totalharga")
    var totalharga: Double = 0.0

    @SerializedName("totaltuslah")
    var totaltuslah: Double = 0.0

    /**
     * The list starts mutable and empty, so callers can iterate over it or add to it without a
     * null check when listproduk is missing.
     */
    @SerializedName("listproduk")
    var listproduk = mutableListOf<ProdukResep>()

    @SerializedName("namaresep")
    var namaresep = ""

    @SerializedName("idpelanggan")
    var idpelanggan = ""

    @SerializedName("namapasien")
    var namapasien = ""

    @SerializedName("iddokter")
    var iddokter = ""

    @SerializedName("namadokter")
    var namadokter = ""

    @SerializedName("idpembuat")
    var idpembuat = ""

    @SerializedName("namapembuat")
    var namapembuat = ""

    @SerializedName("catatan")
    var catatan = ""

}
