/*
 * Records payments against customer receivable invoices: the launching intent supplies a JSON
 * invoice list, a date, a note and a flag, and these are loaded into PembayaranPiutangVM. The view
 * model's pembayaranList is shown through an adapter whose callbacks come back to this activity.
 * Most row edits change the view model's list, refresh the adapter and re-run validasiPembayaran
 * silently, so the save button's colour follows validity. Picking a giro or a note goes through
 * launchers registered in onCreate, and the pending row position is parked in the view model until
 * the result arrives. Saving validates the rows, checks the remaining balance, calls
 * submitPembayaran and reacts to submitPembayaranLiveData.
 */
package id.dalvavik.android.hutangpiutang.piutang.pembayaran

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.GsonExt
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityPembayaranPiutangBinding
import id.dalvavik.android.databinding.DialogNominalBinding
import id.dalvavik.android.hutangpiutang.giro.PilihGiroActivity
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaModel
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranPelunasan
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.TipePembayaranPelunasan
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity

/**
 * Acts as the adapter's callback, so every row interaction (type, amount, account, note, delete)
 * arrives here with the row position.
 */
class PembayaranPiutangActivity : BaseLogedinActivity(), AdapterListPembayaranPelunasanPiutang.Callback {
    /**
     * Intent extra keys read in onCreate; the caller must use these same strings.
     */
    companion object {
        const val EXTRA_FAKTUR_LIST = "extra_faktur_list"
        const val EXTRA_TANGGAL = "extra_tanggal"
        const val EXTRA_CATATAN = "extra_catatan"
        /**
         * When this extra is absent, isDpPelangganAllowed defaults to true.
         */
        const val EXTRA_IS_DPPELANGGAN_ALLOWED = "extra_is_dpelanggan_allowed"
    }

    val binding by lazy { ActivityPembayaranPiutangBinding.inflate(layoutInflater) }
    val viewModel by viewModels<PembayaranPiutangVM>()
    /**
     * Lazily built from viewModel.pembayaranList and this activity as callback; changes made
     * through the view model only appear after the matching notify call.
     */
    val adapterListPembayaran by lazy {
        AdapterListPembayaranPelunasanPiutang(viewModel.pembayaranList, this)
    }

    val colorPrimary by lazy { ContextCompat.getColor(this, R.color.colorPrimary) }
    val colorRed by lazy { ContextCompat.getColor(this, R.color.colorRedApp) }
    val colorGrey by lazy { ContextCompat.getColor(this, R.color.grey_400) }

    /**
     * Created on the first submit loading state and reused for later submits instead of creating a
     * new dialog each time.
     */
    var dialogSubmit: Dialog? = null

    /**
     * Both launchers are assigned in onCreate, because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    lateinit var pilihGiroIntentLauncher: ActivityResultLauncher<Intent>
    lateinit var pilihCatatanIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Defaults the result to cancelled; only a successful submit switches it to RESULT_OK.
        setResult(RESULT_CANCELED)

        val listFaktur = intent.getStringExtra(EXTRA_FAKTUR_LIST) ?: ""
        val tanggal = intent.getStringExtra(EXTRA_TANGGAL)
        viewModel.tanggal = tanggal ?: Util.getCurrentDateString()
        // The invoice list is parsed only when the extra looks like a JSON array; a missing extra
        // becomes "" and leaves viewModel.listFaktur untouched. Each array element is deserialized
        // separately with Gson.
        if (listFaktur.startsWith("[")) {
            val listFakturModel = arrayListOf<LaporanKontrabonPiutang>()
            val jsonArray = JsonParser.parseString(listFaktur).asJsonArray
            for (item in jsonArray) {
                listFakturModel.add(GsonExt.gson.fromJson(item, object : TypeToken<LaporanKontrabonPiutang>() {}.type))
            }
            viewModel.listFaktur = listFakturModel
        }

        viewModel.catatan = intent.getStringExtra(EXTRA_CATATAN) ?: ""
        viewModel.isDpPelangganAllowed = intent.getBooleanExtra(EXTRA_IS_DPPELANGGAN_ALLOWED, true)

        binding.recyclerView.adapter = adapterListPembayaran

        setupClickListener()

        // Giro flow: the row's type is committed only here, using the position and type stored
        // before launch; if updateTipePembayaran returns false, neither the row nor the raw giro
        // list is updated.
        pilihGiroIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val listGiroRaw = it.data?.getStringExtra("extra_list_giro") ?: ""
                if (viewModel.updateTipePembayaran(viewModel.pembayaranGiroPosTemp, viewModel.pembayaranGiroTemp, listGiroRaw)) {
                    adapterListPembayaran.notifyItemChanged(viewModel.pembayaranGiroPosTemp)
                    viewModel.setListGiroRaw(listGiroRaw)
                }
            } else {
                //-- Revert change tipe pembayaran
                viewModel.updateTipePembayaran(viewModel.pembayaranGiroPosTemp, null)
                adapterListPembayaran.notifyItemChanged(viewModel.pembayaranGiroPosTemp)
            }
        }

        pilihCatatanIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A position of -1 means no row is waiting for a note, so a stray result is ignored.
            if (it.resultCode == RESULT_OK && viewModel.getPickCatatanPosition() != -1) {
                viewModel.pembayaranList[viewModel.getPickCatatanPosition()].catatan = it.data?.getStringExtra("isiCatatan") ?: ""
                adapterListPembayaran.notifyItemChanged(viewModel.getPickCatatanPosition())
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // While payment types load, the add button is hidden; a successful load re-shows it and
        // adds the first payment row automatically.
        viewModel.loadTipePembayaranState.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                binding.progressBar.show()
                binding.btAddPembayaran.gone()
            } else {
                binding.progressBar.gone()
                if (it.state == UiState.STATE_LOAD_DONE) {
                    if (!it.success) {
                        toast(it.message)
                    } else {
                        binding.btAddPembayaran.show()
                        viewModel.addPembayaran()
                        adapterListPembayaran.notifyDataSetChanged()
                    }
                }
            }
        }

        // A negative remaining balance is shown in red, anything else in the primary colour.
        viewModel.sisaLiveData.observe(this) {
            val sisa = it ?: 0.0
            binding.textViewNominalBayar.text = sisa.toRupiahString()
            binding.textViewNominalBayar.setTextColor(if (sisa < 0) colorRed else colorPrimary)
        }

        viewModel.submitPembayaranLiveData.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                if (dialogSubmit == null) {
                    dialogSubmit = Util.showProgressDialog(this, false)
                } else {
                    // Re-shows the existing dialog on a repeated submit rather than stacking a new
                    // one.
                    if (dialogSubmit?.isShowing == false) dialogSubmit?.show()
                }
            } else {
                if (dialogSubmit?.isShowing == true) {
                    dialogSubmit?.dismiss()
                }
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    if (it.success) {
                        // The result is set before the alert so it is already OK whenever the
                        // screen closes after a successful save.
                        setResult(RESULT_OK)
                        alert {
                            setTitle(R.string.berhasil)
                            setMessage(it.message)
                            setPositiveButton("OK") { _, _ ->
                                finish()
                            }
                        }
                    } else {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setPositiveButton("OK", null)
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListener() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.btAddPembayaran.setOnClickListener {
            viewModel.addPembayaran()
            adapterListPembayaran.notifyDataSetChanged()
            validasiPembayaran(true)
        }

        binding.imageViewRefresh.setOnClickListener {
            viewModel.deleteAllPembayaran()
            adapterListPembayaran.notifyDataSetChanged()
            validasiPembayaran(true)
        }

        binding.btSimpan.setOnClickListener {
            bayar()
        }
    }

    /**
     * With silent true no toast is shown, but the save button is still recoloured, so callers use
     * it after every edit. Rules per row: a type is required; type "18" needs a COA only when
     * listCoaPositive has entries; type "11" needs no cash/bank account; any other type needs one
     * only when listKasBank has entries. The first failing row stops the check.
     */
    private fun validasiPembayaran(silent: Boolean): Boolean {
        //-- Validasi sebelum next
        if (viewModel.pembayaranList.isEmpty()) {
            if (!silent) toast("Silakan input pembayaran")
            return false
        }

        for (pelunasan in viewModel.pembayaranList) {
            if (pelunasan.tipePembayaran == null) {
                if (!silent) toast("Silakan pilih tipe pembayaran")
                binding.btSimpan.setCardBackgroundColor(colorGrey)
                return false
            }
            if (pelunasan.tipePembayaran?.idtipepembayaran == "18") {
                if (pelunasan.coaModel == null && pelunasan.listCoaPositive.isNotEmpty()) {
                    if (!silent) toast("Silakan pilih coa")
                    binding.btSimpan.setCardBackgroundColor(colorGrey)
                    return false
                }
            } else {
                if (pelunasan.tipePembayaran?.idtipepembayaran != "11") {
                    if (pelunasan.kasBank == null && pelunasan.listKasBank.isNotEmpty()) {
                        if (!silent) toast("Silakan pilih kasbank")
                        binding.btSimpan.setCardBackgroundColor(colorGrey)
                        return false
                    }
                }
            }
        }
        binding.btSimpan.setCardBackgroundColor(colorPrimary)
        return true
    }

    fun bayar() {
        if (!validasiPembayaran(false)) {
            return
        }
        // Exact zero submits at once, negative is refused and positive asks for confirmation; for
        // example a remaining balance of 50,000 shows the "not fully paid" prompt, and saving goes
        // ahead only if the user confirms.
        if ((viewModel.sisaLiveData.value ?: 0.0) == 0.0) {
            viewModel.submitPembayaran()
        } else if ((viewModel.sisaLiveData.value ?: 0.0) < 0.0) {
            alert {
                setCancelable(true)
                setTitle(R.string.dilarang)
                setMessage("Sisa tidak boleh minus")
                setPositiveButton("OK", null)
            }
        } else {
            alert {
                setCancelable(true)
                setTitle(R.string.konfirmasi)
                setMessage("Pembayaran tidak lunas (masih ada sisa). Apakah Anda mau melanjutkan penyimpanan?")
                setNegativeButton(R.string.cancel, null)
                setPositiveButton("Ya, Simpan") { _, _ ->
                    viewModel.submitPembayaran()
                }
            }
        }
    }

    override fun onDelete(position: Int) {
        viewModel.deletePembayaran(position)
        // Full refresh because deleting shifts the positions of all later rows.
        adapterListPembayaran.notifyDataSetChanged()
        validasiPembayaran(true)
    }

    override fun onTipePembayaranSelected(position: Int, tipePembayaran: TipePembayaranPelunasan?) {
        // Re-selecting the same non-null type is ignored so the row's chosen account and amount
        // are kept.
        if (tipePembayaran != null && viewModel.pembayaranList[position].tipePembayaran?.idtipepembayaran == tipePembayaran.idtipepembayaran) {
            //-- maka tidak perlu update
            return
        }

        // Switching to giro ("10") does not change the row yet; the type and position are parked
        // in the view model and applied in pilihGiroIntentLauncher's callback, or reverted to null
        // if the picker is cancelled.
        if (tipePembayaran?.idtipepembayaran == "10" && viewModel.pembayaranList[position].tipePembayaran?.idtipepembayaran != "10") {
            //-- jika pilih tipe pembayaran menggunakan giro
            viewModel.pembayaranGiroTemp = tipePembayaran
            viewModel.pembayaranGiroPosTemp = position
            val intent = Intent(this, PilihGiroActivity::class.java)
            intent.putExtra("extra_idpelanngan_or_pemasok", viewModel.idPelanggan)
            intent.putExtra("extra_tipe_giro", "GET_DAFTARGIRO_PELANGGAN")
            pilihGiroIntentLauncher.launch(intent)
        } else {
            // For any other type, the previously picked COA and cash/bank account are cleared once
            // the type change is accepted.
            if (viewModel.updateTipePembayaran(position, tipePembayaran)) {
                viewModel.pembayaranList[position].coaModel = null
                viewModel.pembayaranList[position].kasBank = null
                adapterListPembayaran.notifyDataSetChanged()
            }
        }
        validasiPembayaran(true)
    }

    override fun onKasbankOrCoaClick(position: Int, pembayaranPelunasan: PembayaranPelunasan) {
        alert {
            setCancelable(true)
            // Type "18" picks a COA from the negative or positive list depending on the sign of
            // the row amount; every other type picks a cash/bank account. The list items are cast
            // back to DropdownCoaModel or AccountModel when stored.
            if (pembayaranPelunasan.tipePembayaran?.idtipepembayaran == "18") {
                setTitle(R.string.pilih_coa)
                setItems(
                    if (pembayaranPelunasan.nominal < 0) pembayaranPelunasan.listCoaNegative.map { it.toString() }.toTypedArray()
                    else pembayaranPelunasan.listCoaPositive.map { it.toString() }.toTypedArray()
                ) { _, i ->
                    viewModel.pembayaranList[position].coaModel =
                        if (pembayaranPelunasan.nominal < 0) pembayaranPelunasan.listCoaNegative[i] as DropdownCoaModel
                        else pembayaranPelunasan.listCoaPositive[i] as DropdownCoaModel
                    adapterListPembayaran.notifyItemChanged(position)
                    validasiPembayaran(true)
                }
            } else {
                setTitle(R.string.pilih_kasbank)
                setItems(pembayaranPelunasan.listKasBank.map { it.toString() }.toTypedArray()) { _, i ->
                    viewModel.pembayaranList[position].kasBank = pembayaranPelunasan.listKasBank[i] as AccountModel
                    adapterListPembayaran.notifyItemChanged(position)
                    validasiPembayaran(true)
                }
            }
        }
    }

    override fun onNominalClick(position: Int, pembayaranPelunasan: PembayaranPelunasan) {
        // Giro rows keep the amount set by the giro selection and cannot be edited here.
        if (pembayaranPelunasan.tipePembayaran?.idtipepembayaran == "10") {
            toast("Pembayaran menggunakan giro tidak bisa diubah")
            return
        }
        val dialogBinding = DialogNominalBinding.inflate(layoutInflater)
        val nominalText = Util.trimZeroDecimal(pembayaranPelunasan.nominal)
            .replace(',', '.')
        dialogBinding.editText.setText(nominalText)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()

        dialogBinding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Delayed so focus and the keyboard are requested after the dialog has been laid out.
        dialogBinding.root.postDelayed({
            dialogBinding.editText.requestFocus()
            Util.showKeyBoard(dialogBinding.editText)
        }, 300)
        dialogBinding.buttonSave.setOnClickListener {
            onNominalChanged(position, dialogBinding.editText.text.toString().toDoubleOrZero())
            Util.hideKeyboard(dialogBinding.editText)
            dialog.dismiss()
        }
    }

    private fun onNominalChanged(position: Int, nominal: Double) {
        // An unchanged amount returns early, so the row is not updated or refreshed.
        if (viewModel.pembayaranList[position].nominal == nominal) return
        val lastNominal = viewModel.pembayaranList[position].nominal
        var checkedNominal = nominal
        // Deposit rows ("11") are capped at the deposit balance minus the other deposit rows.
        // Example: saldoDp 1,000,000, another deposit row 600,000, entered 500,000 becomes
        // 400,000.
        if (viewModel.pembayaranList[position].tipePembayaran?.idtipepembayaran == "11") {
            //-- hitung total pembayaran deposit lain
            var totalNominalDeposit = 0.0
            viewModel.pembayaranList.forEachIndexed { i, p ->
                if (i != position && p.tipePembayaran?.idtipepembayaran == "11") {
                    totalNominalDeposit += p.nominal
                }
            }

            if (nominal > (viewModel.saldoDp - totalNominalDeposit)) {
                checkedNominal = viewModel.saldoDp - totalNominalDeposit
            }
        }
        viewModel.updateNominal(position, checkedNominal)

        // A sign change clears the COA because the COA list offered depends on the sign; for
        // example 100 to -20 clears it, while 100 to 50 keeps it.
        if ((lastNominal < 0 && checkedNominal >= 0) || (lastNominal >= 0 && checkedNominal < 0)) {
            viewModel.pembayaranList[position].coaModel = null
        }

        adapterListPembayaran.notifyItemChanged(position)
    }

    override fun onCatatanClick(position: Int) {
        // The position is stored in the view model so the catatan launcher knows which row
        // receives the returned note text.
        viewModel.setPickCatatanPosition(position)
        val intent = Intent(this, CatatanActivity::class.java)
        intent.putExtra("extra_tipe", 3)
        pilihCatatanIntentLauncher.launch(intent)
    }

}
