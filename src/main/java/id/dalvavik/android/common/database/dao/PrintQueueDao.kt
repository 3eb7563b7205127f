/*
 * Keeps print jobs per printer. The queries read or delete all queued rows of one idPrinter and
 * leave other printers' queues intact.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.PrintQueueEntity

@Dao
abstract class PrintQueueDao:BaseDAO<PrintQueueEntity> {
    /**
     * A no-op when the printer has no queued rows.
     */
    @Query("delete from print_queue_entity where idPrinter = :idPrinter")
    abstract fun deleteAllByIdPrinter (idPrinter:Long)

    @Query("select * from print_queue_entity where idPrinter = :idPrinter")
    abstract fun getAllByIdPrinter (idPrinter:Long):List<PrintQueueEntity>
}
