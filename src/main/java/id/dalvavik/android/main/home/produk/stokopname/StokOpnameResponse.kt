/*
 * Gson maps each JSON key named in @SerializedName onto a constructor property; every total
 * arrives as a String, so callers must parse it before doing arithmetic.
 */
package id.dalvavik.android.main.home.produk.stokopname

import com.google.gson.annotations.SerializedName

class StokOpnameResponse (
    @SerializedName("errcode")
    var errcode: String,

    @SerializedName("message")
    var message: String,

    @SerializedName("totalproduk")
    var totalproduk: String,

    @SerializedName("totalstoklama")
    var totalstoklama: String,

    @SerializedName("totalstokbaru")
    var totalstokbaru: String,

    @SerializedName("listprodukpenyusun")
    var listProdukPenyusun: MutableList<ProdukPenyusun>,

    )
