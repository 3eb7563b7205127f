/*
 * Base class for the payment screens in the penggantiretur flow. Subclasses supply a layout and
 * the button handling, and this class turns an amount into a PembayaranEntity and hands it to the
 * activity-scoped PenggantiReturVM. An amount reaches bayar either directly from a subclass or
 * from the free-amount dialog, whose result arrives once through nominalBebasLiveData.
 * tipePembayaran sets both the stored payment code and its display name, and catatan carries the
 * dialog's note into the entity.
 */
package id.dalvavik.android.main.home.returpenjualan.penggantiretur

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.main.BaseFragment

abstract class BaseBayarFragment : BaseFragment(), View.OnClickListener{

    protected lateinit var viewModel: PenggantiReturVM

    var tipePembayaran = 1
    var catatan = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the host activity, so this fragment shares one instance with
        // anything else fetching it from the same activity. It must be assigned before
        // observeViewModel runs.
        viewModel = ViewModelProviders.of(requireActivity()).get(PenggantiReturVM::class.java)
        observeViewModel()
    }

    protected open fun observeViewModel() {
        viewModel.nominalBebasLiveData.observe(this, Observer {
            if (it != null) {
                catatan = it.catatan
                bayar(it.nominal)
                // Clearing the value after use stops a re-registered observer from receiving the
                // same amount again and recording a second payment.
                viewModel.nominalBebasLiveData.value = null
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button_nominal_pas)?.setOnClickListener(this)
        view.findViewById<View>(R.id.button_nominal_bebas)?.setOnClickListener(this)
    }

    protected fun bayar(bayar: Double?) {
        // A null amount records nothing.
        if (bayar != null) {
            val pembayaranEntity = PembayaranEntity()
            pembayaranEntity.namaJenisPembayaran = getNamaJenisPembayaran()
            pembayaranEntity.waktu = Util.getCurrentDateString()
            // The id is the current time in milliseconds.
            pembayaranEntity.id = System.currentTimeMillis()
            pembayaranEntity.jenisPembayaran = tipePembayaran
            pembayaranEntity.nominal = bayar
            pembayaranEntity.catatan = catatan
            viewModel.bayar(pembayaranEntity)
        }
    }

    fun getNamaJenisPembayaran(): String {
        // Codes with no case, such as 12, fall through to Lain-lain.
        return when(tipePembayaran) {
            1 -> "Tunai"
            2 -> "Voucher tunai"
            3 -> "Kartu debit"
            4 -> "Kartu kredit"
            5 -> "Transfer"
            6 -> "Autopilot pay"
            7 -> "Pembulatan"
            8 -> "Promo poin"
            9 -> "Piutang"
            10 -> "Giro/cek"
            11 -> "DP/uang muka"
            13 -> "Cashlez"
            14 -> "Go-pay"
            15 -> "Ovo"
            16 -> "LinkAja!"
            else -> "Lain-lain"
        }
    }

    fun dialogNominalBebas() {
        // The note is cleared before each dialog, so a note left from an earlier dialog result
        // does not stay attached to later payments that skip the dialog.
        catatan = ""
        val dialog = NominalBebasDialog.getInstance(tipePembayaran)
        dialog.show(childFragmentManager, "")
    }

    // Steps up in units of pecahan until total is reached or passed
    protected fun getKelipatan(pecahan: Double, total: Double): Double {
        // Example: pecahan 5000 and total 12000 step through 5000, 10000 and 15000, then return
        // 15000. A total of zero or less skips the loop and returns 0.0.
        var kelipatan = 0.0
        var pecahanIterasi = 0.0
        while(pecahanIterasi < total) {
            pecahanIterasi += pecahan
            kelipatan = pecahanIterasi
        }

        return kelipatan
    }
}
