/*
 * Dismisses the activity's progress dialog, or does nothing when none is set.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

suspend fun dismissProgressDialog(activity: InputDeliveryOrderActivity) {
    activity.progressDialog?.dismiss()
}
