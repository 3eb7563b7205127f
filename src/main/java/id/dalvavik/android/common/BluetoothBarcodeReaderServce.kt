/*
 * Runs a bound Android service that connects to one saved, paired Bluetooth barcode reader and
 * passes scanned text to a client Handler. onCreate sets up the ongoing notification and the
 * internal handler, then calls connect. connect checks the adapter and the pairing, then picks one
 * of two transports: a StarIoExtManager session whose ConnectionCallback retries, or a raw RFCOMM
 * socket that connectCommon reads on a coroutine. Both paths post their status to the notification
 * and send messages to the Handler given to LocalBinder.getService. onDestroy sets the destroyed
 * flag before tearing down, so callbacks that arrive later do nothing.
 */
package id.dalvavik.android.common

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message

import androidx.core.app.NotificationCompat

import com.starmicronics.starioextension.ConnectionCallback
import com.starmicronics.starioextension.StarIoExtManager
import com.starmicronics.starioextension.StarIoExtManagerListener

import id.dalvavik.android.R

import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The client Handler gets these what codes, each with a String in obj: 1 for trimmed scan text, 2
 * for a reconnect notice, 3 for connected and 4 for disconnected.
 */
class BluetoothBarcodeReaderServce : Service() {

    private val binder = LocalBinder()
    /**
     * Holds the coroutine that reads the RFCOMM socket; connectCommon cancels the previous job
     * before it launches a new one.
     */
    private var btScannerconnectionJob: Job? = null
    /**
     * Holds the socket from the latest RFCOMM attempt. Closing it from onDestroy or connectCommon
     * makes a blocked read throw, which ends the read loop.
     */
    private var btSocket : BluetoothSocket? = null
    private var notificationManager : NotificationManager? = null
    private lateinit var notifBuilder : NotificationCompat.Builder
    companion object{
        const val NOTIF_ID = 2
    }
    private lateinit var mHandler :MyHandler
    /**
     * Counts Star reconnect attempts since the last success, which resets it to zero.
     */
    var connectionAttemp = 0
    /**
     * Only the Star callbacks set this, so the early return in connect covers only the Star path;
     * RFCOMM connections never set it.
     */
    private var connected = false
    private var destroyed = false

    private var mStarIoExtManager: StarIoExtManager? = null
    /**
     * The same callback goes to both connect and disconnect of the Star manager, and retries pass
     * this so each retry reports back here.
     */
    private val connectionCallback = object : ConnectionCallback(){
        init {
            connectionAttemp = 0
        }
        override fun onConnected(success: Boolean, status: Int) {
            log(this,"onConnected $success $status")
            if(destroyed) return
            connected = success
            if(!success){
                showNotifikasi("Try reconnecting...")
                log(this,"Reconnecting...")
                // Example: the first failure finds the counter at 0, retries, and posts
                // "reconnecting...1". Once the tenth retry has failed the counter is 10 and
                // retrying stops. No retry happens unless Util.barcodeReaderTipe equals 3.
                if(connectionAttemp < 10 && Util.barcodeReaderTipe==3) {
                    mStarIoExtManager?.connect(this)
                    connectionAttemp++
                    clientHandler?.obtainMessage(2, "mPop reconnecting...$connectionAttemp")?.sendToTarget()

                }
            }else{
                connectionAttemp = 0
                showNotifikasi("Connected")
                clientHandler?.obtainMessage(3, "mPop connected")?.sendToTarget()
            }
        }

        override fun onDisconnected() {
            log(this,"onDisconnected")
            if(destroyed) return
            showNotifikasi("Disconnected")
            connected = false
            clientHandler?.obtainMessage(4, "mPop Disconnected")?.sendToTarget()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A notification channel is required on API 26 and above; this one has low importance
            // and no sound, lights or vibration.
            val name = "Notifikasi bluetooth barcode reader"
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel("barcode_reader", name, importance)
            mChannel.description = "Notifikasi ketika bluetooth barcode reader sedang berjalan"
            mChannel.setSound(null, null)
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            notificationManager?.createNotificationChannel(mChannel)
        }
        // The channel id matches the channel created above. The builder is kept, so each later
        // status update only changes its text and posts it again.
        notifBuilder = NotificationCompat.Builder(this, "barcode_reader")
            .setSmallIcon(R.drawable.ic_scan_barcode)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setContentTitle("Bluetooth Barcode reader service")
            .setContentText("Idle")
        // With no argument this replaces "Idle" with "Disconnected".
        showNotifikasi()
        // mHandler must exist before connect, because the coroutine in connectCommon posts to it.
        // The no-argument Handler binds to the Looper of the thread that creates it, so messages
        // posted from the coroutine run on this thread.
        mHandler = MyHandler(WeakReference(this))
        connect()
        log(this, "oncreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log(this, "onStartCommand. flag:$flags startId:$startId")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        log(this, "Ondestroy")
        // Disconnect whether connected or still connecting, so no retry outlives the service.
        destroyed = true
        mStarIoExtManager?.disconnect(connectionCallback)
        // Closing the socket is what stops a blocked read, because cancelling the job does not
        // interrupt a blocking call.
        btSocket?.close()
        btScannerconnectionJob?.cancel()
        notificationManager?.cancel(NOTIF_ID)
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun showNotifikasi(message : String = "") {
        // An empty message is shown as "Disconnected", which is what the no-argument call gives.
        val msg = if(message.isEmpty()) "Disconnected" else message
        notifBuilder.setContentText(msg)
        notificationManager?.notify(NOTIF_ID, notifBuilder.build());
    }

    /**
     * Holds the service only through a WeakReference, so queued messages do not keep a destroyed
     * service reachable. If the service has been collected, messages are dropped. Code 0 cancels
     * the notification, code 2 shows obj as its text, and other codes are ignored.
     */
    private class MyHandler(val wr: WeakReference<BluetoothBarcodeReaderServce>) : Handler(){
        override fun handleMessage(msg: Message) {
            wr.get()?.apply {
                when(msg.what){
                    0 -> {
                        notificationManager?.cancel(NOTIF_ID)
                    }
                    2 -> {
                        showNotifikasi(msg.obj.toString())
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    private var clientHandler : Handler? = null

    inner class LocalBinder : Binder() {
        /**
         * Stores the caller's Handler as the target for all client messages; a later call replaces
         * it. Until this is called clientHandler is null and scan data is dropped.
         */
        fun getService(handler: Handler) : BluetoothBarcodeReaderServce {
            clientHandler = handler
            return this@BluetoothBarcodeReaderServce
        }
    }

    @SuppressLint("MissingPermission")
    fun connect() {
        // The checks run in this order, and each failure shows a notification and returns: already
        // connected, no saved device, no adapter, Bluetooth off, no bonded devices, saved address
        // not among the bonded devices.
        if(connected){
            log(this, "already connected. returning...")
            return
        }
        val d = Util.savedStarMpopBluetoothDevice
        if(d==null){
            showNotifikasi("Tidak ada perankat yang dipilih")
            return
        }
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if(bluetoothAdapter==null){
            showNotifikasi("Perangkat tidak mendukung")
            return // Bluetooth not supported on device or emulator.
        }
        if(!bluetoothAdapter.isEnabled){
            log(this,"Bluetooth tidak aktif")
            showNotifikasi("Bluetooth tidak aktif")
            return
        }
        if(bluetoothAdapter.bondedDevices.isEmpty()){
            log(this,"Tidak ada device yang disandingkan")
            showNotifikasi("Tidak ada perangkat yang disandingkan")
            return
        }
        // An ongoing discovery scan slows down connection attempts, so it is cancelled first.
        bluetoothAdapter.cancelDiscovery()
        // The match is by address only, so a device that has been renamed still matches.
        val dvc = bluetoothAdapter.bondedDevices.firstOrNull {
            it.address == d.address
        }
        if(dvc==null){
            showNotifikasi("Harap lakukan pairing ulang perangkat bluetooth")
            return
        }
        notifBuilder.setContentTitle("APS Scanner (${dvc.name} | ${dvc.address})")
        // The transport is chosen by a case-insensitive name check: a name "MyStar" picks the Star
        // manager, while a null name or "Scanner" goes to connectCommon.
        if(dvc.name?.contains("star", true) == true) {
            mStarIoExtManager = StarIoExtManager(StarIoExtManager.Type.OnlyBarcodeReader, "BT:${dvc.address}", "", 10000, applicationContext).apply {
                setCashDrawerOpenActiveHigh(true)
            }
            // Only barcode data reaches the client. The other events log, and some of them also
            // update the notification.
            mStarIoExtManager?.setListener(object : StarIoExtManagerListener(){
                override fun onBarcodeReaderImpossible() {
                    log(this, "onBarcodeReaderImpossible")
                    showNotifikasi("Barcode reader impossible")
                }

                override fun onBarcodeReaderConnect() {
                    log(this, "onBarcodeReaderConnect")
                    showNotifikasi("Barcode reader connect")
                }

                override fun onCashDrawerOpen() {
                    log(this, "onCashDrawerOpen")
                }

                override fun onPrinterCoverOpen() {
                    log(this, "onPrinterCoverOpen")
                }

                override fun onAccessoryDisconnect() {
                    log(this, "onAccessoryDisconnect")

                }

                override fun onPrinterPaperReady() {
                    log(this, "onPrinterPaperReady")

                }

                override fun onPrinterPaperNearEmpty() {
                    log(this, "onPrinterPaperNearEmpty")

                }

                override fun onBarcodeDataReceive(p0: ByteArray?) {
                    // Kotlin's String(ByteArray) decodes as UTF-8; a null payload sends nothing.
                    val data = p0?.run { String(this) }
                    data?.run { clientHandler?.obtainMessage(1,trim())?.sendToTarget() }
                    log(this, "onBarcodeDataReceive: $data")
                }

                override fun onPrinterCoverClose() {
                    log(this, "onPrinterCoverClose")

                }

                override fun onBarcodeReaderDisconnect() {
                    log(this, "onBarcodeReaderDisconnect")
                    showNotifikasi("Barcode reader discnonnect")
                }

                override fun onPrinterOnline() {
                    log(this, "onPrinterOnline")

                }

                override fun onPrinterOffline() {
                    log(this, "onPrinterOffline")
                    showNotifikasi("PrinterO ffline")
                }

                override fun onPrinterPaperEmpty() {
                    log(this, "onPrinterPaperEmpty")

                }

                override fun onPrinterImpossible() {
                    log(this, "onPrinterImpossible")
                    showNotifikasi("Printer Impossible")
                }

                override fun onAccessoryConnectSuccess() {
                    log(this, "onAccessoryConnectSuccess")
                }

                override fun onStatusUpdate(p0: String?) {
                    log(this, "onStatusUpdate: $p0")
                }

                override fun onAccessoryConnectFailure() {
                    log(this, "onAccessoryConnectFailure")
                }
            })
            // The result arrives in connectionCallback.onConnected, which may retry.
            mStarIoExtManager?.connect(connectionCallback)
        }else{
            connectCommon(dvc)
        }
    }

    /**
     * Runs the whole connect-and-read sequence in GlobalScope. Its only ties to the service
     * lifecycle are the socket close and job cancel in onDestroy.
     */
    fun connectCommon(device: BluetoothDevice) {
        log(this,"connectsBluetoothScanner")
        // Closing the old socket first ends any earlier read loop before a new one starts.
        btSocket?.close()
        btScannerconnectionJob?.cancel()
        btScannerconnectionJob = GlobalScope.launch {
            BluetoothAdapter.getDefaultAdapter()?.apply {
                mHandler.obtainMessage(2, "Connecting...").sendToTarget()
                // serial port profile UUID first, then the ones the device advertises
                val uuidList = mutableListOf<UUID>()
                uuidList.add(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
                // device.uuids can be null; then only the first UUID in the list is tried.
                device.uuids?.forEach {
                    uuidList.add(it.uuid)
                }
                log(this@launch, "UUIDs size:${uuidList.size}")
                var inputStream: InputStream? = null
                // UUIDs are tried in order and the loop stops at the first successful connect.
                // Each failure posts its exception message to the notification, and btSocket keeps
                // the last socket created.
                for (uuid in uuidList) {
                    try {
                        log(this@launch, "Starting bluetooth connection...(${device.name} ${device.address})")
                        btSocket = device.createRfcommSocketToServiceRecord(uuid)
                        btSocket?.connect()
                        inputStream = btSocket?.inputStream
                        mHandler.obtainMessage(2, "Connected").sendToTarget()
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mHandler.obtainMessage(2, e.message).sendToTarget()
                    }
                }
                if (inputStream != null) {
                    log(this@launch, "bluetooth connected successfully")
                    log(this@launch, "listening input data...")
                    mHandler.obtainMessage(2, "Listening...").sendToTarget()
                    // Each read forwards only its n bytes as one trimmed message, so a scan that
                    // arrives across two reads reaches the client as two messages.
                    val packetByte = ByteArray(1024)
                    try {
                        var n = 0
                        // The loop ends only through an exception, such as the one a closed socket
                        // raises.
                        while (true) {
                            n = inputStream.read(packetByte)
                            var recvText = String(packetByte, 0, n)
                            log(this@launch, "Data: $recvText")
                            clientHandler?.obtainMessage(1, recvText.trim())?.sendToTarget()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mHandler.obtainMessage(2, e.message).sendToTarget()
                    }
                } else {
                    log(this@launch, "inputStream is null")
                }
                log(this@launch, "listenning data ended")
                mHandler.obtainMessage(2, "connection clossed").sendToTarget()
            } ?: run {
                log(this@launch, "bluetooth adapter is null")
                mHandler.obtainMessage(2, "Tidak support bluetooth").sendToTarget()
            }
            // This is sent on every path out of the coroutine, so the notification is cancelled
            // once the connection ends or fails.
            mHandler.sendEmptyMessage(0)
        }
    }
}
