package id.dalvavik.android.main.home.penerimaan

import androidx.lifecycle.LiveData

import id.dalvavik.android.common.database.dao.BaseDAO

abstract interface PenerimaanDao : BaseDAO<PenerimaanRekapEntity> {

    /**
     * Returns null when the outlet has no draft rekap. The LiveData variant likewise carries a
     * nullable value.
     */
    fun getDraftPenerimaanRekap(idOutlet : String): PenerimaanRekapEntity?

    fun getDraftPenerimaanRekapLiveData(idOutlet : String): LiveData<PenerimaanRekapEntity?>

    fun updateJsonPenerimaanRekap(jsonRekap: String, entityId: Long)

    fun getRekapEntityById(idRekapEntity : Long): PenerimaanRekapEntity

    fun getAllRekapEntity(): List<PenerimaanRekapEntity>

    fun deletePenerimaanEntity(id: Long)

    fun deletAllDraftEntity(idOutlet : String)

    fun deleteAll()
}
