/*
 * Provides the outgoing-transfer screen on top of the inherited product list, with three modes
 * (normal list, bulk-upload panel and barcode scanning) kept in a view model shared with the
 * activity. Observers registered in onCreate react to mode, cart, search text and one-shot scanner
 * signals. Barcodes from the camera, from an external scanner typing into a text field, or from
 * the activity all go to baseVM.prosesBarcode. Its result triggers a sound, a coloured status line
 * and, when stock allows, an animated add to the cart. Bulk transfer starts a synchronization,
 * waits for it to finish, then prepares the transfer and opens the recap screen.
 */
package id.dalvavik.android.main.home.transferproduk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.DaftarProdukFragment
import id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar.RekapTransferKeluarActivity

class TransferKeluarFragment : DaftarProdukFragment() {

    /**
     * Activity-scoped, so the cart and barcode processing are shared with the hosting activity and
     * its other fragments.
     */
    private val baseVM: BaseTransferProdukVM by activityViewModels()
    /**
     * Carries mode, search text and scanner signals between the activity and this fragment.
     */
    private val activityVM : TransferProdukActivityVM by activityViewModels()

    /**
     * Created with no looper argument, so it posts to the thread that builds the fragment; used
     * for the scanner debounce and for delayed hide and refocus.
     */
    private val handler : Handler = Handler()
    /**
     * Holds the latest feedback sound; each new sound releases the previous player first.
     */
    private var mediaPlayer : MediaPlayer? = null
    /**
     * Assigned in onCreateView; the mode observer and onViewCreated read it, so they need the view
     * to have been created.
     */
    private lateinit var uploadMasalView : View
    /**
     * Kept so a new fly-to-cart animation can end a still-running one first.
     */
    private var animator : ObjectAnimator? = null

    /**
     * Values stored in activityVM.modeLiveData; the mode observer in observeViewModel applies them
     * to the UI.
     */
    companion object {
        const val MODE_NORMAL = 0
        const val MODE_UPLOAD_MASAL = 1
        const val MODE_BARCODE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on the inherited view model before any observer is attached.
        viewModel.isTransferKeluarFragment = true
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent so its layout params come only from addView below; it stays
        // hidden until bulk-upload mode is chosen.
        uploadMasalView =
            LayoutInflater.from(context).inflate(R.layout.transfer_produk_masal,null,false)
        uploadMasalView.visibility = View.GONE
        (view as ConstraintLayout).addView(uploadMasalView,ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Constraining all four sides to rootView centres the panel, and constrainedHeight
            // stops WRAP_CONTENT from growing past rootView.
            topToTop = R.id.rootView
            bottomToBottom = R.id.rootView
            startToStart = R.id.rootView
            endToEnd = R.id.rootView
            constrainedHeight = true
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe calls let the shared layout lack any of these ids without crashing.
        requireView().findViewById<TextView>(R.id.textBayar)?.setText(R.string.transfer)
        requireView().findViewById<TextView>(R.id.textStok)?.setText(R.string.stok)
        requireView().findViewById<TextView>(R.id.textUploadMassal)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.divider1)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textUploadMassal)?.setOnClickListener {
            setMode(MODE_UPLOAD_MASAL)
        }
        // Routes the panel's button to this fragment's onClick, which starts the bulk transfer.
        uploadMasalView.findViewById<View>(R.id.cardButton).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editTextScanner)?.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Debounce: each typed character cancels the pending run and reschedules it 300 ms
            // later, so a scanner that types a whole code within a few milliseconds triggers one
            // lookup 300 ms after its last character.
            override fun afterTextChanged(p0: Editable?) {
                handler.removeCallbacks(externalScannerRunnable)
                handler.postDelayed(externalScannerRunnable,300)
            }

        })
    }

    /**
     * Only updates LiveData; the mode observer does the UI work, and setValue notifies observers
     * even when the value is unchanged.
     */
    fun setMode(mode: Int) {
        activityVM.modeLiveData.value = mode
    }

    private fun observeViewModel() {
        // Shows item count and the sum of jumlah; for example, items with 2.0 and 3.5 give "2" and
        // "5.5", and a null list gives "0" and "0.0".
        baseVM.cartTransferListLiveData.observe(this){
            requireView().findViewById<AppCompatTextView>(R.id.textViewCart).text = (it?.size ?: 0).toString()
            var jumlahTotal : Double = 0.0
            if (it != null) {
                for (i in it) {
                    jumlahTotal += i.jumlah

                }
            }
            requireView().findViewById<TextView>(R.id.textViewNilaiBayar).text = jumlahTotal.toString()
        }
        // Any change to the transfer data re-runs the product query so the list reflects it.
        baseVM.transferProdukLivedata.observe(this){
            viewModel.query()
        }
        // Category label is black only in normal mode; leaving barcode mode stops the scanner; in
        // bulk mode the list becomes INVISIBLE, keeping its layout space, while the panel shows.
        activityVM.modeLiveData.observe(this){
            if (it == MODE_NORMAL) {
                requireView().findViewById<TextView>(R.id.textViewKategori)?.setTextColor(Color.BLACK)
            }
            else {
                requireView().findViewById<TextView>(R.id.textViewKategori)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorTextNormal))
            }
            if (it != MODE_BARCODE) {
                stopBarcode()
            }
            if (it != MODE_UPLOAD_MASAL){
                uploadMasalView.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textUploadMassal)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorTextNormal))
            }
            else {
                uploadMasalView.visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.textUploadMassal)?.setTextColor(Color.BLACK)
            }
        }
        // On a finished result: a failure plays the error sound in red; tipe "1" is added
        // regardless of stock; any other tipe is added only when jumlah is above 0, so jumlah 0.0
        // shows "Stok kosong" in red.
        baseVM.prosesBarcodeResultLiveData.observe(this){
            var text : String = ""
            // A null result or an unknown state leaves empty white text.
            var color : Int = Color.WHITE
            it?.let {
                when (it.state) {
                    UiState.STATE_LOADING -> {
                        text = it.message
                        color = Color.YELLOW
                    }
                    UiState.STATE_LOAD_DONE -> {
                        // Hides the status line one second later; the safe call on view covers the
                        // fragment's view being gone by then.
                        handler.postDelayed({ view?.findViewById<TextView>(R.id.textViewBarcode)?.visibility = View.GONE },1000)

                        val barcode = it.message
                        if (!it.success) {
                            // The previous player is released before a new one is created for the
                            // next sound, so only the newest one keeps playing.
                            mediaPlayer?.release()
                            mediaPlayer = MediaPlayer.create(requireActivity(),R.raw.doink)
                            mediaPlayer?.start()
                            color = ContextCompat.getColor(requireContext(),R.color.colorRedApp)
                            text = barcode + " not found"
                        }
                        else {
                            // Assumes a successful result carries a MasterProdukDetail in obj; any
                            // other type throws ClassCastException.
                            val masterProdukDetail = it.obj as MasterProdukDetail
                            text = "$barcode -> ${masterProdukDetail.varian1} - ${masterProdukDetail.varian2}"
                            if (masterProdukDetail.tipe == "1") {
                                // The status TextView is the view whose snapshot flies to the
                                // cart.
                                addToCart(requireView().findViewById<TextView>(R.id.textViewBarcode),masterProdukDetail,masterProdukDetail.tipe,it.message)
                                mediaPlayer?.release()
                                mediaPlayer = MediaPlayer.create(requireActivity(),R.raw.titan)
                                mediaPlayer?.start()
                                color = Color.GREEN
                            }
                            else {
                                if (masterProdukDetail.jumlah <= 0.0) {
                                    text = it.message + " -> Stok kosong"
                                    color = ContextCompat.getColor(requireContext(),R.color.colorRedApp)
                                    mediaPlayer?.release()
                                    mediaPlayer = MediaPlayer.create(requireActivity(),R.raw.doink)
                                    mediaPlayer?.start()
                                }
                                else {
                                    addToCart(requireView().findViewById<TextView>(R.id.textViewBarcode),masterProdukDetail,masterProdukDetail.tipe,it.message)
                                    mediaPlayer?.release()
                                    mediaPlayer = MediaPlayer.create(requireActivity(),R.raw.titan)
                                    mediaPlayer?.start()
                                    color = Color.GREEN
                                }
                            }
                        }
                        viewModel.prosesBarcodeResultLiveData.value = null
                    }
                }
            }
            // Runs for every emission, including null and loading, so the status line is shown
            // again each time.
            requireView().findViewById<TextView>(R.id.textViewBarcode).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewBarcode).setTextColor(color)
            requireView().findViewById<TextView>(R.id.textViewBarcode).setText(text)
        }
        activityVM.queryTextLiveData.observe(this){
            query(it)
        }

        // One-shot signal: cleared after handling so a later re-delivery does not reopen bulk
        // mode.
        activityVM.onStartTranferProdukMasalLiveData.observe(this){
            if (it == true) {
                setMode(MODE_UPLOAD_MASAL)
                activityVM.onStartTranferProdukMasalLiveData.value = null
            }
        }

        activityVM.onStartScannerLiveData.observe(this){
            if (it == true) {
                // Cleared before the scanner starts so the signal is consumed exactly once.
                activityVM.onStartScannerLiveData.value = false
                runBarcodeScanner()
            }
        }

        activityVM.onNewBarcodeCapturedLiveData.observe(this){
            // Blank means already consumed; the value is reset to "" after processing.
            if (!it.isNullOrBlank()) {
                log("onNewBarcodeCaptured: $it")
                baseVM.prosesBarcode(it)
                activityVM.onNewBarcodeCapturedLiveData.value = ""
            }
        }

        activityVM.onStopBarcodeLiveData.observe(this){
            if (it == true) {
                activityVM.onStopBarcodeLiveData.value = null
                stopBarcode()
            }
        }
    }

    /**
     * Tablets delegate to the activity. Phones snapshot the source view into animView, fly it to
     * the cart while shrinking to 25 percent, and add to the cart only when the animation ends.
     */
    override fun addToCart(
        view : View,
        masterProdukDetail: MasterProdukDetail,
        tipe: String,
        barcodeUnik: String
    ) {
        if (isTablet()) {
            (activity as TransferProdukActivity).addCart(view,masterProdukDetail,tipe,barcodeUnik)
        }
        else {
            val rectFrom = Rect()
            val rectTarget = Rect()
            view.getGlobalVisibleRect(rectFrom)
            requireView().findViewById<ConstraintLayout>(R.id.rootView).getGlobalVisibleRect(rectTarget)

            val animView = requireView().findViewById<AppCompatImageView>(R.id.animView)

            // Subtracting rootView's global top turns the source's screen position into rootView
            // coordinates vertically; x uses the global left unchanged.
            animView.y = rectFrom.top.toFloat() - rectTarget.top
            animView.x = rectFrom.left.toFloat()

            animView.layoutParams.width = view.width
            animView.layoutParams.height = view.height

            // createBitmap throws IllegalArgumentException if the source view has zero width or
            // height.
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            view.draw(canvas)

            animView.setImageBitmap(bmp)

            val frameCart = requireView().findViewById<View>(R.id.frameCart)

            // Worked example: cart at x 800 with width 100 and a view 200 wide gives a target x of
            // 800 + 50 - 75 = 775; the width halving is integer division.
            val translationX = PropertyValuesHolder.ofFloat(View.X, animView.x, frameCart.x + frameCart.width / 2 - view.width * .375f)
            val translationY = PropertyValuesHolder.ofFloat(View.Y, animView.y, frameCart.y + frameCart.height / 2  - view.height * .375f)
            val scalingX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.25f)
            val scalingY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.25f)


            // end() jumps to the final values and fires onAnimationEnd, so the earlier item is
            // still added to the cart before the new animation starts.
            if (animator?.isRunning == true) {
                animator?.end()
            }

            animator = ObjectAnimator.ofPropertyValuesHolder(animView, translationX, translationY, scalingX, scalingY).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationStart(animation: Animator) {
                        requireView().findViewById<AppCompatImageView>(R.id.animView).visibility = View.VISIBLE
                    }

                    // The cart is updated only here, after the animation completes.
                    override fun onAnimationEnd(animation: Animator) {
                        requireView().findViewById<AppCompatImageView>(R.id.animView).visibility = View.INVISIBLE
                        baseVM.addToCartTransfer(masterProdukDetail,tipe,barcodeUnik)
                    }
                })
                start()
            }
        }
    }

    /**
     * Handles the fragment's own ids, then always calls super.onClick, except when an empty cart
     * returns early.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rootView2 -> (activity as TransferProdukActivity).onClick(v)
            R.id.frameCart -> {
                // Null transfer data is treated the same as an empty cart.
                val data = baseVM.transferProdukLivedata.value
                if (data != null) {
                    if (data.carts.isEmpty()) {
                        Toast.makeText(context,R.string.keranjang_kosong,Toast.LENGTH_SHORT).show()
                        return
                    }
                    else {
                        startActivity(Intent(requireContext(),RekapTransferKeluarActivity::class.java))
                    }
                }
                else {
                    Toast.makeText(context,R.string.keranjang_kosong,Toast.LENGTH_SHORT).show()
                    return
                }
            }
            R.id.cardButton -> {
                // Bulk transfer is refused with a toast when no network is connected.
                if (!Util.isNetworkConnected()) {
                    Toast.makeText(context,R.string.tindakan_ini_butuh_koneksi_internet,Toast.LENGTH_SHORT).show()
                }
                else {
                    prosesTransferMasal()
                }
            }
            R.id.textViewKategori -> setMode(MODE_NORMAL)
            R.id.terimaProduk -> setMode(MODE_BARCODE)

        }
        super.onClick(v)
    }

    /**
     * Kept as a field so the dialog's cancel button can detach it.
     */
    var observer : Observer<UiState>? = null

    /**
     * The non-cancelable dialog stays until sync reaches LOAD_DONE; pressing cancel only detaches
     * the observer, so prepare and the recap screen are skipped.
     */
    private fun prosesTransferMasal() {
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.harap_tunggu)
            .setMessage(R.string.synchronosing)
            .setCancelable(false)
            .setPositiveButton(android.R.string.cancel,{ _ ,  _ -> observer?.let { SynchronizationWorker.syncStateLiveData.removeObserver(it) } })
            .show()

        observer = Observer {
            if (it.state == UiState.STATE_LOAD_DONE) {
                baseVM.prepareTransferMasal()
                alertDialog.dismiss()
                SynchronizationWorker.syncStateLiveData.removeObserver(observer!!)
                if (!isTablet()) {
                    startActivity(Intent(requireContext(),RekapTransferKeluarActivity::class.java))
                }
            }
        }
        // A leftover LOAD_DONE would be delivered at once on observe and finish before the new
        // sync, so it is reset to UiState(0) first.
        if (SynchronizationWorker.syncStateLiveData.value?.state == UiState.STATE_LOAD_DONE) {
            SynchronizationWorker.syncStateLiveData.value = UiState(0)
        }
        SynchronizationWorker.startSyncrhronization()
        // Registered after the sync starts, with this fragment as lifecycle owner, so delivery
        // stops when the fragment is no longer started.
        SynchronizationWorker.syncStateLiveData.observe(this,observer!!)
    }

    /**
     * Stores the text as the view model filter and re-runs the query after the parent's handling.
     */
    override fun query(s: String) {
        super.query(s)
        viewModel.filter = s
        viewModel.query()
    }

    /**
     * Lazy keeps one Runnable instance, which removeCallbacks needs in order to cancel the pending
     * run.
     */
    private val externalScannerRunnable : Runnable by lazy {
        Runnable {
            // The text is trimmed, and an empty field, for example after the clear below, triggers
            // nothing.
            val barcode = requireView().findViewById<EditText>(R.id.editTextScanner)?.text?.toString()?.trim() ?: ""
            if (barcode.isNotEmpty()){
                baseVM.prosesBarcode(barcode)
                requireView().findViewById<EditText>(R.id.editTextScanner)?.setText("")
                // Refocuses the field after the clear so the next external scan lands in it.
                handler.postDelayed({ requireView().findViewById<EditText>(R.id.editTextScanner)?.requestFocus() },300)
            }
        }
    }

    /**
     * Last accepted camera barcode and its time, used by barcodeResult to drop repeats.
     */
    var lastBarcode : String = ""
    var lastTime : Long = 0L

    /**
     * Switches to barcode mode only if not already in it, avoiding a redundant mode emission;
     * tablets also raise the running flag.
     */
    override fun runBarcodeScanner() {
        super.runBarcodeScanner()
        if (activityVM.modeLiveData.value != MODE_BARCODE) {
            setMode(MODE_BARCODE)
        }
        if (isTablet()) {
            activityVM.isBarcodeScannerRunningLiveData.value = true
        }
    }

    /**
     * Picking a recent category always returns the screen to normal mode.
     */
    override fun onrecentKategoriKlik(pos: Int) {
        super.onrecentKategoriKlik(pos)
        if (activityVM.modeLiveData.value != MODE_NORMAL) {
            setMode(MODE_NORMAL)
        }
    }

    /**
     * Drops a repeat of the same code within 1000 ms: "A" at 0 ms is processed, "A" at 400 ms is
     * ignored, "B" at 400 ms or "A" at 1000 ms is processed. A null result becomes the text
     * "null".
     */
    override fun barcodeResult(result: BarcodeResult?) {
        super.barcodeResult(result)
        val now = System.currentTimeMillis()
        val barcode = result?.text.toString()
        if (barcode != lastBarcode || now - lastTime >= 1000) {
            lastBarcode = barcode
            lastTime = now
            baseVM.prosesBarcode(barcode)
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).statusView.text = "Scanned $barcode"
        }
    }

    /**
     * Stops the scanner before the parent's onStop runs.
     */
    override fun onStop() {
        stopBarcode()
        super.onStop()
    }
}
