/*
 * Opens the product detail screen for a cart row, passing the cart id and its rekap id as extras,
 * and logs the cart id.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.content.Intent

import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.DetailProdukActivity

import kotlinx.coroutines.CoroutineScope

private fun PenjualanLandActivity.openDetailCart(item: Any, scope: CoroutineScope) {
    val intent = Intent(this, DetailProdukActivity::class.java)
    // item must be a CartUi; any other type throws ClassCastException here.
    item as CartUi
    intent.putExtra("idCart", item.id)
    intent.putExtra("idRekap", item.idRekap)
    scope.log("Opendetial: cartid:${item.id}")
    startActivity(intent)
}
