/*
 * Shows the detail of one payable or contrabon report and lets the user cancel it. onCreate passes
 * the string extra to HutangDetailVM and observes two LiveData streams. The report stream fills
 * the info, payment and detail lists, the totals and the note. The cancellation stream drives a
 * progress dialog, an error alert, or finishing with RESULT_OK. A bottom sheet of more options
 * opens from ivMore and closes from the dim overlay, and its BATAL option checks authority and
 * asks for confirmation before calling viewModel.batalHutang().
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.detail

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.databinding.ActivityHutangDetailBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOption
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionAdapter
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionType
import id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.LaporanKontrabonHutang
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem

class HutangDetailActivity: BaseLogedinActivity(),
    MoreOptionAdapter.OnMoreOptionClickListener {

    companion object {
        /**
         * Intent key for the report string; onCreate reads it with getStringExtra.
         */
        const val EXTRA_LAPORAN = "extra_laporan"
    }

    val binding: ActivityHutangDetailBinding by lazy {
        ActivityHutangDetailBinding.inflate(layoutInflater)
    }

    val viewModel: HutangDetailVM by viewModels()
    /**
     * Stays null until the first loading state; after that the same dialog is shown again rather
     * than a new one being created.
     */
    private var progressPembatalanDialog: Dialog? = null
    /**
     * Assigned in onCreate; the click listeners and onMoreOptionClick use it, so they rely on
     * onCreate having run first.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>

    /**
     * The bottom-sheet callback swaps between the on and off icons: on while the sheet is
     * expanded, off in every other state.
     */
    private val moreDrawableOn by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_on)
    }
    private val moreDrawableOff by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_off)
    }

    /**
     * Applied to totals below zero; zero and positive amounts use black.
     */
    val colorRed by lazy {
        ResourcesCompat.getColor(resources, R.color.colorRedApp, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        val laporan = intent.getStringExtra(EXTRA_LAPORAN)
        // A missing extra is passed on as an empty string, not null.
        viewModel.setLaporan(laporan ?: "")

        viewModel.laporanKontrabonHutangLiveData.observe(this, laporanObserver())
        viewModel.batalStateLiveData.observe(this, batalObserver())

        bSheet = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet)
        // Keeps the ivMore icon and the dim overlay in step with the sheet: only STATE_EXPANDED
        // shows the overlay, and collapsed, dragging or settling hide it.
        bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.ivMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(binding.viewDim, true)
                } else {
                    ViewUtil.setViewVisible(binding.viewDim, false)
                    binding.ivMore.setImageDrawable(moreDrawableOff)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // While the sheet moves, the overlay is forced visible and its alpha follows the
                // offset, so a half-open sheet (0.5) gives a half-transparent dim. The next state
                // change hides it again unless the sheet ends expanded.
                if (binding.viewDim.visibility != View.VISIBLE) binding.viewDim.visibility = View.VISIBLE
                binding.viewDim.alpha = slideOffset
            }

        })

        // Lays out the option tiles four to a row.
        binding.layoutBottomSheet.rvBottomSheet.layoutManager = GridLayoutManager(this, 4)
        val moreOptionAdapter = MoreOptionAdapter(this)
        moreOptionAdapter.setMoreOptioType(MoreOptionType.DETAIL_HUTANG)
        binding.layoutBottomSheet.rvBottomSheet.adapter = moreOptionAdapter

        binding.ivMore.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Collapsing from here fires the callback, which hides the overlay again.
        binding.viewDim.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The more-options icon shows only when nofaktur starts with "KH", ignoring case. A null
     * report makes it INVISIBLE, which keeps its layout space, and leaves every other view
     * unchanged.
     */
    fun laporanObserver() = Observer<LaporanKontrabonHutang?> {
        val hasMoreOption = it?.nofaktur?.startsWith("KH", true)
        if (hasMoreOption == true) {
            binding.ivMore.visibility = View.VISIBLE
        } else {
            binding.ivMore.visibility = View.INVISIBLE
        }

        if (it != null) {
            binding.recyclerViewInfoHutang.adapter = AdapterInfoHutang(it.list_faktur)
            binding.tvTotalHutang.text = it.jumlah.toRupiahString()
            binding.tvTotalHutang.setTextColor(
                if (it.jumlah < 0) colorRed else Color.BLACK
            )

            binding.recyclerViewInfoPembayaran.adapter = AdapterInfoPembayaranHutang(it.list_pembayaran)
            // Hides the whole payment card when the report has no payments.
            binding.cardInfoPembayaran.visibility = if (it.list_pembayaran.isEmpty()) View.GONE else View.VISIBLE

            val totalPembayaran = it.totalPembayaran
            binding.tvTotalPembayaran.text = totalPembayaran.toRupiahString()
            binding.tvTotalPembayaran.setTextColor(
                if (totalPembayaran < 0) colorRed else Color.BLACK
            )

            // Chooses the number label by the same case-insensitive "kh" prefix as the icon check,
            // so "kh-01" is labelled as a kontrabon and any other prefix as a receipt.
            val listItems = mutableListOf(
                SegmentOneItem(R.drawable.ic_schedule_black_24dp, getString(R.string.tanggal_dan_jam), it.tanggalbuat),
                SegmentOneItem(
                    R.drawable.ic_notes,
                    getString(
                        if (it.nofaktur.lowercase().startsWith("kh")) R.string.no_kontrabon else R.string.no_penerimaan
                    ),
                    it.nofaktur)
            )

            // The supplier contrabon number row is added only when that number is non-empty.
            if (it.nokontrabonpemasok.isNotEmpty()) {
                listItems.add(SegmentOneItem(R.drawable.ic_notes, getString(R.string.no_kontrabon_pemasok), it.nokontrabonpemasok))
            }

            // Maps status codes 0, 1 and 2 to fixed labels; any other code gets the fallback text.
            listItems.add(
                SegmentOneItem(R.drawable.ic_status_laporan, getString(R.string.status), when (it.status) {
                    0 -> "Batal"
                    1 -> "Belum lunas"
                    2 -> "Lunas"
                    else -> "Ungknown"
                })
            )

            // The cancel date and canceller rows appear only for status 0 and only when their
            // values are non-empty.
            if (it.status == 0 && it.tanggalbatal.isNotEmpty()) listItems.add(
                SegmentOneItem(R.drawable.ic_schedule_black_24dp, getString(R.string.tanggal_batal), it.tanggalbatal)
            )
            if (it.status == 0 && it.namapembatal.isNotEmpty()) listItems.add(
                SegmentOneItem(R.drawable.ic_orang, getString(R.string.nama_pembatal), it.namapembatal)
            )
            if (it.namapemasok.isNotEmpty()) listItems.add(
                SegmentOneItem(R.drawable.ic_orang, getString(R.string.nama_pemasok), it.namapemasok)
            )
            if (it.namapembuat.isNotEmpty()) listItems.add(
                SegmentOneItem(R.drawable.ic_orang, getString(R.string.nama_pembuat), it.namapembuat)
            )

            // Outlet, nominal and remaining amount are always added, so they are the last three
            // rows whatever optional rows came before.
            listItems.add(
                SegmentOneItem(R.drawable.ic_pilih_outlet, "Outlet", it.namaoutlet)
            )

            listItems.add(SegmentOneItem(R.drawable.ic_monetization, "Nominal", it.jumlah.toRupiahString()))
            listItems.add(SegmentOneItem(R.drawable.ic_monetization, "Sisa", it.sisa.toRupiahString()))

            // A new adapter is built on every emission, so each update replaces the whole list.
            binding.recyclerViewDetail.adapter = (SegmentOneAdapter(listItems))

            binding.tvCatatanInfoHutang.text = it.catatan
            binding.layoutCatatan.visibility = if (it.catatan.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any state other than loading, including null, dismisses a showing dialog. Only
     * STATE_LOAD_DONE goes on to report the outcome.
     */
    fun batalObserver() = Observer<UiState?> {
        if (it?.state == UiState.STATE_LOADING) {
            if (progressPembatalanDialog == null) {
                progressPembatalanDialog = Util.showProgressDialog(this, false)
            } else if (progressPembatalanDialog?.isShowing == false) {
                progressPembatalanDialog?.show()
            }
        } else {
            if (progressPembatalanDialog?.isShowing == true) {
                progressPembatalanDialog?.dismiss()
            }

            if (it?.state == UiState.STATE_LOAD_DONE) {
                // On failure the view model's message is shown and the screen stays open.
                if (!it.success) {
                    alert {
                        setCancelable(true)
                        setMessage(it.message)
                        setPositiveButton("OK", null)
                    }
                } else {
                    toast("Pembatalan berhasil")
                    // Posting defers setResult and finish to the view's message queue, so they run
                    // after this observer has returned.
                    binding.root.post {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Only BATAL has an action; every other tag just collapses the sheet.
     */
    override fun onMoreOptionClick(moreOption: MoreOption) {
        when (moreOption.tag) {
            MoreOptionTag.BATAL -> {
                // A null auth gives a null result, which counts the same as lacking the authority.
                val hasAuthority = auth?.hasAuthority("BATALTRANSAKSI")
                if (hasAuthority != true) {
                    alert {
                        setTitle("Dialarang")
                        setMessage(R.string.no_auth_batal_laporan_transaksi)
                        setPositiveButton("OK", null)
                    }
                    // This return skips the collapse at the end, so the sheet stays expanded
                    // behind the alert.
                    return
                } else {
                    alert {
                        setCancelable(true)
                        setTitle(R.string.konfirmasi)
                        setMessage("Apakah anda yakin membatalkan kontrabon ini?")
                        setNegativeButton(R.string.cancel, null)
                        // Only the positive button starts the cancellation; its progress and
                        // result come back through batalStateLiveData.
                        setPositiveButton(R.string.ya_lanjutkan) { _, _ ->
                            viewModel.batalHutang()
                        }
                    }
                }
            }
            else -> {}
        }

        // Runs after the confirmation dialog is shown, without waiting for the user's answer.
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
