/*
 * Holds the printer being edited in printerEntity, which the screen must set first: save,
 * saveSuspandable and tambahkanKategoriProduk do nothing while it is null. Writes go through
 * AppDatabase DAOs off the main thread. The master category list is exposed as LiveData for the
 * screen to observe.
 */
package id.dalvavik.android.main.home.printer.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterSettingActivityVM : ViewModel() {


    var printerEntity: PrinterEntityUI? = null

    /**
     * The update is launched in GlobalScope, so the caller gets no completion or error signal, and
     * the job is not cancelled when this ViewModel is cleared.
     */
    fun save() {
        printerEntity?.let { printerEntityUI ->
            GlobalScope.launch {
                AppDatabase.getInstance().printerDao().update(printerEntityUI)
            }
        }
    }

    /**
     * Suspends until the update finishes on Dispatchers.Default, then returns the same object it
     * wrote. If no printer is set, it returns null without touching the database.
     */
    suspend fun saveSuspandable(): PrinterEntity? = withContext(Dispatchers.Default) {
        printerEntity?.let { AppDatabase.getInstance().printerDao().update(it) }
        return@withContext printerEntity
    }

    fun tambahkanKategoriProduk(masterKategoriProduk: MasterKategoriProduk) {
        val printerEntity = printerEntity ?: return
        val kategoriProdukPrinterEntity = KategoriProdukPrinterEntity()
        kategoriProdukPrinterEntity.idKategoriProduk = masterKategoriProduk.idkategoriproduk
        kategoriProdukPrinterEntity.namaKategoriproduk = masterKategoriProduk.namakategoriproduk
        kategoriProdukPrinterEntity.idPrinter = printerEntity.id
        // The in-memory list changes at once, so the screen sees the new category before the
        // background insert runs.
        printerEntity.listKategoriProdukPrinter.add(kategoriProdukPrinterEntity)

        GlobalScope.launch {
            AppDatabase.getInstance().kategoriProdukPrinterDao().insert(kategoriProdukPrinterEntity)
        }
    }

    /**
     * Read when the ViewModel is built, and the LiveData then pushes later database changes.
     */
    val allKategoriListLiveData: LiveData<List<MasterKategoriProduk>>
            = AppDatabase.getInstance().masterDao().getAllMasterKategoriProdukLiveData()

}
