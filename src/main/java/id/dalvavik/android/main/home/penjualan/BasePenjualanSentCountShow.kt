/*
 * Shows the sent-count warning for a product, with the caller's closing message, through the
 * activity's alert helper.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananDetail

fun BasePenjualanActivity.showSentCountAlert(
    produk: ProdukPesananDetail,
    message: String
) {
    alert(BasePenjualanSentCountAlert(produk, message))
}
