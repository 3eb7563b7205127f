/*
 * Describes one queued print job as a Room row, where type says how the data string is to be read
 * and idPrinter ties the job to a printer.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class PrintQueueEntity(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true) var id: Long,
    @SerializedName("type")
    var type: Int = TYPE_TEXT,
    @SerializedName("data")
    var data: String = "Test\n",
    @SerializedName("idPrinter")
    var idPrinter: Long = 0L
) {
    /**
     * These values are the allowed values of type, and the default is TYPE_TEXT.
     */
    companion object {
        const val TYPE_FORMATED_TEXT = 0
        const val TYPE_TEXT = 1
        const val TYPE_BITMAP = 2
        const val TYPE_BYTES = 3
        const val TYPE_QRCODE = 4
        const val TYPE_BARCODE = 5
    }
}
