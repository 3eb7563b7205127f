/*
 * Writes the cart line back through the app database's cart DAO; cekPromoCoroutine calls it on
 * Dispatchers.Default.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

suspend fun updateCartInDatabase(cartUi: CartUi) {
    AppDatabase.getInstance().cartDao().update(cartUi)
}
