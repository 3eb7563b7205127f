/*
 * Gson model of a component product; JSON keys idproduk_var and idproduk_var_item fill errcode and
 * message, with a numeric jumlah.
 */
package id.dalvavik.android.main.home.produk.stokopname

import com.google.gson.annotations.SerializedName

class ProdukPenyusun (
    @SerializedName("idproduk_var") var errcode: String,
    @SerializedName("idproduk_var_item") var message: String,
    @SerializedName("jumlah") var jumlah: Double

)
