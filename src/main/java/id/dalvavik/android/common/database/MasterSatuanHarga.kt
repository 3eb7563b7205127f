/*
 * Room entity keyed by idsatuanharga, with simbolmatauang and namasatuanharga strings that Gson
 * reads from matching JSON keys; toString returns it as JSON.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
open class MasterSatuanHarga {
    @SerializedName("idsatuanharga")
    @PrimaryKey var idsatuanharga: String = ""

    @SerializedName("simbolmatauang")
    var simbolmatauang: String = ""

    @SerializedName("namasatuanharga")
    var namasatuanharga: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
