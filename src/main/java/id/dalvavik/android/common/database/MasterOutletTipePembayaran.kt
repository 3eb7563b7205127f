/*
 * Room entity keyed by the pair IDOUTLET and IDTIPEPEMBAYARAN, so one IDOUTLET can hold many rows
 * with different IDTIPEPEMBAYARAN values.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["IDOUTLET", "IDTIPEPEMBAYARAN"])
class MasterOutletTipePembayaran {
    @SerializedName("IDOUTLET") var IDOUTLET: String = ""
    /**
     * Stays -1 when the JSON omits this key.
     */
    @SerializedName("IDTIPEPEMBAYARAN") var IDTIPEPEMBAYARAN: Int = -1
    @SerializedName("NAMATIPEPEMBAYARAN") var NAMATIPEPEMBAYARAN: String = ""
    @SerializedName("apspay") var apspay: Boolean = false
    /**
     * Only NAMATIPEPEMBAYARAN is returned as the object's text.
     */
    override fun toString(): String {
        return this.NAMATIPEPEMBAYARAN
    }
}
