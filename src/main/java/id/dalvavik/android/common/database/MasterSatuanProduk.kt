/*
 * Room entity keyed by idsatuanproduk with one name string; both fields come from matching JSON
 * keys and default to empty.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class MasterSatuanProduk {
    @SerializedName("idsatuanproduk")
    @PrimaryKey var idsatuanproduk: String = ""

    @SerializedName("namasatuanproduk")
    var namasatuanproduk: String = ""
}
