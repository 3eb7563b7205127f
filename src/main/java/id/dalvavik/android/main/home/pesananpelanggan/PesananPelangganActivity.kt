/*
 * Shows a customer-order screen that opens only when add-on "1" is active, and can feed barcodes
 * from a Bluetooth reader service into the order list. onCreate reads the intent extras into the
 * view model, then checks the add-on in a coroutine. Only a successful check starts observing the
 * view model; other outcomes open the purchase screen or show an error, then close. On phones the
 * list fragment (fragment_daftar) and summary fragment (fragment_rekap) take turns being visible,
 * while on tablets neither is hidden. onStart may bind the reader service, whose binder gets a
 * handler that forwards scanned text to the list fragment.
 */
package id.dalvavik.android.main.home.pesananpelanggan

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.pesananpelanggan.daftarpesanan.DaftarPesananFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class PesananPelangganActivity : BaseLogedinActivity() {
    companion object {
        const val ACTION_TAMBAH_DP = "action_tambah_dp"
        const val SAVED_PESANAN_DETAIL = "saved_pesanan_detail"
        const val ACTION_COPY_TRX = "action_copy_trx"
    }

    private val viewModel: PesananPelangganVM by viewModels()
    /**
     * Set true in onServiceConnected, and onStop unbinds only when it is true.
     */
    private var serviceConnectionRegistered = false
    private  val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            log(this, "onServiceDisconnected")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this, "onServiceConnected  name:${name?.shortClassName}")
            serviceConnectionRegistered = true
            // The binder is cast to the service's LocalBinder and given a handler that holds this
            // activity only through a weak reference, so pending scan messages do not keep a
            // closed activity reachable.
            service?.let {
                (it as BluetoothBarcodeReaderServce.LocalBinder).getService(
                    StarMpopReaderHandler(
                        WeakReference(
                            this@PesananPelangganActivity
                        )
                    )
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the presence of the extra matters; its value is not read.
        viewModel.isTambahDP = intent.hasExtra(ACTION_TAMBAH_DP)
        setContentView(R.layout.activity_pesanan_palanggan)
        val editSearchTrx = findViewById<AppCompatImageView>(R.id.imageViewBack)
        editSearchTrx.setOnClickListener { goBack() }

        // Copy mode is also decided by presence alone, and it only changes the title here.
        viewModel.isCopyTransaksi =intent.hasExtra(PesananPelangganActivity.ACTION_COPY_TRX)
        if (viewModel.isCopyTransaksi) {
            val titleTextView = findViewById<TextView>(R.id.textTitle)
            titleTextView.text = getString(R.string.pilih_transaksi)
        }
        val inAppPurchaseRepository= InAppPurchaseRepository(this)
        // Check the status of add-on "1" before showing the orders
        lifecycleScope.launch {
            // If findAddOn returns null, no listener is set, so observeViewModel never runs and no
            // outcome closes the screen.
            val dataAddOn = inAppPurchaseRepository.findAddOn("1")
            dataAddOn?.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener{
                override fun onOK(dataAddOn: DataAddOn) {
                    // On phones the summary starts hidden, leaving the list as the only visible
                    // pane.
                    if(!isTablet()){
                        supportFragmentManager.findFragmentById(R.id.fragment_rekap)
                            ?.let {
                                supportFragmentManager.beginTransaction()
                                    .hide(it)
                                    .commit()
                            }
                    }
                    // Observation starts only after the add-on check passes, so order updates
                    // cannot switch panes before then.
                    observeViewModel()
                }

                // Both a never-subscribed and an expired add-on send the user to the purchase
                // screen for id "1" and close this one.
                override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                    startActivity(
                        Intent(this@PesananPelangganActivity, InAppPurchaseActivity::class.java)
                            .putExtra("idAddonExtra","1")
                    )
                    finish()
                }

                override fun onExpired(dataAddOn: DataAddOn) {
                    startActivity(
                        Intent(this@PesananPelangganActivity, InAppPurchaseActivity::class.java)
                            .putExtra("idAddonExtra","1")
                    )
                    finish()
                }

                override fun onFailed() {
                    toast("Terjadi kesalahan")
                    finish()
                }
            })
        }

    }

    fun observeViewModel() {
        // On phones, each non-null order value hides the list and shows the summary in one
        // transaction. The value is only tested for null, and tablets ignore it.
        viewModel.pesananSimpleLiveData.observe(this) {
            if (!isTablet()) {
                it?.let {
                        pesananSimple ->
                        val trx=supportFragmentManager.beginTransaction()
                        supportFragmentManager.findFragmentById(R.id.fragment_daftar)
                            ?.let {
                                trx.hide(it)
                            }
                        supportFragmentManager.findFragmentById(R.id.fragment_rekap)
                            ?.let {
                                trx.show(it)
                            }

                    trx.commit()
                    }
                }

        }
    }


    /**
     * On a phone, back from the summary returns to the list, and back from the list closes the
     * screen. If fragment_rekap is not found, nothing happens.
     */
    private fun goBack() {
        if(isTablet()){
            finish()
        }else{
            supportFragmentManager.findFragmentById(R.id.fragment_rekap)?.let {
                rekap->
                if(rekap.isVisible){
                    val trx=supportFragmentManager.beginTransaction()
                    trx.hide(rekap)
                    supportFragmentManager.findFragmentById(R.id.fragment_daftar)
                        ?.let {
                            daftar->
                        trx.show(daftar)
                    }
                    trx.commit()
                }else{
                    finish()
                }
            }
        }
    }

    /**
     * Back presses go through goBack so the phone pane swap runs before the activity closes.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun onStart() {
        super.onStart()

        // The settings are checked 1500 ms after start, and the scanner is bound only when
        // auto-start is on and the reader type is 3.
        Handler().postDelayed({
            if(Util.isAutoStartBarcodeReader() && Util.barcodeReaderTipe ==3){
                startMpopScanner()
            }

        }, 1500)

    }

    override fun onStop() {
        // Any exception thrown while unbinding is ignored, so stopping continues.
        if (serviceConnectionRegistered) {
            try {
                unbindService(serviceConnection)
            }
            catch (e: Exception) {
            }
        }
        super.onStop()

    }

    class StarMpopReaderHandler(wr: WeakReference<PesananPelangganActivity>) : Handler() {
        val wr = wr

        override fun handleMessage(msg: Message) {
            log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
            val activity = wr.get()
            if (activity != null) {
                // Message code 1 carries the scanned text. The text is shown as a toast, trimmed,
                // and passed to the list fragment, which is cast to DaftarPesananFragment. Other
                // codes are ignored.
                when (msg.what) {
                    1 -> {
                        Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show()

                        activity.supportFragmentManager.findFragmentById(R.id.fragment_daftar)?.let {
                            (it as DaftarPesananFragment).prosesBarcode(msg.obj.toString().trim())
                        }
                    }

                }
            }
            // The base handler runs whether or not the activity is still alive.
            super.handleMessage(msg)
        }

    }
    fun startMpopScanner(){
        if(Util.savedStarMpopBluetoothDevice== null){
            toast(getString(R.string.tidak_device_yang_dipilih))
        }

        val intent = Intent(this, BluetoothBarcodeReaderServce::class.java)

        // BIND_AUTO_CREATE creates the service if it is not running. The connection callback later
        // sets the flag used by onStop.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }
}
