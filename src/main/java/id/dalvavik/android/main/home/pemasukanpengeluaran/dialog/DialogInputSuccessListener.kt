/*
 * Callbacks DialogInputSuccess invokes on closing and on cash-drawer taps.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

interface DialogInputSuccessListener {
    fun onDismiss()
    fun onClickCashDrawer()
}
