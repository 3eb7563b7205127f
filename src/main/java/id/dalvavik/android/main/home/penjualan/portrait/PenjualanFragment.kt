/*
 * Drives a portrait cashier screen. It shows a paged, filterable product list from KasirViewModel
 * and adds chosen product variants to a cart held by baseViewModel. A card shows the cart's item
 * count and total, and its color and label follow the cashier type. Products reach the cart in two
 * ways: taps on items, variants and sub-variants play a 300 ms fly-to-cart animation whose end
 * calls tambahProduk, and barcodes from the camera view, a text field fed by a Bluetooth or OTG
 * scanner, or the MPOP scanner state go to prosesBarcode. Observers registered in onCreate write
 * list, category, loading, barcode-result and cart changes into views through requireView. One
 * main-thread Handler debounces search and scanner text and delays label resets.
 */
package id.dalvavik.android.main.home.penjualan.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.provider.UserDictionary
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.log
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.ProdukDetailDialogFragment
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.kasir.KasirViewModel
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.kasir.ProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Besides scanning, the fragment is its own adapter listener, click listener, TextWatcher for the
 * search field, camera barcode callback and torch listener, so the callbacks below are wired to
 * views in onViewCreated.
 */
class PenjualanFragment : BaseScannerFragment(), ProdukListAdapter.Listener,
    View.OnClickListener, TextWatcher, BarcodeCallback, DecoratedBarcodeView.TorchListener {


    override var layout = R.layout.fragment_kasir
    /**
     * ListItem For RecyclerView
     */
    private lateinit var produkListAdapter : ProdukListAdapter

    /**
     * The adapter is given this same list instance in onCreate, so the list is changed in place
     * with clear and addAll; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private lateinit var produkItemList: MutableList<ProdukItem>
    private lateinit var handler: Handler

    /**
     * lastBarcode and lastScan let barcodeResult drop a repeat of the same code that arrives
     * within 2000 ms of the last processed one.
     */
    private var lastBarcode = ""
    private var lastScan : Long = 0
    /**
     * Only the torch listener callbacks set this flag; the flash button reads it to choose between
     * setTorchOff and setTorchOn.
     */
    var torchOn = false
    private val viewModel: KasirViewModel by viewModels()
    private var animator: ObjectAnimator? = null
    /**
     * Runs 300 ms after the scanner field stops changing. It sends the whole field text to
     * prosesBarcode, then clears the field and refocuses it so the next scan types into an empty
     * field. The empty text from the clear is ignored by the watcher's isNotEmpty check, so it is
     * not posted again.
     */
    private val scannerRunnable by lazy {
        Runnable{
            // The runnable can fire after the view is destroyed, and requireView would throw then.
            if (view == null) return@Runnable
            val text = requireView().findViewById<EditText>(R.id.editTextScanner)?.text.toString()
            if (text.isNotEmpty()){
                baseViewModel.prosesBarcode(text)
                requireView().findViewById<EditText>(R.id.editTextScanner)?.setText("")
                requireView().findViewById<EditText>(R.id.editTextScanner)?.requestFocus()
            }
        }
    }

    /**
     * afterTextChanged posts this 200 ms after the last edit, so one query runs per pause in
     * typing instead of one per keystroke.
     */
    private val queryRunnable = Runnable {
        viewModel.query()
    }

    /**
     * Lazy because requireContext needs an attached fragment. It is painted under the snapshot
     * bitmap in tambahProdukWithAnim, so transparent parts of the tapped view show this color.
     */
    private val colorPrimarySoft by lazy {
        ContextCompat.getColor(requireContext(),R.color.colorPrimaryUltraSoft)
    }
    /**
     * Holds at most one sound player; it is released before each new sound and in onDestroy.
     */
    private var mediaPlayer : MediaPlayer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers are tied to the fragment lifecycle rather than the view lifecycle, so
        // each fragment instance registers them once.
        baseViewModel.rekapLiveData.observe(this,rekapObserver())

        produkItemList = mutableListOf()
        produkListAdapter = ProdukListAdapter(produkItemList,this,false)
        produkListAdapter.hideHarga = !(requireActivity() as BasePenjualanActivity).isLihatHargaSoAllowed

        // The no-argument Handler binds to the looper of the calling thread, which in onCreate is
        // the main thread, so every runnable posted through it touches views on the UI thread.
        handler = Handler()
        viewModel.produkItemListLiveData.observe(this, produkListObserver())
        viewModel.dataBaseLoadingLiveData.observe(this, dbLoadingObserver())
        viewModel.namaKategoriLiveData.observe(this, namaKategoriObserver())

        baseViewModel.prosesBarcodeResultLiveData.observe(this, prosesBarcodObserver())

        baseViewModel.tempCartListLiveData.observe(this, tempCartListObserver())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = produkListAdapter
        requireView().findViewById<View>(R.id.frameCart).setOnClickListener(this)
        requireView().findViewById<MaterialCardView>(R.id.cardView).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setOnClickListener(
            this
        )
        requireView().findViewById<TextView>(R.id.textViewKategori).setOnClickListener(this)
        // The empty listener consumes taps on the camera preview so they do not reach the list or
        // card under it.
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setOnClickListener {}
        requireView().findViewById<ImageView>(R.id.imageViewBack)?.setOnClickListener(this)

        requireView().findViewById<AppCompatImageView>(R.id.imageViewSearch)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageViewClear)?.setOnClickListener(this)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.addTextChangedListener(this)

        // Returning true consumes the keyboard's action key and only hides the keyboard; the
        // search itself already runs from the TextWatcher.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.setOnEditorActionListener{v,_,_->
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.windowToken,0)
            true
        }

        /**
         * Untuk mencegah klik dibawahnya termasuk cardView
         */
        requireView().findViewById<LinearLayout>(R.id.searchLayout)?.setOnClickListener(null)
        // A hardware scanner types a code as quick keystrokes; each non-empty change cancels and
        // reposts scannerRunnable, so the code is processed once, 300 ms after the last character.
        requireView().findViewById<EditText>(R.id.editTextScanner)?.addTextChangedListener(object : TextListener(){
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()){
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable,300)
                }
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.flash).setOnClickListener(this)
        val uri = UserDictionary.Words.CONTENT_URI

        // The spinner is not stopped here; the syncStateLiveData observer below turns it off when
        // the sync state changes.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }

        requireView().findViewById<ImageView>(R.id.imageViewBackScanner)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.zxing_status_view).visibility = View.VISIBLE
        // The spinner shows only while the sync state is loading. When the sync finishes, the
        // product query is re-run so the list shows the synced data.
        SynchronizationWorker.syncStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null){
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = it.state == UiState.STATE_LOADING
                if (it.state == UiState.STATE_LOAD_DONE){
                    viewModel.query()
                }
            }
        })
    }

    /**
     * State 1 shows the pending message in yellow. State 2 shows the result and hides the label
     * after 1000 ms. Any other state leaves color -1, which as an ARGB int is opaque white, and
     * clears the text. The null set after a result is skipped, so the result stays shown.
     */
    private fun prosesBarcodObserver() = Observer<UiState?> {
        if (it == null) return@Observer
        var msg = ""
        var color = -1
        if (it != null){
            when(it.state){
                UiState.STATE_LOADING -> {
                    msg = it.message
                    color = Color.YELLOW
                }
                UiState.STATE_LOAD_DONE -> {
                    handler.postDelayed({
                        if (view == null) return@postDelayed
                        requireView().findViewById<TextView>(R.id.textViewBarcode).visibility = View.GONE
                    },1000)
                    val resultMsg = it.message
                    if (!it.success){
                        // The previous player is released before a new one is created for this sound.
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(requireContext(),R.raw.doink)
                        mediaPlayer?.start()
                        color = ContextCompat.getColor(requireContext(),R.color.colorRedApp)
                        msg = "$resultMsg not found"
                    }else{
                        // On success obj is cast to ProdukItem and its first variant's two names
                        // are appended; for example message 899123 with varian1 Red and varian2 L
                        // shows "899123 -> Red - L".
                        val produkItem = it.obj as ProdukItem
                        msg = resultMsg + " -> " + (produkItem.varianList[0] as ProdukItemDetail).varian1 + " - " + (produkItem.varianList[0] as ProdukItemDetail).varian2
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(requireContext(),R.raw.titan)
                        mediaPlayer?.start()
                        color = Color.GREEN
                    }
                    // Clearing the value makes each result a one-time event, so a later observer
                    // of this LiveData does not get the same result again.
                    baseViewModel.prosesBarcodeResultLiveData.value = null
                }
            }
        }
        // Both branches end here. For a finished scan the colored text is shown at once, and the
        // runnable posted above hides the label a second later.
        requireView().findViewById<TextView>(R.id.textViewBarcode).setTextColor(color)
        requireView().findViewById<TextView>(R.id.textViewBarcode).text = msg
    }

    private fun namaKategoriObserver() = androidx.lifecycle.Observer<String> {
        requireView().findViewById<TextView>(R.id.textViewKategori).text = it
    }

    private fun dbLoadingObserver() = androidx.lifecycle.Observer<Boolean>{
        // A null loading value is treated as not loading.
        produkListAdapter.loading = it ?: false
    }

    private fun rekapObserver() = androidx.lifecycle.Observer<RekapUi?>{
        // A null rekap counts as type 4. Type 4 gives colorPrimary with the bayar label, 5 gives
        // colorButtonPesan with pesan, and 6 gives colorButtonShare with share. Any other type
        // gets colorPrimary with the share label.
        val tipeKasir = it?.tipeKasir ?: 4
        requireView().findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                when (tipeKasir) {
                    5 -> R.color.colorButtonPesan
                    6 -> R.color.colorButtonShare
                    else -> R.color.colorPrimary
                }
            )
        )
        requireView().findViewById<TextView>(R.id.textBayar)?.text = getString(when(tipeKasir){
            5 -> R.string.pesan
            4 -> R.string.bayar
            else -> R.string.share
        })

        // untuk refresh nilai bayar, biar immediate
        bindTempCartList()
    }

    private fun produkListObserver() = androidx.lifecycle.Observer<List<ProdukItem>>{
        // The LiveData list is copied into the adapter's list, a null list empties it, and
        // notifyDataSetChanged rebinds every row.
        produkItemList.clear()
        if (it != null){
            produkItemList.addAll(it)
        }
        produkListAdapter.notifyDataSetChanged()
        // INVISIBLE rather than GONE keeps the empty-state label's space in the layout while it is
        // hidden.
        requireView().findViewById<TextView>(R.id.textViewNoData).visibility = if (produkItemList.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun tempCartListObserver() = androidx.lifecycle.Observer<List<CartUi>> {
        bindTempCartList()
    }

    /**
     * Writes only when both the cart list and rekap are non-null, which is why both the cart and
     * rekap observers call it. The count goes through toRupiahString, and the total is left blank
     * when the activity does not allow viewing prices.
     */
    fun bindTempCartList(){
        baseViewModel.tempCartListLiveData.value?.let {
            baseViewModel.rekapLiveData.value?.let {rekapUi->
                requireView().findViewById<AppCompatTextView>(R.id.textViewCart).text = rekapUi.getJumlahItem(it).toRupiahString()
                requireView().findViewById<TextView>(R.id.textViewNilaiBayar).text = if ((requireActivity() as BasePenjualanActivity).isLihatHargaSoAllowed) rekapUi.getGrandTotal(it).toRupiahString() else ""
            }
        }
    }

    override fun onDestroy() {
        // Releases the last sound player so its native resources are freed with the fragment.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Binding the first row with more than 50 items loaded sets the view model's limit back to 50;
     * for example 120 loaded items gives limit 50, while 50 or fewer leaves it unchanged.
     */
    override fun onFirstItemBinded() {
        if (produkItemList.size > 50){
            viewModel.limit = 50
        }
    }

    /**
     * Binding the last row asks the view model for the next page, so scrolling to the end keeps
     * loading.
     */
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    /**
     * When exactly one of the product's details belongs to the current outlet, its first variant
     * is added directly. Otherwise the row's mode is flipped, 1 to 2 and any other value to 1, and
     * the keyboard is hidden.
     */
    override fun onItemClick(view: View ,pos: Int) {
        val produk = produkItemList[pos]

        val rightDetail = produk.details.filter {
            // The outlet id is turned into a string before the comparison, because the detail
            // stores idoutlet as text.
            it.idoutlet == viewModel.idOutlet.toString()
        }
        log(this,"onItemClick. rightDetail size:${rightDetail.size}")
        if (rightDetail.size == 1){
            tambahProdukWithAnim(view,produkItemList[pos],produk.varianList[0] as ProdukItemDetail)
        }else {
            val mode = if (produkItemList[pos].mode == 1) 2 else 1
            viewModel.setMode(mode, produkItemList[pos])
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            requireActivity().window?.currentFocus?.let {
                it.windowToken?.let { token ->
                    imm.hideSoftInputFromWindow(token, 0)
                }

            }
        }

    }

    override fun onFotoIconClick(url: String?,idProduk: String) {
        ProdukDetailDialogFragment.getInstance(idProduk).show(childFragmentManager,"dialog")
    }

    /**
     * A variant with no sub-variants, or whose first sub-variant has an empty varian2, is added at
     * once. Otherwise mode 3 is set on the product with this variant so its sub-variants can be
     * picked.
     */
    override fun onVarianClick(view: View,produkPos: Int, produkItemDetail: ProdukItemDetail) {
        val produk = produkItemList[produkPos]
        val rightIndex = produk.getSubVarian(produkItemDetail)
        if (rightIndex.isEmpty() || rightIndex[0].varian2.isEmpty()){
            tambahProdukWithAnim(view,produkItemList[produkPos],produkItemDetail)
        }else {
            viewModel.setMode(3, produk, produkItemDetail)
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            requireActivity().window?.currentFocus?.let {
                it.windowToken?.let { token ->
                    imm.hideSoftInputFromWindow(token, 0)
                }

            }
        }
    }

    /**
     * A sub-variant is always the final choice, so it is added without checking further and the
     * keyboard is closed.
     */
    override fun onSubVarianClick(view: View,produkPos: Int, produkItemDetail: ProdukItemDetail) {
        tambahProdukWithAnim(view,produkItemList[produkPos],produkItemDetail)
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requireActivity().window?.currentFocus?.let {
            it.windowToken?.let { token ->
                imm.hideSoftInputFromWindow(token, 0)
            }
        }
    }

    /**
     * Copies the tapped view into a bitmap on animView placed over the view, then moves it toward
     * the cart frame while shrinking it to a quarter size. The product is added only when the
     * animation ends.
     */
    private fun tambahProdukWithAnim(v: View,produk: ProdukItem,produkItemDetail: ProdukItemDetail){
        val startRect = Rect()
        val endRect = Rect()
        v.getGlobalVisibleRect(startRect)
        requireView().findViewById<ConstraintLayout>(R.id.rootView).getGlobalVisibleRect(endRect)

        // getGlobalVisibleRect gives screen coordinates, so y is made relative to rootView's top.
        // x uses the raw screen left, which lines up when rootView starts at the screen's left
        // edge.
        val initialY = startRect.top.toFloat() - endRect.top
        val initialX = startRect.left.toFloat()
        requireView().findViewById<AppCompatImageView>(R.id.animView).y = initialY
        requireView().findViewById<AppCompatImageView>(R.id.animView).x = initialX
        requireView().findViewById<AppCompatImageView>(R.id.animView).layoutParams.width = v.width
        requireView().findViewById<AppCompatImageView>(R.id.animView).layoutParams.height = v.height
        // Bitmap.createBitmap throws for a zero width or height, so the tapped view must be laid
        // out.
        val textViewBitmap = Bitmap.createBitmap(v.width,v.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(textViewBitmap)
        canvas.drawColor(colorPrimarySoft)
        v.draw(canvas)
        requireView().findViewById<AppCompatImageView>(R.id.animView).setImageBitmap(textViewBitmap)

        // The view scales about its center, so at 0.25 scale its drawn top sits 0.375 of its
        // height below Y. Subtracting that puts the shrunken image's corner a third of the way
        // into the cart. For example, with height 200, cart y 1000 and cart height 90, the target
        // Y is 1000 + 30 - 75 = 955, and the image is drawn from 1030.
        val y = PropertyValuesHolder.ofFloat(View.Y,requireView().findViewById<AppCompatImageView>(R.id.animView).y,requireView().findViewById<View>(R.id.frameCart).y + requireView().findViewById<View>(R.id.frameCart).height/3 - (v.height.toFloat() * 0.375f))
        val x = PropertyValuesHolder.ofFloat(View.X,requireView().findViewById<AppCompatImageView>(R.id.animView).x,requireView().findViewById<View>(R.id.frameCart).x + requireView().findViewById<View>(R.id.frameCart).width/3 - (v.width.toFloat() * 0.375f))
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X,1f, 0.25f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y,1f,0.25f)
        // end() jumps a running animation to its last frame and fires onAnimationEnd, so a product
        // tapped earlier is still added before the new animation replaces it.
        if (animator != null && animator!!.isRunning){
            animator!!.end()
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(requireView().findViewById<AppCompatImageView>(R.id.animView),x,y,scaleX,scaleY).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addListener(
                object : AnimatorListenerAdapter(){
                    override fun onAnimationStart(animation: Animator) {
                        requireView().findViewById<AppCompatImageView>(R.id.animView).visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        requireView().findViewById<AppCompatImageView>(R.id.animView).visibility = View.INVISIBLE
                        baseViewModel.tambahProduk(produk,produkItemDetail)
                    }
                }
            )
            start()
        }
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.cardView ->{
                // Checkout needs both the recap and the cart list; if either is null the tap does
                // nothing.
                val rekap = baseViewModel.rekapLiveData.value ?: return
                val tempCarts = baseViewModel.tempCartListLiveData.value ?: return

                if (tempCarts.isEmpty()){
                    log(this,"tempCarts.isEmpty")
                    val msg = getString(R.string.keranjang_belanja_kosong)
                    toast(this, msg)
                }else{
                    // The card is hidden while the coroutine runs and shown again at the end, so
                    // repeated taps cannot start a second checkout.
                    v.visibility = View.INVISIBLE
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Type 4 goes straight to sale validation. Types 5 and 6 first save the
                        // cart if the stored totals are stale, then open the order or share flow
                        // on the main thread. Any other type does nothing except show the card
                        // again.
                        when(rekap.tipeKasir){
                            4 -> {
                                withContext(Dispatchers.Main){
                                    (activity as PenjualanPortraitActivity).validasiPenjualan()
                                }
                            }
                            5 -> {
                                // The cart is saved only when the recap's stored totals differ
                                // from those computed from the current cart; for example, a stored
                                // grandTotal of 50000 against 65000 computed from the cart
                                // triggers a save.
                                if (rekap.grandTotal != rekap.getGrandTotal(tempCarts) || rekap.jumlahItem != rekap.getJumlahItem(tempCarts)){
                                    baseViewModel.saveTempCartSuspendable()
                                }
                                withContext(Dispatchers.Main){
                                    (activity as PenjualanPortraitActivity).validasiPesanan()
                                }

                            }
                            6 -> {
                                if (rekap.grandTotal != rekap.getGrandTotal(tempCarts) || rekap.jumlahItem != rekap.getJumlahItem(tempCarts)){
                                    baseViewModel.saveTempCartSuspendable()
                                }
                                withContext(Dispatchers.Main){
                                    (activity as PenjualanPortraitActivity).checkAddonAndShareTransaksi()

                                }
                            }
                        }

                        // The coroutine runs on the IO dispatcher, so the card is shown again
                        // through the UI thread.
                        requireActivity().runOnUiThread {
                            v.show()
                        }
                    }
                }
            }
            R.id.imageViewScan ->{
                // The scan button toggles: if any of the three scanner kinds is running, all are
                // stopped, otherwise startScanner picks one.
                if (isScannerBluetoothRuning || isScannerCameraRunning || isScannerMpopRunning) {
                    stopScanner()
                } else {
                    startScanner()
                }
            }
            R.id.imageViewBackScanner -> stopScanner()
            // The chosen category comes back through onActivityResult.
            R.id.textViewKategori -> startActivityForResult(Intent(requireActivity(), PilihKategoriActivity::class.java), REQUEST_PILIH_KATEGORI)
            R.id.frameCart -> {
                val rekap = baseViewModel.rekapLiveData.value ?: return
                val tempCarts = baseViewModel.tempCartListLiveData.value ?: return

                if (tempCarts.isEmpty()){
                    Toast.makeText(requireContext(), R.string.keranjang_belanja_kosong, Toast.LENGTH_SHORT).show()
                }else{
                    // Any needed save finishes on the IO dispatcher before the recap screen is
                    // started.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (rekap.grandTotal != rekap.getGrandTotal(tempCarts) || rekap.jumlahItem != rekap.getJumlahItem(tempCarts)){
                            baseViewModel.saveTempCartSuspendable()
                        }
                        startActivity(Intent(requireContext(),RekapActivity2::class.java))
                    }
                }

            }

            // Back and search toggle the search bar only while the camera preview is hidden.
            R.id.imageViewBack ,R.id.imageViewSearch -> {
                if (!requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).isVisible){
                    toggleSearchLayoutVisibility()
                }
            }

            R.id.imageViewClear -> requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch).setText("")
            // The icon and torchOn change only when the torch callbacks report the new state.
            R.id.flash -> {
                if (torchOn){
                    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
                }else{
                    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
                }
            }
        }
    }

    /**
     * Hiding the search bar clears the text, which through afterTextChanged resets the filter and
     * re-queries, and then closes the keyboard. Showing it focuses the field and opens the
     * keyboard.
     */
    private fun toggleSearchLayoutVisibility(){
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (requireView().findViewById<LinearLayout>(R.id.searchLayout).isVisible){
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.setText("")
            requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility = View.GONE
            if (requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch) != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    requireView().findViewById<AppCompatAutoCompleteTextView>(
                        R.id.editTextSearch
                    ).windowToken,
                    0
                )
            }
        }else{
            requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch).requestFocus()
            inputMethodManager.showSoftInput(
                requireView().findViewById<AppCompatAutoCompleteTextView>(
                    R.id.editTextSearch
                ), 0
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * The trimmed text becomes the filter at once, while the query is debounced; typing "ab"
     * quickly runs one query with filter "ab" 200 ms after the b.
     */
    override fun afterTextChanged(s: Editable?) {
        val filter = s?.toString()?.trim() ?: ""
        // The clear button is shown only when there is text to clear.
        requireView().findViewById<ImageView>(R.id.imageViewClear)?.visibility = if (filter.isEmpty()) View.INVISIBLE else View.VISIBLE
        viewModel.filter = filter
        handler.removeCallbacks(queryRunnable)
        handler.postDelayed(queryRunnable,200)
    }

    /**
     * The preview is made visible first, and decoding starts 200 ms later. This uses its own
     * Handler, so removeCallbacks on the shared handler cannot cancel it. decodeSingle gives one
     * result, and barcodeResult arms the next decode.
     */
    override fun runCameraScanner() {
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).apply {
            if (visibility != View.VISIBLE){
                visibility = View.VISIBLE
            }
        }
        Handler().postDelayed({
            if (view == null) return@postDelayed
            isScannerCameraRunning = true
            requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.VISIBLE
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this)
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this)
            requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(icQrOn)
            requireView().findViewById<TextView>(R.id.textViewBarcode).text = ""
        },200)

    }

    /**
     * The scanner field gets focus 1000 ms after its layout is shown, so keystrokes from a
     * Bluetooth or OTG scanner land in it and reach scannerRunnable.
     */
    override fun runOtgBluetooth() {
        // menjalankan scanner bt/otg
        isScannerBluetoothRuning = true
        requireView().findViewById<LinearLayout>(R.id.layoutScanner)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(icQrOn)
        handler.postDelayed({
            if (view == null) return@postDelayed
            requireView().findViewById<EditText>(R.id.editTextScanner)?.requestFocus()
        },1000)
    }

    /**
     * Each scanner kind is stopped on its own. The camera is paused, stops decoding and is hidden.
     * The Bluetooth or OTG layout is hidden if its flag is set or the layout is still visible. The
     * MPOP scanner is stopped through the activity when its flag is set or its LiveData state is
     * 1. Finally the scan icon shows off.
     */
    override fun stopScanner() {
        log(this,"stopScanner mpopIsRunning:${isScannerMpopRunning} cameraIsrunning:${isScannerCameraRunning} Bt/OTG isRunnind:${isScannerBluetoothRuning}")
        if (isScannerCameraRunning){
            isScannerCameraRunning = false
            requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.GONE
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
            if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility != View.GONE){
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.textViewBarcode).text = ""
        }

        if (isScannerBluetoothRuning ||  requireView().findViewById<LinearLayout>(R.id.layoutScanner)?.isVisible == true){
            // menghentikan instance scannerBtBtOTG
            isScannerBluetoothRuning = false
            requireView().findViewById<LinearLayout>(R.id.layoutScanner)?.gone()
        }

        if (!isScannerMpopRunning){
            if(baseViewModel.mpopScannerRunningLiveData.value?.state == 1){
                (requireActivity() as PenjualanPortraitActivity).stopMpopScanner()
            }
        }else{
            (requireActivity() as PenjualanPortraitActivity).stopMpopScanner()
        }
        requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(icQrOff)
    }

    /**
     * The next single decode is armed 500 ms after every result, whether or not this result is
     * processed.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        handler.postDelayed({
            if (view == null) return@postDelayed
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)?.decodeSingle(this)
        },500)

        // A null result or text becomes the string "null" through Kotlin's nullable toString.
        val barcode = result?.text.toString()
        val currentScan = System.currentTimeMillis()
        // A code is skipped if it equals the last processed one and less than 2000 ms have passed.
        // For example, 123 at 0 ms is processed, 123 at 1500 ms is skipped and 123 at 2100 ms is
        // processed. A different code is processed at once, and only processed scans update
        // lastScan.
        if (barcode != lastBarcode || currentScan - lastScan >= 2000){
            lastBarcode = barcode
            lastScan = currentScan
            requireView().findViewById<TextView>(R.id.textViewBarcode)?.visibility = View.VISIBLE
            log(this, "barcodeResult $result")
            requireView().findViewById<TextView>(R.id.textViewBarcode)?.text = barcode
            baseViewModel.prosesBarcode(barcode)
            if(lastBarcode.isNotEmpty()){
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)?.statusView?.text = "Last scanned: $lastBarcode"
            }
        }
    }

    /**
     * The torch callbacks keep the flash icon and torchOn in step with the scanner's real torch
     * state.
     */
    override fun onTorchOff() {
        requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_flash_off_black_24dp
            )
        )
        torchOn = false
    }

    override fun onTorchOn() {
        requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_flash_on_black_24dp
            )
        )
        torchOn = true
    }

    /**
     * While the MPOP flag is set, a state carrying an object has that object's string processed as
     * a barcode, and then the state is replaced with UiState(1) so that object is not handled
     * again.
     */
    override fun onMpopScannerStateChanged(uiState: UiState?) {
        super.onMpopScannerStateChanged(uiState)
        log(this,"onMpopScannerStateChanged: $uiState")
        if (isScannerMpopRunning){
            requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(icQrOn)
            if (uiState?.obj != null){
                val barcode = uiState.obj.toString()
                baseViewModel.prosesBarcode(barcode)
                baseViewModel.mpopScannerRunningLiveData.value = UiState(1)
            }

        }else{
            requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(icQrOff)
        }

    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    /**
     * Any OK result, whatever its request code, updates the category name, sets the type to 0 and
     * the id to "0" when the extras are missing, and re-queries the list. Other results go to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK){
            viewModel.namaKategoriLiveData.value = data?.getStringExtra("extra_nama_kategori")
            viewModel.tipeKategori = data?.getIntExtra("extra_tipe",0) ?: 0
            viewModel.categoriId = data?.getStringExtra("extra_id_kategori") ?: "0"
            viewModel.query()
        }else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object{
        /**
         * Request code for the category picker started from textViewKategori.
         */
        const val REQUEST_PILIH_KATEGORI = 100
    }


}
