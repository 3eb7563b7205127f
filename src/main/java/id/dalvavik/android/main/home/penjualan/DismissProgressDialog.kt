/*
 * Hides the activity's progress dialog if one exists, otherwise does nothing.
 */
package id.dalvavik.android.main.home.penjualan

fun dismissProgressDialog(activity: BasePenjualanActivity) {
    activity.progressDialog?.dismiss()
}
