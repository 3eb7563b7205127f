package id.dalvavik.android.main.home.penjualan.ongkir

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

object SaveAndFinishNamaKosong: (AlertDialog.Builder) -> Unit{
    override fun invoke(alert: AlertDialog.Builder) {
        alert.setTitle(R.string.dilarang)
        alert.setMessage(R.string.nama_penerima_harus_diisi)
        alert.setPositiveButton(android.R.string.ok, null)
        // Cancelable, so the back key also dismisses it with no listener firing.
        alert.setCancelable(true)
    }
}
