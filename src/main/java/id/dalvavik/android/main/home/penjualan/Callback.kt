/*
 * Declares a single callback that reports which list position was clicked.
 */
package id.dalvavik.android.main.home.penjualan

interface Callback {
    fun onItemClick(position: Int)
}
