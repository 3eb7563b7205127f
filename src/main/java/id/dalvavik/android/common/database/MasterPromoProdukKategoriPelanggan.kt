/*
 * Room data-class link row pairing idpromoproduk with idkategoripelanggan; the two together form
 * the composite primary key.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["idpromoproduk", "idkategoripelanggan"])
data class MasterPromoProdukKategoriPelanggan(

    @SerializedName("idkategoripelanggan")
    var idkategoripelanggan: String,

    @SerializedName("idpromoproduk")
    var idpromoproduk: String
) {
    /**
     * Makes an instance with both ids empty, so no arguments are needed.
     */
    constructor(): this("","")
}
