/*
 * Reports a null Pesanan detail by showing the generic error toast, then logging the cause through
 * the given scope.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast
import kotlinx.coroutines.CoroutineScope

suspend fun  RekapPesananFragment.showPesananDetailError(scope: CoroutineScope){
  toast(getString(R.string.terjadi_kesalahan))
  scope.log("Pesanan detail is null")
}
