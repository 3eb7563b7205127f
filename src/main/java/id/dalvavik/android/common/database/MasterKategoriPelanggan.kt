/*
 * Holds a customer category as a Room row keyed by idkategoripelanggan, filled from JSON that uses
 * lowercase keys.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class MasterKategoriPelanggan {

    @SerializedName("idkategoripelanggan")
    @PrimaryKey var idkategoripelanggan = ""

    @SerializedName("namakategoripelanggan")
    var namakategoripelanggan = ""

    /**
     * Returns only the category name, without the ID, whenever the object is turned into text.
     */
    override fun toString(): String {
        return namakategoripelanggan
    }
}
