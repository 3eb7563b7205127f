/*
 * Single-method callback interface whose implementers receive onDismiss with no arguments.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

interface DialogFilterReportListener {
    fun onDismiss()
}
