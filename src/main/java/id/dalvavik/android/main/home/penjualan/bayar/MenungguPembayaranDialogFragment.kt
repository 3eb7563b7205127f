/*
 * Shows a non-cancelable dialog that waits for an e-wallet payment and shares BayarActivityVM with
 * its host activity. onCreate inflates the content view before any dialog exists, wires the
 * cancel, confirm and check buttons, and observes statusPembayaranEwalletLiveData. onCreateDialog
 * and onCreateView both hand back that same view, so they depend on onCreate having run first.
 * onViewCreated then draws a QR bitmap or loads a WebView, and onStart widens the window for gopay
 * requests. The result goes back through the view model: pembayaranEwalletSuksesLiveData becomes
 * true on payment or manual confirmation, while cancelling clears the request and status LiveData.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.eyalbira.loadingdots.LoadingDots
import com.google.zxing.BarcodeFormat

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.UiState

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenungguPembayaranDialogFragment : AppCompatDialogFragment() {

    private val activityViewModel: BayarActivityVM by activityViewModels()
    /**
     * Built once in onCreate and returned by both onCreateDialog and onCreateView, so every button
     * and observer works on this one view.
     */
    private lateinit var mContentView: View

    /**
     * These four public fields are read in onCreate and onViewCreated, so they must be assigned
     * before the fragment is created.
     */
    var eWallet: EWallet? = null
    var requestGopayResponse: RequestBayarEwalletGopayResponse? = null
    var qrCheckOutString: String? = null
    var requestPembayaranEwalletResponse: RequestBayarEwalletResponse? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on each creation so a manual confirmation from an earlier dialog does not carry
        // over into this payment.
        activityViewModel.ewalletKonfirmasiManual = false
        // Back press and outside taps cannot close the dialog; only the cancel, confirm or success
        // paths call dismiss.
        isCancelable = false
        mContentView = View.inflate(
            requireContext(),
            R.layout.dialog_menunggu_pembayaran,
            null
        )
        // Frameless app-theme style for gopay on phones and for QRIS on any device; gopay on
        // tablets and other wallets keep the default style. It is set here, before onCreateDialog
        // runs.
        if (!requireActivity().resources.getBoolean(R.bool.is_tablet) && eWallet?.tipeWallet == "gopay") {
            setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        } else if (eWallet?.tipeWallet == "QRIS") {
            setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        }
        log(this, "Ewallet:$eWallet")
        mContentView.findViewById<AppCompatTextView>(R.id.tvNamaEwallet).text =
            eWallet?.name
        // Cancelling needs a second confirmation, then batalkanPembayaran clears the shared
        // payment state.
        mContentView.findViewById<View>(R.id.btCancel)?.setOnClickListener {
            alert {
                setCancelable(true)
                setTitle(R.string.konfirmasi)
                setMessage(R.string.batalkan_pembayaran_)
                setNegativeButton(R.string.tidak, null)
                setPositiveButton(
                    getString(
                        R.string.iya_batalkan
                    )
                ) { _, _ ->
                    batalkanPembayaran()
                }
            }
        }
        // A confirmed manual payment skips the status check and reports success directly.
        mContentView.findViewById<View>(R.id.btKonfirmasi)?.setOnClickListener {
            alert {
                setCancelable(true)
                setTitle(R.string.konfirmasi)
                setMessage("Apakah anda yakin ingin mengkonfirmasi pemayaran ini?")
                setNegativeButton(R.string.cancel, null)
                setPositiveButton("Konfirmasi") { _, _ ->
                    doKonfirmasiManual()
                }
            }
        }
        // A status check starts only when the pending request holds a PaymentResponse; a null
        // value is logged, and any other type does nothing.
        mContentView.findViewById<View>(R.id.btCek)?.setOnClickListener {
            log(this, "Ceking statuns...")
            val data = activityViewModel.requestBayarEwalletLiveData.value?.obj
            if (data == null) {
                log(this, "requestBayarEwalletLiveData value is null")
            } else {
                when (data) {
                    is PaymentResponse -> {
                        activityViewModel.cekStatusPembayaranEwallet()
                    }
                }
            }
        }

        // Observed with the fragment as owner, so updates stop once the dialog is destroyed.
        activityViewModel.statusPembayaranEwalletLiveData.observe(this) { uiState: UiState? ->
            val data = uiState?.obj
            when (uiState?.state) {
                UiState.STATE_LOADING -> {
                    mContentView.findViewById<LoadingDots>(R.id.loadingDot).show()
                    // INVISIBLE rather than gone keeps the button space, so the layout does not
                    // jump while loading.
                    mContentView.findViewById<Group>(R.id.grupTombol).visibility =
                        View.INVISIBLE
                }
                else -> {
                    mContentView.findViewById<LoadingDots>(R.id.loadingDot).gone()
                    mContentView.findViewById<Group>(R.id.grupTombol).visibility =
                        View.VISIBLE
                    when (uiState?.state) {
                        // The raw message is shown first and replaced with message plus status
                        // only when the call succeeded.
                        UiState.STATE_LOAD_DONE -> {
                            mContentView.findViewById<AppCompatTextView>(R.id.tv)
                                .text = uiState.message.toString()
                            if (uiState.success) {
                                when (data) {
                                    is PaymentResponse -> {
                                        mContentView.findViewById<AppCompatTextView>(R.id.tv).text =
                                            (data.message + "\n" + "Status: ${data.status}")
                                        // The comparison ignores case, so "succeeded" and
                                        // "Succeeded" both count as paid.
                                        if (data.status?.uppercase(Locale.ROOT) == "SUCCEEDED") {
                                            toast("Pembayaran berhasil")
                                            activityViewModel.pembayaranEwalletSuksesLiveData.value =
                                                true
                                            dismiss()
                                        }
                                    }
                                    else -> {
                                        (data as StatusPembayaranEwalletResponse).let {
                                            mContentView.findViewById<AppCompatTextView>(R.id.tv).text =
                                                (it.message + "\n" + "Status: ${it.status}")
                                            if (it.status == "settlement") {
                                                toast(uiState.message)
                                                activityViewModel.pembayaranEwalletSuksesLiveData.value =
                                                    true
                                                dismiss()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun doKonfirmasiManual() {
        // The manual flag is set before the success value, so anything reacting to success can
        // already read it.
        activityViewModel.ewalletKonfirmasiManual = true
        activityViewModel.pembayaranEwalletSuksesLiveData.value = true
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setView(mContentView)
            .create()
    }

    override fun onStart() {
        super.onStart()
        log(this, "onResume")
        // Only a gopay request changes the window size; other request types keep the size set by
        // the dialog style.
        val data = activityViewModel.requestBayarEwalletLiveData.value?.obj
        if (data is RequestBayarEwalletGopayResponse) {
            log(this, "onResume RequestBayarEwalletGopayResponse")
            val params: WindowManager.LayoutParams? = dialog?.window?.attributes
            if (params != null) {
                params.apply {
                    // The window fills the screen, and the QR WebView is made square at 1.2 times
                    // one side.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                mContentView.findViewById<View>(R.id.webView)!!.layoutParams.also {
                    // On phones the width sets the size, e.g. a width of 300 becomes 360 and the
                    // height also becomes 360. On tablets the height is scaled instead and the
                    // width copies it.
                    if (resources.getBoolean(R.bool.is_tablet)) {
                        it.height = (it.height * 1.2).toInt()
                        it.width = it.height
                    } else {
                        it.width = (it.width * 1.2).toInt()
                        it.height = it.width
                    }
                }
                mContentView.requestLayout()
            } else {
                log(this, "onResume param is null")
            }
            dialog?.window?.attributes = params
            // If the window attributes were null, the fallback size is 0 by 0.
            dialog?.window?.setLayout(params?.width ?: 0, params?.height ?: 0)
        } else {
            log(this, "onResume bukan RequestBayarEwalletGopayResponse")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A QR is drawn for QRIS when a payment response exists, or whenever qrCheckOutString is
        // non-empty, whatever the wallet.
        if ((eWallet?.tipeWallet == "QRIS" && requestPembayaranEwalletResponse != null) || !qrCheckOutString.isNullOrEmpty()) {
            val iv = view.findViewById<ImageView>(R.id.iv)
            iv.show()
            // The polling and QR generation run off the main thread, and only the view reads and
            // the bitmap assignment switch back to Main.
            lifecycleScope.launch(Dispatchers.Default) {
                var w = 0
                var t = 0
                // Poll until the ImageView has been laid out so the QR code can match its size
                delay(500L)
                while (true) {
                    withContext(Dispatchers.Main) {
                        w = iv.width
                        t = iv.height
                        log(this, "iv lebar:$w tinggi:$t")
                    }
                    // The loop waits every 500 ms until the height is non-zero; the width is not
                    // checked, so a zero width can still reach generateQrCode.
                    if (t != 0) {
                        break
                    }
                    delay(500L)
                }
                // The QR text is qrCheckOutString first, then the response redirectUrl, then an
                // empty string.
                val qrText = qrCheckOutString ?: requestPembayaranEwalletResponse?.redirectUrl ?: ""
                val codeBitmap = Util.generateQrCode(
                    qrText,
                    w, t,
                    BarcodeFormat.QR_CODE
                )
                log(this, "qr w:${codeBitmap?.width} h:${codeBitmap?.height}")
                // A null bitmap leaves the ImageView blank without an error.
                codeBitmap?.let { bitmap ->
                    withContext(Dispatchers.Main) {
                        iv.setImageBitmap(bitmap)
                    }
                }
            }
        }
        requestGopayResponse?.apply {
            val webView = view.findViewById<WebView>(R.id.webView)
            webView.show()
            // Zoom plus overview mode and a wide viewport let the QR page fit the enlarged square
            // WebView and still be zoomed.
            webView.settings.apply {
                displayZoomControls = true
                builtInZoomControls = true
                setSupportZoom(true)
                supportZoom()
                loadWithOverviewMode = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            webView.webViewClient = MyWebClient()
            webView.loadUrl(urlqr)
        }
    }

    private fun batalkanPembayaran() {
        // Both LiveData values are cleared and no success value is set, which marks the payment as
        // abandoned.
        activityViewModel.requestBayarEwalletLiveData.value = null
        activityViewModel.statusPembayaranEwalletLiveData.value = null
        dismiss()
    }

    /**
     * Only calls super, but setting any WebViewClient keeps page loads inside this WebView instead
     * of handing them to another app.
     */
    inner class MyWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

}
