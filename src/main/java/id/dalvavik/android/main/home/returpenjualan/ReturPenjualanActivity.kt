/*
 * Shows the products of one sale so the user can pick items and quantities to return, then either
 * opens a replacement screen or hands the return to the sale screen as an exchange. Data flows one
 * way: a sale report read from the intent (or set by the fragment on tablets) goes into
 * detilLaporanLiveData, whose observer asks the view model to load the sale detail, and each
 * produkListLiveData emission rebuilds the shared row list, the select-all checkbox, the negated
 * total and the button states. Before opening and before an exchange, the draft cart in the local
 * database is checked so a return cannot be mixed with an existing return or with the same
 * products. A Bluetooth barcode reader service is bound in onStart when enabled and unbound in
 * onStop, and its state is tracked in mpopScannerRunningLiveData.
 */
package id.dalvavik.android.main.home.returpenjualan

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.penjualan.retur.DataPenjualanResponse
import id.dalvavik.android.main.home.penjualan.retur.ReturFragment
import id.dalvavik.android.main.home.returpenjualan.penggantiretur.PenggantiReturActivity
import java.lang.ref.WeakReference
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReturPenjualanActivity : BaseLogedinActivity(), ProdukListAdapter.Callback {

    companion object {
        const val EXTRA_DATA_PENJUALAN = "data_penjualan"
    }

    val viewModel: ReturPenjualanVM by viewModels()
    /**
     * Holds product rows followed by optional discount and tax summary rows; the adapter is built
     * on this same list, so every change must be followed by a notify call.
     */
    val listProdukDll = mutableListOf<Any>()
    val produkListAdapter = ProdukListAdapter(listProdukDll, this)
    /**
     * Set to false while the code itself sets the select-all checkbox, so that setting it does not
     * call selectAll and overwrite the user's selections.
     */
    var listenCheckboxChange = true

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs once typing pauses and pushes the current search text into the view model's filter.
     */
    private val queryRunnable = Runnable {
        val query = findViewById<EditText>(R.id.editText).text.toString()
        viewModel.filter = query
    }

    /**
     * Keeps mpopScannerRunningLiveData at state 1 while bound and 0 after a disconnect;
     * runMpopScanner and stopMpopScanner read that state to avoid binding twice or unbinding when
     * not bound.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log("onServiceDisconnected")
            viewModel.mpopScannerRunningLiveData.value = UiState(0)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log("onServiceConnected  name:" + name?.shortClassName)
            viewModel.mpopScannerRunningLiveData.value = UiState(1)
            service?.let {
                (it as BluetoothBarcodeReaderServce.LocalBinder).getService(MpopReaderHandler(WeakReference(this@ReturPenjualanActivity)))
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a message that arrives after the
     * activity is gone is logged and otherwise dropped.
     */
    class MpopReaderHandler(private val wr: WeakReference<ReturPenjualanActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log("onHandleMessage what: " + msg.what + ", obj:" + msg.obj)
            val activity = wr.get()
            // Only messages with what == 1 are acted on; the message object is shown as a toast
            // and stored in the state's obj while keeping state 1.
            if (activity != null && msg.what == 1) {
                toast(activity, msg.obj.toString())

                activity.viewModel.mpopScannerRunningLiveData.value = UiState(1).apply {
                    obj = msg.obj
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a phone without sale data the screen redirects to the portrait sale activity and
        // returns before setContentView, so none of the setup below runs.
        if (!isTablet && !intent.hasExtra(EXTRA_DATA_PENJUALAN)) {
            val i = Intent(this, PenjualanPortraitActivity::class.java)
            i.putExtra("extra_tipe", 7)
            i.addFlags((Intent.FLAG_ACTIVITY_NO_ANIMATION))
            startActivity(i)
            finish()
            return
        }

        setContentView(R.layout.activity_retur_penjualan)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }
        // Starts disabled; the produkListLiveData observer enables it once at least one product is
        // checked.
        findViewById<CardView>(R.id.buttonRetur).isEnabled = false

        findViewById<RecyclerView>(R.id.recyclerViewProduk).adapter = produkListAdapter
        findViewById<AppCompatCheckBox>(R.id.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            if (listenCheckboxChange) {
                viewModel.selectAll(isChecked)
            }
        }

        if (!isTablet) {
            val dataPenjualan = intent.getStringExtra(EXTRA_DATA_PENJUALAN) ?: ""
            // Only text that starts with "{" is parsed; setting the value triggers the observer in
            // observeViewModel, which loads the sale detail.
            if (dataPenjualan.startsWith("{", true)) {
                viewModel.detilLaporanLiveData.value = Gson().fromJson(dataPenjualan, DataPenjualanResponse.DataPenjualan.Detillaporan::class.java)
            }
        }

        findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayoutDaftarProduk)?.setOnRefreshListener {
            viewModel.loadDetilPenjualan()
        }

        findViewById<CardView>(R.id.buttonTukarBarang)?.let {
            it.setOnClickListener {
                // Runs the database queries off the main thread; dialogs are posted back with
                // runOnUiThread.
                lifecycleScope.launch(Dispatchers.Default) {
                    //cek kalau keranjang sudah berisi item retur atau barang yang sama dengan barang diretur, batal tukar barang
                    var isKeranjangRetur = false
                    val keranjang = AppDatabase.getInstance().rekapDao().getDraftRekapUiByKlienAndOutletId(auth?.idklien.toString(), Util.selectedOutletId.toString())
                    // The flag stays set once any cart line has a negative jumlah, which marks an
                    // existing return in the draft cart.
                    keranjang?.carts?.forEach {
                        if (it.jumlah < 0) {
                            isKeranjangRetur = true
                            return@forEach
                        }
                    }

                    if (isKeranjangRetur) {
                        runOnUiThread {
                            AlertDialog.Builder(this@ReturPenjualanActivity).setTitle(R.string.dilarang).setMessage(R.string.sudah_terdapat_item_retur).show()
                        }
                        return@launch
                    }

                    // For each cart line, compares its idProdukVarian with every product of this
                    // sale; the first match shows a dialog and ends the whole coroutine.
                    keranjang?.carts?.forEach { cart ->
                        viewModel.detilPenjualan?.detilproduk?.forEach {
                            if (cart.idProdukVarian == it.idproduk_var) {
                                isKeranjangRetur = true
                                return@forEach
                            }
                        }

                        if (isKeranjangRetur) {
                            runOnUiThread {
                                AlertDialog.Builder(this@ReturPenjualanActivity).setTitle(R.string.dilarang).setMessage(R.string.dalam_keranjang_terdapat_barang_yang_dengan_barang_diretur).show()
                            }
                            return@launch
                        }
                    }
                    // RESULT_OK is set before finishing, so a caller that started this screen for
                    // a result sees the exchange as done.
                    setResult(RESULT_OK)
                    viewModel.doTukarBarang()

                    this@ReturPenjualanActivity.run {
                        // Tablets go to the landscape sale activity and phones to the portrait
                        // one; CLEAR_TOP brings an existing instance forward instead of stacking a
                        // new one.
                        val i = Intent(applicationContext, when (isTablet) {
                            true -> PenjualanLandActivity::class.java
                            else -> PenjualanPortraitActivity::class.java
                        })
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        i.putExtra("extra_tipe", 4)
                        startActivity(i)
                        finish()
                    }
                }

                // Hidden as soon as the coroutine is launched, whatever the cart checks decide.
                findViewById<View>(R.id.buttonTukarBarang)?.run {
                    visibility = View.INVISIBLE
                }
            }
        }

        // Passes the string forms of the loaded detail and report; request code 1 is matched in
        // onActivityResult.
        findViewById<CardView>(R.id.buttonRetur)?.setOnClickListener {
            val i = Intent(this, PenggantiReturActivity::class.java)
            i.putExtra("detil_penjualan", viewModel.detilPenjualan?.toString())
            i.putExtra("detil_laporan", viewModel.detilLaporanLiveData.value?.toString())
            startActivityForResult(i, 1)
        }

        findViewById<EditText>(R.id.editText)?.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                // Debounces the search: typing "abc" quickly reposts the runnable on each key, so
                // the filter is applied once, 300 ms after the last change.
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 300)
                this@ReturPenjualanActivity.run {
                    findViewById<AppCompatImageView>(R.id.imageClose).visibility = if (findViewById<EditText>(R.id.editText).text.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

        findViewById<AppCompatImageView>(R.id.imageClose)?.setOnClickListener {
            findViewById<EditText>(R.id.editText).setText("")
        }

        // Only a tablet layout that contains the frame hosts ReturFragment beside the product
        // list.
        if (isTablet && findViewById<View>(R.id.frame) != null) {
            supportFragmentManager.beginTransaction().replace(R.id.frame, ReturFragment()).commit()
        }

        observeViewModel()

        // On opening, a draft cart that already has a negative quantity blocks this screen with a
        // dialog that cannot be cancelled and whose OK button closes the activity.
        lifecycleScope.launch(Dispatchers.Default) {
            //cek kalau keranjang sudah berisi item retur, tutup halaman retur
            var isKeranjangRetur = false
            val keranjang = AppDatabase.getInstance().rekapDao().getDraftRekapUiByKlienAndOutletId(auth?.idklien.toString(), Util.selectedOutletId.toString())
            keranjang?.carts?.forEach {
                if (it.jumlah < 0) {
                    isKeranjangRetur = true
                    return@forEach
                }
            }
            if (isKeranjangRetur) {
                runOnUiThread {
                    AlertDialog.Builder(this@ReturPenjualanActivity).setCancelable(false).setTitle(R.string.tidak_diijinkan).setMessage(R.string.sudah_terdapat_item_retur_silakan_bereskan).setPositiveButton(android.R.string.ok) { dialog, which ->
                        finish()
                    }.show()
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.detilLaporanLiveData.observe(this) {
            viewModel.loadDetilPenjualan()
        }

        // Each state change updates the refresh spinner and empties the visible rows, so stale
        // products are not shown while a new load is in progress.
        viewModel.loadDetilPenjualanState.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayoutDaftarProduk)?.isRefreshing = it?.state == UiState.STATE_LOADING
            if (listProdukDll.isNotEmpty()) {
                listProdukDll.clear()
                produkListAdapter.notifyDataSetChanged()
            }
        }

        viewModel.produkListLiveData.observe(this) {
            // lifecycleScope runs on the main thread, so the views and the shared list are touched
            // there.
            lifecycleScope.launch {
                listProdukDll.clear()
                var allChecked = false
                var totalRetur = 0.0
                var isAnyChecked = false
                it?.run {
                    // An empty list counts as all checked, since 0 checked items equals a size of
                    // 0.
                    allChecked = filter { it.checked }.size == size
                    listProdukDll.addAll(it)
                    forEach { produk ->
                        if (produk.checked) {
                            isAnyChecked = true
                        }
                    }

                    if (listProdukDll.isNotEmpty()) {
                        viewModel.detilPenjualan?.let { data ->
                            if (data.diskontambahan1 > 0) {
                                var value = NumberFormat.getNumberInstance().format(data.diskontambahan1) + "%"
                                if (data.diskontambahan2 > 0) {
                                    value += (" + " + NumberFormat.getNumberInstance().format(data.diskontambahan2) + "%")
                                }

                                var totalPotongan = data.getDiskonTambahanRp().toDouble()
                                listProdukDll.add(
                                    PajakDanDiskonTambahan(
                                        "Diskon tambahan", value, totalPotongan.toRupiahString(), PajakDanDiskonTambahan.TIPE_DISKON
                                    )
                                )
                            }

                            // The tax row needs both a positive percentage and a non-zero tax
                            // amount.
                            if (data.persentasepajak > 0 && data.totaltax != 0.0) {
                                val value = NumberFormat.getNumberInstance().format(data.persentasepajak) + "%"
                                var jumlah = data.getPajakRp().toDouble().toRupiah()
                                listProdukDll.add(
                                    PajakDanDiskonTambahan(
                                        "Pajak", value, jumlah.toRupiahString(), PajakDanDiskonTambahan.TIPE_PAJAK
                                    )
                                )
                            }
                            // The total stays 0 when there are no rows or no loaded detail.
                            totalRetur = data.getGrandTotal().toDouble()
                        }
                    }
                }

                // Turns off the listener while the checkbox is set in code and turns it back on
                // 300 ms later.
                listenCheckboxChange = false
                findViewById<AppCompatCheckBox>(R.id.checkbox)?.isChecked = allChecked
                findViewById<AppCompatCheckBox>(R.id.checkbox)?.postDelayed({
                    listenCheckboxChange = true
                }, 300)

                // The total is shown negative because it is a return, so 50000 becomes -50000;
                // zero is skipped so the text is not built from -0.0.
                if (totalRetur != 0.0) {
                    totalRetur *= -1
                }
                findViewById<TextView>(R.id.textViewTotal)?.text = totalRetur.toRupiahString()

                produkListAdapter.notifyDataSetChanged()
                // Return and exchange are both enabled only when at least one product is checked,
                // and are dimmed to 30% alpha otherwise.
                findViewById<CardView>(R.id.buttonRetur)?.isEnabled = isAnyChecked
                findViewById<CardView>(R.id.buttonRetur)?.alpha = if (isAnyChecked) 1.0f else .3f
                findViewById<CardView>(R.id.buttonTukarBarang)?.isEnabled = isAnyChecked
                findViewById<CardView>(R.id.buttonTukarBarang)?.alpha = if (isAnyChecked) 1.0f else .3f
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // The position must point to a product row; the discount and tax rows are appended after
        // all products.
        val item = listProdukDll[position] as DetilPenjualanResponse.Produk
        when (view.id) {
            R.id.viewMin -> viewModel.decrease(position)
            R.id.viewPlus -> {
                // The plus button stops at the remaining quantity: with sisa 3 and jumlahRetur 3
                // the toast is shown and nothing increases.
                if (item.jumlahRetur >= item.sisa) {
                    Toast.makeText(this, "Hanya tersedia ${item.sisa} untuk diretur", Toast.LENGTH_SHORT).show()
                } else {
                    viewModel.increase(position)
                }
            }
            R.id.radioButton -> viewModel.invertProdukSelection(position)

            else -> JumlahReturDialog.getInstance(item.toString()).show(supportFragmentManager, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen once the replacement screen started from buttonRetur reports
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish()
        }
    }

    fun runMpopScanner() {
        if (Util.savedStarMpopBluetoothDevice == null) {
            toast(this, getString(R.string.tidak_device_yang_dipilih))
        } else {
            // r is false when no state has been set or the state is anything but 1, and only then
            // is the service bound.
            val r = viewModel.mpopScannerRunningLiveData.value?.state == 1
            if (r == false) {
                bindService(Intent(this, BluetoothBarcodeReaderServce::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    fun stopMpopScanner() {
        // Unbinds only when the tracked state says bound, then resets it to 0 because
        // onServiceDisconnected is not called for an unbind made by the client.
        if (viewModel.mpopScannerRunningLiveData.value?.state == 1) {
            unbindService(serviceConnection)
            viewModel.mpopScannerRunningLiveData.value = UiState(0)
        }
        // Notification id 2 is cancelled on every stop, whether or not a service was bound.
        NotificationManagerCompat.from(this).cancel(2)
    }

    override fun onStart() {
        super.onStart()
        // The reader starts automatically only when auto start is on and barcodeReaderTipe is 3.
        if (Util.isAutoStartBarcodeReader && Util.barcodeReaderTipe == 3) {
            runMpopScanner()
        }
    }

    override fun onStop() {
        // Unbinding here pairs with the bind in onStart, so the service is released whenever the
        // screen leaves the foreground.
        stopMpopScanner()
        super.onStop()
    }
}
