/*
 * Room row of Double values tied to a promo through idpromoproduk. Its own Long id is the key, so
 * several rows can share one promo.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
class MasterPromoProdukSyaratPromo {

    @SerializedName("idpromoproduk")
    var idpromoproduk: String = ""

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("diskon1")
    var diskon1: Double = 0.0

    @SerializedName("diskon2")
    var diskon2: Double = 0.0

    @SerializedName("potonganharga")
    var potonganharga: Double = 0.0

    @PrimaryKey var id: Long = 0

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
