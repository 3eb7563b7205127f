/*
 * One product row per outlet from the API, carrying both stokdb and stokui values;
 * CekStokSamaResponse groups these by idoutlet and labels each group with namaoutlet.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import com.google.gson.annotations.SerializedName

class ProdukCekStokSama {
    @SerializedName("stokdb")
    var stokdb: Double = 0.0

    @SerializedName("stokui")
    var stokui: Double = 0.0

    @SerializedName("idoutlet")
    var idoutlet: String = ""

    @SerializedName("idproduk_var")
    var idproduk_var: String = ""

    @SerializedName("namaoutlet")
    var namaoutlet: String = ""

    @SerializedName("namaproduk")
    var namaproduk: String = ""

}
