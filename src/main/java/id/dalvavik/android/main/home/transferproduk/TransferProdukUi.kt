/*
 * Pairs a transfer row with its cart lines so the cart can be undone. Clearing adds each line's
 * quantity back to the matching product detail of type "0", saves those details and deletes the
 * lines. Delete also removes the transfer row.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.room.Ignore

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TransferProdukUi : TransferProduk() {

    @Ignore
    var carts = emptyList<CartTransferEntity>()

    fun clearCartAsync() {
        // Runs clearCart in the background without waiting for it.
        GlobalScope.launch { clearCart() }
    }

    fun clearCart() {
        val instance = AppDatabase.instance
        // Return the transferred quantities of regular products to stock before removing the cart
        val updateStok = mutableListOf<MasterProdukDetail>()
        carts.forEach {
            val produk =
                instance.masterDao().getMasterProdukDetailById(
                    it.idProduk,
                    it.idProdukVarian,
                    it.idOutlet
                )
            if (produk != null && produk.tipe == "0") {
                // A line of 3 against a stock of 10 makes it 13.
                produk.jumlah += it.jumlah
                updateStok += produk
            }
        }
        if (updateStok.isNotEmpty()) {
            instance.masterDao().insertMasterProdukDetail(updateStok)
        }
        instance.cartTransferProdukDao().deleteAll(carts)
    }

    fun delete() {
        // Runs first so stock is restored before the transfer row is removed.
        clearCart()
        AppDatabase.instance.transferProdukDao().delete(this)
    }
}
