/*
 * Holds one BarcodeItem in a ViewModel; it stays null until a caller assigns it.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

import androidx.lifecycle.ViewModel

class BarcodeViewModel: ViewModel() {
    var scannedBarcode: BarcodeItem? = null
}
