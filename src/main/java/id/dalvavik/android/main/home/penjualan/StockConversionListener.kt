package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.log
import id.dalvavik.android.konversistok.KonversiStokDialog

/**
 * Handles the stock conversion dialog's success callback by writing a log line and nothing more.
 */
class StockConversionListener : KonversiStokDialog.OnConversionStockListener {
    override fun onConversionSuccess() {
        log("OnKonversi Stok success")
    }
}
