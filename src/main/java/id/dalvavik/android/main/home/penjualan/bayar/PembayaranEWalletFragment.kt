/*
 * Lets the cashier collect a sale's remaining balance through one e-wallet, picked by payment
 * type, and drives the payment through LiveData shared with the view model. A button press chooses
 * between the exact balance and a freely entered amount, then starts a wallet-status check. A
 * successful check leads to the MDR fee confirmation, whose result sends the payment request with
 * the fee added. The request observer stores the order reference, opens a waiting dialog suited to
 * the response type and may open a browser tab for redirect-based wallets. When the view model
 * flags success, bayar records the payment from the stored nominal, fee and reference, and the
 * LiveData are reset so events don't replay.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent

import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.title
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.MasterMdr

class PembayaranEWalletFragment : BasePembayaranFragment(), PilihanEwalletAdapter.Callback {

    override var layout = R.layout.fragment_pembayaran_ewallet

    /**
     * Built in prosesBayarEwallet before the fee dialog, then overwritten with the identifier
     * carried by the payment response.
     */
    private var orderId = ""
    /**
     * Set by the button clicked: true charges the whole remaining balance, false asks for an
     * amount through the free-nominal dialog once the wallet check succeeds.
     */
    private var isNominalPas = true
    /**
     * The MDR record, fee total and nominal are kept in fields because the success observer passes
     * them to bayar long after the request was sent.
     */
    private var masterMdr: MasterMdr? = null
    private var totalMdr:Double= 0.0
    private var selectedNominal = 0.0

    /**
     * Fixed catalogue: the numeric field is matched against tipePembayaranEwallet and the third
     * string becomes tipeWallet, used in order ids and in one literal comparison in the response
     * observer.
     */
    private val listEwalletFull by lazy {
        listOf(
            EWallet(
                "Go-Pay", 14, "gopay", R.drawable.ic_go_pay_putih,
                R.drawable.ic_go_pay_warna
            ),
            EWallet(
                "OVO", 15, "OVO", R.drawable.ic_ovo_putih,
                R.drawable.ic_ovo_warna
            ),
            EWallet(
                "Link Aja", 16, "LINKAJA", R.drawable.ic_linkaja_putih,
                R.drawable.ic_linkaja_warna
            ),
            EWallet(
                "DANA", 20, "DANA", R.drawable.ic_merchant_dana_putih,
                R.drawable.ic_merchant_dana
            ),
            EWallet(
                "Shopeepay", 24, "SHOPEEPAY", R.drawable.ic_shopeepay_putih,
                R.drawable.ic_shopeepay_warna
            ),
            EWallet(
                "QRIS", 21, "QRIS", R.drawable.ic_merchant_qris_putih,
                R.drawable.ic_merchant_qris
            )
        )
    }

    /**
     * Holds at most one entry, the first catalogue match, already checked, so every "checked"
     * filter below yields that entry; it stays empty when the type matches nothing.
     */
    private val listEwallet = mutableListOf<EWallet>()

    /**
     * Leaves the list untouched when nothing matches; apply sets checked on the catalogue object
     * itself, so for a type equal to 21 the single entry with 21 is kept and marked selected.
     */
    fun setEwalletByTypePembayaran(tipe: Int) {
        val filtered = listEwalletFull.filter { it.tipePembayaran == tipe }
        if (filtered.isNotEmpty()) {
            listEwallet.clear()
            filtered[0].apply {
                checked = true
            }.let {
                listEwallet.add(it)
            }
        }
    }

    /**
     * Wraps the same list instance, so changes to listEwallet show up only after
     * notifyDataSetChanged.
     */
    private val adapterPilihanEwallet: PilihanEwalletAdapter by lazy {
        PilihanEwalletAdapter(listEwallet, this)
    }

    /**
     * Copied from the checked wallet on each button click and embedded in the order id.
     */
    private var tipeWallet = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the list is filled before any observer or click reads
        // it.
        setEwalletByTypePembayaran(
            tipePembayaranEwallet
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.tvHint).apply {
            gone(this)
        }

        // Swallow clicks so the views behind the loading overlays stay untouchable
        requireView().findViewById<FrameLayout>(R.id.loadingView).setOnClickListener {

        }

        requireView().findViewById<LinearLayout>(R.id.layoutLoadingDompet).setOnClickListener {

        }

        // textView1 charges the exact remaining balance and textView4 asks for a free amount; both
        // are handled in onClick.
        requireView().findViewById<AppCompatTextView>(R.id.textView1).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener(this)

        // Any state other than loading, including the null written after a reset, hides the
        // overlay; only LOAD_DONE goes further.
        viewModel.requestBayarEwalletLiveData.observe(viewLifecycleOwner) {
            log(this, "request bayar eWallter data changed: $it")
            if (it == null || it.state != UiState.STATE_LOADING) {
                requireView().findViewById<FrameLayout>(R.id.loadingView).apply {
                    gone(this)
                }

                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    if (!it.success) {
                        alert(this) {
                            setMessage(it.message)
                            setCancelable(true)
                        }
                        // Clearing the value stops the failure alert from showing again when the
                        // observer re-attaches with a recreated view.
                        viewModel.requestBayarEwalletLiveData.value = null
                    } else {
                        val obj = it.obj ?: return@observe

                        // Puts the success flag back to false before a new waiting dialog opens,
                        // so the success observer only reacts to a true set afterwards.
                        viewModel.pembayaranEwalletSuksesLiveData.value = false

                        val selectedEWallet = listEwallet.filter { it.checked }
                        if(selectedEWallet.isEmpty()) return@observe
                        val eWallet = selectedEWallet[0]

                        // The response type decides where the order id comes from and what the
                        // dialog receives; the else branch casts, so an unlisted type would throw
                        // ClassCastException.
                        when (obj) {
                            is PaymentResponse -> {
                                // An empty string when detail or id is null; reference_id becomes
                                // lastNoref, which bayar later receives as the reference.
                                orderId = obj.detail?.id ?: ""
                                viewModel.idPembayaranWallet = orderId
                                viewModel.lastNoref = obj.detail?.reference_id ?: ""

                                MenungguPembayaranDialogFragment().apply {

                                    this.eWallet = eWallet

                                    qrCheckOutString = obj.detail?.qr_string

                                    // Falls back to the checkout QR string in actions when
                                    // qr_string is null or empty.
                                    if(qrCheckOutString.isNullOrEmpty()){
                                        qrCheckOutString = obj.detail?.actions?.qr_checkout_string
                                    }

                                    show(this@PembayaranEWalletFragment.childFragmentManager, "dialog")
                                }

                                val detail = obj.detail
                                if (detail?.is_redirect_required == true) {

                                    // A tab opens only when actions has no checkout QR string,
                                    // preferring the web URL over the deeplink; if both are null
                                    // only the dialog is shown.
                                    val redirectUrl =
                                        if(detail.actions?.qr_checkout_string == null){
                                            detail.actions?.mobile_web_checkout_url ?: detail.actions?.mobile_deeplink_checkout_url
                                        }else{
                                            null
                                        }

                                    if(redirectUrl != null){
                                        val intentBuilder = CustomTabsIntent.Builder().build()
                                        intentBuilder.launchUrl(requireActivity(), Uri.parse(redirectUrl))
                                    }

                                }
                            }
                            is RequestBayarEwalletOvoResponse -> {
                                log(this, "obj is RequestBayarEwalletOvoResponse")

                                // This branch only records the order id; the dialog gets the
                                // wallet and no response data.
                                orderId = obj.orderid

                                MenungguPembayaranDialogFragment().apply {

                                    this.eWallet = eWallet

                                }.also {
                                    it.show(childFragmentManager, "dialog")
                                }
                            }
                            is RequestBayarEwalletGopayResponse -> {
                                log(this, "obj is RequestBayarEwalletGopayResponse")
                                // Inside with, this is the response, so transactionid and the
                                // dialog's requestGopayResponse come from obj.
                                with(obj) {
                                    orderId = this.transactionid
                                    MenungguPembayaranDialogFragment().also {
                                        it.eWallet = eWallet
                                        it.requestGopayResponse = this
                                        it.show(childFragmentManager, "dialog")
                                    }
                                }
                            }
                            else -> {
                                log(this, "obj is Qris, LinkAja, or Dana")
                                with(obj as RequestBayarEwalletResponse) {
                                    orderId = this.orderid
                                    MenungguPembayaranDialogFragment().also {
                                        it.eWallet = eWallet
                                        it.requestPembayaranEwalletResponse = this
                                        it.show(childFragmentManager, "dialog")
                                    }

                                    // Only the wallet whose code equals that literal opens the
                                    // response's redirectUrl, and only when it is non-empty.
                                    if(eWallet.tipeWallet == "DANA"){

                                        // The qualified this is needed because plain this is the
                                        // response inside with.
                                        log(this@PembayaranEWalletFragment, "tipewallet: dana, redirect url : $redirectUrl")

                                        if(redirectUrl.isNotEmpty()){

                                            val intentBuilder = CustomTabsIntent.Builder().build()
                                            intentBuilder.launchUrl(requireActivity(), Uri.parse(redirectUrl))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Loading state: the overlay covers the screen and its empty click listener
                // swallows taps.
                requireView().findViewById<FrameLayout>(R.id.loadingView).apply {
                    show(this)
                }
            }
        }

        viewModel.pembayaranEwalletSuksesLiveData.observe(viewLifecycleOwner) {
            if (it == true) {

                val selectedWallet = listEwallet.filter { it.checked }
                if(selectedWallet.isEmpty()) return@observe

                // Manual confirmation records the payment at once; otherwise it is recorded only
                // when a status response object is present.
                if (viewModel.ewalletKonfirmasiManual) {
                    bayar(
                        selectedNominal, totalMdr, masterMdr,
                        selectedWallet[0].tipePembayaran.toString(),
                        viewModel.lastNoref, "Pembayaran kasir toko fisik - konfirmasi manual"
                    )
                } else {
                    if (viewModel.statusPembayaranEwalletLiveData.value != null && viewModel.statusPembayaranEwalletLiveData.value!!.obj != null) {
                        bayar(
                            selectedNominal, totalMdr,
                            masterMdr, selectedWallet[0].tipePembayaran.toString(),
                            viewModel.lastNoref, "Pembayaran kasir toko fisik"
                        )
                    }
                }
                // Resetting all three LiveData stops bayar from running twice, because the new
                // false and null values re-trigger observers that now ignore them.
                viewModel.pembayaranEwalletSuksesLiveData.value = false
                viewModel.statusPembayaranEwalletLiveData.value = null
                viewModel.requestBayarEwalletLiveData.value = null
            }
        }

        viewModel.cekDompetLiveData.observe(viewLifecycleOwner) {

            // While the wallet status is checked, the dots and a black status message are shown in
            // the wallet loading layout.
            if (it != null && it.state == UiState.STATE_LOADING) {

                requireView().findViewById<LinearLayout>(R.id.layoutLoadingDompet)
                    .apply { show(this) }
                requireView().findViewById<LoadingDots>(R.id.loadingDotDompet).apply { show(this) }
                requireView().findViewById<AppCompatTextView>(R.id.tvCekDompet)
                    .apply { setTextColor(Color.BLACK) }
                requireView().findViewById<AppCompatTextView>(R.id.tvCekDompet).apply {
                    text = getString(R.string.memeriksa_status_dompet_outlet)
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutLoadingDompet).apply { gone(this) }

                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    if (it.success) {
                        // Exact mode charges rekap.sisaBayar directly; free mode opens the nominal
                        // dialog, whose result comes back through onNominalBebasResult.
                        if (isNominalPas) {
                            val rekap = rekapUi
                            if (rekap != null) {
                                prosesBayarEwallet(rekap.sisaBayar.toDouble())
                            }
                        } else {
                            dialogNominalBebas()
                        }
                    } else {
                        // Without obj the server message is shown; with obj a setup-required
                        // message offers a guide button that opens the help page through
                        // ACTION_VIEW.
                        if (it.obj == null) {
                            alert(this) {
                                title(this, getString(R.string.dilarang))
                                setMessage(it.message)
                                setCancelable(true)
                                setPositiveButton("OK", null)
                            }
                        } else {
                            alert(this) {
                                title(this, getString(R.string.dilarang))
                                setMessage("Selesaikan pengaturan dompet outlet, untuk dapat menerima pembayaran digital sekarang")
                                setCancelable(true)
                                setNeutralButton("TUTUP", null)
                                setPositiveButton("PANDUAN") { _, _ ->
                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://help.kasir.example/mengisi-data-di-dompet-outlet-pc")
                                    )
                                    requireActivity().startActivity(i)
                                }
                            }
                        }
                    }
                    // Cleared once handled so the alert or payment flow isn't started again when
                    // the observer re-attaches.
                    viewModel.cekDompetLiveData.value = null
                }
            }
        }
    }

    /**
     * Single selection: only the clicked position stays checked, so with the one-entry list,
     * position 0 keeps it selected.
     */
    override fun onPilihanMerchantItemClick(position: Int) {
        log(this, "onPilihanMerchantItemClick pos:$position")
        listEwallet.forEachIndexed { index, eWallet ->
            eWallet.checked = position == index
        }
        adapterPilihanEwallet.notifyDataSetChanged()
    }

    /**
     * super handles shared clicks first; nothing happens without rekapUi, a toast is shown when no
     * wallet is checked, and a zero balance starts no check.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val rekap = rekapUi

        if (rekap != null) {
            val filtered = listEwallet.filter { it.checked }
            if (filtered.isEmpty()) {
                toast(this, getString(R.string.harap_pilih_pembayaran_digital))
                return
            }
            tipeWallet = filtered[0].tipeWallet

            when (v.id) {
                R.id.textView1 -> {
                    if (rekap.sisaBayar.toDouble() != 0.0) {
                        isNominalPas = true
                        viewModel.cekDompet()
                    }
                }
                R.id.textView4 -> {
                    if (rekap.sisaBayar.toDouble() != 0.0) {
                        isNominalPas = false
                        viewModel.cekDompet()
                    }
                }
            }
        }
    }

    override fun onRekapChanged() {

    }

    /**
     * A null result is ignored; otherwise the note is stored, the amount enters the same path as
     * exact mode, and the LiveData is cleared so the result isn't replayed.
     */
    override fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        if (nominalbebas != null) {
            catatanPembayaran = nominalbebas.catatan
            prosesBayarEwallet(nominalbebas.nominal)
            viewModel.nominalBebasLivedata.value = null
        }
    }

    /**
     * Example: idklien 7, tipeWallet "ABC" and currentTimeMillis 1000 give the order id
     * "kasir-app-7-ABC-1000"; the nominal is stored before the check so bayar can use it later.
     */
    private fun prosesBayarEwallet(nominal: Double) {

        selectedNominal = nominal

        orderId = "kasir-app-${auth.idklien}" + "-" + tipeWallet + "-" + System.currentTimeMillis()

        val filtered = listEwallet.filter { it.checked }
        if (filtered.isEmpty()) {
            toast(this, getString(R.string.harap_pilih_merchant))
            return
        }

        // The fee dialog result comes back through onMdrFeeResult, which sends the actual request.
        dialogKonfirmasiMDRfee(selectedNominal, filtered[0])
    }

    /**
     * Stores the fee data for the later bayar call; the wallet is charged the nominal plus the
     * fee, e.g. 50000 + 350 = 50350, while bayar receives the two amounts separately.
     */
    override fun onMdrFeeResult(masterMdr: MasterMdr?, nominalBayar:Double, totalMdrFee:Double, apprCode: String, catatanPembayaran: String) {
        this.masterMdr = masterMdr
        totalMdr = totalMdrFee
        approvalCode = apprCode
        this.catatanPembayaran = catatanPembayaran

        val filtered = listEwallet.filter { it.checked }
        if(filtered.isEmpty()) return
        val eWallet = filtered[0]

        // Sends the orderId built in prosesBayarEwallet; the response observer then replaces it
        // with the identifier the response carries.
        viewModel.doRequestBayarEwallet(eWallet, selectedNominal+totalMdrFee, rekapUi, orderId)
    }
}
