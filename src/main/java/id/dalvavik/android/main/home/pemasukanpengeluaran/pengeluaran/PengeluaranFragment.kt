/*
 * Collects one expense entry (amount, note, optional chart-of-accounts code, source cash/bank
 * account and date) and passes it to the view model's inputPengeluaran when the submit card is
 * tapped. Result launchers are registered in onCreate and chain into each other: a COA pick or a
 * special note pick can lead into a supplier pick, and the supplier's name then becomes the note.
 * LiveData observers show the view model's save state, keep the date text in sync and fill the
 * account dropdown from the activity-scoped SharedVm. After a save succeeds, a success dialog
 * either clears the form or opens the cash drawers of the active cashier printers, first asking
 * for a printer or for Bluetooth when needed.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.pengeluaran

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
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.EmptyStateSpinner
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.SharedVm
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.Coa
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.DaftarCoaActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.dialog.DialogInputSuccess
import id.dalvavik.android.main.home.pemasukanpengeluaran.dialog.DialogInputSuccessListener
import id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan.KeteranganActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.pemasukan.PemasukanResponse
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PengeluaranFragment : BaseFragment() {
    override var layout: Int = R.layout.fragment_pengeluaran
    /**
     * Fragment-scoped state: kodeCoa and pemasok are set by the pick callbacks, and
     * tanggalLiveData and numberTransactionLiveData are observed below.
     */
    internal val vm: PengeluaranViewModel by viewModels()
    /**
     * Shared with the host activity, which supplies the account list (dropdownKasBank) and the
     * clearAllValue signal.
     */
    private val activityVM: SharedVm by activityViewModels()
    /**
     * The adapter wraps this same list instance, so it is cleared and refilled in place. Spinner
     * positions index straight into it when the form is submitted.
     */
    private val listDropdownKasbank: MutableList<AccountModel> = mutableListOf()
    private lateinit var adapterDropdwonKasBank: ArrayAdapter<AccountModel>
    /**
     * Lazy, so requireContext runs only on first use in pickDate, when the fragment is attached.
     */
    private val colorPrimary by lazy { ContextCompat.getColor(requireContext(), R.color.colorPrimary) }
    private lateinit var pickCatatanIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickPemasokIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickCoaIntentLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterDropdwonKasBank = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            listDropdownKasbank
        )
        // All launchers are registered in onCreate because registration must happen before the
        // fragment is started. Their callbacks call requireView, so they rely on the view being
        // present when a result arrives.
        pickCoaIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes an empty string, which fails the JSON check, so the
                // result is ignored and kodeCoa is left as it was.
                val valueResult = result.data?.getStringExtra("extra_result") ?: ""
                if (valueResult.startsWith("{")) {  // the result carries the whole coa as json
                    val modelCoa = Gson().fromJson(valueResult, Coa::class.java)
                    vm.kodeCoa = modelCoa.kodecoa
                    // For any other code, tvCoa shows the client name, falling back to namacoa
                    // when that name is empty.
                    if (modelCoa.kodecoa != "1.1.07.01") {
                        this@PengeluaranFragment.requireView().findViewById<TextView>(R.id.tvCoa).text =
                            modelCoa.namaCoaKlien.ifEmpty { modelCoa.namacoa }
                    } else {
                        //untuk coa = 1.1.07.01 (uang muka pembelian) -> pilih pemasok -> set textview tvKeterangan
                        val goPemasokIntent = Intent(requireActivity(), PemasokActivity::class.java)
                        goPemasokIntent.putExtra("acticon_pick", true)
                        goPemasokIntent.putExtra("extra_title", "Pilih Pemasok")
                        pickPemasokIntentLauncher.launch(goPemasokIntent)
                    }

                }
            }
        }

        pickCatatanIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // This local name shadows the lambda's result parameter from here on.
                val result = result.data?.getStringExtra("isiKeterangan") ?: ""
                if (result == extraItemCatatan) {
                    val goPemasokIntent = Intent(requireActivity(), PemasokActivity::class.java)
                    goPemasokIntent.putExtra("acticon_pick", true)
                    goPemasokIntent.putExtra("extra_title", "Pilih Pemasok")
                    pickPemasokIntentLauncher.launch(goPemasokIntent)
                } else {
                    requireView().findViewById<TextView>(R.id.tvKeterangan).text = result
                }
            }
        }

        pickPemasokIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val idPemasok = result.data?.getStringExtra("extra_id_pemasok")
                // The supplier lookup runs on the IO dispatcher. Only a non-null record updates
                // vm.pemasok and the note, so a failed lookup leaves both unchanged.
                lifecycleScope.launch(Dispatchers.IO){
                    val masterPemasok = AppDatabase.getInstance().masterDao().getMasterPemasok(idPemasok.toString())
                    if (masterPemasok != null){
                        vm.pemasok = masterPemasok
                        // The view may only be changed on the main thread, hence the switch back.
                        withContext(Dispatchers.Main){
                            // For example, a supplier named Toko A gives the note "UANG MUKA
                            // PEMBELIAN_Toko A".
                            requireView().findViewById<TextView>(R.id.tvKeterangan).text = "${extraItemCatatan}_${masterPemasok.namapemasok}"
                        }
                    }
                }
            }
        }
    }

    /**
     * This is a property initializer, so it is set during construction, before any launcher
     * callback can read it.
     */
    private val extraItemCatatan = "UANG MUKA PEMBELIAN"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Mirrors the typed amount into tvNominalKeluar in Rupiah format. Clearing the field,
        // including from clearAllForm, shows "0".
        requireView().findViewById<TextInputEditText>(R.id.editNominal).addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvNominalKeluar).text = s.toString().toDouble().toRupiahString()
                } else
                    requireView().findViewById<TextView>(R.id.tvNominalKeluar).text = "0"
            }
        })
        // Re-picking the note resets kodeCoa to empty, so a COA chosen earlier is dropped from the
        // next submit. tvCoa is not cleared here.
        requireView().findViewById<TextView>(R.id.tvKeterangan).setOnClickListener {
            vm.kodeCoa = ""
            val gotoCatatan = Intent(requireContext(), KeteranganActivity::class.java)
            gotoCatatan.putExtra("extra_type", "2")
            gotoCatatan.putExtra("extra_item", extraItemCatatan)
            pickCatatanIntentLauncher.launch(gotoCatatan)
        }

        // When the COA feature is off, the row is hidden and kodeCoa is only changed by the note
        // tap above.
        if (Util.isCoaAktif){
            view.findViewById<View>(R.id.layoutCoa).setOnClickListener {
                val goto = Intent(requireContext(), DaftarCoaActivity::class.java)
                goto.putExtra("action_pick", true)
                goto.putExtra("tipe_coa", 2)
                pickCoaIntentLauncher.launch(goto)
            }
        } else{
            view.findViewById<View>(R.id.layoutCoa).gone()
        }
        val spinner = requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom)
        spinner.adapter = this.adapterDropdwonKasBank

        // Nothing is submitted unless checkValidation passes. The amount and note are sent as
        // trimmed text.
        requireView().findViewById<CardView>(R.id.cardViewKeluar).setOnClickListener {
            if (checkValidation()){
                val nominal = requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString().trim()
                val catatan = requireView().findViewById<TextView>(R.id.tvKeterangan).text.toString().trim()

                val pilihanKasBank = spinner.selectedItemPosition
                // This index lookup depends on the spinner adapter showing listDropdownKasbank in
                // the same order.
                val idKasBank = listDropdownKasbank[pilihanKasBank].id
                vm.inputPengeluaran(nominal, catatan, idKasBank)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).setOnClickListener {
            pickDate()
        }
        activityVM.clearAllValue.observe(viewLifecycleOwner){
            if (it){
                clearAllForm()
            }
        }

        // Loading disables the form and swaps the submit card for the loading dots. Failed
        // restores both and shows a retry alert. Success keeps the form disabled and shows the
        // success dialog.
        vm.numberTransactionLiveData.observe(viewLifecycleOwner){ it ->
            when(it){
                is ViewState.Loading -> {
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = false
                    requireView().findViewById<CardView>(R.id.cardViewKeluar).visibility = View.INVISIBLE
                    requireView().findViewById<LoadingDots>(R.id.progressBar).visibility = View.VISIBLE
                }
                is ViewState.Failed  -> {
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = true
                    requireView().findViewById<CardView>(R.id.cardViewKeluar).visibility = View.VISIBLE
                    requireView().findViewById<LoadingDots>(R.id.progressBar).visibility = View.INVISIBLE

                    alertDialog {
                        message("Terjadi masalah, Silahkan coba lagi")
                        setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                    }
                }
                is ViewState.Success  -> {
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = false
                    requireView().findViewById<CardView>(R.id.cardViewKeluar).visibility = View.VISIBLE
                    requireView().findViewById<LoadingDots>(R.id.progressBar).visibility = View.INVISIBLE

                    // The success payload is cast to PemasukanResponse, and its no field is passed
                    // to the dialog.
                    val resp = it.data as PemasukanResponse

                    // The amount shown in the dialog is the raw trimmed field text, not the
                    // formatted tvNominalKeluar value.
                    showDialogInputSuccess(resp.no, requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString().trim())

                }
                else  -> {

                }
            }
        }
        // pickDate reads this same value back, so the text written here also sets the picker's
        // preselected day.
        vm.tanggalLiveData.observe(viewLifecycleOwner){
            requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).text = it
        }

        // Only STATE_LOAD_DONE replaces the list. A null data value leaves the list empty.
        // STATE_LOADING only toggles the progress bar, and other states leave the list untouched.
        activityVM.dropdownKasBank.observe(viewLifecycleOwner){
            log("dropdownKasBank changed state = ${it?.state} data: ${it?.data}")
            requireView().findViewById<ProgressBar>(R.id.progressbarFrom).visibility = if (it?.state == UiState2.STATE_LOADING) View.VISIBLE else View.GONE
            if (it?.state == UiState2.STATE_LOAD_DONE) {
                listDropdownKasbank.clear()
                (it?.data as List<AccountModel>?)?.let { it2 ->
                    listDropdownKasbank.addAll(it2)
                }
                adapterDropdwonKasBank.notifyDataSetChanged()
            }
        }
    }
    /**
     * The picker opens on the currently shown date when it parses as day-month-year, otherwise on
     * today.
     */
    private fun pickDate(){
        val c= Calendar.getInstance()
        var day =c.get(Calendar.DAY_OF_MONTH)
        var month =c.get(Calendar.MONTH)
        var year =c.get(Calendar.YEAR)
        vm.tanggalLiveData.value?.let {
            if (it.contains("-")){
                val splitter = it.split("-")
                // Text with fewer than three parts keeps today's values, and each non-numeric part
                // keeps its own today value. A month of 11 becomes Calendar month 10.
                if (splitter.size >= 3){
                    splitter[0].toIntOrNull()?.let { dayI->
                        day = dayI
                    }
                    splitter[1].toIntOrNull()?.let { monthI->
                        month = monthI - 1
                    }
                    splitter[2].toIntOrNull()?.let { yearI->
                        year = yearI
                    }
                }
            }
        }
        // Converts back from the zero-based month without zero padding. Day 3 with month index 0
        // gives "3-1-" followed by the year.
        val dpd = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
            // Display Selected date in TextView
            val tanggal = "${dayOfMonth}-${monthOfYear+1}-${year}"
            vm.tanggalLiveData.value = tanggal
        }, year, month, day)
        dpd.setOkColor(colorPrimary)
        dpd.setCancelColor(colorPrimary)
        // Both bounds are today by default, so only today can be picked.
        dpd.maxDate = Calendar.getInstance()
        dpd.minDate = Calendar.getInstance()
        // Users with the TXBACKDATE authority may pick any day after the book-closing date up to
        // today.
        if (Util.getAuth()?.hasAuthority("TXBACKDATE") == true ){
            Util.getTanggalTutupBuku()?.let { tglTutupBuku->
                tglTutupBuku.timeInMillis = tglTutupBuku.timeInMillis + 1000*60*60*24
                dpd.minDate = tglTutupBuku
            }
        }

        dpd.show(childFragmentManager, "dialog")
    }

    /**
     * Empties the amount, which triggers the watcher to show "0", and the note, then resets the
     * spinner to its empty item. The date, kodeCoa and pemasok are not reset.
     */
    private fun clearAllForm(){
        this@PengeluaranFragment.requireView().findViewById<TextInputEditText>(R.id.editNominal).setText("")
        this@PengeluaranFragment.requireView().findViewById<TextView>(R.id.tvKeterangan).text = ""
        val spinner = this@PengeluaranFragment.requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom)
        spinner.adapterAsEmptyItemAdapter?.notifyItemHasEmpty()
    }
    private fun showDialogInputSuccess(message: String?, amount: String){
        val dialog = DialogInputSuccess.newInstance(message, amount, "Pengeluaran")
        dialog.setListener(object: DialogInputSuccessListener {
            override fun onDismiss() {
                clearAllForm()
            }

            // Active cashier printers are read off the main thread. With none, PrinterActivity is
            // opened to choose one, and request code 2 resumes in onActivityResult.
            override fun onClickCashDrawer() {
                    lifecycleScope.launch {
                        val mStoreKasir = withContext(Dispatchers.Default){
                            AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
                        }
                        if (mStoreKasir.isEmpty()) {
                            val gotoPrinter =
                                Intent(requireContext(), PrinterActivity::class.java).apply {
                                    putExtra("pilih", true)
                                }
                            startActivityForResult(gotoPrinter, 2)
                        } else {
                            // All printers are checked before any drawer opens. One Bluetooth
                            // printer (typeConnection 1) with the adapter off asks to enable
                            // Bluetooth and stops, so no drawer opens at all.
                            mStoreKasir.forEach {
                                if (it.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
                                    startActivityForResult(
                                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                        30
                                    )
                                    return@launch
                                }
                            }

                            mStoreKasir.forEach {
                                PrintWorker.startOpenDrawer(it)
                            }
                        }
                    }
            }

        })
        dialog.show(childFragmentManager, "DialogInputSuccess")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a printer is chosen, the list is re-read and every drawer is opened. Unlike the
        // dialog path, this path does not check Bluetooth.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                val mStoreKasir = withContext(Dispatchers.Default){
                    AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
                }
                mStoreKasir.forEach {
                    PrintWorker.startOpenDrawer(it)
                }
            }
        } else if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.getStringExtra("isiKeterangan") ?: ""
                requireView().findViewById<TextView>(R.id.tvKeterangan).text = result
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Checks run in order: note, amount, then account. Only the first failure shows a tip, and the
     * result is true only when all three pass.
     */
    private fun checkValidation():Boolean{
         when {
             requireView().findViewById<TextView>(R.id.tvKeterangan).text.toString().trim().isEmpty() -> {
                 requireView().findViewById<TextView>(R.id.tvKeterangan).showTips("Belum dipilih")
             }
             requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString().trim().isEmpty() -> {
                 requireView().findViewById<TextInputEditText>(R.id.editNominal).showTips("Belum diisi")
             }
             // A selected item whose text is blank counts as no account chosen.
             requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).selectedItem.toString().isBlank() -> {
                 requireView().findViewById<EmptyStateSpinner>(R.id.spinnerFrom).showTips("Belum dipilih")
             }
             else -> {
                return true
             }
         }
        return false
    }
}
