package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.main.home.pengguna.PenggunaUi

/**
 * Reads from master_pengguna and from penggunaUi.
 */
@Dao
abstract class PenggunaDao:BaseDAO<MasterPengguna> {
    /**
     * Null when the pengguna id is unknown.
     */
    @Query("SELECT * FROM master_pengguna WHERE id_pengguna = :idPengguna")
    abstract fun getPengguna (idPengguna:String):MasterPengguna?

    @Query("SELECT * FROM penggunaUi WHERE (nama LIKE '%' || :filter ||'%' OR nama_kategori_pengguna LIKE '%' || :filter || '%') AND status = 'Aktif' AND id_toko = :idOutlet")
    abstract fun getPenggunaList (filter:String,idOutlet: String): List<PenggunaUi>?

    /**
     * The active users of this outlet whose name or category contains filter. daftaroutlet is
     * stored as a JSON list, so the LIKE also matches ids that only contain this one (1 in [11]);
     * only the users of this outlet itself are kept.
     */
    fun getPenggunaListOfOutlet(filter: String, idOutlet: String): List<PenggunaUi>? =
        getPenggunaList("%$filter%", "%$idOutlet%")?.filter { pengguna -> pengguna.daftaroutlet.any { "$it" == idOutlet } }

    @Query("SELECT * FROM penggunaUi")
    abstract fun getPenggunaListLiveData (): LiveData<List<PenggunaUi>>?
}
