/*
 * Declares the Room data access interface for the app's master tables, covering banks, regions,
 * customers, suppliers, users, products and their stock, product and invoice promos, units,
 * logistics, dropshippers, payment types, bundles, price tiers and MDR rates. Room generates the
 * implementation and binds each :name in a query to the parameter of the same name. Most tables
 * get the same set of operations: a full read, a bulk insert that replaces rows with a clashing
 * key, a delete and an update of one row matched by primary key, and a delete of every row. The
 * promo lookups read the promo tables together with their outlet, customer category and product
 * link tables, so a promo is found only when its link rows are stored too. The LiveData variants
 * re-emit whenever a table they read changes.
 */
package id.dalvavik.android.common.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.database.MasterBadanUsaha
import id.dalvavik.android.common.database.MasterBank
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.database.MasterKategoriDropshipper
import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.database.MasterKategoriPengguna
import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.common.database.MasterKecamatan
import id.dalvavik.android.common.database.MasterLogistik
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.database.MasterNegara
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.MasterPromoInvoice
import id.dalvavik.android.common.database.MasterPromoInvoiceKategoriPelanggan
import id.dalvavik.android.common.database.MasterPromoInvoiceOutlet
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.common.database.MasterPromoProdukDataProduk
import id.dalvavik.android.common.database.MasterPromoProdukKategoriPelanggan
import id.dalvavik.android.common.database.MasterPromoProdukOutlet
import id.dalvavik.android.common.database.MasterPromoProdukSyaratPromo
import id.dalvavik.android.common.database.MasterSatuanHarga
import id.dalvavik.android.common.database.MasterSatuanProduk
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun
import id.dalvavik.android.common.model.MasterPaketProdukPenyusunDetail
import id.dalvavik.android.common.model.MasterPromoProdukUi
import id.dalvavik.android.main.home.penjualan.ongkir.TipePengirimanEntity

/**
 * Room generates the implementation at build time and checks every query against the entity
 * tables, so a misspelt table or column fails the build rather than the run.
 */
@Dao
interface MasterDAO {

    //BANK
    @Query("select * from MasterBank")
    fun getAllMasterBank () : List<MasterBank>
    /**
     * A stored row with the same primary key is deleted and the new row inserted. For example,
     * inserting bank id 5 when id 5 exists leaves only the new row. The list is written in one
     * transaction, and an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterBank(list: List<MasterBank>)
    /**
     * Matches the row by the primary key of the passed object only; the other fields are ignored,
     * and a key that is not stored is a no-op.
     */
    @Delete
    fun deleteMasterBank(masterSatuanProduk : MasterBank)
    /**
     * Overwrites every column of the row with the same primary key. Under REPLACE, a
     * unique-constraint clash on another column removes the clashing row instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterBank(masterSatuanProduk : MasterBank)
    /**
     * Empties MasterBank in a single statement.
     */
    @Query("delete from MasterBank")
    fun deleteAllMasterBank ()

    //BADAN USAHA
    @Query("select * from MasterBadanUsaha")
    fun getAllMasterBadanUsaha () : List<MasterBadanUsaha>
    /**
     * Replaces any stored badan usaha that has the same primary key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterBadanUsaha(list: List<MasterBadanUsaha>)
    /**
     * This overload shares its name with the MasterSatuanProduk delete further down. Kotlin picks
     * between them by argument type, and this one deletes from MasterBadanUsaha by primary key.
     */
    @Delete
    fun deleteMasterSatuanProduk(masterSatuanProduk : MasterBadanUsaha)
    /**
     * Writes all fields into the row keyed by the argument's primary key; nothing happens if no
     * row has that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterBadanUsaha(masterSatuanProduk : MasterBadanUsaha)
    /**
     * Removes every badan usaha row.
     */
    @Query("delete from MasterBadanUsaha")
    fun deleteAllMasterBadanUsaha ()

    // CATATAN
    @Query("select * from MasterCatatan")
    fun getAllMasterCatatan () : List<MasterCatatan>
    /**
     * Bulk upsert of notes by primary key, done in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterCatatan(list: List<MasterCatatan>)
    /**
     * Deletes the note whose primary key matches the argument.
     */
    @Delete
    fun deleteMasterCatatan(masterCatatan : MasterCatatan)
    /**
     * Writes all columns of the stored note that has the argument's key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterCatatan(masterCatatan : MasterCatatan)
    /**
     * Clears every note, whatever its tipecatatan.
     */
    @Query("delete from MasterCatatan")
    fun deleteAllMasterCatatan ()
    /**
     * Notes of the given tipecatatan whose text matches the query pattern, at most limit rows.
     * The caller adds any % wildcards.
     */
    @Query("select * from MasterCatatan where tipecatatan = :tipe AND isicatatan LIKE :query LIMIT :limit")
    fun queryCatatan (query : String, limit:Int, tipe:String) : List<MasterCatatan>
    /**
     * Null when no note has this id.
     */
    @Query("select * from MasterCatatan where idcatatan = :idcatatan")
    fun getMasterCatatanById (idcatatan : String) : MasterCatatan?

    //KATEGORI PRODUK

    @Query("select * from MasterKategoriProduk")
    fun getAllMasterKategoriProdukLiveData () : LiveData<List<MasterKategoriProduk>>

    /**
     * Reads every category once. Unlike the LiveData query above, it does not re-emit when the
     * table changes.
     */
    @Query("select * from MasterKategoriProduk")
    fun getAllMasterKategoriProduk () : List<MasterKategoriProduk>
    /**
     * Substring match on the name. In SQLite, LIKE ignores case for ASCII letters, and % or _
     * typed in the filter act as wildcards.
     */
    @Query("select * from MasterKategoriProduk where (namakategoriproduk like '%'||:filter||'%')")
    fun getAllMasterKategoriProduk (filter:String) : List<MasterKategoriProduk>
    /**
     * Replaces categories whose key is already stored; observers of the LiveData list are then
     * notified.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriProduk(list: List<MasterKategoriProduk>)
    /**
     * Deletes one category matched by primary key.
     */
    @Delete
    fun deleteMasterKategoriProduk(masterKategoriProduk : MasterKategoriProduk)
    /**
     * Overwrites the stored category that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriProduk(masterKategoriProduk : MasterKategoriProduk)
    /**
     * Clears every category, so the LiveData list above then emits an empty list.
     */
    @Query("delete from MasterKategoriProduk")
    fun deleteAllMasterKategoriProduk ()

    //KECAMATAN
    @Query("select * from MasterKecamatan")
    fun getAllMasterKecamatan ()  : List<MasterKecamatan>
    /**
     * Replaces kecamatan rows with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKecamatan(list: List<MasterKecamatan>)
    /**
     * Deletes one kecamatan by primary key.
     */
    @Delete
    fun deleteMasterKecamatan(masterKecamatan : MasterKecamatan)
    /**
     * Overwrites the stored kecamatan that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKecamatan(masterKecamatan : MasterKecamatan)
    /**
     * Empties MasterKecamatan. This table also backs the kota and propinsi lookups below, so they
     * return nothing afterwards.
     */
    @Query("delete from MasterKecamatan")
    fun deleteAllMasterKecamatan ()
    /**
     * Each row carries its kecamatan, kota and propinsi names. The kecamatan must match exactly;
     * kota and propinsi are LIKE patterns (callers pass plain names or wrap them in %). It gives
     * null if none matches, and Room takes the first row if several match.
     */
    @Query("select * from MasterKecamatan where kecamatan = :kecamatan AND kota LIKE :kabupaten AND propinsi LIKE :propinsi")
    fun getKecamatanByName (kecamatan:String, kabupaten:String, propinsi:String)  : MasterKecamatan?

    //KECAMATAN BY NAMA
    @Query("select * from MasterKecamatan where kecamatan like :kecamatan")
    fun getKecamatanByName (kecamatan:String)  : List<MasterKecamatan>

    //KABUPATEN BY KABUPATEN
    @Query("SELECT * from MasterKecamatan where kota LIKE :kabupaten AND propinsi LIKE :propinsi limit 1")
    fun getKecamatanByKabupatenName (kabupaten:String, propinsi:String)  : MasterKecamatan?

    //PROPINSI BY NAMA
    @Query("SELECT * from MasterKecamatan where propinsi LIKE '%' || :propinsi limit 1")
    fun getKecamatanByPropinsiName (propinsi:String)  : MasterKecamatan?

    @Query("SELECT * FROM MasterKecamatan" +
            " WHERE (kecamatan LIKE '%' || :filter) " +
            " AND idkota = :idKota" +
            " ORDER BY kecamatan ASC LIMIT :limit ")
    /**
     * Suffix match, unlike the kota and propinsi queries. The filter "jaya" matches "Sukajaya" but
     * not "Jayakarta". Results are limited to kecamatan whose idkota is idKota.
     */
    fun queryKecamatanLiveData(filter:String,limit:Int, idKota: String): LiveData<List<MasterKecamatan>>

    /**
     * Substring match on kota names under one propinsi, one row per kota, sorted by name. SQLite
     * treats a negative LIMIT as no limit.
     */
    @Query("SELECT * FROM MasterKecamatan" +
            " WHERE (kota LIKE '%' || :filter || '%')" +
            " AND idpropinsi = :idPropinsi GROUP BY idkota" +
            " ORDER BY kota ASC LIMIT :limit ")
    /**
     * GROUP BY idkota returns one kecamatan row per kota, so only the kota and idkota columns of
     * each row are meaningful. Its kecamatan fields come from whichever row of the group SQLite
     * picks. For example, filter "band" gives one row per matching kota under idPropinsi, however
     * many kecamatan that kota has.
     */
    fun queryKotaLiveData(filter:String,limit:Int, idPropinsi: String): LiveData<List<MasterKecamatan>>

    /**
     * Substring match over every propinsi, one row per propinsi.
     */
    @Query("SELECT * FROM MasterKecamatan WHERE (propinsi LIKE '%' || :filter || '%')" +
            " GROUP BY idpropinsi" +
            " ORDER BY propinsi ASC LIMIT :limit ")
    /**
     * As with the kota query, only the propinsi and idpropinsi of each row are meaningful. The
     * list re-emits whenever MasterKecamatan changes.
     */
    fun queryPropinsiLiveData(filter:String,limit:Int): LiveData<List<MasterKecamatan>>

    //NEGARA
    @Query("select * from MasterNegara")
    fun getAllMasterNegara ()  : List<MasterNegara>
    /**
     * Replaces countries with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterNegara(list: List<MasterNegara>)
    /**
     * Deletes one country by primary key.
     */
    @Delete
    fun deleteMasterNegara(masterNegara : MasterNegara)
    /**
     * Overwrites the country that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterNegara(masterNegara : MasterNegara)
    /**
     * Removes every country row.
     */
    @Query("delete from MasterNegara")
    fun deleteAllMasterNegara ()

    //KATEGORI PELANGGAN
    @Query("select * from MasterKategoriPelanggan")
    fun getAllMasterKategoriPelanggan ()  : List<MasterKategoriPelanggan>
    /**
     * Replaces customer categories with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriPelanggan(list: List<MasterKategoriPelanggan>)
    /**
     * Deletes one customer category by primary key.
     */
    @Delete
    fun deleteMasterKategoriPelanggan(masterKategoriPelanggan : MasterKategoriPelanggan)
    /**
     * Overwrites the customer category that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriPelanggan(masterKategoriPelanggan : MasterKategoriPelanggan)
    /**
     * Removes every customer category. getPromoProduk and getPromoInvoice match on category ids
     * stored in their own link tables, not in this table.
     */
    @Query("delete from MasterKategoriPelanggan")
    fun deleteAllMasterKategoriPelanggan ()
    /**
     * Exact match on idkategoripelanggan; null when absent.
     */
    @Query("select * from MasterKategoriPelanggan where idkategoripelanggan = :idKategori")
    fun getMasterKategoriPelanggan (idKategori:String)  : MasterKategoriPelanggan?

    //PELANGGAN
    @Query("select * from MasterPelanggan")
    fun getAllMasterPelanggan ()  : List<MasterPelanggan>
    /**
     * Replaces customers with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPelanggan(list: List<MasterPelanggan>)
    /**
     * Deletes one customer matched by primary key.
     */
    @Delete
    fun deleteMasterPelanggan(masterOutlet : MasterPelanggan)
    /**
     * Overwrites the stored customer that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPelanggan(masterOutlet : MasterPelanggan)
    /**
     * Removes every customer; the LiveData lookup by id then emits null.
     */
    @Query("delete from MasterPelanggan")
    fun deleteAllMasterPelanggan ()
    /**
     * One-off read by id, null when no customer has it. The LiveData version below re-emits on
     * every change to MasterPelanggan.
     */
    @Query("select * from MasterPelanggan where idpelanggan = :idPelanggan")
    fun getMasterPelanggan (idPelanggan:String)  : MasterPelanggan?
    @Query("select * from MasterPelanggan where idpelanggan = :idPelanggan")
    fun getMasterPelangganLiveData (idPelanggan:String)  : LiveData<MasterPelanggan?>
    /**
     * Name and hp1 must both match exactly, and = compares case-sensitively unless the column
     * declares another collation. If several customers match, the first row found is returned.
     */
    @Query("select * from MasterPelanggan where namapelanggan = :nama AND hp1 = :hp")
    fun getMasterPelangganByNama (nama:String, hp:String)  : MasterPelanggan?
    @Query("select * from MasterPelanggan where namapelanggan = :nama AND idinstagram = :instagram")
    fun getMasterPelangganByNamaAndIdInstagram (nama:String, instagram:String)  : MasterPelanggan?

    //PEMASOK
    @Query("select * from MasterPemasok")
    fun getAllMasterPemasok ()  : List<MasterPemasok>
    /**
     * Replaces suppliers with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPemasok(list: List<MasterPemasok>)
    /**
     * Deletes one supplier by primary key.
     */
    @Delete
    fun deleteMasterPemasok(masterPemasok : MasterPemasok)
    /**
     * Overwrites the supplier that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPemasok(masterPemasok : MasterPemasok)
    /**
     * Removes every supplier.
     */
    @Query("delete from MasterPemasok")
    fun deleteAllMasterPemasok ()
    /**
     * Same query as getPemasokById further down; null when absent.
     */
    @Query("select * from MasterPemasok where idpemasok = :idPemasok")
    fun getMasterPemasok (idPemasok:String)  : MasterPemasok?

    //KATEGORI PENGGUNA
    @Query("select * from MasterKategoriPengguna")
    fun getAllMasterKategoriPengguna ()  : List<MasterKategoriPengguna>
    /**
     * Replaces user categories with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriPengguna(list: List<MasterKategoriPengguna>)
    /**
     * Deletes one user category by primary key.
     */
    @Delete
    fun deleteMasterKategoriPengguna(masterKategoriPengguna : MasterKategoriPengguna)
    /**
     * Overwrites the user category that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriPengguna(masterKategoriPengguna : MasterKategoriPengguna)
    /**
     * Removes every user category row.
     */
    @Query("delete from MasterKategoriPengguna")
    fun deleteAllMasterKategoriPenggunaa ()

    //PENGGUNA
    @Query("select * from MasterPengguna")
    fun getAllMasterPengguna ()  : List<MasterPengguna>
    /**
     * Replaces users with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPengguna(list: List<MasterPengguna>)
    /**
     * Deletes one user by primary key.
     */
    @Delete
    fun deleteMasterPengguna(masterPengguna : MasterPengguna)
    /**
     * Overwrites the user that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPengguna(masterPengguna : MasterPengguna)
    /**
     * Removes every user row.
     */
    @Query("delete from MasterPengguna")
    fun deleteAllMasterPenggunaa ()

    //PRODUK
    @Query("select * from MasterProduk where idproduk = :idProduk")
    fun getMasterprodukById (idProduk : String)  : MasterProduk?
    @Query("select * from MasterPemasok where idpemasok = :id")
    fun getPemasokById (id : String)  : MasterPemasok?

    @Query("select * from MasterProduk")
    fun getAllMasterProduk ()  : List<MasterProduk>
    /**
     * Replaces products with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterProduk(list: List<MasterProduk>)
    /**
     * Deletes one product by primary key; its MasterProdukDetail rows live in their own table.
     */
    @Delete
    fun deleteMasterProduk(masterProduk : MasterProduk)
    /**
     * Overwrites the product that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterProduk(masterProduk : MasterProduk)
    /**
     * Removes every product. The promo UI query reaches MasterProduk only by LEFT JOIN, so its
     * unit name then reads null.
     */
    @Query("delete from MasterProduk")
    fun deleteAllMasterProduk ()

    //PRODUK DETAIL
    @Query("select * from MasterProdukDetail where idproduk = :idProduk AND (idoutlet = '0' OR idoutlet = :idOutlet)")
    fun getListMasterProdukDetailByIdProduk (idProduk : String, idOutlet:String)  : List<MasterProdukDetail>?

    @Query("select * from MasterProdukDetail where idproduk_var = :idProdukVar AND (idoutlet = '0' OR idoutlet = :idOutlet)")
    fun getMasterProdukDetailByIdVarian (idProdukVar : String, idOutlet:String)  : MasterProdukDetail?

    @Query("select * from MasterProdukDetail where idproduk_var = :idProdukVar AND (idoutlet = '0' OR idoutlet = :idOutlet)")
    fun getMasterProdukDetailByIdVarianLiveData (idProdukVar : String, idOutlet:String)  : LiveData<MasterProdukDetail?>

    /**
     * A row matches on either id, and rows with idoutlet '0' match every outlet. Rows whose
     * idproduk_var equals idProdukVar come first; among the rest, the order depends on SQLite's scan order.
     */
    @Query("select * from MasterProdukDetail where (idproduk = :idProduk  OR idproduk_var = :idProdukVar) AND (idoutlet = '0' OR idoutlet = :idOutlet) ORDER BY (idproduk_var = :idProdukVar) DESC")
    fun getMasterProdukDetailById (idProduk : String,idProdukVar : String, idOutlet: String)  : MasterProdukDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterProdukDetail(list: List<MasterProdukDetail>)
    /**
     * Deletes one detail row by primary key, whatever its outlet.
     */
    @Delete
    fun deleteMasterProdukDetail(masterProdukDetail : MasterProdukDetail)
    /**
     * Overwrites the detail row that has the same key, including its jumlah stock value.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterProdukDetail(masterProdukDetail : MasterProdukDetail)
    /**
     * Clears the details of every outlet, including the idoutlet '0' rows.
     */
    @Query("delete from MasterProdukDetail")
    fun deleteAllMasterProdukDetail ()
    /**
     * Returns the rows of every outlet; nothing filters by idoutlet.
     */
    @Query("select * from MasterProdukDetail")
    fun getAllMasterProdukDetail ()  : List<MasterProdukDetail>

    //KURANGI STOK PRODUK

    @Query("update MasterProdukDetail set jumlah = (case when jumlah-:jml < 0 then 0 else jumlah-:jml end) where idoutlet = :idOutlet AND idproduk_var = :idProdukVarian AND idproduk = :idProduk ")
    fun kurangiStokProduk (idProduk: String, idProdukVarian:String, idOutlet: String, jml:Double)


    //PROMO PRODUK
    @Query("select * from MasterPromoProduk")
    fun getAllMasterPromoProduk ()  : List<MasterPromoProduk>
    /**
     * Single promo by id, whatever its status or dates; null when absent.
     */
    @Query("select * from MasterPromoProduk where idpromoproduk = :idPromoProduk")
    fun getPromoProdukById (idPromoProduk:String): MasterPromoProduk?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProduk(list: List<MasterPromoProduk>)
    /**
     * Removes one MasterPromoProduk row by primary key. The same name is overloaded for
     * MasterPromoProdukDataProduk and MasterPromoInvoice, and Kotlin picks by argument type.
     */
    @Delete
    fun deleteMasterPromoDataProduk(masterPromoProduk : MasterPromoProduk)
    /**
     * Overwrites the product promo that has the same key; the invoice overload below shares this
     * name.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoDataProduk(masterPromoProduk : MasterPromoProduk)
    /**
     * Clears every product promo, active or not, ended or not.
     */
    @Query("delete from MasterPromoProduk")
    fun deleteAllMasterPromoProduk ()
    /**
     * Timestamps are compared as text against SQLite's CURRENT_TIMESTAMP, which is UTC in
     * 'YYYY-MM-DD HH:MM:SS' form, so enddate and endtime joined by a space must use the same
     * form. A promo ending exactly now is removed.
     */
    @Query("delete from MasterPromoProduk where enddate || ' ' || endtime <= CURRENT_TIMESTAMP")
    fun deletePromoProdukNonAktif ()
    /**
     * A promo qualifies when dateString and timeString lie inside its date and time window, it is
     * active, and it names the variant, the customer category and the outlet. The day of the week
     * is left to the caller.
     */
    @Query("SELECT * FROM MasterPromoProduk WHERE startdate<=:dateString AND enddate>=:dateString AND starttime<=:timeString AND endtime>=:timeString AND statuskeaktifan = 1 AND idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukDataProduk WHERE idprodukVar = :idProdukVar) AND idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukKategoriPelanggan WHERE idkategoripelanggan = :idKategoriPelanggan) AND idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukOutlet WHERE idoutlet = :idOutlet)")
    fun getPromoProduk (dateString:String, timeString:String, idProdukVar: String, idKategoriPelanggan:String, idOutlet: String) : List<MasterPromoProduk>
    /**
     * Matches the variant id exactly or through the idProdukLike pattern. It keeps only active
     * promos linked to idOutlet in MasterPromoProdukOutlet and maps each promo with its syarat,
     * variant names and unit to MasterPromoProdukUi.
     */
    @Query("SELECT MasterPromoProduk.*, MasterPromoProdukSyaratPromo.diskon1, MasterPromoProdukSyaratPromo.diskon2, MasterPromoProdukSyaratPromo.jumlah, MasterPromoProdukSyaratPromo.potonganharga, MasterPromoProdukDataProduk.idprodukVar, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterSatuanProduk.namasatuanproduk FROM MasterPromoProduk JOIN MasterPromoProdukDataProduk ON MasterPromoProdukDataProduk.idpromoproduk = MasterPromoProduk.idpromoproduk JOIN MasterPromoProdukSyaratPromo ON MasterPromoProdukSyaratPromo.idpromoproduk = MasterPromoProduk.idpromoproduk LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = MasterPromoProdukDataProduk.idprodukVar AND MasterProdukDetail.idoutlet = :idOutlet LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterProdukDetail.idproduk LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk WHERE (MasterPromoProdukDataProduk.idprodukVar = :idProduk OR MasterPromoProdukDataProduk.idprodukVar LIKE :idProdukLike) AND MasterPromoProduk.statuskeaktifan = 1 AND MasterPromoProduk.idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukOutlet WHERE idoutlet = :idOutlet)")
    fun getPromoProduk (idProduk: String, idProdukLike: String, idOutlet: String) : List<MasterPromoProdukUi>

    //MASTER PROMO_PRODUK DATA PRODUK
    @Query("select * from MasterPromoProdukDataProduk")
    fun getAllMasterPromoProdukDataProduk ()  : List<MasterPromoProdukDataProduk>
    /**
     * Replaces link rows with a clashing key. The getPromoProduk queries look these rows up by
     * idprodukVar.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukDataProduk(list: List<MasterPromoProdukDataProduk>)
    /**
     * Overload of deleteMasterPromoDataProduk for link rows, matched by primary key.
     */
    @Delete
    fun deleteMasterPromoDataProduk(masterPromoProdukDataProduk : MasterPromoProdukDataProduk)
    /**
     * Overwrites the link row that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoDataProdukDataProduk(masterPromoProduk : MasterPromoProdukDataProduk)
    /**
     * Removes every product link; no product promo then matches getPromoProduk.
     */
    @Query("delete from MasterPromoProdukDataProduk")
    fun deleteAllMasterPromoProdukDataProduk ()

    //PROMO PRODUK SYARAT PROMO
    @Query("select * from MasterPromoProdukSyaratPromo")
    fun getAllMasterPromoProdukSyaratPromo ()  : List<MasterPromoProdukSyaratPromo>
    /**
     * Replaces syarat rows with a clashing key. This table has no single-row delete or update
     * here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukSyaratPromo(list: List<MasterPromoProdukSyaratPromo>)
    /**
     * Clears every syarat row of every product promo. The UI variant of getPromoProduk uses an
     * inner JOIN on this table, so it then returns nothing.
     */
    @Query("delete from MasterPromoProdukSyaratPromo")
    fun deleteAllMasterPromoProdukSyartaPromo ()
    /**
     * All syarat rows of one promo, in no stated order; empty when the promo has none.
     */
    @Query("select * from MasterPromoProdukSyaratPromo where idpromoproduk = :idPromoProduk")
    fun getSyaratPromoProdukList (idPromoProduk : String)  : List<MasterPromoProdukSyaratPromo>

    //PROMO PRODUK KATEGORI PELANGGAN
    @Query("select * from MasterPromoProdukKategoriPelanggan")
    fun getAllMasterPromoProdukKategoriPelanggan ()  : List<MasterPromoProdukKategoriPelanggan>
    /**
     * Replaces category links with a clashing key. The date-based getPromoProduk needs a row here
     * for the customer's category.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukKategoriPelanggan(list: List<MasterPromoProdukKategoriPelanggan>)
    /**
     * Deletes one category link by primary key.
     */
    @Delete
    fun deleteMasterPromoProdukKategoriPelanggan(masterPromoProdukKategoriPelanggan : MasterPromoProdukKategoriPelanggan)
    /**
     * Overwrites the category link that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoProdukKategoriPelanggan(masterPromoProdukKategoriPelanggan : MasterPromoProdukKategoriPelanggan)
    /**
     * Removes every product-promo category link.
     */
    @Query("delete from MasterPromoProdukKategoriPelanggan")
    fun deleteAllMasterPromoProdukKategoriPelanggan ()

    //PROMO PRODUK OUTLET
    @Query("select * from MasterPromoProdukOutlet")
    fun getAllMasterPromoProdukOutlet ()  : List<MasterPromoProdukOutlet>
    /**
     * Replaces outlet links with a clashing key. Both getPromoProduk queries need a row here for
     * the outlet.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukOutlet(list: List<MasterPromoProdukOutlet>)
    /**
     * Deletes one outlet link by primary key.
     */
    @Delete
    fun deleteMasterPromoProdukOutlet(masterPromoOutlet : MasterPromoProdukOutlet)
    /**
     * Overwrites the outlet link that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoProdukOutlet(masterPromoOutlet : MasterPromoProdukOutlet)
    /**
     * Removes every product-promo outlet link, which leaves both getPromoProduk queries empty.
     */
    @Query("delete from MasterPromoProdukOutlet")
    fun deleteAllMasterPromoProdukOutlet ()

    //PROMO INVOICE
    @Query("select * from MasterPromoInvoice")
    fun getAllMasterPromoInvoice () : List<MasterPromoInvoice>
    /**
     * Replaces invoice promos with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoice(list: List<MasterPromoInvoice>)
    /**
     * Invoice overload of deleteMasterPromoDataProduk; removes the invoice promo by primary key.
     */
    @Delete
    fun deleteMasterPromoDataProduk(masterPromoProduk : MasterPromoInvoice)
    /**
     * Invoice overload of updateMasterPromoDataProduk; overwrites the row with the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoDataProduk(masterPromoProduk : MasterPromoInvoice)
    /**
     * Clears every invoice promo, whatever its status or dates.
     */
    @Query("delete from MasterPromoInvoice")
    fun deleteAllMasterPromoInvoice ()
    /**
     * Uses a strict <, unlike the produk version, so an invoice promo whose end equals the current
     * UTC time is kept.
     */
    @Query("delete from MasterPromoInvoice where enddate || ' ' || endtime < CURRENT_TIMESTAMP")
    fun deletePromoInvoiceNonAktif ()
    /**
     * Single invoice promo by id, whatever its status or dates; null when absent.
     */
    @Query("select * from MasterPromoInvoice where idpromoinvoice = :idPromoInvoice")
    fun getPromoInvoiceById (idPromoInvoice:String): MasterPromoInvoice?
    @Query("select * FROM MasterPromoInvoice WHERE startdate<=:dateString AND enddate>=:dateString AND starttime<=:timeString AND endtime>=:timeString AND statuskeaktifan = 1 AND idpromoinvoice IN (SELECT idpromoinvoice FROM MasterPromoInvoiceKategoriPelanggan WHERE idkategoripelanggan = :idKategoriPelanggan) AND idpromoinvoice IN (SELECT idpromoinvoice FROM MasterPromoInvoiceOutlet WHERE idoutlet = :idOutlet) limit 1")
    fun getPromoInvoice (dateString:String, timeString:String, idKategoriPelanggan:String, idOutlet: String) : List<MasterPromoInvoice>

    //PROMO INVOICE OUTLET
    @Query("select * from MasterPromoInvoiceOutlet")
    fun getAllMasterPromoInvoiceOutlet () : List<MasterPromoInvoiceOutlet>
    /**
     * Replaces outlet links with a clashing key. getPromoInvoice needs a row here for the outlet.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoiceOutlet(list: List<MasterPromoInvoiceOutlet>)
    /**
     * Deletes one invoice outlet link by primary key.
     */
    @Delete
    fun deleteMasterPromoInvoiceOutlet(masterPromoInvoiceOutlet : MasterPromoInvoiceOutlet)
    /**
     * Overwrites the invoice outlet link that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoInvoiceOutlet(masterPromoInvoiceOutlet : MasterPromoInvoiceOutlet)
    /**
     * Removes every invoice-promo outlet link.
     */
    @Query("delete from MasterPromoInvoiceOutlet")
    fun deleteAllMasterPromoInvoiceOutlet ()

    //PROMO INVOICE SYARAT PROMO
    @Query("select * from MasterPromoInvoiceSyaratPromo")
    fun getAllMasterPromoInvoiceSyaratPromo () : List<MasterPromoInvoiceSyaratPromo>
    /**
     * Replaces invoice syarat rows with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoiceSyaratPromo(list: List<MasterPromoInvoiceSyaratPromo>)
    /**
     * Clears the syarat rows of every invoice promo.
     */
    @Query("delete from MasterPromoInvoiceSyaratPromo")
    fun deleteAllMasterPromoInvoiceSyartaPromo ()
    /**
     * All syarat rows of one invoice promo; empty when it has none.
     */
    @Query("select * from MasterPromoInvoiceSyaratPromo where idpromoinvoice = :idPromoInvoice")
    fun getSyaratPromoInvoiceList (idPromoInvoice : String)  : List<MasterPromoInvoiceSyaratPromo>

    //PROMO INVOICE KATEGORI PELANGGAN
    @Query("select * from MasterPromoInvoiceKategoriPelanggan")
    fun getAllMasterPromoInvoiceKategoriPelanggan () : List<MasterPromoInvoiceKategoriPelanggan>
    /**
     * Replaces category links with a clashing key. getPromoInvoice needs a row here for the
     * customer's category.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoiceKategoriPelanggan(list: List<MasterPromoInvoiceKategoriPelanggan>)
    /**
     * Deletes one invoice category link by primary key.
     */
    @Delete
    fun deleteMasterPromoInvoiceKategoriPelanggan(masterPromoInvoiceKategoriPelanggan : MasterPromoInvoiceKategoriPelanggan)
    /**
     * Overwrites the invoice category link that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoInvoiceKategoriPelanggan(masterPromoInvoiceKategoriPelanggan : MasterPromoInvoiceKategoriPelanggan)
    /**
     * Removes every invoice-promo category link.
     */
    @Query("delete from MasterPromoInvoiceKategoriPelanggan")
    fun deleteAllMasterPromoInvoiceKategoriPelanggan ()

    //SATUAN HARGA
    @Query("select * from MasterSatuanHarga")
    fun getAllMasterSatuanHarga ()  : List<MasterSatuanHarga>
    /**
     * Replaces price units with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterSatuanHarga(list: List<MasterSatuanHarga>)
    /**
     * Deletes one price unit by primary key.
     */
    @Delete
    fun deleteMasterSatuanHarga(masterSatuanHarga : MasterSatuanHarga)
    /**
     * Overwrites the price unit that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterSatuanHarga(masterSatuanHarga : MasterSatuanHarga)
    /**
     * Removes every price unit.
     */
    @Query("delete from MasterSatuanHarga")
    fun deleteAllMasterSatuanHarga ()


    //SATUAN PRODUK
    @Query("select * from MasterSatuanProduk")
    fun getAllMasterSatuanProduk ()  : List<MasterSatuanProduk>
    /**
     * Replaces product units with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterSatuanProduk(list: List<MasterSatuanProduk>)
    /**
     * The MasterSatuanProduk overload of this name, chosen by argument type.
     */
    @Delete
    fun deleteMasterSatuanProduk(masterSatuanProduk: MasterSatuanProduk)
    /**
     * Overwrites the product unit that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterSatuanProduk(masterSatuanProduk : MasterSatuanProduk)
    /**
     * Clears every unit. The promo UI query reaches this table by LEFT JOIN, so namasatuanproduk
     * then reads null.
     */
    @Query("delete from MasterSatuanProduk")
    fun deleteAllMasterSatuanProduk ()
    /**
     * Exact match on idsatuanproduk; null when absent.
     */
    @Query("select * from MasterSatuanProduk where idsatuanproduk = :idSatuan")
    fun getMasterSatuanProduk (idSatuan : String)  : MasterSatuanProduk?

    //LOGISTIK
    @Query("select * from MasterLogistik")
    fun getAllMasterLogistik ()  : List<MasterLogistik>
    /**
     * Replaces logistics rows with a clashing key; getLogistikListLiveData re-emits afterwards.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterLogistik(list: List<MasterLogistik>)
    /**
     * Deletes one logistics row by primary key.
     */
    @Delete
    fun deleteMasterLogistik(masterKecamatan: MasterLogistik)
    /**
     * Overwrites the logistics row that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterLogistik(masterKecamatan : MasterLogistik)
    /**
     * Removes every logistics row, so the LiveData list further down emits an empty list.
     */
    @Query("delete from MasterLogistik")
    fun deleteAllMasterLogistik ()

    //MASTER DROPSHIPPER
    @Query("select * from MasterDropshipper")
    fun getAllMasterDropshipper ()  : List<MasterDropshipper>
    /**
     * Replaces dropshippers with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterDropshipper(list: List<MasterDropshipper>)
    /**
     * Deletes one dropshipper by primary key.
     */
    @Delete
    fun deleteMasterDrpshipper(masterDropshipper : MasterDropshipper)
    /**
     * Overwrites the dropshipper that has the same key, including its STATUSKEAKTIFAN.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterDropshipper(masterDropshipper : MasterDropshipper)
    /**
     * Exact match on IDDROPSHIPPER, active or not; null when absent.
     */
    @Query("select * from MasterDropshipper where IDDROPSHIPPER = :idDropshipper")
    fun getMasterDropshipper (idDropshipper:String): MasterDropshipper?
    @Query("select * from MasterDropshipper where IDDROPSHIPPER = :idDropshipper")
    fun getMasterDropshipperLiveData (idDropshipper:String): LiveData<MasterDropshipper?>
    /**
     * Only rows with STATUSKEAKTIFAN 1 are considered. If several share the email, the first row
     * found is returned.
     */
    @Query("select * from MasterDropshipper where EMAIL = :email AND STATUSKEAKTIFAN = 1")
    fun getMasterDropshipperAktifByEmail (email:String): MasterDropshipper?
    @Query("select * from MasterDropshipper where (NAMADROPSHIPPER like '%'||:filter||'%') AND (STATUSKEAKTIFAN = 1) ")
    fun getMasterDropshipperAktifListLiveData(filter:String): LiveData<List<MasterDropshipper>>
    /**
     * Lists every status, so inactive dropshippers are listed here, but not by the Aktif variant
     * above.
     */
    @Query("select * from MasterDropshipper where NAMADROPSHIPPER like '%'||:filter||'%' ")
    fun getMasterDropshipperListLiveData(filter:String): LiveData<List<MasterDropshipper>>
    /**
     * Removes every dropshipper, including the inactive ones that the next query targets.
     */
    @Query("delete from MasterDropshipper")
    fun deleteAllMasterDropshipper ()
    /**
     * Removes every dropshipper whose STATUSKEAKTIFAN is not 1.
     */
    @Query("delete from MasterDropshipper where STATUSKEAKTIFAN <> 1")
    fun deleteAllMasterDropshipperTidakAktif ()

    //MASTER KATEGORI DROPSHIPPER
    @Query("select * from MasterKategoriDropshipper")
    fun getAllMasterKategoriDropshipper ()  : List<MasterKategoriDropshipper>
    /**
     * Emits again after any write to MasterKategoriDropshipper.
     */
    @Query("select * from MasterKategoriDropshipper")
    fun getAllMasterKategoriDropshipperLiveData () : LiveData<List<MasterKategoriDropshipper>>
    /**
     * Replaces dropshipper categories with a clashing key; the LiveData list above then re-emits.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriDropshipper(list: List<MasterKategoriDropshipper>)
    /**
     * Deletes one dropshipper category by primary key.
     */
    @Delete
    fun deleteMasterKategoriDropshipper(masterKategoriDropshipper : MasterKategoriDropshipper)
    /**
     * Overwrites the dropshipper category that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriDropshipper(masterKategoriDropshipper : MasterKategoriDropshipper)
    /**
     * Exact match on IDKATEGORIDROPSHIPPER; null when absent.
     */
    @Query("select * from MasterKategoriDropshipper where IDKATEGORIDROPSHIPPER = :idKategori")
    fun getMasterKategoriDropshipper (idKategori:String): MasterKategoriDropshipper?
    @Query("delete from MasterKategoriDropshipper")
    fun deleteAllMasterKategoriDropshipper ()

    //MASTER OUTLET TIPE PEMBAYARAN
    @Query("select * from MasterOutletTipePembayaran")
    fun getAllMasterOutletTipePembayaran ()  : List<MasterOutletTipePembayaran>
    /**
     * Replaces outlet payment types with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterOutletTipePembayaran(list: List<MasterOutletTipePembayaran>)
    /**
     * Deletes one outlet payment type by primary key.
     */
    @Delete
    fun deleteMasterOutltTipePembayaran(masterOutletTipePembayaran : MasterOutletTipePembayaran)
    /**
     * Overwrites the outlet payment type that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterOutltTipePembayaran(masterOutletTipePembayaran : MasterOutletTipePembayaran)
    /**
     * The payment types enabled for this outlet.
     */
    @Query("select * from MasterOutletTipePembayaran where IDOUTLET = :idOutlet")
    fun getMasterOutletTipePembayaranListLiveData(idOutlet:String): LiveData<List<MasterOutletTipePembayaran>>
    /**
     * One-off read of the same rows that the LiveData version above emits.
     */
    @Query("select * from MasterOutletTipePembayaran where IDOUTLET = :idOutlet")
    fun getMasterOutletTipePembayaranList(idOutlet:String): List<MasterOutletTipePembayaran>
    /**
     * Removes the payment types of every outlet.
     */
    @Query("delete from MasterOutletTipePembayaran")
    fun deleteAllMasterOutltTipePembayaran ()

    //MASTER PAKET PRODUK PENYUSUN
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPaketProdukPenyusun(list:List<MasterPaketProdukPenyusun>)
    /**
     * Deletes one bundle component by primary key.
     */
    @Delete
    fun deleteMasterPaketProdukPenyusun(masterProduk : MasterPaketProdukPenyusun)
    /**
     * Overwrites the bundle component that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPaketProdukPenyusun(masterProduk : MasterPaketProdukPenyusun)
    /**
     * Removes every bundle component row.
     */
    @Query("delete from MasterPaketProdukPenyusun")
    fun deleteAllMasterPaketProdukPenyusun ()
    /**
     * Every component row of every bundle, read once.
     */
    @Query("select * from MasterPaketProdukPenyusun")
    fun getAllMasterPaketProdukPenyusun ()  : List<MasterPaketProdukPenyusun>
    /**
     * Lists the component rows of bundle idProdukVar. The LEFT JOIN keeps components whose item
     * has no detail row at idOutlet, and only MasterPaketProdukPenyusun columns are selected.
     */
    @Query("SELECT MasterPaketProdukPenyusun.* FROM MasterPaketProdukPenyusun LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = MasterPaketProdukPenyusun.idproduk_var_item AND MasterProdukDetail.idoutlet = :idOutlet WHERE MasterPaketProdukPenyusun.idproduk_var = :idProdukVar")
    fun getListMasterPaketProdukPenyusunByIdProdukVar (idProdukVar:String, idOutlet:String)  : List<MasterPaketProdukPenyusunDetail>
    /**
     * Lists the bundles containing this item, each with the detail rows of its item.
     */
    @Query("SELECT * FROM MasterPaketProdukPenyusun WHERE idproduk_var_item = :idprodukVarItem")
    fun getListMasterPaketProdukPenyusunByIdProdukVarItem (idprodukVarItem : String)  : List<MasterPaketProdukPenyusunDetail>

    //LOGISTIK TIPE PENGIRIMAN
    @Query("delete from TipePengirimanEntity")
    fun deleteAllLogistikTipePengiriman()

    /**
     * Only rows with status 1 are returned.
     */
    @Query("select * from TipePengirimanEntity where status = 1")
    fun getLogistikTipePengirimanAktifLiveData (): LiveData<List<TipePengirimanEntity>>

    /**
     * Every shipping type, whatever its status, read once.
     */
    @Query("select * from TipePengirimanEntity")
    fun getAllLogistikTipePengiriman () : List<TipePengirimanEntity>

    /**
     * Replaces types with a clashing key; the status-1 LiveData query above then re-emits.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLogistikTipePengiriman(isidata: List<TipePengirimanEntity>)

    //LOGISTIK LIVEDATA
    @Query("SELECT * FROM MasterLogistik")
    fun getLogistikListLiveData () : LiveData<List<MasterLogistik>>

    //HARGA BERTINGKAT MASTER
    @Query("delete from MasterHargaBertingkat")
    fun deleteAllMasterHargaBertingkat()

    /**
     * idOutlet is bound as an Int here. With no ORDER BY, the tiers come back in SQLite's scan
     * order.
     */
    @Query("select * from MasterHargaBertingkat where idOutlet = :idOutlet AND idProdukVar = :idProdukVar")
    fun getMasterHargaBertingkat (idOutlet:Int,idProdukVar:String) : List<MasterHargaBertingkat>

    /**
     * All tiers of one outlet, for every variant; idOutlet is bound as an Int.
     */
    @Query("select * from MasterHargaBertingkat where idOutlet = :idOutlet")
    fun getListKategoriHargaBertingkat (idOutlet:Int) : List<MasterHargaBertingkat>

    /**
     * Replaces tiers with a clashing key, in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterHargaBertingkat(list: List<MasterHargaBertingkat>)
    /**
     * Overwrites the tier that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterHargaBertingkat(masterHargaBertingkat : MasterHargaBertingkat)
    /**
     * Deletes one tier by primary key.
     */
    @Delete
    fun deleteMasterHargaBertingkat(masterHargaBertingkat : MasterHargaBertingkat)

    //MASTER MDR
    @Query("select * from MasterMdr")
    fun getAllMasterMdr () : List<MasterMdr>

    /**
     * Substring match on the name.
     */
    @Query("select * from MasterMdr Where NAMAMDR like '%'||:filter||'%' ")
    fun getMasterMdrList (filter:String) : List<MasterMdr>

    /**
     * Removes every MDR row.
     */
    @Query("delete from MasterMdr")
    fun deleteAllMasterMdr()

    /**
     * Replaces MDR rows with a clashing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterMdr(list: List<MasterMdr>)
    /**
     * Overwrites the MDR row that has the same key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterMdr(masterMdr : MasterMdr)
    /**
     * Deletes one MDR row by primary key.
     */
    @Delete
    fun deleteMasterMdr(masterMdr : MasterMdr)

}
