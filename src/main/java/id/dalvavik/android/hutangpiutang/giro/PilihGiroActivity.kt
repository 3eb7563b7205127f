/*
 * A screen for picking one or more giro entries from a list that PilihGiroVM loads, which the user
 * can narrow with search text and an optional date range. onCreate copies the giro type and the
 * customer-or-supplier id from the launching Intent into the view model, wires the controls, then
 * starts the first load. Load results arrive through loadDataState and refill listGiro, the list
 * the adapter shows. Row taps toggle selection in the view model, and the confirm button returns
 * the selection to the caller with RESULT_OK.
 */
package id.dalvavik.android.hutangpiutang.giro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.ActivityPilihGiroBinding
import org.threeten.bp.LocalDate

class PilihGiroActivity : BaseLogedinActivity(), GiroAdapter.Callback {

    companion object {
        const val EXTRA_TIPE_GIRO = "extra_tipe_giro"
        const val EXTRA_IDPELANGGAN_OR_PEMASOK = "extra_idpelanngan_or_pemasok"
        const val EXTRA_LIST_GIRO = "extra_list_giro"
    }

    val binding: ActivityPilihGiroBinding by lazy {
        ActivityPilihGiroBinding.inflate(layoutInflater)
    }
    val viewModel: PilihGiroVM by viewModels()

    /**
     * The adapter holds this same list instance, so the observer must change it in place rather
     * than assign a new list.
     */
    val listGiro = mutableListOf<Giro>()

    val adapter: GiroAdapter by lazy {
        GiroAdapter(listGiro, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // --- Ambil data dari Intent
        viewModel.refTipeGiro = intent.getStringExtra(EXTRA_TIPE_GIRO)
            ?: "GET_DAFTARGIRO_PELANGGAN"

        // A missing id becomes an empty string, just as a missing type falls back to the customer
        // giro list.
        viewModel.idPelangganOrPemasok = intent.getStringExtra(EXTRA_IDPELANGGAN_OR_PEMASOK)
            ?: ""

        binding.imageViewBack.setOnClickListener { onBackPressed() }
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.tvTanggal.text = ""
            viewModel.refresh()
        }
        observeViewModel()

        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,

            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends the whole current text to searchData. INVISIBLE keeps the close
            // icon's space in the layout while the field is empty.
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchData(s.toString())
                binding.imageClose.visibility = if (s.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })

        // With nothing selected the tap is ignored. The caller gets the list's toString text, not
        // the Giro objects.
        binding.button.setOnClickListener {
            val listYgDipilih = viewModel.getSelectedGiroList()
            if (listYgDipilih.isNotEmpty()){
                val intent = Intent()
                intent.putExtra(EXTRA_LIST_GIRO, listYgDipilih.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // Both date bounds are cleared before loadData, so the reload runs without a date filter.
        binding.imageCloseTanggal.setOnClickListener {
            viewModel.caritanggalakhir = ""
            viewModel.caritanggalawal = ""
            binding.tvTanggal.text  = ""
            viewModel.loadData()
            binding.imageCloseTanggal.gone()
        }

        binding.imageClose.setOnClickListener {
            // Setting empty text fires afterTextChanged, which calls searchData("") and hides this
            // icon.
            binding.editText.setText("")
        }

        binding.layoutTanggal.setOnClickListener {
            pickTanggal()
        }

        binding.recyclerView.adapter = adapter

        // This runs after the observer and adapter are attached, so the first result is displayed.
        viewModel.loadData()
    }

    private fun observeViewModel() {
        viewModel.loadDataState.observe(this) { dataState ->
            // state 1 = loading
            binding.swipeRefreshLayout.isRefreshing = dataState.state == UiState2.STATE_LOADING
            if (binding.swipeRefreshLayout.isRefreshing) {
                if (binding.tvError.visibility != View.GONE) {
                    binding.tvError.gone()
                }
            }
            // The whole list is replaced on each emission, and a null data value empties it.
            listGiro.clear()
            listGiro.addAll(dataState.data ?: listOf())
            adapter.notifyDataSetChanged()

            // If a failure has an empty message, the error view keeps whatever visibility it had.
            if (!dataState.success) {
                if (dataState.message.isNotEmpty()) {
                    binding.tvError.text = dataState.message
                    binding.tvError.show()
                }
            }

            // This is recomputed on every emission, so the button follows the view model's current
            // selection.
            binding.button.isEnabled = viewModel.getSelectedGiroList().isNotEmpty()

        }
    }

    private fun pickTanggal() {
        val dateRangePickerFragment = DateRangePicker()
        dateRangePickerFragment.setOnDateRangeSelectedListener { startDate: LocalDate, endDate: LocalDate ->
            viewModel.caritanggalawal = "${startDate.year}-${startDate.monthValue}-${startDate.dayOfMonth}"
            viewModel.caritanggalakhir = "${endDate.year}-${endDate.monthValue}-${endDate.dayOfMonth}"
            binding.tvTanggal.text = "${viewModel.caritanggalawal} -> ${viewModel.caritanggalakhir}"
            binding.imageCloseTanggal.show()
            viewModel.loadData()
        }
        dateRangePickerFragment.show(supportFragmentManager, "picker")
    }

    override fun onGiroKlik(position: Int) {
        // The position is the row's index in listGiro, passed straight to the view model.
        viewModel.toggleSelection(position)
    }
}
