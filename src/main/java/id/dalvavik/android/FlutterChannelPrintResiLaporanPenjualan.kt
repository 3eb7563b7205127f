/*
 * Turns a stored sales report into the RekapUi and OngkirEntity objects that the receipt preview
 * reads. It copies the customer, dropshipper, shipping and product fields, then starts
 * PrintPreviewResiActivity with that summary as text. The active cashier printers are read on the
 * caller's dispatcher, and the rest runs on Main because it starts activities. The order of steps
 * is fixed: an empty list leads to printer setup, then every Bluetooth check runs, then one
 * preview opens per printer.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse
import id.dalvavik.android.main.home.penjualan.PrintPreviewResiActivity
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.printer.PrinterActivity

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a receipt summary from a sales report and opens one PrintPreviewResiActivity per active
 * cashier printer. With two printers, two previews start.
 */
suspend fun printResiLaporanPenjualan(
    activity: Activity?,
    result: DetailLaporanResponse
) {
    // This reads cashier printers, not kitchen printers, so the receipt and the kitchen ticket can
    // go to different devices.
    val listAktif = AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
    withContext(Dispatchers.Main) {
        if (listAktif.isEmpty()) {
            val intent = Intent(activity, PrinterActivity::class.java)
            intent.putExtra("pilih", true)
            activity!!.startActivity(intent)
            return@withContext
        }
        // All Bluetooth checks finish before the loop that starts previews. If any printer with
        // typeConnection 1 finds the adapter off, no preview opens.
        for (printerEntity in listAktif) {
            if (printerEntity.typeConnection == 1) {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (!bluetoothAdapter.isEnabled) {
                    val enableAdapter = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    activity!!.startActivity(enableAdapter)
                    return@withContext
                }
            }
        }
        for (printerEntity in listAktif) {
            // A fresh RekapUi is built for each printer, even though its content does not depend
            // on the printer.
            val rekapUi = RekapUi()
            // The date is converted from dd-MM-yyyy to yyyy-MM-dd. An empty tanggal leaves
            // tanggalTrx and tanggal unset.
            if (result.tanggal.length > 0) {
                // Both formats are built on every pass of the loop. The conversion only reorders
                // day, month and year and keeps the dashes.
                val inputdate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                try {
                    val date = inputdate.parse(result.tanggal)
                    if (date != null) {
                        val setformat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        rekapUi.tanggalTrx = setformat.format(date.time)
                        rekapUi.tanggal = rekapUi.tanggalTrx
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The selected outlet id is turned into a String by concatenating it with an empty
            // string.
            rekapUi.idOutlet = "" + Util.selectedOutletId
            val ongkir = OngkirEntity()
            ongkir.alamatpenerima = result.alamatpenerima
            ongkir.namapenerima = result.namapenerima
            ongkir.idlogistik = result.namalogistik
            ongkir.namaservislogistik = result.namaservislogistik
            ongkir.calculatedBerat = result.totalberat
            // This throws NumberFormatException when totalongkir is empty or not numeric.
            ongkir.nominalBiaya = result.totalongkir.toDouble()
            ongkir.noresi = result.noresi
            // An empty tipepengiriman defaults to 1. Any other non-numeric value throws.
            ongkir.tipepengiriman =
                if (result.tipepengiriman.isEmpty()
                ) 1
                else result.tipepengiriman.toInt()
            ongkir.kecamatan = result.kecamatan
            ongkir.kota = result.kota
            ongkir.propinsi = result.propinsi
            // The summary always carries exactly one shipping entry.
            rekapUi.ongkirs = mutableListOf(ongkir)
            rekapUi.idPelanggan = result.idpelanggan
            rekapUi.invoiceServer = result.nopenjualan
            rekapUi.namaPelanggan = result.namapelanggan
            rekapUi.hpPelanggan = result.hp1
            rekapUi.iddropshipper = result.iddropshipper
            rekapUi.namaDropshipper = result.namadropshipper
            val cartUis: MutableList<CartUi> = ArrayList()
            // The Random is only used to spread the time-based cart ids.
            val random = Random()
            // Only these five fields are copied from each product detail, and every other CartUi
            // field keeps its default.
            for (detil in result.detilproduk) {
                // The id is the current time in milliseconds plus a random 0–99.
                val cartUi = CartUi(System.currentTimeMillis() + random.nextInt(100))
                cartUi.namaproduk = detil.namaproduk
                cartUi.varian1 = detil.varian1
                cartUi.varian2 = detil.varian2
                cartUi.jumlah = detil.jumlah
                cartUi.idProduk = detil.idproduk
                cartUis.add(cartUi)
            }
            rekapUi.cartUiList = cartUis //tambahkan cart
            val intent = Intent(
                activity, PrintPreviewResiActivity::class.java
            )
            // The summary and printer are passed as their toString() text, not as objects.
            intent.putExtra("extra_rekap", rekapUi.toString())
            // The preview gets four string-keyed extras, and it must read the same keys.
            intent.putExtra("from_laporan", true)
            intent.putExtra("nama_kasir", result.namakasir)
            intent.putExtra(
                "extra_printer_entity_ui",
                printerEntity.toString()
            )
            // This is called once per active printer, so each printer gets its own preview
            // carrying the same summary text.
            activity!!.startActivity(intent)
        }
    }
}
