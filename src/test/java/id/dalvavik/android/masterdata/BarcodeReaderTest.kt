/*
 * Tests the Bluetooth barcode reader service and the device picker against Robolectric's Bluetooth
 * shadows. The first test starts the service with no saved reader, then bonds a shadow device and
 * saves its address through Util. It then binds a second service with a main-looper Handler as
 * client and feeds bytes into the shadow socket; the code must arrive as one message with what 1.
 * The second test opens the picker with Bluetooth off, answers its enable request, taps the bonded
 * device and reads it back from the result. notice() reads the service's notification text, which
 * reports its state.
 */
package id.dalvavik.android.masterdata

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import android.os.Looper
import id.dalvavik.android.Program
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.pilihbluetoothdevice.PilihBluetoothDeviceActivity
import id.dalvavik.android.main.home.printer.StarMpopBluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID

/** The barcode reader service the sales screens bind when a Bluetooth reader is saved in the cashier settings. */
@RunWith(RobolectricTestRunner::class)
class BarcodeReaderTest {

    /**
     * Text of the notification posted under the service's NOTIF_ID, or null if none is posted.
     */
    private fun notice(): String? = shadowOf(Program.app.getSystemService(NotificationManager::class.java))
        .getNotification(BluetoothBarcodeReaderServce.NOTIF_ID)?.extras?.getString(Notification.EXTRA_TEXT)

    @Test
    fun handsTheScannedCodesOfThePairedReaderOn() {
        Program.loginAsDemo(1)
        shadowOf(Program.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // A first service, created with nothing saved, must report that no device is chosen.
        Robolectric.buildService(BluetoothBarcodeReaderServce::class.java).create()
        assertEquals("Tidak ada perankat yang dipilih", notice())

        // a reader paired with the device and chosen in the settings
        val reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(reader).setName("BS80 Scanner")
        // The reader is bonded and the adapter switched on before the second service is created.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setBondedDevices(setOf(reader)) }
        // The saved name and address match the shadow device, so the service can find the bonded
        // reader by them.
        Util.saveStarMpopBluetoothDevice(StarMpopBluetoothDevice().apply { name = "BS80 Scanner"; address = "00:11:22:33:44:55" })

        val received = mutableListOf<Pair<Int, Any?>>()
        // Records what and obj of each message the service sends; returning true marks the message
        // as handled.
        val client = Handler(Looper.getMainLooper()) { received += it.what to it.obj; true }
        // A second service, created after the reader is saved, is the one bound and read from.
        val service = Robolectric.buildService(BluetoothBarcodeReaderServce::class.java, Intent()).create().get()
        (service.onBind(Intent()) as BluetoothBarcodeReaderServce.LocalBinder).getService(client)
        // "Listening..." shows once the service is reading from the reader.
        Program.waitUntil { notice() == "Listening..." }
        // what the reader sends over its serial link
        val link = reader.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        // The code is sent ending in CR LF, and the message must carry it without that line
        // ending.
        shadowOf(link).inputStreamFeeder.apply { write("899000102101\r\n".toByteArray()); flush() }
        Program.waitUntil { received.isNotEmpty() }
        // Exactly one message, what 1, with the code as a String.
        assertEquals(listOf(1 to "899000102101"), received)
    }

    @Test
    fun picksThePairedReaderOnceBluetoothIsOn() {
        Program.loginAsDemo(1)
        shadowOf(Program.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(reader).setName("BS80 Scanner")
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(false); setBondedDevices(setOf(reader)) }
        // as the cashier settings open it
        val a = Program.start(PilihBluetoothDeviceActivity::class.java)
        // With Bluetooth off, the picker first asks to enable it and lists no devices.
        val ask = shadowOf(a).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)
        assertEquals(null, a.window.decorView.row("BS80 Scanner"))
        adapter.setEnabled(true)
        // Answering that request with RESULT_OK, after the adapter is on, makes the picker list
        // the bonded reader.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null)
        // Tapping the reader's row must finish the picker with RESULT_OK and the device, with its
        // address, in extra_device.
        a.window.decorView.waitRow("BS80 Scanner").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("00:11:22:33:44:55", shadowOf(a).resultIntent.getParcelableExtra<BluetoothDevice>("extra_device")!!.address)
    }
}
