/*
 * Records payments against debt invoices. The invoices arrive as a JSON array in an intent extra,
 * and the payment rows are kept in viewModel.pembayaranList. The adapter reports row actions back
 * through its Callback methods here. Each handler either changes a row directly or through a view
 * model method, then notifies the adapter so the row is drawn again. Choosing payment type "10"
 * and editing a row's note both open another screen; the target row and type are stored in the
 * view model until that screen returns its result. After each change the rows are checked silently
 * so the save button's color shows whether saving is allowed. Saving goes through the view model,
 * whose loading and result states drive a progress dialog and alerts.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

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
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.databinding.ActivityPembayaranHutangBinding
import id.dalvavik.android.databinding.DialogNominalBinding
import id.dalvavik.android.hutangpiutang.giro.PilihGiroActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import kotlin.math.abs

class PembayaranHutangActivity : BaseLogedinActivity(),
    AdapterListPembayaranPelunasanHutang.Callback {

    /**
     * Inflated on first use; onCreate touches it through setContentView before any other access.
     */
    val binding by lazy { ActivityPembayaranHutangBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped view model; it holds the rows, the remaining balance and the pending giro
     * and note positions used by the result callbacks.
     */
    val viewModel by viewModels<PembayaranHutangVM>()

    /**
     * Built from viewModel.pembayaranList with this activity as its callback; every edit to that
     * list here is followed by a notify call on this adapter.
     */
    val adapterListPembayaran by lazy {
        AdapterListPembayaranPelunasanHutang(viewModel.pembayaranList, this)
    }
    /**
     * Created on the first loading state of a submit and reused by later submits.
     */
    var dialogSubmit: Dialog? = null

    val colorPrimary by lazy { ContextCompat.getColor(this, R.color.colorPrimary) }
    val colorGrey by lazy { ContextCompat.getColor(this, R.color.grey_400) }

    /**
     * Both launchers are registered inside onCreate, before the activity is started, as the
     * Activity Result API requires.
     */
    lateinit var pilihGiroIntentLauncher: ActivityResultLauncher<Intent>
    lateinit var pilihCatatanIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The default result is cancelled, so leaving without a successful save reports no change;
        // only a successful submit sets RESULT_OK.
        setResult(RESULT_CANCELED)

        // A missing note becomes empty and a missing date becomes the current date.
        viewModel.catatan = intent.getStringExtra(EXTRA_CATATAN) ?: ""
        val paramFaktur = intent.getStringExtra(EXTRA_FAKTUR_LIST) ?: ""
        viewModel.tanggal = intent.getStringExtra(EXTRA_TANGGAL) ?: Util.getCurrentDateString()

        // Only a value starting with "[" is parsed. Any other value, including a missing extra,
        // leaves listFaktur as the view model already has it. Each array element is converted on
        // its own into a LaporanKontrabonHutang.
        if (paramFaktur.startsWith("[")) {
            val fakturList = ArrayList<LaporanKontrabonHutang>()
            JsonParser.parseString(paramFaktur).asJsonArray.forEach { faktur ->
                val newFaktur = GsonExt.gson.fromJson<LaporanKontrabonHutang>(
                    faktur, object : TypeToken<LaporanKontrabonHutang>() {}.type
                )
                fakturList.add(newFaktur)
            }
            viewModel.listFaktur = fakturList
        }

        binding.recyclerView.adapter = adapterListPembayaran

        setupClickListener()
        observeViewModel()

        // Result of the giro picker for the row saved in pembayaranGiroPosTemp. On OK, the stored
        // giro type and the returned raw giro list are applied to that row. The row is redrawn and
        // the raw list kept only when the view model accepts the update. On any other result, the
        // row's type is set back to null and the row is redrawn.
        pilihGiroIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val listGiroRaw = result.data?.getStringExtra("extra_list_giro") ?: ""
                    if (viewModel.updateTipePembayaran(
                            viewModel.pembayaranGiroPosTemp,
                            viewModel.pembayaranGiroTemp,
                            listGiroRaw
                        )
                    ) {
                        adapterListPembayaran.notifyItemChanged(viewModel.pembayaranGiroPosTemp)
                        viewModel.setListGiroRaw(listGiroRaw)
                    }
                } else {
                    viewModel.updateTipePembayaran(viewModel.pembayaranGiroPosTemp, null)
                    adapterListPembayaran.notifyItemChanged(viewModel.pembayaranGiroPosTemp)
                }
            }

        pilihCatatanIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && viewModel.pickCatatanPosition != -1) {
                    val isiCatatan = result.data?.getStringExtra("isiCatatan") ?: ""
                    viewModel.pembayaranList[viewModel.pickCatatanPosition].catatan = isiCatatan
                    adapterListPembayaran.notifyItemChanged(viewModel.pickCatatanPosition)
                }
            }
    }

    private fun observeViewModel() {
        // The add button is hidden while payment types load. When they finish successfully, the
        // first row is added automatically and the button is shown again; on failure the message
        // is shown as a toast.
        viewModel.loadTipePembayaranState.observe(this) { state ->
            if (state?.state == UiState.STATE_LOADING) {
                binding.progressBar.show()
                binding.btAddPembayaran.gone()
            } else {
                binding.progressBar.gone()
                if (state?.state == UiState.STATE_LOAD_DONE) {
                    if (state.success) {
                        binding.btAddPembayaran.show()
                        viewModel.addPembayaran()
                        adapterListPembayaran.notifyDataSetChanged()
                    } else {
                        toast(this, state.message)
                    }
                }
            }
        }

        // Remaining balance shown in rupiah; a null value is shown as 0.
        viewModel.sisaLiveData.observe(this) { sisa ->
            binding.textViewNominalBayar.text = (sisa ?: 0.0).toRupiahString()
        }

        viewModel.submitPembayaranLiveData.observe(this) { state ->
            if (state?.state == UiState.STATE_LOADING) {
                // The dialog is created once and shown again for later loading states instead of
                // being rebuilt.
                if (dialogSubmit == null) {
                    dialogSubmit = Util.showProgressDialog(this, false)
                } else if (dialogSubmit?.isShowing == false) {
                    dialogSubmit?.show()
                }
            } else {
                dialogSubmit?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                // RESULT_OK is set before the alert, so the caller sees success even if the screen
                // ends another way. Only the alert's OK button calls finish. A failure shows a
                // dismissible alert and keeps the screen open.
                if (state?.state == UiState.STATE_LOAD_DONE) {
                    if (state.success) {
                        setResult(RESULT_OK)
                        alert {
                            setTitle(R.string.berhasil)
                            setMessage(state.message)
                            setPositiveButton("OK") { _, _ -> finish() }
                        }
                    } else {
                        alert {
                            setCancelable(true)
                            setMessage(state.message)
                            setPositiveButton("OK", null)
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListener() {
        binding.imageViewBack.setOnClickListener { onBackPressed() }
        binding.btAddPembayaran.setOnClickListener {
            viewModel.addPembayaran()
            adapterListPembayaran.notifyDataSetChanged()
        }
        // Refresh removes every row and then checks the rows again silently.
        binding.imageViewRefresh.setOnClickListener {
            viewModel.deleteAllPembayaran()
            adapterListPembayaran.notifyDataSetChanged()
            validasiPembayaran(true)
        }
        binding.btSimpan.setOnClickListener { bayar() }
    }

    /**
     * @param silent true hanya untuk check tipe pembayaran tanpa menampilkan pesan error
     */
    private fun validasiPembayaran(silent: Boolean): Boolean {
        // Rows are checked in list order and the first failing row stops the check. A row fails if
        // it has no type; if its type is "18", has no coa and its positive coa list is not empty;
        // or if its type is anything other than "11", has no kasBank and its kasBank list is not
        // empty. Type "11" needs nothing more. A failing row greys the save button, but an empty
        // list returns false without changing the color. Example: one row of type "18" with no coa
        // and two positive coa entries gives "Silakan pilih coa" (when not silent) and a grey
        // button.
        if (viewModel.pembayaranList.isEmpty()) {
            if (!silent) toast(this, "Silakan input pembayaran")
            return false
        } else {
            for (tipePembayaran in viewModel.pembayaranList) {
                if (tipePembayaran.tipePembayaran == null) {
                    if (!silent) toast(this, "Silakan pilih tipe pembayaran")
                    binding.btSimpan.setCardBackgroundColor(colorGrey)
                    return false
                } else if (tipePembayaran.tipePembayaran?.idtipepembayaran == "18") {
                    if (tipePembayaran.coaModel == null && tipePembayaran.listCoaPositive.isNotEmpty()) {
                        if (!silent) toast(this, "Silakan pilih coa")
                        binding.btSimpan.setCardBackgroundColor(colorGrey)
                        return false
                    }
                } else if (tipePembayaran.tipePembayaran?.idtipepembayaran != "11") {
                    if (tipePembayaran.kasBank == null && tipePembayaran.listKasBank.isNotEmpty()) {
                        if (!silent) toast(this, "Silakan pilih kasbank")
                        binding.btSimpan.setCardBackgroundColor(colorGrey)
                        return false
                    }
                }
            }
        }
        // Reached only when every row passed, so the button gets its active color back.
        binding.btSimpan.setCardBackgroundColor(colorPrimary)
        return true
    }

    fun bayar() {
        if (!validasiPembayaran(false)) return
        // A remaining balance of exactly 0 submits at once. A negative balance is refused. A
        // positive one, for example 50000 still owed, needs confirmation before submitting. A null
        // balance counts as 0.
        if ((viewModel.sisaLiveData.value ?: 0.0) == 0.0) {
            viewModel.submitPembayaran()
            return
        }
        if ((viewModel.sisaLiveData.value ?: 0.0) < 0.0) {
            alert {
                setCancelable(true)
                setTitle(R.string.dilarang)
                setMessage("Sisa tidak boleh minus")
                setPositiveButton("OK", null)
            }
            return
        }
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage("Pembayaran tidak lunas (masih ada sisa). Apakah Anda mau melanjutkan penyimpanan?")
            setNegativeButton(R.string.cancel, null)
            setPositiveButton("Ya, Simpan") { _, _ -> viewModel.submitPembayaran() }
        }
    }

    override fun onDelete(position: Int) {
        viewModel.deletePembayaran(position)
        adapterListPembayaran.notifyDataSetChanged()
        validasiPembayaran(true)
    }

    override fun onTipePembayaranSelected(
        position: Int,
        tipePembayaran: TipePembayaranPelunasan?
    ) {
        // Picking the type a row already has does nothing, so its coa and kasBank choices are
        // kept.
        if (tipePembayaran != null
            && tipePembayaran.idtipepembayaran == viewModel.pembayaranList[position].tipePembayaran?.idtipepembayaran
        ) {
            return
        }
        // Switching a row to "10" opens the giro picker and leaves the row unchanged until the
        // result arrives. A null type or any other type goes to the else branch.
        if (tipePembayaran?.idtipepembayaran == "10"
            && viewModel.pembayaranList[position].tipePembayaran?.idtipepembayaran != "10"
        ) {
            viewModel.pembayaranGiroTemp = tipePembayaran
            viewModel.pembayaranGiroPosTemp = position
            val intent = Intent(this, PilihGiroActivity::class.java)
            intent.putExtra("extra_idpelanngan_or_pemasok", viewModel.idPemasok)
            intent.putExtra("extra_tipe_giro", "GET_DAFTARGIRO_PEMASOK")
            pilihGiroIntentLauncher.launch(intent)
        } else {
            // After an accepted type change, the row's coa and kasBank are cleared so they must be
            // picked again for the new type.
            if (viewModel.updateTipePembayaran(position, tipePembayaran)) {
                viewModel.pembayaranList[position].coaModel = null
                viewModel.pembayaranList[position].kasBank = null
                adapterListPembayaran.notifyDataSetChanged()
            }
        }

        // Runs in both branches; in the giro branch the row has not changed yet.
        validasiPembayaran(true)
    }

    private fun onNominalChanged(position: Int, nominalInput: Double) {
        // An unchanged amount is ignored.
        if (viewModel.pembayaranList[position].nominal == nominalInput) return
        val oldNominal = viewModel.pembayaranList[position].nominal

        // total starts from viewModel.total and is reduced by every other row's amount, leaving
        // what this row can still cover.
        var total = viewModel.total
        viewModel.pembayaranList.forEachIndexed { i, item ->
            if (i != position) total -= item.nominal
        }

        var nominalBaru = nominalInput
        // The input is capped by magnitude to that remainder. Example: total 100000, other rows
        // 30000, input 90000 gives remainder 70000, so 70000 is stored.
        if (abs(nominalBaru) > abs(total)) {
            nominalBaru = total
        }

        viewModel.updateNominal(position, nominalBaru)

        // A change of sign clears the coa, because onKasbankOrCoaClick offers a different coa list
        // for negative amounts than for the others.
        if (oldNominal < 0 && nominalBaru >= 0 || oldNominal >= 0 && nominalBaru < 0) {
            viewModel.pembayaranList[position].coaModel = null
        }
        adapterListPembayaran.notifyItemChanged(position)
    }

    override fun onKasbankOrCoaClick(position: Int, pembayaranPelunasan: PembayaranPelunasan) {
        alert {
            setCancelable(true)
            // Type "18" rows pick a coa from the list matching the sign of the amount; all other
            // rows pick a kasBank. The chosen item is written to the row, the row is redrawn and
            // the rows are checked again silently.
            if (pembayaranPelunasan.tipePembayaran?.idtipepembayaran == "18") {
                setTitle(R.string.pilih_coa)
                val listCoa =
                    if (pembayaranPelunasan.nominal < 0) pembayaranPelunasan.listCoaNegative
                    else pembayaranPelunasan.listCoaPositive
                setItems(listCoa.map { it.toString() }.toTypedArray()) { _, i ->
                    viewModel.pembayaranList[position].coaModel = listCoa[i] as DropdownCoaModel
                    adapterListPembayaran.notifyItemChanged(position)
                    validasiPembayaran(true)
                }
            } else {
                setTitle(R.string.pilih_kasbank)
                val listKasBank = pembayaranPelunasan.listKasBank
                setItems(listKasBank.map { it.toString() }.toTypedArray()) { _, i ->
                    viewModel.pembayaranList[position].kasBank = listKasBank[i] as AccountModel
                    adapterListPembayaran.notifyItemChanged(position)
                    validasiPembayaran(true)
                }
            }
        }
    }

    override fun onNominalClick(position: Int, pembayaranPelunasan: PembayaranPelunasan) {
        // Giro rows keep their amount; the dialog is not opened for them.
        if (pembayaranPelunasan.tipePembayaran?.idtipepembayaran == "10") {
            toast(this, "Pembayaran menggunakan giro tidak bisa diubah")
            return
        }
        val dialogBinding = DialogNominalBinding.inflate(layoutInflater)
        val nominalText = Util.trimZeroDecimal(pembayaranPelunasan.nominal)
        // Any comma from trimZeroDecimal is replaced with a dot before the amount is put in the
        // edit field.
        dialogBinding.editText.setText(nominalText.replace(',', '.'))
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()
        dialogBinding.buttonCancel.setOnClickListener { dialog.dismiss() }
        // Focus and the keyboard are requested 300 ms later, after the dialog has been shown.
        dialogBinding.root.postDelayed({
            dialogBinding.editText.requestFocus()
            Util.showKeyBoard(dialogBinding.editText)
        }, 300)
        // Saving passes the typed amount through onNominalChanged, which applies the remainder
        // cap, then hides the keyboard and closes the dialog.
        dialogBinding.buttonSave.setOnClickListener {
            val inputNominal = dialogBinding.editText.text.toString().toDoubleOrZero()
            onNominalChanged(position, inputNominal)
            Util.hideKeyboard(dialogBinding.editText)
            dialog.dismiss()
        }
    }

    override fun onCatatanClick(position: Int) {
        // Stored so the note launcher's callback knows which row to update.
        viewModel.pickCatatanPosition = position
        val intent = Intent(this, CatatanActivity::class.java)
        intent.putExtra("extra_tipe", 3)
        pilihCatatanIntentLauncher.launch(intent)
    }

    /**
     * Keys under which the caller passes the note, the invoice JSON array and the date.
     */
    companion object {
        const val EXTRA_CATATAN = "extra_catatan"
        const val EXTRA_FAKTUR_LIST = "extra_faktur_list"
        const val EXTRA_TANGGAL = "extra_tanggal"
    }
}
