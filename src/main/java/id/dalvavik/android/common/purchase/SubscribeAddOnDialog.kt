/*
 * Shows a dialog that offers one add-on for monthly or annual purchase. The add-on is picked by a
 * type code passed through the arguments. Once the view exists, the dialog asks the view model to
 * load that add-on. A successful load wires a two-tab price switcher and a subscribe button, while
 * a failed load closes the dialog. Subscribing reports its progress through a second LiveData, and
 * its final result closes the dialog and goes to the registered listener.
 */
package id.dalvavik.android.common.purchase

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.tabs.TabLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toRupiahString

class SubscribeAddOnDialog : DialogFragment() {

    companion object {
        /**
         * The type is stored in the arguments bundle, so it survives fragment recreation; a
         * constructor parameter would not.
         */
        fun newInstance(type: String): SubscribeAddOnDialog {
            return SubscribeAddOnDialog().apply {
                arguments = bundleOf("type" to type)
            }
        }
    }

    internal val vm by viewModels<SubscribeAddOnViewModel>()
    /**
     * This field is not saved with the fragment, so after recreation it stays null until
     * setListener is called again, and the result callbacks are skipped until then.
     */
    private var mListener: SubscribeAddOnDialogListener? = null
    private val repo by lazy {
        InAppPurchaseRepository(requireContext())
    }

    fun setListener(listener: SubscribeAddOnDialogListener) {
        mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_subscribe_addon, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps are ignored, so the dialog closes only through the cancel
        // button or a load or subscribe result.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Missing arguments give an empty type, which matches no branch below but is still passed
        // to findAddOn.
        val type = arguments?.getString("type") ?: ""
        log("totalOutlet $vm.totalOutlet Type: $type")

        // Sets the header icon and title from the type code. Codes without a branch, such as "5"
        // or "10", keep whatever the layout defines.
        when (type) {
            "1" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_pesanan)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Pesanan"
            }
            "2" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_produk)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Produk"
            }
            "3" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_pengguna)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Pengguna"
            }
            "4" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_website_toko_online)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Website Toko Online"
            }
            "6" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_konsinyasi)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Konsinyasi"
            }
            "7" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_dashboard_large)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Dashboard"
            }
            "8" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_resep_paket)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Resep dan Paket"
            }
            "9" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_produksi)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Produksi"
            }
            "11" -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivAddOn)
                    .setImageResource(R.drawable.ic_addon_kas_bank)
                requireView().findViewById<AppCompatTextView>(R.id.tvAddOn)
                    .text = "Manajemen Kas dan Bank"
            }
        }

        // Loading starts before the observer is attached. LiveData delivers its latest value once
        // the observer attaches, so a quick result is not missed.
        vm.findAddOn(type)
        vm.addOnLiveData.observe(viewLifecycleOwner) {
            // A failed load closes the dialog at once, because there are no prices to show.
            if (it is ViewState.Failed) {
                toast("Gagal memuat data")
                dismiss()
            } else if (it is ViewState.Success) {
                val data = it.data

                // The listener captures the loaded add-on, so switching tabs reprices without
                // another load.
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            onTabTopSelected(tab?.position ?: 0, data)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}

                    })

                // Calling select() on a tab that is already selected reports a reselection, which
                // this listener ignores. The explicit call below fills the prices either way, so
                // annual pricing is always shown first.
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.select()
                onTabTopSelected(1, data)

                requireView().findViewById<CardView>(R.id.btnSubscribe)
                    .setOnClickListener {
                        // The tab position goes to the view model unchanged: 0 means monthly and 1
                        // means annual, the same convention onTabTopSelected uses.
                        vm.subscribeAddOn(
                            data,
                            requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
                        )
                    }
            }
        }

        requireView().findViewById<ImageView>(R.id.btnCancel)
            .setOnClickListener {
                dismiss()
            }

        vm.subscribeAddOnLiveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is ViewState.Loading -> {
                    // The button is hidden while the request runs, so a second tap cannot start
                    // another subscription.
                    requireView().findViewById<LoadingDots>(R.id.progressBar).show()
                    requireView().findViewById<CardView>(R.id.btnSubscribe).gone()
                }
                is ViewState.Failed -> {
                    requireView().findViewById<LoadingDots>(R.id.progressBar).gone()
                    requireView().findViewById<CardView>(R.id.btnSubscribe).show()
                    // The dialog is dismissed before the listener is notified; a null failure
                    // message reaches the listener as an empty string.
                    dismiss()
                    mListener?.onSubscribeFailed(res.message.orEmpty())
                }
                is ViewState.Success -> {
                    requireView().findViewById<LoadingDots>(R.id.progressBar).gone()
                    requireView().findViewById<CardView>(R.id.btnSubscribe).show()
                    dismiss()
                    mListener?.onSubscribeSuccess(res.data.message)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Fills the unit price, the total and the breakdown line for the chosen billing period; any
     * position other than 0 or 1 leaves the text as it was. For example, with 3 outlets, a monthly
     * price of 150000 gives a total of 450000. An annual price of 1200000 shows 100000 per month
     * and a total of 3600000.
     */
    internal fun onTabTopSelected(pos: Int, addOn: DataAddOn) {
        if (pos == 0) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNominal).text =
                addOn.addOnPurchaseMonthly.harga.toRupiahString()
            requireView().findViewById<AppCompatTextView>(R.id.tvTotalNominal).text =
                (addOn.addOnPurchaseMonthly.harga * vm.totalOutlet).toRupiahString()
            requireView().findViewById<AppCompatTextView>(R.id.tvTotalDesc).text =
                "(Rp ${addOn.addOnPurchaseMonthly.harga.toRupiahString()} x 1 bulan x ${vm.totalOutlet} outlet)"
        } else if (pos == 1) {
            // The annual price is shown as a monthly equivalent; dividing by 12.0 keeps the
            // fraction instead of truncating.
            requireView().findViewById<AppCompatTextView>(R.id.tvNominal).text =
                (addOn.addOnPurchaseAnnually.harga / 12.0).toRupiahString()
            // The total uses the full annual price, not the monthly figure times 12, so rounding
            // of the displayed unit price cannot skew it.
            requireView().findViewById<AppCompatTextView>(R.id.tvTotalNominal).text =
                (addOn.addOnPurchaseAnnually.harga * vm.totalOutlet).toRupiahString()
            requireView().findViewById<AppCompatTextView>(R.id.tvTotalDesc).text =
                "(Rp ${(addOn.addOnPurchaseAnnually.harga / 12.0).toRupiahString()} x 12 bulan x ${vm.totalOutlet} outlet)"
        }
    }

    /**
     * The window is resized here, once the dialog window exists. For example, a display 1080 px
     * wide gives a width of 972 px, and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels).times(0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

}
