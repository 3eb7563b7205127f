/*
 * Persists stock-opname backup data in three Room tables (product items, added items and barcode
 * mappings), each with a bulk insert, a read and a delete. Every read and delete is scoped to one
 * client id and one outlet id, so backups for different outlets never mix. The DAO does not link
 * the tables, so a full backup or restore needs the matching method called for each of the three.
 */
package id.dalvavik.android.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import id.dalvavik.android.main.home.produk.stokopname.StokOpnameItemAddedBackupEntity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameMapBarcodeBackupEntity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameProdukItemBackupEntity

@Dao
interface StokOpnameBackupDao {

    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing, so saving
     * the same items again updates them in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProdukItemBackup(list: List<StokOpnameProdukItemBackupEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItemAddedBackup(list: List<StokOpnameItemAddedBackupEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMapBarcodeBackup(list: List<StokOpnameMapBarcodeBackupEntity>)

    @Query("""
        select * from stokOpnameProdukItemBackupEntity
        where idKlien = :idklien and idOutlet = :idoutlet
    """)
    fun getAllProdukItemBackupEntity(idklien: String, idoutlet: String): List<StokOpnameProdukItemBackupEntity>

    @Query("""
        select * from stokOpnameItemAddedBackupEntity
        where idKlien = :idklien and idOutlet = :idoutlet
    """)
    fun getAllItemAddedBackupEntity(idklien: String, idoutlet: String): List<StokOpnameItemAddedBackupEntity>

    @Query("""
        select * from stokOpnameMapBarcodeBackupEntity
        where idKlien = :idklien and idOutlet = :idoutlet
    """)
    fun getAllMapBarcodeBackupEntity(idklien: String, idoutlet: String):List<StokOpnameMapBarcodeBackupEntity>

    /**
     * Removes every backed-up row of this client and outlet pair; rows of other outlets stay.
     */
    @Query("""
        delete from stokOpnameItemAddedBackupEntity
        where idKlien = :idklien and idOutlet = :idoutlet
    """)
    fun deleteStokOpnameItemAddedBackup(idklien: String, idoutlet: String)

    @Query("""
        delete from stokOpnameProdukItemBackupEntity
        where idKlien = :idklien and idOutlet = :idoutlet
    """)
    fun deleteStokOpnameProdukItemBackup(idklien: String, idoutlet: String)

    @Query("""
        delete from stokOpnameMapBarcodeBackupEntity
        where idKlien = :idklien and idOutlet = :idoutlet
    """)
    fun deleteStokOpnameMapBarcodeBackup(idklien: String, idoutlet: String)
}
