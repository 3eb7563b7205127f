/*
 * Runs a form that moves balance from one cash or bank account to another: pick a sender, a
 * receiver, a note and a date, then enter an amount. Account and note choices come back through
 * onActivityResult. The sender's stored amount sets vm.totalBalance, which both the live amount
 * check and checkValidation compare against. Pressing the send card validates the form and calls
 * vm.sendBalance. The numberTransactionLiveData states then switch between the loading and idle
 * layouts and, on success, open a dialog whose dismissal clears the form.
 */
package id.dalvavik.android.main.home.transfersaldo.sendbalance

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoViewModel
import id.dalvavik.android.main.home.transfersaldo.dialog.DialogSuccessListener
import id.dalvavik.android.main.home.transfersaldo.dialog.DialogTransferBalanceSuccess
import id.dalvavik.android.main.home.transfersaldo.selectaccount.SelectAccountActivity

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendBalanceFragment : BaseFragment() {

    override var layout: Int = R.layout.fragment_send_balance
    /**
     * This view model is scoped to the host activity, so its clearAllValue flag can be set from
     * outside this fragment to reset the form.
     */
    private val activityVM: TransferSaldoViewModel by activityViewModels()
    /**
     * Scoped to this fragment. It holds the selected ids, note, names, amount and balance that
     * clearAllForm resets.
     */
    private val vm: SendBalanceVM by viewModels()
    /**
     * These request codes are kept distinct so that onActivityResult can tell which picker
     * returned.
     */
    companion object {
        private const val REQUEST_CODE_CATATAN = 221
        private const val REQUEST_CODE_SENDER = 222
        private const val REQUEST_CODE_RECEIVER = 223
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The amount field stays locked until a sender account has been loaded in
        // onActivityResult, since the balance limit and maximum length both come from that
        // account.
        requireView().findViewById<TextInputEditText>(R.id.editNominal).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.editNominal)
                .addTextChangedListener(object : TextWatcher {
                    // Shows the typed amount as Rupiah text and marks an error when it reaches the
                    // balance. Example: with totalBalance 150000, typing 150000 already shows the
                    // error because the test is >=.
                    override fun afterTextChanged(p0: Editable?) {
                        if (p0 != null && p0.isNotEmpty()) {
                            requireView().findViewById<TextView>(R.id.tvNominal).text =
                                p0.toString().toDouble().toRupiahString()
                            if (p0.toString().toDouble() >= vm.totalBalance)
                                requireView().findViewById<TextInputEditText>(R.id.editNominal).error =
                                    "Nominal tidak boleh melebihi dari total saldo"

                        } else {
                            requireView().findViewById<TextView>(R.id.tvNominal).text = "0"
                        }
                    }

                    override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                })

        // The sender and receiver pickers open the same activity and differ only in the
        // "extra_type" and title extras. Each returns an account id under "extra_account".
        requireView().findViewById<TextView>(R.id.tvSenderAccount).setOnClickListener {
            val intent = Intent(
                    requireContext(),
                    SelectAccountActivity::class.java
            )
            intent.putExtra("extra_type", "1")
            intent.putExtra("extra_title", "Pilih Akun Pengirim")
            startActivityForResult(intent, REQUEST_CODE_SENDER)
        }

        requireView().findViewById<TextView>(R.id.tvReceiveAccount).setOnClickListener {
            val intent = Intent(
                    requireContext(),
                    SelectAccountActivity::class.java
            )
            intent.putExtra("extra_type", "2")
            intent.putExtra("extra_title", "Pilih Akun Penerima")
            startActivityForResult(intent, REQUEST_CODE_RECEIVER)
        }

        // Opens the note screen with "extra_tipe" 6, and the note comes back as "isiCatatan".
        requireView().findViewById<TextView>(R.id.tvDescriptionSender).setOnClickListener {
            val intentCatatan = Intent(requireContext(), CatatanActivity::class.java).apply {
                putExtra("extra_tipe", 6)
            }
            startActivityForResult(intentCatatan, REQUEST_CODE_CATATAN)
        }
        requireView().findViewById<CardView>(R.id.cvSendBalance).setOnClickListener {
            if (checkValidation()) {
                val nominal =
                        requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString()
                                .trim()
                // The amount is stored on the view model before sending, so the Success branch of
                // the observer can pass it to the dialog.
                vm.nominal = nominal
                vm.sendBalance(nominal)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).setOnClickListener {
            pickDate()
        }
        observerViewModel()
    }

    private fun observerViewModel() {
        // Clears the form only when the shared flag is true.
        activityVM.clearAllValue.observe(viewLifecycleOwner) {
            if (it) {
                clearAllForm()
            }
        }
        vm.numberTransactionLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Failed -> {
                    // On failure, the progress dots are hidden, the send card comes back, the form
                    // is enabled again and the error dialog is shown.
                    requireView().findViewById<LoadingDots>(R.id.progressBar).gone()
                    requireView().findViewById<CardView>(R.id.cvSendBalance).show()
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = true
                    AlertDialog.Builder(requireContext())
                            .setMessage("Terjadi masalah, Silahkan coba lagi")
                            .setPositiveButton("Ok", null)
                            .show()
                }
                is ViewState.Loading -> {
                    // While loading, the send card is hidden and the form layout is disabled, so a
                    // second tap cannot start another send.
                    requireView().findViewById<LoadingDots>(R.id.progressBar).show()
                    requireView().findViewById<CardView>(R.id.cvSendBalance).gone()
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = false
                }
                is ViewState.Success -> {
                    requireView().findViewById<LoadingDots>(R.id.progressBar).gone()
                    requireView().findViewById<CardView>(R.id.cvSendBalance).show()
                    requireView().findViewById<LinearLayout>(R.id.layoutForm).isEnabled = true
                    // Passes the transaction number from the result, together with the amount and
                    // the name saved earlier on the view model.
                    showDialogSuccess(it.data.no, vm.nominal, vm.senderName)
                }
                is ViewState.Empty -> {}
            }
        }
        // The date text follows the view model value, which pickDate writes.
        vm.tanggalLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).text = it
        }
    }

    private fun showDialogSuccess(no: String?, nominal: String?, name: String?) {
        // The dialog cannot be cancelled, so the form is only reset through the listener's
        // onDismiss.
        val dialog =
                DialogTransferBalanceSuccess.newInstance(no, nominal, "1", name).apply {
                    isCancelable = false
                    setListener(object : DialogSuccessListener {
                        override fun onDismiss() {
                            clearAllForm()
                        }

                        override fun onClickCashDrawer() {
                            // The printer list is read off the main thread, and the code then
                            // returns to the fragment scope for the UI and intents.
                            this@SendBalanceFragment.lifecycleScope.launch {
                                val listPrinterKasir = withContext(Dispatchers.Default) {
                                    AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
                                }
                                // If no cashier printer is active, the user is sent to choose one.
                                // No branch of onActivityResult handles request code 2, so the
                                // drawer is not opened after returning and the button must be
                                // pressed again.
                                if(listPrinterKasir.isEmpty()){
                                    val intent = Intent(this@SendBalanceFragment.requireActivity(), PrinterActivity::class.java)
                                    intent.putExtra("pilih", true)
                                    this@SendBalanceFragment.startActivityForResult(intent, 2)
                                }else{
                                    // One Bluetooth printer in the list is enough to require an
                                    // enabled adapter. If the adapter is off, the user is asked to
                                    // turn it on and nothing is printed this time.
                                    val bluethoot = listPrinterKasir.find {it.typeConnection == PrinterEntity.TYPE_CONNECTION_BLUETOOTH}
                                    if (bluethoot != null) {
                                        val mBluetoothAdapter: BluetoothAdapter =
                                            BluetoothAdapter.getDefaultAdapter()
                                        if (!mBluetoothAdapter.isEnabled) {
                                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                            this@SendBalanceFragment.startActivityForResult(intent, 2)
                                            return@launch
                                        }
                                    }
                                    // Sends an open-drawer command to every active cashier
                                    // printer, whatever its connection type.
                                    listPrinterKasir.forEach {
                                        PrintWorker.startOpenDrawer(it as PrinterEntity)
                                    }
                                }

                            }
                        }
                    })
                }
        dialog.show(childFragmentManager, "DialogTransferBalanceSuccess")
    }

    /**
     * Checks run in a fixed order, and only the first failing one shows its hint. The order is
     * sender, receiver, same account, note, empty amount, then amount against balance. Returns
     * true only when all of them pass.
     */
    private fun checkValidation(): Boolean {
        if (requireView().findViewById<TextView>(R.id.tvSenderAccount).text.toString()
                        .trim().isEmpty() && vm.idSender.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvSenderAccount).showTips("Belum dipilih")
        } else if (requireView().findViewById<TextView>(R.id.tvReceiveAccount).text.toString()
                        .trim().isEmpty() && vm.idReceiver.isEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tvReceiveAccount).showTips("Belum dipilih")
        } else if (vm.idSender == vm.idReceiver) {
            // Equal ids are rejected. This includes the case where both ids are empty but the text
            // views have text.
            requireView().findViewById<TextView>(R.id.tvReceiveAccount)
                    .showTips("Akun pengirim tidak boleh sama dengan akun penerima")

        } else if (requireView().findViewById<TextView>(R.id.tvDescriptionSender).text.toString()
                        .trim().isEmpty() && vm.catatan.isEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.tvDescriptionSender).showTips("Belum dipilih")
        } else if (requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString()
                        .trim().isEmpty()
        ) {
            requireView().findViewById<TextInputEditText>(R.id.editNominal).showTips("Belum diisi")

        } else if (requireView().findViewById<TextInputEditText>(R.id.editNominal).text.toString()
                        .trim().toDouble() >= vm.totalBalance
        ) {
            // Uses the same >= rule as the live watcher, so an amount equal to the balance also
            // blocks sending.
            requireView().findViewById<TextInputEditText>(R.id.editNominal).error =
                    "Nominal tidak boleh melebihi limit dari total saldo"
        } else {

            return true
        }

        return false
    }

    /**
     * Resets the visible fields and the view model selections together, so validation cannot pass
     * on stale ids after a reset.
     */
    private fun clearAllForm() {
        requireView().findViewById<TextInputEditText>(R.id.editNominal).setText("")
        requireView().findViewById<TextView>(R.id.tvSenderAccount).text = ""
        requireView().findViewById<TextView>(R.id.tvReceiveAccount).text = ""
        requireView().findViewById<TextView>(R.id.tvDescriptionSender).text = ""
        requireView().findViewById<TextView>(R.id.tvTotalBalance).text = ""
        vm.idSender = ""
        vm.idReceiver = ""
        vm.catatan = ""
        vm.senderName = ""
        vm.nominal = ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, leave the current selections
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CATATAN -> {
                    val isiCatatan = data?.getStringExtra("isiCatatan") ?: ""
                    vm.catatan = isiCatatan
                    requireView().findViewById<TextView>(R.id.tvDescriptionSender).text = isiCatatan
                }
                REQUEST_CODE_SENDER -> {
                    // The id is stored at once, and the account details are then loaded from the
                    // connected-accounts table.
                    val id = data?.getStringExtra("extra_account") ?: ""
                    vm.idSender = id
                    lifecycleScope.launch {
                        val account =
                                withContext(Dispatchers.IO) {
                                    AppDatabase.getInstance().connectedAccountKasBankDao()
                                            .findById(id)
                                }
                        // The balance text on the account becomes the limit used by both amount
                        // checks.
                        vm.totalBalance = account?.jumlah.toDoubleOrZero()
                        requireView().findViewById<TextView>(R.id.tvSenderAccount).text =
                                account?.name
                        requireView().findViewById<TextView>(R.id.tvTotalBalance).text =
                                "Saldo saat ini: ${account?.jumlah.toDoubleOrZero().toRupiahString()}"
                        requireView().findViewById<TextInputEditText>(R.id.editNominal).isEnabled =
                                true
                        // Replaces any existing length filter with one as long as the balance
                        // text, falling back to 8. Example: jumlah "150000" allows at most 6
                        // digits. Other filters on the field are kept.
                        requireView().findViewById<TextInputEditText>(R.id.editNominal).filters =
                                requireView().findViewById<TextInputEditText>(R.id.editNominal).filters
                                        .filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(
                                account?.jumlah?.length ?: 8
                        )
                    }
                }
                REQUEST_CODE_RECEIVER -> {
                    val id = data?.getStringExtra("extra_account") ?: ""
                    vm.idReceiver = id
                    lifecycleScope.launch {
                        val account =
                                withContext(Dispatchers.IO) {
                                    // The receiver is looked up in the table of all accounts, not
                                    // only connected ones.
                                    AppDatabase.getInstance().allAccountKasBankDao()
                                            .findById(id)
                                }
                        // The receiver's name is what reaches the success dialog as its name
                        // argument.
                        vm.senderName = account?.name ?: ""
                        requireView().findViewById<TextView>(R.id.tvReceiveAccount).text =
                                account?.name
                    }
                }
            }
        }

    }

    /**
     * Opens the date picker at the currently chosen date, or at today if none can be read from it.
     */
    private fun pickDate() {
        val now = Calendar.getInstance()
        var day = now.get(Calendar.DAY_OF_MONTH)
        var month = now.get(Calendar.MONTH)
        var year = now.get(Calendar.YEAR)
        //tanggal transfer saat ini
        val tanggalTransfer = vm.tanggalLiveData.value
        //cek apakah ngandung - ini sesuai yyyy-MM-dd
        if (tanggalTransfer != null && tanggalTransfer.contains("-")) {
            //split by -  [yyyy, MM, dd]
            val listSplit = tanggalTransfer.split("-")
            // Each part is applied only if it parses, so a malformed piece keeps today's value for
            // that field. The stored text has no zero padding, so "yyyy-3-5" gives month index 2
            // and day 5.
            if (listSplit.size >= 3) {
                // kita simpan ke variabel
                listSplit[0].toIntOrNull()?.run {
                    year = this
                }
                listSplit[1].toIntOrNull()?.run {
                    // The picker and Calendar use 0-based months, while the stored text uses
                    // 1-based months, hence the -1 here and the +1 on write.
                    month = this - 1
                }
                listSplit[2].toIntOrNull()?.run {
                    day = this
                }
            }

        }
        val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val datePickerDialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
            vm.tanggalLiveData.value = "$year-${monthOfYear + 1}-$dayOfMonth"
        }, year, month, day)
        datePickerDialog.apply {
            setOkColor(color)
            setCancelColor(color)
            // Minimum and maximum are both today, so only today can be picked, unless the
            // back-date authority below widens the range.
            maxDate = Calendar.getInstance()
            minDate = Calendar.getInstance()
            // Users with TXBACKDATE may pick any day after the book-closing date, up to today. If
            // there is no closing date, only today remains.
            if (Util.getAuth()?.hasAuthority("TXBACKDATE") == true) {
                val tanggalTutupBuku = Util.getTanggalTutupBuku()
                if (tanggalTutupBuku != null) {
                    tanggalTutupBuku.apply {
                        // Adds 86,400,000 ms, which is one day, so the closing date itself cannot
                        // be chosen. The returned Calendar is changed in place.
                        timeInMillis += (24 * 60 * 60 * 1000)
                    }
                    minDate = tanggalTutupBuku
                }
            }
        }

        // The picked value is written to tanggalLiveData, and the observer then updates tvTanggal.
        datePickerDialog.show(childFragmentManager, "dialog")
    }
}
