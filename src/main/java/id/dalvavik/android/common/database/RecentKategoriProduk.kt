/*
 * Keeps a use count for each product category, with one row per idKategoriProduk because that
 * field is the primary key.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class RecentKategoriProduk {

    @SerializedName("idKategoriProduk")
    @PrimaryKey var idKategoriProduk = ""

    @SerializedName("usedCount")
    var usedCount = 0


}
