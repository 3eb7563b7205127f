/*
 * A heading row; ListAdapter writes its label text into textLabel.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

class LabelItem: ListItem() {
    override var itemType: Int = TYPE_LABEL
    var label: String = ""
}
