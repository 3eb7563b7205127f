/*
 * Holds the barcode-map JSON, stored with an id, client and outlet.
 */
package id.dalvavik.android.main.home.produk.stokopname

class StokOpnameMapBarcodeBackupEntity(
    var mapBarcodeJson: String = ""
) {
    var id: Long = 0L
    var idklien: String = ""
    var idoutlet: String = ""
}
