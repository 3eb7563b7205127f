/*
 * Lists receivable kontrabon reports in groups, fed by this fragment's own view model and driven
 * by events on the activity-shared view model. Search text, swipe-to-refresh and the filter dialog
 * each send a request to the view model, and results return through the loadDataState observer.
 * That observer replaces the backing list in place and redraws the adapter on every emission. The
 * result launchers must be registered in onCreate, and each one either reloads or switches tab
 * when its screen returns. The observers read binding, which is set in onViewCreated, so they rely
 * on LiveData delivering only once the fragment is started.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.databinding.FragmentHutangPiutangBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangVM
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addkontrabon.AddKontrabonPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addpelunasan.AddPelunasanPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.detail.PiutangDetailActivity
import id.dalvavik.android.main.BaseFragment

class PiutangFragment : BaseFragment(), AdapterLaporanKontrabonPiutang.Callback {

    override var layout: Int = R.layout.fragment_hutang_piutang
    lateinit var binding: FragmentHutangPiutangBinding
    val viewModel: LaporanKontrabonPiutangVM by viewModels()
    private val activityVM by activityViewModels<ManajemenPiutangVM>()
    /**
     * Shared by reference with the adapter, so it is always cleared and refilled in place rather
     * than replaced.
     */
    private val listKontrabonPiutangGroup = java.util.ArrayList<LaporanKontrabonPiutangGroup>()
    /**
     * Built lazily, so the adapter is created on its first use in onViewCreated, after the list
     * exists.
     */
    private val adapter by lazy {
        AdapterLaporanKontrabonPiutang(listKontrabonPiutangGroup, this)
    }

    private lateinit var addKontrabonIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var addPelunasanIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var piutangDetailIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        // Any return from the add screen triggers a full reload, whatever the result code.
        addKontrabonIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadData()
        }
        addPelunasanIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a successful payment entry moves the host to its payment tab. The cast requires
            // the host to be ManajemenPiutangActivity.
            if (it.resultCode == Activity.RESULT_OK) (requireActivity() as ManajemenPiutangActivity).gotoPelunasanTabulation()
        }
        piutangDetailIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The detail screen may have changed data, so every return reloads.
            viewModel.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHutangPiutangBinding.bind(view)
        binding.apply {
            editText.hint = "cari no invoice / kontrabon / pelanggan"
            recyclerView.adapter = adapter
            swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit re-runs the search with the whole current text, so clearing the
                    // field searches with an empty string.
                    viewModel.searchData(s.toString())
                    imageClose.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Clearing the text fires afterTextChanged, which re-runs the search and hides this
            // button.
            imageClose.setOnClickListener { editText.setText("") }
        }
    }

    private fun observeViewModel() {
        viewModel.loadDataState.observe(this) { state ->
            // state 1 shows the refresh indicator
            binding.swipeRefreshLayout.isRefreshing = state.state == UiState2.STATE_LOADING
            // A new load hides the error left over from the previous attempt.
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) binding.tvError.gone()
            listKontrabonPiutangGroup.clear()
            // Null data leaves the list empty.
            listKontrabonPiutangGroup.addAll(state.data ?: ArrayList())
            adapter.notifyDataSetChanged()
            // The list is replaced even on failure. The error text is shown only for a failed
            // state that carries a message.
            if (!state.success && state.message.isNotEmpty()) {
                binding.tvError.text = state.message
                binding.tvError.show()
            }
        }

        activityVM.moreOptionClickEvent.observe(this) {
            if (it != null) {
                if (it.tag == MoreOptionTag.KONTRABON) addKontrabonIntentLauncher.launch(Intent(requireContext(), AddKontrabonPiutangActivity::class.java))
                else if (it.tag == MoreOptionTag.PELUNASAN) addPelunasanIntentLauncher.launch(Intent(requireContext(), AddPelunasanPiutangActivity::class.java))
                // Resets the event so it is handled once, and the null check above ignores this
                // reset emission.
                activityVM.moreOptionClickEvent.value = null
            }
        }

        activityVM.filterClickLiveData.observe(this) {
            // Reacts only when the filter click targets this fragment, then passes null to
            // onFilterClick before opening the dialog.
            if (it != null && it == R.id.piutangFragment) {
                activityVM.onFilterClick(null)
                log(this, "kontrabonPiutang onfilter click")
                val dialog = FilterLaporanKontrabonPiutangDialog.getInstance(viewModel.filter, binding.root.height)
                dialog.callback = {
                    if (it.startsWith("{") && it != viewModel.filter.toString()) {
                        viewModel.filter = Gson().fromJson(it, FilterLaporanKontrabonPiutang::class.java)
                        viewModel.loadData()
                    }
                }
                dialog.show(childFragmentManager, "filter")
            }
        }
    }

    override fun onPiutangKlik(parentPos: Int, childPos: Int) {
        Intent(requireContext(), PiutangDetailActivity::class.java).let {
            // parentPos picks the group and childPos the kontrabon inside it. The detail screen
            // receives that kontrabon's toString text under "extra_laporan".
            it.putExtra("extra_laporan", listKontrabonPiutangGroup[parentPos].listKontrabon[childPos].toString())
            piutangDetailIntentLauncher.launch(it)
        }
    }
}
