/*
 * Shows a cancellable alert saying the sales date may not be later than today.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert

fun showFutureDateAlert(activity: BasePenjualanActivity) {
    activity.alert {
        setCancelable(true)
        setTitle(R.string.dilarang)
        setMessage("Tanggal penjualan tidak boleh maju lebih dari hari ini")
        // A null listener means pressing OK only closes the dialog.
        setPositiveButton("OK", null)
    }
}
