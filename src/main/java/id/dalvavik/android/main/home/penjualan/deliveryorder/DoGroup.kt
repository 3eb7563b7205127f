/*
 * Holds one date label and the DO records listed under it.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

data class DoGroup(
    var tanggal: String = "",
    var doList: MutableList<DO> = mutableListOf()
)
