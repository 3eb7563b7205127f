/*
 * Screen for adding a new entry: the user picks a category, a counterparty, a date, a reference, a
 * nominal, a tax value and notes, and then saves through TambahHutangLainVM. The category decides
 * which picker opens, and the picked contact or supplier goes into the view model's
 * kontakLiveData. Observers on the view model's LiveData refresh the labels, and they unlock the
 * save button and the second card only while a counterparty is set. The save state then drives a
 * progress dialog, a toast, a delayed finish with RESULT_OK on success, and a sync start.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.tambah

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityTambahHutangLainBinding
import id.dalvavik.android.databinding.DialogPilihAkunYangDikreditkanBinding
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaModel
import id.dalvavik.android.kontak.Kontak
import id.dalvavik.android.kontak.KontakListActivity
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class TambahHutangLainActivity : BaseLogedinActivity() {
    /**
     * Both launchers are registered in onCreate, because the Activity Result API needs
     * registration before the activity starts; they are used only by the tvKontak click handler.
     */
    private lateinit var pickKontakIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickPemasokIntentLauncher: ActivityResultLauncher<Intent>
    /**
     * Created on the first loading state and kept, so later loading states reuse the same dialog
     * instead of stacking new ones.
     */
    private var saveDialog: Dialog? = null
    val viewModel: TambahHutangLainVM by viewModels()
    private val binding by lazy { ActivityTambahHutangLainBinding.inflate(layoutInflater) }
    private val colorPrimary by lazy { ContextCompat.getColor(this, R.color.colorPrimary) }
    private val colorGrey by lazy { ContextCompat.getColor(this, R.color.grey_400) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.textTitle.text = "Tambah Hutang Lainnya"

        // Listeners are set before the launchers are assigned, which works because no click can
        // run until onCreate has returned.
        setKlikListener()
        pickKontakIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    return@registerForActivityResult
                }
                // A missing extra becomes "", and only text starting with "{" is parsed as JSON,
                // so a cancelled or empty pick leaves the current contact unchanged.
                val extraKontak = result.data?.getStringExtra("extra_kontak") ?: ""
                if (extraKontak.startsWith("{", true)) {
                    val kontak = Gson().fromJson(extraKontak, Kontak::class.java)
                    viewModel.setKontak(kontak)
                }
            }
        pickPemasokIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    return@registerForActivityResult
                }
                val id = result.data?.getStringExtra("extra_id_pemasok") ?: ""
                if (id.isNotEmpty()) {
                    // The database lookup runs on the IO dispatcher, and an unknown id finds
                    // nothing, so the view model is left untouched.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val pemasok = AppDatabase.getInstance().masterDao().getMasterPemasok(id)
                        pemasok?.let { viewModel.setPemasok(it) }
                    }
                }
            }
        binding.spinnerKategori.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Spinner position maps to a category code, for example position 2 gives "2",
                    // the supplier case, and any position past 4 gives "".
                    viewModel.kategoriKontak = when (position) {
                        0 -> "3"
                        1 -> "4"
                        2 -> "2"
                        3 -> "5"
                        4 -> "6"
                        else -> ""
                    }
                    // Clearing the counterparty on every category change stops a pick made under
                    // another category from staying, and the observer then disables saving.
                    viewModel.kontakLiveData.value = null
                    binding.tvKontakLabel.text =
                        if (viewModel.kategoriKontak == "2")
                            "Pemasok"
                        else
                            "Kontak"
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // This runs once at startup so the button starts disabled and grey before any counterparty
        // exists.
        observeViewModel()
        cekKelengkapanData()
    }

    private fun observeViewModel() {
        viewModel.tanggalLiveData.observe(this) {
            // Only values containing "-" are parsed with dateFormat and shown in dateFormatUi, and
            // anything else leaves the label as it is.
            if (it?.contains("-") == true) {
                val date = viewModel.dateFormat.parse(it)
                if (date != null)
                    binding.tvTanggal.text = viewModel.dateFormatUi.format(date.time)
            }
        }
        viewModel.kontakLiveData.observe(this) {
            // Assignment branches give Unit, so result is null only when the value is null, and
            // only that case resets the labels to "" and "-".
            val result = when (it) {
                is MasterPemasok -> {
                    binding.tvKontak.text = it.namapemasok
                    // A null sisahutang gives null text rather than "-".
                    binding.tvSisa.text = it.sisahutang?.toDoubleOrZero()?.toRupiahString()
                }
                is Kontak -> {
                    binding.tvKontak.text = it.namakontak
                    binding.tvSisa.text = it.sisahutang?.toDoubleOrZero()?.toRupiahString()
                }
                null -> null
                else -> Unit
            }
            if (result == null) {
                binding.tvKontak.text = ""
                binding.tvSisa.text = "-"
            }
            cekKelengkapanData()
        }
        viewModel.saveStateLD.observe(this) {
            // Loading creates the dialog once, or shows it again if it was hidden.
            if (it?.state == UiState.STATE_LOADING) {
                if (saveDialog == null) {
                    saveDialog = Util.showProgressDialog(this, false)
                } else if (saveDialog?.isShowing == false) {
                    saveDialog?.show()
                }
            } else {
                saveDialog?.dismiss()
                // Any done state shows its message, but only success sets RESULT_OK and finishes,
                // after a 300 ms delay on cardLayoutKedua. The sync starts whether or not the save
                // succeeded.
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    this.toast(it.message)
                    if (it.success) {
                        setResult(Activity.RESULT_OK)
                        binding.cardLayoutKedua.postDelayed({ finish() }, 300)
                    }
                    SynchronizationWorker.startSyncrhronization()
                }
            }
        }
    }

    private fun setKlikListener() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvKontak.setOnClickListener {
            // Category "2" opens PemasokActivity, and every other category opens
            // KontakListActivity. The extra keys are passed exactly as the target screens read
            // them.
            if (viewModel.kategoriKontak == "2") {
                pickPemasokIntentLauncher.launch(
                    Intent(this, PemasokActivity::class.java)
                        .putExtra("acticon_pick", true)
                )
            } else {
                // The contact picker receives the category code and the spinner's visible label,
                // so it can list only the matching contacts.
                pickKontakIntentLauncher.launch(
                    Intent(this, KontakListActivity::class.java)
                        .putExtra("action_pick", true)
                        .putExtra("extra_tipe_kontak", "2")
                        .putExtra(
                            "extra_kategori_kontak",
                            viewModel.kategoriKontak
                        )
                        .putExtra(
                            "extra_kategori_name",
                            binding.spinnerKategori.selectedItem.toString()
                        )
                )
            }
        }
        binding.tvTanggal.setOnClickListener {
            pickTanggal()
        }
        binding.button.setOnClickListener {
            validateDataAndSave()
        }
    }

    private fun validateDataAndSave() {
        // Inputs are trimmed before checking, and the checks stop at the first failure, which gets
        // an error and focus: reference first, then nominal.
        val referensi = binding.etReferensi.text.toString().trim()
        val nominal = binding.etNominal.text.toString().trim().toDoubleOrZero()
        val pajak = binding.etPajak.text.toString().trim().toDoubleOrZero()
        val keterangan = binding.etKeterangan.text.toString().trim()
        if (referensi.isEmpty()) {
            binding.etReferensi.error = getString(R.string.harus_diisi)
            binding.etReferensi.requestFocus()
            return
        }
        // A nominal of 0.0 counts as not filled in, while pajak may stay zero.
        if (nominal == 0.0) {
            binding.etNominal.error = getString(R.string.harus_diisi)
            binding.etNominal.requestFocus()
            return
        }
        // Without an active chart of accounts, saving goes straight to the server with an empty
        // account code and no dialog.
        if (!Util.isCoaAktif()) {
            viewModel.saveToServer(referensi, nominal, pajak, keterangan, "")
            return
        }

        Util.hideKeyboard(this)
        val bind = DialogPilihAkunYangDikreditkanBinding.inflate(layoutInflater, null, false)
        bind.tvTitle.text = "Akun yang Didebitkan"
        bind.spinner.adapter =
            ArrayAdapter(this, R.layout.item_spinner_simple, viewModel.listCoa)
        val dialog = AlertDialog.Builder(this).setView(bind.root).show()

        bind.btCancel.setOnClickListener { dialog.dismiss() }
        bind.btSave.setOnClickListener {
            // Index 0 counts as a placeholder only when the list has more than one item. For
            // example, with three items, choosing position 0 ignores the click and keeps the
            // dialog open, while a single-item list accepts index 0.
            if (bind.spinner.selectedItemPosition == 0 && viewModel.listCoa.size > 1)
                return@setOnClickListener
            val coa = viewModel.listCoa[bind.spinner.selectedItemPosition] as DropdownCoaModel
            viewModel.saveToServer(referensi, nominal, pajak, keterangan, coa.kodecoa)
            dialog.dismiss()
        }
    }

    private fun pickTanggal() {
        val datePicker = DatePickerDialog()
        val listener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                log("onDateSet ${year}-${monthOfYear}-${dayOfMonth}")
                // The picker's month is zero-based, so monthOfYear 2 and dayOfMonth 7 are stored
                // as "-03-07" after the year, with both parts padded to two digits.
                viewModel.tanggalLiveData.value = "${year}-${
                    (monthOfYear + 1).toString().padStart(2, '0')
                }-${dayOfMonth.toString().padStart(2, '0')}"
            }
        // The listener and starting date are passed only when the stored value contains "-" and
        // parses.
        if (viewModel.tanggalLiveData.value?.contains("-") == true) {
            val date = viewModel.dateFormat.parse(viewModel.tanggalLiveData.value!!)
            if (date != null) {
                datePicker.initialize(
                    listener,
                    Calendar.getInstance().apply { timeInMillis = date.time })
            }
        }
        // Moving the minimum one day past tanggalTutupBuku means dates on or before that day
        // cannot be picked.
        val minDate = Util.tanggalTutupBuku
        if (minDate != null) {
            minDate.timeInMillis = minDate.timeInMillis + (DateUtils.DAY_IN_MILLIS)
            datePicker.minDate = minDate
        }
        datePicker.show(supportFragmentManager, "datepicker")
    }

    /**
     * Saving is possible only once a counterparty is set. The button's enabled state, its colour
     * and the visibility of the second card all follow kontakLiveData together.
     */
    private fun cekKelengkapanData() {
        if (viewModel.kontakLiveData.value == null) {
            binding.button.isEnabled = false
            binding.button.setCardBackgroundColor(colorGrey)
            binding.cardLayoutKedua.gone()
        } else {
            binding.button.isEnabled = true
            binding.button.setCardBackgroundColor(colorPrimary)
            binding.cardLayoutKedua.show()
        }
    }
}
