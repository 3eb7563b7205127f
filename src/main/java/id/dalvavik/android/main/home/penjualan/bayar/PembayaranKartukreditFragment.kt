/*
 * Credit card payment screen where every payment path ends in the MDR fee confirmation rather than
 * paying directly. That covers both the full remaining amount and a free amount of type 4. The
 * free-amount result is observed straight from the view model's LiveData, tied to the view
 * lifecycle, and reset to null once it has been used. The remaining amount is shown clamped at
 * zero, with a red minus sign when the grand total is negative.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString

open class PembayaranKartukreditFragment: BasePembayaranFragment() {

    override var layout = R.layout.fragment_pembayaran_kartu_kredit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textView1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener(this)

        viewModel.nominalBebasLivedata.observe(viewLifecycleOwner) {
            it?.let {
                // tipe pembayaran kartu kredit
                if (it.tipe == 4) {
                    dialogKonfirmasiMDRfee(it.nominal)
                    viewModel.nominalBebasLivedata.value = null
                }
            }
        }
    }

    override fun onRekapChanged() {
        rekapUi?.let {
            var sisaBayar = it.sisaBayar
            // The clamp stops a negative amount from being shown. For example, grandTotal -20000
            // with sisaBayar -20000 shows a red "-" followed by the rupiah string of 0.0.
            if (sisaBayar < 0) {
                sisaBayar = 0.0
            }

            // SET TEXTVIEW
            if (it.grandTotal < 0) {
                requireView().findViewById<TextView>(R.id.textView1).setTextColor(colorRed)
                requireView().findViewById<TextView>(R.id.textView1).setText("-")
            } else {
                requireView().findViewById<TextView>(R.id.textView1).setTextColor(colorNormal)
                requireView().findViewById<TextView>(R.id.textView1).text = ""
            }

            requireView().findViewById<TextView>(R.id.textView1).append(sisaBayar.toRupiahString())
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        rekapUi?: return
        val sisaBayar = rekapUi!!.sisaBayar

        when (v.id) {
            R.id.textView1 -> {
                if (sisaBayar < 0) return
                approvalCode = ""
                dialogKonfirmasiMDRfee(sisaBayar)
            }
            R.id.textView4 -> {
                // approvalCode is cleared before the check, so it is reset even when the tap is
                // ignored. A zero remainder is allowed here, unlike on the debit card screen.
                approvalCode = ""
                if (sisaBayar < 0) return
                dialogNominalBebas()
            }
        }
    }
}
