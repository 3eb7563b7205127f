/*
 * Stores one date string per table name, because namatabel is the primary key. The class is open
 * for subclassing, and toString renders it as JSON.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
open class TableUpdateDate {

    @SerializedName("namatabel")
    @PrimaryKey var namatabel = ""

    @SerializedName("tanggal")
    var tanggal = ""


    override fun toString(): String {
        return Gson().toJson(this)
    }

}
