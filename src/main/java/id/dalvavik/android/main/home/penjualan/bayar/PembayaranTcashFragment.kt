/*
 * Handles type 16 payments. A full-remaining or free amount goes through dialogKonfirmasiMDRfee
 * instead of being paid directly, and other cases fall back to PembayaranKartuDebitFragment.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.View

import id.dalvavik.android.R

class PembayaranTcashFragment : PembayaranKartuDebitFragment()  {

    /**
     * A null result or a type other than 16 goes to the parent. Type 16 clears
     * nominalBebasLivedata after opening the dialog so the amount is not handled again.
     */
    override fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        nominalbebas?.let {
            if (nominalbebas.tipe == 16) {
                dialogKonfirmasiMDRfee(nominalbebas.nominal)
                viewModel.nominalBebasLivedata.value = null
            } else {
                super.onNominalBebasResult(nominalbebas)
            }
        } ?: super.onNominalBebasResult(nominalbebas)
    }

    /**
     * Both buttons ignore clicks while sisaBayar is zero. A negative sisaBayar still passes
     * because of the abs check.
     */
    override fun onClick(v: View) {
        rekapUi?.let { rekap ->
            when (v.id) {
                R.id.textView1 -> {
                    if (Math.abs(rekap.sisaBayar) == 0.0) return
                    if (tipePembayaran == 16) dialogKonfirmasiMDRfee(rekap.sisaBayar)
                    else bayar(rekap.sisaBayar)
                }
                R.id.textView5 -> {
                    if (Math.abs(rekap.sisaBayar) == 0.0) return
                    dialogNominalBebas()
                }
            }
        }
    }

}
