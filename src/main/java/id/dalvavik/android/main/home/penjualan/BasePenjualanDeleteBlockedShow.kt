/*
 * Shows the delete-blocked warning for a product by passing its builder configurator to the
 * activity's alert helper.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.ProdukPesananDetail

fun BasePenjualanActivity.showDeleteBlockedAlert(produk : ProdukPesananDetail) {
    alert(BasePenjualanDeleteBlockedAlert(produk))
}
