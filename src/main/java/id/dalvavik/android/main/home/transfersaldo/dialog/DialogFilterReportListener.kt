/*
 * Declares one callback, onDismiss, that an implementer runs when it is told of a dismissal.
 */
package id.dalvavik.android.main.home.transfersaldo.dialog

interface DialogFilterReportListener {
    fun onDismiss()
}
