/*
 * Card-payment screen variant that adds an MDR-fee confirmation when payment type 13 is active.
 * This applies to both the full remaining amount and a custom amount from the free-nominal dialog.
 * Any other type, or a null result, falls through to the parent behaviour.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.View
import id.dalvavik.android.R
import kotlin.math.abs

class PembayaranCashlezFragment : PembayaranKartuDebitFragment() {
    override fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        if (nominalbebas != null) {
            if (nominalbebas.tipe == 13) {
                dialogKonfirmasiMDRfee(nominalbebas.nominal)
                // Resetting the LiveData to null marks this result as consumed, so it is handled
                // only once.
                viewModel.nominalBebasLivedata.value = null
            } else {
                super.onNominalBebasResult(nominalbebas)
            }
        } else {
            super.onNominalBebasResult(nominalbebas)
        }
    }

    override fun onClick(v: View) {

        val rekapUi = rekapUi?:return
        when(v.id){
            R.id.textView1->{
                // With nothing left to pay, the button does nothing.
                if(abs(rekapUi.sisaBayar)==0.0) return

                if(tipePembayaran==13){
                    dialogKonfirmasiMDRfee(rekapUi.sisaBayar)
                }else{
                    bayar(rekapUi.sisaBayar)
                }
            }
            R.id.textView4->{
                // The same guard applies here, so the custom-amount dialog never opens on a
                // settled bill.
                if(abs(rekapUi.sisaBayar)==0.0) return

                dialogNominalBebas()
            }
        }
    }

}
