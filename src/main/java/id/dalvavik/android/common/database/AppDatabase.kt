/*
 * Declares the app's Room database and hands out one shared instance of it. The application must
 * call initialize with its Application before anything calls getInstance or reads instance; the
 * first such call builds the database file named data, and later calls return that same object.
 * Callers reach each table through DAO accessors whose bodies Room generates. When the stored
 * schema version differs from DB_VERSION and no migration is registered, Room drops and rebuilds
 * every table, and the callback then clears auth and resets the sync flag in the default shared
 * preferences.
 */
package id.dalvavik.android.common.database

import android.app.Application

import androidx.preference.PreferenceManager
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.dao.AllAccountKasBankDao
import id.dalvavik.android.common.database.dao.CartDao
import id.dalvavik.android.common.database.dao.CatatanDao
import id.dalvavik.android.common.database.dao.CommonDao
import id.dalvavik.android.common.database.dao.ConnectedAccountKasBankDao
import id.dalvavik.android.common.database.dao.InAppPurchaseDao
import id.dalvavik.android.common.database.dao.KeteranganDao
import id.dalvavik.android.common.database.dao.LaporanInOutDao
import id.dalvavik.android.common.database.dao.MasterBrandProdukDao
import id.dalvavik.android.common.database.dao.MasterDAO
import id.dalvavik.android.common.database.dao.MasterProdukPemasokDao
import id.dalvavik.android.common.database.dao.OngkirDao
import id.dalvavik.android.common.database.dao.OutletDao
import id.dalvavik.android.common.database.dao.PembayaranDao
import id.dalvavik.android.common.database.dao.PenggunaDao
import id.dalvavik.android.common.database.dao.PrintQueueDao
import id.dalvavik.android.common.database.dao.RecentKategoriProdukDao
import id.dalvavik.android.common.database.dao.StokOpnameBackupDao
import id.dalvavik.android.common.database.dao.TableUpdateDateDAO
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun
import id.dalvavik.android.main.home.MenuUtamaClickCountDao
import id.dalvavik.android.main.home.MenuUtamaClickCountEntity
import id.dalvavik.android.main.home.penerimaan.PenerimaanDao
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekapEntity
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.ongkir.TipePengirimanEntity
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonDao
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapDao
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.printer.PrinterDao
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterDao
import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterEntity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameItemAddedBackupEntity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameMapBarcodeBackupEntity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameProdukItemBackupEntity
import id.dalvavik.android.main.home.transferproduk.AllOutletEntity
import id.dalvavik.android.main.home.transferproduk.CartTransferDao
import id.dalvavik.android.main.home.transferproduk.CartTransferEntity
import id.dalvavik.android.main.home.transferproduk.TransferProduk
import id.dalvavik.android.main.home.transferproduk.TransferProdukDao
import id.dalvavik.android.main.home.updatesaldo.common.Faktur
import id.dalvavik.android.main.home.updatesaldo.common.dao.FakturDao
import id.dalvavik.android.main.notifications.NotifikasiDao
import id.dalvavik.android.main.notifications.NotifikasiEntity
import id.dalvavik.android.notiffreetrial.AddonStatusEntity
import id.dalvavik.android.notiffreetrial.AddonstatusDao

/**
 * Every class listed becomes a table; adding, removing or changing one alters the schema, so
 * DB_VERSION must rise with it, or Room fails to open an existing file whose stored identity hash
 * no longer matches. With exportSchema true, Room writes each version's schema to JSON at build
 * time when a schema location is configured.
 */
@Database(
  entities = [
    OutletSimpleEntity::class,
    KeteranganEntity::class,
    Cart::class,
    MasterPengguna::class,
    PembayaranEntity::class,
    RekapEntity::class,
    MasterBank::class,
    MasterBadanUsaha::class,
    MasterKategoriProduk::class,
    MasterKecamatan::class,
    MasterNegara::class,
    MasterKategoriPelanggan::class,
    MasterPelanggan::class,
    MasterPemasok::class,
    MasterKategoriPengguna::class,
    MasterProduk::class,
    MasterProdukDetail::class,
    MasterPromoProduk::class,
    MasterPromoProdukDataProduk::class,
    MasterPromoProdukSyaratPromo::class,
    MasterPromoProdukKategoriPelanggan::class,
    MasterPromoProdukOutlet::class,
    MasterPromoInvoice::class,
    MasterPromoInvoiceOutlet::class,
    MasterPromoInvoiceSyaratPromo::class,
    MasterPromoInvoiceKategoriPelanggan::class,
    MasterSatuanHarga::class,
    MasterSatuanProduk::class,
    MasterLogistik::class,
    MasterDropshipper::class,
    MasterKategoriDropshipper::class,
    MasterOutletTipePembayaran::class,
    MasterPaketProdukPenyusun::class,
    TipePengirimanEntity::class,
    MasterHargaBertingkat::class,
    MasterMdr::class,
    PenerimaanRekapEntity::class,
    AllAccountKasBankEntity::class,
    ConnectedAccountKasBankEntity::class,
    TransferProduk::class,
    DoneRekapJsonEntity::class,
    MasterCatatan::class,
    TableUpdateDate::class,
    PrintQueueEntity::class,
    OngkirEntity::class,
    CartTransferEntity::class,
    LaporanInOutEntity::class,
    NotifikasiEntity::class,
    RecentKategoriProduk::class,
    MasterProdukPemasok::class,
    MasterBrandProduk::class,
    DataAddOn::class,
    KategoriProdukPrinterEntity::class,
    PrinterEntity::class,
    StokOpnameProdukItemBackupEntity::class,
    StokOpnameItemAddedBackupEntity::class,
    StokOpnameMapBarcodeBackupEntity::class,
    Faktur::class,
    AddonStatusEntity::class,
    OutletDetailEntity::class,
    AllOutletEntity::class,
    MenuUtamaClickCountEntity::class,
  ],
  version = DB_VERSION,
  exportSchema = true,

)
/**
 * Room generates the concrete subclass at build time; instances come only from
 * Room.databaseBuilder in getInstance, never from a constructor.
 */
abstract class AppDatabase : RoomDatabase() {
  // Each accessor returns a DAO whose implementation Room generates, and all of them work on this
  // one database object.
  abstract fun outletDao(): OutletDao
  abstract fun keteranganDao(): KeteranganDao
  abstract fun catatanDao(): CatatanDao
  abstract fun cartDao(): CartDao
  abstract fun penggunaDao(): PenggunaDao
  abstract fun pembayaranDao(): PembayaranDao
  abstract fun rekapDao(): RekapDao
  abstract fun commonDao(): CommonDao
  abstract fun doneRekapJsonDao(): DoneRekapJsonDao
  abstract fun tableUpdateDateDao(): TableUpdateDateDAO
  abstract fun PrintQueueDao(): PrintQueueDao
  abstract fun ongkirDao(): OngkirDao
  abstract fun cartTransferProdukDao(): CartTransferDao
  abstract fun transferProdukDao(): TransferProdukDao
  abstract fun laporanInOutDao(): LaporanInOutDao
  abstract fun notifikasiDao(): NotifikasiDao
  abstract fun masterDao(): MasterDAO
  abstract fun recentKategoriProdukDao(): RecentKategoriProdukDao
  abstract fun masterProdukPemasokDao(): MasterProdukPemasokDao
  abstract fun masterBrandProdukDao(): MasterBrandProdukDao
  abstract fun menuUtamaClickCountDao(): MenuUtamaClickCountDao
  abstract fun inAppPurchaseDao(): InAppPurchaseDao
  abstract fun printerDao(): PrinterDao
  abstract fun kategoriProdukPrinterDao(): KategoriProdukPrinterDao
  abstract fun stokOpnameBackupDao(): StokOpnameBackupDao
  abstract fun fakturDao(): FakturDao
  abstract fun addonSatatusDao(): AddonstatusDao
  abstract fun allAccountKasBankDao(): AllAccountKasBankDao
  abstract fun connectedAccountKasBankDao(): ConnectedAccountKasBankDao
  abstract fun penerimaanDao(): PenerimaanDao

  companion object {
    /**
     * Table names as strings; Room names a table after its entity class when no tableName is set,
     * so these match only while RekapEntity and DoneRekapJsonEntity keep their default names.
     */
    const val TABLE_ORDER = "RekapEntity"
    const val TABLE_DONE_REKAP_JSON = "DoneRekapJsonEntity"

    /**
     * Cached database, null until the first getInstance; it is private and never cleared here, so
     * every later caller shares it.
     */
    private var mInstance: AppDatabase? = null
    /**
     * Application stored by initialize, used to build the database and, in the callback, to reach
     * shared preferences.
     */
    private var app: Application? = null
    /**
     * Must run before the first getInstance; calling it again only replaces the stored Application
     * and does not rebuild an instance already created.
     */
    fun initialize(app: Application) {
      this.app = app
    }

    @Synchronized
    fun getInstance(): AppDatabase {
      if (mInstance == null) {
        if (app != null) {
          // fallbackToDestructiveMigration makes a version mismatch with no migration wipe all
          // tables instead of throwing, which is what triggers dbCallback.
          mInstance = Room.databaseBuilder(app!!.applicationContext, AppDatabase::class.java, "data")
            .fallbackToDestructiveMigration()
            .addCallback(dbCallback)
            .build()
        } else throw NullPointerException("Database context is null (Not initialized)")
      }

      // Non-null at this point: the branch above either assigned mInstance or threw.
      return mInstance!!
    }

    /**
     * Property form of the same singleton; the JvmName keeps its JVM getter from being called
     * getInstance, which would clash with the function above.
     */
    val instance: AppDatabase
      @JvmName("instance") get() = getInstance()

    /**
     * This runs after the destructive fallback has dropped and recreated the tables.
     */
    private val dbCallback = object : Callback() {
      // Room invokes this only on the destructive path, so a first-time creation or a registered
      // migration leaves auth and the sync flag untouched.
      override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        // A schema version change drops the login and forces a fresh sync
        Util.clearAuth()
        // apply updates the preference in memory at once and writes it to disk in the background,
        // so later reads in this process already see false.
        if (app != null) {
          PreferenceManager.getDefaultSharedPreferences(app!!).edit().putBoolean("synched_atleast_once", false).apply()
        }
        // Passes the event on to the base Callback after the app-side cleanup.
        super.onDestructiveMigration(db)
      }
    }
  }
}
