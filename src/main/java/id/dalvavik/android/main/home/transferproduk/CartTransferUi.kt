/*
 * Cart line enriched with product data by the DAO's joined queries, able to remove itself from the
 * cart.
 */
package id.dalvavik.android.main.home.transferproduk

import id.dalvavik.android.common.database.AppDatabase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CartTransferUi: CartTransferEntity() {
    var totalStok:Double = 0.0
    var tipe:String = "0"
    var varian1:String = ""
    var varian2:String = ""
    var hargajual:Double = 0.0
    var namaproduk:String = ""
    var hpp:Double = 0.0

    fun deleteAsync() {
        GlobalScope.launch {
            delete()
        }
    }

    fun delete() {
        val appDb = AppDatabase.getInstance()
        val masterProdukDetail = appDb.masterDao().getMasterProdukDetailById(idProduk,idProdukVarian,idOutlet)
        if(masterProdukDetail!=null){
            // For tipe "0" the cart quantity goes back to the master stock first, e.g. stock 10
            // with 3 in the cart becomes 13; if no master detail row exists, neither the stock nor
            // the cart row is touched.
            if(tipe?.equals("0")==true){
                masterProdukDetail.jumlah = masterProdukDetail.jumlah + jumlah
                appDb.masterDao().updateMasterProdukDetail(masterProdukDetail)
            }
            //delete cart transfer produk
            appDb.cartTransferProdukDao().delete(this)
        }
    }

}
