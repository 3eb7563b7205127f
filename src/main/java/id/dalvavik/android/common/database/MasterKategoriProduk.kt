/*
 * Holds a product category as a Room row keyed by idkategoriproduk, filled from JSON that uses
 * lowercase keys.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class MasterKategoriProduk {

    @SerializedName("idkategoriproduk")
    @PrimaryKey var idkategoriproduk = ""

    @SerializedName("namakategoriproduk")
    var namakategoriproduk = ""

    /**
     * Returns only the category name, so the ID never appears in the text form.
     */
    override fun toString(): String {
        return namakategoriproduk
    }
}
