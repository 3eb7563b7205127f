/*
 * Shows one receivable settlement report, received as JSON in the intent, and lets the user cancel
 * it from a bottom-sheet menu. onCreate parses the extra into the view model, sets up the sheet,
 * and builds the invoice, payment and detail lists from that report. Cancelling is a chain.
 * onMoreOptionClick checks authority and starts the COA check. The cekKodeCoaTerisiState observer
 * then shows a confirmation, an error or the COA update dialog. Both the confirmation and the COA
 * dialog end in batalkanPelunasan, whose pembatalanState observer closes the screen with RESULT_OK
 * on success. The report lives in the view model, so the lists and the confirmation text read the
 * same object.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan.detail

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
import androidx.lifecycle.Observer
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
import id.dalvavik.android.databinding.ActivityPelunasanPiutangDetailBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOption
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionAdapter
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionType
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.FakturPelunasanPiutang
import id.dalvavik.android.hutangpiutang.piutang.pelunasan.LaporanPelunasanPiutang
import id.dalvavik.android.hutangpiutang.updatecoa.UpdateCoaPembayaranDialog
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem

class PelunasanPiutangDetailActivity : BaseLogedinActivity(),
    MoreOptionAdapter.OnMoreOptionClickListener {

    companion object {
        /**
         * Key of the intent extra holding the report as JSON; onCreate parses it only when the
         * text starts with "{".
         */
        const val EXTRA_PELUNASAN_PIUTANG = "extra_pelunasan_piutang"
    }

    val viewModel: PelunasanPiutangDetailVM by viewModels()
    val binding: ActivityPelunasanPiutangDetailBinding by lazy {
        ActivityPelunasanPiutangDetailBinding.inflate(
            layoutInflater
        )
    }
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
     * Text color for negative amounts: the invoice total, the payment total and each adjustment
     * row.
     */
    val colorRed: Int by lazy { ResourcesCompat.getColor(resources, R.color.colorRedApp, null) }
    /**
     * Non-cancelable progress dialog for the COA check only; the cancel request uses
     * progressPembatalanDialog instead.
     */
    private val progressDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_progress)
            .create()
    }
    /**
     * Assigned in onCreate before setClickListener runs; the click handlers and onMoreOptionClick
     * depend on it being set.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>
    /**
     * Created on the first loading state and reused on later ones, so repeated loading never
     * stacks dialogs.
     */
    private var progressPembatalanDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is missing or not JSON, nothing is parsed and the view model keeps its
        // current report; when that is null, the whole detail block below is skipped.
        val string = intent.getStringExtra(EXTRA_PELUNASAN_PIUTANG) ?: ""
        if (string.startsWith("{")) {
            viewModel.laporanPelunasanPiutang =
                Gson().fromJson(string, LaporanPelunasanPiutang::class.java)
        }
        bSheet = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet)
        bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            // Only the expanded state shows the dim and the "on" icon; collapsed, dragging and
            // every other state hide the dim and restore the "off" icon.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.ivMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(binding.viewDim, true)
                } else {
                    ViewUtil.setViewVisible(binding.viewDim, false)
                    binding.ivMore.setImageDrawable(moreDrawableOff)
                }
            }

            // The dim fades with the drag, e.g. a sheet half open (offset 0.5) gives alpha 0.5; it
            // is made visible first so the fade shows while dragging.
            override fun onSlide(view: View, slideOffset: Float) {
                if (binding.viewDim.visibility != View.VISIBLE) {
                    binding.viewDim.visibility = View.VISIBLE
                }
                binding.viewDim.alpha = slideOffset
            }
        })
        // Options are laid out four per row.
        binding.layoutBottomSheet.rvBottomSheet.layoutManager = GridLayoutManager(this@PelunasanPiutangDetailActivity, 4)
        binding.layoutBottomSheet.rvBottomSheet.adapter = MoreOptionAdapter(this@PelunasanPiutangDetailActivity).apply {
            setMoreOptioType(MoreOptionType.DETAIL_PELUNASAN_HUTANG)
        }
        setClickListener()

        // A loading state shows the cancel progress dialog; any other state, null included,
        // dismisses it, and only STATE_LOAD_DONE then reports a result.
        viewModel.pembatalanState.observe(this@PelunasanPiutangDetailActivity, Observer { state ->
            if (state?.state == UiState.STATE_LOADING) {
                if (progressPembatalanDialog == null) {
                    progressPembatalanDialog = Util.showProgressDialog(this@PelunasanPiutangDetailActivity, false)
                } else if (progressPembatalanDialog?.isShowing == false) {
                    progressPembatalanDialog?.show()
                }
            } else {
                if (progressPembatalanDialog?.isShowing == true) {
                    progressPembatalanDialog?.dismiss()
                }

                if (state?.state == UiState.STATE_LOAD_DONE) {
                    if (!state.success) {
                        alert {
                            setCancelable(true)
                            setMessage(state.message)
                            setPositiveButton("OK", null)
                        }
                    } else {
                        toast(this@PelunasanPiutangDetailActivity, "Pembatalan berhasil")
                        // setResult and finish are posted to the root view, so they run on a later
                        // main-thread pass rather than inside this observer callback.
                        binding.root.post {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        })

        val laporanPelunasanPiutang = viewModel.laporanPelunasanPiutang
        laporanPelunasanPiutang?.let { laporan ->

            val combineList = mutableListOf<FakturPelunasanPiutang>()
            // Rows are shown in this order: faktur, then kontrabon, then fakturlainnya.
            combineList.addAll(laporan.list_faktur)
            combineList.addAll(laporan.list_kontrabon)
            combineList.addAll(laporan.list_fakturlainnya)
            binding.recyclerViewInfoPiutang.adapter = AdapterInfoPiutang(combineList)
            binding.tvCatatanInfoPiutang.text = laporan.catatan
            // An empty note hides the whole note section.
            binding.layoutCatatan.visibility = if (laporan.catatan.isEmpty()) View.GONE else View.VISIBLE
            val totalPiutang = laporan.getTotalPiutang()
            binding.tvTotalPiutang.text = totalPiutang.toRupiahString()
            // A negative total is drawn red, e.g. -5000 is red while 0 or 5000 is black.
            binding.tvTotalPiutang.setTextColor(if (totalPiutang < 0) colorRed else Color.BLACK)

            // Payments typed "Penyesuaian" in any letter case are left out here and shown as
            // detail rows further down; if every payment is an adjustment, the payment card is
            // hidden.
            val listPembayaranNonPenyesuaian = laporan.list_pembayaran.filter {
                !it.namatipepembayaran.equals("Penyesuaian", ignoreCase = true)
            }
            binding.cardInfoPembayaran.visibility = if (listPembayaranNonPenyesuaian.isEmpty()) View.GONE else View.VISIBLE
            binding.recyclerViewInfoPembayaran.adapter = AdapterInfoPembayaran(listPembayaranNonPenyesuaian)
            binding.tvTotalPembayaran.text = laporan.getTotalPembayaran().toRupiahString()
            val totalPembayaran = laporan.getTotalPembayaran()
            binding.tvTotalPembayaran.setTextColor(if (totalPembayaran < 0) colorRed else Color.BLACK)

            // "0" maps to Batal and "1" to Sukses; any other value leaves the status text empty.
            val statusTransaksi = when (laporan.statuskeaktifan) {
                "0" -> {
                    "Batal"
                }

                "1" -> {
                    "Sukses"
                }

                else -> ""
            }
            // The date, number and status rows always come first; the optional rows below are
            // appended in a fixed order.
            val tempList = mutableListOf(
                SegmentOneItem(
                    R.drawable.ic_schedule_black_24dp,
                    getString(R.string.tanggal_dan_jam),
                    laporan.tanggalbuat
                ),
                SegmentOneItem(
                    R.drawable.ic_notes,
                    getString(R.string.no_pelunasan),
                    laporan.nopembayaranpiutang
                ),
                SegmentOneItem(
                    R.drawable.ic_status_laporan,
                    getString(R.string.status),
                    statusTransaksi
                )
            )
            // Canceller name and date are shown for any status other than "1", unknown ones
            // included, and each only when it is non-empty.
            if (laporan.statuskeaktifan != "1") {
                if (laporan.namapembatal.isNotEmpty()) {
                    tempList.add(
                        SegmentOneItem(
                            R.drawable.ic_orang,
                            getString(R.string.nama_pembatal),
                            laporan.namapembatal
                        )
                    )
                }
                if (laporan.tanggalbatal.isNotEmpty()) {
                    tempList.add(
                        SegmentOneItem(
                            R.drawable.ic_schedule_black_24dp,
                            getString(R.string.tanggal_batal),
                            laporan.tanggalbatal
                        )
                    )
                }
            }
            if (laporan.namapelanggan.isNotEmpty()) {
                tempList.add(
                    SegmentOneItem(
                        R.drawable.ic_orang,
                        getString(R.string.nama_pelanggan),
                        laporan.namapelanggan
                    )
                )
            }
            if (laporan.namapembuat.isNotEmpty()) {
                tempList.add(
                    SegmentOneItem(
                        R.drawable.ic_orang,
                        getString(R.string.nama_pembuat),
                        laporan.namapembuat
                    )
                )
            }
            // Each adjustment adds an amount row, red when negative, plus a note row when it has a
            // note, e.g. two adjustments, one with a note, add three rows.
            val listPenyesuaian = laporan.list_pembayaran.filter {
                it.namatipepembayaran.equals("Penyesuaian", true)
            }
            for (penyesuaian in listPenyesuaian) {
                tempList.add(
                    SegmentOneItem(
                        R.drawable.ic_more_edit_hpp,
                        getString(R.string.penyesuaian),
                        penyesuaian.jumlah.toRupiahString(),
                        if (penyesuaian.jumlah < 0) colorRed else Color.BLACK
                    )
                )
                if (penyesuaian.catatan.isNotEmpty()) {
                    tempList.add(
                        SegmentOneItem(
                            R.drawable.ic_notes,
                            getString(R.string.catatan_penyesuaian),
                            penyesuaian.catatan
                        )
                    )
                }
            }
            binding.recyclerViewDetail.adapter = SegmentOneAdapter(tempList)
        }

        // Handles the result of the COA check started in onMoreOptionClick and decides how the
        // cancellation continues.
        viewModel.cekKodeCoaTerisiState.observe(this, Observer { state ->
            if (state?.state == UiState2.STATE_LOADING) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (state != null) {
                    if (state.state == UiState2.STATE_LOAD_DONE) {
                        if (state.success) {
                            // Success only opens the confirmation; the cancel request is sent once
                            // the user confirms it.
                            showCancelDialog()
                        } else if (!state.message.isNullOrEmpty()) {
                            // A failure with a message only shows it, and the cancellation stops
                            // there.
                            alert {
                                setCancelable(true)
                                setMessage(state.message)
                            }
                        } else {
                            // A failure without a message opens the COA update dialog with the
                            // state's data; if that data is null, nothing happens.
                            viewModel.cekKodeCoaTerisiState.value?.data?.let { data ->
                                val updateCoaDialog = UpdateCoaPembayaranDialog.getInstance(data)
                                // After the COA update succeeds, the cancel request is sent
                                // directly, with no confirmation dialog.
                                updateCoaDialog.onSuccess = {
                                    viewModel.batalkanPelunasan()
                                }
                                updateCoaDialog.show(supportFragmentManager, "update_coa")
                            }
                        }
                    }
                    // Reset so the same result is not handled again
                    viewModel.cekKodeCoaTerisiState.value = null
                }
            }
        })
    }

    /**
     * Back leaves the screen, tapping the dim collapses the sheet and the more icon expands it.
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
     * Any option collapses the sheet first; only the BATAL option does anything more.
     */
    override fun onMoreOptionClick(moreOption: MoreOption) {
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED

        if (moreOption.tag == MoreOptionTag.BATAL) {
            val loginData = auth
            // A missing login or a login without the BATALTRANSAKSI authority gets an alert and
            // returns before any request is made.
            if (loginData == null || !loginData.hasAuthority("BATALTRANSAKSI")) {
                alert {
                    setTitle("Dialarang")
                    setMessage(R.string.no_auth_batal_laporan_transaksi)
                    setPositiveButton("OK", null)
                }
                return
            }
            // Starts only the COA check; its observer in onCreate decides whether the confirmation
            // or the COA dialog follows.
            viewModel.cekKodeCoaTerisiUntukPembatalan()
        }
    }

    private fun showCancelDialog() {
        // The message names the settlement number from the view model's report; declining does
        // nothing, and confirming sends the cancel request.
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(
                "Apakah Anda yakin membatalkan pelunasan piutang ${viewModel.laporanPelunasanPiutang?.nopembayaranpiutang} ini?"
            )
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.ya_lanjutkan) { _, _ ->
                viewModel.batalkanPelunasan()
            }
        }
    }
}
