/*
 * Shows the below-sent edit warning for a product by passing its builder configurator to the
 * activity's alert helper.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananDetail

fun BasePenjualanActivity.showEditBelowSentAlert(produk : ProdukPesananDetail) {
    alert(BasePenjualanEditBelowSentAlert(produk))
}
