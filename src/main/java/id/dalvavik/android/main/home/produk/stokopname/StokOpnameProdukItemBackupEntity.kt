/*
 * Holds the product-items JSON, stored with an id, client and outlet.
 */
package id.dalvavik.android.main.home.produk.stokopname

class StokOpnameProdukItemBackupEntity(
    var produkItemJson: String = ""
) {
    var id: Long = 0L
    var idklien: String = ""
    var idoutlet: String = ""
}
