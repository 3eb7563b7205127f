/*
 * Reads and clears the product-transfer cart through Room. Most queries take cart_transfer_produk
 * rows and LEFT JOIN the variant table on product plus variant id and the product table on product
 * id, so a cart row with no matching product still appears, with empty product columns. Room fills
 * the CartTransferUi properties whose names match result columns, and the cart row's own fields
 * come from CartTransferEntity. Inserts, updates and deletes come from BaseDAO.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class CartTransferDao: BaseDAO<CartTransferEntity> {

    @Query("SELECT t1.*," +
            "t3.namaproduk," +
            "t3.kategori2," +
            "t3.namavarian1," +
            "t3.namavarian2," +
            "t2.barcode2," +
            "t3.hpp," +
            "t3.hargajual," +
            "t2.stok," +
            "t3.tipe " +
            "FROM cart_transfer_produk AS t1 " +
            "LEFT JOIN tb_produkvariasi AS t2 ON (t1.idProduk=t2.idproduk and t1.idProdukVarian=t2.idproduk_var) " +
            "LEFT JOIN tb_produk AS t3 ON (t1.idProduk=t3.idproduk) " +
            "WHERE idTransferProduk=:idTransfer")
    /**
     * Room re-runs this query and emits a new list whenever any of the three joined tables
     * changes, so quantity or stock edits show up without reloading.
     */
    abstract fun getCartTransferListLiveDataByIdTransfer(idTransfer: String) : LiveData<List<CartTransferUi>>

    @Query("SELECT t1.*," +
            "t3.namaproduk," +
            "t3.kategori2," +
            "t3.namavarian1," +
            "t3.namavarian2," +
            "t3.bataskategori," +
            "t3.tipe," +
            "t2.barcode2," +
            "t3.bataskategori," +
            "t3.hpp," +
            "t3.hargajual," +
            "t2.stok " +
            "FROM cart_transfer_produk AS t1 " +
            "LEFT JOIN tb_produkvariasi AS t2 ON (t1.idProduk=t2.idproduk and t1.idProdukVarian=t2.idproduk_var) " +
            "LEFT JOIN tb_produk AS t3 ON (t1.idProduk=t3.idproduk) " +
            "ORDER BY id ASC")
    /**
     * Has no transfer filter, so it lists every cart row across all transfers, lowest id first.
     */
    abstract fun getCartTransferListLiveData() : LiveData<List<CartTransferUi>>

    @Query("SELECT t1.*," +
            "t3.namaproduk," +
            "t3.kategori2," +
            "t3.namavarian1," +
            "t3.namavarian2," +
            "t2.barcode2," +
            "t3.hpp," +
            "t3.hargajual," +
            "t2.stok," +
            "t3.tipe " +
            "FROM cart_transfer_produk AS t1 " +
            "LEFT JOIN tb_produkvariasi AS t2 ON (t1.idProduk=t2.idproduk and t1.idProdukVarian=t2.idproduk_var) " +
            "LEFT JOIN tb_produk AS t3 ON (t1.idProduk=t3.idproduk) " +
            "WHERE idTransferProduk=:idTransfer")
    /**
     * Blocking form of the per-transfer query; call it off the main thread unless the database
     * allows main-thread queries.
     */
    abstract fun getCartLisTransfertByIdTransfer(idTransfer: String) : List<CartTransferUi>

    @Query("DELETE FROM cart_transfer_produk")
    abstract fun deletAllData()

    @Query("SELECT * FROM cart_transfer_produk ORDER BY id ASC")
    abstract fun getAllCartTransferLiveData() : LiveData<List<CartTransferEntity>>

    @Query("SELECT t1.*," +
            "t3.namaproduk," +
            "t3.kategori2," +
            "t3.namavarian1," +
            "t3.namavarian2," +
            "t2.barcode2," +
            "t3.hpp," +
            "t3.hargajual," +
            "t2.stok," +
            "t3.tipe " +
            "FROM cart_transfer_produk AS t1 " +
            "LEFT JOIN tb_produkvariasi AS t2 ON (t1.idProduk=t2.idproduk and t1.idProdukVarian=t2.idproduk_var) " +
            "LEFT JOIN tb_produk AS t3 ON (t1.idProduk=t3.idproduk) " +
            "WHERE idTransferProduk=:idTransfer AND t1.idProduk=:idProduk AND t1.idProdukVarian=:idProdukVarian")
    /**
     * The entity key also includes idOutlet, so several rows can share this product and variant
     * within a transfer; Room returns the first row it reads.
     */
    abstract fun getSingleCartTransfer(idTransfer: String, idProduk: String, idProdukVarian: String) : CartTransferUi

    @Query("SELECT t1.*," +
            "t3.namaproduk," +
            "t3.kategori2," +
            "t3.namavarian1," +
            "t3.namavarian2," +
            "t2.barcode2," +
            "t3.hpp," +
            "t3.hargajual," +
            "t2.stok," +
            "t3.tipe " +
            "FROM cart_transfer_produk AS t1 " +
            "LEFT JOIN tb_produkvariasi AS t2 ON (t1.idProduk=t2.idproduk and t1.idProdukVarian=t2.idproduk_var) " +
            "LEFT JOIN tb_produk AS t3 ON (t1.idProduk=t3.idproduk) " +
            "WHERE idTransferProduk=:idTransfer AND t1.id=:idCart")
    /**
     * Looks up by the cart row's id column, which is not part of the entity's primary key.
     */
    abstract fun getSingleCartTransferLiveData(idTransfer:String,idCart: String) : LiveData<CartTransferUi>

    @Query("SELECT t1.*," +
            "t3.namaproduk," +
            "t3.kategori2," +
            "t3.namavarian1," +
            "t3.namavarian2," +
            "t2.barcode2," +
            "t3.hpp," +
            "t3.bataskategori," +
            "t3.tipe," +
            "t3.hargajual," +
            "t2.stok " +
            "FROM cart_transfer_produk AS t1 " +
            "LEFT JOIN tb_produkvariasi AS t2 ON (t1.idProduk=t2.idproduk and t1.idProdukVarian=t2.idproduk_var) " +
            "LEFT JOIN tb_produk AS t3 ON (t1.idProduk=t3.idproduk) " +
            "WHERE idTransferProduk=:idTransfer AND t1.idProduk=:idProduk AND t1.idProdukVarian=:idProdukVarian")
    /**
     * Same lookup as getSingleCartTransfer but observable, emitting again when the row or its
     * product data changes.
     */
    abstract fun getSingleCartTransferLiveData(idTransfer:String,idProduk: String,idProdukVarian:String) : LiveData<CartTransferUi>

    @Query("SELECT t1.idproduk,t1.idproduk_var,t1.kodeoutlet,t1.stok,t2.namaproduk,t2.hpp,t2.hargajual,t3.barcode2 FROM tb_produkvariasi_stok AS t1 "+
            "LEFT JOIN tb_produk AS t2 ON (t1.idproduk=t2.idproduk) "+
            "LEFT JOIN tb_produkvariasi AS t3 ON (t1.idproduk=t3.idproduk AND t1.idproduk_var=t3.idproduk_var) "+
            "LEFT JOIN tb_outlet AS t4 ON (t1.kodeoutlet=t4.kodeoutlet) "+
            "WHERE t4.idoutlet=:idOutlet")
    /**
     * Lists each variant's stock at one outlet, using tb_outlet to turn idOutlet into the
     * kodeoutlet of the stock table. Because the WHERE tests t4, stock rows whose kodeoutlet
     * matches no outlet are dropped as with an inner join, while the product and barcode joins
     * stay optional. Rows map by column name onto MasterProdukDetail.
     */
    abstract fun getAllStockedProduk(idOutlet: String) : List<MasterProdukDetail>

}
