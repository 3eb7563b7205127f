/*
 * Room table row that Gson fills from JSON, keyed by idbrandproduk, with namabrandproduk as its
 * only other column.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class MasterBrandProduk {
    @SerializedName("idbrandproduk")
    @PrimaryKey public var idbrandproduk: String=""

    @SerializedName("namabrandproduk")
    public var namabrandproduk: String=""
}
