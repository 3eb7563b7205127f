/*
 * Cash-payment screen that turns the current recap into three quick-pay buttons (the exact
 * remaining amount and two larger suggestions), plus a free-amount button and a finish button.
 * Each recap change calls updateView. That rebuilds the button texts, colours and visibility, and
 * stores the amounts in pilihanNominal. onClick later reads pilihanNominal, so a click pays
 * whatever the most recent refresh computed. Nothing is drawn or paid while rekapUi is null.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import id.dalvavik.android.R
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import java.text.NumberFormat
import kotlin.math.absoluteValue

class PembayaranTunaiFragment : BasePembayaranFragment() {
    override var layout = R.layout.fragment_pembayaran_tunai

    /**
     * Slot 0 holds the exact remainder and slots 1 and 2 the two suggestions; onClick pays from
     * slots 1 and 2.
     */
    private val pilihanNominal = mutableListOf(0.toDouble(), 0.toDouble(), 0.toDouble())
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textView1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView3).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSelesai).setOnClickListener(this)
    }

    override fun onRekapChanged() {
        updateView()
    }

    private fun updateView() {
        rekapUi?.let { rekap ->
            rekap.cartUiList.clear()
            rekap.cartUiList.addAll(cartList)

            val grandTotal = rekap.grandTotal
            val sisa = rekap.sisaBayar

            // A negative grand total shows the buttons in red with a "-" prefix, and the amounts
            // appended after it are unsigned.
            if (grandTotal < 0) {
                requireView().findViewById<TextView>(R.id.textView1).setTextColor(colorRed)
                requireView().findViewById<TextView>(R.id.textView2).setTextColor(colorRed)
                requireView().findViewById<TextView>(R.id.textView3).setTextColor(colorRed)

                requireView().findViewById<TextView>(R.id.textView1).text = "-"
                requireView().findViewById<TextView>(R.id.textView2).text = "-"
                requireView().findViewById<TextView>(R.id.textView3).text = "-"
            } else {
                requireView().findViewById<TextView>(R.id.textView1)
                    .setTextColor(colorNormal)
                requireView().findViewById<TextView>(R.id.textView2)
                    .setTextColor(colorNormal)
                requireView().findViewById<TextView>(R.id.textView3)
                    .setTextColor(colorNormal)

                // The texts are reset before anything is appended, so repeated refreshes do not
                // pile amounts onto the old text.
                requireView().findViewById<TextView>(R.id.textView1).text = ""
                requireView().findViewById<TextView>(R.id.textView2).text = ""
                requireView().findViewById<TextView>(R.id.textView3).text = ""
            }

            // Both suggestion buttons go through show() first, because an earlier refresh may have
            // made them INVISIBLE and the checks below decide afresh.
            requireView().findViewById<TextView>(R.id.textView2).show()
            requireView().findViewById<TextView>(R.id.textView3).show()

            // The absolute value is used because the sign, when there is one, already comes from
            // the "-" prefix.
            requireView().findViewById<TextView>(R.id.textView1).append(
                NumberFormat.getNumberInstance().format(sisa.absoluteValue)
            )

            // Suggested cash amounts: the exact remainder and two rounded-up multiples
            pilihanNominal[0] = sisa

            pilihanNominal[1] = getKelipatan(5000.toDouble(), sisa)

            pilihanNominal[2] = getKelipatan(50000.toDouble(), sisa)

            if (sisa == 0.toDouble()) {
                requireView().findViewById<TextView>(R.id.textView2).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.textView3).visibility = View.INVISIBLE
            } else {

                // If the 5000 step gives the exact remainder, both suggestions move up to the
                // 50000 and 100000 steps.
                if (pilihanNominal[0] == pilihanNominal[1]) {
                    var v = getKelipatan(50000.toDouble(), sisa)
                    pilihanNominal[1] = v

                    v = getKelipatan(100000.toDouble(), sisa)
                    pilihanNominal[2] = v

                    // If the 50000 step still equals the remainder, slot 1 also takes the 100000
                    // value, which equals slot 2, so the check below hides the third button.
                    if (pilihanNominal[0] == pilihanNominal[1]) {
                        v = getKelipatan(100000.toDouble(), sisa)
                        pilihanNominal[1] = v
                    }
                } else if (pilihanNominal[1] == pilihanNominal[2]) {
                    val v = getKelipatan(100000.toDouble(), sisa)
                    pilihanNominal[2] = v
                }
            }


            // Duplicate suggestions are hidden rather than shown twice.
            if (pilihanNominal[2] == pilihanNominal[1]) {
                requireView().findViewById<TextView>(R.id.textView3).visibility = View.INVISIBLE
            }

            if (pilihanNominal[1] == pilihanNominal[0]) {
                requireView().findViewById<TextView>(R.id.textView2).visibility = View.INVISIBLE
            }

            // Suggestions get amount text only for a positive remainder; otherwise the buttons
            // keep just their prefix.
            val p1 = if (sisa > 0) NumberFormat.getNumberInstance()
                .format(pilihanNominal[1]) else ""
            val p2 = if (sisa > 0) NumberFormat.getNumberInstance()
                .format(pilihanNominal[2]) else ""

            requireView().findViewById<TextView>(R.id.textView2).append(p1)
            requireView().findViewById<TextView>(R.id.textView3).append(p2)




            // The finish button appears only when the view model reports nothing left to pay and
            // at least one payment is recorded.
            if (viewModel.sisaBayar == 0.toDouble()) {
                if (rekap.pembayaranList.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvSelesai).show()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // The payment note is cleared on every click, before any action runs.
        catatanPembayaran = ""
        rekapUi?.let {
            when (v.id) {
                R.id.textView1 -> {
                    // The exact-amount button pays the remainder straight from the current recap,
                    // not from pilihanNominal[0].
                    bayar(it.sisaBayar)
                }
                R.id.textView2 -> {
                    // Suggestion buttons pay only when the grand total is positive; a null recap
                    // counts as zero here.
                    if ((rekapUi?.grandTotal ?: 0.toDouble()) > 0.toDouble()) {
                        bayar(pilihanNominal[1])
                    }
                }
                R.id.textView3 -> {
                    if ((rekapUi?.grandTotal ?: 0.toDouble()) > 0.toDouble()) {
                        bayar(pilihanNominal[2])
                    }
                }
                R.id.textView4 -> {
                    dialogNominalBebas()
                }
                R.id.tvSelesai -> { viewModel.selesaikanPembayaran(it)}
            }
        }
    }
}
