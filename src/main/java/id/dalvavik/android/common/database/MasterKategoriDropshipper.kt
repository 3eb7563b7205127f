/*
 * Stores a dropshipper category as a Room row keyed by IDKATEGORIDROPSHIPPER, with the same JSON
 * keys that MasterDropshipper uses.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class MasterKategoriDropshipper
    (@SerializedName("IDKATEGORIDROPSHIPPER")
     @PrimaryKey var IDKATEGORIDROPSHIPPER: String = "",
     @SerializedName("NAMAKATEGORIDROPSHIPPER")
     var NAMAKATEGORIDROPSHIPPER: String = "")
