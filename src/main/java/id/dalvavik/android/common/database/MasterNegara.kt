/*
 * Room entity with idnegara as primary key and namanegara, both mapped by Gson and empty by
 * default.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class MasterNegara {
    @SerializedName("idnegara") @PrimaryKey var idnegara: String = ""
    @SerializedName("namanegara") var namanegara: String = ""
}
