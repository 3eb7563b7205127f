/*
 * Blocks the action with a cancelable alert saying a customer must be chosen first.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert

internal fun BasePenjualanActivity.tampilkanPelangganHarusDipilih() {
    alert {
        setTitle(R.string.dilarang)
        setCancelable(true)
        setMessage(R.string.pelanggan_harus_dipilih)
        // A null listener means OK only closes the dialog.
        setPositiveButton(android.R.string.ok, null)
    }
}
