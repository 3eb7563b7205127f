/*
 * Configures a warning that the shipping-cost calculation has changed. It offers a reset action
 * that opens OngkirActivity for the recap held here, and no negative button is set.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

class ValidasiPesananOngkirBuilder(
    private val activity: BasePenjualanActivity,
    private val rekap: RekapUi,
): (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.perhatian)
        builder.setMessage(R.string.msg_perhitungan_ongkir_berubah)
        // Opens the shipping-cost screen so the cost can be set again for this recap
        builder.setPositiveButton(R.string.atur_ulang) { _, _ ->
            val intent = Intent(activity, OngkirActivity::class.java)
            // The extra key "idRekap" has to match the key that OngkirActivity reads, or the recap
            // id will not reach it.
            intent.putExtra("idRekap", rekap.id)
            activity.startActivity(intent)
        }
    }
}
