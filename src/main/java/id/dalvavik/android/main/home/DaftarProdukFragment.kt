/*
 * Shows a searchable, category-filtered product list and turns taps and barcode scans into cart or
 * scan actions. The view model publishes the product list, loading flag, category name, recent
 * categories and barcode results as LiveData, and the observers copy each update into lists that
 * the adapters already hold. Typing, category picks, recent-category taps and a finished
 * synchronization all end in viewModel.query(). Barcodes come from the camera view, an mPOP
 * Bluetooth reader, or a text input, depending on Util.getBarcodeReaderTipe(). addToCart and
 * onBarcodeSukses are empty here and open, so a cart action only happens where a subclass
 * overrides them.
 */
package id.dalvavik.android.main.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.kasir.ProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.RecentKategoriProdukListAdapter
import id.dalvavik.android.main.home.penjualan.kasir.pilihkategori.PilihKategoriActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity

/**
 * Serves as listener for the product adapter, clicks, search text, barcode decoding,
 * recent-category taps and torch state at the same time, so each callback below is routed here.
 */
open class DaftarProdukFragment : BaseFragment(), ProdukListAdapter.Listener, View.OnClickListener, TextWatcher,
  BarcodeCallback, RecentKategoriProdukListAdapter.CallBack
  , DecoratedBarcodeView.TorchListener {

  override var layout: Int = R.layout.fragment_kasir
  protected val viewModel: DaftarProdukFragmentVM by viewModels()
  // The adapter is built over this exact list instance, so updates must clear and refill it rather
  // than assign a new list.
  private lateinit var produkItemList: MutableList<ProdukItem>
  private lateinit var produkListAdapter: ProdukListAdapter
  // Bound to the main looper so the debounced query and the delayed barcode-text hide both run on
  // the UI thread.
  private lateinit var handler: Handler
  // Created once so that removeCallbacks in afterTextChanged cancels the same pending instance
  // that was posted earlier.
  private lateinit var queryRunnable: Runnable

  private val recentKategoriList = mutableListOf<KategoriProdukWithRecent>()
  // Wraps recentKategoriList directly, so the observer and onrecentKategoriKlik mutate that list
  // in place and then call notifyDataSetChanged.
  private val recentkategoriListAdapter = RecentKategoriProdukListAdapter(recentKategoriList, this)

  // Lazy because requireContext() only works once the fragment is attached; the drawable is
  // resolved on first use in stopBarcode.
  private val icQrOff: Drawable? by lazy {
    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_off)
  }
  private val icQrOn: Drawable? by lazy {
    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qr_code_aktif)
  }

  // True while one of the three scanner modes is active; imageViewScan clicks use it to choose
  // between starting and stopping.
  var barcodeMode: Boolean = false
  // Set only by the torch listener callbacks, not by the flash click itself, so it mirrors the
  // state the scanner view reports.
  var torchOn: Boolean = false
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    produkItemList = mutableListOf()
    produkListAdapter = ProdukListAdapter(produkItemList, this, false)
    handler = Handler(Looper.getMainLooper())
    queryRunnable = Runnable {
      viewModel.query()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = produkListAdapter
    requireView().findViewById<View>(R.id.frameCart).setOnClickListener(this)
    requireView().findViewById<MaterialCardView>(R.id.cardView).setOnClickListener(this)
    requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setOnClickListener(this)
    requireView().findViewById<TextView>(R.id.textViewKategori).setOnClickListener(this)
    // An empty listener makes the scanner view clickable, so taps on it are taken by the scanner
    // view and do not reach the list underneath.
    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setOnClickListener {}
    // Tablet layouts show the recent-category strip; phone layouts instead have the collapsible
    // search bar with back, search and clear icons.
    if (isTablet) {
      requireView().findViewById<RecyclerView>(R.id.recyclerViewKategori)?.layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      requireView().findViewById<RecyclerView>(R.id.recyclerViewKategori)?.adapter = recentkategoriListAdapter
    } else {
      requireView().findViewById<ImageView>(R.id.imageViewBack)?.setOnClickListener(this)
      requireView().findViewById<AppCompatImageView>(R.id.imageViewSearch)?.setOnClickListener(this)
      requireView().findViewById<ImageView>(R.id.imageViewClear)?.setOnClickListener(this)
      requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.addTextChangedListener(this)
      // Returning true consumes the keyboard action; only the keyboard is hidden, because the text
      // watcher already schedules the query.
      requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.setOnEditorActionListener { v, actionId, event ->
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.windowToken, 0)
        true
      }
      requireView().findViewById<LinearLayout>(R.id.searchLayout)?.setOnClickListener(null)
    }
    // Pull-to-refresh only starts synchronization; the spinner and the follow-up query are driven
    // by the syncStateLiveData observer.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
      SynchronizationWorker.startSyncrhronization()
    }
    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this)
    // The flash container is shown, but the flash icon inside it stays hidden until a camera scan
    // actually starts.
    view.findViewById<View>(R.id.layoutFlash).visibility = View.VISIBLE
    requireView().findViewById<AppCompatImageView>(R.id.flash).setOnClickListener(this)
    requireView().findViewById<ImageView>(R.id.imageViewBackScanner)?.setOnClickListener {
      stopBarcode()
    }
    observeViewModel()
  }

  // Called by the scanner view when the torch turns off; updates the icon and torchOn so the next
  // flash click turns it on.
  override fun onTorchOff() {
    requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off_black_24dp))
    torchOn = false
  }

  override fun onTorchOn() {
    requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on_black_24dp))
    torchOn = true
  }

  private fun observeViewModel() {
    viewModel.produkItemListLiveData.observe(viewLifecycleOwner) {
      // Copies the published list into the adapter's own list; a null value leaves the list empty
      // and shows the no-data label.
      produkItemList.clear()
      it?.let { produkItemList.addAll(it) }
      produkListAdapter.notifyDataSetChanged()
      requireView().findViewById<TextView>(R.id.textViewNoData).visibility =
        if (produkItemList.isEmpty()) View.VISIBLE else View.INVISIBLE
    }
    viewModel.dataBaseLoadingLiveData.observe(viewLifecycleOwner) {
      produkListAdapter.loading = it ?: false
    }
    viewModel.namaKategoriLiveData.observe(viewLifecycleOwner) {
      requireView().findViewById<TextView>(R.id.textViewKategori).text = it
    }
    if (isTablet) {
      viewModel.recetKategoriprodukLiveData.observe(viewLifecycleOwner) {
        recentKategoriList.clear()
        it?.let { recentKategoriList.addAll(it) }
        // Most-used categories come first, e.g. counts 2, 7, 4 are shown as 7, 4, 2.
        if (recentKategoriList.size > 1) recentKategoriList.sortByDescending { it.usedCount }
        recentkategoriListAdapter.notifyDataSetChanged()
      }
    }
    // Turns a barcode lookup result into a colored status line and a sound; the color stays -1
    // (opaque white) when the state is neither loading nor done.
    viewModel.prosesBarcodeResultLiveData.observe(viewLifecycleOwner) {
      var msg: String? = ""
      var color = -1
      // state 1: in progress, state 2: finished
      when (it?.state) {
        UiState.STATE_LOADING -> {
          msg = it.message
          color = Color.YELLOW
        }
        // The status text is hidden 1.5 s after a finished lookup, while the message itself is
        // written right away below.
        UiState.STATE_LOAD_DONE -> {
          handler.postDelayed(Runnable {
            view?.findViewById<TextView>(R.id.textViewBarcode)?.visibility = View.GONE
          }, 1500L)
          msg = it.message

          // An unknown code shows its message plus " not found" in red, e.g. "8991 not found".
          if (!it.success) {
            color = ContextCompat.getColor(requireContext(), R.color.colorRedApp)
            msg += " not found"
            // The old player is released before a new one is created, so two sounds from quick
            // scans do not overlap.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.doink)
            mediaPlayer?.start()
          } else {
            val masterProdukDetail = it.obj as MasterProdukDetail
            // A found code shows its variants, e.g. message "8991" with variants "Red" and "L"
            // gives "8991 -> Red - L".
            msg += " -> ${masterProdukDetail.varian1} - ${masterProdukDetail.varian2}"
            // Type "1" products are accepted without a stock check; any other type must have
            // jumlah above zero.
            if (masterProdukDetail.tipe == "1") {
              onBarcodeSukses(masterProdukDetail)
              color = Color.GREEN
              mediaPlayer?.release()
              mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.titan)
              mediaPlayer?.start()
            } else {
              // Zero or negative stock replaces the variant text with the out-of-stock message and
              // does not call onBarcodeSukses.
              if (masterProdukDetail.jumlah <= 0) {
                msg = "${it.message} -> Stok kosong"
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.doink)
                mediaPlayer?.start()
                color = ContextCompat.getColor(requireContext(), R.color.colorRedApp)
              } else {
                onBarcodeSukses(masterProdukDetail)
                color = Color.GREEN
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(requireActivity(), R.raw.titan)
                mediaPlayer?.start()
              }
            }
          }
        }
      }
      // Runs for every state, so even a null result makes the status line visible with an empty
      // message.
      requireView().findViewById<TextView>(R.id.textViewBarcode).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.textViewBarcode).setTextColor(color)
      requireView().findViewById<TextView>(R.id.textViewBarcode).text = msg
    }
    // Observed directly from the worker rather than the view model; the spinner follows the
    // loading state and a finished sync reloads the list.
    SynchronizationWorker.syncStateLiveData.observe(viewLifecycleOwner) {
      if (it != null) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing =
          it.state == UiState.STATE_LOADING
        if (it.state == UiState.STATE_LOAD_DONE) {
          viewModel.query()
        }
      }
    }
  }

  // Closing the bar also clears the search text, which through afterTextChanged resets the filter
  // and requeries the full list.
  private fun toggleSearchLayoutVisibility() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE) {
      requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.setText("")
      requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility = View.GONE
      requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch)?.let {
        imm.hideSoftInputFromWindow(it.windowToken, 0)
      }
    } else {
      requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility = View.VISIBLE
      requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch).requestFocus()
      imm.showSoftInput(
          requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch),
          0
      )
    }
  }

  // Returns false and closes the search bar when it was open; returns true when there is no search
  // bar or it was already hidden.
  fun isNormalMode(): Boolean {
    var searchLayoutisVisible = false
    if (requireView().findViewById<LinearLayout>(R.id.searchLayout) != null) {
      searchLayoutisVisible =
          requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility == View.VISIBLE

      // This repeats the null and visibility check from above, so the bar is only closed when it
      // was visible when first read.
      if (requireView().findViewById<LinearLayout>(R.id.searchLayout) != null) {
        if (requireView().findViewById<LinearLayout>(R.id.searchLayout)?.visibility == View.VISIBLE) {
          toggleSearchLayoutVisibility()
        }
      }
    }

    return !searchLayoutisVisible
  }

  // Pauses the camera scanner before the fragment pauses so the camera is not held while the
  // screen is in the background.
  override fun onPause() {
    requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
    super.onPause()
  }

  // When the first row is bound and more than 50 items are loaded, the view model limit is set
  // back to 50, e.g. 120 loaded items give limit 50.
  override fun onFirstItemBinded() {
    if (produkItemList.size > 50) {
      viewModel.limit = 50
    }
  }

  // Reaching the last bound row asks the view model for the next page.
  override fun onLastItemBinded() {
    viewModel.loadMore()
  }

  // Only details belonging to the selected outlet count, matched by comparing idoutlet with the
  // outlet id as a string.
  override fun onItemClick(view: View, pos: Int) {
    val detailDidOutletDipilih = produkItemList[pos].details.filter {
      it.idoutlet == viewModel.idOutlet.toString()
    }
    // Exactly one outlet detail means the product has no variant choice, so it goes straight to
    // the cart after the stock check.
    if (detailDidOutletDipilih.size == 1) {
      // Stock is only enforced for type "0"; other types are added even when totalStok is zero or
      // negative.
      if (produkItemList[pos].tipe == "0") {
        if (produkItemList[pos].totalStok <= 0) {
          Toast.makeText(context, R.string.stok_tidak_tersedia, Toast.LENGTH_SHORT).show()
          return
        }
      }

      val masterProdukDetail = detailDidOutletDipilih[0]
      addToCart(view, masterProdukDetail, produkItemList[pos].tipe, "")
    } else {
      // Toggles the row's expansion: mode 1 becomes 2, and any other mode, including 2, becomes 1.
      var mode = 1
      if (produkItemList[pos].mode == 1) {
        mode = 2
      }
      viewModel.setMode(mode, produkItemList[pos])
      val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      requireActivity().window?.currentFocus?.windowToken?.let {
        imm.hideSoftInputFromWindow(it, 0)
      }
    }
  }

  override fun onFotoIconClick(url: String?, idProduk: String) {
    url?.let {
      OpenFotoDialogFragment.createDialog(it).show(childFragmentManager, "foto")
    }
  }

  // Stock is checked on the whole product's totalStok, and only for type "0" after trimming
  // spaces.
  override fun onVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
    val produkItem = produkItemList[produkPos]
    if (produkItem.totalStok <= 0 && produkItem.tipe.trim() == "0") {
      Toast.makeText(context, R.string.stok_tidak_tersedia, Toast.LENGTH_SHORT).show()
      return
    }
    val subVarianProdukDetail = produkItem.getSubVarian(produkItemDetail)
    // With no sub-variants, or when the first one has an empty varian2, the variant itself is the
    // final choice and is added directly.
    if (subVarianProdukDetail.isEmpty() || subVarianProdukDetail[0].varian2.isEmpty()) {
      addToCart(view, produkItemDetail as MasterProdukDetail, produkItemDetail.tipe, "")
    } else {
      // Otherwise mode 3 opens the sub-variant level for this variant instead of adding anything.
      viewModel.setMode(3, produkItem, produkItemDetail)
      val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      requireActivity().window?.currentFocus?.windowToken?.let {
        imm.hideSoftInputFromWindow(it, 0)
      }
    }
  }

  // Here the stock check uses the chosen detail's own jumlah rather than the product total.
  override fun onSubVarianClick(view: View, produkPos: Int, produkItemDetail: ProdukItemDetail) {
    if (produkItemDetail.jumlah <= 0 && produkItemDetail.tipe.trim() == "0") {
      Toast.makeText(context, R.string.stok_tidak_tersedia, Toast.LENGTH_SHORT).show()
      return
    }
    addToCart(view, produkItemDetail as MasterProdukDetail, produkItemDetail.tipe, "")
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    requireActivity().window?.currentFocus?.windowToken?.let {
      imm.hideSoftInputFromWindow(it, 0)
    }
  }

  // The back and search icons always stop scanning first; the search bar is toggled only when the
  // camera scanner was not visible.
  override fun onClick(v: View) {
    when (v.id) {
      R.id.imageViewBack,
      R.id.imageViewSearch -> {
        if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility == View.VISIBLE) {
          stopBarcode()
        } else {
          stopBarcode()
          toggleSearchLayoutVisibility()
        }
      }
      R.id.imageViewClear -> {
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.editTextSearch).setText("")
      }
      R.id.imageViewScan -> {
        if (!barcodeMode) {
          runBarcodeScanner()
        } else {
          stopBarcode()
        }
      }
      R.id.textViewKategori -> {
        stopBarcode()
        // The picked category comes back through onActivityResult under REQUEST_PILIH_KATEGORI.
        startActivityForResult(
            Intent(requireActivity(), PilihKategoriActivity::class.java),
            REQUEST_PILIH_KATEGORI
        )
      }
      R.id.flash -> {
        // Only asks the scanner to switch; the icon and torchOn change when onTorchOn or
        // onTorchOff is called back.
        if (torchOn) {
          requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
        } else {
          requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
        }
      }
    }
  }

  override fun barcodeResult(result: BarcodeResult?) {

  }

  override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

  }

  companion object {
    /**
     * Compared against in onActivityResult to recognise the category picker's result.
     */
    const val REQUEST_PILIH_KATEGORI = 100
  }

  // Holds at most one player; each scan sound releases the previous one before creating the next.
  private var mediaPlayer: MediaPlayer? = null
  // Reader type 1 uses the camera view, type 3 an mPOP Bluetooth device and type 2 a text field
  // that receives scanned input; any other value does nothing.
  open fun runBarcodeScanner() {
    if (Util.getBarcodeReaderTipe() == 1) {
      if (requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility != View.VISIBLE) {
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).visibility = View.VISIBLE
      }
      // When permission is missing, the request is made and this call ends;
      // onRequestPermissionsResult calls this method again.
      if (isCameraPermissionGranted()) {
        // The 200 ms delay comes after making the scanner visible; the view check skips the work
        // when the fragment's view has been destroyed in the meantime.
        Handler().postDelayed({
          if (view == null) return@postDelayed
          requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).let {
            // Continuous decoding keeps reporting codes to this fragment until stopBarcode stops
            // decoding.
            it.decodeContinuous(this)
            it.resume()
          }
          requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(
              icQrOn
          )
          requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.VISIBLE
          barcodeMode = true
          requireView().findViewById<TextView>(R.id.textViewBarcode).text = ""
        }, 200)
      }
    } else if (Util.getBarcodeReaderTipe() == 3) {
      // Without a saved mPOP device, scan mode is not entered and the icon stays off.
      if (Util.getSavedStarMpopBluetoothDevice() != null) {
        (requireActivity() as TransferProdukActivity).runMpopScanner()
        requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(
            icQrOn
        )
        barcodeMode = true
      } else {
        toast("Perangkat mPOP belum dipilih")
      }
    } else if (Util.getBarcodeReaderTipe() == 2) {
      requireView().findViewById<LinearLayout>(R.id.layoutScanner)?.show()
      // Focus is requested 300 ms after showing the layout so the text field can take input once
      // it is on screen.
      requireView().findViewById<EditText>(R.id.editTextScanner)?.postDelayed({
        requireView().findViewById<EditText>(R.id.editTextScanner)?.requestFocus()
      }, 300)

      requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(
          icQrOn
      )
      barcodeMode = true
    }
  }

  // Resets every scanner mode regardless of barcodeMode: camera decoding stops, the camera view,
  // flash icon and input layout are hidden, and the status text is cleared.
  open fun stopBarcode() {
    val barcodeScanner = requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
    barcodeScanner.barcodeView.stopDecoding()
    if (barcodeScanner.visibility != View.GONE) {
      barcodeScanner.visibility = View.GONE
    }
    requireView().findViewById<AppCompatImageView>(R.id.imageViewScan)?.setImageDrawable(
        icQrOff
    )
    barcodeMode = false
    requireView().findViewById<TextView>(R.id.textViewBarcode).text = ""
    requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.GONE
    requireView().findViewById<LinearLayout>(R.id.layoutScanner)?.gone()
  }

  // Returns true only when the camera may be used now; false means a request, possibly after an
  // explanation dialog, has just been started.
  private fun isCameraPermissionGranted(): Boolean {
    // Before Android M, permissions are granted at install time, so no runtime check is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true
    } else {
      return if (ContextCompat.checkSelfPermission(
              requireContext(),
              Manifest.permission.CAMERA
          ) == PackageManager.PERMISSION_GRANTED
      ) {
        true
      } else {
        // request code 8 is handled in onRequestPermissionsResult
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.CAMERA
            )
        ) {
          AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.penggunaan_kamera)
            setMessage(R.string.aplikasi_akan_mengakses_kamera)
            setPositiveButton("OK") { _, _ ->
              ActivityCompat.requestPermissions(
                  requireActivity(), arrayOf(Manifest.permission.CAMERA),
                  8
              )
            }
          }.show()
        } else {
          ActivityCompat.requestPermissions(
              requireActivity(), arrayOf(Manifest.permission.CAMERA),
              8
          )
        }

        false
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // Any non-empty answer to request 8 retries the scanner, which checks the permission again
    // rather than reading grantResults.
    if (requestCode == 8 && grantResults.isNotEmpty()) {
      runBarcodeScanner()
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }

  // Debounces searching: each edit cancels the pending query and schedules a new one, so typing
  // "abc" quickly runs one query 200 ms after the last key.
  override fun afterTextChanged(e: Editable) {
    // The filter is trimmed, so text made only of spaces counts as empty and hides the clear icon.
    val s = e.toString().trim()
    requireView().findViewById<ImageView>(R.id.imageViewClear)?.visibility =
      if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
    viewModel.filter = s
    handler.removeCallbacks(queryRunnable)
    handler.postDelayed(queryRunnable, 200)
  }

  // Empty here; tapping a product or variant reaches a cart only through an override of this
  // method.
  protected open fun addToCart(
    view: View,
    masterProdukDetail: MasterProdukDetail,
    tipe: String,
    barcodeUnik: String
  ) {

  }

  // Applies the picked category: missing extras fall back to type 0 and id "0", then the list is
  // requeried.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_PILIH_KATEGORI && resultCode == Activity.RESULT_OK) {
      viewModel.namaKategoriLiveData.value = data?.getStringExtra("extra_nama_kategori")
      viewModel.tipeKategori = data?.getIntExtra("extra_tipe", 0) ?: 0
      viewModel.categoriId = data?.getStringExtra("extra_id_kategori") ?: "0"
      viewModel.query()
    }
  }

  // The item is read before sorting because the sort can move another category into position pos.
  override fun onrecentKategoriKlik(pos: Int) {
    val recent = recentKategoriList[pos]
    // The count is increased locally and saved through the view model, then the list is re-sorted
    // so the tapped category may move forward.
    recentKategoriList[pos].usedCount++
    viewModel.updateKategoriUsedCound(recentKategoriList[pos])
    if (recentKategoriList.size > 1) recentKategoriList.sortByDescending { it.usedCount }
    recentkategoriListAdapter.notifyDataSetChanged()
    // Category type 4 is used for a category chosen from the recent strip, with the tapped
    // category's id and name.
    viewModel.tipeKategori = 4
    viewModel.categoriId = recent.idkategoriproduk
    viewModel.namaKategoriLiveData.value = recent.namakategoriproduk
    viewModel.query()
    Util.hideKeyboard(requireActivity())
  }

  // Empty here; called from the barcode observer only for a found product that passes the type or
  // stock rule.
  protected open fun onBarcodeSukses(produkDetail: MasterProdukDetail) {

  }
}
