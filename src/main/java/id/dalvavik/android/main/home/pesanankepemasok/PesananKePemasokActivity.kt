/*
 * Hosts a list fragment (fragment_daftar) and a recap fragment (fragment_rekap). On phones only
 * one is shown at a time: a non-null order in the shared view model switches to the recap, and
 * back switches to the list. On tablets both stay as laid out, and back closes the activity. The
 * activity can also bind a Bluetooth barcode reader service, which posts scans to a handler that
 * passes the text on to the list fragment. Binding happens after a delay in onStart, and onStop
 * unbinds only if a connection was reported.
 */
package id.dalvavik.android.main.home.pesanankepemasok

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.ValidasiPenerimaanDialogFragment
import id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan.DaftarPesananFragment

import java.lang.ref.WeakReference

class PesananKePemasokActivity : BaseLogedinActivity(), ValidasiPenerimaanDialogFragment.Callback {

    /**
     * Set true in onServiceConnected and checked in onStop to decide whether unbindService should
     * be called.
     */
    private var serviceConnectionRegistered = false
    private val viewModel:PesananKePemasokActivityVM by viewModels()

    private val serviceConnection = object: ServiceConnection {
        override fun onServiceDisconnected(p0: ComponentName?) {
            log(this,"onServiceDisconnected")
        }

        // The handler given to the service holds this activity only through a WeakReference, so
        // the service's handler does not by itself keep a destroyed activity reachable.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            log(this,"onServiceConnected  name:${name?.shortClassName}")
            serviceConnectionRegistered = true
            if (service != null) {
                // Assumes the service returns its LocalBinder; any other binder type would throw
                // ClassCastException here.
                val binder = service as BluetoothBarcodeReaderServce.LocalBinder
                binder.getService(StarMpopReaderHandler(WeakReference(this@PesananKePemasokActivity)))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        var millis = 1500L
        // Runs 1.5 s after onStart on the main thread, and starts the scanner only when auto-start
        // is enabled and the saved reader type equals 3.
        Handler(Looper.getMainLooper()).postDelayed({
            if (Util.isAutoStartBarcodeReader() && Util.getBarcodeReaderTipe() == 3) {
                startMpopScanner()
            }
        }, millis)
    }

    override fun onStop() {
        if(serviceConnectionRegistered){
            // Exceptions from unbindService, such as IllegalArgumentException when the connection
            // is no longer bound, are caught and ignored.
            try {
                unbindService(serviceConnection)

            } catch (e: Exception) {
            }
        }
        super.onStop()
    }



    fun startMpopScanner(){
        // With no saved device, the toast is shown but binding still goes ahead; BIND_AUTO_CREATE
        // creates the service if it is not running.
        if (Util.getSavedStarMpopBluetoothDevice() == null) {
            toast(this, getString(R.string.tidak_device_yang_dipilih))
        }

        bindService(
            Intent(this, BluetoothBarcodeReaderServce::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pesanan_ke_pemasok)
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }
        // Copy mode depends only on whether the extra is present, not on its value.
        viewModel.isCopyTransaksi = intent.hasExtra(ACTION_COPY_TRANSAKSI)
        // On phones the activity starts with the list visible and the recap hidden.
        if (!isTablet()) {
            val ft = supportFragmentManager.beginTransaction()
            supportFragmentManager.findFragmentById(R.id.fragment_daftar)?.let {
                ft.show(it)
            }
            supportFragmentManager.findFragmentById(R.id.fragment_rekap)?.let {
                ft.hide(it)
            }
            ft.commit()
        }

        viewModel.pesananSimpleLiveData.observe(this) {
            // A null order leaves the current fragment visible; only a non-null order swaps from
            // the list to the recap.
            if (!isTablet() && it != null) {
                val ft = supportFragmentManager.beginTransaction()
                supportFragmentManager.findFragmentById(R.id.fragment_daftar)?.let {
                    ft.hide(it)
                }

                supportFragmentManager.findFragmentById(R.id.fragment_rekap)?.let {
                    ft.show(it)
                }
                ft.commit()
            }
        }
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        if (isTablet()) {
            this.finish()
        } else {
            // If fragment_rekap is not found, back does nothing on phones.
            supportFragmentManager.findFragmentById(R.id.fragment_rekap)?.let {
                if (it.isVisible) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.hide(it)
                    supportFragmentManager.findFragmentById(R.id.fragment_daftar)?.let {
                        ft.show(it)
                    }
                    ft.commit()


                } else {
                    this.finish()
                }
            }
        }
    }


    override fun onPenerimaanSuksesDiterima(penerimaanRekap: PenerimaanRekap) {

    }

    companion object {
        const val ACTION_COPY_TRANSAKSI = "action_copy_transaksi"
    }


    /**
     * A message with what == 1 carries the scanned text: it is shown as a toast and, trimmed,
     * passed to the list fragment. Messages that arrive after the activity is gone are only
     * logged.
     */
    class StarMpopReaderHandler(val wr: WeakReference<PesananKePemasokActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            log(
                this, """
                               onHandleMessage what: ${msg.what}, obj:${msg.obj}
                            """.trimIndent()
            )
            wr.get()?.let {
                if (msg.what == 1) {
                    Toast.makeText(it, "${msg.obj}", Toast.LENGTH_SHORT).show()
                    val fragment =
                        it.supportFragmentManager.findFragmentById(R.id.fragment_daftar)
                    if (fragment != null) {
                        (fragment as DaftarPesananFragment).prosesBarcode("${msg.obj}".trim());
                    }
                }
            }
            super.handleMessage(msg)
        }
    }
}
