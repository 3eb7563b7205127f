/*
 * Room link row pairing idpromoproduk with idprodukVar, read from JSON key idproduk_var; the pair
 * is the composite key.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["idpromoproduk", "idprodukVar"])
class MasterPromoProdukDataProduk {
    @SerializedName("idpromoproduk")
    var idpromoproduk: String = ""

    @SerializedName("idproduk_var")
    var idprodukVar: String = ""
}
