/*
 * Shows a single toast from a string resource and, unlike the error helpers, logs nothing.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.R
import id.dalvavik.android.common.toast

suspend fun  RekapPesananFragment.showNoProductSelected(){
  toast(getString(R.string.tidak_ada_produk_yang_dipilih))
}
