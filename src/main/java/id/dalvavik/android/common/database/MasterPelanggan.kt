/*
 * Room entity keyed by idpelanggan that Gson fills from JSON, each stored field mapped to its
 * @SerializedName key and keeping its default of empty string, 0, 0.0 or 1 when that key is
 * absent. Four @Ignore fields stay out of the Room table but remain ordinary fields on the object.
 * toString gives namapelanggan for display, while toJson gives the full record, @Ignore fields
 * included.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
open class MasterPelanggan {
    @SerializedName("idpelanggan") @PrimaryKey var idpelanggan: String = ""
    @SerializedName("idbadanusaha") var idbadanusaha: String = ""
    @SerializedName("namapelanggan") var namapelanggan: String = ""
    @SerializedName("alamat") var alamat: String = ""
    @SerializedName("kota") var kota: String = ""
    @SerializedName("kecamatan") var kecamatan: String = ""
    @SerializedName("propinsi") var propinsi: String = ""
    @SerializedName("idnegara") var idnegara: String = ""
    @SerializedName("kodepos") var kodepos: String = ""
    @SerializedName("cp") var cp: String = ""
    @SerializedName("telepon1") var telepon1: String = ""
    @SerializedName("telepon2") var telepon2: String = ""
    @SerializedName("hp1") var hp1: String = ""
    @SerializedName("hp2") var hp2: String = ""
    @SerializedName("email") var email: String = ""
    @SerializedName("idinstagram") var idinstagram: String = ""
    @SerializedName("namarekening") var namarekening: String = ""
    @SerializedName("norekening") var norekening: String = ""
    @SerializedName("kabupatenbank") var kabupatenbank: String = ""
    @SerializedName("idbank") var idbank: String = ""
    @SerializedName("idnegarabank") var idnegarabank: String = ""
    @SerializedName("idkategoripelanggan") var idkategoripelanggan: String = ""
    /**
     * status and statuskeaktifanpiutang both start at 1, not 0, when their keys are absent.
     */
    @SerializedName("status") var status: Int = 1
    @SerializedName("lat") var lat: String = ""
    @SerializedName("lon") var lon: String = ""
    @SerializedName("lokasi") var lokasi: String = ""
    @SerializedName("npwp") var npwp: String = ""
    @SerializedName("nik") var nik: String = ""
    @SerializedName("sisapromopoin") var sisapromopoin: Int = 0
    @SerializedName("sisasaldodp") var sisasaldodp: Double = 0.0
    @SerializedName("sisapiutang") var sisapiutang: Double = 0.0
    @SerializedName("limitpiutang") var limitpiutang: Double = 0.0
    @SerializedName("tempopiutang") var tempopiutang: Int = 0
    @SerializedName("statuskeaktifanpiutang") var statuskeaktifanpiutang: Int = 1
    @Ignore var namaKategori: String = ""
    @Ignore var idPropinsi: String = ""
    @Ignore var idKabupaten: String = ""
    @Ignore var idKecamatan: String = ""
    /**
     * Only namapelanggan is returned as the object's text.
     */
    override fun toString(): String {
        return this.namapelanggan
    }
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
