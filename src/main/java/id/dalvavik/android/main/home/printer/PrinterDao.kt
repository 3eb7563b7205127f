/*
 * Declares the Room queries for the printer table and the kategori_produk_printer link rows, while
 * the generic insert, update and delete come from BaseDAO. Printer reads map rows to
 * PrinterEntityUI, and active lists are filtered by jenis_printer.
 */
package id.dalvavik.android.main.home.printer

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.dao.BaseDAO

@Dao
abstract class PrinterDao : BaseDAO<PrinterEntity> {

    /**
     * Rows come back newest id first, and the nullable return type lets callers handle a missing
     * result.
     */
    @Query("select * from printer order by id desc")
    abstract fun getPrinterList(): List<PrinterEntityUI>?

    @Query("select * from printer order by id desc")
    abstract fun getPrinterListLiveData(): LiveData<List<PrinterEntityUI>>

    /**
     * Only rows that are both active and have jenis_printer 1 are returned, ordered by name.
     */
    @Query("select * from printer where aktif = 1 and jenis_printer=1 order by name")
    abstract fun getPrinterKitchenListAktif() : List<PrinterEntityUI>

    @Query("select * from printer where aktif = 1 and jenis_printer=0 order by name")
    abstract fun getPrinterKasirListAktif() : List<PrinterEntityUI>

    /**
     * This returns active rows whose jenis_printer is neither 0 nor 1. A NULL jenis_printer is
     * excluded too, because SQL comparisons with NULL are never true.
     */
    @Query("select * from printer where aktif = 1 and jenis_printer!=1 and jenis_printer!=0 order by name")
    abstract fun getPrinterLain2List(): List<PrinterEntityUI>

    // -------------------- KATEGORI PRODUK
    @Query("delete from kategori_produk_printer")
    abstract fun deleteAllKategoriProdukPrinter()
    @Query("delete from printer")
    abstract fun deleteAllPrinter()
    @Query("delete from kategori_produk_printer where id_printer= :idPrinter")
    abstract fun deleteAllKategoriProdukPrinterByIdPrinter(idPrinter: Long)
    /**
     * A single link row is removed only when both the printer id and the category id match.
     */
    @Query("delete from kategori_produk_printer where id_printer = :idPrinter and id = :idKategoriProduk")
    abstract fun deleteKategoriProduk(idPrinter: Long, idKategoriProduk: String?)

}
