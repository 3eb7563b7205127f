/*
 * Room entity keyed by IDMDR, whose fields Gson maps through the upper-case keys in
 * @SerializedName.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
class MasterMdr {
    @SerializedName("IDMDR") @PrimaryKey var IDMDR: String = ""
    @SerializedName("NAMAMDR") var NAMAMDR: String = ""
    /**
     * Stays 1 when the JSON omits this key.
     */
    @SerializedName("STATUSKEAKTIFAN") var STATUSKEAKTIFAN: Int = 1
    @SerializedName("NOMINAL") var NOMINAL: Double = 0.0
    @SerializedName("PERSENTASE") var PERSENTASE: String = ""
    /**
     * Gives the whole record as JSON from a new Gson instance.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
