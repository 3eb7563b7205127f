package id.dalvavik.android.main.home.pemasukanpengeluaran.pemasukan

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.EmptyStateSpinner
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.SharedVm
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.Coa
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.DaftarCoaActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.dialog.DialogInputSuccess
import id.dalvavik.android.main.home.pemasukanpengeluaran.dialog.DialogInputSuccessListener
import id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan.KeteranganActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class PemasukanFragment : BaseFragment() {
    override var layout: Int = R.layout.fragment_pemasukan
    /**
     * Scoped to this fragment, so the transaction state and the picked COA and customer live only
     * as long as this fragment's VM.
     */
    internal val vm: PemasukanViewModel by viewModels()
    /**
     * Shared with the host activity, which provides the account list and the clear-form signal.
     */
    private val activityVM: SharedVm by activityViewModels()
    /**
     * Backed directly by `listDropdownKasbank`, so the list is changed in place and followed by
     * `notifyDataSetChanged()` rather than replacing the adapter.
     */
    private lateinit var adapterDropdwonKasBank: ArrayAdapter<AccountModel>
    private val listDropdownKasbank = mutableListOf<AccountModel>()
    /**
     * Lazy because `requireContext()` only works once the fragment is attached; the first use is
     * when the date picker opens.
     */
    private val colorPrimary by lazy { ContextCompat.getColor(requireContext(), R.color.colorPrimary) }
    private lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickCoaIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickCatatanIntentLauncher: ActivityResultLauncher<Intent>
    /**
     * Sent to `KeteranganActivity` as `extra_item`; when the same text comes back as the chosen
     * description, the customer picker opens instead of the text being shown.
     */
    internal val extraItemCatatan = "UANG MUKA PENJUALAN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in `onCreate` so it already exists when `onViewCreated` attaches it to the
        // spinner and the list observer notifies it.
        adapterDropdwonKasBank = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            listDropdownKasbank
        )

        // Result launchers must be registered before the fragment reaches STARTED, otherwise
        // `registerForActivityResult` throws, so all three are set up here.
        pickCoaIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data != null && data.hasExtra("extra_result")) {
                        val currentVal = data.getStringExtra("extra_result") ?: ""
                        // Only a JSON object string is parsed; any other result leaves `kodeCoa`
                        // and the COA label unchanged.
                        if (currentVal.startsWith("{")) {
                            val coa = Gson().fromJson(currentVal, Coa::class.java)
                            vm.kodeCoa = coa.kodecoa
                            if (coa.kodecoa != "2.1.04.01") {
                                requireView().findViewById<TextView>(R.id.tvCoa).text = if (coa.namaCoaKlien.isEmpty()) coa.namacoa else coa.namaCoaKlien
                            } else {
                                val intent = Intent(requireActivity(), DaftarPelangganActivity::class.java).apply {
                                    putExtra("pick", true)
                                    putExtra("extra_title", "Pilih Pelanggan")
                                }
                                // `pickPelangganIntentLauncher` is assigned further down in
                                // `onCreate`, but this lambda only runs when a result arrives, by
                                // which time the lateinit field is set.
                                pickPelangganIntentLauncher.launch(intent)
                            }
                        }
                    }
                }
            }
        pickCatatanIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A missing extra becomes an empty string, which clears the description and
                    // makes `checkValidation` reject the form.
                    val catatan = it.data?.getStringExtra("isiKeterangan") ?: ""
                    if (catatan == extraItemCatatan) {
                        val intent = Intent(requireActivity(), DaftarPelangganActivity::class.java).apply {
                            putExtra("pick", true)
                            putExtra("extra_title", "Pilih Pelanggan")
                        }
                        pickPelangganIntentLauncher.launch(intent)
                    } else {
                        requireView().findViewById<TextView>(R.id.tvKeterangan).text = catatan
                    }
                }
            }
        pickPelangganIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val idpelanggan = it.data?.getStringExtra("idpelanggan")
                    // The DAO lookup runs on the IO dispatcher, and only the view update is
                    // switched back to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val pelanggan = AppDatabase.instance.masterDao().getMasterPelanggan(idpelanggan.toString())
                        // If no customer is found, neither `vm.pelanggan` nor the description
                        // changes.
                        if (pelanggan != null) {
                            vm.pelanggan = pelanggan
                            withContext(Dispatchers.Main) {
                                // The result is the marker text, an underscore, then the
                                // customer's name, for example "UANG MUKA PENJUALAN_" followed by
                                // that name.
                                requireView().findViewById<TextView>(R.id.tvKeterangan).text = extraItemCatatan + "_" + pelanggan.namapelanggan
                            }
                        }
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Previews the typed amount as formatted currency on every edit, for example "15000" is
        // parsed to 15000.0 and then formatted. Empty text shows "0".
        requireView().findViewById<TextInputEditText>(R.id.editNominal).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null && p0.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvNominalMasuk).text =
                            p0.toString().toDouble().toRupiahString()
                } else {
                    requireView().findViewById<TextView>(R.id.tvNominalMasuk).text = "0"
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        requireView().findViewById<TextView>(R.id.tvKeterangan).setOnClickListener {
            // Each time the description picker opens, any COA code chosen earlier is dropped from
            // the VM, although the `tvCoa` label keeps its old text.
            vm.kodeCoa = ""
            val intent = Intent(requireContext(), KeteranganActivity::class.java).apply {
                putExtra("extra_type", "1")
                putExtra("extra_item", extraItemCatatan)
            }
            pickCatatanIntentLauncher.launch(intent)
        }

        // With COA turned off the row is hidden and has no listener, so the COA picker can never
        // set `vm.kodeCoa` from this screen.
        if (!Util.isCoaAktif()) {
            view.findViewById<View>(R.id.layoutCoa).gone()
        } else {
            view.findViewById<View>(R.id.layoutCoa).setOnClickListener {
                val intent = Intent(requireContext(), DaftarCoaActivity::class.java).apply {
                    putExtra("action_pick", true)
                    putExtra("tipe_coa", 2)
                }
                pickCoaIntentLauncher.launch(intent)
            }
        }

        requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).setAdapter(adapterDropdwonKasBank)
        requireView().findViewById<CardView>(R.id.cardViewMasuk).setOnClickListener {
            // `selectedItemPosition` is used as an index into `listDropdownKasbank`, so the
            // spinner's positions must line up with that list.
            if (checkValidation()) {
                val nominal = requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString().trim()
                val keterangan = requireView().findViewById<TextView>(R.id.tvKeterangan).text.toString().trim()
                val idKasSumber = listDropdownKasbank[requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).selectedItemPosition].id
                vm.inputPemasukan(nominal, keterangan, idKasSumber)
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).setOnClickListener {
            pickDate()
        }
        // Any `true` emission from the shared VM resets the fields. A `false` emission does
        // nothing.
        activityVM.clearAllValue.observe(viewLifecycleOwner) {
            if (it) {
                clearAllForm()
            }
        }
        // Loading hides the submit card so it cannot be tapped again while the request runs.
        // Failed restores the card and shows an error dialog. Success keeps the form disabled and
        // shows the result dialog.
        vm.numberTransactionLiveData.observe(viewLifecycleOwner) {
            when {
                it is ViewState.Loading -> {
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = false
                    requireView().findViewById<CardView>(R.id.cardViewMasuk).visibility = View.INVISIBLE
                    requireView().findViewById<LoadingDots>(R.id.progressBar).visibility = View.VISIBLE
                }
                it is ViewState.Failed -> {
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = true
                    requireView().findViewById<CardView>(R.id.cardViewMasuk).visibility = View.VISIBLE
                    requireView().findViewById<LoadingDots>(R.id.progressBar).visibility = View.INVISIBLE
                    AlertDialog.Builder(requireContext())
                            .setMessage("Terjadi masalah, Silahkan coba lagi")
                            .setPositiveButton("Ok", null)
                            .show()
                }
                it is ViewState.Success -> {
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = false
                    requireView().findViewById<CardView>(R.id.cardViewMasuk).visibility = View.VISIBLE
                    requireView().findViewById<LoadingDots>(R.id.progressBar).visibility = View.INVISIBLE
                    // The success payload is cast to `PemasukanResponse`. The amount is read back
                    // from the field, which still holds the submitted value because the form is
                    // only cleared when the dialog is dismissed.
                    val notransaksi = (it.data as PemasukanResponse).no
                    val nominal = requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString().trim()
                    showDialogInputSuccess(notransaksi, nominal)
                }
            }
        }
        // The date string is shown exactly as stored, in the "day-month-year" form that `pickDate`
        // writes.
        vm.tanggalLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).text = it
        }
        activityVM.dropdownKasBank.observe(viewLifecycleOwner) {
            log("dropdownKasBank changed state = ${it?.state} data: ${it?.data}")
            // state 1 = loading, 2 = data loaded
            requireView().findViewById<ProgressBar>(R.id.progressbarFrom).isVisible = it != null && it.state == UiState2.STATE_LOADING
            // On load-done the list is replaced as a whole, and null data leaves it empty. Other
            // states keep the previous entries.
            if (it != null && it.state == UiState2.STATE_LOAD_DONE) {
                listDropdownKasbank.clear()
                if (it.data != null) {
                    listDropdownKasbank.addAll(it.data!!)
                }
                adapterDropdwonKasBank.notifyDataSetChanged()
            }
        }
    }

    private fun pickDate() {
        // Today's day, month and year are the fallback for any part of the stored date that is
        // missing or not numeric.
        val currentValue = Calendar.getInstance()
        val dayOfMonth = currentValue.get(Calendar.DAY_OF_MONTH)
        val monthOfYear = currentValue.get(Calendar.MONTH)
        val year = currentValue.get(Calendar.YEAR)

        // The stored value is split on "-" into day at index 0, 1-based month at index 1 and year
        // at index 2. For example, a month part of "3" becomes picker month index 2. A value with
        // no "-" gives null, and the picker then opens on today.
        val now = vm.tanggalLiveData.value?.let {
            if (it.contains("-")) {
                it.split("-")
            } else {

                null
            }
        }

        // The picker reports 0-based months, so 1 is added before storing. This keeps the format
        // that the parsing above reads back.
        DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            vm.tanggalLiveData.value = "$dayOfMonth-${monthOfYear + 1}-$year"
        }, if (now != null && now.size >= 3) now[2].toIntOrNull() ?: year else year,
                if (now != null && now.size >= 3) now[1].toIntOrNull()?.minus(1)
                        ?: monthOfYear else monthOfYear,
                if (now != null && now.size >= 3) now[0].toIntOrNull() ?: dayOfMonth
                else dayOfMonth).apply {
            setOkColor(colorPrimary)
            setCancelColor(colorPrimary)
            // Setting both bounds to now allows only today's date by default.
            maxDate = Calendar.getInstance()
            minDate = Calendar.getInstance()
            // Users with the TXBACKDATE authority may go back to the day after the book-closing
            // date: 24*60*60*1000 = 86,400,000 ms is added to it. If there is no closing date,
            // only today stays selectable.
            if (Util.getAuth()?.hasAuthority("TXBACKDATE") == true) {
                val now = Util.getTanggalTutupBuku()
                if (now != null) {
                    now.timeInMillis = now.timeInMillis + 24*60*60*1000 // backdate h+1 tgl tutup buku
                    minDate = now
                }
            }
        }.show(childFragmentManager, "dialog")
    }

    /**
     * Resets the amount (the watcher then shows "0"), the description and the spinner's empty
     * item. The date, the COA label, `vm.kodeCoa` and `vm.pelanggan` are left as they are.
     */
    private fun clearAllForm() {
        requireView().findViewById<TextInputEditText>(R.id.editNominal).setText("")
        requireView().findViewById<TextView>(R.id.tvKeterangan).text = ""
        requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).adapterAsEmptyItemAdapter?.notifyItemHasEmpty()
    }

    private fun showDialogInputSuccess(notransaksi: String, nominal: String) {
        val dialog = DialogInputSuccess.newInstance(notransaksi, nominal, "Pemasukan")
        dialog.setListener(object : DialogInputSuccessListener {
            override fun onDismiss() {
                clearAllForm()
            }

            // Active cashier printers are loaded off the main thread. With none found,
            // `PrinterActivity` opens in pick mode. If any printer needs bluetooth while the
            // adapter is off, the user is asked to enable it. Otherwise the drawer command is sent
            // to every printer.
            override fun onClickCashDrawer() {
                lifecycleScope.launch {
                    val printers = withContext(Dispatchers.Default) {
                        AppDatabase.instance.printerDao().getPrinterKasirListAktif()
                    }
                    if (printers.isEmpty()) {
                        val intent = Intent(requireActivity(), PrinterActivity::class.java).apply {
                            putExtra("pilih", true)
                        }
                        startActivityForResult(intent, 2)
                    } else {
                        // connection type 1 is a bluetooth printer
                        if (printers.any { it.typeConnection == 1 } &&
                                !BluetoothAdapter.getDefaultAdapter().isEnabled) {
                            val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            startActivityForResult(enableBluetoothIntent, 2)
                        } else {
                            printers.forEach {
                                PrintWorker.startOpenDrawer(it)
                            }
                        }
                    }
                }
            }
        })
        dialog.show(childFragmentManager, "DialogInputSuccess")
    }

    /**
     * Fields are checked in order: description, then amount, then source account. Only the first
     * failing field gets a tip, and the method returns false on the first failure.
     */
    private fun checkValidation(): Boolean {
        return if (requireView().findViewById<TextView>(R.id.tvKeterangan).text.toString().trim().isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvKeterangan).showTips("Belum dipilih")
            false
        } else if (requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString().trim().isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.editNominal).showTips("Belum diisi")
            false
        } else if (requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).selectedItem.toString().isBlank()) {
            requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).showTips("Belum dipilih")
            false
        } else {
            true
        }
    }
}
