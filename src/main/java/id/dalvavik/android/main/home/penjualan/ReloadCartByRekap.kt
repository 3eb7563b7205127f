/*
 * Replaces the rekap's in-memory cart list with the cart rows stored for its id, running on
 * Dispatchers.Default. The returned Boolean is addAll's result.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReloadCartByRekap(private val rekap: RekapUi) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Boolean {
        return withContext(Dispatchers.Default) {
            val dao = AppDatabase.getInstance().cartDao()
            val list = dao.getCartListByIdRekap(rekap.id.toString())
            // Clearing first keeps rows from earlier loads from being duplicated.
            rekap.cartUiList.clear()
            rekap.cartUiList.addAll(list)
        }
    }
}
