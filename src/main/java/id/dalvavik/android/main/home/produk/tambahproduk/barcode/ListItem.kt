/*
 * Base class for list rows; itemType selects the view type that ListAdapter inflates and binds.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

abstract class ListItem {
    abstract var itemType: Int

    companion object {
        const val TYPE_LABEL = 1

        const val TYPE_BARCODE = 2

        const val TYPE_SPACE = 3

    }
}
