/*
 * Callback run when the stock card filter dialog closes.
 */
package id.dalvavik.android.main.home.produk.kartustok

interface DialogFilterKartuStokListener {
    fun onDismiss()
}
