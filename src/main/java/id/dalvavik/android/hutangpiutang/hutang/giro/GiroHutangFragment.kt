/*
 * Shows grouped giro debt reports from GiroHutangVm in a refreshable list, and lets the user
 * search, filter, add and cancel giros. Events from the shared ManajemenHutangVM are handled only
 * when its fragmentId equals this fragment's id, and a handled event is reset to null. Observers
 * are registered in onCreate with the fragment as owner, while view listeners are set in
 * onViewCreated. Cancelling goes through a confirmation dialog that checks the "BATALTRANSAKSI"
 * authority before calling the view model.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import id.dalvavik.android.BaseGiroFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.databinding.DialogPembatalanBinding
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangVM
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.giro.tambahgiro.TambahGiroHutangActivity

internal class GiroHutangFragment : BaseGiroFragment(), AdapterLaporanGiroHutang.Callback {

    internal val viewModel: GiroHutangVm by viewModels()

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val listGiro: MutableList<LaporanGiroHutangGroup> = mutableListOf()
    private val adapterListGiro by lazy { AdapterLaporanGiroHutang(listGiro, this) }
    private val activityVM: ManajemenHutangVM by activityViewModels()

    private lateinit var addGiroIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result code is ignored, so closing the add screen reloads the reports in every case.
        addGiroIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadLaporanGiro()
        }

        // state 1: loading, state 2: finished
        viewModel.laporanGiroLd.observe(this) {
            // The error label is hidden on each emission and shown again below only when a
            // finished load failed.
            view!!.findViewById<AppCompatTextView>(R.id.tvError).gone()
            // Any state other than loading, including a null value, stops the refresh spinner.
            binding.swipeRefreshLayout.isRefreshing = it?.state == UiState2.STATE_LOADING
            if (it?.state == UiState2.STATE_LOAD_DONE) {
                listGiro.clear()
                // Null data leaves the list empty after the clear, so a failed load without data
                // shows an empty list with the message.
                it.data?.also(listGiro::addAll)
                adapterListGiro.notifyDataSetChanged()
                if (!it.success) {
                    binding.tvError.show()
                    binding.tvError.text = it.message
                }
            }
        }

        activityVM.addClickLD.observe(this) {
            if (it == true) {
                // The add event is shared across tabs, so an event meant for another fragment is
                // left uncleared for that fragment to consume.
                if (activityVM.fragmentId != R.id.giroHutangFragment)
                    return@observe

                // Cleared before launching so a later re-delivery of the same value does not open
                // the add screen twice.
                activityVM.addClickLD.value = null
                addGiroIntentLauncher.launch(Intent(requireActivity(), TambahGiroHutangActivity::class.java))
            }
        }

        activityVM.moreOptionClickEvent.observe(this) {
            if (activityVM.fragmentId != R.id.giroHutangFragment)
                return@observe
            when ((it ?: return@observe).tag) {
                MoreOptionTag.FILTER -> {
                    FilterGiroHutangDialog.getInstance(viewModel.filter, binding.root.height).apply {
                        callback = { newFilterJsonString: String ->
                            if (newFilterJsonString.startsWith("{") && newFilterJsonString != viewModel.filter.toString()) {
                                viewModel.filter = Gson().fromJson(newFilterJsonString, FilterLaporanGiroHutang::class.java)
                                viewModel.loadLaporanGiro()
                            }
                        }
                    }.show(childFragmentManager, "filter")
                }
                else -> {
                    //  do nothing
                }
            }
            // Reached for every tag, including ignored ones, but not when the event belongs to
            // another fragment.
            activityVM.moreOptionClickEvent.value = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editText.hint = "Cari no giro / pemasok"
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The close icon is hidden only for empty text.
                binding.imageClose.visibility = if (s?.isEmpty() == true) View.GONE else View.VISIBLE
                viewModel.search = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //  nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //  nothing
            }

        })
        binding.imageClose.setOnClickListener {
            // Setting empty text triggers afterTextChanged, which hides the close icon and updates
            // the search value.
            binding.editText.setText("")
        }
        binding.recyclerView.adapter = adapterListGiro

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    override fun onGiroClick(laporanGiro: LaporanGiroHutang) {
        // A status of 0 ends with a toast instead of opening the cancel dialog.
        if(laporanGiro.statuskeaktifan == 0) {
            toast("Giro ini sudah dibatalkan")
            return
        }

        val binding = DialogPembatalanBinding.inflate(layoutInflater)
        // Not cancellable, so only the two cards below close it.
        val dialog = AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setView(binding.root)
            .show()

        binding.cardCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.cardBatalkan.setOnClickListener {
            // A missing auth object counts as lacking the authority.
            if (Util.getAuth()?.hasAuthority("BATALTRANSAKSI") != true) {
                alert {
                    setTitle("Dialarang")
                    setMessage(R.string.no_auth_batal_laporan_transaksi)
                    setPositiveButton("OK", null)
                }
                return@setOnClickListener
            }

            // INVISIBLE rather than GONE keeps the dialog's size while the loading dots show.
            binding.buttons.visibility = View.INVISIBLE
            binding.loadingDot.show()
            viewModel.batalKanGiro(laporanGiro)

            // An observer is added on each tap and removed once a finished state arrives. Success
            // dismisses the dialog and reloads the list. Failure shows an alert and restores the
            // buttons, leaving the dialog open for a retry.
            viewModel.batalState.observe(this) {
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    binding.buttons.visibility = View.VISIBLE
                    binding.loadingDot.gone()
                    viewModel.batalState.removeObservers(this)
                    if (!it.success) {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setPositiveButton("OK", null)
                        }
                    } else {
                        toast(it.message)
                        dialog.dismiss()
                        viewModel.loadLaporanGiro()
                    }
                }
            }
        }
    }

}
