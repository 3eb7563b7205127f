/*
 * Lets the user pick debt report items to bundle into a kontrabon and opens a confirmation dialog
 * to save them. The view model's loadDataState fills a list that the adapter shares by reference,
 * and totalLiveData drives the button label and enabled state. Typing in the search box forwards
 * each change to the view model. Item taps go to the view model's toggleSelection, and a toast
 * follows when the tapped item is not selectable.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityAddKontrabonHutangBinding

import kotlinx.coroutines.launch

class AddKontrabonHutangActivity : BaseLogedinActivity(), AdapterLaporanHutang.Callback {
    val binding: ActivityAddKontrabonHutangBinding by lazy { ActivityAddKontrabonHutangBinding.inflate(layoutInflater) }
    private val viewModel: AddKontrabonHutangVM by viewModels()
    /**
     * Same list instance the adapter reads, so it is only changed in place, never reassigned.
     */
    private val listKontrabonHutangGroup: MutableList<LaporanHutangGroup> = mutableListOf()
    private val adapter: AdapterLaporanHutang by lazy { AdapterLaporanHutang(listKontrabonHutangGroup, this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        setupClickListener()
        // Stays disabled until totalLiveData reports a non-zero total.
        binding.button.isEnabled = false

        binding.recyclerView.adapter = adapter

        // Set after setupClickListener has run, so this listener replaces the one registered there
        // and a swipe calls viewModel.refresh().
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.tvButton.text = "Kontrabon - 0"

        binding.editText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs on every edit, so each keystroke sends a new search; the clear icon shows
                // only while text is present.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.searchData(s.toString())
                    binding.imageClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }

        obserseViewModel()
    }

    private fun setupClickListener(){
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            log("test aja")
        }

        binding.imageClose.setOnClickListener {
            binding.editText.setText("")
        }

        binding.button.setOnClickListener {
            // Clears any earlier save result before a new confirmation dialog opens.
            viewModel.simpanKontrabonState.value = null
            AddKontrabonKonfirmationDialog().show(supportFragmentManager, "t")
        }
    }

    private fun obserseViewModel() {
        viewModel.loadDataState.observe(this) {
            // state 1 means loading
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING

            // Hides a stale error message once a reload starts.
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }

            listKontrabonHutangGroup.clear()
            // Null data empties the list, and notifyDataSetChanged rebuilds every row.
            listKontrabonHutangGroup.addAll(it.data ?: mutableListOf())
            adapter.notifyDataSetChanged()

            // An error is shown only for a failed state that carries a non-empty message.
            if (!it.success && it.message.isNotEmpty()) {
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        }

        viewModel.totalLiveData.observe(this) {
            // A null total counts as 0.0, which disables the button; any other value, even
            // negative, enables it.
            val nominal = it ?: 0.0
            binding.button.isEnabled = nominal != 0.0
            binding.tvButton.text = "Kontrabon ${nominal.toRupiahString()}"
        }
    }

    override fun onLaporanItemClick(laporan: LaporanHutang) {
        // The item is toggled inside a lifecycleScope coroutine, and selectable is read only after
        // that call returns.
        lifecycleScope.launch {
            viewModel.toggleSelection(laporan)

            if (!laporan.selectable) {
                toast("Outlet dan pemasok harus sama")
            }
        }
    }
}
