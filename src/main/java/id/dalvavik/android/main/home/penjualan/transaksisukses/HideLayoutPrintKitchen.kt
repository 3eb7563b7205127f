/*
 * Hides the kitchen-print section of the TransaksiSuksesActivity screen by passing its
 * LinearLayout to gone().
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import android.widget.LinearLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.gone

suspend fun TransaksiSuksesActivity.hideLayoutPrintKitchen() {
    val layoutPrintKitchen = findViewById<LinearLayout>(R.id.layoutPrintKitchen)
    layoutPrintKitchen.gone()
}
