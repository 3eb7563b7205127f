/*
 * Shows a confirmation dialog whose message is read from the Ref when it is built. Only the
 * positive button calls doEditPesanan(true), while the cancel button just closes it.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import kotlin.jvm.internal.Ref

suspend fun RekapPesananFragment.showConfirmationAlert(message: Ref.ObjectRef<String>){
  alert {
    setCancelable(true)
    setTitle(R.string.konfirmasi)
    setMessage(message.element)
    setNegativeButton(R.string.batal, null)
    setPositiveButton(R.string.kirim){ _, _ ->
      doEditPesanan(true)
    }
  }
}
