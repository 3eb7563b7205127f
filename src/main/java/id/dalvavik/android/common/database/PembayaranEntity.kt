/*
 * Describes one payment as a Room row that Gson also serializes, using the @SerializedName keys as
 * the JSON field names. toString turns the whole object into JSON. update and delete each start a
 * new thread for the DAO call and return at once, so the caller gets no result and no error, and
 * nothing waits for the write to finish.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlin.concurrent.thread

@Entity
class PembayaranEntity {

    @SerializedName("id")
    @PrimaryKey var id = 0L

    @SerializedName("idRekap")
    var idRekap = 0L

    @SerializedName("idmdr")
    var idmdr = 0

    @SerializedName("nominal")
    var nominal = 0.0

    @SerializedName("nominalcharge")
    var nominalcharge = 0.0

    @SerializedName("persentasecharge")
    var persentasecharge = 0.0

    @SerializedName("waktu")
    var waktu = ""

    @SerializedName("biayacharge")
    var biayacharge = 0.0


    @SerializedName("catatan")
    var catatan = ""

    @SerializedName("idCatatan")
    var idCatatan = ""

    @SerializedName("jenisPembayaran")
    var jenisPembayaran = 1

    /**
     * Defaults to the cash label, which pairs with jenisPembayaran's default of 1.
     */
    @SerializedName("namaJenisPembayaran")
    var namaJenisPembayaran = "Tunai"

    /**
     * The JSON key is "appcode" while the property is apprcode, so JSON produced or parsed
     * elsewhere must use "appcode".
     */
    @SerializedName("appcode")
    var apprcode = ""

    @SerializedName("kolompilihan")
    var kolompilihan = 1

    @SerializedName("noref")
    var noref = ""

    @SerializedName("idpembayaranwallet")
    var idpembayaranwallet = ""

    @SerializedName("catatandompet")
    var catatandompet = ""

    @SerializedName("idtipepembayaranwallet")
    var idtipepembayaranwallet = ""

    @SerializedName("namatipepembayaranwallet")
    var namatipepembayaranwallet = ""

    @SerializedName("fromEditPesanan")
    var fromEditPesanan = false

    @SerializedName("nohp")
    var nohp = ""


    override fun toString(): String {
        // Builds a new Gson on every call, and the output covers every field, including catatan
        // and nohp.
        return Gson().toJson(this)
    }

    fun update() {
        // The thread captures this object, so later changes to its fields can race with the write.
        thread {
            AppDatabase.getInstance().pembayaranDao().update(this)
        }
    }

    fun delete() {
        thread {
            AppDatabase.getInstance().pembayaranDao().delete(this)
        }
    }

}
