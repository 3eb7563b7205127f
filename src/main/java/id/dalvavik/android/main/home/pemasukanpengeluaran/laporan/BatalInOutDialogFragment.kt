/*
 * Shows a non-cancellable dialog for cancelling an income or expense voucher and reports the
 * user's confirmation through Callback.onOk. getInstance stores the voucher number, note and
 * cash/bank name as arguments, and onCreate copies them into BatalInoutVM before onCreateDialog
 * reads them to fill the views. When cekKodeCoaTerisiState reports an empty account code or
 * cash/bank id, the matching field becomes clickable: the account comes from DaftarCoaActivity and
 * the cash/bank from SharedVm's list. The cancel button either closes at once or first calls
 * updateKodeCoaKosong and closes only when updateKodeCoaKosongState reports success.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.laporan

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.DialogBatalInoutBinding
import id.dalvavik.android.main.home.pemasukanpengeluaran.SharedVm
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.Coa
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.DaftarCoaActivity

class BatalInOutDialogFragment : DialogFragment() {
    companion object {
        /**
         * The values go into the arguments bundle rather than fields, so they are restored if the
         * fragment is recreated, and onCreate reads them back from there.
         */
        fun getInstance(noFaktur: String, catatan: String, namaKasBank: String): BatalInOutDialogFragment {
            val f = BatalInOutDialogFragment()
            val args = Bundle()
            args.putString(NOFAKTUR, noFaktur)
            args.putString(CATATAN, catatan)
            args.putString(NAMA_KAS_BANK, namaKasBank)
            f.arguments = args
            return f
        }

        const val NOFAKTUR = "nofaktur"
        const val CATATAN = "catatan"
        const val NAMA_KAS_BANK = "nama_kas_bank"
    }

    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * starts; it is launched only from the note field's click listener.
     */
    private lateinit var pickCoaIntentLauncher: ActivityResultLauncher<Intent>

    interface Callback {
        fun onOk()
    }

    /**
     * Called only from dismissDialogDanBatalkanFaktur; if the host never sets it, the confirmation
     * reaches no one.
     */
    var callback: Callback? = null

    val viewModel: BatalInoutVM by viewModels()

    val activityViewModel: SharedVm by activityViewModels()

    /**
     * One lazily inflated binding serves both the observers in onCreate and the view built in
     * onCreateDialog, so both work on the same view instances; first access needs an attached
     * activity.
     */
    val layoutBinding: DialogBatalInoutBinding by lazy {
        DialogBatalInoutBinding.inflate(requireActivity().layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Together with setCancelable(false) on the builder, only the close card or a successful
        // cancel can dismiss the dialog.
        isCancelable = false

        // Missing arguments become empty strings, so a missing number fails the "CI" checks and
        // gets the expense labels and tipe_coa 2.
        viewModel.noFaktur = arguments?.getString(NOFAKTUR) ?: ""
        viewModel.catatan = arguments?.getString(CATATAN) ?: ""
        viewModel.namaKasBank = arguments?.getString(NAMA_KAS_BANK) ?: ""

        pickCoaIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A result is accepted only with RESULT_OK and an "extra_result" extra; anything
                // else leaves coaTerpilih as it was.
                if (it.resultCode == Activity.RESULT_OK &&
                        it.data != null &&
                        it.data!!.hasExtra("extra_result")
                ) {
                    val jsonResult =
                        it.data?.getStringExtra("extra_result") ?: ""

                    // Only text starting with "{" is parsed as a Coa object, so the empty-string
                    // fallback is skipped.
                    if (jsonResult.startsWith("{")) {
                        val coa = Gson().fromJson(
                                jsonResult,
                                Coa::class.java
                        )

                        // A picked coaTerpilih takes priority over the server's kodecoa when the
                        // cancel button is pressed.
                        viewModel.coaTerpilih = coa
                        layoutBinding.tvKeterangan.text = coa.namacoa
                    }
                }
            }

        // state 1 = loading
        viewModel.cekKodeCoaTerisiState.observe(this) {
            when (it.state) {
                UiState2.STATE_LOADING -> {
                    layoutBinding.loadingDot.show()
                }

                else -> {
                    layoutBinding.loadingDot.gone()

                    val data = it.data

                    if (data != null) {
                        // Both "" and "0" count as an unset cash/bank id; for example, idkasbank
                        // "0" clears the label and installs the picker listener.
                        if (data.idkasbank.isEmpty() || data.idkasbank == "0") {
                            layoutBinding.tvKeluarMasuk.text = ""
                            enableInputIdKasBank()
                        }

                        // An empty account code clears the note text so the user must pick an
                        // account before cancelling.
                        if (data.kodecoa.isEmpty()) {
                            layoutBinding.tvKeterangan.text = ""
                            enableInputKeteranganCoa()
                        }
                    }
                }
            }
        }

        // state 1 = loading, 2 = selesai
        viewModel.updateKodeCoaKosongState.observe(this) {
            // While the update runs, the cancel card is hidden but keeps its layout space, which
            // blocks a second tap.
            if (it != null && it.state == UiState.STATE_LOADING) {
                layoutBinding.loadingDotUpdateKodeCoaKosong.show()
                layoutBinding.cardBatalkan.isInvisible = true
            } else {
                layoutBinding.loadingDotUpdateKodeCoaKosong.gone()
                layoutBinding.cardBatalkan.show()

                // Only STATE_LOAD_DONE acts: success closes the dialog, and failure shows the
                // message while the dialog stays open for another try.
                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    if (it.success) {
                        dismissDialogDanBatalkanFaktur()
                    } else {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Faktur berawalan "CI" adalah pemasukan
        if (viewModel.noFaktur.startsWith("CI")) {
            layoutBinding.tvTitle.text = "${getString(R.string.pembatalan)} ${getString(R.string.pemasukan)}"
            layoutBinding.tvKeteranganLable.text = "Keterangan ${getString(R.string.pemasukan)}"
            layoutBinding.tvKeluarMasukLable.text = getString(R.string.pemasukan_ke_kas)
        } else {
            layoutBinding.tvTitle.text = "${getString(R.string.pembatalan)} ${getString(R.string.pengeluaran)}"
            layoutBinding.tvKeteranganLable.text = "Ketarangan ${getString(R.string.pengeluaran)}"
            layoutBinding.tvKeluarMasukLable.text = getString(R.string.keluar_dari)
        }

        layoutBinding.tvKeterangan.text = viewModel.catatan
        layoutBinding.tvKeluarMasuk.text = viewModel.namaKasBank
        layoutBinding.tvNoFaktur.text = viewModel.noFaktur

        layoutBinding.cardTutup.setOnClickListener {
            dismiss()
        }

        layoutBinding.cardBatalkan.setOnClickListener {
            // The choice rests on the last check result. A null value, meaning no result has
            // arrived yet, or success true closes the dialog at once without an update.
            val cekKodeCoaTerisi = viewModel.cekKodeCoaTerisiState.value

            if (cekKodeCoaTerisi != null && !cekKodeCoaTerisi.success) {
                // User choices win over server data. For example, coaTerpilih null with server
                // kodecoa "" gives kode "", so the toast shows and nothing is sent.
                val kode = viewModel.coaTerpilih?.kodecoa
                    ?: viewModel.cekKodeCoaTerisiState.value?.data?.kodecoa
                    ?: ""

                if (kode.isEmpty()) {
                    toast("Harap pilih keterangan")
                    return@setOnClickListener
                }

                // accountModel comes from the list picker. A server fallback of "0" is rejected
                // here just as it is in the observer.
                val kasBankId = viewModel.accountModel?.id
                        ?: viewModel.cekKodeCoaTerisiState.value?.data?.idkasbank
                        ?: ""

                if (kasBankId.isEmpty() || kasBankId == "0") {
                    toast("Harap pilih kas bank")
                    return@setOnClickListener
                }

                viewModel.updateKodeCoaKosong(kode, kasBankId)
            } else {
                dismissDialogDanBatalkanFaktur()
            }
        }

        // show() is called on the builder, so the returned dialog is already showing when
        // DialogFragment takes it over.
        return AlertDialog.Builder(requireActivity())
            .setView(layoutBinding.root)
            .setCancelable(false)
            .show()
    }

    private fun enableInputKeteranganCoa() {
        layoutBinding.tvKeterangan.setOnClickListener {
            val intent = Intent(requireContext(), DaftarCoaActivity::class.java)
            intent.putExtra(
                "action_pick",
                true
            )
            intent.putExtra(
                "tipe_coa",
                if (viewModel.noFaktur.startsWith("CI", true)) {
                    1
                } else {
                    2
                }
            )

            pickCoaIntentLauncher.launch(intent)
        }
    }

    private fun enableInputIdKasBank() {
        layoutBinding.tvKeluarMasuk.setOnClickListener {
            alert {
                setCancelable(true)
                setTitle("Pilih Kas Bank")

                // Items come from SharedVm's dropdownKasBank; if it has not loaded, the list is
                // empty, and ArrayAdapter shows each item through toString.
                val adapter = ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    activityViewModel.dropdownKasBank.value?.data ?: listOf(),
                )

                // The chosen item is kept in accountModel, which the cancel button reads before
                // falling back to the server id.
                setAdapter(adapter) { _, which ->
                    viewModel.accountModel = adapter.getItem(which)

                    layoutBinding.tvKeluarMasuk.text = viewModel.accountModel?.name ?: ""
                }
            }
        }
    }

    /**
     * The dialog is dismissed before the callback, so the host reacts after the dialog has closed.
     */
    private fun dismissDialogDanBatalkanFaktur() {
        dismiss()
        callback?.onOk()
    }
}
