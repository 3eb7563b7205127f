/*
 * Leaves the quantity increment entirely to the cart's increaseJumlahPembelian.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.main.home.penjualan.kasir.Cart

suspend fun incrementCartCoroutine(cart: Cart) {
    cart.increaseJumlahPembelian()
}
