/*
 * Debit card payment screen: tapping the remaining amount pays it, and the other button opens a
 * free-amount dialog. Results of that dialog arrive in onNominalBebasResult. Type 3 goes to the
 * MDR fee confirmation, and other types go up to the base class. The GoPay and OVO subclasses
 * reuse this flow with their own type numbers.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import id.dalvavik.android.R
import java.text.NumberFormat
import kotlin.math.abs

open class PembayaranKartuDebitFragment: BasePembayaranFragment() {
    override var layout: Int = R.layout.fragment_pembayaran_kartu_kredit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.textView1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener(this)
    }

    override fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        if (nominalbebas != null) {
            // tipe pembayaran kartu debit
            if (nominalbebas.tipe == 3) {
                dialogKonfirmasiMDRfee(nominalbebas.nominal)
                // Once type 3 has been handled, the shared LiveData is set back to null.
                viewModel.nominalBebasLivedata.value = null
            } else {
                super.onNominalBebasResult(nominalbebas)
            }
        } else {
            super.onNominalBebasResult(nominalbebas)
        }
    }

    override fun onRekapChanged() {
        rekapUi?.let { rekap ->
            val nominal = NumberFormat.getInstance().format(rekap.sisaBayar)
            requireView().findViewById<TextView>(R.id.textView1).text = nominal
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        rekapUi?: return
        when (v.id) {
            R.id.textView4 -> {
                // Returns when nothing is left to pay. A negative remainder, meaning the customer
                // overpaid, still gets through and opens the dialog.
                if (abs(rekapUi!!.sisaBayar) == 0.0) return
                dialogNominalBebas()
            }
            R.id.textView1 -> {
                if (abs(rekapUi!!.sisaBayar) == 0.0) return
                if (tipePembayaran == 3) {
                    dialogKonfirmasiMDRfee(rekapUi!!.sisaBayar)
                } else {
                    bayar(rekapUi!!.sisaBayar)
                }
            }
        }
    }
}
