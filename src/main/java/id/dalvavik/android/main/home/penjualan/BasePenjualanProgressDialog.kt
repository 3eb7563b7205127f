/*
 * Keeps one progress dialog on the activity. The first call creates it, and later calls show it
 * again only when it is not already visible.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.Util

fun BasePenjualanActivity.showProgressDialog() {
    if (progressDialog == null) {
        progressDialog = Util.showProgressDialog(this, false)
    } else if (progressDialog == null || !progressDialog!!.isShowing) {
        progressDialog?.show()
    }
}
