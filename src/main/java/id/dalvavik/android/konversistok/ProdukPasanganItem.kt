package id.dalvavik.android.konversistok

import com.google.gson.annotations.SerializedName

/**
 * One input product of a stock conversion: jumlah_input of it gives jumlah_output of the output
 * variant.
 */
data class ProdukPasanganItem(
    @SerializedName("idproduk_var_input")
    val idproduk_var_input: String = "",
    @SerializedName("namaproduk_input")
    val namaproduk_input: String = "",
    @SerializedName("variant1")
    val variant1: String = "",
    @SerializedName("variant2")
    val variant2: String = "",
    @SerializedName("jumlah_input")
    val jumlah_input: Double = 0.0,
    @SerializedName("jumlah_output")
    val jumlah_output: Double = 0.0
)
