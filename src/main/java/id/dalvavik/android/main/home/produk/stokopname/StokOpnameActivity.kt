/*
 * A stock-opname screen that hosts one StokOpnameFragment and passes toolbar actions (search,
 * clear, save, export, scanner toggle) to it. Scanned barcodes come in by two routes. A camera
 * scan result is written into the search field. A Bluetooth mPop reader runs as a bound service
 * and posts messages to a weak-reference handler, which fills the search field and hands the code
 * to the fragment's prosesItem. The fragment calls back through StokOpnameListiner to update the
 * total count and to start or stop either scanner.
 */
package id.dalvavik.android.main.home.produk.stokopname

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast

import java.lang.ref.WeakReference

class StokOpnameActivity : BaseLogedinActivity(), StokOpnameListiner {
    /**
     * Every action casts this to StokOpnameFragment, so it must point at the fragment that is
     * actually attached.
     */
    var fragment: Fragment = StokOpnameFragment()
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stok_opname)
        findViewById<ImageView>(R.id.imageViewBack)?.setOnClickListener {
            onBackPressed()
        }

        // After recreation the manager already holds the tagged fragment, so it is reused instead
        // of adding a second copy to R.id.frame.
        val restoredFragment = supportFragmentManager.findFragmentByTag("opname")
        if (restoredFragment != null) {
            fragment = restoredFragment
        } else {
            supportFragmentManager.beginTransaction().add(R.id.frame, fragment, "opname").commit()
        }

        findViewById<TextInputEditText>(R.id.editTextSearch)?.setOnClickListener {
            pickProduk()
        }

        findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.setOnClickListener {
            toggleScanner()
        }

        findViewById<ImageView>(R.id.imageViewBackScanner)?.setOnClickListener {
            toggleScanner()
        }

        findViewById<ImageView>(R.id.imageClearListOpname)?.setOnClickListener {
            clearList()
        }

        findViewById<CardView>(R.id.simpan)?.setOnClickListener {
            simpanStok()
        }

        findViewById<CardView>(R.id.ekspor)?.setOnClickListener {
            eksporStok()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            result?.let {
                val barcode = it.contents
                debug(javaClass, "barCodeResult: $it")
                findViewById<TextInputEditText>(R.id.editTextSearch)?.setText(barcode)
            }
        }else if(requestCode == 8 && resultCode == Activity.RESULT_OK){
            startMpopScanner();
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onStart() {
        super.onStart()

        // With auto-start set, the scanner toggles 1.5 s after each start, and onStop has just
        // unbound the reader.
        if (Util.isAutoStartBarcodeReader()) {
            handler.postDelayed({
                toggleScanner()
            }, 1500)
        }
    }

    private fun pickProduk(){
        (fragment as StokOpnameFragment).openProdukPicker()
    }

    private fun clearList(){
        (fragment as StokOpnameFragment).clearList()
    }

    var barcodeMode: Boolean = false

    private fun toggleScanner(){
        // The fragment's visibility is read before it toggles, so the icon is selected when the
        // scanner was hidden and is now being shown.
        barcodeMode = (fragment as StokOpnameFragment).isScannerShow()
        findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.isSelected = !barcodeMode
        (fragment as StokOpnameFragment).toggleScanner()
    }

    private fun simpanStok(){
        (fragment as StokOpnameFragment).simpanStokOpname()
    }

    private fun eksporStok(){
        (fragment as StokOpnameFragment).eksporStokOpname()
    }


    /**
     * Checks run in order, and the first one that fails stops the start. The device must have an
     * adapter. The adapter must be on, or an enable request goes out with code 8. A reader must
     * have been saved. Only then is the service bound.
     */
    fun startMpopScanner() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            toast(this, getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
            return
        }

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 8)
            return
        }

        if (Util.getSavedStarMpopBluetoothDevice() == null) {
            toast(this, getString(R.string.tidak_device_yang_dipilih))
            return
        }

        val intent = Intent(this, BluetoothBarcodeReaderServce::class.java)

        toast(this, "starting mPop scanner")
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        // The flag is set at bind time, not only on connect, so an onStop before the connection
        // arrives still unbinds.
        serviceConnectionRegistered = true
    }

    private var serviceConnectionRegistered = false

    fun stopMpopScanner() {
        // Android throws if an unregistered connection is unbound, so the flag guards repeated or
        // early calls.
        if (serviceConnectionRegistered) {
            unbindService(serviceConnection)
            serviceConnectionRegistered = false
        }
    }

    override fun onAuthReady() {
        // The screen closes when the user lacks EDITPRODUK; a null auth leaves it open.
        if (auth != null && !auth!!.hasAuthority("EDITPRODUK")) finish()
    }

    override fun onStop() {
        stopMpopScanner()
        super.onStop()
    }

    override fun onTotalCountChanged(count: String) {
        val tv = findViewById<TextView>(R.id.totalCount)
        tv.text = count
    }

    override fun onRunPopScanner() {
        startMpopScanner()
    }

    /**
     * Shows the scanner input row and focuses its field after 300 ms, once the row is laid out.
     */
    override fun onRunBluetoothScanner() {
        findViewById<LinearLayout>(R.id.layoutScanner)?.let {
            show(it)
        }

        findViewById<EditText>(R.id.editTextScanner)?.postDelayed({
            findViewById<EditText>(R.id.editTextScanner)?.requestFocus()
        }, 300)

        barcodeMode = true
    }

    override fun onStopScanner() {
        stopMpopScanner()
        findViewById<LinearLayout>(R.id.layoutScanner)?.let {
            gone(it)
        }
    }

    /**
     * Once connected, the service is given a fresh handler bound to this activity, and scans come
     * back through it.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")
            serviceConnectionRegistered = true
            if (service != null) {
                (service as BluetoothBarcodeReaderServce.LocalBinder).getService(
                        StarMpopReaderHandler(WeakReference(this@StokOpnameActivity))
                )
            }
        }
    }

    /**
     * The weak reference lets a handler held by the service outlive this activity without keeping
     * it alive. A message with what 1 carries the scanned text in obj. That text is trimmed, shown
     * as a toast, put into the search field and processed; other messages are only logged.
     */
    class StarMpopReaderHandler(val wr: WeakReference<StokOpnameActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            val activity = wr.get()
            if (activity != null && msg.what == 1) {
                Toast.makeText(activity, "${msg.obj}", Toast.LENGTH_SHORT).show()
                activity.findViewById<TextInputEditText>(R.id.editTextSearch)?.setText("${msg.obj}".trim())

                activity.resultForStokOpname("${msg.obj}".trim())
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Passes the scanned code to the fragment, which does the actual item lookup and counting.
     */
    fun resultForStokOpname(result: String){
        (fragment as StokOpnameFragment).prosesItem(result)
    }
}
