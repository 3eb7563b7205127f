/*
 * Handles the result of an add-on subscription check before a purchase order is made from a
 * receipt rekap. A failure shows an error toast, and a missing or expired subscription opens
 * in-app purchase. On success it checks the KONTRAKPEMBELIAN authority, a non-empty cart, product
 * quantities and the supplier id, then runs PreBackdateCheck. prosesPemesanan shows a
 * non-cancelable name dialog, and its primary button hands the work to the activity's own
 * prosesPemesanan.
 */
package id.dalvavik.android.main.home.penerimaan

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import kotlinx.coroutines.launch

class ValidasiPesananListener(private val activity : BasePenerimaanActivity, private val rekap: PenerimaanRekap) :
    OnCheckStatusAddonListener {

    override fun onFailed() {
        toast(activity, activity.getString(R.string.terjadi_kesalahan))
    }

    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn,activity)
    }

    override fun onExpired(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn,activity)
    }

    override fun onOK(dataAddOn: DataAddOn) {

        if (activity.auth?.hasAuthority("KONTRAKPEMBELIAN") == true) {

            if (rekap.dataproduk.isEmpty()) {
                toast(activity, activity.getString(R.string.keranjang_kosong))
                return
            }

            for (produk: PenerimaanDataProduk in rekap.dataproduk) {
                // Stops at the first product whose jumlah is below jumlahKirim, for example 3
                // against 5. It alerts about that product only.
                if (produk.jumlah < produk.jumlahKirim) {
                    alert(activity, ProdukSudahDiterimaAlert(activity, produk))
                    return
                }
            }

            // An empty idpelanggan or the value "1" stops here and shows PemasokChoiceAlert, which
            // gets this listener so it can carry on later.
            if (rekap.idpelanggan.isEmpty() || rekap.idpelanggan == "1") {
                alert(activity, PemasokChoiceAlert(activity, this))
                return
            }
            // Runs in the activity's lifecycleScope, so the check is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                PreBackdateCheck(rekap, activity, this@ValidasiPesananListener).check()
            }

        } else {
            alert(activity, HakAksesAlert(activity))
        }
    }

    fun prosesPemesanan() {

        val dialogView = View.inflate(activity, R.layout.dialog_with_edittext, null)
        val textTitle = dialogView.findViewById<TextView>(R.id.textTitle)
        textTitle.text =  activity.getString(R.string.pesanan_pembelian)
        val edtForm = dialogView.findViewById<TextInputEditText>(R.id.editText)
        edtForm.hint =  activity.getString(R.string.nama_pesanan)

        val btnProses = dialogView.findViewById<View>(2131363117)
        val btnCancel = dialogView.findViewById<View>(R.id.btnSecondary)
        val btnSimpan = dialogView.findViewById<View>(R.id.btnPrimary)
        // The dialog cannot be dismissed by back or an outside tap, so only the two buttons close
        // it.
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(false)
            .show()

        dialogView.findViewById<TextInputEditText>(R.id.editText).setText(rekap.namakontrak)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Hands the clicked view, both buttons, the form view and the dialog to the activity
        // inside a coroutine. The activity then decides when to close the dialog.
        btnSimpan.setOnClickListener {
            activity.lifecycleScope.launch {
                activity.prosesPemesanan(it, btnCancel, btnProses, rekap, dialogView, dialog)
            }
        }
    }
}
