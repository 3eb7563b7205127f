/*
 * Holds one Room row that Gson also fills from JSON, each field read under its @SerializedName key
 * and left as an empty string when that key is absent; idkecamatan is the primary key.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
open class MasterKecamatan {
    @SerializedName("idkecamatan") @PrimaryKey var idkecamatan: String = ""
    @SerializedName("idkota") var idkota: String = ""
    @SerializedName("kecamatan") var kecamatan: String = ""
    @SerializedName("kota") var kota: String = ""
    @SerializedName("propinsi") var propinsi: String = ""
    @SerializedName("idpropinsi") var idpropinsi: String = ""
    @SerializedName("idnegara") var idnegara: String = ""
    /**
     * Returns every field as JSON, built by a new Gson instance on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
