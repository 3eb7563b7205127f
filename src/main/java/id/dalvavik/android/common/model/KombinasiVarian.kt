/*
 * Gson-mapped record pairing one varian with one sub-variant of a product, with the barcode, the
 * outlet allocations and the used and saved flags.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga.AlokasiOutlet

class KombinasiVarian {
    @SerializedName("saved")
    var saved: Boolean = false

    @SerializedName("varianId")
    var varianId: String = ""

    @SerializedName("varianName")
    var varianName: String = ""

    @SerializedName("subVarianId")
    var subVarianId: String = ""

    @SerializedName("subVarianName")
    var subVarianName: String = ""

    @SerializedName("barcode")
    var barcode: String = ""

    /**
     * Starts true, so a new combination counts as used until it is cleared.
     */
    @SerializedName("used")
    var used: Boolean = true

    @SerializedName("alokasiOutlets")
    val alokasiOutlets = mutableListOf<AlokasiOutlet>()

    @SerializedName("idproduk_var")
    var idproduk_var:String = ""

}
