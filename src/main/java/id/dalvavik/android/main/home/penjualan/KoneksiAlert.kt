/*
 * Shows a cancelable alert telling the user this action needs an internet connection.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert

internal fun BasePenjualanActivity.tampilkanAlertKoneksi() {
    alert {
        setCancelable(true)
        setMessage(R.string.tindakan_ini_butuh_koneksi_internet)
    }
}
