/*
 * One sub-variant row; Gson matches fields by their own names, since none carry @SerializedName.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

class SubvarianDetail {

    var varian1: String = ""

    var varian2: String = ""

    var barcode: String = ""

    var idproduk_var: String = ""

    val daftarsubvarianoutlet: MutableList<VarianOutletDetail> = mutableListOf()
}
