/*
 * A barcode list row, tied to variant and subvariant ids; ListAdapter writes index when the row's
 * icon is tapped.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

class BarcodeItem: ListItem() {
    override var itemType: Int = TYPE_BARCODE
    var varianName = ""
    var subVarianName = ""
    var barcode = ""
    var varianId = ""
    var subVarianId = ""
    var index = 0
}
