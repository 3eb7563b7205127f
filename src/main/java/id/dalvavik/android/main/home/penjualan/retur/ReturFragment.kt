/*
 * Shows a searchable, paged list of sales transactions for the sales-return screen. The user picks
 * a search mode from a spinner: customer, invoice number, transaction ID or receipt. Search inputs
 * are written into ReturFragmentVM fields (query, cariBerdasarkanTipe, selectedPelangganLiveData),
 * and loadDataPenjualan is then called. Results come back through penjualanListLiveData and are
 * copied into the one list instance the adapter holds. Barcodes from the camera, a Bluetooth/OTG
 * scanner or the Mpop scanner fill the search field and can switch the search mode. Users without
 * the RETURPENJUALAN authority get a blocking overlay.
 */
package id.dalvavik.android.main.home.penjualan.retur

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.penjualan.portrait.BaseScannerFragment
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity

/**
 * Acts as the adapter's Callback, which feeds paging (last/first item bound) and item selection
 * back into this fragment.
 */
class ReturFragment : BaseScannerFragment(),DataPenjualanListAdapter.Callback{
    private val viewModel:ReturFragmentVM by viewModels()
    private lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>
    private var rootLayout:View? = null
    /**
     * The adapter keeps this exact instance, so results must be applied by clearing and refilling
     * it in place, never by assigning a new list.
     */
    private val list = mutableListOf<DataPenjualanResponse.DataPenjualan>()
    private val adapter = DataPenjualanListAdapter(list,this)
    /**
     * Updated only by the onTorchOn/onTorchOff listener callbacks, not by the flash click, so it
     * follows the camera's real torch state.
     */
    var torchOn:Boolean = false

    override var layout: Int = R.layout.fragment_buka_pesanan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the fragment is started, which is
        // why this happens in onCreate rather than on click.
        pickPelangganIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
            if(result.resultCode== Activity.RESULT_OK){
                // A cancelled pick or a result without data leaves the current customer selection
                // unchanged.
                val data = result.data ?: return@registerForActivityResult
                val namaPelanggan = data.getStringExtra("namapelanggan") ?: ""
                val idPelanggan = data.getStringExtra("idpelanggan") ?: ""
                val pelanggan = MasterPelanggan()
                pelanggan.idpelanggan = idPelanggan
                pelanggan.namapelanggan = namaPelanggan
                viewModel.selectedPelangganLiveData.value = pelanggan
                // A white picker background plus a visible card marks a chosen customer; the close
                // button and mode switches undo this pair together.
                requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setBackgroundColor(Color.WHITE)
                requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text = namaPelanggan
                viewModel.loadDataPenjualan(true)
            }
        }
        // The first load starts before the view exists, and the observers use the fragment itself
        // as lifecycle owner, so they stay registered across view recreation.
        viewModel.loadDataPenjualan(true)
        observeViewModel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textViewSilakanPilih).text = HtmlCompat.fromHtml(getString(R.string.silakan_pilih_transaksi_penjualan_di_bawah_), HtmlCompat.FROM_HTML_MODE_LEGACY)

        requireView().findViewById<EditText>(R.id.editText).hint = getText(R.string.cari_nomor_invoice_)
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object :TextListener(){
            override fun afterTextChanged(p0: Editable?) {
                val text = p0?.toString()?:""
                // Typing only stores the query; a fetch happens only on the search button,
                // pull-to-refresh, a customer change or a scan.
                viewModel.query = text
            }
        })


        requireView().findViewById<RecyclerView>(R.id.rv_transfer_main).apply {
            // Adds 5dp of top padding converted to pixels, e.g. density 2.0 gives 10px.
            setPaddingRelative(paddingStart,(resources.displayMetrics.density * 5f).toInt(),paddingEnd,paddingBottom)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_transfer_main).adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh is the only reload path here that passes false; every other path
            // passes true.
            viewModel.loadDataPenjualan(false)
        }
        requireView().findViewById<AppCompatImageView>(R.id.icClosePelanggan).setOnClickListener {
            requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).gone()
            requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text = ""
            // Clearing the selection before reloading makes the next fetch run without a customer
            // filter held in the view model.
            viewModel.selectedPelangganLiveData.value = null
            viewModel.loadDataPenjualan(true)
        }

        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).setOnClickListener {
            // Any running scanner type counts as running, so one tap stops whichever is active,
            // and the next tap starts one again.
            if(isScannerBluetoothRuning || isScannerCameraRunning || isScannerMpopRunning){
                stopScanner()
            }else{
                startScanner()
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.flash).setOnClickListener {
            if(torchOn) requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            else requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
        }
        // A null Util.auth does not block here, because null == false is false; onAuthReady checks
        // again once auth is available.
        if(Util.auth?.hasAuthority("RETURPENJUALAN")==false){
            val message = getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_,"RETURPENJUALAN")
            showBlocker(message)
        }
        // Spinner positions 0 to 3 match the when branches below and become both
        // cariBerdasarkanTipe and the adapter's modePencarian.
        val spinnerAdapter = ArrayAdapter<String>(requireActivity(),R.layout.item_spinner_simple,arrayOf("Pelanggan","No Invoice","ID transaksi","Cari resi"))
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).adapter = spinnerAdapter
        requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setOnClickListener {
            // The "pick" extra asks the customer list for a selection; the chosen name and ID
            // return through pickPelangganIntentLauncher.
            pickPelangganIntentLauncher.launch(Intent(requireActivity(),DaftarPelangganActivity::class.java).apply {
                putExtra("pick",true)
            })
        }
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                viewModel.cariBerdasarkanTipe = pos
                // Rebinds every row only when the mode really changes, because the adapter renders
                // rows differently per mode.
                if(adapter.modePencarian!=pos){
                    adapter.modePencarian = pos
                    adapter.notifyDataSetChanged()
                }
                // Every mode hides the customer card first; only position 0 shows it again, and
                // only when a customer is still selected.
                requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setBackgroundColor(Color.TRANSPARENT)
                when(pos){
                    0->{
                        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).gone()
                        requireView().findViewById<EditText>(R.id.editText).hint = "Cari pelanggan"
                        requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).show()
                        // The selected customer survives switches to other modes, so returning to
                        // position 0 restores its card and name.
                        viewModel.selectedPelangganLiveData.value?.let {
                            requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setBackgroundColor(Color.WHITE)
                            requireView().findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text = it.namapelanggan
                        }
                    }
                    1->{
                        // Positions 1 to 3 search by typed or scanned codes, so the scan icon
                        // shows and the customer picker is hidden.
                        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).show()
                        requireView().findViewById<EditText>(R.id.editText).hint = "Cari no invoice"
                        requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).gone()
                    }
                    2->{
                        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).show()
                        requireView().findViewById<EditText>(R.id.editText).hint = "Cari ID transaksi"
                        requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).gone()
                    }
                    3->{
                        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).show()
                        requireView().findViewById<EditText>(R.id.editText).hint = "Cari resi"
                        requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).gone()
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        requireView().findViewById<FrameLayout>(R.id.btSearch).setOnClickListener {
            viewModel.loadDataPenjualan(true)
        }
        // Kept for onAuthReady, which adds the unauthorized overlay to this root view.
        rootLayout = view
    }

    /**
     * Paging trigger: the adapter reports binding its last row. If the view model allows more, it
     * fetches the next page; otherwise the refresh spinner is stopped.
     */
    override fun onLastItemBinded() {
        if(viewModel.enableLoadMore)viewModel.loadMore()
        else requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = false
    }

    override fun onFirstItemBinded() {
        // When the top of the list is bound again, the page size goes back to DEFAULT_LIMIT.
        viewModel.queryLimit = viewModel.DEFAULT_LIMIT
    }

    override fun onItemSelected(parentIndex: Int, childIndex: Int) {
        // On phones, the chosen detail row is passed as its toString() text in the
        // "data_penjualan" extra. On tablets the host must be ReturPenjualanActivity, because its
        // view model is set directly and the row is marked as selected here.
        if(!isTablet()){
            val intent = Intent(requireContext(),ReturPenjualanActivity::class.java).apply {
                putExtra("data_penjualan",list[parentIndex].detillaporan[childIndex].toString())
            }
            startActivity(intent)
        }else{
            (activity as ReturPenjualanActivity).viewModel.detilLaporanLiveData.value = list[parentIndex].detillaporan[childIndex]
            viewModel.selectPenjualan(parentIndex,childIndex)
        }
    }


    private fun observeViewModel(){
        // Loading state drives the refresh spinner. adapter.loading is read from that spinner
        // inside post, so it runs after this callback has set isRefreshing.
        viewModel.uiStateLiveData.observe(this){
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout)?.apply {
                isRefreshing = it?.state == UiState.STATE_LOADING
            }
            requireView().findViewById<RecyclerView>(R.id.rv_transfer_main).post {
                adapter.loading = requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout)?.isRefreshing == true
            }
            // A toast appears only for a finished, failed load whose message has no "cancel" in
            // any letter case; for example, "Request Cancelled" stays silent.
            if(it?.state == UiState.STATE_LOAD_DONE
                && !it.success
                && !it.message.contains("cancel",true) ) {
                Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
            }
        }
        // On an outlet change the shown rows are cleared at once, before any new results arrive.
        viewModel.onOutletChangedLiveData.observe(this){
            list.clear()
            adapter.notifyDataSetChanged()
        }
        viewModel.penjualanListLiveData.observe(this){ list ->
            this.list.clear()
            this.list.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAuthReady() {
        super.onAuthReady()
        // The overlay padding is 80dp on tablets and 60dp on phones in pixels, e.g. 240px or 180px
        // at density 3.0.
        if(!auth.hasAuthority("RETURPENJUALAN")){
            if(rootLayout is ViewGroup){
                (rootLayout as ViewGroup).addView(UnAuthorizedView(requireContext()).apply {
                    setNamaFasilitas(getString(R.string.retur_penjualan))
                    setIconFasilitas(R.drawable.ic_retur_penjualan)
                    setBackgroundPadding((this@ReturFragment.resources.displayMetrics.density * (if(isTablet())80 else 60)).toInt())
                    if(isTablet()){
                        setTvMaafVerticalBias(0.1f)
                    }
                })
            }
        }
    }

    override fun runCameraScanner() {
        // The barcode frame is shown first. Decoding starts 200ms later, and the view null check
        // drops the start if the view was destroyed during that delay.
        if(requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility!=View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility = View.VISIBLE
        }
        Handler().postDelayed({
            if (view == null) return@postDelayed
            isScannerCameraRunning = true
            requireView().findViewById<AppCompatImageView>(R.id.flash).visibility = View.VISIBLE
            // decodeSingle hands one result to barcodeResult; resume starts the camera preview,
            // and this fragment receives torch events.
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).decodeSingle(this)
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(this)
            requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(icQrOn)
        },200)
    }
    /**
     * Bluetooth/OTG scanning needs no camera: the search field gets focus, and the icon and flag
     * mark the scanner as running.
     */
    override fun runOtgBluetooth() {
        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(icQrOn)
        requireView().findViewById<EditText>(R.id.editText).requestFocus()
        isScannerBluetoothRuning = true
    }
    /**
     * Each running scanner is stopped and its flag cleared. The camera is paused, decoding stops
     * and its frame is hidden. The Mpop scanner is stopped through the host activity, and only
     * PenjualanPortraitActivity and ReturPenjualanActivity are handled. The scan icon is reset in
     * every case.
     */
    override fun stopScanner() {
        log("stopScanner mpopIsRunning:${isScannerMpopRunning} cameraIsrunning:${isScannerCameraRunning} Bt/OTG isRunnind:${isScannerBluetoothRuning}")
        if(isScannerCameraRunning){
            isScannerCameraRunning = false
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).pause()
            requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
            if(requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility!=View.GONE) {
                requireView().findViewById<FrameLayout>(R.id.frameBarcode).visibility = View.GONE
            }
        }
        if(isScannerBluetoothRuning){
            isScannerBluetoothRuning = false
        }
        if(isScannerMpopRunning){
            activity?.let {act->
                when(act){
                    is PenjualanPortraitActivity->{
                        act.stopMpopScanner()
                    }
                    is ReturPenjualanActivity->{
                        act.stopMpopScanner()
                    }
                    else ->{

                    }
                }
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.let{
            it.setImageDrawable(icQrOff)
        }
    }
    /**
     * While the Mpop scanner runs, a non-null obj is written into the search field as text; this
     * updates the query through the text listener but does not start a fetch.
     */
    override fun onMpopScannerStateChanged(uiState: UiState?) {
        super.onMpopScannerStateChanged(uiState)
        if(isScannerMpopRunning){
            requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.let{
                it.setImageDrawable(icQrOn)
            }
            if(uiState?.obj!=null) requireView().findViewById<EditText>(R.id.editText).setText(uiState.obj.toString())
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.let{
                it.setImageDrawable(icQrOff)
            }
        }
    }

    override fun barcodeResult(result: BarcodeResult?) {
        val text = result?.text.toString()
        requireView().findViewById<EditText>(R.id.editText).setText(text)
        // Chooses the search mode from the scanned text. "AP" or "BO" selects position 2 and is
        // checked first; otherwise "iv." selects position 1. For example, "IV.123" selects 1, and
        // text with no match keeps the current mode.
        if(text.contains("AP",true)||text.contains("BO",true)){
            requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).setSelection(2)
        }else if(text.contains("iv.",true)){
            requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).setSelection(1)
        }
        if(isScannerCameraRunning)stopScanner()
        // The 500ms delay lets the spinner's selection callback update cariBerdasarkanTipe before
        // the query is set and the fetch runs.
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).postDelayed({
            viewModel.query = text
            viewModel.loadDataPenjualan(true)
        },500)
    }

    /**
     * Candidate points during scanning are not used.
     */
    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

    }

    /**
     * Called by the scanner's torch listener, so the icon and torchOn follow the real torch state.
     */
    override fun onTorchOff() {
        requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(requireContext(),R.drawable.ic_flash_off_black_24dp))
        torchOn = false
    }


    override fun onTorchOn() {
        requireView().findViewById<AppCompatImageView>(R.id.flash).setImageDrawable(AppCompatResources.getDrawable(requireContext(),R.drawable.ic_flash_on_black_24dp))

        torchOn = true
    }
}
