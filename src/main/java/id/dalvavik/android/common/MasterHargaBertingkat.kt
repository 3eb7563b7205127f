package id.dalvavik.android.common

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped record whose SerializedName annotations bind lowercase JSON keys to its properties.
 */
data class MasterHargaBertingkat(
    @SerializedName("hargajual")
    var hargaJual: Double = 0.0,
    @SerializedName("idkategorihargabertingkat")
    var idKategoriHargaBertingkat: Int = 0,
    @SerializedName("idoutlet")
    var idOutlet: Int = 0,
    @SerializedName("idproduk_var")
    var idProdukVar: String = "",
    @SerializedName("namakategorihargabertingkat")
    var namaKategoriHargaBertingkat: String = "",
    @SerializedName("statuskeaktifan")
    var statusKeaktifan: Int = 0
) {
    /**
     * selected is declared outside the constructor, so equals, hashCode, copy and toString ignore
     * it.
     */
    var selected: Boolean = false
}
