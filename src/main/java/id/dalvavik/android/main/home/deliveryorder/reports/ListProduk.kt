/*
 * Holds a product line that Gson fills in, with an id, a quantity as a string, a name, a note and
 * a nested list of component products of the same type.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import com.google.gson.annotations.SerializedName

data class ListProduk(
    @SerializedName("idproduk_var")
    val idprodukVar: String,
    @SerializedName("jumlah")
    val jumlah: String,
    @SerializedName("listprodukpenyusun")
    val listprodukpenyusun: List<ListProduk>,
    @SerializedName("namaproduk")
    val namaproduk: String,
    @SerializedName("catatan")
    val catatan: String,
)
