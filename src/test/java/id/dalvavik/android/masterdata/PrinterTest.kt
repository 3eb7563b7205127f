/*
 * Robolectric tests of the printer list and its setting screen, driven through the real activities
 * with the helpers of Screen.kt and Program. Each test logs in as the demo owner at outlet 1 and
 * taps through a flow: adding, enabling and deleting a LAN printer, printing a test page, adding
 * Bluetooth and USB printers, or setting up a kitchen printer. Each then checks the rows on
 * screen, the bytes a local socket received, the intents and pending intents the app made, or what
 * Room stored. Stored changes show up only later, so checks poll with waitFor, and Room is read on
 * a short thread that is joined.
 */
package id.dalvavik.android.masterdata

import android.Manifest
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.setting.PrinterSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.ByteArrayOutputStream
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PrinterTest {

    /**
     * Adds a LAN printer the way a user does: the add icon, the LAN item of its popup, then the
     * address dialog. After saving, a second alert comes up, and its negative button is pressed so
     * that no dialog stays open over the list the caller reads next.
     */
    private fun addLanPrinter(a: PrinterActivity, ip: String) {
        a.findViewById<View>(R.id.ivTambah).performClick()
        clickPopupItem("Printer LAN")
        val dialog = latestAlert()
        dialog.findViewById<EditText>(R.id.editText)!!.setText(ip)
        dialog.findViewById<View>(R.id.buttonSave)!!.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun addsEnablesAndDeletesALanPrinter() {
        Program.loginAsDemo(1)
        val a = Program.start(PrinterActivity::class.java)
        addLanPrinter(a, "192.168.1.171")
        // The new row appears only once the save is stored, so it is polled for by the address it
        // shows.
        val row = a.window.decorView.waitRow("192.168.1.171")
        assertTrue(Program.texts(row).contains("LAN Printer"))
        row.findViewById<View>(R.id.checkbox).performClick()
        // The row is looked up again on every poll instead of reusing row, so a row rebound after
        // the change is still found.
        waitFor { (a.window.decorView.row("192.168.1.171")!!.findViewById<android.widget.CheckBox>(R.id.checkbox)).isChecked }
        a.window.decorView.row("192.168.1.171")!!.findViewById<View>(R.id.ivDelete).performClick()
        // Deletion counts as done once no row shows the address, which is when row returns null.
        waitFor { a.window.decorView.row("192.168.1.171") == null }
    }

    @Test
    fun printsATestPageOnALanPrinter() {
        Program.letWorkRun()
        Program.loginAsDemo(1)
        shadowOf(Program.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        // The app connects to this listener through the loopback printer added below. The reader
        // thread accepts one connection and copies everything sent until the app closes it, so the
        // thread ending marks a finished print job.
        val printer = Program.printerListener()
        val received = ByteArrayOutputStream()
        val reader = thread { printer.use { s -> s.accept().use { it.getInputStream().copyTo(received) } } }

        val list = Program.start(PrinterActivity::class.java)
        addLanPrinter(list, "127.0.0.1")
        list.window.decorView.waitRow("127.0.0.1").findViewById<View>(R.id.ivSetting).performClick()
        // The setting screen is started with the exact intent the list launched for a result, so
        // it opens on the printer just added.
        val a = Program.start(PrinterSettingActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        // picture mode: the screen's own views go to the printer as a raster image
        a.findViewById<RadioButton>(R.id.rbPrintModeGambar).performClick()
        a.findViewById<View>(R.id.layoutTestPrint).performClick()
        // The reader thread ends only when the socket's stream reaches its end, so this waits for
        // the whole job before the bytes are read.
        waitFor { !reader.isAlive }
        // Each byte becomes two lowercase hex digits joined by single spaces. For example, bytes
        // 0x1b and 0x40 give "1b 40", so the asserts can match byte runs as text, and a failure
        // message shows the whole stream.
        val bytes = received.toByteArray().joinToString(" ") { "%02x".format(it) }
        assertTrue(bytes, bytes.startsWith("1b 40"))
        assertTrue(bytes, bytes.contains("1d 76 30 00"))
        assertTrue(bytes, bytes.endsWith("1d 56 42 00"))
    }

    @Test
    fun addsAPairedBluetoothPrinter() {
        Program.loginAsDemo(1)
        shadowOf(Program.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // One bonded device is put on the enabled shadow adapter, so the Bluetooth add path finds
        // it among the paired devices without scanning.
        val device = ShadowBluetoothDevice.newInstance("66:55:44:33:22:11")
        shadowOf(device).setName("RPP02N")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setBondedDevices(setOf(device)) }

        val list = Program.start(PrinterActivity::class.java)
        list.findViewById<View>(R.id.ivTambah).performClick()
        clickPopupItem("Printer Bluetooth")
        // The positive button accepts the paired device the dialog offers. The new row is found by
        // the device name and must also show its hardware address.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Program.texts(list.window.decorView.waitRow("RPP02N")).contains("66:55:44:33:22:11"))
    }

    @Test
    fun refusingBluetoothAccessDoesNotAskToTurnBluetoothOn() {
        Program.loginAsDemo(1)
        // With the adapter off, the add path has to ask for the connect permission first. The test
        // denies it by calling the result callback directly with that request code.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val list = Program.start(PrinterActivity::class.java)
        list.findViewById<View>(R.id.ivTambah).performClick()
        clickPopupItem("Printer Bluetooth")
        val asked = shadowOf(list).lastRequestedPermission
        assertEquals(PrinterActivity.PERMISSION_BLUETOOTH_CONNECT_REQUEST_CODE, asked.requestCode)
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // generateSequence drains the started activities until nextStartedActivity gives null.
        // None of them may be a request to turn Bluetooth on.
        assertNull(generateSequence { shadowOf(list).nextStartedActivity }.firstOrNull { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE })
    }

    @Test
    fun addsTheUsbPrinterPluggedIn() {
        Program.loginAsDemo(1)
        val usb = Program.app.getSystemService(UsbManager::class.java)
        // A device made with the platform builder is registered as attached, so the USB add path
        // lists it. Its row is found by its device path.
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 7, 1, 2, "Printer", "POS-58", "1.0",
            arrayOf(), "", false, false, false, false, false).build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "" })
        shadowOf(usb).addOrUpdateUsbDevice(device, false)
        val a = Program.start(PrinterActivity::class.java)
        a.findViewById<View>(R.id.ivTambah).performClick()
        clickPopupItem("Printer USB")
        assertTrue(Program.texts(a.window.decorView.waitRow("/dev/bus/usb/001/002")).contains("USB Printer"))
        // the permission request's broadcast: Android 12+ refuses one without its mutability (the system
        // fills in the device and answer, so mutable), Android 14 a mutable one that names no package
        val asked = PendingIntent.getBroadcast(a, 0, Intent("${a.packageName}.action.USB_PERMISSION").setPackage(a.packageName),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertTrue(asked != null && shadowOf(asked).flags and PendingIntent.FLAG_MUTABLE != 0)
    }

    @Test
    fun aKitchenPrinterTakesTheChosenCategories() {
        Program.loginAsDemo(1)
        // Master data is synced first, so the category picker used below has rows to choose from.
        Program.syncNow()
        val list = Program.start(PrinterActivity::class.java)
        addLanPrinter(list, "192.168.1.50")
        // Ticking the checkbox enables the printer. The DAO poll after it waits for that to reach
        // Room before the settings are opened.
        list.window.decorView.waitRow("192.168.1.50").findViewById<View>(R.id.checkbox).performClick()
        var enabled: List<PrinterEntity> = emptyList()
        // the setting screen loads the printer as stored: only once it is stored enabled
        waitFor { thread { enabled = AppDatabase.getInstance().printerDao().getPrinterKasirListAktif() }.join(); enabled.isNotEmpty() }
        list.window.decorView.row("192.168.1.50")!!.findViewById<View>(R.id.ivSetting).performClick()
        val a = Program.start(PrinterSettingActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        a.findViewById<RadioButton>(R.id.rbTipePrinterKitchen).performClick()
        a.findViewById<RadioButton>(R.id.rbPrintKategoriProdukTertentu).performClick()
        a.findViewById<View>(R.id.btPilihKategori).performClick()
        // The category picker opens as a dialog, and clicking a row picks it. The setting screen
        // then lists the chosen category among its own rows, which is awaited.
        latestAlert().window!!.decorView.waitRow("Makanan").performClick()
        a.window.decorView.waitRow("Makanan")
        // Going back stores the settings, so the kitchen printer list is polled until Room returns
        // it.
        a.onBackPressed()
        var kitchen: List<PrinterEntity> = emptyList()
        waitFor { thread { kitchen = AppDatabase.getInstance().printerDao().getPrinterKitchenListAktif() }.join(); kitchen.isNotEmpty() }
        assertEquals("192.168.1.50", kitchen[0].ipAddress)
        // Choosing specific categories must store setelanProduk as 2 on that printer.
        assertEquals(2, kitchen[0].setelanProduk)
    }
}
