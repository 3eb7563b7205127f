/*
 * Keeps the saved printers and the user's changes to them, which are adding Bluetooth or USB
 * printers, deleting, selecting, toggling active and updating, and writes each change through the
 * Room printer DAO away from the main thread. Most actions launch on Dispatchers.IO in
 * viewModelScope, so unfinished writes are cancelled when the ViewModel is cleared. updatePrinter
 * is instead a suspend function that runs on Dispatchers.Default. The selected printer is stored
 * twice, once through Util.saveSelectedPrinter and once as the row's selected flag.
 */
package id.dalvavik.android.main.home.printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.hardware.usb.UsbDevice
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterActivityVM: ViewModel() {

    /**
     * Each read of this property asks the DAO again, so callers should observe one instance rather
     * than re-reading it.
     */
    val printerListLiveData: LiveData<List<PrinterEntityUI>>
        get() = AppDatabase.getInstance().printerDao().getPrinterListLiveData()

    fun tambahPrinterBluetooth(bluetoothDevice: BluetoothDevice) {
        // An 80 mm width is used only when the device model is T2 and the paired device is named
        // InnerPrinter; every other Bluetooth printer defaults to 58 mm.
        val t2 = Build.MODEL == "T2"

        val printerEntity = PrinterEntity().apply {
            // The creation time doubles as the key, and the DAO lists sort by id descending, so
            // the newest printer comes first.
            id = System.currentTimeMillis()
            typeConnection = PrinterEntity.TYPE_CONNECTION_BLUETOOTH
            name = bluetoothDevice.name
            paperWidth = PrinterEntity.PAPER_WIDTH_58

            if (t2 && this.name == "InnerPrinter") {
                paperWidth = PrinterEntity.PAPER_WIDTH_80
            }

            btAddress = bluetoothDevice.address
            // The characters per row follow the width: 80 mm gives 48 and 58 mm gives 32.
            rowCharNumber = if (paperWidth == PrinterEntity.PAPER_WIDTH_80) 48 else 32
        }

        tambahPrinter(printerEntity)

    }


    @SuppressLint("MissingPermission")
    fun addUsbPrinter(device: UsbDevice) {
        log(this, "tambah usb printer: $device")
        viewModelScope.launch(Dispatchers.IO) {
            val printerEntity = PrinterEntity().apply {
                id = System.currentTimeMillis()
                typeConnection = PrinterEntity.TYPE_CONNECTION_USB
                usbDevPath = device.deviceName
                name = "USB Printer"
                rowCharNumber = 32
                paperWidth = PrinterEntity.PAPER_WIDTH_58
            }

            // tambahPrinter starts its own IO coroutine, so this insert runs in a second launch
            // nested inside this one.
            tambahPrinter(printerEntity)
        }
    }

    fun hapusPrinter(printerEntity: PrinterEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The saved selection is cleared before the row is removed, whichever printer is being
            // deleted.
            Util.saveSelectedPrinter(null)
            AppDatabase.getInstance().printerDao().delete(printerEntity)
        }
    }

    fun tambahPrinter(printer: PrinterEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().printerDao().insert(printer)
        }
    }

    fun selectPrinter(printerEntity: PrinterEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the passed object is flagged as selected and written back, and other rows keep
            // their stored flags.
            printerEntity.selected = true
            Util.saveSelectedPrinter(printerEntity)
            AppDatabase.getInstance().printerDao().update(printerEntity)
        }
    }

    suspend fun updatePrinter(printer: PrinterEntity) {
        withContext(Dispatchers.Default) {
            log(this, "Update printer $printer")
            Util.saveSelectedPrinter(printer)
            AppDatabase.getInstance().printerDao().update(printer)
        }
    }

    fun updateSelectedPrinterPaper(printer: PrinterEntity) {
        // Delegating means a paper change also marks the printer as selected and saves it.
        selectPrinter(printer)
    }

    fun toggleAktif(printer: PrinterEntity) {
        log(this, "Toggle aktif/nonaktif printer:$printer")
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is flipped on the caller's object, and then the whole row is written back.
            printer.aktif = !printer.aktif
            AppDatabase.getInstance().printerDao().update(printer)
        }
    }
}
