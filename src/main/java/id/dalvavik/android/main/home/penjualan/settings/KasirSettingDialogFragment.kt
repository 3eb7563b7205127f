/*
 * A settings dialog for the cashier screens shows and saves the barcode scanner type, the chosen
 * Bluetooth printer, scanner auto-start, receipt printing options, invoice sharing modes and the
 * product display mode. onCreateDialog wires the listeners and fills most checkboxes directly from
 * Util, ShareInvoice and the default shared preferences. The scanner type, saved device,
 * auto-start flag and display mode are loaded on a background coroutine, and updateView then
 * pushes them to the widgets on the main thread. The radio listeners keep barcodeReaderTipe and
 * modeTampilan in fields, and a picked device comes back through onActivityResult. simpan checks
 * these fields, writes every setting back, refreshes the host activity and dismisses the dialog.
 */
package id.dalvavik.android.main.home.penjualan.settings

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.common.ShareInvoice
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.pilihbluetoothdevice.PilihBluetoothDeviceActivity
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penerimaan.BasePenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.land.PenerimaanLandActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.printer.StarMpopBluetoothDevice
import kotlinx.android.synthetic.main.dialog_setting_kasir.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KasirSettingDialogFragment : DialogFragment() {

    /**
     * The keys are shared preference names; 1 is the grid mode value, which is also the literal
     * default read for PREF_MODE_PRODUK in onCreateDialog.
     */
    companion object {
        fun getInstance() = KasirSettingDialogFragment()
        const val PREF_MODE_PRODUK = "mode_produk"
        const val PREF_TAMPILKAN_SEMUA_PRODUK = "is_show_all_produk"
        const val PREF_TAMPILKAN_SEMUA_PRODUK_DI_PENERIMAAN = "is_show_all_produk_penerimaan"
        const val PRODUK_MODE_GRID = 1
        const val PRODUK_MODE_LIST = 2
    }

    private lateinit var rootView: View
    /**
     * Null means no device is selected; simpan refuses to save while the scanner type is 3 and
     * this is null.
     */
    private var starMpopDevice: StarMpopBluetoothDevice? = null
    // 1 = kamera, 2 = USB scanner, 3 = bluetooth scanner
    private var barcodeReaderTipe = 1
    /**
     * This is loaded from Util when the dialog opens, and simpan reads this field, not the
     * checkbox, to decide whether to call runScanner.
     */
    private var isBarcodeReaderAutoStart = true
    private var modeTampilan: Int = PRODUK_MODE_GRID

    /**
     * This is lazy because requireContext only works once the fragment is attached, which holds by
     * the time onCreateDialog runs.
     */
    private val preferece by lazy { PreferenceManager.getDefaultSharedPreferences(requireContext()) }

    /**
     * updateView sets this to false while it checks the radio buttons and back to true 200 ms
     * later.
     */
    private var listenRbChanged = true


    /**
     * The background is applied here because the dialog window exists only after onCreateDialog
     * has built the dialog.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // The layout is inflated with no parent because the AlertDialog built at the end hosts it
        // through setView.
        rootView = inflater.inflate(R.layout.dialog_setting_kasir, null, false)
        rootView.imageViewBack.setOnClickListener {
            dismiss()
        }
        // The Bluetooth device section is visible only while the Bluetooth scanner radio is
        // checked.
        rootView.rbBluetoothScanner.setOnCheckedChangeListener { _, isChecked ->
            rootView.layoutBluetoothScanner.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        // Request code 12345 is the value onActivityResult matches to read the chosen device.
        rootView.button.setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), PilihBluetoothDeviceActivity::class.java),
                12345
            )
        }
        rootView.btnSave.setOnClickListener {
            simpan()
        }

        val activity = requireActivity()
        // Only the two landscape activities show the display mode choice; elsewhere modeTampilan
        // keeps its loaded value and is still saved unchanged.
        if (activity is PenjualanLandActivity || activity is PenerimaanLandActivity) {
            rootView.tvTitleModeTampilan.show()
            rootView.rgModeTampilan.show()
            rootView.rgModeTampilan.setOnCheckedChangeListener { _, checkedId ->
                modeTampilan = if (checkedId == R.id.rbModeTampilanGrid) {
                    PRODUK_MODE_GRID
                } else {
                    PRODUK_MODE_LIST
                }
            }
        }

        // The reads run on Dispatchers.Default, and updateView switches to the main thread before
        // touching any view.
        lifecycleScope.launch(Dispatchers.Default) {
            starMpopDevice = Util.getSavedStarMpopBluetoothDevice()
            barcodeReaderTipe = Util.getBarcodeReaderTipe()
            isBarcodeReaderAutoStart = Util.isAutoStartBarcodeReader()
            modeTampilan = preferece.getInt(
                PREF_MODE_PRODUK,
                1
            )
            updateView()
        }
        // This maps the camera radio to 1 and USB to 2; any other checked id, here the Bluetooth
        // radio, becomes 3.
        rootView.rgScanner.setOnCheckedChangeListener { _, checkedId ->
            barcodeReaderTipe = when (checkedId) {
                R.id.rbKamera -> 1
                R.id.rbUsbScanner -> 2
                else -> 3
            }
        }

        // Receipt activities store the show-all flag under their own key, and both keys default to
        // true when unset.
        if (this.activity is BasePenerimaanActivity) {
            val checked = preferece.getBoolean(
                PREF_TAMPILKAN_SEMUA_PRODUK_DI_PENERIMAAN,
                true
            )
            rootView.cbTampilkanSemuaStok.isChecked = checked
        } else {
            val checked = preferece.getBoolean(PREF_TAMPILKAN_SEMUA_PRODUK, true)
            rootView.cbTampilkanSemuaStok.isChecked = checked
        }

        rootView.cbCetakBarcode.isChecked = Util.isCetakBarcode()
        rootView.cbCetakLogoOutlet.isChecked = Util.isCetakLogoOutlet()
        rootView.cbCetakBeratProduk.isChecked = Util.isCetakTotalBeratProduk()

        val shareInvoiceMode = ShareInvoice.getShareInvoiceMode()
        // The share modes are kept as a set of ints, where 0 is text and link and 1 is an image,
        // so both boxes can be checked at once.
        rootView.cbShareTeksDanLink.isChecked = shareInvoiceMode.contains(0)
        rootView.cbShareGambar.isChecked = shareInvoiceMode.contains(1)

        rootView.cbCetakAlamatPelanggan.isChecked = Util.isCetakAlamatPelanggan()
        rootView.cbCetakInformasiKurirResi.isChecked = Util.isCetakInformasiKurirResi()
        rootView.cbCetakNomorDanBarcodeResi.isChecked = Util.isCetakBarcodeResi()
        rootView.cbCetakKeteranganPengirimanResi.isChecked = Util.isCetakKeteranganPengirimanResi()
        rootView.cbCetakKasirResi.isChecked = Util.isCetakKasirResi()

        val dialog: Dialog = AlertDialog.Builder(requireActivity())
            .setView(rootView)
            .create()
        return dialog
    }

    /**
     * This runs when the device picker returns; any other request code, or a result other than OK,
     * leaves the current selection as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("OnActivity result. requestCode:$requestCode resultCode: $resultCode  intentData: $data")
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            val btDevice = data?.getParcelableExtra<BluetoothDevice>("extra_device")
            // An OK result with no extra_device clears the selection, so updateView then shows the
            // no-device text and "-" for the address.
            starMpopDevice = if (btDevice != null) {
                val d = StarMpopBluetoothDevice()
                d.name = btDevice.name
                d.address = btDevice.address
                d
            } else {
                null
            }
            lifecycleScope.launch {
                updateView()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This reverses the mapping in the rgScanner listener, so calling check fires that listener
     * again and writes back the same type value.
     */
    private suspend fun updateView() = withContext(Dispatchers.Main) {
        rootView.apply {
            listenRbChanged = false
            val checkedId = when (barcodeReaderTipe) {
                1 -> R.id.rbKamera
                2 -> R.id.rbUsbScanner
                else -> R.id.rbBluetoothScanner
            }
            rgScanner.check(checkedId)
            this.log("device name: ${starMpopDevice?.name}")
            // With no device selected, the name falls back to a string resource and the address to
            // "-".
            textViewNama.setText(starMpopDevice?.name ?: getString(R.string.tidak_ada_perangkat_yang_dipilih))
            textViewMac.setText(starMpopDevice?.address ?: "-")
            cbAutoStart.isChecked = isBarcodeReaderAutoStart
            rootView.rgModeTampilan
                    .check(if (modeTampilan == PRODUK_MODE_GRID) R.id.rbModeTampilanGrid else R.id.rbModeTampilanList)
            postDelayed({
                listenRbChanged = true
            }, 200)
        }
    }

    private fun simpan() {
        lifecycleScope.launch {
            // Bluetooth scanning needs a device; in that case only a toast is shown, nothing is
            // saved and the dialog stays open.
            if (barcodeReaderTipe == 3 && starMpopDevice == null) {
                this@KasirSettingDialogFragment.toast(
                    "Harap pilih perangkat bluetooth"
                )
                return@launch
            }

            // Scanner and print options go through Util, and the checkbox values are read at the
            // moment of saving.
            Util.saveBarcodeReaderType(barcodeReaderTipe)
            Util.saveStarMpopBluetoothDevice(starMpopDevice)
            Util.setAutoStartBarcodeReader(rootView.cbAutoStart.isChecked)
            Util.cetakBarcode(rootView.cbCetakBarcode.isChecked)
            Util.cetakLogoOutlet(rootView.cbCetakLogoOutlet.isChecked)
            Util.setCetakTotalBeratProduk(rootView.cbCetakBeratProduk.isChecked)
            Util.cetakAlamatPelanggan(rootView.cbCetakAlamatPelanggan.isChecked)
            Util.setCetakInformasiKurirResi(rootView.cbCetakInformasiKurirResi.isChecked)
            Util.setCetakBarcodeResi(rootView.cbCetakNomorDanBarcodeResi.isChecked)
            Util.setCetakKasirResi(rootView.cbCetakKasirResi.isChecked)
            Util.setCetakKeteranganPengirimanResi(rootView.cbCetakKeteranganPengirimanResi.isChecked)

            // The scanner is restarted with the type read back from Util, which was just saved
            // above.
            if (isBarcodeReaderAutoStart && requireActivity() is PenjualanLandActivity) {
                (requireActivity() as PenjualanLandActivity).runScanner(Util.getBarcodeReaderTipe())
            }

            // The show-all flag goes to the same key that was read when the dialog opened, chosen
            // by whether the host is a receipt activity.
            preferece.edit()
                    .putBoolean(if (activity is BasePenerimaanActivity) PREF_TAMPILKAN_SEMUA_PRODUK_DI_PENERIMAAN else PREF_TAMPILKAN_SEMUA_PRODUK, rootView.cbTampilkanSemuaStok.isChecked)
                    .putInt(PREF_MODE_PRODUK, modeTampilan)
                    .apply()
            // The landscape activities rebuild their product adapters so the new display mode and
            // show-all flag take effect.
            if (requireActivity() is PenjualanLandActivity) {
                (requireActivity() as PenjualanLandActivity).setProdukAdapter()
            }

            if (requireActivity() is PenerimaanLandActivity) {
                (requireActivity() as PenerimaanLandActivity).setProdukAdapter()
            }

            // This rebuilds the set with the same 0 and 1 codes used when loading; if neither box
            // is checked, an empty set is saved.
            val shareInvoiceMode = mutableSetOf<Int>()
            if (rootView.cbShareTeksDanLink.isChecked) {
                shareInvoiceMode.add(0)
            }
            if (rootView.cbShareGambar.isChecked) {
                shareInvoiceMode.add(1)
            }
            ShareInvoice.saveShareInvoiceMode(shareInvoiceMode)

            // The dialog is dismissed only after all the settings above have been written.
            dismiss()
        }
    }
}
