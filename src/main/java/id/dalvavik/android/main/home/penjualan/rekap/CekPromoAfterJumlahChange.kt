/*
 * Applies a new purchase quantity to the cart line and re-runs the promo check, but only when the
 * quantity changed and is positive.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import id.dalvavik.android.main.home.penjualan.kasir.CartUi

suspend fun DetailProdukActivity.cekPromoAfterJumlahChange(cart: CartUi, jumlahInput: Double) {
    if (cart.jumlah != jumlahInput && jumlahInput > 0) {
        cart.updateJumlahPembelian(jumlahInput)
        cekPromo(cart)
    }
}
