/*
 * Room table row that Gson fills from JSON, keyed by the idbank string.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class MasterBank {
    @SerializedName("idbank")
    @PrimaryKey var idbank: String=""

    /**
     * Gson fills this from the JSON key named in the annotation, not from the property name.
     */
    @SerializedName("namabangk")
    var namabank: String=""
}
