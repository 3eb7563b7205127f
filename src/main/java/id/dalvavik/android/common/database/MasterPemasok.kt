/*
 * Defines a Room table row whose fields also map to JSON keys through Gson's SerializedName, so
 * one object can be parsed from a JSON payload and stored without conversion. The primary key is
 * the string idpemasok. Four camel-case fields are marked Ignore, so Room keeps them off the
 * table, yet Gson still includes them when toString renders the object as JSON.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
open class MasterPemasok {
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("idpemasok")
    @PrimaryKey var idpemasok: String = ""
    @SerializedName("alamat")
    var alamat: String = ""
    @SerializedName("cp")
    var cp: String = ""
    @SerializedName("email")
    var email: String = ""
    @SerializedName("fax")
    var fax: String = ""
    @SerializedName("hp1")
    var hp1: String = ""
    @SerializedName("hp2")
    var hp2: String = ""
    @SerializedName("idbadanusaha")
    var idbadanusaha: String = ""
    @SerializedName("idbank")
    var idbank: String = ""
    @SerializedName("idnegara")
    var idnegara: String = ""
    @SerializedName("idnegarabank")
    var idnegarabank: String = ""
    @SerializedName("kabupatenbank")
    var kabupatenbank: String = ""
    @SerializedName("kecamatan")
    var kecamatan: String = ""
    @SerializedName("kodepos")
    var kodepos: String = ""
    @SerializedName("kota")
    var kota: String = ""
    @SerializedName("namapemasok")
    var namapemasok: String = ""
    @SerializedName("namarekening")
    var namarekening: String = ""
    @SerializedName("norekening")
    var norekening: String = ""
    @SerializedName("propinsi")
    var propinsi: String = ""
    @SerializedName("telepon1")
    var telepon1: String = ""
    @SerializedName("telepon2")
    var telepon2: String = ""
    @SerializedName("tempohutang")
    var tempohutang: String = ""
    @SerializedName("sisahutang")
    var sisahutang: String = ""
    @SerializedName("statuskeaktifan")
    var statuskeaktifan: String = ""

    /**
     * Ignore keeps these four out of the table, so they come back as empty strings whenever a row
     * is read from Room.
     */
    @Ignore var idPropinsi: String = ""
    @Ignore var idKabupaten: String = ""
    @Ignore var idKecamatan: String = ""
    @Ignore var namaKategori: String = ""

    /**
     * Builds a new Gson on each call and serializes every non-transient field, Ignore ones
     * included, under its SerializedName key.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
