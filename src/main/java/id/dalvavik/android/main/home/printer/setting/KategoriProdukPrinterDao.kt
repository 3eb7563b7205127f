/*
 * Room DAO for printer-category rows. It inherits its generic operations from BaseDAO and adds one
 * observable query that returns a single printer's categories.
 */
package id.dalvavik.android.main.home.printer.setting

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class KategoriProdukPrinterDao : BaseDAO<KategoriProdukPrinterEntity> {
    /**
     * Room re-runs this query and emits again whenever the table changes.
     */
    @Query("SELECT * FROM KategoriProdukPrinterEntity where idPrinter=:idPrinter")
    abstract fun getKategoriListLiveDataByIdPrinter(idPrinter: Long): LiveData<List<KategoriProdukPrinterEntity>?>

}
