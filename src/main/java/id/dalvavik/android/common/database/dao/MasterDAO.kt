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
 * Room DAO for the master tables. Each table gets a read-all, a bulk insert, single-row update and
 * delete, and a delete-all. Methods returning a plain value or List block the calling thread, and
 * Room rejects them on the main thread unless the database allows it. LiveData methods run on a
 * background thread and emit again whenever a table they read changes.
 */
@Dao
interface MasterDAO {

    //BANK
    @Query("select * from master_bank")
    fun getAllMasterBank () : List<MasterBank>
    /**
     * With REPLACE, an incoming row whose primary key already exists deletes the stored row and
     * inserts the new one, so syncing the same list twice leaves one copy per key. An empty list
     * writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterBank(list: List<MasterBank>)
    @Delete
    fun deleteMasterBank(masterSatuanProduk : MasterBank)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterBank(masterSatuanProduk : MasterBank)
    /**
     * Empties the table in one statement. Running it and the matching insert as separate calls
     * leaves a moment in which readers see no rows.
     */
    @Query("delete from master_bank")
    fun deleteAllMasterBank ()

    //BADAN USAHA
    @Query("select * from master_badan_usaha")
    fun getAllMasterBadanUsaha () : List<MasterBadanUsaha>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterBadanUsaha(list: List<MasterBadanUsaha>)
    @Delete
    fun deleteMasterSatuanProduk(masterSatuanProduk : MasterBadanUsaha)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterBadanUsaha(masterSatuanProduk : MasterBadanUsaha)
    @Query("delete from master_badan_usaha")
    fun deleteAllMasterBadanUsaha ()

    // CATATAN
    @Query("select * from master_catatan")
    fun getAllMasterCatatan () : List<MasterCatatan>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterCatatan(list: List<MasterCatatan>)
    @Delete
    fun deleteMasterCatatan(masterCatatan : MasterCatatan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterCatatan(masterCatatan : MasterCatatan)
    @Query("delete from master_catatan")
    fun deleteAllMasterCatatan ()
    /**
     * Every GLOBAL note is returned whatever the arguments are. Other notes are added only when
     * both id_ref and tipe_catatan match exactly.
     */
    @Query("select * from master_catatan where tipe_catatan = 'GLOBAL' OR (id_ref = :query AND tipe_catatan = :tipe) ")
    fun queryCatatan (query : String, limit:Int, tipe:String) : List<MasterCatatan>
    /**
     * Looks only among GLOBAL notes, so a note of another type with this id gives null.
     */
    @Query("select * from master_catatan where tipe_catatan = 'GLOBAL' AND id_insta_msg = :idcatatan")
    fun getMasterCatatanById (idcatatan : String) : MasterCatatan?

    //KATEGORI PRODUK

    @Query("select * from master_kategori_produk")
    fun getAllMasterKategoriProdukLiveData () : LiveData<List<MasterKategoriProduk>>

    @Query("select * from master_kategori_produk")
    fun getAllMasterKategoriProduk () : List<MasterKategoriProduk>
    /**
     * Substring match on the name, limited to status 'Aktif'. In SQLite, LIKE ignores case for
     * ASCII letters, and % or _ typed in the filter act as wildcards.
     */
    @Query("select * from master_kategori_produk where (nama_kategori like '%'||:filter||'%') AND (status = 'Aktif')")
    fun getAllMasterKategoriProduk (filter:String) : List<MasterKategoriProduk>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriProduk(list: List<MasterKategoriProduk>)
    @Delete
    fun deleteMasterKategoriProduk(masterKategoriProduk : MasterKategoriProduk)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriProduk(masterKategoriProduk : MasterKategoriProduk)
    @Query("delete from master_kategori_produk")
    fun deleteAllMasterKategoriProduk ()

    //KECAMATAN
    @Query("select * from master_kecamatan")
    fun getAllMasterKecamatan ()  : List<MasterKecamatan>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKecamatan(list: List<MasterKecamatan>)
    @Delete
    fun deleteMasterKecamatan(masterKecamatan : MasterKecamatan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKecamatan(masterKecamatan : MasterKecamatan)
    @Query("delete from master_kecamatan")
    fun deleteAllMasterKecamatan ()
    /**
     * Walks three levels inside master_kecamatan by exact name and tipe: the kecamatan's parent
     * must be the named kabupaten/kota, and that row's parent must be the named propinsi. It gives
     * null if any level is missing, and Room takes the first row if several chains match.
     */
    @Query("select * from (select * from master_kecamatan where nama_kecamatan = :kecamatan AND tipe = 'Kecamatan') AS KECAMATAN inner join (select * from master_kecamatan where nama_kecamatan =:kabupaten AND tipe='Kabupaten/Kota' ) AS KOTA ON KECAMATAN.parent=KOTA.id_kecamatan inner join (select * from master_kecamatan where nama_kecamatan=:propinsi AND tipe='Propinsi')AS PROPINSI ON KOTA.parent=PROPINSI.id_kecamatan")
    fun getKecamatanByName (kecamatan:String, kabupaten:String, propinsi:String)  : MasterKecamatan?

    //KECAMATAN BY NAMA
    @Query("select * from master_kecamatan where nama_kecamatan like :kecamatan")
    fun getKecamatanByName (kecamatan:String)  : List<MasterKecamatan>

    //KABUPATEN BY KABUPATEN
    @Query("SELECT c2.* from master_kecamatan c1 inner join master_kecamatan c2 on c1.parent=c2.id_kecamatan where c2.nama_kecamatan LIKE :kabupaten AND c2.tipe='Kabupaten/Kota' AND c1.tipe='Propinsi' AND c1.nama_kecamatan LIKE :propinsi limit 1")
    fun getKecamatanByKabupatenName (kabupaten:String, propinsi:String)  : MasterKecamatan?

    //PROPINSI BY NAMA
    @Query("SELECT * from master_kecamatan where nama_kecamatan LIKE '%' || :propinsi AND tipe='Propinsi' limit 1")
    fun getKecamatanByPropinsiName (propinsi:String)  : MasterKecamatan?

    @Query("SELECT * FROM master_kecamatan" +
            " WHERE (nama_kecamatan LIKE '%' || :filter) AND tipe = 'Kecamatan' " +
            " AND parent = :idKota" +
            " ORDER BY nama_kecamatan ASC LIMIT :limit ")
    /**
     * Suffix match, unlike the kota and propinsi queries. The filter "jaya" matches "Sukajaya" but
     * not "Jayakarta". Results are limited to kecamatan whose parent is idKota.
     */
    fun queryKecamatanLiveData(filter:String,limit:Int, idKota: String): LiveData<List<MasterKecamatan>>

    /**
     * Substring match on kota names under one propinsi, sorted by name. SQLite treats a negative
     * LIMIT as no limit.
     */
    @Query("SELECT * FROM master_kecamatan" +
            " WHERE (nama_kecamatan LIKE '%' || :filter || '%')" +
            " AND tipe = 'Kabupaten/Kota' AND parent = :idPropinsi" +
            " ORDER BY nama_kecamatan ASC LIMIT :limit ")
    fun queryKotaLiveData(filter:String,limit:Int, idPropinsi: String): LiveData<List<MasterKecamatan>>

    /**
     * Substring match over every propinsi; these rows have no parent condition.
     */
    @Query("SELECT * FROM master_kecamatan WHERE (nama_kecamatan LIKE '%' || :filter || '%')" +
            " AND tipe = 'Propinsi'" +
            " ORDER BY nama_kecamatan ASC LIMIT :limit ")
    fun queryPropinsiLiveData(filter:String,limit:Int): LiveData<List<MasterKecamatan>>

    //NEGARA
    @Query("select * from master_negara")
    fun getAllMasterNegara ()  : List<MasterNegara>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterNegara(list: List<MasterNegara>)
    @Delete
    fun deleteMasterNegara(masterNegara : MasterNegara)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterNegara(masterNegara : MasterNegara)
    @Query("delete from master_negara")
    fun deleteAllMasterNegara ()

    //KATEGORI PELANGGAN
    @Query("select * from master_kategori_pelanggan")
    fun getAllMasterKategoriPelanggan ()  : List<MasterKategoriPelanggan>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriPelanggan(list: List<MasterKategoriPelanggan>)
    @Delete
    fun deleteMasterKategoriPelanggan(masterKategoriPelanggan : MasterKategoriPelanggan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriPelanggan(masterKategoriPelanggan : MasterKategoriPelanggan)
    @Query("delete from master_kategori_pelanggan")
    fun deleteAllMasterKategoriPelanggan ()
    /**
     * Null when the id is unknown.
     */
    @Query("select * from master_kategori_pelanggan where id_kategori_pelanggan = :idKategori")
    fun getMasterKategoriPelanggan (idKategori:String)  : MasterKategoriPelanggan?

    //PELANGGAN
    @Query("select * from master_pelanggan")
    fun getAllMasterPelanggan ()  : List<MasterPelanggan>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPelanggan(list: List<MasterPelanggan>)
    @Delete
    fun deleteMasterPelanggan(masterOutlet : MasterPelanggan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPelanggan(masterOutlet : MasterPelanggan)
    @Query("delete from master_pelanggan")
    fun deleteAllMasterPelanggan ()
    /**
     * Null when no pelanggan has this id.
     */
    @Query("select * from master_pelanggan where id_pelanggan = :idPelanggan")
    fun getMasterPelanggan (idPelanggan:String)  : MasterPelanggan?
    @Query("select * from master_pelanggan where id_pelanggan = :idPelanggan")
    fun getMasterPelangganLiveData (idPelanggan:String)  : LiveData<MasterPelanggan?>
    /**
     * Both name and hp must match exactly. If several rows match, Room returns the first one the
     * query yields.
     */
    @Query("select * from master_pelanggan where nama = :nama AND hp = :hp")
    fun getMasterPelangganByNama (nama:String, hp:String)  : MasterPelanggan?
    @Query("select * from master_pelanggan where nama = :nama AND instagram = :instagram")
    fun getMasterPelangganByNamaAndIdInstagram (nama:String, instagram:String)  : MasterPelanggan?

    //PEMASOK
    @Query("select * from master_pemasok")
    fun getAllMasterPemasok ()  : List<MasterPemasok>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPemasok(list: List<MasterPemasok>)
    @Delete
    fun deleteMasterPemasok(masterPemasok : MasterPemasok)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPemasok(masterPemasok : MasterPemasok)
    @Query("delete from master_pemasok")
    fun deleteAllMasterPemasok ()
    /**
     * Null when the id is unknown.
     */
    @Query("select * from master_pemasok where id_pemasok = :idPemasok")
    fun getMasterPemasok (idPemasok:String)  : MasterPemasok?

    //KATEGORI PENGGUNA
    @Query("select * from master_kategori_pengguna")
    fun getAllMasterKategoriPengguna ()  : List<MasterKategoriPengguna>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriPengguna(list: List<MasterKategoriPengguna>)
    @Delete
    fun deleteMasterKategoriPengguna(masterKategoriPengguna : MasterKategoriPengguna)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriPengguna(masterKategoriPengguna : MasterKategoriPengguna)
    @Query("delete from master_kategori_pengguna")
    fun deleteAllMasterKategoriPenggunaa ()

    //PENGGUNA
    @Query("select * from master_pengguna")
    fun getAllMasterPengguna ()  : List<MasterPengguna>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPengguna(list: List<MasterPengguna>)
    @Delete
    fun deleteMasterPengguna(masterPengguna : MasterPengguna)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPengguna(masterPengguna : MasterPengguna)
    @Query("delete from master_pengguna")
    fun deleteAllMasterPenggunaa ()

    //PRODUK
    @Query("select * from master_produk where id_produk = :idProduk")
    fun getMasterprodukById (idProduk : String)  : MasterProduk?
    @Query("select * from master_produk where id_produk = :id")
    fun getPemasokById (id : String)  : MasterPemasok?

    @Query("select * from master_produk")
    fun getAllMasterProduk ()  : List<MasterProduk>
    /**
     * Same REPLACE-by-primary-key behaviour as the other bulk inserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterProduk(list: List<MasterProduk>)
    @Delete
    fun deleteMasterProduk(masterProduk : MasterProduk)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterProduk(masterProduk : MasterProduk)
    @Query("delete from master_produk")
    fun deleteAllMasterProduk ()

    //PRODUK DETAIL
    @Query("select * from master_produk_detail where id_produk = :idProduk AND (id_toko = '0' OR id_toko = :idOutlet)")
    fun getListMasterProdukDetailByIdProduk (idProduk : String, idOutlet:String)  : List<MasterProdukDetail>?

    @Query("select * from master_produk_detail where id_produk_var = :idProdukVar AND (id_toko = '0' OR id_toko = :idOutlet)")
    fun getMasterProdukDetailByIdVarian (idProdukVar : String, idOutlet:String)  : MasterProdukDetail?

    @Query("select * from master_produk_detail where id_produk_var = :idProdukVar AND (id_toko = '0' OR id_toko = :idOutlet)")
    fun getMasterProdukDetailByIdVarianLiveData (idProdukVar : String, idOutlet:String)  : LiveData<MasterProdukDetail?>

    /**
     * A row matches on either id, and rows with id_toko '0' match every outlet. With no ORDER BY,
     * the row returned when several match depends on SQLite's scan order.
     */
    @Query("select * from master_produk_detail where (id_produk = :idProduk  OR id_produk_var = :idProdukVar) AND (id_toko = '0' OR id_toko = :idOutlet)")
    fun getMasterProdukDetailById (idProduk : String,idProdukVar : String, idOutlet: String)  : MasterProdukDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterProdukDetail(list: List<MasterProdukDetail>)
    /**
     * Removes only the row with this primary key.
     */
    @Delete
    fun deleteMasterProdukDetail(masterProdukDetail : MasterProdukDetail)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterProdukDetail(masterProdukDetail : MasterProdukDetail)
    /**
     * Clears the details of every outlet, including the id_toko '0' rows.
     */
    @Query("delete from master_produk_detail")
    fun deleteAllMasterProdukDetail ()
    /**
     * Returns the rows of every outlet; nothing filters by id_toko.
     */
    @Query("select * from master_produk_detail")
    fun getAllMasterProdukDetail ()  : List<MasterProdukDetail>

    //KURANGI STOK PRODUK

    @Query("update master_produk_detail set stok_produk_detail = (case when stok_produk_detail-:jml < 0 then 0 else stok_produk_detail-:jml end) where id_toko = :idOutlet AND id_produk_var = :idProdukVarian AND id_produk = :idProduk ")
    fun kurangiStokProduk (idProduk: String, idProdukVarian:String, idOutlet: String, jml:Double)


    //PROMO PRODUK
    @Query("select * from master_promo_produk")
    fun getAllMasterPromoProduk ()  : List<MasterPromoProduk>
    /**
     * Null when no promo has this id.
     */
    @Query("select * from master_promo_produk where id_promo_produk = :idPromoProduk")
    fun getPromoProdukById (idPromoProduk:String): MasterPromoProduk?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProduk(list: List<MasterPromoProduk>)
    @Delete
    fun deleteMasterPromoDataProduk(masterPromoProduk : MasterPromoProduk)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoDataProduk(masterPromoProduk : MasterPromoProduk)
    @Query("delete from master_promo_produk")
    fun deleteAllMasterPromoProduk ()
    /**
     * Timestamps are compared as text against SQLite's CURRENT_TIMESTAMP, which is UTC in
     * 'YYYY-MM-DD HH:MM:SS' form, so stored end_time must use the same form. A promo ending
     * exactly now is removed.
     */
    @Query("delete from master_promo_produk where end_time <= CURRENT_TIMESTAMP")
    fun deletePromoProdukNonAktif ()
    /**
     * A promo qualifies when either dateString or the current UTC time lies inside its start/end
     * window. Rows with status 'Hapus' are always left out.
     */
    @Query("SELECT * FROM master_promo_produk WHERE (((start_time<=:dateString AND end_time>=:dateString) OR (start_time<=CURRENT_TIMESTAMP AND end_time>=CURRENT_TIMESTAMP)) AND id_produk_var = :idProdukVar) AND status <> 'Hapus'")
    fun getPromoProduk (dateString:String, timeString:String, idProdukVar: String, idKategoriPelanggan:String, idOutlet: String) : List<MasterPromoProduk>
    /**
     * Matches the variant id exactly or through the idProdukLike pattern. It keeps only promos
     * linked to idOutlet in master_promo_produk_outlet and maps the rows to MasterPromoProdukUi.
     */
    @Query("SELECT * FROM master_promo_produk WHERE (id_produk_var = :idProduk OR id_produk_var LIKE :idProdukLike) AND status <> 'Hapus' AND id_promo_produk IN (SELECT id_promo_produk FROM master_promo_produk_outlet WHERE id_toko = :idOutlet)")
    fun getPromoProduk (idProduk: String, idProdukLike: String, idOutlet: String) : List<MasterPromoProdukUi>

    //MASTER PROMO_PRODUK DATA PRODUK
    @Query("select * from master_promo_produk_data_produk")
    fun getAllMasterPromoProdukDataProduk ()  : List<MasterPromoProdukDataProduk>
    /**
     * Rows with an existing primary key are replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukDataProduk(list: List<MasterPromoProdukDataProduk>)
    @Delete
    fun deleteMasterPromoDataProduk(masterPromoProdukDataProduk : MasterPromoProdukDataProduk)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoDataProdukDataProduk(masterPromoProduk : MasterPromoProdukDataProduk)
    @Query("delete from master_promo_produk_data_produk")
    fun deleteAllMasterPromoProdukDataProduk ()

    //PROMO PRODUK SYARAT PROMO
    @Query("select * from master_promo_produk_syarat_promo")
    fun getAllMasterPromoProdukSyaratPromo ()  : List<MasterPromoProdukSyaratPromo>
    /**
     * This table has no single-row delete or update here; it is refreshed through insert and
     * delete-all.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukSyaratPromo(list: List<MasterPromoProdukSyaratPromo>)
    @Query("delete from master_promo_produk_syarat_promo")
    fun deleteAllMasterPromoProdukSyartaPromo ()
    /**
     * Empty list when the promo has no syarat rows.
     */
    @Query("select * from master_promo_produk_syarat_promo where id_promo_produk = :idPromoProduk")
    fun getSyaratPromoProdukList (idPromoProduk : String)  : List<MasterPromoProdukSyaratPromo>

    //PROMO PRODUK KATEGORI PELANGGAN
    @Query("select * from master_promo_produk_kategori_pelanggan")
    fun getAllMasterPromoProdukKategoriPelanggan ()  : List<MasterPromoProdukKategoriPelanggan>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukKategoriPelanggan(list: List<MasterPromoProdukKategoriPelanggan>)
    @Delete
    fun deleteMasterPromoProdukKategoriPelanggan(masterPromoProdukKategoriPelanggan : MasterPromoProdukKategoriPelanggan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoProdukKategoriPelanggan(masterPromoProdukKategoriPelanggan : MasterPromoProdukKategoriPelanggan)
    @Query("delete from master_promo_produk_kategori_pelanggan")
    fun deleteAllMasterPromoProdukKategoriPelanggan ()

    //PROMO PRODUK OUTLET
    @Query("select * from master_promo_produk_outlet")
    fun getAllMasterPromoProdukOutlet ()  : List<MasterPromoProdukOutlet>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoProdukOutlet(list: List<MasterPromoProdukOutlet>)
    @Delete
    fun deleteMasterPromoProdukOutlet(masterPromoOutlet : MasterPromoProdukOutlet)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoProdukOutlet(masterPromoOutlet : MasterPromoProdukOutlet)
    @Query("delete from master_promo_produk_outlet")
    fun deleteAllMasterPromoProdukOutlet ()

    //PROMO INVOICE
    @Query("select * from master_promo_invoice")
    fun getAllMasterPromoInvoice () : List<MasterPromoInvoice>
    /**
     * Rows with an existing primary key are replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoice(list: List<MasterPromoInvoice>)
    @Delete
    fun deleteMasterPromoDataProduk(masterPromoProduk : MasterPromoInvoice)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoDataProduk(masterPromoProduk : MasterPromoInvoice)
    @Query("delete from master_promo_invoice")
    fun deleteAllMasterPromoInvoice ()
    /**
     * Uses a strict <, unlike the produk version, so an invoice promo whose end_time equals the
     * current UTC time is kept.
     */
    @Query("delete from master_promo_invoice where end_time < CURRENT_TIMESTAMP")
    fun deletePromoInvoiceNonAktif ()
    /**
     * Null when no invoice promo has this id.
     */
    @Query("select * from master_promo_invoice where id_promo_invoice = :idPromoInvoice")
    fun getPromoInvoiceById (idPromoInvoice:String): MasterPromoInvoice?
    @Query("select * FROM master_promo_invoice WHERE (((start_time<=:dateString AND end_time>=:dateString) OR (start_time<=CURRENT_TIMESTAMP AND end_time>=CURRENT_TIMESTAMP))) AND status<>'Hapus' limit 1")
    fun getPromoInvoice (dateString:String, timeString:String, idKategoriPelanggan:String, idOutlet: String) : List<MasterPromoInvoice>

    //PROMO INVOICE OUTLET
    @Query("select * from master_promo_invoice_outlet")
    fun getAllMasterPromoInvoiceOutlet () : List<MasterPromoInvoiceOutlet>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoiceOutlet(list: List<MasterPromoInvoiceOutlet>)
    @Delete
    fun deleteMasterPromoInvoiceOutlet(masterPromoInvoiceOutlet : MasterPromoInvoiceOutlet)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoInvoiceOutlet(masterPromoInvoiceOutlet : MasterPromoInvoiceOutlet)
    @Query("delete from master_promo_invoice_outlet")
    fun deleteAllMasterPromoInvoiceOutlet ()

    //PROMO INVOICE SYARAT PROMO
    @Query("select * from master_promo_invoice_syarat_promo")
    fun getAllMasterPromoInvoiceSyaratPromo () : List<MasterPromoInvoiceSyaratPromo>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoiceSyaratPromo(list: List<MasterPromoInvoiceSyaratPromo>)
    @Query("delete from master_promo_invoice_syarat_promo")
    fun deleteAllMasterPromoInvoiceSyartaPromo ()
    /**
     * Empty list when the promo has no syarat rows.
     */
    @Query("select * from master_promo_invoice_syarat_promo where id_promo_invoice = :idPromoInvoice")
    fun getSyaratPromoInvoiceList (idPromoInvoice : String)  : List<MasterPromoInvoiceSyaratPromo>

    //PROMO INVOICE KATEGORI PELANGGAN
    @Query("select * from master_promo_invoice_kategori_pelanggan")
    fun getAllMasterPromoInvoiceKategoriPelanggan () : List<MasterPromoInvoiceKategoriPelanggan>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPromoInvoiceKategoriPelanggan(list: List<MasterPromoInvoiceKategoriPelanggan>)
    @Delete
    fun deleteMasterPromoInvoiceKategoriPelanggan(masterPromoInvoiceKategoriPelanggan : MasterPromoInvoiceKategoriPelanggan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPromoInvoiceKategoriPelanggan(masterPromoInvoiceKategoriPelanggan : MasterPromoInvoiceKategoriPelanggan)
    @Query("delete from master_promo_invoice_kategori_pelanggan")
    fun deleteAllMasterPromoInvoiceKategoriPelanggan ()

    //SATUAN HARGA
    @Query("select * from master_satuan_harga")
    fun getAllMasterSatuanHarga ()  : List<MasterSatuanHarga>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterSatuanHarga(list: List<MasterSatuanHarga>)
    @Delete
    fun deleteMasterSatuanHarga(masterSatuanHarga : MasterSatuanHarga)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterSatuanHarga(masterSatuanHarga : MasterSatuanHarga)
    @Query("delete from master_satuan_harga")
    fun deleteAllMasterSatuanHarga ()


    //SATUAN PRODUK
    @Query("select * from master_satuan_produk")
    fun getAllMasterSatuanProduk ()  : List<MasterSatuanProduk>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterSatuanProduk(list: List<MasterSatuanProduk>)
    @Delete
    fun deleteMasterSatuanProduk(masterSatuanProduk: MasterSatuanProduk)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterSatuanProduk(masterSatuanProduk : MasterSatuanProduk)
    @Query("delete from master_satuan_produk")
    fun deleteAllMasterSatuanProduk ()
    /**
     * Null when the satuan id is unknown.
     */
    @Query("select * from master_satuan_produk where id_satuan = :idSatuan")
    fun getMasterSatuanProduk (idSatuan : String)  : MasterSatuanProduk?

    //LOGISTIK
    @Query("select * from master_logistik")
    fun getAllMasterLogistik ()  : List<MasterLogistik>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterLogistik(list: List<MasterLogistik>)
    @Delete
    fun deleteMasterLogistik(masterKecamatan: MasterLogistik)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterLogistik(masterKecamatan : MasterLogistik)
    @Query("delete from master_logistik")
    fun deleteAllMasterLogistik ()

    //MASTER DROPSHIPPER
    @Query("select * from master_dropshipper")
    fun getAllMasterDropshipper ()  : List<MasterDropshipper>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterDropshipper(list: List<MasterDropshipper>)
    @Delete
    fun deleteMasterDrpshipper(masterDropshipper : MasterDropshipper)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterDropshipper(masterDropshipper : MasterDropshipper)
    /**
     * Null when the id is unknown.
     */
    @Query("select * from master_dropshipper where id_dropshipper = :idDropshipper")
    fun getMasterDropshipper (idDropshipper:String): MasterDropshipper?
    @Query("select * from master_dropshipper where id_dropshipper = :idDropshipper")
    fun getMasterDropshipperLiveData (idDropshipper:String): LiveData<MasterDropshipper?>
    /**
     * Only rows with status exactly 'Aktif' are considered. If several share the email, the first
     * row found is returned.
     */
    @Query("select * from master_dropshipper where email = :email AND status = 'Aktif'")
    fun getMasterDropshipperAktifByEmail (email:String): MasterDropshipper?
    @Query("select * from master_dropshipper where (nama like '%'||:filter||'%') AND (status = 'Aktif') ")
    fun getMasterDropshipperAktifListLiveData(filter:String): LiveData<List<MasterDropshipper>>
    /**
     * Excludes only 'Hapus', so 'Tidak Aktif' dropshippers are listed here, but not by the Aktif
     * variant above.
     */
    @Query("select * from master_dropshipper where nama like '%'||:filter||'%' AND status <> 'Hapus' ")
    fun getMasterDropshipperListLiveData(filter:String): LiveData<List<MasterDropshipper>>
    @Query("delete from master_dropshipper")
    fun deleteAllMasterDropshipper ()
    /**
     * Rows with a NULL status stay, because comparisons with NULL are never true in SQL.
     */
    @Query("delete from master_dropshipper where status = 'Tidak Aktif' OR status = 'Hapus'")
    fun deleteAllMasterDropshipperTidakAktif ()

    //MASTER KATEGORI DROPSHIPPER
    @Query("select * from master_kategori_dropshipper")
    fun getAllMasterKategoriDropshipper ()  : List<MasterKategoriDropshipper>
    /**
     * Emits again after any write to master_kategori_dropshipper.
     */
    @Query("select * from master_kategori_dropshipper")
    fun getAllMasterKategoriDropshipperLiveData () : LiveData<List<MasterKategoriDropshipper>>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterKategoriDropshipper(list: List<MasterKategoriDropshipper>)
    @Delete
    fun deleteMasterKategoriDropshipper(masterKategoriDropshipper : MasterKategoriDropshipper)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterKategoriDropshipper(masterKategoriDropshipper : MasterKategoriDropshipper)
    /**
     * Null when the kategori id is unknown.
     */
    @Query("select * from master_kategori_dropshipper where id_kategori_dropshipper = :idKategori")
    fun getMasterKategoriDropshipper (idKategori:String): MasterKategoriDropshipper?
    @Query("delete from master_kategori_dropshipper")
    fun deleteAllMasterKategoriDropshipper ()

    //MASTER OUTLET TIPE PEMBAYARAN
    @Query("select * from master_outlet_tipe_pembayaran")
    fun getAllMasterOutletTipePembayaran ()  : List<MasterOutletTipePembayaran>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterOutletTipePembayaran(list: List<MasterOutletTipePembayaran>)
    @Delete
    fun deleteMasterOutltTipePembayaran(masterOutletTipePembayaran : MasterOutletTipePembayaran)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterOutltTipePembayaran(masterOutletTipePembayaran : MasterOutletTipePembayaran)
    /**
     * NULL nama_rekening is kept explicitly, since NOT LIKE on NULL yields NULL and would drop the
     * row. The test is a substring test: idOutlet "1" also excludes a nama_rekening containing
     * "12".
     */
    @Query("select * from master_outlet_tipe_pembayaran where nama_rekening IS NULL OR nama_rekening NOT LIKE '%'||:idOutlet||'%' ")
    fun getMasterOutletTipePembayaranListLiveData(idOutlet:String): LiveData<List<MasterOutletTipePembayaran>>
    /**
     * Same filter as the LiveData version, read once on the calling thread.
     */
    @Query("select * from master_outlet_tipe_pembayaran where nama_rekening IS NULL OR nama_rekening NOT LIKE '%'||:idOutlet||'%' ")
    fun getMasterOutletTipePembayaranList(idOutlet:String): List<MasterOutletTipePembayaran>
    @Query("delete from master_outlet_tipe_pembayaran")
    fun deleteAllMasterOutltTipePembayaran ()

    //MASTER PAKET PRODUK PENYUSUN
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterPaketProdukPenyusun(list:List<MasterPaketProdukPenyusun>)
    /**
     * Removes only the row with this primary key.
     */
    @Delete
    fun deleteMasterPaketProdukPenyusun(masterProduk : MasterPaketProdukPenyusun)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterPaketProdukPenyusun(masterProduk : MasterPaketProdukPenyusun)
    /**
     * Empties the penyusun table for every bundle.
     */
    @Query("delete from master_paket_produk_penyusun")
    fun deleteAllMasterPaketProdukPenyusun ()
    @Query("select * from master_paket_produk_penyusun")
    fun getAllMasterPaketProdukPenyusun ()  : List<MasterPaketProdukPenyusun>
    @Query("" +
            "select * FROM (SELECT * FROM master_paket_produk_penyusun WHERE id_produk_var_penyusun = :idProdukVar) AS PENYUSUN JOIN (SELECT *,null AS stok_produk_detail,null AS rp_modal,null AS rp_beli,null AS diskon_rp,null AS rp_satuan,null AS pajak,null AS id_satuan,null AS min_stock,null AS max_stock,null AS foto_produk_detail FROM master_produk_detail) AS DETAIL ON PENYUSUN.id_produk_var_item=DETAIL.id_produk_var AND DETAIL.id_toko=0 " +
            "union all " +
            "select * FROM (SELECT * FROM master_paket_produk_penyusun WHERE id_produk_var_penyusun = :idProdukVar) AS PENYUSUN LEFT JOIN (SELECT * FROM master_produk_detail WHERE id_toko = :idOutlet) AS DETAIL ON PENYUSUN.id_produk_var_item=DETAIL.id_produk_var " +
            "")
    fun getListMasterPaketProdukPenyusunByIdProdukVar (idProdukVar:String, idOutlet:String)  : List<MasterPaketProdukPenyusunDetail>
    /**
     * Lists the bundles containing this item, joined to the item's shared id_toko 0 detail row.
     * Because this is an inner join, a bundle whose item has no such row is dropped.
     */
    @Query("select * FROM (select * from master_paket_produk_penyusun where id_produk_var_item = :idprodukVarItem) AS PENYUSUN JOIN (select *,null AS stok_produk_detail,null AS rp_modal,null AS rp_beli,null AS diskon_rp,null AS rp_satuan,null AS pajak,null AS id_satuan,null AS min_stock,null AS max_stock,null AS foto_produk_detail from master_produk_detail) AS DETAIL ON PENYUSUN.id_produk_var_item=DETAIL.id_produk_var AND DETAIL.id_toko=0")
    fun getListMasterPaketProdukPenyusunByIdProdukVarItem (idprodukVarItem : String)  : List<MasterPaketProdukPenyusunDetail>

    //LOGISTIK TIPE PENGIRIMAN
    @Query("delete from logistik_tipe_pengiriman")
    fun deleteAllLogistikTipePengiriman()

    /**
     * Text '=' is case-sensitive under SQLite's default collation, so only status exactly 'Aktif'
     * is returned.
     */
    @Query("select * from logistik_tipe_pengiriman where status = 'Aktif'")
    fun getLogistikTipePengirimanAktifLiveData (): LiveData<List<TipePengirimanEntity>>

    /**
     * Includes every status.
     */
    @Query("select * from logistik_tipe_pengiriman")
    fun getAllLogistikTipePengiriman () : List<TipePengirimanEntity>

    /**
     * Rows with an existing primary key are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLogistikTipePengiriman(isidata: List<TipePengirimanEntity>)

    //LOGISTIK LIVEDATA
    @Query("SELECT * FROM master_logistik WHERE status_logistik = 'aktif'")
    fun getLogistikListLiveData () : LiveData<List<MasterLogistik>>

    //HARGA BERTINGKAT MASTER
    @Query("delete from master_harga_bertingkat")
    fun deleteAllMasterHargaBertingkat()

    /**
     * id_outlet is bound as an Int here. With no ORDER BY, the tiers come back in SQLite's scan
     * order.
     */
    @Query("select * from master_harga_bertingkat where id_outlet = :idOutlet AND id_produk_var = :idProdukVar")
    fun getMasterHargaBertingkat (idOutlet:Int,idProdukVar:String) : List<MasterHargaBertingkat>

    /**
     * Returns the tiers of every variant at this outlet.
     */
    @Query("select * from master_harga_bertingkat where id_outlet = :idOutlet")
    fun getListKategoriHargaBertingkat (idOutlet:Int) : List<MasterHargaBertingkat>

    /**
     * Rows with an existing primary key are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterHargaBertingkat(list: List<MasterHargaBertingkat>)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterHargaBertingkat(masterHargaBertingkat : MasterHargaBertingkat)
    @Delete
    fun deleteMasterHargaBertingkat(masterHargaBertingkat : MasterHargaBertingkat)

    //MASTER MDR
    @Query("select * from master_mdr")
    fun getAllMasterMdr () : List<MasterMdr>

    /**
     * Substring match on the aktif column.
     */
    @Query("select * from master_mdr Where aktif like '%'||:filter||'%' ")
    fun getMasterMdrList (filter:String) : List<MasterMdr>

    @Query("delete from master_mdr")
    fun deleteAllMasterMdr()

    /**
     * Rows with an existing primary key are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMasterMdr(list: List<MasterMdr>)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMasterMdr(masterMdr : MasterMdr)
    @Delete
    fun deleteMasterMdr(masterMdr : MasterMdr)

}
