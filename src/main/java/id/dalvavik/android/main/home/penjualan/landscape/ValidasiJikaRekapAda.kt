/*
 * With a rekap present, shows the button and runs validasiPenjualan; otherwise nothing changes.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.view.View

private fun PenjualanLandActivity.validasiJikaRekapAda(btn: View) {
    if (this.rekapUi != null) {
        btn.visibility = View.VISIBLE
        validasiPenjualan()
    }
}
