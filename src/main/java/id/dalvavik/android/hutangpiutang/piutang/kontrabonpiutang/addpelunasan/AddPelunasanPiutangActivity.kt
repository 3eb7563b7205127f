/*
 * Lets the user pick receivable kontrabon entries to settle, then hands them to the payment
 * screen. The view model supplies the loaded groups, search filtering, selection toggling and a
 * running total. The activity copies these into a local list shown by the selectable adapter, and
 * into the state and label of the pay button. Tapping an item toggles it through the view model,
 * and the button opens a confirmation dialog. gotoPembayaran starts PembayaranPiutangActivity with
 * the selection, and when that screen returns RESULT_OK this activity also finishes with
 * RESULT_OK.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.addpelunasan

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
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.ActivityAddPelunasanPiutangBinding
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutangGroup
import id.dalvavik.android.hutangpiutang.piutang.pembayaran.PembayaranPiutangActivity
import kotlinx.coroutines.launch

class AddPelunasanPiutangActivity : BaseLogedinActivity(), AdapterLaporanKontrabonPiutangSelectable.Callback {

    val viewModel: AddPelunasanPiutangVM by viewModels()
    val binding by lazy { ActivityAddPelunasanPiutangBinding.inflate(layoutInflater) }
    /**
     * The adapter holds this same list by reference, so it is refilled in place and then followed
     * by notifyDataSetChanged rather than replaced.
     */
    private val listKontrabonPiutangGroup: MutableList<LaporanKontrabonPiutangGroup> = mutableListOf()
    private lateinit var pembayaranIntentLauncher: ActivityResultLauncher<Intent>
    private val adapter: AdapterLaporanKontrabonPiutangSelectable by lazy {
        AdapterLaporanKontrabonPiutangSelectable(
            listKontrabonPiutangGroup, this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupClickListener()

        // Stays disabled until the total observer sees a nonzero amount.
        binding.button.isEnabled = false
        binding.textTitle.text = getString(R.string.pelunasan)
        binding.tvSilakanPilih.text = "Silakan pilih transaksi yang akan dilunasi di bawah ini, untuk melanjutkan ke proses selanjutnya"

        binding.recyclerView.adapter = adapter

        // This must come after setupClickListener, because this listener replaces the empty one
        // set there.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // search
        binding.editText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Every edit reruns the search, including the clearing done by imageClose, and the
            // clear icon shows only while there is text.
            override fun afterTextChanged(p0: Editable?) {
                viewModel.searchData(p0.toString())
                binding.imageClose.visibility = if (p0?.isNotEmpty() == true) View.VISIBLE else View.GONE

            }

        })

        // finish with OK once the payment screen reports success
        pembayaranIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

        obserseViewModel()
    }

    private fun obserseViewModel() {
        viewModel.loadDataState.observe(this) { state ->
            binding.swipeRefreshLayout.isRefreshing = state.state == UiState2.STATE_LOADING
            // Entering the loading state hides any error left from an earlier load.
            if (binding.swipeRefreshLayout.isRefreshing) {
                if (binding.tvError.visibility != View.GONE) {
                    binding.tvError.gone()
                }
            }
            // This runs on every state, loading included, and null data leaves the list empty.
            this@AddPelunasanPiutangActivity.listKontrabonPiutangGroup.clear()
            this@AddPelunasanPiutangActivity.listKontrabonPiutangGroup.addAll(state.data ?: listOf())
            adapter.notifyDataSetChanged()

            // An error is shown only for a failed state with a non-empty message, so a failure
            // with an empty message shows nothing new.
            if (!state.success) {
                if (state.message.isNotEmpty()) {
                    binding.tvError.text = state.message
                    binding.tvError.show()
                }
            }
        }

        viewModel.totalLiveData.observe(this) {
            // A null total counts as zero and keeps the button disabled, while a total of 150000.0
            // enables it and puts its rupiah string in the label.
            val total = it ?: 0.0
            binding.button.isEnabled = total != 0.0
            binding.tvButton.text = "Pelunasan ${total.toRupiahString()}"
        }
    }

    private fun setupClickListener() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
        }
        binding.imageClose.setOnClickListener {
            // clear text
            binding.editText.setText("")
        }
        binding.button.setOnClickListener {
            // Payment is not started here, since the dialog stands between the button and payment.
            AddPelunasanPiutangKonfirmationDialog().show(supportFragmentManager, "konfirmasi")
        }
    }

    override fun onLaporanItemClick(laporan: LaporanKontrabonPiutang) {
        lifecycleScope.launch {
            viewModel.toggleSelection(laporan)
            // selectable is read after the toggle, and when it is false the user is told that
            // customer and outlet must match.
            if (!laporan.selectable) {
                toast(this@AddPelunasanPiutangActivity, "Pelanggan dan outlet harus sama")
            }
        }
    }

    /**
     * The result comes back to pembayaranIntentLauncher, so onCreate must register it before this
     * is called. The faktur list is sent as the string form of selectedFaktur. The date extra is
     * added only when tanggalLiveData holds a value, formatted with dateFormatPosting.
     */
    fun gotoPembayaran(catatan: String) {
        val intent = Intent(this, PembayaranPiutangActivity::class.java)
        intent.putExtra("extra_faktur_list", viewModel.selectedFaktur.toString())
        intent.putExtra("extra_catatan", catatan)
        viewModel.tanggalLiveData.value?.let {
            intent.putExtra("extra_tanggal",  viewModel.dateFormatPosting.format(it.time))
        }
        pembayaranIntentLauncher.launch(intent)
    }
}
