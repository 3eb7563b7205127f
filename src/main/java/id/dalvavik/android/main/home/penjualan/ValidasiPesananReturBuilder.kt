/*
 * A stateless configuration for the refusal shown when a return sale cannot be processed into an
 * order. It sets only the title, message and cancelability, and adds no buttons.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

object ValidasiPesananReturBuilder: (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setCancelable(true)
        builder.setTitle(R.string.dilarang)
        builder.setMessage(R.string.penjualan_retur_tidak_bisa_diproses_ke_pemesanan)
    }
}
