/*
 * Shows kontrabon debt groups from AddPelunasanHutangVM, lets the user select entries and pay them
 * off, and shows the running total on the button. Search text, swipe-to-refresh and item taps go
 * to the view model, and its LiveData drives the list, the error text and the button. The button
 * opens a confirmation dialog. gotoPembayaran then starts PembayaranHutangActivity with the
 * selected faktur, the note and the date. When payment returns RESULT_OK, this screen passes
 * RESULT_OK back and closes.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addpelunasan

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityAddKontrabonHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutangGroup
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranHutangActivity
import kotlinx.coroutines.launch

class AddPelunasanActivity : BaseLogedinActivity(), AdapterLaporanKontrabonSelectable.Callback {

    private lateinit var pembayaranIntentLauncher: ActivityResultLauncher<Intent>
    val binding by lazy {
        ActivityAddKontrabonHutangBinding.inflate(layoutInflater)
    }
    private val viewModel: AddPelunasanHutangVM by viewModels()

    /**
     * The adapter gets this list by reference, so the observer refills it in place instead of
     * replacing it.
     */
    private val listKontrabonHutangGroup: MutableList<LaporanKontrabonHutangGroup> = mutableListOf()
    private val adapter by lazy {
        AdapterLaporanKontrabonSelectable(
            listKontrabonHutangGroup, this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListener()
        // Stays disabled until the total observer sees a non-zero total.
        binding.button.isEnabled = false
        binding.textTitle.text = getString(R.string.pelunasan)
        binding.tvSilakanPilih.text =
            "Silakan pilih transaksi yang akan dilunasi di bawah ini, untuk melanjutkan ke proses selanjutnya"
        binding.recyclerView.adapter = adapter
        // This runs after setupClickListener, so it replaces the empty refresh listener set there.
        // Swapping the order would make pull-to-refresh do nothing.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.searchData(s.toString())
                binding.imageClose.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
        })

        // Registered in onCreate because AndroidX needs launchers registered before the activity
        // is started. Any result other than RESULT_OK leaves this screen open.
        pembayaranIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loadDataState.observe(this) {
            // state 1 means data is loading
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING

            // Hides an old error as soon as a new load starts, so it isn't shown beside fresh
            // data.
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }

            listKontrabonHutangGroup.clear()
            // Null data empties the list instead of keeping the previous rows.
            listKontrabonHutangGroup.addAll(it.data ?: listOf())
            adapter.notifyDataSetChanged()
            // An error shows only on failure with a non-empty message; a failure with an empty
            // message just leaves the list empty.
            if (!it.success && it.message.isNotEmpty()) {
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        }
        viewModel.totalLiveData.observe(this) {total ->
            val totalNumber = total ?: 0.0
            binding.button.isEnabled = totalNumber != 0.0
            binding.tvButton.text =  "Pelunasan ${totalNumber.toRupiahString()}"
        }
    }

    private fun setupClickListener() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {

        }
        binding.imageClose.setOnClickListener {
            binding.editText.setText("")
        }
        binding.button.setOnClickListener {
            val confirmationDialog = AddPelunasanHutangKonfirmationDialog()
            confirmationDialog.show(supportFragmentManager, "konfirmasi")
        }
    }

    override fun onLaporanItemClick(laporan: LaporanKontrabonHutang) {
        lifecycleScope.launch {
            viewModel.toggleSelection(laporan)
            // selectable is read after toggleSelection has finished, so the toast reflects the
            // item's state after the toggle.
            if (!laporan.selectable) {
                toast("Outlet dan pemasok harus sama")
            }
        }
    }

    /**
     * Callable from outside this class, for example from the confirmation dialog, with the note
     * the user entered.
     */
    fun gotoPembayaran(catatan: String) {
        val intent = Intent(this, PembayaranHutangActivity::class.java)

        intent.putExtra(
            "extra_faktur_list", viewModel.selectedFaktur.toString()
        )
        intent.putExtra("extra_catatan", catatan)

        // The date extra is added only when a date has been set; otherwise the payment screen gets
        // no extra_tanggal.
        viewModel.tanggalLiveData.value?.let {
            intent.putExtra(
                "extra_tanggal",
                viewModel.dateFormatPosting.format(it.time)
            )
        }

        pembayaranIntentLauncher.launch(intent)
    }
}
