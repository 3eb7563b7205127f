/*
 * Records payments against the current recap. The fragment watches two LiveData values on the
 * activity-scoped view model. It caches the recap and lets subclasses react through
 * onRekapChanged, and it handles free-nominal results. Every payment ends in bayar, reached either
 * from a free-nominal result or from the MDR fee dialog callback, which must set the note and
 * approval code first. bayar builds a PembayaranEntity from the cached recap, this fragment's
 * payment-type fields and the view model's wallet data, then hands it to tambahPembayaran.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlin.math.abs

abstract class BasePembayaranFragment : BaseFragment(), View.OnClickListener, DialogMdrFee.Companion.Callback {

    protected val viewModel: BayarActivityVM by activityViewModels()
    protected var rekapUi: RekapUi? = null
    protected val cartList: MutableList<CartUi> = mutableListOf()

    var catatanPembayaran: String = ""
    /**
     * Clock time in milliseconds of the last accepted bayar call, used to ignore repeat calls
     * within one second.
     */
    var lastBayar: Long = 0

    protected val colorNormal by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorTextNormal)
    }
    protected val colorRed by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorRedApp)
    }

    var approvalCode: String = ""
    /**
     * Code that picks jenisPembayaran and its label in bayar; it is also passed to both dialogs.
     */
    var tipePembayaran = 1
    var tipePembayaranEwallet = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.rekapLiveData.observe(viewLifecycleOwner) {
            rekapUi = it
            onRekapChanged()
        }
        viewModel.nominalBebasLivedata.observe(viewLifecycleOwner) {
            onNominalBebasResult(it)
        }
    }

    open fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        nominalbebas?.let {
            debug(javaClass, "Nominal bebas. tipe: ${nominalbebas.tipe}")
            catatanPembayaran = nominalbebas.catatan
            when(nominalbebas.tipe) {
                // For these types nothing is paid and the LiveData value is left in place, so an
                // overriding subclass can handle them.
                4, 3, 9, 6 -> {
                }
                else -> {
                    bayar(nominalbebas.nominal)
                    // Clearing the value keeps the same result from being delivered again when the
                    // observer re-attaches.
                    viewModel.nominalBebasLivedata.value = null
                }
            }

        }
    }

    fun bayar(nilai: Double, biayaCharge: Double = 0.0, masterMdr: MasterMdr? = null,
              idTipeWallet: String = "", noRef: String = "",
              catatanDompet: String ="", idPembayaranWallet: String ="" ) {
        // double click guard
        if (System.currentTimeMillis() - lastBayar < 1000) {
            return
        }
        // The stamp is set before the recap check, so even a call that records nothing blocks the
        // next second.
        lastBayar = System.currentTimeMillis()

        log(this, "Bayar:$nilai")
        // With no recap cached yet, no payment is recorded.
        rekapUi?.let {
            val e = PembayaranEntity().also { bayar ->
                bayar.idRekap = it.id
                // The id comes from the clock; the one-second guard keeps two calls from this
                // fragment from sharing a millisecond.
                bayar.id = System.currentTimeMillis()
                bayar.waktu = Util.getCurrentDateString()
                bayar.nominal = nilai + biayaCharge
                // A negative grand total forces the stored amount negative, for example nilai
                // 10000 plus charge 500 gives -10500.
                if (it.grandTotal < 0) {
                    bayar.nominal = abs(bayar.nominal) * -1
                }
                bayar.catatan = catatanPembayaran
                bayar.biayacharge = biayaCharge
                bayar.apprcode = approvalCode
                bayar.jenisPembayaran = tipePembayaran
                // Any code not listed is labelled "Lain-lain".
                bayar.namaJenisPembayaran = when (tipePembayaran) {
                    1 -> "Tunai"
                    3 -> "Kartu debit"
                    4 -> "Kartu kredit"
                    5 -> "Transfer"
                    10 -> "Giro/cek"
                    6 -> "Autopilot pay"
                    8 -> "Promo poin"
                    13 -> "Cashlez"
                    14 -> "Go-pay"
                    15 -> "Ovo"
                    16 -> "LinkAja!"
                    24 -> "ShopeePay"
                    21 -> "QRIS"
                    20 -> "Dana"
                    9 -> "Piutang"
                    11 -> "DP/uang muka"
                    2 -> "Voucher tunai"
                    7 -> "Pembulatan"
                    else -> "Lain-lain"
                }

                // MDR fields are set only when a master is given; otherwise the entity keeps its
                // defaults.
                masterMdr?.let { mdr ->
                    bayar.idmdr = mdr.IDMDR.toInt()
                    bayar.persentasecharge = mdr.PERSENTASE.toDoubleOrZero()
                    bayar.nominalcharge = mdr.NOMINAL
                }
                // The wallet payment id and phone number are read from the view model.
                bayar.idpembayaranwallet = viewModel.idPembayaranWallet
                bayar.noref = noRef
                bayar.catatandompet = catatanDompet
                bayar.nohp = viewModel.nomorHp
                bayar.idtipepembayaranwallet = idTipeWallet
            }
            viewModel.tambahPembayaran(e)
        }
    }

    abstract fun onRekapChanged()

    protected open fun dialogNominalBebas() {
        val nomorHp = viewModel.nomorHp
        catatanPembayaran = ""
        // The note is reset first, and the dialog opens with the remaining amount sisaBayar.
        DialogNominalBebas.getInstance(tipePembayaran, initialValue = viewModel.sisaBayar).show(childFragmentManager, "")

    }

    protected fun dialogKonfirmasiMDRfee(bayar: Double, eWallet: EWallet? = null) {
        // Falls back to cashier type 4 when no recap is cached.
        DialogMdrFee.getInstance(bayar, rekapUi?.tipeKasir ?: 4, tipePembayaran).run {
            callback = this@BasePembayaranFragment
            this.eWallet = eWallet
            show(this@BasePembayaranFragment.childFragmentManager, "")
        }
    }

    protected fun dialogCatatanPembayaran() {
    }

    /**
     * Counts up from zero in steps of pecahan until reaching total, for example pecahan 5000 and
     * total 12000 gives 15000; a total of zero or less returns 0.
     */
    protected fun getKelipatan(pecahan: Double, total: Double): Double {
        var kelipatan = 0.0

        while (kelipatan < total) {
            kelipatan += pecahan
        }

        return kelipatan
    }

    override fun onMdrFeeResult(
        masterMdr: MasterMdr?,
        nominalBayar: Double,
        totalMdrFee: Double,
        apprCode: String,
        catatanPembayaran: String
    ) {
        // Set before paying because bayar reads these fields.
        this.catatanPembayaran = catatanPembayaran
        this.approvalCode = apprCode
        // No wallet arguments are passed, so those fields stay empty strings.
        bayar(nominalBayar, totalMdrFee, masterMdr)

    }


    override fun onClick(v: View) {

    }
}
