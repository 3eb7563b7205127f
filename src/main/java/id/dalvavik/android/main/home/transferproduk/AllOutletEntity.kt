/*
 * Room table of outlets keyed by idoutlet, whose two fields Gson also fills from the JSON keys
 * idoutlet and namaoutlet.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class AllOutletEntity (
    @SerializedName("idoutlet")
    @PrimaryKey val idoutlet: Int,
    @SerializedName("namaoutlet")
    val namaoutlet: String
)
