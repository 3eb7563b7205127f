/*
 * Lets the user record a receivable for a chosen contact or customer, then sends it to the view
 * model for saving. The category spinner sets the view model's category and decides which picker
 * the contact field opens. Picker results come back through two result launchers and are stored in
 * the view model's contact LiveData. The observers in observeViewModel update the screen from that
 * LiveData, enable the save button once a contact is set, and react to the save state. Launchers
 * and the category listener are set before observing, so every later click and result has a
 * handler.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.tambah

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
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityTambahPiutangLainBinding
import id.dalvavik.android.databinding.DialogPilihAkunYangDikreditkanBinding
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaModel
import id.dalvavik.android.kontak.Kontak
import id.dalvavik.android.kontak.KontakListActivity
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class TambahPiutangLainActivity : BaseLogedinActivity() {
    internal val viewModel: TambahPiutangLainVM by viewModels()
    private val binding by lazy { ActivityTambahPiutangLainBinding.inflate(layoutInflater) }
    private val colorPrimary by lazy { ContextCompat.getColor(this, R.color.colorPrimary) }
    private val colorGrey by lazy { ContextCompat.getColor(this, R.color.grey_400) }

    private var saveDialog: Dialog? = null
    /**
     * Both launchers are registered in onCreate, before the activity starts, and the contact
     * field's click handler launches one of them.
     */
    private lateinit var pickKontakIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setKlikListener()

        pickKontakIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result?.data
                    val textKontak = data?.getStringExtra("extra_kontak") ?: ""

                    // Only a result that looks like a JSON object is parsed into a Kontak. An
                    // empty or other string leaves the current contact unchanged.
                    if (textKontak.startsWith("{", true)) {
                        val kontak = Gson().fromJson(textKontak, Kontak::class.java)
                        viewModel.setKontak(kontak)
                    }
                }
            }

        pickPelangganIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result?.data
                    val idpelanggan = data?.getStringExtra("idpelanggan") ?: ""

                    // An empty id means no customer was picked. The database lookup then does not
                    // run and the current contact stays as it is.
                    if (idpelanggan.length > 0) {
                        // The customer lookup runs on the IO dispatcher. A missing row leaves the
                        // contact unchanged.
                        lifecycleScope.launch(Dispatchers.IO) {
                            AppDatabase.getInstance().masterDao().getMasterPelanggan(idpelanggan)
                                ?.let {
                                    viewModel.setPelanggan(it)
                                }
                        }
                    }
                }
            }

        binding.spinnerKategori.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // Each spinner position maps to a fixed category code, and any other position
                    // gives an empty code. Position 2 maps to "1", and only that code makes the
                    // contact field open the customer list.
                    viewModel.kategoriKontak = when (position) {
                        0 -> "3"
                        1 -> "4"
                        2 -> "1"
                        3 -> "5"
                        4 -> "6"
                        else -> ""
                    }

                    // Changing the category clears the chosen contact. The kontak observer then
                    // blanks the name, shows "-" for the balance, and disables the save button.
                    viewModel.kontakLiveData.value = null
                    binding.tvKontakLabel.text =
                        if (viewModel.kategoriKontak == "1") "Pelanggan" else "Kontak"
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}
            }

        // The first cekKelengkapanData call sets the button state before any contact has been
        // observed.
        observeViewModel()
        cekKelengkapanData()
    }

    private fun observeViewModel() {
        viewModel.tanggalLiveData.observe(this) {
            // Only a value containing '-' is parsed, using dateFormat, then shown in dateFormatUi
            // form. Anything else leaves the date label as it was.
            if (it != null && it.contains("-")) {
                viewModel.dateFormat.parse(it)?.let {
                    binding.tvTanggal.text = viewModel.dateFormatUi.format(it.time)
                }
            }
        }

        viewModel.kontakLiveData.observe(this) {
            if (it != null) {
                when (it) {
                    is MasterPelanggan -> {
                        binding.tvKontak.text = it.namapelanggan
                        binding.tvSisa.text = it.sisapiutang.toRupiahString()
                    }

                    is Kontak -> {
                        binding.tvKontak.text = it.namakontak
                        binding.tvSisa.text = it.sisapiutang.toDoubleOrZero().toRupiahString()
                    }
                }

            } else {
                binding.tvKontak.text = ""
                binding.tvSisa.text = "-"
            }

            cekKelengkapanData()
        }

        viewModel.saveStateLD.observe(this) {
            //tampilkan dialog
            if (it != null && it.state == UiState.STATE_LOADING) {
                // One progress dialog is created the first time and then shown again on later
                // loading states rather than built anew.
                if (saveDialog == null)
                    saveDialog = Util.showProgressDialog(this, false)
                else if (!saveDialog!!.isShowing)
                    saveDialog!!.show()
            } else {
                saveDialog?.dismiss()
                // Any state other than loading dismisses the dialog. Only STATE_LOAD_DONE shows
                // the message and starts synchronization, and it does so whether or not the save
                // succeeded.
                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    toast(this, it.message)
                    if (it.success) {
                        setResult(Activity.RESULT_OK)
                        // setResult runs first, so the caller gets RESULT_OK when the activity
                        // closes 300 ms later.
                        binding.cardLayoutKedua.postDelayed({
                            finish()
                        }, 300)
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
            // Category "1" picks from the customer list. Every other category opens the contact
            // list filtered by the category code and named by the spinner's current text.
            if (viewModel.kategoriKontak == "1") {
                val i = Intent(this, DaftarPelangganActivity::class.java)
                i.putExtra("pick", true)
                pickPelangganIntentLauncher.launch(i)
            } else {
                val i = Intent(this, KontakListActivity::class.java)
                i.putExtra("action_pick", true)
                i.putExtra("extra_tipe_kontak", "1")
                i.putExtra("extra_kategori_kontak", viewModel.kategoriKontak)
                i.putExtra("extra_kategori_name", binding.spinnerKategori.selectedItem.toString())
                pickKontakIntentLauncher.launch(i)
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
        val referensi = binding.etReferensi.text.toString().trim()
        // A blank or unparsable amount becomes 0.0, and the check below rejects it.
        val nominal = binding.etNominal.text.toString().trim().toDoubleOrZero()
        val pajak = binding.etPajak.text.toString().trim().toDoubleOrZero()
        val keterangan = binding.etKeterangan.text.toString().trim()

        if (referensi.isEmpty()) {
            binding.etReferensi.error = getString(R.string.harus_diisi)
            binding.etReferensi.requestFocus()
            return
        }

        if (nominal == 0.0) {
            binding.etNominal.error = getString(R.string.harus_diisi)
            binding.etNominal.requestFocus()
            return
        }

        // With COA inactive, the entry is saved at once with an empty account code and no account
        // dialog.
        if (!Util.isCoaAktif()) {
            viewModel.saveToServer(referensi, nominal, pajak, keterangan, "")
            return
        }

        Util.hideKeyboard(this)

        val bindingDialogAkun = DialogPilihAkunYangDikreditkanBinding.inflate(layoutInflater, null, false)
        bindingDialogAkun.spinner.adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_simple,
            viewModel.listCoa
        )

        val dialog = AlertDialog.Builder(this)
            .setView(bindingDialogAkun.root)
            .show()
        bindingDialogAkun.btCancel.setOnClickListener { dialog.dismiss() }
        bindingDialogAkun.btSave.setOnClickListener {
            // If the first item is selected and the list has more than one entry, the click does
            // nothing and the dialog stays open. With a single-item list, that first item is
            // accepted as the account.
            if (bindingDialogAkun.spinner.selectedItemPosition == 0 && viewModel.listCoa.size > 1) {
                //tidak boleh null
            } else {
                // The chosen spinner position indexes listCoa directly, since the adapter is built
                // from that same list in the same order.
                val akun = viewModel.listCoa[bindingDialogAkun.spinner.selectedItemPosition] as DropdownCoaModel
                viewModel.saveToServer(
                    referensi,
                    nominal,
                    pajak,
                    keterangan,
                    akun.kodecoa
                )
                dialog.dismiss()
            }
        }
    }

    private fun pickTanggal() {
        val datePicker = DatePickerDialog()

        // The picker reports a zero-based month, so it is shifted by one, and day and month are
        // padded to two digits. For example, month 0 and day 5 become "01" and "05", which keeps
        // the yyyy-MM-dd pattern the date observer parses.
        val listener = DatePickerDialog.OnDateSetListener { datePickerDialog, tahun, bulan, hari ->
            log(this@TambahPiutangLainActivity, "onDateSet $tahun-$bulan-$hari")

            val tetggal = hari.toString().padStart(2, '0')
            val bulan = (bulan + 1).toString().padStart(2, '0')
            viewModel.tanggalLiveData.value = "$tahun-$bulan-$tetggal"
        }

        val tanggal = viewModel.tanggalLiveData.value
        // The picker opens on the stored date only when one parses. Otherwise initialize is never
        // called with the listener.
        if (tanggal != null && tanggal.contains("-")) {
            viewModel.dateFormat.parse(tanggal)?.let {
                val cal = Calendar.getInstance()
                cal.timeInMillis = it.time
                datePicker.initialize(listener, cal)
            }
        }

        // The earliest selectable date is one day after the book-closing date. A closing day N
        // gives a minimum of day N+1. The added day changes the Calendar that getTanggalTutupBuku
        // returned.
        Util.getTanggalTutupBuku()?.let {
            it.timeInMillis = it.timeInMillis + DateUtils.DAY_IN_MILLIS
            datePicker.minDate = it
        }
        datePicker.show(supportFragmentManager, "datepicker")
    }

    /**
     * The save button and the second card depend only on whether a contact is set. Reference and
     * amount are checked later, in validateDataAndSave.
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
