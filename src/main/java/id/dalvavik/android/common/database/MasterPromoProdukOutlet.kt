/*
 * Room link row pairing idpromoproduk with idoutlet; the pair forms the composite primary key, one
 * row per pair.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["idpromoproduk", "idoutlet"])
class MasterPromoProdukOutlet {
    @SerializedName("idpromoproduk")
    var idpromoproduk: String = ""

    @SerializedName("idoutlet")
    var idoutlet: String = ""
}
