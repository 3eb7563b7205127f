/*
 * Lets the user pick a supplier and enter one or more giro rows for it, then submit them through
 * TambahGiroHutangVm. Picking a supplier goes through PemasokActivity, started for a result; the
 * returned id is loaded by the view model, and the observed pemasokLiveData then shows the name
 * and seeds the first row. The rows live in viewModel.listInputNewGiro, which the adapter also
 * uses, so every change to that list is followed by notifyDataSetChanged. Each edit re-runs
 * validateForm silently to recolour the button, and a tap on the button validates with toasts
 * before posting. simpanGiroState then drives the progress dialog, an error alert, or finishing
 * with RESULT_OK.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro.tambahgiro

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.databinding.ActivityTambahGiroPiutangBinding
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import java.util.Calendar

class TambahGiroHutangActivity : BaseLogedinActivity(),
    AdapterListInputGiroItem.Callback {

    private val binding by lazy { ActivityTambahGiroPiutangBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<TambahGiroHutangVm>()

    private lateinit var pickPemasokIntentLauncher: ActivityResultLauncher<Intent>

    private val adapterListInputNewGiro by lazy {
        // The adapter is built on the view model's own list, not a copy of it, and reports row
        // taps and text edits back through this activity as its Callback.
        AdapterListInputGiroItem(viewModel.listInputNewGiro, this)
    }

    private val colorPrimary by lazy {
        ContextCompat.getColor(this, R.color.colorPrimary)
    }

    private val colorGrey by lazy {
        ContextCompat.getColor(this, R.color.grey_400)
    }

    private var dialogProgress: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.textTitle.text = "Keluarkan Giro"
        binding.tvPelangganLabel.text = "Pemasok"
        binding.recyclerView.adapter = adapterListInputNewGiro
        // The button starts grey and only turns to the primary colour once validateForm passes.
        binding.button.setBackgroundColor(colorGrey)

        // registerForActivityResult has to run before the activity is started, which is why the
        // launcher is set up here in onCreate and not in the click listener.
        pickPemasokIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Rows from the previous supplier are dropped first, so onPemasokChanged finds the
                // list empty and adds one fresh row for the new supplier.
                viewModel.listInputNewGiro.clear()
                adapterListInputNewGiro.notifyDataSetChanged()

                // A cancelled pick, or a result without this extra, loads nothing and leaves the
                // current rows as they are.
                result.data?.getStringExtra("extra_id_pemasok")?.let {id ->
                    viewModel.loadPemasok(id)
                }
            }
        }

        setKlikListener()

        viewModel.pemasokLiveData.observe(this, this::onPemasokChanged)
        viewModel.simpanGiroState.observe(this, this::onSimpanGiroStateChanged)
    }

    private fun onPemasokChanged(pelanggan: MasterPemasok?) {
        if (pelanggan != null) {
            binding.btTambahGiro.show()

            binding.tvPelanggan.text = pelanggan.namapemasok

            // Because the list survives in the view model, a repeated delivery of the same
            // supplier does not add another blank row.
            if (viewModel.listInputNewGiro.isEmpty()) {
                viewModel.addInputNewGiroItem()
                adapterListInputNewGiro.notifyDataSetChanged()
            }
        }
    }

    private fun onSimpanGiroStateChanged(uiState: UiState?) {
        if (uiState?.state == UiState.STATE_LOADING) {
            // One dialog is created once and then re-shown on later loading states.
            if (dialogProgress == null) {
                dialogProgress = Util.showProgressDialog(this, false)
            } else {
                if (!dialogProgress!!.isShowing) {
                    dialogProgress!!.show()
                }
            }
        } else {
            dialogProgress?.dismiss()

            // Any other state, including the null written below, only closes the dialog.
            if (uiState?.state == UiState.STATE_LOAD_DONE) {
                if (!uiState.success) {
                    alert {
                        setCancelable(true)
                        setMessage(uiState.message)
                        setPositiveButton("OK", null)
                    }
                } else {
                    toast("Berhasil")

                    // The result is set and the screen closed 1000 ms after the toast.
                    binding.root.postDelayed({
                        setResult(Activity.RESULT_OK)
                        finish()
                    }, 1000)
                }

                // Clearing the state marks it as handled, so a new observer does not show the
                // alert again or finish a second time.
                viewModel.simpanGiroState.value = null
            }
        }
    }

    private fun setKlikListener() {
        binding.imageViewBack.setOnClickListener { onBackPressed() }
        binding.tvPelanggan.setOnClickListener {
            val intent = Intent(this, PemasokActivity::class.java).apply {
                // The key is passed exactly as spelled here; the chosen id comes back under
                // extra_id_pemasok in the launcher callback.
                putExtra("acticon_pick", true)
            }
            pickPemasokIntentLauncher.launch(intent)
        }
        binding.btTambahGiro.setOnClickListener {
            viewModel.addInputNewGiroItem()
            adapterListInputNewGiro.notifyDataSetChanged()

            // After 500 ms it scrolls to index size − 1; adding a third row scrolls to position 2.
            binding.recyclerView.postDelayed({
                binding.recyclerView.smoothScrollToPosition(viewModel.listInputNewGiro.size - 1)
            }, 500)

            // The new row is blank, so this silent check leaves the button grey.
            validateForm()
        }
        binding.button.setOnClickListener {
            Util.hideKeyboard(this)

            // Non-silent, so the first failing rule is shown as a toast and nothing is posted.
            if (validateForm(false)) {
                viewModel.postPenerimaanGiro()
            }
        }
    }

    override fun onItemInputNewGiroClick(pos: Int, viewId: Int) {
        // A row tapped again before the list is laid out anew has no position (-1).
        if (pos !in viewModel.listInputNewGiro.indices) return
        if (viewId == R.id.btDelete) {
            // Removing a row shifts later rows up by one; rebinding the whole list keeps each
            // view's position in step with the list.
            viewModel.listInputNewGiro.removeAt(pos)
            adapterListInputNewGiro.notifyDataSetChanged()
        } else if (viewId == R.id.tvBankGiro) {
            pickBank(pos)
        } else if (viewId == R.id.tvJatuhTampo) {
            pickDate(pos)
        }
    }

    private fun pickBank(pos: Int) {
        alert {
            setCancelable(true)
            setTitle("Pilih bank")
            // If the bank list has not loaded, the dialog opens with no choices.
            val listBank = viewModel.daftarBank.value?.data ?: listOf()
            val adapter = ArrayAdapter(
                this@TambahGiroHutangActivity,
                android.R.layout.simple_list_item_1,
                listBank,
            )
            // which indexes the same listBank given to the adapter, so the tapped label and the
            // stored idbank and namabank always match.
            setAdapter(adapter) { _, which ->
                viewModel.listInputNewGiro[pos].idbank = listBank[which].idbank
                viewModel.listInputNewGiro[pos].namabank = listBank[which].namabank
                adapterListInputNewGiro.notifyDataSetChanged()
                binding.root.post {
                    Util.hideKeyboard(this@TambahGiroHutangActivity)
                }
                validateForm()
            }
        }
    }

    private fun pickDate(pos: Int) {
        val datePickerDialog = DatePickerDialog()
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            log("onDateSet $year-$monthOfYear-$dayOfMonth")
            // The picker's month is zero-based, so monthOfYear 2 with dayOfMonth 5 becomes "03"
            // and "05" in a year-month-day string.
            val monthString = (monthOfYear + 1).toString().padStart(2, '0')
            val dayOfMonthString = dayOfMonth.toString().padStart(2, '0')
            val dateString = "$year-$monthString-$dayOfMonthString"
            viewModel.listInputNewGiro[pos].jatuhtempo = dateString
            adapterListInputNewGiro.notifyDataSetChanged()

            binding.root.post {
                Util.hideKeyboard(this)
            }

            validateForm()
        }

        val calendar = Calendar.getInstance()

        // A row that already holds a date opens the picker on that date; otherwise it opens on
        // today.
        if (viewModel.listInputNewGiro[pos].jatuhtempo.contains("-")) {
            viewModel.dateFormat.parse(viewModel.listInputNewGiro[pos].jatuhtempo)?.let {
                calendar.timeInMillis = it.time
                datePickerDialog.initialize(listener, calendar)
            }
        } else {
            datePickerDialog.initialize(listener, calendar)
        }

        datePickerDialog.show(supportFragmentManager, "datepicker")
    }

    /**
     * Each text edit in any row rechecks the form silently.
     */
    override fun onEditTextChanged() {
        validateForm()
    }

    // When silent, invalid input only greys out the button without showing a toast
    fun validateForm(silent: Boolean = true): Boolean {
        // Grey is set first so every early return leaves the button grey; only a full pass reaches
        // the primary colour. Checks run as supplier, non-empty list, then each row in order for
        // nogiro, idbank and jumlah; with two rows where the second has no bank, the result is
        // false with "Bank harus dipilih".
        binding.button.setBackgroundColor(colorGrey)

        viewModel.pemasokLiveData.value ?: run {
            if (!silent) toast("Pemasok harus dipilih")

            return false
        }

        if (viewModel.listInputNewGiro.isEmpty()) {
            if (!silent) toast("Giro belum diinput")

            return false
        }

        viewModel.listInputNewGiro.forEach { giro ->
            if (giro.nogiro.isEmpty()) {
                if (!silent) toast("No giro harus diisi")

                return false
            }

            if (giro.idbank.isEmpty()) {
                if (!silent) toast("Bank harus dipilih")

                return false
            }

            // An amount counts as missing only when it is exactly 0.0.
            if (giro.jumlah == 0.0) {
                if (!silent) toast("Nominal harus diisi")

                return false
            }
        }

        binding.button.setBackgroundColor(colorPrimary)

        return true
    }
}
