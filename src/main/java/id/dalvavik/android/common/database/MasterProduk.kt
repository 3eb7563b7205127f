/*
 * Holds a Room row for the MasterProduk table, keyed by the string idproduk, whose fields double
 * as Gson JSON keys. Most values, flag-like ones included, are kept as strings. The last four
 * fields start with preset defaults, which stay in place when a new object is built or the JSON
 * omits those keys.
 */
package id.dalvavik.android.common.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class MasterProduk {
    @SerializedName("idpelangganprodukfavorit")
    @ColumnInfo(name = "idpelangganprodukfavorit") var idpelanganprodukfavorit: Int = 0
    @SerializedName("idproduk")
    @PrimaryKey var idproduk: String = ""
    @SerializedName("deskripsiproduk")
    var deskripsiproduk: String = ""
    @SerializedName("fotoproduk")
    var fotoproduk: String = ""
    @SerializedName("idkategoriproduk")
    var idkategoriproduk: String = ""
    @SerializedName("idsatuanproduk")
    var idsatuanproduk: String = ""
    @SerializedName("isprodukfavoritpelanggan")
    var isprodukfavoritpelanggan: String = ""
    @SerializedName("isprodukkonsinyasi")
    var isprodukkonsinyasi: String = ""
    @SerializedName("namaproduk")
    var namaproduk: String = ""
    @SerializedName("persentasekonsinyasi")
    var persentasekonsinyasi: String = ""
    @SerializedName("status")
    var status: Int = 1
    @SerializedName("tipe")
    var tipe: String = ""
        set(value) {
            field = value.trim()
        }
    @SerializedName("listpemasok")
    @Ignore var listpemasok: MutableList<IdPemasokModel> = mutableListOf<IdPemasokModel>()
    @SerializedName("usesubstok")
    var usesubstok: String = "0"
    @SerializedName("idbrandproduk")
    var idbrandproduk: String = "1"
    @SerializedName("printbarcodeunik")
    var printbarcodeunik: String = "1"
    @SerializedName("showdikasir")
    var showdikasir: String = "1"
}
