/*
 * Down-payment screen that pays part of a sale from the selected customer's remaining deposit
 * balance. The customer is requested through the view model when the sale recap changes, and
 * arrives through pelangganLiveData. Both callbacks call updateUi, which draws nothing until both
 * the customer and the recap exist. updateUi subtracts the deposit already applied to this sale
 * and caps the one-tap amount at what is still owed. The custom-amount dialog opens only when a
 * customer is selected.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.MasterPelanggan
import kotlin.math.min

class PembayaranDownPaymentFragment : BasePembayaranFragment(){


    override var layout: Int = R.layout.fragment_pembayaran_dp
    /**
     * One-tap payment amount; stays 0.0 until updateUi has both customer and recap.
     */
    private var nilaiBayarPas = 0.0


    private var masterPelanggan: MasterPelanggan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fixed type for deposit payments; updateUi and the dialog use it to find recap entries
        // already paid from the deposit.
        tipePembayaran = 11
        viewModel.pelangganLiveData.observe(this, Observer {
            masterPelanggan = it
            updateUi()
        })


    }

    override fun onRekapChanged() {
        val rekapUi = rekapUi ?: return
        log(this, "OnRekapChanged nama pelanggan:${rekapUi.namaPelanggan}")
        // Requests the customer only while none is loaded, and never for ids "1" or "0".
        if (masterPelanggan == null && rekapUi.idPelanggan != "1" && rekapUi.idPelanggan != "0") {
            viewModel.loadPelanggan(rekapUi.idPelanggan)
        }
        updateUi()
    }

    private fun updateUi() {
        val masterPelanggan = masterPelanggan ?: return
        val rekapUi = rekapUi ?: return
        // The blocker shows when the deposit is empty, or when cashier type 5 is not paying an
        // order; only the second case replaces its text.
        requireView().findViewById<TextView>(R.id.textViewBlocker).visibility = if (masterPelanggan.sisasaldodp <= 0.0 || (rekapUi.tipeKasir == 5 && !rekapUi.isBayarPesanan)) View.VISIBLE else View.GONE
        if (rekapUi.tipeKasir == 5 && !rekapUi.isBayarPesanan) {
            requireView().findViewById<TextView>(R.id.textViewBlocker).text = getString(R.string.deposit_dp_tidak_bisa_menggunakan_dp)
        }

        // Sums the deposit already applied to this sale, so the same balance is not offered twice.
        var totalBayarPakaiDp = 0.0
        rekapUi.pembayaranList.forEach {
            if (it.jenisPembayaran == tipePembayaran) {
                totalBayarPakaiDp += it.nominal
            }
        }
        // Example: balance 500000, 200000 already applied and 400000 owed gives min(300000,
        // 400000) = 300000. The result can be zero or below once the deposit is used up.
        nilaiBayarPas = min(masterPelanggan.sisasaldodp - totalBayarPakaiDp, rekapUi.sisaBayar)

        requireView().findViewById<TextView>(R.id.textView1).text = nilaiBayarPas.toRupiahString()
        requireView().findViewById<TextView>(R.id.textViewPelanggan).text = masterPelanggan.namapelanggan
        requireView().findViewById<TextView>(R.id.textViewSaldoDp).text = (masterPelanggan.sisasaldodp - totalBayarPakaiDp).toRupiahString()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textView1).setOnClickListener {
            // A non-positive amount, such as an exhausted deposit, shows a toast instead of
            // paying.
            if (nilaiBayarPas > 0.0) {
                bayar(nilaiBayarPas)
            } else {
                toast(this, getString(R.string.tidak_ada_saldo_dp))
            }
        }
        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener {
            dialogNominalBebas()
        }
    }

    override fun dialogNominalBebas() {

        // Only the deposit type gets these checks; every other type uses the base dialog.
        if (tipePembayaran == 11) {
            if (rekapUi == null) {
                toast(this, getString(R.string.terjadi_kesalahan))
                return
            } else if (rekapUi!!.idPelanggan.isEmpty() || rekapUi!!.idPelanggan == "1") {
                alert {
                    setTitle(R.string.dilarang)
                    setMessage(R.string.tidak_ada_pelanggan_yang_dipilih)
                    setPositiveButton("OK", null)
                }
                return
            }

            // Clears any previous payment note before the dialog opens.
            catatanPembayaran = ""

            // The dialog limit is the deposit balance minus the deposit already applied, the same
            // figure shown in textViewSaldoDp. A customer not yet loaded counts as a 0.0 balance.
            // The view model's sisaBayar is passed as well.
            DialogNominalBebas.getInstance(
                    tipePembayaran,
                    (masterPelanggan?.sisasaldodp?: 0.0) - rekapUi!!.pembayaranList.filter { it.jenisPembayaran == tipePembayaran }.fold(0.0) { acc, p -> acc + p.nominal },
                    viewModel.sisaBayar).show(childFragmentManager, "")

        } else {
            super.dialogNominalBebas()
        }
    }


}
