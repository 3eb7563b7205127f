package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import kotlin.Unit

/**
 * A single stateless object configures any builder with a cancellable refusal saying that a
 * customer must be selected, plus an OK button that just closes it.
 */
internal object NoCustomerAlert : ((AlertDialog.Builder) -> Unit) {
        override fun invoke(alert: AlertDialog.Builder) {
            alert.setTitle(R.string.dilarang)
            alert.setCancelable(true)
            alert.setMessage(R.string.pelanggan_harus_dipilih)
            alert.setPositiveButton(android.R.string.ok, null)
        }
    }
