/*
 * Shows the customer's orders in a searchable list, and passes the chosen order to the host
 * activity's shared view model or acts on it directly. The search text, the spinner choice and any
 * picked customer are written into DaftarPesananVM. That view model publishes results on
 * dataListLiveData, and the observer copies them into the list the adapter reads. A camera barcode
 * scan fills the search field, switches to order-number search when the code contains "SO", and
 * forces a reload. The shared cameraBarcodeIsOnLiveData records whether the camera scanner is
 * open, and runCameraScanner and stopBarcode keep it in step. What a tapped order does depends on
 * the activity view model's isCopyTransaksi and isTambahDP flags.
 */
package id.dalvavik.android.main.home.pesananpelanggan.daftarpesanan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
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
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.pesananpelanggan.BasePesananPelangganFragment
import id.dalvavik.android.main.home.pesananpelanggan.DataPesanan
import id.dalvavik.android.main.home.pesananpelanggan.DataPesananSimple
import id.dalvavik.android.main.home.pesananpelanggan.PesananPelangganActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own list callback, barcode callback and torch listener, so the adapter and the
 * scanner view both report straight back into this fragment.
 */
class DaftarPesananFragment : BasePesananPelangganFragment()
    ,DaftarPesananAdapter.Callback,BarcodeCallback,DecoratedBarcodeView.TorchListener {

    /**
     * Fragment-scoped view model that holds limit, filter, cariBerdasarkanTipe, the selected
     * customer and the loaded data.
     */
    private val mViewModel: DaftarPesananVM by viewModels()

    override var layout = R.layout.fragment_buka_pesanan

    private lateinit var pickPelangganIntentLauncher:ActivityResultLauncher<Intent>

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and is never reassigned.
     */
    private val dataPesananList = mutableListOf<DataPesanan>()
    private val adapter = DaftarPesananAdapter(dataPesananList,this)
    /**
     * Mirrors the flash state only as reported by onTorchOn and onTorchOff; the flash button reads
     * it to decide which way to toggle.
     */
    var torchOn= false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the activity's isTambahDP flag into the view model before onResume runs the first
        // load.
        mViewModel.hanyaYangPunyaPelanggan = activityViewModel.isTambahDP

        // Null values are ignored, so the last published order stays selected in the view model.
        activityViewModel.pesananSimpleLiveData.observe(
            this
        ) {
            if (it != null) {
                mViewModel.selectedPesananSimple = it
            }
        }

        // Registered in onCreate because an activity-result launcher has to be registered before
        // the fragment reaches the started state.
        pickPelangganIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(it.resultCode == Activity.RESULT_OK){
                it.data?.let { data->
                    val idPelanggan = data.getStringExtra("idpelanggan") ?: ""
                    val namePelanggan = data.getStringExtra("namapelanggan") ?: ""
                    // Shows the picked customer card on a white background; the close icon and the
                    // spinner handler undo these changes.
                    requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setBackgroundColor(Color.WHITE)
                    requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).visibility= View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text= namePelanggan
                    // A fresh MasterPelanggan carrying only the id and name is stored as the
                    // selected customer.
                    mViewModel.selectedPelangganLiveData.value =  MasterPelanggan().apply {
                        idpelanggan = idPelanggan
                        namapelanggan = namePelanggan
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string resource contains HTML markup, which is rendered in legacy mode.
        requireView().findViewById<TextView>(R.id.textViewSilakanPilih).setText(HtmlCompat.fromHtml(getString(R.string.silakan_pilih_pesanan_berikut_), HtmlCompat.FROM_HTML_MODE_LEGACY))
        requireView().findViewById<EditText>(R.id.editText).hint = getString(R.string.cari_nama_pesanan_atau_)

        // Pull-to-refresh resets limit to 50 and then forces a reload.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            mViewModel.limit = 50
            mViewModel.loadDataPesanan( true)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_transfer_main).adapter = adapter
        // Each edit resets limit to 50 and stores the trimmed text as the filter; the fragment
        // itself does not call loadDataPesanan here.
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextListener(){
            override fun afterTextChanged(editable: Editable?) {
                mViewModel.limit=50
                mViewModel.filter = editable.toString().trim()
            }
        })

        // Clearing the customer reverses the pick display, nulls the selection and reloads without
        // forcing.
        requireView().findViewById<AppCompatImageView>(R.id.icClosePelanggan).setOnClickListener {
            gone(requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan))
            requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text = ""
            mViewModel.selectedPelangganLiveData.value = null
            mViewModel.loadDataPesanan()
        }
        // A touch caught by the interceptor frame closes the camera scanner if it is open.
        requireView().findViewById<InterceptorFrameLayout>(R.id.frameInterceptor).setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener{
            override fun onItercepted() {
                if(activityViewModel.cameraBarcodeIsOnLiveData.value == true){
                    stopBarcode()
                }
            }
        })

        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).isClickable = true
        // Toggles the scanner according to the shared cameraBarcodeIsOnLiveData flag rather than
        // the frame's visibility.
        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode).setOnClickListener {
            if(activityViewModel.cameraBarcodeIsOnLiveData.value == true){
                stopBarcode()
            }else{
                startScanner()
            }
        }

        // The icon and torchOn are not changed here; they change only when the scanner view calls
        // the torch listener.
        requireView().findViewById<AppCompatImageView>(R.id.flash).setOnClickListener(View.OnClickListener {
            if (torchOn) {
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOff()
            } else {
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchOn()
            }
        })

        // The "pick" extra opens the customer list for a result, which the launcher registered in
        // onCreate handles.
        requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan).setOnClickListener {
            pickPelangganIntentLauncher.launch(
                Intent(requireActivity(), DaftarPelangganActivity::class.java).putExtra("pick",true)
            )
        }

        // Positions: 0 searches by customer and shows the pick box, 1 searches by order name, 2
        // searches by order number and shows the scan icon. Every selection hides the customer
        // card first, and position 0 restores it only while a customer is still selected.
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The raw spinner position is stored as the search type, so the order of the
                    // spinner entries has to match what the view model expects.
                    mViewModel.cariBerdasarkanTipe = position
                    requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan)
                        .setBackgroundColor(Color.TRANSPARENT)
                    when (position) {
                        1 -> {
                            gone(requireView().findViewById(R.id.imageScanBarcode))
                            requireView().findViewById<EditText>(R.id.editText).hint = "Cari nama pesanan"
                            gone(requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan))
                        }
                        2 -> {
                            show(requireView().findViewById(R.id.imageScanBarcode))
                            requireView().findViewById<EditText>(R.id.editText).hint = "Cari no pesanan"
                            gone(requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan))
                        }
                        0 -> {
                            gone(requireView().findViewById(R.id.imageScanBarcode))
                            requireView().findViewById<EditText>(R.id.editText).hint = "Cari pelanggan"
                            show(requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan))
                            // Example: a customer is picked at position 0, the user switches to 2
                            // and then back to 0. The card reappears with the same name, because
                            // changing the spinner never clears the selection.
                            if(mViewModel.selectedPelangganLiveData.value!=null) {
                                requireView().findViewById<MaterialCardView>(R.id.layoutContainerPelanggan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<FrameLayout>(R.id.viewPickPelanggan)
                                    .setBackgroundColor(Color.WHITE)
                                requireView().findViewById<AppCompatTextView>(R.id.tvNamaPelanggan).text =
                                    mViewModel.selectedPelangganLiveData.value!!.namapelanggan
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // The search button forces a reload with the current filter.
        requireView().findViewById<FrameLayout>(R.id.btSearch).setOnClickListener {
            mViewModel.loadDataPesanan(true)
        }
    }

    /**
     * Util.barcodeReaderTipe chooses the input: 1 opens the camera, 2 only focuses the search
     * field, and any other value calls startMpopScanner on the host, which must be a
     * PesananPelangganActivity or the cast fails.
     */
    fun startScanner() {
        when(Util.barcodeReaderTipe){
            1->runCameraScanner()
            2-> requireView().findViewById<EditText>(R.id.editText)?.requestFocus()
            else-> (activity as PesananPelangganActivity).startMpopScanner()
        }
    }

    /**
     * The refresh spinner is shown only while the state is STATE_LOADING. A failed load shows its
     * message as a toast, unless the message contains "cancel" in any case.
     */
    override fun onObserveViewModel() {
        mViewModel.loadStateLiveData.observe(this, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = it!=null && it.state == UiState.STATE_LOADING
            if(it!=null && it.state== UiState.STATE_LOAD_DONE && !it.success && !it.message.contains("cancel",true)) {
                toast(this,it.message)
            }
        })

        // Each emission replaces the whole list, and notifyDataSetChanged redraws every row.
        mViewModel.dataListLiveData.observe(this, Observer {
            dataPesananList.clear()
            dataPesananList.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * parentPos selects the group and childPos selects the entry in its kontrakList. The entry is
     * cast to DataPesananSimple, and the branches are checked in order: copy mode, then
     * isTambahDP, then the default of publishing the order.
     */
    override fun onPesananKlikListener(parentPos: Int, childPos: Int) {
        log("onPesananKlikListener parentPos:$parentPos childPos:$childPos")
        when{
            // Copy mode offers three buttons. COPY sets batalKan to false and publishes the order.
            // BATAL & COPY asks for a second confirmation first.
            activityViewModel.isCopyTransaksi->{
               alert {
                   setTitle(getString(R.string.silahkan_pilih))
                   setNeutralButton(getString(R.string.kembali),null)
                   setNegativeButton("BATAL & COPY"){ _, _ ->
                       konfirmasiPembatalanDanKopiPesanan(dataPesananList[parentPos].kontrakList[childPos] as DataPesananSimple)
                   }
                   setPositiveButton("COPY"){ _, _ ->
                       activityViewModel.batalKan = false
                       activityViewModel.pesananSimpleLiveData.value = dataPesananList[parentPos].kontrakList[childPos] as DataPesananSimple
                   }
               }
            }
            activityViewModel.isTambahDP->{
               val item = dataPesananList[parentPos].kontrakList[childPos] as DataPesananSimple
                // Orders whose customer name contains "no name" in any case are refused with a
                // toast; the return yields the toast call's result and stops here.
                if(item.namaPelanggan.lowercase().contains("no name")) return toast(this,"Tidak ada data pelanggan")
                // Runs in the fragment's lifecycle scope, and the database work runs on the IO
                // dispatcher. A draft for this client and outlet is cleared of shipping, payment
                // and cart and then deleted, but only when its contract number equals the tapped
                // order's.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO){
                        val dao = AppDatabase.getInstance()
                            .rekapDao()
                        dao.getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.selectedOutletId.toString())?.apply {
                            if(this.nokontrakpenjualan == item.noKontrakPenjualan){
                                deleteOngkirSynchronous()
                                hapusPembayaran()
                                hapusSemuaIsiKeranjang(false)
                                dao.delete(this)
                            }
                        }
                    }
                    // Runs after the IO block returns: hands the contract number to FlutterChannel
                    // and closes the activity.
                    FlutterChannel.getInstance()
                        .tambahDpPesanan(item.noKontrakPenjualan)
                    requireActivity().finish()
                }
            }
            else-> activityViewModel.pesananSimpleLiveData.value = dataPesananList[parentPos].kontrakList[childPos] as DataPesananSimple
        }
    }

    /**
     * Binding the first row resets limit to 50, and binding the last row asks for more. Together
     * these give scroll-driven paging through the adapter's bind events.
     */
    override fun onFirstItemBinded() {
        mViewModel.limit = 50
    }

    override fun onLastItemBinded() {
        mViewModel.loadMore()
    }

    /**
     * The second confirmation names the contract number; only the positive button sets batalKan to
     * true and publishes the order.
     */
    private fun konfirmasiPembatalanDanKopiPesanan(dataPesananSimple:DataPesananSimple) {
        alert {
            setTitle(getString(R.string.perhatian))
            setMessage("Transaksi ${dataPesananSimple.noKontrakPenjualan} akan dibatalkan. Lanjutkan?")
            setNegativeButton(getString(R.string.batal), null)
            setPositiveButton("Ya, Lanjutkan"){ _, _ ->
                activityViewModel.batalKan = true
                activityViewModel.pesananSimpleLiveData.value = dataPesananSimple
            }
        }
    }

    /**
     * Reloads without forcing on every resume, including on return from the customer picker.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.loadDataPesanan()
    }

    /**
     * Shows the scanner frame at once, but starts decoding only when camera permission is already
     * granted. Otherwise isCameraPermissionGranted starts the request, and
     * onRequestPermissionsResult calls this method again.
     */
    fun runCameraScanner() {
        if (requireView().findViewById<FrameLayout>(R.id.frameBarcode)
                .visibility != View.VISIBLE
        ) requireView().findViewById<FrameLayout>(R.id.frameBarcode)
            .setVisibility(View.VISIBLE)
        if (isCameraPermissionGranted()) {
            // The camera starts 200 ms later, so cameraBarcodeIsOnLiveData becomes true only when
            // this delayed block runs.
            Handler().postDelayed({
                requireView().findViewById<AppCompatImageView>(R.id.flash)
                    .visibility = View.VISIBLE
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
                    .decodeSingle(this)
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).resume()
                requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).setTorchListener(
                    this
                )

                requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(icQrOn)
                activityViewModel.cameraBarcodeIsOnLiveData.value = true
            },200L)
        }
    }

    /**
     * Clears the shared flag first, then hides the flash button, pauses the camera, stops
     * decoding, hides the frame and switches the scan icon to its off image.
     */
    fun stopBarcode() {
        activityViewModel.cameraBarcodeIsOnLiveData.value = false
        requireView().findViewById<AppCompatImageView>(R.id.flash)
            .visibility = View.GONE
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)
            .pause()
        requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView.stopDecoding()
        if (requireView().findViewById<FrameLayout>(R.id.frameBarcode)
                .visibility != View.GONE
        ) requireView().findViewById<FrameLayout>(R.id.frameBarcode)
            .setVisibility(View.GONE)

        requireView().findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setImageDrawable(
            icQrOff)
    }

    /**
     * Each lazy drawable is resolved once, on first use, with the fragment's context and kept from
     * then on.
     */
    private val icQrOff by lazy { AppCompatResources.getDrawable(requireContext(),R.drawable.ic_qr_code_off) }
    private val icQrOn by lazy { AppCompatResources.getDrawable(requireContext(),R.drawable.ic_qr_code_aktif) }

    /**
     * Below Android M no runtime request is needed. Whenever a request is made, including when the
     * rationale dialog is shown first, the method returns false and the result arrives with
     * request code 8.
     */
    private fun isCameraPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            )
        ) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.penggunaan_kamera)
            builder.setMessage(R.string.aplikasi_akan_mengakses_kamera)
            builder.setPositiveButton(
                "OK"
            ) { dialog, which ->
                ActivityCompat.requestPermissions(
                    requireActivity(), arrayOf(
                        Manifest.permission.CAMERA
                    ),
                    8
                )
            }
            builder.show()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                8
            )
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // 8 is the camera permission request code used above
        if (requestCode == 8 && grantResults.isNotEmpty()) {
            // runCameraScanner checks the permission again, so this branch relies on that check
            // rather than on the contents of grantResults.
            runCameraScanner()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A scan closes the camera and puts the text in the search field, which also fires the text
     * listener. A code containing "SO" in any case switches the spinner to order-number search.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        stopBarcode()
        val barcode = result?.getText() ?: ""
        requireView().findViewById<EditText>(R.id.editText)?.setText(barcode)
        if (barcode.contains("SO", ignoreCase = true)) {
            if (requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan)
                    .selectedItemPosition != 2
            ) {
                requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).setSelection(2)
            }
        }
        // Sets the filter and forces a load after 500 ms, after the spinner's own selection
        // callback has had time to update the search type.
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCariBerdasarkan).postDelayed({
            mViewModel.filter = barcode
            mViewModel.loadDataPesanan(true)
        },500L)
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}

    /**
     * Only fills the search field; the text listener updates the filter, and no load is forced
     * here.
     */
    fun prosesBarcode(barcode:String){
        requireView().findViewById<EditText>(R.id.editText).setText(barcode)
    }

    /**
     * torchOn is updated only by these two callbacks, so the flash button always toggles from the
     * state the scanner last reported.
     */
    override fun onTorchOff() {
        requireView().findViewById<AppCompatImageView>(R.id.flash)
            .setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_flash_off_black_24dp
                )
            )
        torchOn=false
    }

    override fun onTorchOn() {
        requireView().findViewById<AppCompatImageView>(R.id.flash)
            .setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_flash_on_black_24dp
                )
            )
        torchOn=true
    }
}
