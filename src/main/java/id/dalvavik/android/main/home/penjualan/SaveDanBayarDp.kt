/*
 * Sets tipeKasir to 5 and saves it, then launches BayarActivity with request code 111. It
 * dismisses the dialog on the main thread, and the dismiss still happens when activity is null.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent

import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveDanBayarDp(rekapUi: RekapUi, dialog: KonfirmasiPesananDialog) {
    rekapUi.tipeKasir = 5
    rekapUi.update()
    dialog.activity?.startActivityForResult(
        Intent(dialog.requireContext(), BayarActivity::class.java),
        111
    )
    withContext(Dispatchers.Main) {
        dialog.dismiss()
    }
}
