/*
 * Shows the grouped kontrabon hutang report as a list with pull-to-refresh, text search, a filter
 * dialog and launches of the add and detail screens. The fragment-scoped LaporanKontrabonVM drives
 * the list and error text through LiveData, while the activity-scoped ManajemenHutangVM brings
 * menu and filter clicks from the host activity. Observers and result launchers are set up in
 * onCreate, but the binding they use is only assigned in onViewCreated; this works because
 * LiveData delivers values only once the fragment is started, which is after its view exists.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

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
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangVM
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon.AddKontrabonHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan.AddPelunasanActivity
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail.HutangDetailActivity
import id.dalvavik.android.main.BaseFragment

class HutangFragment : BaseFragment(), AdapterLaporanKontrabon.Callback {

    override var layout: Int = R.layout.fragment_hutang_piutang
    private lateinit var addKontrabonIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var addPelunasanIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var hutangDetailIntentLauncher: ActivityResultLauncher<Intent>
    private val listKontrabonHutangGroup = ArrayList<LaporanKontrabonHutangGroup>()
    /**
     * Built lazily around the same list instance that the observer clears and refills, so the
     * adapter always sees current data without being replaced.
     */
    private val adapter by lazy { AdapterLaporanKontrabon(listKontrabonHutangGroup, this) }
    internal val viewModel: LaporanKontrabonVM by viewModels()
    private val activityVM: ManajemenHutangVM by activityViewModels()
    lateinit var binding: FragmentHutangPiutangBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()

        // Result launchers must be registered here, before the fragment is started, or the
        // Activity Result API throws.
        addKontrabonIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code is ignored, so the list reloads whether the add screen saved or
                // was cancelled.
                viewModel.loadData()
            }

        addPelunasanIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a successful result switches tabs; the cast assumes the host is
                // ManajemenHutangActivity and would throw otherwise.
                if (it.resultCode == Activity.RESULT_OK) {
                    (requireActivity() as ManajemenHutangActivity).gotoPelunasanTabulation()
                }
            }

        hutangDetailIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.loadData()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHutangPiutangBinding.bind(view)
        binding.editText.hint = "cari no invoice / kontrabon / pemasok"
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.searchData(s.toString())
                // Clearing the text through imageClose also passes through here, searching with an
                // empty string and hiding the icon again.
                binding.imageClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        })
        binding.imageClose.setOnClickListener { binding.editText.setText("") }
    }

    private fun observeViewModel() {
        viewModel.loadDataState.observe(this) { state ->
            // state 1 means loading
            binding.swipeRefreshLayout.isRefreshing = state.state == UiState2.STATE_LOADING
            // Hides an earlier error while a load is running.
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }
            // Cleared and refilled in place rather than reassigned, because the adapter holds this
            // exact list; null data leaves the list empty.
            listKontrabonHutangGroup.clear()
            listKontrabonHutangGroup.addAll(state.data ?: emptyList())
            adapter.notifyDataSetChanged()
            // Error text appears only for a failed state with a non-empty message; otherwise
            // tvError keeps its previous visibility.
            if (!state.success && state.message.isNotEmpty()) {
                binding.tvError.text = state.message
                binding.tvError.show()
            }
        }

        activityVM.moreOptionClickEvent.observe(this) {
            if (it != null) {
                if (it.tag == MoreOptionTag.KONTRABON) {
                    addKontrabonIntentLauncher.launch(
                        Intent(
                            requireContext(),
                            AddKontrabonHutangActivity::class.java
                        )
                    )
                } else if (it.tag == MoreOptionTag.PELUNASAN) {
                    addPelunasanIntentLauncher.launch(
                        Intent(
                            requireContext(),
                            AddPelunasanActivity::class.java
                        )
                    )
                }

                // Resets the event after handling it so the same click is not acted on again when
                // the observer is re-attached; the null check above skips this reset value.
                activityVM.moreOptionClickEvent.value = null
            }
        }

        activityVM.filterClickLiveData.observe(this) {
            if (it != null) {
                // Reacts only to filter clicks aimed at this fragment's destination id, then sends
                // null back, which this observer ignores.
                if (it == R.id.hutangFragment) {
                    activityVM.onFilterClick(null)
                    log("kontrabonHutang onfilter click")
                    val filterDialog = FilterLaporanKontrabonHutangDialog.getInstance(
                        viewModel.filter,
                        binding.root.height
                    )
                    filterDialog.callback = {
                        if (it.startsWith("{") && it != viewModel.filter.toString()) {
                            viewModel.filter = Gson().fromJson(
                                it, FilterLaporanKontrabonHutang::class.java
                            )
                            viewModel.loadData()
                        }
                    }
                    filterDialog.show(childFragmentManager, "filter")
                }
            }
        }
    }

    /**
     * parentPos picks the group and childPos the kontrabon inside it; the item is passed to the
     * detail screen as its string form under "extra_laporan".
     */
    override fun onHutangKlik(parentPos: Int, childPos: Int) {
        val intent = Intent(requireContext(), HutangDetailActivity::class.java)
        intent.putExtra(
            "extra_laporan",
            listKontrabonHutangGroup[parentPos].listKontrabon[childPos].toString()
        )
        hutangDetailIntentLauncher.launch(intent)
    }
}
