/*
 * Runs the piutang payment screen. On each recap change it colours the amount button, loads the
 * customer and recomputes the button amount. The customer observer fills the name, limit, tempo
 * and saldo rows and also recomputes, because the recap and the customer can arrive in either
 * order. Both the free-amount result and button clicks are capped by the customer's remaining
 * limit. A separate observer shows or hides the progress overlay from the piutang load state.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.ViewState
import kotlinx.android.synthetic.main.fragment_pembayaran_piutang.*

open class PembayaranPiutangFragment : PembayaranKartuDebitFragment() {

    override var layout: Int = R.layout.fragment_pembayaran_piutang

    // Text turns red when sisaBayar is negative. setNominalTombol is called both here and in the
    // customer observer because it does nothing until rekapUi and the customer are both present.
    override fun onRekapChanged() {
        rekapUi?.let {
            textView1?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (it.sisaBayar < 0) R.color.colorRedApp else R.color.colorTextNormal
                )
            )
            viewModel.loadPelanggan(it.idPelanggan)
            setNominalTombol()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This observer is bound to the fragment lifecycle, not the view's. For a null customer
        // both elvis fallbacks give 0, so the limit and tempo groups hide and the name and saldo
        // text become empty.
        viewModel.pelangganLiveData.observe(this) {
            tvPelangganValue.text = it?.namapelanggan
            if (it?.limitpiutang ?: 0.0 > 0.0) {
                tvLimitPiutangValue.text = it?.limitpiutang?.toRupiahString()
                grupViewLimitPiutang.show()
            } else {
                grupViewLimitPiutang.gone()
            }
            if (it?.tempopiutang ?: 0 > 0) {
                grupViewTempoPiutang.show()
                tvtempoPiutangValue.text = it?.tempopiutang.toString()
            } else {
                grupViewTempoPiutang.gone()
            }
            tvSaldoPiutangValue.text = it?.sisapiutang?.toRupiahString()
            setNominalTombol()
        }

        viewModel.nominalBebasLivedata.observe(this) { bebas ->
            debug(javaClass, "Nominal bebas tipe: ${bebas?.tipe}")
            // tipe 9 is the piutang payment type
            if (bebas != null && bebas.tipe == 9) {
                rekapUi?.let { rekap ->
                    (viewModel.pelangganLiveData.value as MasterPelanggan?)?.let { mp ->
                        var maxNominalPiutang = mp.limitpiutang - mp.sisapiutang
                        maxNominalPiutang = if (maxNominalPiutang < 0) 0.0 else maxNominalPiutang
                        val maxBayar = Math.min(rekap.sisaBayar, maxNominalPiutang)
                        if (mp.limitpiutang > 0 && maxBayar < bebas.nominal) {
                            alert {
                                setTitle(R.string.dilarang)
                                setMessage(
                                    getString(
                                        R.string.hanya_s_yang_diperbolehkan, maxBayar.toRupiahString()
                                    )
                                )
                                setPositiveButton("OK", null)
                            }
                            // Returns before the value is cleared, so nominalBebasLivedata still
                            // holds the rejected amount.
                            return@observe
                        }

                        bayar(bebas.nominal)
                        // Cleared after paying so the same amount is not paid again when LiveData
                        // redelivers its last value to an observer.
                        viewModel.nominalBebasLivedata.value = null
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // consumes clicks so the views behind the progress overlay don't receive them
        viewProgress.setOnClickListener {  }

        // A Failed state or an unsuccessful Success keeps the overlay visible with its message and
        // hides the dots. The empty click listener therefore keeps the form blocked until a
        // successful load or a null state.
        viewModel.dataPiutangPelangganLiveData.observe(viewLifecycleOwner) { viewState ->
            when {
                viewState == null -> viewProgress.gone()
                viewState is ViewState.Loading -> {
                    viewProgress.show()
                    loadingDot.show()
                }
                viewState is ViewState.Failed -> {
                    viewProgress.show()
                    loadingDot.gone()
                    tvProgress.text = viewState.message
                }
                viewState is ViewState.Success && !viewState.data.success -> {
                    viewProgress.show()
                    loadingDot.gone()
                    tvProgress.text = viewState.data.message
                }
                viewState is ViewState.Success && viewState.data.success -> {
                    viewProgress.gone()
                }
            }
        }

    }

    // Uses the same cap as onClick, so the button shows what a tap would pay.
    private fun setNominalTombol() {
        rekapUi?.let { rekap ->
            (viewModel.pelangganLiveData.value as MasterPelanggan?)?.let { mp ->
                if(mp.limitpiutang > 0.0) {
                    // If sisapiutang exceeds the limit, the difference is negative and is clamped
                    // to zero, so the button shows zero.
                    var sisaLimit = mp.limitpiutang - mp.sisapiutang
                    sisaLimit = if (sisaLimit < 0) 0.0 else sisaLimit
                    val maxBayar = Math.min(rekap.sisaBayar, sisaLimit)
                    textView1.text = maxBayar.toRupiahString()
                } else {
                    textView1.text = rekap.sisaBayar.toRupiahString()
                }
            }
        }

    }

    // maxBayarPiutang is sisaBayar when the limit is 0 or less, and otherwise the smaller of
    // sisaBayar and the clamped remaining limit. When it is zero, clicks are ignored. Only one
    // entry with jenisPembayaran 9 is allowed per transaction. textView1 pays the capped amount
    // directly, and textView5 opens the free-amount dialog instead.
    override fun onClick(v: View) {
        rekapUi?.let { rekap ->
            (viewModel.pelangganLiveData.value as MasterPelanggan?)?.let { mp ->
                var sisaLimit = mp.limitpiutang - mp.sisapiutang
                sisaLimit = if(sisaLimit < 0.0) 0.0 else sisaLimit
                val maxBayarPiutang = if(mp.limitpiutang > 0.0) Math.min(rekap.sisaBayar, sisaLimit) else rekap.sisaBayar
                if(Math.abs(maxBayarPiutang) > 0) {
                    if(rekap.pembayaranList.any { it.jenisPembayaran == 9 }) {
                        alert{
                            setTitle(R.string.dilarang)
                            setMessage(R.string.pembayaran_piutang_hanya_boleh_satu_kali_dalam_satu_transaksi)
                            setPositiveButton("OK", null)
                        }
                        return
                    }
                    when (v.id) {
                        R.id.textView1 -> {
                            bayar(maxBayarPiutang)
                        }
                        R.id.textView5 -> {
                            dialogNominalBebas()
                        }
                    }
                }
            }
        }
    }

}
