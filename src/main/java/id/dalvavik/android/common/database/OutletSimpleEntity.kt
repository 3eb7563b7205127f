/*
 * Room entity keyed by IDOUTLET, with a name and LAT/LON doubles read from uppercase JSON keys.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class OutletSimpleEntity {
    @SerializedName("IDOUTLET")
    @PrimaryKey var IDOUTLET: String = ""

    @SerializedName("NAMAOUTLET")
    var NAMAOUTLET: String = ""

    @SerializedName("LAT")
    var LAT: Double = 0.0

    @SerializedName("LON")
    var LON: Double = 0.0

    /**
     * Returns just the name, not JSON like the other entities here.
     */
    override fun toString(): String {
        return NAMAOUTLET
    }
}
