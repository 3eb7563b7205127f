/*
 * Shows a tip on this view with the activity's R.string.dilarang text.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.view.View

import id.dalvavik.android.R
import id.dalvavik.android.common.showTips

private fun View.showDilarangTips(activity: PenjualanLandActivity) {
    val message = activity.getString(R.string.dilarang)
    this.showTips(message)
}
