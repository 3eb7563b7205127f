/*
 * Shows a searchable, pull-to-refresh list of pelunasan piutang report groups driven by
 * PelunasanPiutangVM. Its loadDataState sets the list, the refresh spinner and the error text,
 * while search text, swipe refresh and filter changes go back to it as searchData, refresh or
 * loadData. A filter click sent through the activity-scoped ManajemenPiutangVM opens a filter
 * dialog whose JSON result replaces the filter. Tapping an item opens the detail activity, and a
 * RESULT_OK return reloads the data.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.hutangpiutang.BasePelunasanFragment
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangVM
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.detail.PelunasanPiutangDetailActivity

class PelunasanPiutangFragment :
    BasePelunasanFragment(),
    AdapterLaporanPelunasanPiutang.Callback {

    internal val viewModel: PelunasanPiutangVM by viewModels()
    private val activityVM: ManajemenPiutangVM by activityViewModels()
    /**
     * The adapter holds this same list object, so its contents are replaced in place rather than
     * the reference being swapped.
     */
    private val listPelunasanPiutangGroup = arrayListOf<LaporanPelunasanPiutangGroup>()
    private val adapter: AdapterLaporanPelunasanPiutang by lazy {
        AdapterLaporanPelunasanPiutang(listPelunasanPiutangGroup, this)
    }
    private lateinit var goToDetailIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started; only a RESULT_OK return triggers a reload.
        goToDetailIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.hint = "cari no pelunasan / pelanggan"
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchData(s.toString())
                // The close icon shows only while there is text; a null Editable counts as empty.
                binding.imageClose.isGone = s?.isEmpty() ?: true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.imageClose.setOnClickListener {
            binding.editText.setText("")
        }
    }

    private fun observeViewModel() {
        viewModel.loadDataState.observe(this) {
            // state 1 means loading
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING
            // A new load hides any error left over from the previous attempt.
            if (binding.swipeRefreshLayout.isRefreshing && !binding.tvError.isGone) {
                binding.tvError.gone()
            }

            listPelunasanPiutangGroup.clear()
            // A null data list clears the list, so a failed load leaves it empty.
            listPelunasanPiutangGroup.addAll(it.data ?: emptyList())
            adapter.notifyDataSetChanged()

            // The error is shown only on failure with a non-empty message.
            if (!it.success && it.message.isNotEmpty()) {
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        }

        activityVM.filterClickLiveData.observe(this) {
            if (it == R.id.pelunasanPiutangFragment) {
                // Resets the shared value to null so LiveData does not reopen the dialog when it
                // redelivers its last value to an observer.
                activityVM.onFilterClick(null)
                FilterLaporanPelunasanPiutangDialog.getInstance(
                    viewModel.filter,
                    binding.root.height
                ).apply {
                    callback = { json ->
                        if (json.startsWith("{") && json != viewModel.filter.toString()) {
                            viewModel.filter = Gson().fromJson(json, FilterLaporanPelunasanPiutang::class.java)
                            viewModel.loadData()
                        }
                    }
                }.show(childFragmentManager, "filter")
            }
        }
    }

    override fun onPelunasanPiutangItemClick(laporanPelunasanPiutang: LaporanPelunasanPiutang) {
        val intent = Intent(requireContext(), PelunasanPiutangDetailActivity::class.java)
        // The item is passed as its string form under "extra_pelunasan_piutang".
        intent.putExtra("extra_pelunasan_piutang", laporanPelunasanPiutang.toString())
        goToDetailIntentLauncher.launch(intent)
    }
}
