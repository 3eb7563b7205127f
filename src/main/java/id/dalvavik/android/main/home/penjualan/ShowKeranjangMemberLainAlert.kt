/*
 * Builds its dialog through the alert helper with the activity's string resources; the dialog
 * changes no cart state.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert

/**
 * Informational only; OK with a null listener just closes the dialog.
 */
fun showKeranjangMemberLainAlert(activity: BasePenjualanActivity) {
    activity.alert {
        setTitle(R.string.informasi)
        setMessage(activity.getString(R.string.keranjang_sudah_ada_member_lain_mohon_kosongkan))
        setPositiveButton(android.R.string.ok, null)
    }
}
