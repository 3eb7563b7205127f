/*
 * Room table row that Gson fills from JSON, keyed by the idbadanusaha string, with tipebadanusaha
 * as its only other column.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class MasterBadanUsaha {
    @SerializedName("idbadanusaha")
    @PrimaryKey public var idbadanusaha: String=""

    @SerializedName("tipebadanusaha")
    public var tipebadanusaha: String=""
}
