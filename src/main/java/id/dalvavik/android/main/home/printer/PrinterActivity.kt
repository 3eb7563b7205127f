/*
 * Lets the user view saved printers and add new ones over Bluetooth, LAN or USB. The view model's
 * printer list is copied into a list that the grid adapter shares, and taps on a row toggle,
 * delete or open that printer's settings. Adding a Bluetooth printer may pass through a permission
 * request, the system's enable-Bluetooth screen and their result callbacks before the
 * paired-device dialog appears. LAN and USB printers are added through dialogs and handed to the
 * view model, and USB also asks the system for device access.
 */
package id.dalvavik.android.main.home.printer

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.printer.setting.PrinterSettingActivity

class PrinterActivity : BaseLogedinActivity(), PrinterListAdapter.Callback {


    private val viewModel: PrinterActivityVM by viewModels()

    companion object {
        const val INTENT_ACTION_PILIH = "pilih"

        // The ratio 58f / 58f is 1, so this constant is just 376f.
        const val PAPER_SIZE_58 = 58f / 58f * 376f
        const val ENABLE_BLUETOOTH_REQUEST_KEY_1 = 1
        const val SETTING_PRINTER_REQUEST_CODE = 2
        const val PERMISSION_BLUETOOTH_CONNECT_REQUEST_CODE = 3
    }

    /**
     * This is the same list object the adapter holds, so the observer changes it in place and
     * never replaces it.
     */
    private lateinit var printerList: MutableList<PrinterEntityUI>
    private lateinit var printerListAdapter: PrinterListAdapter

    private lateinit var requestBluetoothConnectLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Runs when the activity is constructed, before onCreate, so the adapter exists by the time it
     * is attached to the RecyclerView.
     */
    init {
        printerList = mutableListOf()
        printerListAdapter = PrinterListAdapter(printerList, this)
    }

    /**
     * The enable-Bluetooth screen returns here under ENABLE_BLUETOOTH_REQUEST_KEY_1. Only
     * RESULT_OK goes on to the device picker; every other result goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ENABLE_BLUETOOTH_REQUEST_KEY_1 && resultCode == Activity.RESULT_OK) {
            dialogPilihPerankatBluetooth()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer)

        // Tablets get a grid of 3 columns when is_tablet_besar is true, or 2 otherwise. If the
        // boolean resource is missing, the stack trace is printed and the RecyclerView keeps its
        // existing layout manager.
        if (isTablet()) {
            try {
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this,
                    if (resources.getBoolean(R.bool.is_tablet_besar)) 3 else 2)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = printerListAdapter
        viewModel.printerListLiveData.observe(this, printerListObserver())

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            setResultIfRequested()
            finish()
        }

        findViewById<ImageView>(R.id.ivTambah).setOnClickListener {
            tambahPrinter()
        }


        // Registered in onCreate because launchers must be registered before the activity starts.
        // The picker opens only if every requested permission comes back granted; if any is
        // denied, nothing happens.
        requestBluetoothConnectLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results: Map<String, Boolean> ->
            val accepted = results.values.all { it }
            if (accepted) {
                dialogPilihPerankatBluetooth()
            }
        }

    }

    /**
     * pos indexes printerList, which the observer keeps equal to the view model's latest list. The
     * id of the tapped child view picks the action: checkbox toggles, ivDelete deletes, and
     * anything else opens the settings screen.
     */
    override fun onPrinterItemKlik(view: View, pos: Int) {
        log(this, "printer clikc pos:$pos")
        val printer = printerList[pos]
        when(view.id) {
            R.id.checkbox -> {
                viewModel.toggleAktif(printer as PrinterEntity)
            }
            R.id.ivDelete -> {
                viewModel.hapusPrinter(printer as PrinterEntity)
            }
            else -> {
                val intent = Intent(this, PrinterSettingActivity::class.java)
                // The settings screen gets the printer as its toString() text under
                // "extra_printer", so it must read the same key.
                intent.putExtra("extra_printer", printer.toString())
                startActivityForResult(intent, SETTING_PRINTER_REQUEST_CODE)
            }
        }

    }


    /**
     * Each update clears the shared list and refills it, treating a null emission as an empty
     * list, and then refreshes the adapter. The "no data" text is shown exactly when the list ends
     * up empty.
     */
    private fun printerListObserver(): Observer<List<PrinterEntityUI>> {
        return Observer {
            log(this@PrinterActivity, "PrinterList changed: current Printer entity")
            printerList.clear()
            if (it != null) {
                printerList.addAll(it)
            }
            printerListAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.textViewNoData).visibility = if (printerList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The Bluetooth item asks for what is missing before showing paired devices. If the adapter is
     * on, it requests CONNECT and SCAN through the launcher when needed. If the adapter is off, it
     * first requests CONNECT with a request code and then shows the system enable screen, and
     * onActivityResult opens the picker.
     */
    private fun tambahPrinter() {
        val popup = PopupMenu(this, findViewById<ImageView>(R.id.ivTambah), Gravity.BOTTOM)
        popup.inflate(R.menu.menu_tambah_printer)
        popup.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.tambahPrinterBluetooth -> {
                    BluetoothAdapter.getDefaultAdapter()?.also {
                        if (it.isEnabled) {
                            // Runtime BLUETOOTH_CONNECT only applies from Android 12 (S) onwards.
                            // Older versions go straight to the picker.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                                requestBluetoothConnectLauncher.launch(
                                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT,
                                        Manifest.permission.BLUETOOTH_SCAN)
                                )

                            } else {
                                dialogPilihPerankatBluetooth()
                            }


                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(this,
                                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT), PERMISSION_BLUETOOTH_CONNECT_REQUEST_CODE)

                            } else {
                                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                startActivityForResult(enableBtIntent, ENABLE_BLUETOOTH_REQUEST_KEY_1)
                            }
                        }
                    } ?: run {
                        // getDefaultAdapter() returns null on hardware without Bluetooth.
                        toast(this, getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
                    }


                }
                R.id.tambahPrinterLan -> {
                    dialogTambahPrinterLan()
                }
                R.id.tambahPrinterUsb -> {
                    detectUsbDevies()
                }
            }
            // Returning true marks every menu click as handled, including ids that no branch
            // matches.
            true
        }
        popup.show()
    }

    /**
     * Continues the adapter-off path. Once CONNECT is granted, it shows the enable-Bluetooth
     * screen, whose result arrives in onActivityResult. A denial, or an empty result array from a
     * cancelled request, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_BLUETOOTH_CONNECT_REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, ENABLE_BLUETOOTH_REQUEST_KEY_1)
        }
    }

    /**
     * Rechecks the adapter because this can be reached from callbacks after the state may have
     * changed.
     */
    private fun dialogPilihPerankatBluetooth() {
        BluetoothAdapter.getDefaultAdapter()?.also { bluetoothAdapter ->
            if (bluetoothAdapter.isEnabled) {
                val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
                if (pairedDevices.isNotEmpty()) {
                    val devicesShow:MutableList<BluetoothDevice?> = mutableListOf()
                    for (device in pairedDevices) { // foreach paired bluethooth devices
                        // A paired device is hidden if a saved Bluetooth-type printer has the same
                        // btAddress. For example, with paired devices A and B and a saved
                        // Bluetooth printer at A's address, only B is offered.
                        var isListed = false
                        // show any devices tha hasn't added to list
                        for (index in 0 until  printerList.size) {
                            if (printerList[index].typeConnection == PrinterEntity.TYPE_CONNECTION_BLUETOOTH &&
                                printerList[index].btAddress == device.address) {
                                isListed = true
                            }
                        }
                        if (! isListed && device != null) {
                            devicesShow.add(device)
                        }
                    }
                    if (devicesShow.isEmpty()) {
                        toast(this, getString(R.string.tidak_ada_lagi_perangkat_bluetooth_yang_disandingkan))
                    } else {
                        // Names are filled in the same order as devicesShow, so a dialog index
                        // maps straight back to a device. A device with a null name is shown as
                        // "Device?".
                        val arrayDevicesName = Array<String>(devicesShow.size) { "" }
                        for (index in arrayDevicesName.indices) {
                            arrayDevicesName[index] = devicesShow[index]?.name ?: "Device?"
                        }
                        // Starts at 0 to match the item preselected in setSingleChoiceItems, so
                        // pressing OK without touching the list adds the first device.
                        var index = 0
                        alert(this) {
                            setCancelable(true)
                            setTitle(getString(R.string.pilih_perangkat_bluetooth))
                            setSingleChoiceItems(arrayDevicesName, 0) { _, idx ->
                                index = idx
                            }
                            setPositiveButton("OK") { _, _ ->
                                viewModel.tambahPrinterBluetooth(devicesShow[index]!!)
                            }
                        }
                    }
                } else {
                    toast(this, getString(R.string.tidak_ada_perangkat_bluetooth_yang_dipasangkan))
                }

            } else {
                toast(this, getString(R.string.bluetooth_tidak_aktif))
            }
        } ?: run {
            toast(this, getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
        }
    }


    private fun dialogTambahPrinterLan() {
        // The dialog uses its own cancel and save views instead of AlertDialog buttons, so the
        // save handler decides whether to close it.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_with_edittext, null, false)
        with(dialogView) {
            findViewById<TextView>(R.id.textTitle).text = "Masukkan alamat IP printer"
            findViewById<TextInputEditText>(R.id.editText).hint = "Contoh: 192.168.1.171"
        }
        val dialogSetalamtIp = AlertDialog.Builder(this)
            .setView(dialogView)
            .show()
        dialogView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dialogSetalamtIp.dismiss()
        }
        dialogView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            // The address is only trimmed and checked for being empty. No other format check is
            // done here.
            var ipAddress = dialogView.findViewById<TextInputEditText>(R.id.editText).text.toString().trim()
            // Empty input shows an error on the field and keeps the dialog open.
            if (ipAddress.isEmpty()) {
                with(dialogView) {
                    findViewById<TextInputEditText>(R.id.editText).error = getString(R.string.harus_diisi)
                }
            } else {
                dialogSetalamtIp.dismiss()

                val printer = PrinterEntity()
                // The id is the current time in milliseconds. LAN printers start with the 80 width
                // and are named "LAN Printer" unless the dot-matrix answer renames them.
                printer.id = System.currentTimeMillis()
                printer.name = "LAN Printer"
                printer.ipAddress = ipAddress
                printer.paperWidth = PrinterEntity.PAPER_WIDTH_80
                printer.typeConnection = PrinterEntity.TYPE_CONNECTION_LAN


                dialogIsPrinterEpsonU220(printer)

            }

        }

    }

    /**
     * Either button saves the printer. Only the dot-matrix choice sets isDotMatrix75 and changes
     * the name first.
     */
    private fun dialogIsPrinterEpsonU220(printer: PrinterEntity) {
        alert(this) {
            setTitle(R.string.konfirmasi)
            setMessage("Apakah printer anda termasuk printer dot matrix, seperti Epson TM-U220?")
            setNegativeButton(R.string.bukan) { _, _ ->
                viewModel.tambahPrinter(printer)
            }
            setPositiveButton(R.string.dotmatrix) { _, _ ->
                printer.isDotMatrix75 = true
                printer.name = "Printer LAN (dotmatrix)"
                viewModel.tambahPrinter(printer)
            }
        }
    }

    /**
     * deviceList is a map. Its values are copied into a list and a name array in the same loop, so
     * index i of each refers to the same device.
     */
    private fun detectUsbDevies() {
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        val usbDevices = usbManager.deviceList
        if (usbDevices.isEmpty()) {
            toast(this, getString(R.string.tidak_ada_usb_device))
            return
        }
        val usbDevicesName = Array<String>(usbDevices.size) { "" }
        val usbDevicesList:MutableList<UsbDevice> = mutableListOf()
        for ((i, usb) in usbDevices.values.withIndex()) {
            usbDevicesList.add(usb)
            usbDevicesName[i] = usb.deviceName
        }
        // With exactly one device, it is saved at once with no dialog. With two or more, the user
        // picks one in a dialog that preselects the first.
        if (usbDevicesList.size == 1) {
            simpanUsbPrinter(usbDevicesList[0], usbManager)
        } else {
            dialogPilihPrinterUsb(usbDevicesList, usbDevicesName, usbManager)
        }

    }



    private fun dialogPilihPrinterUsb(usbDeviceList: List<UsbDevice>,
                                      usbDeviceArray: Array<String>,
                                      usbManager: UsbManager) {

        // Starts at 0 to match the preselected first entry in the list.
        var printerTerpilih = 0
        alert(this) {
            setCancelable(true)
            setTitle(R.string.pilih_usb_printer)
            setSingleChoiceItems(usbDeviceArray, 0) { _, idx ->
                printerTerpilih = idx
            }
            setPositiveButton("OK") { _, _ ->
                simpanUsbPrinter(usbDeviceList[printerTerpilih], usbManager)
            }
        }
    }

    /**
     * The printer is handed to the view model before system access to the device is requested, so
     * it is saved whatever the user answers to the permission prompt.
     */
    private fun simpanUsbPrinter(usbDevice: UsbDevice, usbManager: UsbManager) {
        viewModel.addUsbPrinter(usbDevice)
        // The broadcast action is built from the package name. Code that waits for the grant must
        // listen for this same string. The system fills in the device and the answer, so the
        // PendingIntent is mutable, and (as Android 14 requires of a mutable one) names the package.
        val pi = PendingIntent.getBroadcast(this, 0, Intent("${packageName}.action.USB_PERMISSION").setPackage(packageName), PendingIntent.FLAG_MUTABLE)
        usbManager.requestPermission(usbDevice, pi)
    }



    /**
     * Always sets RESULT_CANCELED, whoever started the activity.
     */
    private fun setResultIfRequested() {
        val resCode = Activity.RESULT_CANCELED
        setResult(resCode)
    }


    /**
     * The result is set before super.onBackPressed(), which finishes the activity, so the caller
     * receives it.
     */
    override fun onBackPressed() {
        setResultIfRequested()
        super.onBackPressed()
    }
}
