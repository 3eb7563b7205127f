/*
 * Callback a caller implements to learn the filter dialog was dismissed.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

interface DialogFilterLaporanInOutListener {
    fun onDismiss()
}
