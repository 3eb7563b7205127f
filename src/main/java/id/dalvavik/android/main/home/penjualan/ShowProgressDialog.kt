/*
 * Creates the activity's progress dialog through Util on first call and keeps it there. Later
 * calls reshow it only when it is hidden.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.Util

fun showProgressDialog(activity: BasePenjualanActivity) {
    if (activity.progressDialog == null) {
        activity.progressDialog = Util.showProgressDialog(activity, false)
    } else if (activity.progressDialog?.isShowing == false) {
        activity.progressDialog?.show()
    }
}
