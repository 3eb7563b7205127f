/*
 * Shows a searchable, refreshable list of grouped entries that the view model loads, and lets the
 * user select entries for settlement. The view model owns the selection and the running total, and
 * this activity only mirrors its LiveData into the views. The action button opens a confirmation
 * dialog. gotoPembayaran turns the selected entries into the payment screen's extras. A RESULT_OK
 * from that screen is passed back to this activity's caller, and the activity then closes.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.addpelunasan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityAddKontrabonHutangBinding
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnya
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.LaporanHutangLainnyaGroup
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.PembayaranHutangActivity
import kotlinx.coroutines.launch

class AddPelunasanHutangLainActivity : BaseLogedinActivity(),
    AdapterLaporanHutangLainSelectable.Callback {

    private val binding by lazy {
        ActivityAddKontrabonHutangBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<AddPelunasanHutangLainVm>()

    private val listKontrabonHutangGroup = mutableListOf<LaporanHutangLainnyaGroup>()
    /**
     * Lazy so the adapter wraps the same mutable list that the load observer later clears and
     * refills.
     */
    private val adapter by lazy {
        AdapterLaporanHutangLainSelectable(listKontrabonHutangGroup, this)
    }
    private lateinit var pembayaranIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the layout is set. Results arrive only through the observers
        // registered at the end of onCreate.
        viewModel.loadData()
        setContentView(binding.root)
        setupClickListener()

        // Stays disabled until the total observer sees a nonzero total.
        binding.button.isEnabled = false
        binding.textTitle.text = getString(R.string.pelunasan)
        binding.tvSilakanPilih.text =
                "Silakan pilih transaksi yang akan dilunasi di bawah ini, untuk melanjutkan ke proses selanjutnya"
        binding.recyclerView.adapter = adapter
        // This runs after setupClickListener, so it replaces the empty refresh listener registered
        // there.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit re-runs the search in the view model. The clear icon is visible only while
            // there is text.
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchData(s.toString())
                binding.imageClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        pembayaranIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any other result, such as a cancel, leaves this screen open with its current
                // selection.
                if (it.resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        obserseViewModel()
    }

    private fun obserseViewModel() {

        viewModel.loadDataState.observe(this) { response ->
            // state 1 means loading
            binding.swipeRefreshLayout.isRefreshing = response.state == UiState2.STATE_LOADING
            if (binding.swipeRefreshLayout.isRefreshing) {
                if (binding.tvError.visibility != View.GONE) binding.tvError.gone()
            }

            listKontrabonHutangGroup.clear()
            // A null data payload empties the list instead of keeping stale rows.
            listKontrabonHutangGroup.addAll(response.data ?: listOf())
            adapter.notifyDataSetChanged()
            // The error text appears only for a failed response that carries a non-empty message.
            if (response != null && !response.success && response.message.isNotEmpty()) {

                binding.tvError.text = response.message
                binding.tvError.show()
            }
        }

        viewModel.totalLiveData.observe(this) { total ->
            val ttl = total ?: 0.0
            binding.button.isEnabled = ttl != 0.0
            binding.tvButton.text = StringBuilder("Pelunasan ")
                .append(ttl.toRupiahString())
        }
    }

    private fun setupClickListener() {
        binding.imageViewBack.setOnClickListener { onBackPressed() }

        binding.swipeRefreshLayout.setOnRefreshListener { }

        binding.imageClose.setOnClickListener { binding.editText.setText("") }

        binding.button.setOnClickListener {
            // The dialog is shown under the tag "konfirmasi".
            AddPelunasanHutangLainKonfirmationDialog()
                .show(supportFragmentManager, "konfirmasi")
        }
    }

    override fun onLaporanItemClick(laporan: LaporanHutangLainnya) {
        lifecycleScope.launch {
           // The selectable flag is checked after the toggle, so the toast reflects the item's
           // state after the view model has handled it.
           viewModel.toggleSelection(laporan)
            if (!laporan.selectable) toast("Outlet dan pemasok harus sama")
        }
    }

    fun gotoPembayaran(catatan: String) {
        val i = Intent(this, PembayaranHutangActivity::class.java)
        val listFaktur = listOf<LaporanKontrabonHutang>().toMutableList()
        Gson().also { gs ->
            viewModel.getSelectedFaktur().forEach { other ->
                gs.fromJson(other.toString(), LaporanKontrabonHutang::class.java)
                    .also {
                        // A non-numeric contact id becomes 0, for example "12" gives 12 and "abc"
                        // gives 0.
                        it.idpemasok = other.idkontak.toIntOrNull() ?: 0
                        it.nofaktur = other.nohutanglainnya
                        listFaktur.add(it)
                    }
            }
        }

        // The list is passed as its toString() text, not serialized through Gson.
        i.putExtra("extra_faktur_list", listFaktur.toString())
        i.putExtra("extra_catatan", catatan)
        // The date extra is added only when a date is set, formatted with the view model's posting
        // format.
        viewModel.tanggalLiveData.value?.also {
            i.putExtra("extra_tanggal", viewModel.dateFormatPosting.format(it.time))
        }
        pembayaranIntentLauncher.launch(i)
    }
}
