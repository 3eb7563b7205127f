/*
 * Room entity keyed by idlogistik, whose two fields Gson maps through their @SerializedName keys.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class MasterLogistik {
    @SerializedName("idlogistik") @PrimaryKey var idlogistik: String = ""
    @SerializedName("namalogistik") var namalogistik: String = ""
    /**
     * Only namalogistik is returned, so anything printing the object shows that text alone.
     */
    override fun toString(): String {
        return namalogistik
    }
}
