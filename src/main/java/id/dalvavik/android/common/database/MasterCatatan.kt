/*
 * Room table row that Gson fills from JSON, identified by idcatatan and tipecatatan together, so
 * one idcatatan may appear once per type. The class is open to subclassing.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["idcatatan", "tipecatatan"])
open class MasterCatatan {
    @SerializedName("idcatatan")
    public var idcatatan: String=""

    @SerializedName("isicatatan")
    public var isicatatan: String=""

    @SerializedName("status")
    public var status: String=""

    @SerializedName("tipecatatan")
    public var tipecatatan: String=""

    /**
     * Room does not store this flag, so each loaded row starts at false.
     */
    @Ignore var selected:Boolean=false

    /**
     * These codes are Int while tipecatatan holds a String, so a code must be turned into text
     * before it can match that column.
     */
    companion object {
        public const val TIPE_CATATAN_UMUM=1
        public const val TIPE_CATATAN_PRODUK=2
        public const val TIPE_CATATAN_PEMBAYARAN=3
        public const val TIPE_UPDATE_SALDO_KAS_BANK=4
        public const val TIPE_STOK_OPNAME=5
        public const val TIPE_TRANSFER_SALDO_KAS_BANK=6
        public const val TIPE_NAMA_PESANAN_PENJUALAN=99
        public const val TIPE_CATATAN_RESEPDOKTER=10
    }
}
