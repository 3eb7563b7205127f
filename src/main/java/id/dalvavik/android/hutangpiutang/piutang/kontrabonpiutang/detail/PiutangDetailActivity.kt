/*
 * Shows one piutang report passed in as an intent extra, and lets a user with the right authority
 * cancel it from a bottom-sheet menu. onCreate gives the extra string to PiutangDetailVM and
 * observes two LiveData streams. laporanObserver fills the totals, the invoice and payment lists
 * and a list of labelled detail rows. batalObserver drives a progress dialog and the result of the
 * cancellation. The bottom sheet and the dim overlay share state, and choosing the cancel option
 * leads to a confirmation, then viewModel.batalPiutang, whose outcome comes back through
 * batalObserver.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.databinding.ActivityPiutangDetailBinding
import id.dalvavik.android.hutangpiutang.hutang.MoreOption
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionAdapter
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionType
import id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang.LaporanKontrabonPiutang
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem

class PiutangDetailActivity : BaseLogedinActivity(), MoreOptionAdapter.OnMoreOptionClickListener {

    /**
     * Assigned in onCreate before any click listener is set, so onMoreOptionClick and the dim and
     * more clicks can use it without a check.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>

    val viewModel by viewModels<PiutangDetailVM>()

    /**
     * Inflated on first access, which happens in setContentView in onCreate.
     */
    val binding by lazy {
        ActivityPiutangDetailBinding.inflate(layoutInflater)
    }

    private val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_on)
    }

    private val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_off)
    }

    val colorRed by lazy {
        ResourcesCompat.getColor(resources, R.color.colorRedApp, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        // A missing extra is passed as an empty string rather than null.
        viewModel.setLaporan(intent.getStringExtra(EXTRA_LAPORAN) ?: "")
        // Both observers are bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        viewModel.laporanKontrabonPiutangLiveData.observe(this, laporanObserver())
        viewModel.batalStateLiveData.observe(this, batalObserver())
        //sheetMore
        bSheet = BottomSheetBehavior.from(binding.layoutBottomSheet.bottomSheet)
        bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any state other than EXPANDED, such as dragging or collapsed, hides the dim view
                // and restores the off icon; a later onSlide call makes the dim view visible again
                // while the sheet moves.
                if(newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.ivMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(binding.viewDim, true)
                } else {
                    ViewUtil.setViewVisible(binding.viewDim, false)
                    binding.ivMore.setImageDrawable(moreDrawableOff)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if(binding.viewDim.visibility != View.VISIBLE) {
                    binding.viewDim.visibility = View.VISIBLE
                }
                // The dim fades with the sheet's position; for example, a sheet halfway open gives
                // an alpha of 0.5.
                binding.viewDim.alpha = slideOffset
            }
        })

        binding.layoutBottomSheet.rvBottomSheet.layoutManager =
            GridLayoutManager(this, 4)
        // The DETAIL_PIUTANG type picks the menu entries, and this activity receives their clicks
        // in onMoreOptionClick.
        binding.layoutBottomSheet.rvBottomSheet.adapter =
            MoreOptionAdapter(this).also {
                it.setMoreOptioType(MoreOptionType.DETAIL_PIUTANG)
            }

        binding.ivMore.setOnClickListener {
            bSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Collapsing here also hides the overlay through the onStateChanged callback above.
        binding.viewDim.setOnClickListener {
            bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    fun laporanObserver() = Observer<LaporanKontrabonPiutang> { piutang ->
        binding.ivMore.visibility = if(piutang?.nofaktur?.startsWith("KP", true) == true)
            View.VISIBLE
        else
            View.INVISIBLE
        // A null report stops here and leaves the rest of the screen unchanged.
        piutang ?: return@Observer
        binding.recyclerViewInfoHutang.adapter =
            AdapterInfoPiutang(piutang.listFaktur)
        binding.tvTotalHutang.text =
            piutang.jumlah.toRupiahString()
        // Negative totals are shown in red and all others in black.
        binding.tvTotalHutang.setTextColor(
            if(piutang.jumlah < 0)
                colorRed
            else
                Color.BLACK
        )
        // The payment card is hidden when the list is null or empty, and the payment total is
        // computed only when payments exist.
        if(piutang.listPembayaran.isNullOrEmpty()) {
            binding.cardInfoPembayaran.gone()
        } else {
            binding.cardInfoPembayaran.show()
            binding.recyclerViewInfoPembayaran.adapter =
                AdapterInfoPembayaranPiutang(piutang.listPembayaran)
            val totalPembayaran = piutang.getTotalPembayaran()
            binding.tvTotalPembayaran.text =
                totalPembayaran.toRupiahString()
            binding.tvTotalPembayaran.setTextColor(
                if(totalPembayaran < 0)
                    colorRed
                else
                    Color.BLACK
            )
        }

        // Rows are added in display order: date, number and status always come first. The number's
        // label is the invoice label only if nofaktur contains "IV" (case-sensitive), and the
        // kontrabon label otherwise. Status codes other than "0", "1" and "2" fall to the else
        // text.
        val segment = mutableListOf(
            SegmentOneItem(
                R.drawable.ic_schedule_black_24dp,
                getString(R.string.tanggal_dan_jam),
                piutang.tanggalbuat
            ),
            SegmentOneItem(
                R.drawable.ic_notes,
                getString(
                    if(piutang.nofaktur.contains("IV")) R.string.no_invoice else R.string.no_kontrabon
                ),
                piutang.nofaktur
            ),
            SegmentOneItem(
                R.drawable.ic_status_laporan,
                getString(R.string.status),
                when(piutang.status) {
                    "0" -> "Batal"
                    "1" -> "Belum lunas"
                    "2" -> "Lunas"
                    else -> "Ungknown"
                }
            )
        )
        // The cancel date and the canceller's name are added only for status "0", and only when
        // they are not empty.
        if(piutang.status == "0" && piutang.tanggalbatal.isNotEmpty()) {
            segment.add(SegmentOneItem(
                R.drawable.ic_schedule_black_24dp,
                getString(R.string.tanggal_batal),
                piutang.tanggalbatal
            ))
        }
        if(piutang.status == "0" && piutang.namapembatal.isNotEmpty()) {
            segment.add(SegmentOneItem(
                R.drawable.ic_orang,
                getString(R.string.nama_pembatal),
                piutang.namapembatal
            ))
        }
        // Empty customer or creator names are left out instead of being shown as blank rows.
        if(piutang.namapelanggan.isNotEmpty()) {
            segment.add(SegmentOneItem(
                R.drawable.ic_orang,
                getString(R.string.nama_pelanggan),
                piutang.namapelanggan
            ))
        }
        if(piutang.namapembuat.isNotEmpty()) {
            segment.add(SegmentOneItem(
                R.drawable.ic_orang,
                getString(R.string.nama_pembuat),
                piutang.namapembuat
            ))
        }
        // Outlet, nominal and sisa are always the last three rows.
        segment.add(SegmentOneItem(
            R.drawable.ic_pilih_outlet,
            "Outlet",
            piutang.namaoutlet
        ))
        segment.add(SegmentOneItem(
            R.drawable.ic_monetization,
            getString(R.string.nominal),
            piutang.jumlah.toRupiahString()
        ))
        segment.add(SegmentOneItem(
            R.drawable.ic_monetization,
            "Sisa",
            piutang.sisa.toRupiahString()
        ))
        binding.recyclerViewDetail.adapter =
            SegmentOneAdapter(segment)

        binding.tvCatatanInfoHutang.text = piutang.catatan
        // The notes block is hidden when catatan is empty.
        binding.layoutCatatan.visibility = if(piutang.catatan.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Created on the first loading state and reused on later ones, so repeated loading states do
     * not stack dialogs.
     */
    private var progressPembatalanDialog: Dialog? = null
    fun batalObserver() = Observer<UiState> { state ->
        // state 1: cancellation in progress
        if(state?.state == UiState.STATE_LOADING) {
            if(progressPembatalanDialog == null) {
                progressPembatalanDialog = Util.showProgressDialog(this, false)
            } else if(progressPembatalanDialog?.isShowing == false) {
                progressPembatalanDialog?.show()
            }
        } else {
            // Any state that is not loading, including null, closes the dialog before the result
            // is handled.
            progressPembatalanDialog?.run {
                if(isShowing) {
                    dismiss()
                }
            }
            // state 2: cancellation finished
            if(state?.state == UiState.STATE_LOAD_DONE) {
                // On failure the message appears in a dismissible alert and the activity stays
                // open, so the user can try again.
                if(!state.success) {
                    alert {
                        setCancelable(true)
                        setMessage(state.message)
                        setPositiveButton("OK", null)
                    }
                } else {
                    toast("Pembatalan berhasil")
                    // setResult and finish run in a later message-loop pass, after this observer
                    // returns; RESULT_OK tells the caller that the report was cancelled.
                    binding.root.post {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onMoreOptionClick(moreOption: MoreOption) {
        // The sheet collapses first, so it closes whichever option was tapped.
        bSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        when(moreOption.tag) {
            MoreOptionTag.BATAL -> {
                val user = auth
                // A missing user or a missing BATALTRANSAKSI authority leads to the refusal dialog
                // instead of the confirmation.
                if(user?.hasAuthority("BATALTRANSAKSI") == true) {
                    alert {
                        setCancelable(true)
                        setTitle(R.string.konfirmasi)
                        setMessage("Apakah anda yakin membatalkan kontrabon ini?")
                        setNegativeButton(R.string.cancel, null)
                        // The cancellation starts only after confirmation; its progress and result
                        // arrive through batalObserver.
                        setPositiveButton(R.string.ya_lanjutkan) { _, _ ->
                            viewModel.batalPiutang()
                        }
                    }
                } else {
                    alert {
                        setTitle("Dialarang")
                        setMessage(R.string.no_auth_batal_laporan_transaksi)
                        setPositiveButton("OK", null)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Key under which callers put the report string that onCreate passes to setLaporan.
         */
        const val EXTRA_LAPORAN = "extra_laporan"
    }

}
