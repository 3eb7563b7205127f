/*
 * Loads one receiving recap row from the local database, decodes its JSON text into an object for
 * the screen, and saves an edited product list back into the same row. A successful load keeps
 * both the row and the decoded recap. Saving needs both, so it does nothing until a load has
 * succeeded.
 */
package id.dalvavik.android.main.home.penerimaan.updatehargajual

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekapEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateHargaJualVM : ViewModel() {
    val penerimaanRekapLD = MutableLiveData<PenerimaanRekap?>()
    var penerimaanRekapEntity: PenerimaanRekapEntity? = null

    fun loadPenerimaanRekap(penerimaanRekapId: Long) {
        // Runs off the main thread, so the result is published with postValue.
        viewModelScope.launch(Dispatchers.Default) {
            val re = AppDatabase.getInstance()
                .penerimaanDao()
                .getRekapEntityById(penerimaanRekapId)
            if (re != null) {
                val rekap = Gson().fromJson(re.jsonRekap, PenerimaanRekap::class.java)
                // The row is kept only when decoding gives a recap, so a row that decodes to null
                // also prevents saving.
                if (rekap != null) {
                    penerimaanRekapLD.postValue(rekap)
                    penerimaanRekapEntity = re
                }
            }
        }
    }

    suspend fun simpanPerubahan(list: MutableList<PenerimaanDataProduk>) =
        withContext(Dispatchers.Default) {
            penerimaanRekapEntity?.let { entity ->
                penerimaanRekapLD.value?.let { penerimaanRekap ->
                    penerimaanRekap.dataproduk = list
                    // The recap's toString() output becomes the row's stored text, which
                    // loadPenerimaanRekap later decodes with Gson.
                    entity.jsonRekap = penerimaanRekap.toString()
                    AppDatabase.getInstance().penerimaanDao().update(entity)
                    log(this, "menyimpan perubahan")
                }
            }
        }
}
