/*
 * Describes one component of a product. ProdukDoItem.jumlahPaket divides jumlahInput by jumlah.
 * catatan sits outside the constructor, so data-class equals and copy ignore it.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

data class ProdukPenyusunDoItem(
    var idproduk_var: String = "",
    var namaproduk: String = "",
    var varian1: String = "",
    var varian2: String = "",
    var namasatuanproduk: String = "pcs",
    var hargajual: Double = 0.0,
    var sisajumlah: Double = 0.0,
    var jumlah: Double = 0.0,
    var jumlahInput: Double = 0.0,
    var foto: String = "",
    var idproduk: String = ""
) {
  var catatan = ""
}
