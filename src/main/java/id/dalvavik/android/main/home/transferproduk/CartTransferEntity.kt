/*
 * Cart line of a product transfer stored by Room under the composite key of product, variant and
 * outlet, so id is an ordinary column and update() finds the row by those three.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.room.Entity

import id.dalvavik.android.common.database.AppDatabase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Entity(primaryKeys = ["idProduk", "idProdukVarian", "idOutlet"])
open class CartTransferEntity {
    var id: Long = 0
    var idTransferProduk: Long = 0
    var jumlah: Double = 0.0
    var idProduk:String = ""
    var idProdukVarian:String = ""
    var idOutlet:String = ""
    var catatan:String = ""
    var barcodeUnik: String = ""

    /**
     * Fire-and-forget on GlobalScope: the caller gets no completion signal or error.
     */
    fun updateAsync() {
        GlobalScope.launch {
            update()
        }
    }

    fun update() {
        AppDatabase.getInstance().cartTransferProdukDao().update(this)
    }
}
