/*
 * Collects a list of giro entries (number, bank, due date, amount) for one customer and posts them
 * through TambahGiroPiutangVm. The customer is picked in DaftarPelangganActivity through an
 * activity-result launcher, and the view model then loads it. The pelanggan observer then reveals
 * the add button and seeds the first row. The activity and the adapter share
 * viewModel.listInputNewGiro, so every change to that list here is followed by
 * notifyDataSetChanged. Each edit re-runs validateForm, which recolors the submit button, and
 * simpanGiroState drives the progress dialog, the error alert or the success exit.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro.tambahgiro

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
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
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityTambahGiroPiutangBinding
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import java.util.Calendar

class TambahGiroPiutangActivity : BaseLogedinActivity(), AdapterListInputGiroItem.Callback {

    private val binding by lazy {
        ActivityTambahGiroPiutangBinding.inflate(layoutInflater)
    }

    private lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>

    private var dialogProgress: Dialog? = null

    private val viewModel: TambahGiroPiutangVm by viewModels()

    /**
     * Built around the view model's list rather than a list of its own, so rows kept in the view
     * model are what this adapter displays.
     */
    private val adapterListInputNewGiro by lazy {
        AdapterListInputGiroItem(viewModel.listInputNewGiro, this)
    }

    private val colorPrimary: Int by lazy {
        ContextCompat.getColor(this, R.color.colorPrimary)
    }

    private val colorGrey: Int by lazy {
        ContextCompat.getColor(this, R.color.grey_400)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.recyclerView.adapter = adapterListInputNewGiro

        // The submit button starts grey; only a passing validateForm turns it to colorPrimary.
        binding.button.setBackgroundColor(colorGrey)

        pickPelangganIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Picking a customer discards every row entered for the previous one. The
                    // now-empty list lets the pelanggan observer seed one fresh row.
                    viewModel.listInputNewGiro.clear()
                    adapterListInputNewGiro.notifyDataSetChanged()
                    result.data?.getStringExtra("idpelanggan")?.let {
                        viewModel.loadPelanggan(it)
                    }
                }
            }

        setKlikListener()

        viewModel.pelangganLiveData.observe(this) { pelanggan ->
            if (pelanggan != null) {
                binding.btTambahGiro.show()
                binding.tvPelanggan.text = pelanggan.namapelanggan
                // Rows are seeded only when the list is empty, so a re-emission of the same
                // customer keeps what was already typed.
                if (viewModel.listInputNewGiro.isEmpty()) {
                    viewModel.addInputNewGiroItem()
                    adapterListInputNewGiro.notifyDataSetChanged()
                }
            }
        }

        viewModel.simpanGiroState.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                // The progress dialog is created on the first loading state and then reused, shown
                // again only if it is hidden.
                if(dialogProgress == null) {
                    dialogProgress = Util.showProgressDialog(this, false)
                } else if (dialogProgress?.isShowing != true) {
                    dialogProgress?.show()
                }
            } else {
                dialogProgress?.dismiss()
                if(it?.state == UiState.STATE_LOAD_DONE) {
                    if(!it.success) {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setPositiveButton("OK", null)
                        }
                    } else {
                        toast("Berhasil")
                        // Waits 1000 ms after the success toast before returning RESULT_OK and
                        // closing.
                        binding.root.postDelayed({
                            setResult(RESULT_OK)
                            finish()
                        }, 1000)
                    }
                    // Clearing the state stops a finished save from being handled again. The null
                    // it emits lands in the else branch, which only dismisses the dialog.
                    viewModel.simpanGiroState.value = null
                }
            }
        }
    }

    private fun setKlikListener() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvPelanggan.setOnClickListener {
            val intent = Intent(this, DaftarPelangganActivity::class.java)
            intent.putExtra("pick", true)
            intent.putExtra("extra_is_allow_edit", false)
            pickPelangganIntentLauncher.launch(intent)
        }

        binding.btTambahGiro.setOnClickListener {
            viewModel.addInputNewGiroItem()
            adapterListInputNewGiro.notifyDataSetChanged()
            // The scroll waits 500 ms so the new last row (index size - 1) is laid out before
            // scrolling to it.
            binding.recyclerView.postDelayed({
                binding.recyclerView.smoothScrollToPosition(viewModel.listInputNewGiro.size - 1)
            }, 500)
            // Re-checks the form so the button color reflects the newly added row.
            validateForm()
        }

        binding.button.setOnClickListener {
            Util.hideKeyboard(this)
            // The non-silent check toasts the first problem found, and the post runs only when
            // every check passes.
            validateForm(false).takeIf { valid -> valid }?.let {
                viewModel.postPenerimaanGiro()
            }
        }
    }

    override fun onItemInputNewGiroClick(pos: Int, viewId: Int) {
        // A row tapped again before the list is laid out anew has no position (-1).
        if (pos !in viewModel.listInputNewGiro.indices) return
        // viewId tells which view inside the row was tapped; any other id is ignored.
        if (viewId == R.id.btDelete) {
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
            val bankList = viewModel.daftarBank.value?.data ?: listOf()
            val adapterListBank = ArrayAdapter(
                this@TambahGiroPiutangActivity,
                android.R.layout.simple_list_item_1,
                bankList
            )
            // which indexes the same bankList given to the ArrayAdapter, so the chosen id and name
            // stay paired.
            setAdapter(adapterListBank) { dialog, which ->
                viewModel.listInputNewGiro[pos].idbank = bankList[which].idbank
                viewModel.listInputNewGiro[pos].namabank = bankList[which].namabank
                adapterListInputNewGiro.notifyDataSetChanged()
                binding.root.post {
                    Util.hideKeyboard(this@TambahGiroPiutangActivity)
                }
                validateForm()
            }
        }
    }

    private fun pickDate(pos: Int) {
        val datePickerDialog = DatePickerDialog()

        // The calendar starts at the current moment and is used unchanged when the row has no date
        // yet.
        val myCalendar: Calendar by lazy {
            Calendar.getInstance()
        }

        datePickerDialog.apply {
            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                this@TambahGiroPiutangActivity.log("onDateSet $year-$month-$dayOfMonth")
                // The picker's month is zero-based, so month 0, day 5 becomes year-01-05. Padding
                // keeps two digits in each field.
                val selectedDate = "$year-${
                    (month + 1).toString().padStart(2, '0')
                }-${dayOfMonth.toString().padStart(2, '0')}"

                viewModel.listInputNewGiro[pos].jatuhtempo = selectedDate
                adapterListInputNewGiro.notifyDataSetChanged()

                binding.root.post {
                    Util.hideKeyboard(this@TambahGiroPiutangActivity)
                }

                validateForm()
            }

            // A stored value containing "-" is parsed with viewModel.dateFormat so the picker
            // opens on the row's current due date.
            if(viewModel.listInputNewGiro[pos].jatuhtempo.contains("-")) {
                viewModel.dateFormat.parse(viewModel.listInputNewGiro[pos].jatuhtempo)?.let { date ->
                    myCalendar.timeInMillis = date.time
                    initialize(
                        dateSetListener,
                        myCalendar
                    )
                }
            } else {
                initialize(
                    dateSetListener,
                    myCalendar
                )
            }
        }
        datePickerDialog.show(supportFragmentManager, "datepicker")
    }

    /**
     * Every text change in a row re-runs silent validation to keep the button color current.
     */
    override fun onEditTextChanged() {
        validateForm()
    }

    // silent: validate without showing a toast for the first problem found
    fun validateForm(silent: Boolean = true): Boolean {
        // The button goes grey first and turns primary only if every check below passes, so any
        // early return leaves it grey.
        binding.button.setBackgroundColor(colorGrey)
        if (viewModel.pelangganLiveData.value == null) {
            if (!silent)
                toast("Pelanggan harus dipilih")
            return false
        }

        if(viewModel.listInputNewGiro.isEmpty()) {
            if (!silent)
                toast("Giro belum diinput")
            return false
        }

        // Rows are checked in list order, and each row's fields in this order; the first empty
        // field of the first bad row decides the result and the toast.
        viewModel.listInputNewGiro.forEach {
            if(it.nogiro.isEmpty()) {
                if (!silent)
                    toast("No giro harus diisi")
                return false
            }

            if(it.idbank.isEmpty()) {
                if (!silent)
                    toast("Bank harus dipilih")
                return false
            }

            // Only an amount of exactly 0.0 counts as unfilled; any other value, negative
            // included, passes.
            if(it.jumlah == 0.0) {
                if (!silent)
                    toast("Nominal harus diisi")
                return false
            }
        }

        binding.button.setBackgroundColor(colorPrimary)
        return true
    }
}
