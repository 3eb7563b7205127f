/*
 * Fills a dialog builder with a notice that this package product is already listed and its
 * component quantities should be entered, plus an OK button that does nothing.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.common.message
import id.dalvavik.android.common.okButton

object ProdukPaketAlert : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {

        with(alert)
        {
            message("Produk paket ini sudah ada di daftar, Silahkan isi qty produk penyusunnya")

            okButton(action = AlertOkAction)
        }
    }

}
