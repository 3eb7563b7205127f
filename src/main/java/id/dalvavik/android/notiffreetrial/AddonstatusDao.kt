package id.dalvavik.android.notiffreetrial

import id.dalvavik.android.common.database.dao.BaseDAO

/**
 * getAddon is nullable, so a lookup may find no row for that idKlien, jenis and tipe.
 */
abstract class AddonstatusDao : BaseDAO<AddonStatusEntity> {
    abstract fun deleteAll()

    abstract fun getAddon(idKlien: String, jenis: String, tipe: String): AddonStatusEntity?
}
