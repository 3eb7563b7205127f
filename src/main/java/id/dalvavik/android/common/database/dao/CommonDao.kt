/*
 * Room DAO that reads MasterProduk, MasterProdukDetail, MasterPaketProdukPenyusun,
 * MasterSatuanProduk, MasterPelanggan and MasterPemasok and updates stock. Fixed queries do
 * lookups by id, barcode and outlet. getProdukItemList runs SQL assembled at runtime, such as the
 * queries CommonDaoObj returns.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.MasterSatuanProduk
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem

@Dao
interface CommonDao {

    /**
     * Both joins are LEFT, so a MasterPaketProdukPenyusun row whose product or detail is missing
     * still appears, with nulls in those columns. GROUP BY rowid keeps one row per component row
     * even when the detail join matches several rows.
     */
    @Query(
        """SELECT  MasterProduk.namaproduk, MasterProduk.status, 
MasterPaketProdukPenyusun.idpenyusun, MasterPaketProdukPenyusun.jumlahbarang, MasterPaketProdukPenyusun.mtimepakettransaksi, MasterPaketProdukPenyusun.idprodukdetailpenyusun,
MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.barcode, MasterProdukDetail.hargajual,
MasterProduk.idproduk
FROM MasterPaketProdukPenyusun 
LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterPaketProdukPenyusun.idproduk
LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idsubvarian1 = MasterPaketProdukPenyusun.idprodukdetailpenyusun AND MasterProdukDetail.idproduk = MasterPaketProdukPenyusun.idproduk
WHERE MasterPaketProdukPenyusun.idprodukdetail = :idProdukVarian GROUP BY MasterPaketProdukPenyusun.rowid"""
    )
    fun getPenyusunList(idProdukVarian: String): List<MasterPaketProdukPenyusun>

    /**
     * Subtracts pengurangan from jumlah only on the row that matches the product, variant and
     * outlet. With no match nothing changes, and a negative amount raises the stock.
     */
    @Query("UPDATE MasterProdukDetail SET jumlah = MasterProdukDetail.jumlah - :pengurangan WHERE idproduk = :idProduk AND idsubvarian1 = :idProdukVarian AND idoutlet = :idOutlet")
    fun kurangiStok(pengurangan: Double, idProduk: String, idProdukVarian: String, idOutlet: String)

    /**
     * Room does not check a raw query at compile time, so its selected columns must line up with
     * ProdukItem's fields.
     */
    @RawQuery
    fun getProdukItemList(query: SupportSQLiteQuery): List<ProdukItem>

    /**
     * Because the query starts from MasterProdukDetail, a product is found only if it has a detail
     * row in that outlet; grouping returns it once, or null if there is none.
     */
    @Query(
        """SELECT  MasterProduk.* FROM MasterProdukDetail
LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterProdukDetail.idproduk 
WHERE  MasterProduk.idproduk = :idProduk AND MasterProdukDetail.idoutlet = :idOutlet GROUP BY MasterProduk.idproduk"""
    )
    fun getProdukItemByIdProduk(idProduk: String, idOutlet: String): ProdukItem?
    @Query(
        """SELECT MasterProdukDetail.* FROM MasterProdukDetail
WHERE  MasterProdukDetail.idproduk = :idProduk AND MasterProdukDetail.idsubvarian1 = :idSubvarian AND MasterProdukDetail.idoutlet = :idOutlet LIMIT 1"""
    )
    fun getProdukdetail(idProduk: String, idSubvarian: String, idOutlet: String): MasterProdukDetail?
    @Query(
        """SELECT MasterProdukDetail.* FROM MasterProdukDetail
WHERE  MasterProdukDetail.barcode = :code AND MasterProdukDetail.idoutlet = :idOutlet LIMIT 1"""
    )
    /**
     * LIMIT 1 picks a single row when several details in the outlet share a barcode; the result is
     * null when none match.
     */
    fun getProdukdetailByBarcode(code: String, idOutlet: String): MasterProdukDetail?

    @Query("SELECT * FROM MasterSatuanProduk WHERE idsatuanproduk = :idProduk")
    fun getSatuanProdukByIdProduk(idProduk: String): MasterSatuanProduk?

    @Query("SELECT * FROM MasterPelanggan WHERE idpelanggan = :id LIMIT 1")
    fun queryPelangganById(id: String): MasterPelanggan

    /**
     * filter is applied exactly as passed to both name columns, so callers supply the % wildcards;
     * only rows with status 1 are returned.
     */
    @Query("SELECT * FROM MasterPelanggan WHERE (namapelanggan LIKE :filter OR namatoko LIKE :filter) AND status = 1 ORDER BY namapelanggan ASC LIMIT :limit")
    fun queryPelanggan(filter: String, limit: String): List<MasterPelanggan>

    @Query("SELECT * FROM MasterPemasok WHERE ((namapemasok LIKE :filter) OR namaperusahaan LIKE :filter OR nomorhp LIKE :filter) AND status = 1 ORDER BY namapemasok ASC LIMIT :limit")
    fun queryMasterPemasok(filter: String, limit: Int): List<MasterPemasok>

}
