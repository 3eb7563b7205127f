/*
 * Shows a searchable, filterable list of grouped records for this screen, backed by
 * PelunasanHutangVM. The view model's load state feeds one list that the adapter shares, and each
 * update replaces that list's contents. A filter click on the activity-level ManajemenHutangVM
 * opens a filter dialog whose result reloads the data. Tapping an item opens the detail activity,
 * and an OK result from that activity triggers a reload.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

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
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.hutangpiutang.BasePelunasanFragment
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangVM
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.detail.LaporanPelunasanHutangDetailActivity

class PelunasanHutangFragment : BasePelunasanFragment(),
    AdapterLaporanPelunasanHutang.Callback {

    internal val viewModel: PelunasanHutangVM by viewModels()
    private val activityVM: ManajemenHutangVM by activityViewModels()
    private lateinit var goToDetailIntentLauncher: ActivityResultLauncher<Intent>

    /**
     * The adapter holds this same list instance, so updates must change it in place and then
     * notify the adapter rather than assign a new list.
     */
    private val listPelunasanHutangGroup = mutableListOf<LaporanPelunasanHutangGroup>()
    private val adapter: AdapterLaporanPelunasanHutang by lazy {
        AdapterLaporanPelunasanHutang(listPelunasanHutangGroup, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        // The launcher is registered in onCreate because result launchers must be registered
        // before the fragment is started.
        goToDetailIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Search Box
        binding.editText.hint = "cari no penerimaan / pemasok"
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit runs a search with the full current text, and the clear icon shows only
            // for non-empty text, so typing "a" shows it and deleting back to "" hides it.
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchData(s.toString())
                binding.imageClose.visibility = if((s?.length ?: 0 ) > 0) View.VISIBLE else View.GONE
            }
        })
        binding.imageClose.setOnClickListener {
            // Setting empty text fires afterTextChanged, which searches with "" and hides this
            // icon.
            binding.editText.setText("")
        }
    }

    private fun observeViewModel(){
        viewModel.loadDataState.observe(this, {
            // The spinner follows the loading state, and any old error text is hidden as soon as a
            // load starts.
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING
            if(binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }
            listPelunasanHutangGroup.clear()
            // A null data payload empties the list instead of leaving stale rows.
            listPelunasanHutangGroup.addAll(it.data ?: listOf())
            adapter.notifyDataSetChanged()

            // The error is shown only for a failed state that carries a non-empty message.
            if(it != null && !it.success && it.message.isNotEmpty()){
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        })

        activityVM.filterClickLiveData.observe(this, { viewId: Int? ->
            if (viewId != null && viewId == R.id.pelunasanHutangFragment) {
                // Resetting the event to null stops a later re-delivery from opening the dialog
                // again.
                activityVM.onFilterClick(null)

                val dialog = FilterLaporanPelunasanHutangDialog.getInstance(viewModel.filter, binding.root.height)
                dialog.callback = { filterStr ->
                    if(filterStr.startsWith("{") && filterStr != viewModel.filter.toString()){
                        viewModel.filter = Gson().fromJson(filterStr, FilterLaporanPelunasanHutang::class.java)
                        viewModel.loadData()
                    }
                }
                dialog.show(childFragmentManager, "filter")
            }
        })
    }

    override fun onPelunasanHutangItemClick(laporanPelunasanHutang: LaporanPelunasanHutang) {
        Intent(requireContext(), LaporanPelunasanHutangDetailActivity::class.java).run {
            // The item travels as its toString text under this extra key.
            putExtra("extra_pelunasan_hutang", laporanPelunasanHutang.toString())
            goToDetailIntentLauncher.launch(this)
        }
    }
}
