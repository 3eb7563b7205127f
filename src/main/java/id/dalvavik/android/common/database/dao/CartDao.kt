/*
 * Room DAO for Cart rows, read once or as LiveData that re-emits when the table changes. Rows are
 * selected by cart id, by id_transaksi_rekap, or by the rekap, product and variant triple, and
 * most reads map them into CartUi.
 */
package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

@Dao
abstract class CartDao : BaseDAO<Cart> {

    /**
     * Rows come back in ascending id order, and an unknown rekap id gives an empty list.
     */
    @Query("SELECT * FROM Cart WHERE id_transaksi_rekap=:idRekap ORDER BY id ASC")
    abstract fun getCartListByIdRekap(idRekap: String?): MutableList<CartUi>

    @Query("SELECT * FROM Cart ORDER BY id ASC")
    abstract fun getAllCartLiveData(): LiveData<List<Cart?>?>

    @Query("SELECT * FROM Cart WHERE id=:idCart")
    abstract fun getSingleCart(idCart: String?): CartUi?

    @Query("SELECT * FROM Cart WHERE id_transaksi_rekap=:idRekap AND id_produk=:idProduk AND id_produk_varian=:idProdukVarian")
    abstract fun getSingleCart(idRekap: String?, idProduk: String?, idProdukVarian: String?): CartUi?

    @Query("SELECT * FROM Cart WHERE id_transaksi_rekap=:idRekap ORDER BY id ASC")
    abstract fun getCartListLiveDataByIdRekap(idRekap: String?): LiveData<List<CartUi>>

    @Query("SELECT * FROM Cart WHERE id=:idCart")
    abstract fun getSingleCartLiveData(idCart: String?): LiveData<CartUi?>

    /**
     * In SQL, '=' never matches NULL, so passing null for any of the three ids matches no row and
     * the LiveData holds null.
     */
    @Query("SELECT * FROM Cart WHERE id_transaksi_rekap=:idRekap AND id_produk=:idProduk AND id_produk_varian=:idProdukVarian")
    abstract fun getSingleCartLiveData(
        idRekap: String?,
        idProduk: String?,
        idProdukVarian: String?,
    ): LiveData<CartUi?>

    @Query("SELECT * FROM Cart WHERE id_transaksi_rekap=:idRekap AND id=:idCart ")
    abstract fun getSingleCartLiveData(idRekap: String?, idCart: String?): LiveData<CartUi?>

    @Query("DELETE FROM Cart WHERE id_transaksi_rekap=:idRekap")
    abstract fun deletCartByIdRekap(idRekap: Long)

    /**
     * Removes every cart row, whatever its id_transaksi_rekap.
     */
    @Query("DELETE FROM Cart")
    abstract fun deletAllData()
}
