/*
 * Room DAO for MasterBrandProduk that offers only the insert, update and delete inherited from
 * BaseDAO.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import id.dalvavik.android.common.database.MasterBrandProduk

@Dao
abstract class MasterBrandProdukDao : BaseDAO<MasterBrandProduk>
