/*
 * Lets a logged-in user choose "piutang lainnya" entries to settle and then opens the payment
 * screen for them. The view model owns loading, searching, selection, the running total and the
 * chosen date. The activity observes loadDataState to refill the list shared with the adapter, and
 * totalLiveData to drive the pay button. The button opens a confirmation dialog, and
 * gotoPembayaran turns the view model's selection into intent extras. A RESULT_OK from the payment
 * screen is passed back and this screen closes.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.addpelunasan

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
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ActivityAddKontrabonHutangBinding
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.hutangpiutang.piutang.pembayaran.PembayaranPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnya
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.LaporanPiutangLainnyaGroup
import kotlinx.coroutines.launch

class AddPelunasanPiutangLainActivity : BaseLogedinActivity(), AdapterLaporanPiutangLainSelectable.Callback {
    val binding by lazy {
        ActivityAddKontrabonHutangBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<AddPelunasanPiutangLainVm>()

    /**
     * The adapter holds this same list by reference, so it is cleared and refilled in place rather
     * than replaced.
     */
    private val listKontrabonHutangGroup = mutableListOf<LaporanPiutangLainnyaGroup>()
    private val adapter by lazy {
        AdapterLaporanPiutangLainSelectable(listKontrabonHutangGroup, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadData()
        setContentView(binding.root)
        setupClickListener()
        // Stays disabled until totalLiveData reports a non-zero total.
        binding.button.isEnabled = false
        binding.textTitle.text = getString(R.string.pelunasan)
        binding.tvSilakanPilih.text = "Silakan pilih transaksi yang akan dilunasi di bawah ini, untuk melanjutkan ke proses selanjutnya"
        binding.recyclerView.adapter = adapter
        binding.editText.hint = "Cari no piutang / pelanggan / kontak"
        // This runs after setupClickListener, so it replaces the empty refresh listener set there
        // with one that reloads data.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so clearing the field with the close icon also re-runs the
                // search with an empty query.
                viewModel.searchData(s.toString())
                binding.imageClose.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Registered in onCreate because result launchers must be registered before the activity
        // starts. The lateinit field must be set before gotoPembayaran is called.
        pembayaranIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        obserseViewModel()
    }

    private fun obserseViewModel() {
        viewModel.loadDataState.observe(this, {
            // state 1 means loading
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING
            // Hides an earlier error as soon as a reload begins.
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }
            listKontrabonHutangGroup.clear()
            // A null data list empties the screen instead of keeping old rows.
            listKontrabonHutangGroup.addAll(it.data ?: emptyList())
            adapter.notifyDataSetChanged()
            // The error text shows only for a failed state that carries a non-empty message.
            if (!it.success && it.message.isNotEmpty()) {
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        })
        viewModel.totalLiveData.observe(this) {
            val total = it ?: 0.0
            // The test is exact, so only a total of exactly 0.0 disables the button.
            binding.button.isEnabled = total != 0.0
            binding.tvButton.text = "Pelunasan " + total.toRupiahString()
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
            AddPelunasanPiutangLainKonfirmationDialog().show(supportFragmentManager, "konfirmasi")
        }
    }

    override fun onLaporanItemClick(laporan: LaporanPiutangLainnya) {
        lifecycleScope.launch {
            // The selectable flag is read after toggleSelection returns. When it is false, the
            // toast tells the user that the outlet and the contact must match.
            viewModel.toggleSelection(laporan)
            if (!laporan.selectable) {
                toast("Outlet dan kontak/pelanggan harus sama")
            }
        }
    }

    private lateinit var pembayaranIntentLauncher : ActivityResultLauncher<Intent>

    fun gotoPembayaran(catatan: String) {
        val intent = Intent(this, PembayaranPiutangActivity::class.java)
        val listKontrabon = mutableListOf<LaporanKontrabonPiutang>()
        val gson = Gson()
        val selectedFaktur = viewModel.getSelectedFaktur()
        selectedFaktur.forEach {
            // Each selected item's toString() must yield JSON that Gson can map onto
            // LaporanKontrabonPiutang. The contact id and receivable number are then copied into
            // idpelanggan and nofaktur.
            val data = gson.fromJson(it.toString(), LaporanKontrabonPiutang::class.java)
            data.idpelanggan = it.idkontak
            data.nofaktur = it.nopiutanglainnya
            listKontrabon.add(data)
        }
        // The list is sent as its toString() text, not as a parcelable.
        intent.putExtra("extra_faktur_list", listKontrabon.toString())
        intent.putExtra("extra_catatan", catatan)
        // Set only when something is selected. It is taken from the first item alone: true when
        // its idkategorikontak is "1".
        if (selectedFaktur.isNotEmpty())
            intent.putExtra(
                "extra_is_dpelanggan_allowed",
                selectedFaktur[0].idkategorikontak == "1"
            )
        // The date extra is added only when a date has been chosen, formatted with the view
        // model's posting format.
        val value = viewModel.tanggalLiveData.value
        if (value != null)
            intent.putExtra("extra_tanggal", viewModel.dateFormatPosting.format(value.time))

        pembayaranIntentLauncher.launch(intent)
    }

}
