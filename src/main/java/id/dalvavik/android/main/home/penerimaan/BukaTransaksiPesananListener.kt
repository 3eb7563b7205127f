/*
 * Reacts to the result of an add-on status check before opening the purchase-order screen. A
 * failed check shows an error toast, a never-subscribed or expired add-on goes to
 * openInAppPurchase in the same way, and only onOK goes on to check access. The isCopyTransaksi
 * flag given at construction skips the KONTRAKPEMBELIAN authority check and is passed on to
 * PesananKePemasokActivity as the action_copy_transaksi extra.
 */
package id.dalvavik.android.main.home.penerimaan

import android.content.Intent

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.main.home.pesanankepemasok.PesananKePemasokActivity

internal class BukaTransaksiPesananListener(
        private val activity: BasePenerimaanActivity,
        private val isCopyTransaksi: Boolean
) : OnCheckStatusAddonListener {
    override fun onFailed() {
        // memunculkan pesan bahwa ada kesalahan
        activity.toast(activity.getString(R.string.terjadi_kesalahan))
    }

    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    override fun onExpired(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    override fun onOK(dataAddOn: DataAddOn) {
        // A null auth makes this comparison false, so outside copy mode a user with no auth object
        // gets the refusal dialog rather than the screen.
        if (activity.auth?.hasAuthority("KONTRAKPEMBELIAN") == true
                || isCopyTransaksi) {
            //OK mempunyai hak akses buka transaksi pesanan
            val intent = Intent(activity, PesananKePemasokActivity::class.java)
            if (isCopyTransaksi) intent.putExtra("action_copy_transaksi", true)
            activity.startActivity(intent)
        } else {
            activity.alert {
                this.setTitle(R.string.dilarang)
                this.setMessage(activity.getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "PESANAN PEMBELIAN"))
                this.setCancelable(true)
            }
        }
    }

}
