/*
 * Shows a dialog that cannot be cancelled, where the user confirms a PenerimaanRekap summary,
 * picks cash, debt or consignment saving, and then posts it through the view model. The layout is
 * inflated in onCreate and handed to onCreateDialog, so rootLayout must exist before the dialog is
 * built. Two LiveData observers drive the UI: the summary decides which payment options appear and
 * which alerts open, while the outlet detail can lock the payment choice. validasiKonsinyasi
 * checks the consignment percentage with the server and then calls postPenerimaanRekap. That
 * method fills in the summary's fields, posts it, and restores the dialog after two seconds.
 */
package id.dalvavik.android.main.home.penerimaan

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValidasiPenerimaanDialogFragment : DialogFragment() {

    companion object {
        /**
         * Stores the summary as its toString() text under the "rekap" key, so the argument holds
         * text, not the object itself.
         */
        fun getInstance(rekap: PenerimaanRekap): ValidasiPenerimaanDialogFragment {
            val dialog = ValidasiPenerimaanDialogFragment()
            val args = Bundle()
            args.putString("rekap", rekap.toString())
            dialog.arguments = args
            return dialog
        }
    }

    val viewModel by viewModels<ValidasiPenerimaanDialogFragmentVM>()

    /**
     * Resolved on first use; if it yields null, postPenerimaanRekap writes an empty idpengguna.
     */
    private val auth: LoginResponse? by lazy { ValidasiPenerimaanAuth() }

    lateinit var rootLayout: View

    /**
     * If this list is non-empty when a summary arrives, the dialog switches to the
     * consignment-only layout.
     */
    val produkKonsinyasiList: MutableList<Any> = ArrayList()

    val produkNonKonsinyasiList: MutableList<Any> = ArrayList()

    /**
     * Set in onAttach only when the host context implements Callback; otherwise it stays null
     * unless assigned from outside.
     */
    var callback: Callback? = null

    interface Callback {
        fun onPenerimaanSuksesDiterima(penerimaanRekap: PenerimaanRekap)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here because onCreateDialog passes this lateinit view to the AlertDialog;
        // reading it before this line throws UninitializedPropertyAccessException.
        rootLayout = View.inflate(context, R.layout.dialog_terima_pembelian, null)

        // When hosted by ReturPembelianActivity, the etNoSuratJalan field and its title are
        // hidden.
        if (activity is ReturPembelianActivity) {
            rootLayout.findViewById<AppCompatEditText>(R.id.etNoSuratJalan).gone()
            rootLayout.findViewById<TextView>(R.id.tvNoSuratJalanTitle).gone()
        }

        rootLayout.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
            Util.hideKeyboard(rootLayout)
            dismiss()
        }

        rootLayout.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            // Runs simpanPenerimaan in the fragment's lifecycle scope, so the work is cancelled if
            // the fragment is destroyed.
            lifecycleScope.launch {
                simpanPenerimaan()
            }
        }

        rootLayout.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, id ->
            // Input persentase hanya tampil untuk opsi konsinyasi
            rootLayout.findViewById<ConstraintLayout>(R.id.layoutPersentaseKonsinyasi).setVisibility(
                if (id == R.id.rbSimpanSebagaiKonsinyasi) View.VISIBLE
                else View.GONE
            )
            // Changing the option also clears any status or error text left by an earlier save
            // attempt.
            rootLayout.findViewById<AppCompatTextView>(R.id.tvKeterangan).text = ""
        }

        // Because this is false, back presses and outside taps do not close the dialog; in this
        // code only buttonCancel dismisses it.
        isCancelable = false

        viewModel.penerimaanRekapLiveData.observe(this) { rekap ->
            if (rekap != null) {
                if (rekap.nopenjualan_retur.isNotEmpty()) {
                    rootLayout.findViewById<TextView>(R.id.textTitle).text =
                        getString(R.string.retur_pembelian)
                }
                rootLayout.findViewById<AppCompatEditText>(R.id.etNoSuratJalan).setText(rekap.nosuratjalan)

                // A supplier counts as chosen only when idpelanggan is neither null, empty nor
                // "1".
                val pemasokIsValid =
                    rekap.idpelanggan.isNullOrEmpty() == false && rekap.idpelanggan != "1"
                // With consignment items and a supplier, only the consignment option shows,
                // pre-checked, and its percentage loads; without a supplier, the supplier-picking
                // alert opens. Without consignment items, a supplier shows cash and debt only; no
                // supplier and no return number opens ValidasiPenerimaanAlertBuilder; a return
                // without a supplier hides the consignment and debt options.
                if (produkKonsinyasiList.isNotEmpty()) {
                    if (pemasokIsValid) {
                        rootLayout.findViewById<AppCompatTextView>(R.id.tvPemasok).text =
                            getString(R.string.pemasok_, rekap.namapelanggan)
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarTunai)
                            .gone()
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                            .gone()
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanSebagaiKonsinyasi)
                            .show()
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanSebagaiKonsinyasi)
                            .isChecked = true
                        loadNilaiKonsinyasi(rekap)
                    } else {
                        alert {
                            PilihPemasokKonsinyasiAlert(this@ValidasiPenerimaanDialogFragment)(this)
                        }
                    }
                } else {
                    if (pemasokIsValid) {
                        rootLayout.findViewById<AppCompatTextView>(R.id.tvPemasok).text =
                            getString(R.string.pemasok_, rekap.namapelanggan)
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarTunai)
                            .show()
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                            .show()
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanSebagaiKonsinyasi)
                            .gone()
                    } else if (rekap.nopenjualan_retur.isEmpty()) {
                        alert {
                            ValidasiPenerimaanAlertBuilder(this@ValidasiPenerimaanDialogFragment)(this)
                        }
                    } else {
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanSebagaiKonsinyasi)
                            .gone()
                        rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                            .gone()
                    }

                }
            }
        }
        viewModel.outletDetailLiveData.observe(this) {
            // A value of 0 leaves the choice open. Any other value disables both payment buttons:
            // 1 checks cash, 2 checks debt, and any other non-zero value leaves both unchecked.
            if (it.PEMBAYARANPENERIMAAN != 0) {
                rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarTunai)
                    .isEnabled = false
                rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                    .isEnabled = false
                rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarTunai)
                    .isChecked = it.PEMBAYARANPENERIMAAN == 1
                rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                    .isChecked = it.PEMBAYARANPENERIMAAN == 2
            }
        }

        // prosesPenerimaan runs on Dispatchers.Default, off the main thread. It starts once the
        // view model exists: made from two threads at once, the lazy could give each its own.
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                muatRekap()
            }
        }
    }

    private fun loadNilaiKonsinyasi(rekap: PenerimaanRekap) {
        // The request runs on Dispatchers.Default. Its result is applied by NilaiKonsinyasiUpdater
        // on the main thread and skipped if the fragment has been detached by then.
        rootLayout.findViewById<LoadingDots>(R.id.loadingDotPercent).visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.Default) {
            val data = withContext(Dispatchers.Default) {
                CekVendorKonsinyasiRequest(rekap).request()
            }
            if (isDetached == false) {
                withContext(Dispatchers.Main) {
                    NilaiKonsinyasiUpdater(
                        fragment = this@ValidasiPenerimaanDialogFragment,
                        cek = data
                    )()
                }
            }
        }
    }

    /**
     * Only request code 22 with RESULT_OK is handled, by PemasokResultHandler on a background
     * dispatcher; super is called for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch(Dispatchers.Default) {
                    PemasokResultHandler(data, this@ValidasiPenerimaanDialogFragment)()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume to give the window the rounded background drawable.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_round_bg)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Depends on rootLayout having been inflated in onCreate.
        return AlertDialog.Builder(requireContext()).setView(rootLayout).create()
    }

    /**
     * Returns with no UI change when no summary is loaded. Otherwise the dialog goes busy while
     * cekVendorKonsinyasi runs on Dispatchers.Default. A failed call, or a response whose success
     * is false, puts its message into tvKeterangan and re-enables the dialog.
     */
    suspend fun validasiKonsinyasi() {
        val rekap = viewModel.penerimaanRekapLiveData.value ?: return
        setDialogUiState(true, getString(R.string.memeriksa_data_konsinyasi))
        val ret = withContext(Dispatchers.Default) {
            cekVendorKonsinyasi(rekap)
        }
        if (ret.isSuccess == false) {
            setDialogUiState(false, ret.error.errorDetail)
            return
        }
        // The cast assumes a successful result carries a CekVendorKonsinyasiResponse; any other
        // type throws ClassCastException.
        val response = ret.result as CekVendorKonsinyasiResponse
        if (response.success == false) {
            setDialogUiState(false, response.message)
            return
        }
        val persentaseKonsinyasiBaru = rootLayout.findViewById<AppCompatEditText>(R.id.etPercentaseKonsinyasi)
            .text.toString().trim().toDoubleOrZero()
        val persentaseKonsinyasiLama = response.persentaseKonsinyasiLama
        if (persentaseKonsinyasiBaru != persentaseKonsinyasiLama) {
            // When the percentage changed, ValidasiKonsinyasiAlertLambda receives the response and
            // the new value; on this path this method leaves the dialog busy.
            alert {
                ValidasiKonsinyasiAlertLambda(
                    fragment = this@ValidasiPenerimaanDialogFragment,
                    response = response,
                    newPersen = persentaseKonsinyasiBaru,
                    rekap = rekap
                )(this)
            }
        } else {
            // Every product gets the same percentage, so reading the first product later stands
            // for all of them. The value setter needs the main thread, which holds here because
            // the function resumes on the caller's dispatcher after withContext, and
            // lifecycleScope uses the main dispatcher.
            rekap.dataproduk.forEach {
                it.persentasekonsinyasi = persentaseKonsinyasiBaru
            }
            viewModel.penerimaanRekapLiveData.value = rekap
            postPenerimaanRekap()
        }
    }

    suspend fun postPenerimaanRekap(updateKonsinyasi: Boolean = false) {
        setDialogUiState(true, getString(R.string.menyimpan))
        viewModel.penerimaanRekapLiveData.value?.let {
            // Items are renumbered from 1 in list order, replacing any earlier numbers. For
            // example, three products become "1", "2", "3".
            var i = 0
            for (produk in it.dataproduk) {
                produk.noitem = (++i).toString()
                // Each item's selling price is set to its purchase cost.
                produk.hargajual = produk.hppbeli
                produk.diskonproduk.totaldiskonproduk = produk.diskonRp.toRupiah()
            }
            it.rekap_mode = "penerimaan produk"
            it.norekap = Util.generateInvoice("PC")
            // With a transaction date, the current clock time is appended, e.g. tanggalTrx plus "
            // 14:05:09"; without one, Util.getCurrentDateString() is used.
            it.tanggal = if (it.tanggalTrx.isNotEmpty()) {
                val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                it.tanggalTrx + " " + timeFormat.format(System.currentTimeMillis())
            } else {
                Util.getCurrentDateString()
            }
            it.idsatuanharga = auth?.idsatuanharga.toString()
            it.subtotal = it.subTotal.toRupiah()
            it.totaldiskonmanualperproduk = it.totalDiskonProduk.toString()
            it.totalongkir = it.ongkir.total
            // The grand total and the total payment both take getGrandTotal(), so the recorded
            // payment equals the total.
            it.grandtotal = it.getGrandTotal()
            it.totalpembayaran = it.getGrandTotal()
            it.totaldiskontambahan = it.diskonTransaksiRp
            it.idpengguna = auth?.idpengguna ?: ""
            it.persentasepajak = it.pajakPersen
            it.usetax = if (it.usePajak) 1 else 0
            // With tax off, totaltax is forced to 0.0, while persentasepajak still copies
            // pajakPersen.
            it.totaltax = if (it.usePajak.not()) 0.0 else it.getPajakRp()
            // postValue queues the update to the main thread instead of setting it immediately.
            viewModel.penerimaanRekapLiveData.postValue(it)
            val postPenerimaanResponse = viewModel.postRekap(
                isUpdateKonsinyasi = updateKonsinyasi,
                newKonsinyasi = it.dataproduk[0].persentasekonsinyasi
            )
            // A null response shows the generic error and a failure shows errorDetail. A success
            // hands off to postPenerimaanRekapResult in a separate coroutine, which runs alongside
            // the delay below.
            if (postPenerimaanResponse != null) {
                if (postPenerimaanResponse.isSuccess == false) {
                    setDialogUiState(false, postPenerimaanResponse.error.errorDetail)
                } else {
                    lifecycleScope.launch {
                        postPenerimaanRekapResult(
                            anResponse = postPenerimaanResponse,
                            fragment = this@ValidasiPenerimaanDialogFragment,
                            penerimaanRekap = it
                        )
                    }
                }
            } else {
                setDialogUiState(false, getString(R.string.terjadi_kesalahan))
            }
        }
        // Biarkan pesan terlihat sebentar sebelum UI dipulihkan
        delay(2000)
        // Runs on every path, including success and a missing summary. It clears tvKeterangan
        // because keterangan defaults to "".
        setDialogUiState(false)
    }

    fun buatNotifikasiMaksimalStok(
        produk: MasterProduk,
        produkDetail: MasterProdukDetail,
        jumlah: Double
    ) {
        // GlobalScope is not tied to this fragment, so the notification work continues after the
        // dialog is dismissed.
        GlobalScope.launch {
            MaksimalStokNotifikasi(
                produk = produk,
                detail = produkDetail,
                jumlah = jumlah
            )()
        }
    }

    /**
     * When isOpeningProcess is true the dialog is busy: every radio child is disabled, cancel and
     * save are hidden, and the loader shows. When idle, the children re-enable, except cash and
     * debt while the outlet locks payment. For example, PEMBAYARANPENERIMAAN 2 keeps those two
     * disabled. A missing outlet detail counts as 0, meaning unlocked.
     */
    fun setDialogUiState(isOpeningProcess: Boolean, keterangan: String = "") {
        val radioGroup = rootLayout.findViewById<RadioGroup>(R.id.radioGroup)
        val pembayaranTerkunci =
            (viewModel.outletDetailLiveData.value?.PEMBAYARANPENERIMAAN ?: 0) != 0
        radioGroup?.let {
            for (i in 0 until it.childCount) {
                val child = radioGroup.getChildAt(i)
                val opsiPembayaran = child.id == R.id.rbSimpanDanBayarTunai ||
                    child.id == R.id.rbSimpanDanBayarSecaraHutang
                child.isEnabled = isOpeningProcess.not() && !(pembayaranTerkunci && opsiPembayaran)
            }
        }

        rootLayout.findViewById<AppCompatTextView>(R.id.tvKeterangan).text = keterangan

        if (isOpeningProcess) {
            // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift
            // while busy.
            rootLayout.findViewById<AppCompatImageView>(R.id.buttonCancel)?.visibility = View.INVISIBLE
            rootLayout.findViewById<OvalCardView>(R.id.buttonSave)?.visibility = View.INVISIBLE
            rootLayout.findViewById<LoadingDots>(R.id.loadingDot)?.visibility = View.VISIBLE
        } else {
            rootLayout.findViewById<AppCompatImageView>(R.id.buttonCancel)?.visibility = View.VISIBLE
            rootLayout.findViewById<OvalCardView>(R.id.buttonSave)?.visibility = View.VISIBLE
            rootLayout.findViewById<LoadingDots>(R.id.loadingDot)?.visibility = View.INVISIBLE
        }
    }
}
