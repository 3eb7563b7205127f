/*
 * Reuses the debit card payment screen for OVO, which is recognised as payment type 15 where the
 * parent checks 3. Free-amount results of type 15 and taps on the remaining amount go to the MDR
 * fee confirmation. Other types fall through to the debit card handling and then the base
 * handling.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.View
import id.dalvavik.android.R
import kotlin.math.abs

class PembayaranOvoFragment: PembayaranKartuDebitFragment() {

    override fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        if (nominalbebas != null) {
            // tipe pembayaran OVO
            if (nominalbebas.tipe == 15) {
                dialogKonfirmasiMDRfee(nominalbebas.nominal)
                viewModel.nominalBebasLivedata.value = null
            } else {
                super.onNominalBebasResult(nominalbebas)
            }
        } else {
            super.onNominalBebasResult(nominalbebas)
        }
    }

    /**
     * Does not call super.onClick, so neither the debit card handler nor the base handler runs for
     * taps on this screen.
     */
    override fun onClick(v: View) {
        rekapUi?: return
        when (v.id) {
            R.id.textView4 -> {
                if (abs(rekapUi!!.sisaBayar) == 0.0) return
                dialogNominalBebas()
            }
            R.id.textView1 -> {
                if (abs(rekapUi!!.sisaBayar) == 0.0) return
                if (tipePembayaran == 15) {
                    dialogKonfirmasiMDRfee(rekapUi!!.sisaBayar)
                } else {
                    bayar(rekapUi!!.sisaBayar)
                }
            }
        }
    }
}
