/*
 * Room entity and Gson model for a note row keyed by id, where tipecatatan holds one of the
 * companion codes and the JSON key kodecoa fills coa.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
class KeteranganEntity {
    @Ignore var selected = false

    @SerializedName("idcatatanpemasukkanpengeluaran")
    @PrimaryKey var id: String = ""

    @SerializedName("isicatatan")
    var isicatatan: String = ""

    @SerializedName("tipecatatan")
    var tipecatatan: String = ""

    @SerializedName("kodecoa")
    var coa: String = ""

    override fun toString(): String {
        return "id : $id , isi : $isicatatan , type: $tipecatatan , coa : $coa"
    }

    companion object {
        const val TIPE_KETERANGAN_PEMASUKAN = "1"
        const val TIPE_KETERANGAN_PENGELUARAN = "2"
    }
}
