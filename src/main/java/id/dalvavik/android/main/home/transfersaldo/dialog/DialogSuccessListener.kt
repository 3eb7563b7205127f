/*
 * Holds the two callbacks that the transfer success dialog calls: one for a cash drawer tap and
 * one for dismissal.
 */
package id.dalvavik.android.main.home.transfersaldo.dialog

interface DialogSuccessListener {
    fun onClickCashDrawer()
    fun onDismiss()
}
