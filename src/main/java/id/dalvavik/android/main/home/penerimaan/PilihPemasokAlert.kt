package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

/**
 * Builder setup for the blocked supplier-change notice. The OK button has no listener and only
 * dismisses.
 */
internal object PilihPemasokAlert : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder): Unit = builder.run {
        setTitle(R.string.dilarang)
        setMessage(R.string.pada_tukar_barang_pemasok_mengikuti_pelanggan_sebelumnya)
        setCancelable(true)
        setPositiveButton("OK", null)
    }
}
