/*
 * Shows a cash recap for a chosen day, with its totals and a list of payments. A filter panel can
 * cover the main layout to change the date and an optional user filter. The observer on the view
 * model's load state fills the totals and the shared payment list each time a load finishes. The
 * date picker writes the date range into the view model straight away. The user picker writes only
 * to the temp fields, and hideFilter copies those into the real filter, or clears it, before it
 * starts a reload.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekapharianuangtunai

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.ActivityRekapHarianUangTunaiBinding
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapHarianUangTunaiActivity : BaseLogedinActivity() {

    val viewModel: RakapHarianUangTunaiVM by viewModels()
    val binding: ActivityRekapHarianUangTunaiBinding by lazy {
        ActivityRekapHarianUangTunaiBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The activity owns this list and hands it to the adapter once. The observer clears and
     * refills it in place, so the adapter must be notified after every change rather than given a
     * new list.
     */
    val listPembayaran: MutableList<Pembayaran> = arrayListOf()
    val adapterPembayaran: PembayaranListAdapter by lazy {
        PembayaranListAdapter(
            listPembayaran
        )
    }
    /**
     * Lazy because resources and theme cannot be read while the activity is still being
     * constructed.
     */
    val redColor: Int by lazy { ResourcesCompat.getColor(resources, R.color.colorRedApp, theme) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.imageFilter.setOnClickListener {
            showFilter()
        }
        binding.viewFilter.iconBack.setOnClickListener {
            hideFilter()
        }

        binding.rvTransferMain.adapter = adapterPembayaran

        binding.viewFilter.tvStartDate.setOnClickListener { pickDate() }
        binding.viewFilter.tvEndDate.setOnClickListener { pickDate() }
        // Hides the end-date controls and stretches the start-date field to full width, so the
        // panel shows one date label. Assigning layoutParams back to the view is what makes the
        // new width take effect.
        binding.viewFilter.frameSampaiDengan.gone()
        binding.viewFilter.frameEndDate.gone()
        binding.viewFilter.layoutStartDate.layoutParams.width = MATCH_PARENT
        binding.viewFilter.layoutStartDate.layoutParams = binding.viewFilter.layoutStartDate.layoutParams
        binding.viewFilter.tvStartDate.layoutParams.width = MATCH_PARENT
        binding.viewFilter.tvStartDate.layoutParams = binding.viewFilter.tvStartDate.layoutParams
        // The search-by spinner offers exactly one choice.
        binding.viewFilter.spinnerSearchBy.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayOf("Pengguna"))
        binding.viewFilter.etSearchBy.setOnClickListener { pickPengguna() }
        // The user picker stays disabled until radioSearchBy is checked. The listener below keeps
        // both controls matched to the radio button.
        binding.viewFilter.pickKasir.isEnabled = false
        binding.viewFilter.etSearchBy.isEnabled = false
        binding.viewFilter.radioSearchBy.setOnCheckedChangeListener { _, checked ->
            binding.viewFilter.pickKasir.isEnabled = checked
            binding.viewFilter.etSearchBy.isEnabled = checked
        }
        binding.layoutRincian.gone()

        binding.swipeRefreshing.setOnRefreshListener {
            viewModel.loadRekapHarianUangTunai()
        }
        // state 1 = loading, state 2 = finished loading
        viewModel.loadStateLD.observe(this) { state ->
            binding.swipeRefreshing.isRefreshing = state?.state == UiState2.STATE_LOADING
            // Only a finished load changes the views. On failure the message is shown, but the
            // summary totals keep their values from the previous load.
            if (state != null && state.state == UiState2.STATE_LOAD_DONE) {
                if (!state.success){
                    binding.txtEmpty.text = state.message
                    binding.txtEmpty.show()
                }else{
                    binding.txtEmpty.gone()
                    (state.data as RekapHarianUangTunaiResponse?)?.let {
                        binding.tvTotalPenjualanTunai.text = it.totalpenjualantunai.toRupiahString()
                        binding.tvDpPelangganTunai.text = it.totaldppelanggan.toRupiahString()
                        binding.tvPembayaranPiutangTunai.text = it.totalpembayaranpiutang.toRupiahString()
                        binding.tvPembayaranHutangPemasokTunai.text = it.totalpembayaranhutang.toRupiahString()
                        binding.tvPembayaranPenerimaanTunai.text = it.totalpembayaranpenerimaan.toRupiahString()
                        binding.tvPemasukanKas.text = it.totalpemasukan.toRupiahString()
                        binding.tvPengeluaranDariKas.text = it.totalpengeluaran.toRupiahString()
                        binding.total.text = it.total.toRupiahString()
                        // A negative total is drawn in redColor, so -5000 shows red while 0 or
                        // more shows black.
                        binding.total.setTextColor(if(it.total >= 0) Color.BLACK else redColor)
                    }
                }

                // The list is cleared on every finished load, failures included. If data is null
                // the list ends up empty, while itemRekapTotal keeps its old text.
                listPembayaran.clear()
                (state.data as RekapHarianUangTunaiResponse?)?.let {
                    binding.itemRekapTotal.text = it.grandtotal.toRupiahString()
                    binding.itemRekapTotal.setTextColor(if(it.grandtotal >= 0) Color.BLACK else redColor)
                    listPembayaran.addAll(it.listpembayaran)
                }
                adapterPembayaran.notifyDataSetChanged()
                if(binding.layoutRincian.visibility != View.VISIBLE)
                    binding.layoutRincian.show()
            }
            // Runs on every emission, loading states included, so the date label always follows
            // the view model.
            binding.itemRekapTanggal.text = viewModel.formatedDate
        }
    }

    private fun showFilter() {
        Util.hideKeyboard(this)
        // The open animation runs only when the panel is hidden. The main layout fades over 200 ms
        // and becomes INVISIBLE after the same delay, so it is hidden only once the fade has
        // finished.
        if (binding.viewFilter.root.visibility == View.GONE) {
            binding.viewFilter.root.show()
            binding.viewFilter.root.animate().translationY(0f).alpha(1f).setDuration(200).start()
            binding.layoutMain.animate().alpha(0f).setDuration(200).start()
            Handler(Looper.getMainLooper()).postDelayed(
                { binding.layoutMain.visibility = View.INVISIBLE },
                200
            )
        }

        // These fields are reloaded from the view model every time, so the panel always shows the
        // committed filter and not unsaved edits.
        binding.viewFilter.tvStartDate.text = viewModel.formatedDate
        binding.viewFilter.radioTanggal.isChecked = true
        binding.viewFilter.radioTanggal.isEnabled = false
        // A non-empty idpenggunaFilter means a user filter is active, so the radio button and
        // picker start enabled.
        binding.viewFilter.radioSearchBy.isChecked = viewModel.idpenggunaFilter.isNotEmpty()
        binding.viewFilter.pickKasir.isEnabled = viewModel.idpenggunaFilter.isNotEmpty()
        binding.viewFilter.etSearchBy.isEnabled = viewModel.idpenggunaFilter.isNotEmpty()
        binding.viewFilter.etSearchBy.setText(viewModel.namaPengguna)
    }

    private fun hideFilter() {
        binding.viewFilter.root.gone()
        binding.layoutMain.show()
        binding.layoutMain.alpha = 1f
        // Commits the temp selection only when the radio button is checked. If no user was picked
        // in this session, the temp fields still hold whatever they held before.
        if (binding.viewFilter.radioSearchBy.isChecked) {
            viewModel.idpenggunaFilter = viewModel.idpenggunaTemp
            viewModel.namaPengguna = viewModel.namaPenggunaTemp
        } else {
            viewModel.namaPengguna = ""
            viewModel.idpenggunaFilter = ""
        }
        viewModel.loadRekapHarianUangTunai()
    }

    /**
     * Both date labels open the same picker. The chosen range is written to the view model at
     * once, but nothing reloads until hideFilter runs.
     */
    fun pickDate() {
        val datePickerDialog = DateRangePicker()
        datePickerDialog.show(supportFragmentManager, "dialog")
        datePickerDialog.setOnDateRangeSelectedListener { startDate, endDate ->
            val c1 = Calendar.getInstance()
            c1[Calendar.YEAR] = startDate.year
            // monthValue counts from 1 and Calendar.MONTH from 0, so March (3) becomes 2. The time
            // of day stays at the current time.
            c1[Calendar.MONTH] = startDate.monthValue - 1
            c1[Calendar.DATE] = startDate.dayOfMonth
            val c2 = Calendar.getInstance()
            c2[Calendar.YEAR] = endDate.year
            c2[Calendar.MONTH] = endDate.monthValue - 1
            c2[Calendar.DATE] = endDate.dayOfMonth
            viewModel.tanggalAwal = viewModel.dateFormat.format(c1.timeInMillis)
            viewModel.tanggalAkhir = viewModel.dateFormat.format(c2.timeInMillis)
            binding.viewFilter.tvStartDate.text = viewModel.formatedDate
        }
    }

    fun pickPengguna() {
        // Reads all users off the main thread, then builds the dialog on Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val items = AppDatabase.instance.masterDao().getAllMasterPengguna()
            withContext(Dispatchers.Main) {
                // The names keep the order of items, so the position of a click maps straight back
                // to items[position].
                val listItem = items.map {
                    it.namapengguna
                }
                val listView = ListView(this@RekapHarianUangTunaiActivity)
                listView.adapter = ArrayAdapter(
                    this@RekapHarianUangTunaiActivity,
                    android.R.layout.simple_list_item_1,
                    listItem
                )
                val alert = AlertDialog.Builder(this@RekapHarianUangTunaiActivity)
                    .setTitle(R.string.pilih_pengguna)
                    .setView(listView)
                    .show()
                listView.setOnItemClickListener { _, _, position, _ ->
                    viewModel.idpenggunaTemp = items[position].idpengguna.toString()
                    viewModel.namaPenggunaTemp = items[position].namapengguna
                    binding.viewFilter.etSearchBy.setText(viewModel.namaPenggunaTemp)
                    alert.dismiss()
                }
            }
        }

    }
}
