/*
 * Shows one debt settlement report, passed in as JSON through the intent, and lets a user with the
 * right authority cancel it. onCreate parses the extra into the view model, sets up a bottom sheet
 * of extra options, then fills the invoice, payment and detail lists from the parsed report.
 * Cancelling runs in stages: onMoreOptionClick checks authority and starts the view model's COA
 * check. The cekKodeCoaTerisiState observer then opens either a confirmation dialog or
 * UpdateCoaPembayaranDialog, both ending in batalkanPelunasan. The pembatalanState observer then
 * shows progress and, on success, finishes with RESULT_OK.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.detail

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.databinding.ActivityLaporanPelunasanHutangDetailBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOption
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionAdapter
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionType
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.FakturPelunasanHutang
import id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan.LaporanPelunasanHutang
import id.dalvavik.android.hutangpiutang.updatecoa.UpdateCoaPembayaranDialog
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem

/**
 * Registers itself with the bottom sheet's MoreOptionAdapter so option taps arrive in
 * onMoreOptionClick.
 */
class LaporanPelunasanHutangDetailActivity : BaseLogedinActivity(),
    MoreOptionAdapter.OnMoreOptionClickListener {

    /**
     * Inflated lazily on first access, which happens in setContentView inside onCreate.
     */
    private val binding: ActivityLaporanPelunasanHutangDetailBinding by lazy {
        ActivityLaporanPelunasanHutangDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Assigned in onCreate before setClickListener runs, so the dim and more-icon handlers can
     * rely on it being set.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>

    internal val viewModel: LaporanPelunasanHutangDetailVM by viewModels()
    /**
     * Created on the first loading state of the cancel request and reused by later loading states.
     */
    private var progressPembatalanDialog: Dialog? = null
    /**
     * Shown on the more icon while the sheet is expanded; moreDrawableOff is used in every other
     * sheet state.
     */
    private val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_on
        )
    }
    private val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_off
        )
    }

    /**
     * Text colour for negative amounts in the totals and adjustment rows.
     */
    val colorRed: Int by lazy {
        ResourcesCompat.getColor(resources, R.color.colorRedApp, null)
    }

    /**
     * Blocking progress for the COA check; kept apart from progressPembatalanDialog, which covers
     * the cancel request itself.
     */
    private val progressDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_progress)
            .create()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra becomes an empty string, so the check below skips parsing and the
        // report-filling block further down does nothing.
        val pelunasanHutangString = intent.getStringExtra(EXTRA_PELUNASAN_HUTANG).orEmpty()
        if (pelunasanHutangString.startsWith("{")) {
            viewModel.laporanPelunasanHutang =
                Gson().fromJson(pelunasanHutangString, LaporanPelunasanHutang::class.java)
        }

        bSheet = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet)
        bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Only the expanded state shows the dim overlay and the "on" icon; collapsed, dragging
            // and any other state hide the overlay.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.ivMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(binding.viewDim, true)
                } else {
                    ViewUtil.setViewVisible(binding.viewDim, false)
                    binding.ivMore.setImageDrawable(moreDrawableOff)
                }
            }

            // The overlay fades with the drag: slideOffset is 0 when collapsed and 1 when
            // expanded, so a half-open sheet gives alpha 0.5.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (binding.viewDim.visibility != View.VISIBLE) {
                    binding.viewDim.visibility = View.VISIBLE
                }
                binding.viewDim.alpha = slideOffset
            }
        })

        // Options are laid out in four columns.
        binding.layoutBottomSheet.rvBottomSheet.layoutManager = GridLayoutManager(this, 4)
        binding.layoutBottomSheet.rvBottomSheet.adapter =
            MoreOptionAdapter(this).apply {
                setMoreOptioType(MoreOptionType.DETAIL_PELUNASAN_HUTANG)
            }

        setClickListener()

        // state 1: sedang diproses, state 2: selesai
        viewModel.pembatalanState.observe(this) {
            // Loading shows the progress dialog, building it through Util.showProgressDialog only
            // once and showing it again on later loads.
            if (it?.state == UiState.STATE_LOADING) {
                if (progressPembatalanDialog == null) {
                    progressPembatalanDialog = Util.showProgressDialog(this, false)
                } else if (progressPembatalanDialog?.isShowing == false) {
                    progressPembatalanDialog?.show()
                }
            } else {
                // Any other state, including null, first closes the progress dialog.
                if (progressPembatalanDialog?.isShowing == true) {
                    progressPembatalanDialog?.dismiss()
                }
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    if (!it.success) {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setPositiveButton("OK", null)
                        }
                    } else {
                        toast("Pembatalan berhasil")
                        // Posting to the root view runs setResult and finish after this observer
                        // returns rather than inside it.
                        binding.root.post {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }

        // Runs only when a report was parsed from the extra.
        viewModel.laporanPelunasanHutang?.let {
            // Invoices, contra bills and other invoices are merged into one list in that order.
            val listHutang = mutableListOf<FakturPelunasanHutang>()
            listHutang.addAll(it.listFaktur)
            listHutang.addAll(it.listKontrabon)
            listHutang.addAll(it.listFakturlainnya)

            binding.recyclerViewInfoHutang.adapter = AdapterInfoHutang(listHutang)
            binding.tvCatatanInfoHutang.text = it.catatan
            binding.layoutCatatan.visibility = if (it.catatan.isEmpty()) View.GONE else View.VISIBLE

            // The variable is reused below only to choose the payment total's colour; each total
            // is red when below zero.
            var totalHutang = it.totalHutang
            binding.tvTotalHutang.text = totalHutang.toRupiahString()
            binding.tvTotalHutang.setTextColor(if (totalHutang < 0) colorRed else Color.BLACK)

            // Payments whose type is "penyesuaian" in any letter case are left out of the payment
            // card and appear as adjustment rows in the detail list instead. The card is hidden
            // when nothing is left. The payment total is taken from the report as given, not
            // summed from this filtered list.
            val listPembayaran = it.listPembayaran.filter { pembayaran ->
                !pembayaran.namatipepembayaran.equals("penyesuaian", true)
            }
            binding.cardInfoPembayaran.visibility =
                if (listPembayaran.isEmpty()) View.GONE else View.VISIBLE
            binding.recyclerViewInfoPembayaran.adapter = AdapterInfoPembayaran(listPembayaran)
            binding.tvTotalPembayaran.text = it.totalPembayaran.toRupiahString()
            totalHutang = it.totalPembayaran
            binding.tvTotalPembayaran.setTextColor(if (totalHutang < 0) colorRed else Color.BLACK)

            // The detail list always begins with three rows: date, settlement number and status.
            // Status 0 reads "Batal", 1 reads "Sukses", and any other value leaves it blank.
            val segmentedItems = mutableListOf(
                SegmentOneItem(
                    R.drawable.ic_schedule_black_24dp,
                    getString(R.string.tanggal_dan_jam),
                    it.tanggalbuat
                ),
                SegmentOneItem(
                    R.drawable.ic_notes,
                    getString(R.string.no_pelunasan),
                    it.nopembayaranhutang
                ),
                SegmentOneItem(
                    R.drawable.ic_status_laporan, getString(R.string.status), when (it.statuskeaktifan) {
                        0 -> "Batal"
                        1 -> "Sukses"
                        else -> ""
                    }
                )
            )

            // Canceller name and cancel date are added only for a report that is not active
            // (status other than 1), and each only when it is non-empty.
            if (it.statuskeaktifan != 1) {
                if (it.namapembatal.isNotEmpty()) {
                    segmentedItems.add(
                        SegmentOneItem(
                            R.drawable.ic_orang, getString(R.string.nama_pembatal), it.namapembatal
                        )
                    )
                }

                if (it.tanggalbatal.isNotEmpty()) {
                    segmentedItems.add(
                        SegmentOneItem(
                            R.drawable.ic_schedule_black_24dp,
                            getString(R.string.tanggal_batal),
                            it.tanggalbatal
                        )
                    )
                }
            }

            if (it.namapemasok.isNotEmpty()) {
                segmentedItems.add(
                    SegmentOneItem(
                        R.drawable.ic_orang, getString(R.string.nama_pemasok), it.namapemasok
                    )
                )
            }

            if (it.namapembuat.isNotEmpty()) {
                segmentedItems.add(
                    SegmentOneItem(
                        R.drawable.ic_orang, getString(R.string.nama_pembuat), it.namapembuat
                    )
                )
            }

            // Each adjustment adds an amount row, red when negative (for example a jumlah of
            // -5000), followed by its note row when the note is non-empty. Rows keep the order of
            // listPembayaran.
            it.listPembayaran.filter { pembayaran ->
                pembayaran.namatipepembayaran.equals("Penyesuaian", true)
            }.forEach { penyesuaian ->
                val penyesuaianTxt = penyesuaian.jumlah.toRupiahString()
                segmentedItems.add(
                    SegmentOneItem(
                        R.drawable.ic_more_edit_hpp,
                        getString(R.string.penyesuaian),
                        penyesuaianTxt,
                        if (penyesuaian.jumlah < 0) colorRed else Color.BLACK
                    )
                )

                if (penyesuaian.catatan.isNotEmpty()) {
                    segmentedItems.add(
                        SegmentOneItem(
                            R.drawable.ic_notes,
                            getString(R.string.catatan_penyesuaian),
                            penyesuaian.catatan
                        )
                    )
                }
            }

            binding.recyclerViewDetail.adapter = SegmentOneAdapter(segmentedItems)
        }

        // Handles the result of the COA check started from onMoreOptionClick.
        viewModel.cekKodeCoaTerisiState.observe(this) { state ->
            if (state?.state == UiState2.STATE_LOADING) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                // A null value only closes the progress dialog. Null is what this observer writes
                // back at the end of each handled result.
                if (state != null) {
                    if (state.state == UiState2.STATE_LOAD_DONE) {
                        if (state.success) {
                            showCancelDialog()
                        } else {
                            // On failure, a non-empty message is shown as an alert. An empty
                            // message instead opens UpdateCoaPembayaranDialog with the returned
                            // data, and its success callback cancels directly, with no
                            // confirmation dialog.
                            if (state.message.isNotEmpty()) {
                                alert {
                                    setCancelable(true)
                                    setMessage(state.message)
                                }
                            } else {
                                viewModel.cekKodeCoaTerisiState.value?.data?.let {
                                    UpdateCoaPembayaranDialog.getInstance(it).apply {
                                        onSuccess = {
                                            this@LaporanPelunasanHutangDetailActivity.viewModel.batalkanPelunasan()
                                        }
                                    }.show(supportFragmentManager, "update_coa")
                                }
                            }
                        }
                    }

                    // Clearing the value stops LiveData from replaying this result to a newly
                    // registered observer, for example after the activity is recreated, and
                    // reopening a dialog.
                    viewModel.cekKodeCoaTerisiState.value = null
                }
            }
        }
    }

    /**
     * Back closes the screen; the dim overlay collapses the sheet; the more icon expands it.
     */
    fun setClickListener() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.viewDim.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.ivMore.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Only the BATAL option does anything here; every other option just collapses the sheet.
     * Without the BATALTRANSAKSI authority an alert is shown and the method returns early, which
     * leaves the sheet expanded.
     */
    override fun onMoreOptionClick(moreOption: MoreOption) {
        if (moreOption.tag == MoreOptionTag.BATAL) {
            if (auth?.hasAuthority("BATALTRANSAKSI") == true) {
                viewModel.cekKodeCoaTerisiUntukPembatalan()
            } else {
                alert {
                    setTitle("Dialarang")
                    setMessage(R.string.no_auth_batal_laporan_transaksi)
                    setPositiveButton("OK", null)
                }
                return
            }
        }

        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Confirming calls batalkanPelunasan. Its progress and outcome are then handled by the
     * pembatalanState observer registered in onCreate.
     */
    private fun showCancelDialog() {
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(
                "Apakah Anda yakin membatalkan pelunasan piutang ${viewModel.laporanPelunasanHutang?.nopembayaranhutang} ini?"
            )
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.ya_lanjutkan) { _, _ ->
                viewModel.batalkanPelunasan()
            }
        }
    }

    companion object {
        /**
         * Intent key read in onCreate; its value is expected to be a LaporanPelunasanHutang
         * serialised as a JSON object.
         */
        const val EXTRA_PELUNASAN_HUTANG = "extra_pelunasan_hutang"
    }
}
