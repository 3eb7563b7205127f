/*
 * Describes one dropshipper in two forms: as a Room table row keyed by IDDROPSHIPPER, and as a
 * Gson object whose JSON keys are set by the SerializedName annotations.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a no-argument constructor exists. The category ID
 * starts at "1", all other text fields start empty, and STATUSKEAKTIFAN starts at 0.
 */
@Entity
data class MasterDropshipper
    (@SerializedName("ALAMAT")
     var ALAMAT: String = "",
     @SerializedName("HP")
     var HP: String = "",
     @SerializedName("IDDROPSHIPPER")
     @PrimaryKey var IDDROPSHIPPER: String = "",
     @SerializedName("IDKATEGORIDROPSHIPPER")
     var IDKATEGORIDROPSHIPPER: String = "1",
     @SerializedName("IDNEGARA")
     var IDNEGARA: String = "",
     @SerializedName("KECAMATAN")
     var KECAMATAN: String = "",
     @SerializedName("KODEPOS")
     var KODEPOS: String = "",
     @SerializedName("KOTA")
     var KOTA: String = "",
     @SerializedName("NAMADROPSHIPPER")
     var NAMADROPSHIPPER: String = "",
     @SerializedName("NAMATOKO")
     var NAMATOKO: String = "",
     @SerializedName("PROPINSI")
     var PROPINSI: String = "",
     @SerializedName("EMAIL")
     var EMAIL: String = "",
     @SerializedName("NAMAKATEGORIDROPSHIPPER")
     var NAMAKATEGORIDROPSHIPPER: String = "",
     @SerializedName("STATUSKEAKTIFAN")
     var STATUSKEAKTIFAN: Int = 0) {

    // These three fields are kept out of the Room table, but they are not transient, so Gson still
    // writes them.
    @Ignore var idPropinsi = ""
    @Ignore var idKabupaten = ""
    @Ignore var idKecamatan = ""

    // Returns the Gson JSON of every field, including the three ignored ones, and uses the
    // SerializedName keys for the constructor properties.
    override fun toString(): String {
        val gs = Gson()
        return gs.toJson(this)
    }
}
