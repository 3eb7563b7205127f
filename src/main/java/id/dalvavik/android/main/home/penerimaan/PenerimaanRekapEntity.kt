/*
 * Stores a receipt recap as a Room row that keeps the whole recap as JSON text plus a few copied
 * keys. The companion builds a fresh recap, serializes it, inserts the row and returns it.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import id.dalvavik.android.common.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Entity
class PenerimaanRekapEntity {
    @PrimaryKey var id: Long = 0
    var trxId: String = ""
    var noRekapServer = ""
    var idoutlet = "0"
    var jsonRekap: String = ""
    var status = 1
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Runs on the Default dispatcher. A missing id falls back to 0. A missing outlet falls
         * back to an empty string, not the field default "0".
         */
        suspend fun createNewRekapEntity(uiMode : Int = PenerimaanRekap.UI_MODE_PENERIMAAN): PenerimaanRekapEntity {
            return withContext(Dispatchers.Default) {
                val rekap = PenerimaanRekap.createPenerimaanRekap(uiMode)

                val entity = PenerimaanRekapEntity()
                entity.jsonRekap = rekap.toString()
                entity.id = rekap?.id ?: 0L
                entity.idoutlet = rekap?.outletDetailEntity?.IDOUTLET ?: ""
                AppDatabase.getInstance().penerimaanDao().insert(entity)
                entity
            }
        }
    }
}
