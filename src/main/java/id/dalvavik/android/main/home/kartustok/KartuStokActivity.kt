/*
 * Hosts a stock-card fragment with a search box and three barcode-scanner modes: camera, external
 * input device and a bound Bluetooth service. Text typed into either the search field or the
 * scanner field waits 300 ms on a shared handler before it is passed to the fragment as a search.
 * The view model's scanner LiveData works as the on/off flag. The observer redraws the icon and
 * panels from it, toggleScanner reads it to choose start or stop, and the service connection sets
 * it. Bluetooth scans arrive as messages on StarMpopReaderHandler, and the service is unbound in
 * onStop and bound again in onStart.
 */
package id.dalvavik.android.main.home.kartustok

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.produk.ProdukActivityViewModel
import id.dalvavik.android.main.home.produk.kartustok.DialogFilterKartuStok
import id.dalvavik.android.main.home.produk.kartustok.KartuStokFragment
import java.lang.ref.WeakReference

class KartuStokActivity : BaseLogedinActivity() {
    var etSearch: EditText? = null
    lateinit var fragment: KartuStokFragment
    /**
     * Set true as soon as bindService is called, before any connection arrives, so stopMpopScanner
     * can unbind a bind that is still pending; it is the only guard against calling unbindService
     * twice.
     */
    private var serviceConnectionRegistered = false
    /**
     * Snapshot taken in onStop of whether the Bluetooth service was bound; onStart clears it as
     * soon as it acts on it.
     */
    private var resumeMpopScanner = false
    private val viewModel: ProdukActivityViewModel by viewModels()
    /**
     * Shared by both 300 ms search delays and the auto-start post in onStart, so removeCallbacks
     * on it cancels only this activity's pending runs.
     */
    private val handler by lazy { Handler() }

    /**
     * The service gets a handler that holds the activity only through a WeakReference, so a
     * message arriving after the activity is gone is logged and dropped.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
            viewModel.scannerBarcodeIsOnLiveData.value = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:" + name?.shortClassName)
            viewModel.scannerBarcodeIsOnLiveData.value = true
            serviceConnectionRegistered = true
            if (service != null) {
                (service as BluetoothBarcodeReaderServce.LocalBinder).getService(StarMpopReaderHandler(WeakReference(this@KartuStokActivity)))
            }
        }
    }

    private val icQrOff by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_off)
    }

    private val icQrOn by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_qr_code_aktif)
    }

    /**
     * Reads the field when it runs, not when it is posted, so the query is whatever the text is
     * 300 ms after the last change; an empty field searches for "".
     */
    private val searchRunnable by lazy {
        Runnable {
            val s = findViewById<EditText>(R.id.editTextSearch)?.let { it.text.toString().trim() } ?: ""
            fragment.search(s)
        }
    }

    /**
     * Does nothing if the scanner field was emptied during the 300 ms wait.
     */
    private val scannerRunnable by lazy {
        Runnable {
            if (findViewById<EditText>(R.id.editTextScanner)?.text.toString().isNotEmpty()) {
                val s = findViewById<EditText>(R.id.editTextScanner)?.let { it.text.toString().trim() } ?: ""
                fragment.search(s)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kartu_stok)
        val mFragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // Throws if the layout's fragment container does not hold a KartuStokFragment, since the
        // cast is unchecked for null.
        fragment = mFragment as KartuStokFragment
        etSearch = findViewById(R.id.editTextSearch)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        // The card is closed with the 200 ms fade only when it is VISIBLE; setVisible does nothing
        // for any other state.
        setVisible(findViewById(R.id.contentSearch), false)

        findViewById<EditText>(R.id.editTextSearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = findViewById<EditText>(R.id.editTextSearch)?.let { it.text.toString().trim() } ?: ""
                if (text.isEmpty()) {
                    // INVISIBLE rather than GONE keeps the close icon's layout space.
                    findViewById<ImageView>(R.id.imageClose)?.visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.imageClose)?.visibility = View.VISIBLE
                }

                // Removing the pending run before posting again means that typing "abc" quickly
                // gives one search for "abc", 300 ms after the last key.
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300)
            }

        })

        // The search key uses the same delayed run instead of searching at once, so it merges with
        // a search still pending from typing.
        findViewById<EditText>(R.id.editTextSearch)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300)

                Util.hideKeyboard(this)
                true
            } else {
                false
            }
        }

        findViewById<EditText>(R.id.editTextScanner)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field posts nothing; a run already pending still fires, and its own
                // empty check skips the search.
                if (!s.isNullOrEmpty()) {
                    handler.removeCallbacks(scannerRunnable)
                    handler.postDelayed(scannerRunnable, 300)
                }
            }

        })

        findViewById<ImageView>(R.id.imageViewSearch)?.setOnClickListener {
            val isContentSearchVisible = findViewById<CardView>(R.id.contentSearch)?.visibility == View.VISIBLE
            if (!orFalse(isContentSearchVisible)) {
                setVisible(findViewById(R.id.contentSearch), true)
            } else {
                Util.hideKeyboard(this)
                setVisible(findViewById(R.id.contentSearch), false)
            }
        }

        findViewById<ImageView>(R.id.imageClose)?.setOnClickListener {
            findViewById<EditText>(R.id.editTextSearch).setText("")
            Util.hideKeyboard(this)
        }

        findViewById<AppCompatImageView>(R.id.imageViewExport).setOnClickListener {
            fragment.eksporKartuStok()
        }

        findViewById<AppCompatImageView>(R.id.imageScanBarcode).setOnClickListener {
            toggleScanner()
        }

        findViewById<ImageView>(R.id.imageViewBackScanner).setOnClickListener {
            toggleScanner()
        }
        findViewById<AppCompatImageView>(R.id.ivFilter).setOnClickListener {
            val dialog = DialogFilterKartuStok.newInstance()
            dialog.show(supportFragmentManager, "Filter")
        }

        // Calls only the fragment's stopScanner; this listener leaves the Bluetooth binding and
        // the flag as they are.
        findViewById<InterceptorFrameLayout>(R.id.frameInterceptor).setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                if (viewModel.scannerBarcodeIsOnLiveData.value == true) {
                    fragment.stopScanner()
                }
            }
        })

        // The search card is hidden in both branches, so turning the scanner off brings back the
        // search icon with the card closed.
        viewModel.scannerBarcodeIsOnLiveData.observe(this, Observer {
            findViewById<AppCompatImageView>(R.id.imageScanBarcode).setImageDrawable(if (it == true) icQrOn else icQrOff)

            if (it) {
                findViewById<CardView>(R.id.contentSearch).gone()
                findViewById<ImageView>(R.id.imageViewSearch).gone()
                findViewById<LinearLayout>(R.id.layoutScanner).show()
            } else {
                findViewById<CardView>(R.id.contentSearch).gone()
                findViewById<ImageView>(R.id.imageViewSearch).show()
                findViewById<LinearLayout>(R.id.layoutScanner).gone()
            }
        })
    }

    /**
     * Showing acts only on a GONE view and hiding only on a VISIBLE one, so an INVISIBLE view is
     * left untouched. Hiding fades first and sets GONE after the same 200 ms the fade takes.
     */
    private fun setVisible(v: View?, visibile: Boolean) {
        if (visibile) {
            if (v?.visibility == View.GONE) {
                v.visibility = View.VISIBLE
                v.animate().alpha(1.0f).setDuration(200).start()
            }
        } else {
            if (v?.visibility == View.VISIBLE) {
                v.animate().alpha(0.0f).setDuration(200).start()
                Handler().postDelayed({
                    v.visibility = View.GONE
                }, 200)
            }
        }
    }

    private fun toggleScanner() {
        Util.hideKeyboard(this)
        // A flag that was never set (null) counts as off, so the first press starts a scanner.
        if (viewModel.scannerBarcodeIsOnLiveData.value == true) {
            stopScanner()
        } else {
            runScanner()
        }
    }

    /**
     * Clears the flag itself, because unbinding does not trigger onServiceDisconnected; that
     * callback runs only when a bound service is lost.
     */
    private fun stopScanner() {
        log(this, "stopScanner")
        stopMpopScanner()
        if (fragment.isAdded) {
            fragment.stopScanner()
        }

        viewModel.scannerBarcodeIsOnLiveData.value = false
    }

    private fun runScanner() {
        log(this, "runScanner")
        // Only type 2 sets the flag here. Type 3 sets it when the connection arrives, type 1
        // leaves it to the fragment, and any other value does nothing.
        when (Util.getBarcodeReaderTipe()) {
            1 -> {
                //CAMERA
                fragment.runCameraScanner()
            }
            2 -> {
                //EXTERNAL INPUT DEVICE
                toast(this, "external input device scanner")
                viewModel.scannerBarcodeIsOnLiveData.value = true
                findViewById<EditText>(R.id.editTextSearch)?.requestFocus()
            }
            3 -> {
                //BLUETOOTH DEVICE
                startMpopScanner()
            }
        }
    }

    /**
     * Reached only from StarMpopReaderHandler, which as a nested class may call this private
     * method.
     */
    private fun resultForKartuStok(s: String) {
        fragment.scannerResult(s)

    }

    /**
     * Returns without binding and without setting the flag when there is no adapter, when
     * Bluetooth is off, or when no device is saved. When Bluetooth is off, it asks the user to
     * turn it on with request code 8.
     */
    fun startMpopScanner() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            val t = getString(R.string.perangkat_ini_tidak_mendukung_bluetooth)
            toast(this, t)
            return
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val enableBTIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBTIntent, 8)
            return
        }
        if (Util.getSavedStarMpopBluetoothDevice() == null) {
            val t = getString(R.string.tidak_device_yang_dipilih)
            toast(this, t)
            return
        }

        val serviceIntent = Intent(this, BluetoothBarcodeReaderServce::class.java)
        toast(this, "starting mPop scanner")
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceConnectionRegistered = true
    }

    fun stopMpopScanner() {
        if (serviceConnectionRegistered) {
            unbindService(serviceConnection)
            serviceConnectionRegistered = false
        }
    }

    /**
     * Only what == 1 carries a scan; any other message is just logged.
     */
    class StarMpopReaderHandler(val wr: WeakReference<KartuStokActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            val activity = wr.get()
            if (activity != null) {
                if (msg.what == 1) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show()
                    // setText fires the scanner field's TextWatcher, so the same code also reaches
                    // fragment.search 300 ms later, on top of scannerResult below.
                    activity.findViewById<EditText>(R.id.editTextScanner)?.setText(msg.obj.toString().trim())
                    activity.resultForKartuStok(msg.obj.toString().trim())
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun onStop() {
        // Taken before stopMpopScanner, which sets serviceConnectionRegistered to false; the flag
        // itself stays true while stopped, so the icon keeps showing on.
        resumeMpopScanner = serviceConnectionRegistered
        stopMpopScanner()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (resumeMpopScanner) {
            resumeMpopScanner = false
            startMpopScanner()
            // If a check in startMpopScanner failed, for example because Bluetooth was turned off
            // while stopped, nothing got bound, so the flag is cleared to match.
            if (!serviceConnectionRegistered) {
                viewModel.scannerBarcodeIsOnLiveData.value = false
            }
        } else if (Util.isAutoStartBarcodeReader()) {
            // Toggles after 1.5 s, which flips whatever state the scanner is in when it runs; a
            // scanner started again above is not toggled off.
            handler.postDelayed({
                toggleScanner()
            }, 1500)
        }
    }
}
