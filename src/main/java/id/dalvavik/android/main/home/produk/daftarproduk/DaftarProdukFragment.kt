/*
 * Shows a searchable, paged product list with a stock total and a product-type count. The list,
 * the totals and the load state come from the view model as LiveData, and observeViewModel feeds
 * them into the adapter and the header texts. A view model scoped to the activity holds the
 * scanner flag, the share-mode flag and the copy-mode flag. Typed search text is debounced by
 * TextListener before it triggers a reload, and a barcode from the camera view, an external reader
 * or the activity's Mpop scanner ends up as search text too. Tapping a row either opens the
 * product editor or, in share mode, fetches a share URL and shows a share menu; the share goes out
 * only after AddonStatusListener confirms the add-on subscription.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.zxing.ResultPoint
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.produk.ProdukActivityViewModel
import id.dalvavik.android.main.home.produk.tambahproduk.TambahProdukActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.NumberFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own adapter listener, barcode callback and torch listener, so row taps,
 * list-end binding, decoded barcodes and torch changes all arrive at methods of this class.
 */
class DaftarProdukFragment : BaseFragment(), ProdukListAdapter.Listener, BarcodeCallback, DecoratedBarcodeView.TorchListener {

    override var layout = R.layout.fragment_daftar_produk
    /**
     * This view model is scoped to the activity and shared with ProdukActivity, so the scanner,
     * share and copy flags outlive this fragment's view.
     */
    private val activityVM: ProdukActivityViewModel by activityViewModels()

    /**
     * The adapter gets this same instance. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged is enough for the adapter to show the new contents.
     */
    internal val listProduk = ArrayList<Produk>()
    private val produkListAdapter = ProdukListAdapter(listProduk, this)
    private val viewModel: DaftarProdukViewModel by viewModels()

    /**
     * Keeps the last error dialog so that a new failure can dismiss it first, leaving at most one
     * error dialog on screen.
     */
    var errorAlert: AlertDialog? = null
    /**
     * On tablets this is the activity's clear button and on phones it is in this layout.
     * TextListener hides it when the query is empty.
     */
    private var buttonClear: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The watcher must exist before onViewCreated attaches it, so it is created here. The
        // saved response is parsed once per fragment instance, before any view is built.
        textListener = TextListener()
        viewModel.parseSavedResponse()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_daftar_produk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerViewProduk).adapter = produkListAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProduk).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Pull-to-refresh reloads with false, while search, resume and editor results reload with
        // true.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRrefresh).setOnRefreshListener {
            viewModel.loadDaftarProduk(false)
        }
        observeViewModel()

        // Both header texts show zero until their LiveData first emits.
        setTotaljenis(0)
        setTotalProduk(0f)

        if (isTablet()) {

            val activity = (requireActivity() as ProdukActivity)
            val etSearch = activity.etSearch
            // The activity's search field outlives this fragment's view, so the watcher is removed
            // before it is added. Without the removal, each recreated view would attach another
            // copy and every edit would post duplicate reloads.
            etSearch?.removeTextChangedListener(textListener)
            etSearch?.addTextChangedListener(textListener)

            buttonClear = activity.buttonClear
            buttonClear?.setOnClickListener {
                val et = activity.etSearch
                et?.setText("")
            }

        } else {
            requireView().findViewById<TextInputEditText>(R.id.editTextSearch)?.addTextChangedListener(textListener)
            requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setOnClickListener {
                // A null flag counts as off, so the first tap starts scanning.
                val b = activityVM.scannerBarcodeIsOnLiveData.value ?: false
                if (b) {
                    stopScanner()
                } else {
                    runScanner()
                }
            }

            buttonClear = view.findViewById<ImageView>(R.id.imageClear)
            buttonClear?.setOnClickListener {
                requireView().findViewById<TextInputEditText>(R.id.editTextSearch)?.setText("")
            }

            // Any touch caught by the interceptor frame closes the scanner, so tapping the list
            // dismisses the camera.
            requireView().findViewById<InterceptorFrameLayout>(R.id.frameInterceptor)?.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
                override fun onItercepted() {
                    stopScanner()
                }
            })
        }

        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setClickable(true)
        requireView().findViewById<ImageView>(R.id.flash).setOnClickListener {
            // torchOn changes only in onTorchOn and onTorchOff, so this toggle follows the state
            // the scanner reports, not the number of taps.
            if (torchOn) {
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            } else {
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
            }
        }

        // With no auth object nothing is blocked. An auth lacking the DAFTARPRODUK authority
        // covers the screen with a blocker message that names it.
        val auth = Util.getAuth()
        if (auth != null) {
            if (!auth.hasAuthority("DAFTARPRODUK")) {
                val msg = getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "DAFTARPRODUK")
                showBlocker(msg)
            }
        }
    }

    /**
     * Shows the preview first and starts decoding only if the permission check returns true, after
     * a 200 ms delay. When the permission is still pending, the check sends a request and
     * onRequestPermissionsResult calls this method again. decodeSingle yields one barcode per run,
     * after which barcodeResult stops the scanner.
     */
    fun runCameraScanner() {
        if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility != View.VISIBLE) {
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility = View.VISIBLE
        }
        if (isCameraPermissionGranted()) {
            Handler().postDelayed({
                requireView().findViewById<ImageView>(R.id.flash).visibility = View.VISIBLE
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this)
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this)
                // The flag is set only after the delayed start, so the scan icon turns active once
                // the camera has actually resumed.
                activityVM.scannerBarcodeIsOnLiveData.value = true
            }, 200)
        }
    }

    fun runScanner() {
        // Type 1 uses the embedded camera view. Type 2 focuses the search field so that a hardware
        // reader typing into it goes through TextListener. Any other value hands off to the
        // activity's Mpop scanner, and that branch does not set the shared flag here.
        when (Util.getBarcodeReaderTipe()) {
            1 -> /* barcode reader pake kamera */ {
                runCameraScanner()
            }
            2 -> /* barcode reader eksternal berupa hardware*/ {
                requireView().findViewById<TextInputEditText>(R.id.editTextSearch)?.requestFocus()
                activityVM.scannerBarcodeIsOnLiveData.value = true
                toast("External input device scanner")
            }
            else -> {
                (activity as ProdukActivity).startMpopScanner()
            }
        }
    }

    /**
     * Tears down every scanning path whichever one was started: it hides the flash button, pauses
     * the camera, stops decoding, hides the preview, stops the Mpop scanner and clears the flag.
     * The observer then switches the icon back to inactive.
     */
    fun stopScanner() {
        requireView().findViewById<ImageView>(R.id.flash).visibility = View.GONE
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
        if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility != View.GONE) {
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility = View.GONE
        }
        (activity as ProdukActivity).stopMpopScanner()
        activityVM.scannerBarcodeIsOnLiveData.value = false
    }


    /**
     * Returns true at once below Android M, where runtime permission checks do not apply, or when
     * the permission is already granted. Otherwise it requests the permission with code 8,
     * directly or after a rationale dialog when the system says one should be shown, and returns
     * false so the caller does not start the camera yet.
     */
    private fun isCameraPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            if (permission == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {

                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {

                    // kalau ditolak user harus diinfo dulu
                    val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                    alertDialogBuilder.setTitle(R.string.penggunaan_kamera)
                    alertDialogBuilder.setMessage(R.string.aplikasi_akan_mengakses_kamera)
                    alertDialogBuilder.setPositiveButton("OK") { _, _ ->
                        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 8)
                    }
                    alertDialogBuilder.show()

                } else {
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 8)
                }
            }
        } else {
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 8 with any non-empty result reruns runCameraScanner, which repeats the permission
        // check before starting the camera. Other codes go to the default handling.
        if (requestCode == 8 && grantResults.isNotEmpty()) {
            runCameraScanner()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Builds "Total N " and styles only the number: the spans run from index 6, just after "Total
     * ", up to length-1, before the trailing space. For N = 12 the text "Total 12 " has length 9,
     * so indices 6 to 8 cover "12". The product-type label is appended after the spans are set and
     * stays unstyled.
     */
    private fun setTotaljenis(total: Int) {

        val text = "Total $total "
        val title = SpannableStringBuilder(text)
        val bodySpan = AbsoluteSizeSpan(20, true)
        title.setSpan(bodySpan, 6, title.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fcs = ForegroundColorSpan(Color.BLACK)
        title.setSpan(fcs, 6, title.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val boldSpan = StyleSpan(Typeface.BOLD)
        title.setSpan(boldSpan, 6, title.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        title.append(getString(R.string.jenis_produk))

        requireView().findViewById<TextView>(R.id.textTotalJenisProduk).text = title
    }

    /**
     * Formats with the default locale's number format and appends " pcs". The spans end four
     * characters before the end, so they cover only the number: in an English locale 1234f gives
     * "1,234 pcs", length 9, and the span 0 to 5 covers "1,234". Tablets prefix a label and a
     * space, while phones show the styled number alone.
     */
    private fun setTotalProduk(total: Float) {
        val nf = NumberFormat.getNumberInstance()
        var strTotalStok: Spannable = SpannableString("${nf.format(total)} pcs")
        val bodySpan = AbsoluteSizeSpan(24, true)
        strTotalStok.setSpan(bodySpan, 0, strTotalStok.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fcs = ForegroundColorSpan(Color.BLACK)
        strTotalStok.setSpan(fcs, 0, strTotalStok.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val boldSpan = StyleSpan(Typeface.BOLD)
        strTotalStok.setSpan(boldSpan, 0, strTotalStok.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)



        if (isTablet()) {
            requireView().findViewById<TextView>(R.id.textTotalStok).setText(R.string.total_stok)
            requireView().findViewById<TextView>(R.id.textTotalStok).append(" ")
            requireView().findViewById<TextView>(R.id.textTotalStok).append(strTotalStok)
        } else {
            requireView().findViewById<TextView>(R.id.textTotalStok).setText(strTotalStok)
        }
    }

    /**
     * Set in onCreate and read from onViewCreated onward; reading it before onCreate would throw.
     */
    private lateinit var textListener: TextListener

    /**
     * Each edit updates the query right away, but the reload runs only after 500 ms without
     * another edit.
     */
    inner class TextListener : TextWatcher {
        private val handler: Handler by lazy { Handler() }
        private val runnable: Runnable = Runnable {
            viewModel.loadDaftarProduk(true)
        }

        override fun afterTextChanged(edit: Editable?) {
            viewModel.query = edit.toString().trim()

            // ambil bagian sebelum "APS" saja
            if (viewModel.query.contains("APS")) {
                // For "8991234APS55" the query becomes "8991234". Input that starts with "APS"
                // gives an empty query.
                val part = viewModel.query.split("APS")
                if (part.isNotEmpty()) {
                    viewModel.query = part[0]
                }
            }

            // Removing the pending runnable before posting again means typing "abc" quickly causes
            // one reload, 500 ms after the last letter, instead of three.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 500)
            // Visibility uses the trimmed, APS-stripped query, so a field holding only spaces
            // still hides the clear button.
            buttonClear?.visibility = if (viewModel.query.isEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

        override fun beforeTextChanged(edit: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results are handled here. Code 2 is the editor started from onItemClick, and
        // returning from it reloads the list. The scanner integration's contents are written into
        // the search field, which TextListener turns into a query. Any other result goes to the
        // default handler.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    viewModel.loadDaftarProduk(true)
                }
                IntentIntegrator.REQUEST_CODE -> {
                    val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    if (scanResult != null) {
                        val barcode = scanResult.contents
                        debug("barCodeResult: $scanResult")
                        requireView().findViewById<TextInputEditText>(R.id.editTextSearch).setText(barcode)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAuthReady() {
        super.onAuthReady()
        debug("onAuthReady")
    }

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so none of them outlives the view whose
        // widgets it touches.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer { uiState: UiState? ->
            var refreshing = false
            if (uiState != null) {
                // The spinner stays on only in the loading state. Load-done, any other state or a
                // null state turns it off.
                when (uiState.state) {
                    UiState.STATE_LOADING -> {
                        refreshing = true
                    }
                    UiState.STATE_LOAD_DONE -> {
                        // A failed load replaces any showing error dialog with a new one holding
                        // the state's message. It can be closed with back or an outside touch.
                        if (!uiState.success) {
                            if (errorAlert != null) {
                                if (errorAlert!!.isShowing) {
                                    errorAlert!!.dismiss()
                                }
                            }
                            errorAlert = AlertDialog.Builder(requireActivity())
                                    .setCancelable(true)
                                    .setMessage(uiState.message)
                                    .create()
                            errorAlert!!.setCanceledOnTouchOutside(true)
                            errorAlert!!.show()
                        }
                    }
                }
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRrefresh).setRefreshing(refreshing)
        })

        viewModel.produkListLiveData.observe(viewLifecycleOwner, Observer { produk: List<Produk>? ->
            if (produk != null) {
                listProduk.clear()
                listProduk.addAll(produk)
                produkListAdapter.notifyDataSetChanged()


                // The totals bar is revealed on the first non-null list and then stays visible,
                // even if a later list is empty.
                if (requireView().findViewById<RelativeLayout>(R.id.layoutTotalSelected).visibility !=  View.VISIBLE){
                    requireView().findViewById<RelativeLayout>(R.id.layoutTotalSelected).visibility = View.VISIBLE
                }
            }
        })

        viewModel.totalJenisProdukLiveData.observe(viewLifecycleOwner, Observer { totalJenisProduk ->
            setTotaljenis(totalJenisProduk ?: 0)
        })

        viewModel.totalStokLiveData.observe(viewLifecycleOwner, Observer { total ->
            setTotalProduk(total ?: 0f)
        })

        activityVM.scannerBarcodeIsOnLiveData.observe(viewLifecycleOwner, Observer { scannerIsOn ->
            requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(if (scannerIsOn == true) icQrOn else icQrOff)
        })

        activityVM.modeShareProdukLiveData.observe(viewLifecycleOwner, Observer {
            // The adapter's mode mirrors the activity flag, with null treated as off.
            val b = it ?: false
            produkListAdapter.modeShare = b
        })

        activityVM.modeCopyProdukLiveData.observe(viewLifecycleOwner, Observer {
            produkListAdapter.modeCopy = it ?: false
        })
    }

    override fun onFirstItemBinded() {}

    /**
     * Binding the last row asks the view model for the next page, so scrolling to the end drives
     * paging.
     */
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    /**
     * In share mode a tap starts sharing that row. Otherwise the product is serialized with Gson
     * and opened in the editor with request code 2, which onActivityResult answers with a reload.
     * Copy mode lasts for one tap: it is cleared here when the copy extra is added, so the next
     * tap edits normally.
     */
    override fun onItemClick(pos: Int) {
        val modeshare = activityVM.modeShareProdukLiveData.value ?: false
        if (modeshare) {
            shareProduk(pos)
        } else {

            val intent = Intent(requireContext(), TambahProdukActivity::class.java)
            intent.putExtra("extra_produk", Gson().toJson(listProduk[pos]))

            if (activityVM.modeCopyProdukLiveData.value == true) {
                activityVM.modeCopyProdukLiveData.value = false
                intent.putExtra("copy_produk", true)
            }

            startActivityForResult(intent, 2)
        }
    }

    override fun onFotoIconClick(url: String?) {
        // Rows without a photo URL do nothing.
        if (url != null) {
            OpenFotoDialogFragment.createDialog(url).show(requireActivity().supportFragmentManager, "foto")
        }
    }

    override fun onResume() {
        // Reloads every time the fragment resumes, including the first display, so returning from
        // other screens shows current data.
        super.onResume()
        viewModel.loadDaftarProduk(true)
    }

    var torchOn = false
    /**
     * Both icons are loaded on first use, which requires the fragment to be attached because of
     * requireContext.
     */
    private val icQrOff: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off) }
    private val icQrOn: Drawable? by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif) }

    /**
     * Strips everything from the first "APS" just as TextListener does, then writes the code into
     * the phone search field and, on tablets, into the activity's field. Setting the text fires
     * TextListener, which debounces the search. A null result gives empty text and clears the
     * search. The scanner is stopped afterwards because decodeSingle delivers only one result.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        log("barcode result: $result")
        var barcodeText = result?.text ?: ""
        if (barcodeText.contains("APS")) {
            val part = barcodeText.split("APS")
            if (part.isNotEmpty()) {
                barcodeText = part[0]
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.editTextSearch)?.setText(barcodeText)

        if (isTablet()) {
            val etSearch = (requireActivity() as ProdukActivity).etSearch
            etSearch?.setText(barcodeText)
        }

        stopScanner()
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}

    private fun debug(msg: String) {
        // Passes this class along with the message to the two-argument debug.
        debug(javaClass, msg)
    }

    override fun onTorchOff() {
        // Updates the flash icon and torchOn together so the next tap on the flash button turns
        // the torch on.
        requireView().findViewById<ImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }

    override fun onTorchOn() {
        // Updates the flash icon and torchOn together so the next tap on the flash button turns
        // the torch off.
        requireView().findViewById<ImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_black_24dp))
        torchOn = true
    }

    fun shareProduk(pos: Int) {
        // Runs in lifecycleScope, so the work stops when the fragment is destroyed. The row shows
        // a loading state while the view model fetches the share URL. A non-null response clears
        // the loading state and opens the share menu.
        lifecycleScope.launch {
            produkListAdapter.setLoading(pos, true)
            val produk = listProduk[pos]
            val res = viewModel.getUrlShareProduk(produk.idproduk)
            res?.let {
                // A successful result is cast to GetUrlShareProdukResponse, and a failed one
                // passes null to the menu.
                val urlShareResponse = if (it.isSuccess) {
                    it.result as GetUrlShareProdukResponse
                } else {
                    null
                }
                produkListAdapter.setLoading(-1, false)
                withContext(Dispatchers.Main) {
                    ShareProdukMenuAction(this@DaftarProdukFragment, pos, urlShareResponse).show()
                }
            }
        }
    }

    /**
     * Shown when a share target that needs an image is chosen for a product without a bitmap.
     */
    internal fun alertHarapPasangFotoProduk() {
        alert {
            setTitle(R.string.tips_foto_produk)
            setMessage(R.string.harus_pasang_max_foto)
            setPositiveButton("OK", null)
        }
    }

    /**
     * Looks up add-on "4" and, if it exists, gives every share parameter to AddonStatusListener,
     * which shares only when the subscription check reports OK. If the add-on is not found,
     * nothing is shared and no message appears. With the default empty packageName and title, the
     * listener routes to shareKeWa.
     */
    internal suspend fun checkAddonAndShare(text: String, bm: Bitmap?, packageName: String = "", title: String = "", appName: String = "") {
        withContext(Dispatchers.Main) {
            val ip = InAppPurchaseRepository(requireActivity())
            val addon = ip.findAddOn("4")
            addon?.setOnCheckStatusAddonListener(AddonStatusListener(this@DaftarProdukFragment, title, text, bm, packageName, appName))
        }
    }

    /**
     * Tells the user the text was copied and offers to open the chosen app. Cancel only closes the
     * dialog. Share closes it, runs shareKePackage and, if the checkbox is ticked, stores false
     * under SHOW_SHARE_FB_TIPS_KEY so AddonStatusListener skips this dialog next time. The
     * preference is written only from the share button.
     */
    fun dialogTipsShare(text: String, bm: Bitmap?, packageName: String, appName: String) {
        val view = View.inflate(requireContext(), R.layout.dialog_tips_share_fb, null)
        view.findViewById<TextView>(R.id.textMessage).text = getString(R.string.detail_produk_telah_disalin_silakan_tempel_, appName)
        view.findViewById<TextView>(R.id.buttonShare).text = getString(R.string.share_ke_, appName)

        val dialog = AlertDialog.Builder(requireActivity()).setView(view).show()

        view.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.buttonShare).setOnClickListener {
            dialog.dismiss()
            lifecycleScope.launch {
                shareKePackage(text, bm, packageName)
            }

            view.findViewById<AppCompatCheckBox>(R.id.checkbox).let {
                if (it.isChecked) {
                    preferences.edit().putBoolean(SHOW_SHARE_FB_TIPS_KEY, false).apply()
                }
            }
        }
    }

    internal suspend fun shareKePackage(text: String, bm: Bitmap?, packageName: String) {
        withContext(Dispatchers.Main) {
            val uri = getUriFromBm(bm)

            if (uri != null) {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "image/*"
                i.putExtra(Intent.EXTRA_TEXT, text)
                i.putExtra(Intent.EXTRA_SUBJECT, text)
                i.putExtra(Intent.EXTRA_STREAM, uri) // Uri dari FileProvider sebelumny
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                i.setPackage(packageName)

                // resolveActivity honors setPackage, so null means the target app is absent or
                // cannot take this intent.
                if (i.resolveActivity(requireContext().packageManager) == null) {
                    openPlayStore(requireContext(), packageName)
                } else {
                    try {
                        startActivity(Intent.createChooser(i, "Kirim ke:"))
                    } catch (ex: ActivityNotFoundException) {
                        openPlayStore(requireContext(), packageName)
                    }
                }
            } else {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/*"
                i.putExtra(Intent.EXTRA_TEXT, text)
                i.putExtra(Intent.EXTRA_SUBJECT, text)
                i.setPackage(packageName)

                if (i.resolveActivity(requireContext().packageManager) == null) {
                    openPlayStore(requireContext(), packageName)
                } else {
                    try {
                        startActivity(Intent.createChooser(i, "Kirim ke:"))
                    } catch (ex: ActivityNotFoundException) {
                        openPlayStore(requireContext(), packageName)
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap on the IO dispatcher to one fixed cache file and returns a FileProvider
     * content URI for it. Because the old file is deleted first, a null bitmap leaves no file and
     * returns null, which sends callers to their text-only branch. Each call overwrites the
     * previous image, and any exception also returns null.
     */
    internal suspend fun getUriFromBm(bm: Bitmap?): Uri? {
        return withContext(Dispatchers.IO) {
            var uri: Uri? = null
            try {
                val path = requireContext().cacheDir
                val file = File(path, "bm.jpg")

                // hapus file lama, supaya cache file baru selalu
                if (file.exists()) {
                    file.delete()
                }

                // create the file
                try {
                    bm?.compress(Bitmap.CompressFormat.PNG, 90, FileOutputStream(file))
                } catch (ex: FileNotFoundException) {
                    ex.printStackTrace()
                }

                // dapatkan uri dari file
                if (file.exists()) {
                    file.setReadable(true, false)
                    // The authority must match a provider declared by the app; otherwise
                    // getUriForFile throws, the catch below handles it, and null is returned.
                    uri = FileProvider.getUriForFile(requireContext(), "id.dalvavik.android.fileprovider", file)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return@withContext uri
        }
    }

    /**
     * Sends the text, plus the image stream when a bitmap is given, straight to a fixed messaging
     * package with no chooser. If neither package resolves, startActivity throws and the store
     * listing for the first package opens.
     */
    internal suspend fun shareKeWa(text: String, bm: Bitmap?) {
        withContext(Dispatchers.Main) {

            val uri: Uri? = if (bm != null) getUriFromBm(bm) else null
            Intent(Intent.ACTION_SEND).run {
                type = "text/*"
                putExtra(Intent.EXTRA_TEXT, text)
                uri?.let {
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage("com.whatsapp")
                // fall back to WhatsApp Business when WhatsApp itself is not installed
                if (resolveActivity(requireContext().packageManager) == null) {
                    setPackage("com.whatsapp.w4b")
                }
                try {
                    startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    openPlayStore(requireContext(), "com.whatsapp")
                }
            }
        }
    }

    /**
     * Opens the store listing through a market URI. NEW_TASK allows starting from any Context, and
     * NO_HISTORY keeps the store screen off the back stack once the user leaves it.
     */
    fun openPlayStore(context: Context, packageName: String) {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // di-handle apabila device tidak memiliki google play store. diarahkan ke browser apabila memungkinkan
            val url = "https://play.google.com/store/apps/details?id=$packageName"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Share path for the general menu entry: the title becomes the subject, and no package is set,
     * so the chooser lists every matching app. Like shareKePackage, it falls back to text only
     * when no image URI could be made.
     */
    internal suspend fun shareToGeneral(title: String, text: String, bm: Bitmap?) {
        withContext(Dispatchers.Main) {

            val uri = getUriFromBm(bm)

            if (uri != null) {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "image/*"
                i.putExtra(Intent.EXTRA_TEXT, text)
                i.putExtra(Intent.EXTRA_SUBJECT, title)
                i.putExtra(Intent.EXTRA_STREAM, uri)
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(i, "Share melalui:"))
            } else {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/*"
                i.putExtra(Intent.EXTRA_TEXT, text)
                i.putExtra(Intent.EXTRA_SUBJECT, title)
                startActivity(Intent.createChooser(i, "Share melalui:"))
            }
        }
    }

    /**
     * Maps a menu item to checkAddonAndShare arguments. The messaging entry passes no package or
     * title, so it ends in shareKeWa. Three app entries pass a package and a display name, and two
     * of those require a bitmap and call alertHarapPasangFotoProduk without one. The general entry
     * passes only the title, and an unknown item id does nothing.
     */
    suspend fun shareProduk(item: MenuItem, text: String, bm: Bitmap?, title: String) {
        when (item.itemId) {
            R.id.actionShareWa -> {
                checkAddonAndShare(text, bm)
            }
            R.id.actionShareFb -> {
                if (bm != null) checkAddonAndShare(text, bm, "com.facebook.katana", "", "Facebook")
                else alertHarapPasangFotoProduk()
            }
            R.id.actionShareIG -> {
                if (bm != null) checkAddonAndShare(text, bm, "com.instagram.android", "", "Instagram")
                else alertHarapPasangFotoProduk()
            }
            R.id.actionShareToped -> checkAddonAndShare(text, bm, "com.tokopedia.tkpd", "", "Tokopedia")
            R.id.actionShareGeneral -> {
                checkAddonAndShare(text, bm, "", title)
            }
        }
    }

    /**
     * Carries one share request through the asynchronous add-on check and runs it, or opens the
     * purchase flow, depending on which callback arrives.
     */
    private class AddonStatusListener(
        private val fragment: DaftarProdukFragment,
        private val title: String,
        private val text: String,
        private val bm: Bitmap?,
        private val packageName: String,
        private val appName: String
    ) : OnCheckStatusAddonListener {
        /**
         * Routing order: a non-empty title goes to shareToGeneral. Otherwise a non-empty package
         * copies the text to the clipboard, then shows the tips dialog while "share_fb_tips" is
         * true (true by default) or else shares directly. With neither, it goes to shareKeWa. For
         * example, an app entry with title "" and a package set copies first and then shows the
         * tips dialog.
         */
        override fun onOK(dataAddOn: DataAddOn) {
            fragment.lifecycleScope.launch {
                if (title.isNotEmpty()) {
                    fragment.shareToGeneral(title, text, bm)
                } else if (packageName.isNotEmpty()) {
                    Util.copyToClipboard(text)
                    fragment.toast(fragment.getString(R.string.text_telah_disalin_ke_papan_klip))
                    if (fragment.preferences.getBoolean("share_fb_tips", true)) {
                        fragment.dialogTipsShare(text, bm, packageName, appName)
                    } else {
                        fragment.shareKePackage(text, bm, packageName)
                    }
                } else {
                    fragment.shareKeWa(text, bm)
                }
            }
        }

        override fun onExpired(dataAddOn: DataAddOn) {
            // An expired subscription opens the purchase flow for this add-on instead of sharing.
            openInAppPurchase(dataAddOn, fragment.requireActivity())
        }

        override fun onNeverSubscribe(dataAddOn: DataAddOn) {
            // Never subscribing also leads to the purchase flow instead of a share.
            openInAppPurchase(dataAddOn, fragment.requireActivity())
        }

        override fun onFailed() {
            // A failed check shows a generic error toast and shares nothing.
            fragment.toast(fragment.getString(R.string.terjadi_kesalahan))
        }
    }

    companion object {
        /**
         * dialogTipsShare writes this key, and AddonStatusListener reads the same key as a literal
         * string with a default of true.
         */
        const val SHOW_SHARE_FB_TIPS_KEY = "share_fb_tips"
    }
}
