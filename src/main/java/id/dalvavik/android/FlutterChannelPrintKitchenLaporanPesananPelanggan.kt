/*
 * Unpacks a customer order map from the Dart side into the fields print_kitchen takes, then prints
 * it on the first active kitchen printer. Only that one printer is used, and only its connection
 * is checked. The values are cast inside withContext, after the printer query, so a key holding
 * the wrong type throws on the main thread. print_kitchen is called on Main, which it needs in
 * order to build views for a printer in picture mode.
 */
package id.dalvavik.android

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.printer.PrinterActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the active kitchen printers, then on the main thread does one of three things. With no
 * printer it opens printer selection. With a Bluetooth printer and the adapter off, it asks to
 * enable Bluetooth. Otherwise it sends the order fields to print_kitchen using the first printer.
 */
suspend fun printKitchenLaporanPesananPelanggan(
    activity: Activity?,
    channel: FlutterChannel,
    result: Map<*, *>
) {
    // This query runs on the caller's dispatcher before switching to Main. The !! below throws if
    // it returns null.
    val printerKitchenListAktif =
        AppDatabase.getInstance().printerDao().getPrinterKitchenListAktif()
    withContext(Dispatchers.Main) {
        // A missing string key yields null, which print_kitchen prints as an empty field. A value
        // of another type, such as a number, fails the cast and throws ClassCastException.
        val id_transaksi = result["id_transaksi"] as String?
        val id_pelanggan = result["id_pelanggan"] as String?
        val invoice = result["invoice"] as String?
        val nama_pelanggan = result["nama_pelanggan"] as String?
        val no_hp = result["no_hp"] as String?
        val email = result["email"] as String?
        val jenis_pengiriman = result["jenis_pengiriman"] as String?
        val nama_kurir = result["nama_kurir"] as String?
        val alamat_kirim = result["alamat_kirim"] as String?
        val nama_produk = result["nama_produk"] as List<String?>
        // These list casts are unchecked. A missing key throws here, and element types are only
        // checked when the elements are read.
        val kategori_produk = result["kategori_produk"] as List<String?>
        val jumlah_produk = result["jumlah_produk"] as List<String?>
        // harga, total, bayar and the other payment fields are only cast and passed on. A wrong
        // type in any of them still throws here, even though the ticket never shows them.
        val harga = result["harga"] as List<String?>
        val varian1 = result["varian1"] as List<String?>
        val varian2 = result["varian2"] as List<String?>
        val total = result["total"] as String?
        val bayar = result["bayar"] as String?
        val kembalian = result["kembalian"] as String?
        val diskon_nominal = result["diskon_nominal"] as String?
        val diskon = result["diskon"] as String?
        val biaya_lain = result["biaya_lain"] as String?
        val metodebayar = result["metodebayar"] as String?
        val tanggal = result["tanggal"] as String?
        val printerModel =
            if (printerKitchenListAktif!!.size > 0) printerKitchenListAktif[0] else null
        // This branch requires a non-null activity. It sets "pilih" so PrinterActivity opens for
        // choosing a printer, and nothing is printed.
        if (printerModel == null) {
            val intent = Intent(activity, PrinterActivity::class.java)
            intent.putExtra("pilih", true)
            activity!!.startActivity(intent)
        } else {
            // A typeConnection of 1 needs the Bluetooth adapter enabled. Without it, the code only
            // requests enabling and returns, so the caller must invoke this again to print.
            if (printerModel.typeConnection == 1) {
                // Only the chosen printer's connection matters here, because no other printer is
                // used.
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (!bluetoothAdapter.isEnabled) {
                    val enableAdapter = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    activity!!.startActivity(enableAdapter)
                    return@withContext
                }
            }
            // activity stays nullable here. print_kitchen dereferences it only when the printer is
            // in picture mode, so other modes print even with a null activity.
            channel.print_kitchen(
                activity,
                printerModel,
                id_transaksi,
                id_pelanggan,
                invoice,
                nama_pelanggan,
                no_hp,
                email,
                jenis_pengiriman,
                nama_kurir,
                alamat_kirim,
                nama_produk,
                kategori_produk,
                jumlah_produk,
                harga,
                varian1,
                varian2,
                total,
                bayar,
                kembalian,
                diskon_nominal,
                diskon,
                biaya_lain,
                metodebayar,
                tanggal
            )
        }
    }
}
