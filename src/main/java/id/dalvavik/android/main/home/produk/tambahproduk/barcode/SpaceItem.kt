/*
 * A list row with no data of its own, marked only by TYPE_SPACE.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

/**
 * Blank row that separates runs of barcode rows with different varianId.
 */
class SpaceItem: ListItem() {
    override var itemType: Int = TYPE_SPACE
}
