/*
 * Shows the products of a purchase so the user can pick items and quantities to return, check that
 * the return keeps stock from going negative, confirm it in a validation dialog and post it. On
 * phones the purchase arrives as JSON in the intent and is put into detilLaporanLiveData; its
 * observer reloads the purchase detail. Each produkListLiveData emission then rebuilds
 * listProdukDll with products plus discount and tax rows. The return button runs the stock check,
 * and a passing check builds the rekap for the dialog. The post result arrives through
 * postReturState. A Bluetooth barcode reader service is bound from onStart to onStop, with
 * mpopScannerRunningLiveData holding 1 while bound and 0 otherwise.
 */
package id.dalvavik.android.main.home.returpembelian

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.PenerimaanSuksesActivity
import id.dalvavik.android.main.home.penerimaan.ValidasiPenerimaanDialogFragment
import id.dalvavik.android.main.home.penerimaan.port.retur.Detillaporan
import id.dalvavik.android.main.home.penerimaan.port.retur.ReturPembelianFragment
import id.dalvavik.android.main.home.penjualan.rekap.PostRekapResponse
import id.dalvavik.android.main.home.returpenjualan.PajakDanDiskonTambahan
import kotlinx.android.synthetic.main.activity_retur_penjualan.*
import java.lang.ref.WeakReference
import java.text.NumberFormat
import kotlinx.coroutines.launch

class ReturPembelianActivity : BaseLogedinActivity(), ProdukListAdapter.Callback, ValidasiPenerimaanDialogFragment.Callback {

    /**
     * Created on the first loading state and then reused, so repeated stock checks show the same
     * dialog.
     */
    private var cekStokProgress: Dialog? = null

    companion object{
        const val EXTRA_DATA_PEMEBELIAN = "data_pembelian"
    }

    val viewModel: ReturPembelianVM by viewModels()
    /**
     * Holds Detilproduk entries followed by optional PajakDanDiskonTambahan rows. The adapter is
     * given this same list, so the observers edit it in place and then call notifyDataSetChanged.
     */
    val listProdukDll = mutableListOf<Any>()
    private val produkListAdapter by lazy { ProdukListAdapter(listProdukDll, this) }

    /**
     * False while the code itself sets the checkbox, so that setting it does not call selectAll
     * and overwrite each product's own selection.
     */
    var listenCheckboxChange = true

    private val handler = Handler()
    /**
     * Runs 300 ms after the last keystroke. Typing "abc" quickly therefore sets the filter once,
     * to "abc".
     */
    private val queryRunnable = Runnable {
        viewModel.filter = editText.text.toString()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retur_penjualan)
        imageViewBack.setOnClickListener {
            finish()
        }
        gone(buttonTukarBarang)
        recyclerViewProduk.adapter = produkListAdapter
        // On a tablet with a frame in the layout, ReturPembelianFragment fills it. Phones read the
        // purchase from the intent instead.
        if (isTablet() && frame != null){
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame, ReturPembelianFragment())
                .commit()
        }


        swipRefreshLayoutDaftarProduk?.setOnRefreshListener {
            viewModel.loadDetilPembelian()
        }


        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (listenCheckboxChange){
                viewModel.selectAll(isChecked)
            }
        }

        if (!isTablet()){
            // A missing extra becomes "", which fails the "{" test. Nothing is then parsed or
            // loaded.
            val str = intent.getStringExtra(EXTRA_DATA_PEMEBELIAN) ?: ""
            if (str.startsWith("{", true)) {
                val detilLaporan = Gson().fromJson(str, Detillaporan::class.java)
                // Setting this value triggers the observer below, which calls loadDetilPembelian.
                viewModel.detilLaporanLiveData.value = detilLaporan
            }
        }

        editText?.addTextChangedListener(object : TextListener(){
            override fun afterTextChanged(s: Editable?) {
                // Drops the pending filter run before scheduling a new one. This is the debounce.
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 300)
                imageClose.visibility = if (editText.text.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        imageClose?.setOnClickListener {
            editText.setText("")
        }

        buttonRetur.setOnClickListener {
            viewModel.cekStokMinus()
        }

        observeViewModel()
    }

    private fun observeViewModel(){
        viewModel.detilLaporanLiveData.observe(this){
            viewModel.loadDetilPembelian()
        }
        viewModel.loadDetilPembelianState.observe(this){
            // The shown list is cleared on every load-state emission, so old rows do not stay
            // visible during a reload.
            swipRefreshLayoutDaftarProduk?.isRefreshing = (it?.state == UiState.STATE_LOADING)
            if (listProdukDll.isNotEmpty()){
                listProdukDll.clear()
                produkListAdapter.notifyDataSetChanged()
            }
        }

        viewModel.produkListLiveData.observe(this){
            lifecycleScope.launch {
                listProdukDll.clear()
                var allChecked = false
                var anySelected = false
                var total = 0.0
                if (it != null){
                    // An empty list gives 0 == 0, so allChecked is true when there are no
                    // products.
                    allChecked = (it.filter { check -> check.checked }.size== it.size)
                    for (produk in it){
                        listProdukDll.add(produk)
                        if (produk.checked) {
                            anySelected = true
                        }
                    }
                    if (listProdukDll.isNotEmpty()){
                        // Footer rows and the total come only from detilPembelian. If it is null
                        // or there are no products, the total stays 0.0.
                        viewModel.detilPembelian?.let { detilPembelian ->
                            if (detilPembelian.diskonTambahan1 > 0){
                                // With diskonTambahan1 = 10 and diskonTambahan2 = 5, the label
                                // reads "10% + 5%" in the default locale's number format. The
                                // second discount is shown only if the first is above zero.
                                var persenDiskon = NumberFormat.getNumberInstance().format(detilPembelian.diskonTambahan1) + "%"
                                if (detilPembelian.diskonTambahan2 > 0){
                                    val persenDiskon2 = NumberFormat.getNumberInstance().format(detilPembelian.diskonTambahan2) + "%"
                                    persenDiskon += " + $persenDiskon2"
                                }
                                listProdukDll.add(
                                    PajakDanDiskonTambahan(
                                        "Diskon tambahan",
                                        persenDiskon,
                                        detilPembelian.getDiskonTambahanRp().toRupiahString(),
                                        PajakDanDiskonTambahan.TIPE_DISKON
                                    )
                                )
                            }
                            // Unlike the discount row, the tax amount passes through toRupiah
                            // before it is formatted.
                            if (detilPembelian.persentasepajak > 0){
                                listProdukDll.add(
                                    PajakDanDiskonTambahan(
                                        "Pajak",
                                        NumberFormat.getNumberInstance().format(detilPembelian.persentasepajak) + "%",
                                        detilPembelian.getPajakRp().toRupiah().toRupiahString(),
                                        PajakDanDiskonTambahan.TIPE_PAJAK
                                    )
                                )
                            }
                            // The footer total is the purchase's grand total, not a sum of the
                            // rows built here.
                            total = detilPembelian.getGrandTotal()
                        }

                    }
                }
                // The listener stays off while the checkbox is set and is turned back on 300 ms
                // later.
                listenCheckboxChange = false
                checkbox?.isChecked = allChecked
                checkbox?.postDelayed({
                    listenCheckboxChange = true
                }, 300)

                // the return total is shown as a negative amount
                if (total != 0.0) {
                    // A grand total of 150000.0 is shown as -150000.0. Skipping zero keeps it from
                    // becoming -0.0.
                    total *= -1
                }
                
                textViewTotal?.text = total.toRupiahString()

                produkListAdapter.notifyDataSetChanged()
                // The return button is enabled only when at least one product is checked.
                // Otherwise it is dimmed to 0.3 alpha.
                buttonRetur?.isEnabled = anySelected
                buttonRetur?.alpha = if (anySelected) 1.0f else 0.3f
            }

        }

        viewModel.cekStokMinusState.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                if (cekStokProgress == null) {
                    cekStokProgress = Util.showProgressDialog(this, false) as Dialog?
                }
                cekStokProgress?.let {
                    if(!it.isShowing) it.show()
                }
            } else {
                cekStokProgress?.let { if (it.isShowing) it.dismiss() }
                if (it?.state == UiState.STATE_LOAD_DONE){
                    // success false means the return would make stock negative, so only an alert
                    // is shown and nothing is posted.
                    if (!it.success) {
                        alert(this) {
                            setCancelable(true)
                            setTitle(getString(R.string.dilarang))
                            setMessage("Tindakan ini menyebabkan stok minus")
                            setPositiveButton("OK", null)
                        }
                    } else {
                        lifecycleScope.launch {
                            // The rekap is built before it is read. The dialog opens only if the
                            // rekap is non-null, and its result returns through
                            // onPenerimaanSuksesDiterima.
                            viewModel.buatJsonRekapRetur()
                            viewModel.rekap?.let {rekap ->
                                for (diskon in rekap.dataproduk) {
                                    log(this, "menjalankan diloag retur diskonproduk: ${diskon.diskonproduk.totaldiskonproduk}")
                                }
                                ValidasiPenerimaanDialogFragment.getInstance(rekap).show(supportFragmentManager, "d")
                            }
                        }

                    }
                }

            }
        }

        viewModel.postReturState.observe(this){
            if (it?.state == UiState.STATE_LOADING){
                // Hiding the button while posting stops a second tap from starting another post.
                buttonRetur.visibility = View.INVISIBLE
            } else {
                buttonRetur.visibility = View.VISIBLE
            }

            if (it?.state == UiState.STATE_LOAD_DONE) {
                log(this@ReturPembelianActivity, "state done. success:${it.success} obj:${it.obj}")
                if (!it.success){
                    log(this@ReturPembelianActivity, "state done. gagal ${it.message}")
                    alert(this@ReturPembelianActivity) {
                        setTitle(R.string.terjadi_kesalahan)
                        setMessage(it.message)
                        setCancelable(true)
                    }
                } else {
                    log(this@ReturPembelianActivity, "state done. berhasil ${it.message}")
                    // The success screen opens with the first norekapbaru only when the rekap, the
                    // response and a non-empty listnorekap all exist. The activity finishes on any
                    // successful post.
                    viewModel.rekap?.let { rekap ->
                        (it.obj as PostRekapResponse?)?.let {response ->
                            response.listnorekap?.let { listNoRekap ->
                                if (listNoRekap.isNotEmpty()) {
                                    PenerimaanSuksesActivity.start(this, rekap, listNoRekap[0].norekapbaru)
                                }
                            }
                        }
                    }
                    finish()
                }
            }
        }

    }

    override fun onItemClick(view: View, position: Int) {
        val produk = listProdukDll[position] as Detilproduk
        if (view.id == R.id.viewMin){
            viewModel.decrease(position)
        } else if (view.id == R.id.viewPlus){
            // With sisa 5 and jumlahReturFinal already 5, the plus tap only shows a toast and the
            // quantity stays at 5.
            if (produk.jumlahReturFinal >= produk.sisa){
                toast(this, "Hanya tersedia ${produk.sisa.toRupiahString()} untuk diretur")
            } else {
                viewModel.increase(position)
            }
        } else if (view.id == R.id.radioButton){
            viewModel.invertProdukSelection(position)
        } else{
            // Any other click on a product row opens JumlahReturDialog with the product's string
            // form.
            JumlahReturDialog
                .getInstance(produk.toString())
                .show(supportFragmentManager, "")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            // Only a RESULT_OK for request code 1 closes this screen.
            if (requestCode == 1){
                finish()
            }
        }
    }

    override fun onPenerimaanSuksesDiterima(penerimaanRekap: PenerimaanRekap) {
        log(this, "onPenerimaan sukses")
        // On a tablet this screen stays open after the validation, so the purchase is reloaded to
        // show the updated quantities.
        if (isTablet()) {
            viewModel.loadDetilPembelian()
        }
    }

    /**
     * A saved device is required. Binding is skipped when the state is already 1, so the service
     * is not bound twice.
     */
    fun runMpopScanner(){
        if (Util.savedStarMpopBluetoothDevice == null){
            val msg = getString(R.string.tidak_device_yang_dipilih)
            toast(this, msg)
        } else if (viewModel.mpopScannerRunningLiveData.value?.state != 1) {
            bindService(
                Intent(
                    this,
                    BluetoothBarcodeReaderServce::class.java
                ), serviceConnection, Context.BIND_AUTO_CREATE
            )
        }
    }

    fun stopMpopScanner() {
        // The service is unbound only when the state says it is bound, and the state is then reset
        // to 0. Notification 2 is cancelled in every case.
        if (viewModel.mpopScannerRunningLiveData.value?.state == 1) {
            unbindService(serviceConnection)
            viewModel.mpopScannerRunningLiveData.value = UiState(0)
        }
        NotificationManagerCompat.from(this).cancel(2)
    }

    /**
     * Holds the activity through a WeakReference, so messages from the service do not keep a
     * finished activity alive. For what == 1 it shows msg.obj and stores it in a state of 1. Other
     * codes are only logged, and nothing happens if the activity is already gone.
     */
    class MpopReaderHandler(private val wr: WeakReference<ReturPembelianActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            val activity = wr.get()
            when (msg.what) {
                1 -> if (activity != null) {
                    toast(activity, msg.obj.toString())
                    val state = UiState(1)
                    state.obj = msg.obj
                    activity.viewModel.mpopScannerRunningLiveData.value = state
                }
                else -> {}
            }
            super.handleMessage(msg)
        }
    }

    override fun onStart() {
        super.onStart()
        // The reader starts automatically only when auto-start is on and the reader type is 3.
        if (Util.isAutoStartBarcodeReader && Util.barcodeReaderTipe == 3) {
            runMpopScanner()
        }
    }

    override fun onStop() {
        // The scanner is released before super.onStop, pairing with the bind made in onStart.
        stopMpopScanner()
        super.onStop()
    }

    /**
     * Keeps the scanner state in step with the binding. Connecting hands the service a new
     * MpopReaderHandler through getService, and a disconnect resets the state to 0.
     */
    private val serviceConnection = object : ServiceConnection{
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
            viewModel.mpopScannerRunningLiveData.value = UiState(0)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")
            viewModel.mpopScannerRunningLiveData.value = UiState(1)
            if (service != null) {
                // The cast assumes the binder is BluetoothBarcodeReaderServce's LocalBinder. Any
                // other binder type would throw here.
                val binder = service as BluetoothBarcodeReaderServce.LocalBinder
                binder.getService(MpopReaderHandler(WeakReference(this@ReturPembelianActivity)))
            }
        }

    }
}
