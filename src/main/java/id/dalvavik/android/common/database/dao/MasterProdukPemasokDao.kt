package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.MasterProdukPemasok

/**
 * Adds a bulk delete keyed on idproduk. Rows of other products are untouched, and no rows at all
 * is a no-op.
 */
@Dao
abstract class MasterProdukPemasokDao:BaseDAO<MasterProdukPemasok> {
    @Query("Delete FROM MasterProdukPemasok WHERE idproduk = :idproduk")
    abstract fun deleteByIdProduk(idproduk:String)
}
