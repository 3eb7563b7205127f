/*
 * Gson model for one stock-opname line: product variant id and new quantity.
 */
package id.dalvavik.android.main.home.produk.stokopname

import com.google.gson.annotations.SerializedName

class ItemAdded(
        @SerializedName("idproduk_var") var idproduk_var: String,
        @SerializedName("jumlahbaru") var jumlahbaru: String
)
