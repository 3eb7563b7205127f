/*
 * Shows a fragment's list of receivable giro reports, with search, a filter dialog, adding a giro
 * and cancelling one. Report data flows from the fragment's view model through laporanGiroLd into
 * listGiro, which the adapter reads. Add and more-option clicks arrive through the activity-wide
 * view model, and are acted on only when its fragmentId names this fragment. Adding a giro,
 * changing the filter and a successful cancel each end by reloading the report.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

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
import androidx.lifecycle.Observer
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.BaseGiroFragment
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.DialogPembatalanBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangVM
import id.dalvavik.android.hutangpiutang.piutang.giro.tambahgiro.TambahGiroPiutangActivity

class GiroPiutangFragment : BaseGiroFragment(), AdapterLaporanGiroPiutang.Callback {

    internal val viewModel: GiroPiutangVm by viewModels()
    private val activityVM: ManajemenPiutangVM by activityViewModels()
    private val listGiro = mutableListOf<LaporanGiroPiutangGroup>()
    /**
     * The adapter is given the same listGiro instance, so the observer below changes that list in
     * place and then calls notifyDataSetChanged.
     */
    private val adapterListGiro by lazy { AdapterLaporanGiroPiutang(listGiro, this) }
    private lateinit var addGiroIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because launchers must be registered before the
        // fragment starts; the report reloads whatever result the add screen returns.
        addGiroIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            viewModel.loadLaporanGiro()
        }
        // state 1: loading, state 2: finished
        viewModel.laporanGiroLd.observe(this) { resource ->
            val tvError: AppCompatTextView = view!!.findViewById(R.id.tvError)
            // Hiding the error on every emission clears any earlier message before the new state
            // is applied.
            tvError.gone()
            binding.swipeRefreshLayout.isRefreshing = resource?.state == UiState2.STATE_LOADING
            if (resource?.state == UiState2.STATE_LOAD_DONE) {
                // The list is replaced only once loading is done; null data leaves it empty, and a
                // failed result still replaces the list before its message is shown.
                listGiro.clear()
                resource.data?.let { listGiro.addAll(it) }
                adapterListGiro.notifyDataSetChanged()
                if (!resource.success) {
                    binding.tvError.apply {
                        show()
                        binding.tvError.text = resource.message
                    }
                }
            }
        }

        activityVM.addClickLD.observe(this) {
            if (it == true) {
                // When another fragment is current, the event is left set to true rather than
                // consumed.
                if (activityVM.fragmentId != R.id.giroPiutangFragment)
                    return@observe
                // The event is reset before launching, so a later re-delivery of the same value
                // cannot open the add screen twice.
                activityVM.addClickLD.value = null
                addGiroIntentLauncher.launch(Intent(requireActivity(), TambahGiroPiutangActivity::class.java))
            }
        }

        activityVM.moreOptionClickEvent.observe(this) {
            if (activityVM.fragmentId != R.id.giroPiutangFragment)
                return@observe
            if (it != null) {
                if (it.tag == MoreOptionTag.FILTER) {
                    // The current filter and the root view's height are handed to the dialog.
                    FilterGiroPiutangDialog.getInstance(viewModel.filter, binding.root.height).apply {
                        callback = { strResult ->
                            if (strResult.startsWith("{") && strResult != viewModel.filter.toString()) {
                                // Only a result starting with "{" that differs from the current
                                // filter's toString() is parsed and triggers a reload; any other
                                // result changes nothing.
                                viewModel.filter = Gson().fromJson(strResult, FilterLaporanGiroPiutang::class.java)
                                viewModel.loadLaporanGiro()
                            }
                        }
                        show(this@GiroPiutangFragment.childFragmentManager, "filter")
                    }
                }
                // The event is cleared after any non-null tag, including tags other than FILTER.
                activityVM.moreOptionClickEvent.value = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.hint = "Cari no giro / pelanggan"
        binding.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text.
                binding.imageClose.visibility = if (s?.length == 0) View.GONE else View.VISIBLE
                viewModel.search = s.toString()
            }
        })

        // Setting empty text runs afterTextChanged, which hides the icon and sets an empty search.
        binding.imageClose.setOnClickListener { binding.editText.setText("") }
        binding.recyclerView.adapter = adapterListGiro
        // A swipe calls refresh, and laporanGiroLd's loading state then drives the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun onGiroClick(laporanGiro: LaporanGiroPiutang) {
        // A statuskeaktifan of 0 stops here with a toast saying the giro is already cancelled, so
        // no dialog opens.
        if (laporanGiro.statuskeaktifan == 0) {
            toast("Giro ini sudah dibatalkan")
            return
        }

        val alertBinding = DialogPembatalanBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireActivity())
                .setCancelable(false)
                .setView(alertBinding.root)
                .show()

        alertBinding.cardCancel.setOnClickListener { dialog.dismiss() }

        alertBinding.cardBatalkan.setOnClickListener {
            // A null Util.auth counts as lacking the BATALTRANSAKSI authority, because only an
            // explicit true passes.
            if (Util.auth?.hasAuthority("BATALTRANSAKSI") != true) {
                alert {
                    setTitle("Dialarang")
                    setMessage(R.string.no_auth_batal_laporan_transaksi)
                    setPositiveButton("OK", null)
                }
                return@setOnClickListener
            }
            // The buttons are hidden while the request runs, so they cannot be tapped again.
            alertBinding.buttons.visibility = View.INVISIBLE
            alertBinding.loadingDot.show()
            viewModel.batalKanGiro(laporanGiro)
            // A new observer is made on each tap and ignores every state except load-done.
            val observer = object: Observer<UiState> {
                override fun onChanged(it: UiState) {
                    if (it?.state == UiState.STATE_LOAD_DONE) {
                        alertBinding.buttons.visibility = View.VISIBLE
                        alertBinding.loadingDot.gone()
                        // All of this fragment's batalState observers are removed, so each result
                        // is handled once.
                        viewModel.batalState.removeObservers(this@GiroPiutangFragment)

                        if (!it.success) {
                            alert {
                                setCancelable(true)
                                setMessage(it.message)
                                setPositiveButton("OK", null)
                            }
                            // On failure the dialog stays open with its buttons back, so the user
                            // can retry or cancel.
                            return
                        }
                        toast(it.message)
                        dialog.dismiss()
                        viewModel.loadLaporanGiro()
                    }
                }
            }
            viewModel.batalState.observe(this, observer)
        }
    }
}
