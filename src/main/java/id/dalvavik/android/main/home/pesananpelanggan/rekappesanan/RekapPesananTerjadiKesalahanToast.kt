/*
 * Shows the terjadi_kesalahan string resource as a toast from the order-recap fragment.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.R
import id.dalvavik.android.common.toast

suspend fun RekapPesananFragment.showTerjadiKesalahanToast() {
    toast(getString(R.string.terjadi_kesalahan))
}
