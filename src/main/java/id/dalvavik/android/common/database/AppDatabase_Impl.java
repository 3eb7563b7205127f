package id.dalvavik.android.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import id.dalvavik.android.common.database.dao.AllAccountKasBankDao;
import id.dalvavik.android.common.database.dao.AllAccountKasBankDao_Impl;
import id.dalvavik.android.common.database.dao.CartDao;
import id.dalvavik.android.common.database.dao.CartDao_Impl;
import id.dalvavik.android.common.database.dao.CatatanDao;
import id.dalvavik.android.common.database.dao.CatatanDao_Impl;
import id.dalvavik.android.common.database.dao.CommonDao;
import id.dalvavik.android.common.database.dao.CommonDao_Impl;
import id.dalvavik.android.common.database.dao.ConnectedAccountKasBankDao;
import id.dalvavik.android.common.database.dao.ConnectedAccountKasBankDao_Impl;
import id.dalvavik.android.common.database.dao.InAppPurchaseDao;
import id.dalvavik.android.common.database.dao.InAppPurchaseDao_Impl;
import id.dalvavik.android.common.database.dao.KeteranganDao;
import id.dalvavik.android.common.database.dao.KeteranganDao_Impl;
import id.dalvavik.android.common.database.dao.LaporanInOutDao;
import id.dalvavik.android.common.database.dao.LaporanInOutDao_Impl;
import id.dalvavik.android.common.database.dao.MasterBrandProdukDao;
import id.dalvavik.android.common.database.dao.MasterBrandProdukDao_Impl;
import id.dalvavik.android.common.database.dao.MasterDAO;
import id.dalvavik.android.common.database.dao.MasterDAO_Impl;
import id.dalvavik.android.common.database.dao.MasterProdukPemasokDao;
import id.dalvavik.android.common.database.dao.MasterProdukPemasokDao_Impl;
import id.dalvavik.android.common.database.dao.OngkirDao;
import id.dalvavik.android.common.database.dao.OngkirDao_Impl;
import id.dalvavik.android.common.database.dao.OutletDao;
import id.dalvavik.android.common.database.dao.OutletDao_Impl;
import id.dalvavik.android.common.database.dao.PembayaranDao;
import id.dalvavik.android.common.database.dao.PembayaranDao_Impl;
import id.dalvavik.android.common.database.dao.PenggunaDao;
import id.dalvavik.android.common.database.dao.PenggunaDao_Impl;
import id.dalvavik.android.common.database.dao.PrintQueueDao;
import id.dalvavik.android.common.database.dao.PrintQueueDao_Impl;
import id.dalvavik.android.common.database.dao.RecentKategoriProdukDao;
import id.dalvavik.android.common.database.dao.RecentKategoriProdukDao_Impl;
import id.dalvavik.android.common.database.dao.StokOpnameBackupDao;
import id.dalvavik.android.common.database.dao.StokOpnameBackupDao_Impl;
import id.dalvavik.android.common.database.dao.TableUpdateDateDAO;
import id.dalvavik.android.common.database.dao.TableUpdateDateDAO_Impl;
import id.dalvavik.android.main.home.MenuUtamaClickCountDao;
import id.dalvavik.android.main.home.MenuUtamaClickCountDao_Impl;
import id.dalvavik.android.main.home.penerimaan.PenerimaanDao;
import id.dalvavik.android.main.home.penerimaan.PenerimaanDao_Impl;
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonDao;
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonDao_Impl;
import id.dalvavik.android.main.home.penjualan.rekap.RekapDao;
import id.dalvavik.android.main.home.penjualan.rekap.RekapDao_Impl;
import id.dalvavik.android.main.home.printer.PrinterDao;
import id.dalvavik.android.main.home.printer.PrinterDao_Impl;
import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterDao;
import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterDao_Impl;
import id.dalvavik.android.main.home.transferproduk.CartTransferDao;
import id.dalvavik.android.main.home.transferproduk.CartTransferDao_Impl;
import id.dalvavik.android.main.home.transferproduk.TransferProdukDao;
import id.dalvavik.android.main.home.transferproduk.TransferProdukDao_Impl;
import id.dalvavik.android.main.home.updatesaldo.common.dao.FakturDao;
import id.dalvavik.android.main.home.updatesaldo.common.dao.FakturDao_Impl;
import id.dalvavik.android.main.notifications.NotifikasiDao;
import id.dalvavik.android.main.notifications.NotifikasiDao_Impl;
import id.dalvavik.android.notiffreetrial.AddonstatusDao;
import id.dalvavik.android.notiffreetrial.AddonstatusDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile OutletDao _outletDao;

  private volatile KeteranganDao _keteranganDao;

  private volatile CatatanDao _catatanDao;

  private volatile CartDao _cartDao;

  private volatile PenggunaDao _penggunaDao;

  private volatile PembayaranDao _pembayaranDao;

  private volatile RekapDao _rekapDao;

  private volatile CommonDao _commonDao;

  private volatile DoneRekapJsonDao _doneRekapJsonDao;

  private volatile TableUpdateDateDAO _tableUpdateDateDAO;

  private volatile PrintQueueDao _printQueueDao;

  private volatile OngkirDao _ongkirDao;

  private volatile CartTransferDao _cartTransferDao;

  private volatile TransferProdukDao _transferProdukDao;

  private volatile LaporanInOutDao _laporanInOutDao;

  private volatile NotifikasiDao _notifikasiDao;

  private volatile MasterDAO _masterDAO;

  private volatile RecentKategoriProdukDao _recentKategoriProdukDao;

  private volatile MasterProdukPemasokDao _masterProdukPemasokDao;

  private volatile MasterBrandProdukDao _masterBrandProdukDao;

  private volatile MenuUtamaClickCountDao _menuUtamaClickCountDao;

  private volatile InAppPurchaseDao _inAppPurchaseDao;

  private volatile PrinterDao _printerDao;

  private volatile KategoriProdukPrinterDao _kategoriProdukPrinterDao;

  private volatile StokOpnameBackupDao _stokOpnameBackupDao;

  private volatile FakturDao _fakturDao;

  private volatile AddonstatusDao _addonstatusDao;

  private volatile AllAccountKasBankDao _allAccountKasBankDao;

  private volatile ConnectedAccountKasBankDao _connectedAccountKasBankDao;

  private volatile PenerimaanDao _penerimaanDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(214) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `OutletSimpleEntity` (`IDOUTLET` TEXT NOT NULL, `NAMAOUTLET` TEXT NOT NULL, `LAT` REAL NOT NULL, `LON` REAL NOT NULL, PRIMARY KEY(`IDOUTLET`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeteranganEntity` (`id` TEXT NOT NULL, `isicatatan` TEXT NOT NULL, `tipecatatan` TEXT NOT NULL, `coa` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Cart` (`idOutlet` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idProduk` TEXT NOT NULL, `idProdukVarian` TEXT NOT NULL, `hargaJualFinal` REAL NOT NULL, `disk1SebelumEdit` REAL NOT NULL, `disk2SebelumEdit` REAL NOT NULL, `potonganSebelumEdit` REAL NOT NULL, `diskonSatuan` REAL NOT NULL, `diskonPlus1` REAL NOT NULL, `diskonPlus2` REAL NOT NULL, `potonganHarga` REAL NOT NULL, `gratisProduk` REAL NOT NULL, `jenisDiskon` INTEGER NOT NULL, `isUsedByDoOrInvoice` INTEGER NOT NULL, `jumlahKirim` REAL NOT NULL, `catatan` TEXT NOT NULL, `jumlah` REAL NOT NULL, `jumlahRetur` REAL NOT NULL, `idRekap` INTEGER NOT NULL, `isUseCatatan` INTEGER NOT NULL, `idpromoproduk` TEXT NOT NULL, `isProdukPaket` INTEGER NOT NULL, `tipe` TEXT NOT NULL, `jumlahSo` REAL NOT NULL, `hpp` REAL NOT NULL, `jsonPromoProduk` TEXT NOT NULL, `isDiskonFromPromo` INTEGER NOT NULL, `minvar` TEXT NOT NULL, `barcodeUnik` TEXT NOT NULL, `berat` REAL NOT NULL, `JumlahPenjualanMinimum` REAL NOT NULL, `JumlahPenjualanMaksimum` REAL NOT NULL, `JumlahPenjualanKelipatan` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPengguna` (`idkategoripengguna` INTEGER NOT NULL, `idpengguna` INTEGER NOT NULL, `namapengguna` TEXT NOT NULL, `status` INTEGER NOT NULL, `daftaroutlet` TEXT NOT NULL, PRIMARY KEY(`idpengguna`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PembayaranEntity` (`id` INTEGER NOT NULL, `idRekap` INTEGER NOT NULL, `idmdr` INTEGER NOT NULL, `nominal` REAL NOT NULL, `nominalcharge` REAL NOT NULL, `persentasecharge` REAL NOT NULL, `waktu` TEXT NOT NULL, `biayacharge` REAL NOT NULL, `catatan` TEXT NOT NULL, `idCatatan` TEXT NOT NULL, `jenisPembayaran` INTEGER NOT NULL, `namaJenisPembayaran` TEXT NOT NULL, `apprcode` TEXT NOT NULL, `kolompilihan` INTEGER NOT NULL, `noref` TEXT NOT NULL, `idpembayaranwallet` TEXT NOT NULL, `catatandompet` TEXT NOT NULL, `idtipepembayaranwallet` TEXT NOT NULL, `namatipepembayaranwallet` TEXT NOT NULL, `fromEditPesanan` INTEGER NOT NULL, `nohp` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RekapEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idKlien` TEXT NOT NULL, `idOutlet` TEXT NOT NULL, `idPelanggan` TEXT NOT NULL, `idPengguna` TEXT NOT NULL, `idSales` TEXT NOT NULL, `diskonTransaksi1Persen` REAL NOT NULL, `diskonTransaksi2Persen` REAL NOT NULL, `status` INTEGER NOT NULL, `catatan` TEXT NOT NULL, `idCatatan` TEXT NOT NULL, `invoiceLocal` TEXT NOT NULL, `invoiceServer` TEXT NOT NULL, `url` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `tipepenjualan` INTEGER NOT NULL, `totalOngkir` REAL NOT NULL, `useService` INTEGER NOT NULL, `usePajak` INTEGER NOT NULL, `namaPelanggan` TEXT, `namaOutlet` TEXT NOT NULL, `emailPelanggan` TEXT NOT NULL, `namaKategoriPelanggan` TEXT NOT NULL, `hpPelanggan` TEXT NOT NULL, `nopenjualan_retur` TEXT NOT NULL, `tipeKasir` INTEGER NOT NULL, `namakontrak` TEXT NOT NULL, `nokontrakpenjualan` TEXT NOT NULL, `rekap_mode` TEXT NOT NULL, `isBayarPesanan` INTEGER NOT NULL, `idpromoinvoice` TEXT NOT NULL, `isDiskonFromPromo` INTEGER NOT NULL, `jsonPromoInvoice` TEXT NOT NULL, `idPembuatSo` TEXT NOT NULL, `iddropshipper` TEXT NOT NULL, `namaDropshipper` TEXT NOT NULL, `noresepdokter` TEXT NOT NULL, `nodeliveryorder` TEXT NOT NULL, `idKategoriHargaBertingkat` INTEGER NOT NULL, `tanggalTrx` TEXT NOT NULL, `isUlangTrx` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterBank` (`idbank` TEXT NOT NULL, `namabank` TEXT NOT NULL, PRIMARY KEY(`idbank`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterBadanUsaha` (`idbadanusaha` TEXT NOT NULL, `tipebadanusaha` TEXT NOT NULL, PRIMARY KEY(`idbadanusaha`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterKategoriProduk` (`idkategoriproduk` TEXT NOT NULL, `namakategoriproduk` TEXT NOT NULL, PRIMARY KEY(`idkategoriproduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterKecamatan` (`idkecamatan` TEXT NOT NULL, `idkota` TEXT NOT NULL, `kecamatan` TEXT NOT NULL, `kota` TEXT NOT NULL, `propinsi` TEXT NOT NULL, `idpropinsi` TEXT NOT NULL, `idnegara` TEXT NOT NULL, PRIMARY KEY(`idkecamatan`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterNegara` (`idnegara` TEXT NOT NULL, `namanegara` TEXT NOT NULL, PRIMARY KEY(`idnegara`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterKategoriPelanggan` (`idkategoripelanggan` TEXT NOT NULL, `namakategoripelanggan` TEXT NOT NULL, PRIMARY KEY(`idkategoripelanggan`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPelanggan` (`idpelanggan` TEXT NOT NULL, `idbadanusaha` TEXT NOT NULL, `namapelanggan` TEXT NOT NULL, `alamat` TEXT NOT NULL, `kota` TEXT NOT NULL, `kecamatan` TEXT NOT NULL, `propinsi` TEXT NOT NULL, `idnegara` TEXT NOT NULL, `kodepos` TEXT NOT NULL, `cp` TEXT NOT NULL, `telepon1` TEXT NOT NULL, `telepon2` TEXT NOT NULL, `hp1` TEXT NOT NULL, `hp2` TEXT NOT NULL, `email` TEXT NOT NULL, `idinstagram` TEXT NOT NULL, `namarekening` TEXT NOT NULL, `norekening` TEXT NOT NULL, `kabupatenbank` TEXT NOT NULL, `idbank` TEXT NOT NULL, `idnegarabank` TEXT NOT NULL, `idkategoripelanggan` TEXT NOT NULL, `status` INTEGER NOT NULL, `lat` TEXT NOT NULL, `lon` TEXT NOT NULL, `lokasi` TEXT NOT NULL, `npwp` TEXT NOT NULL, `nik` TEXT NOT NULL, `sisapromopoin` INTEGER NOT NULL, `sisasaldodp` REAL NOT NULL, `sisapiutang` REAL NOT NULL, `limitpiutang` REAL NOT NULL, `tempopiutang` INTEGER NOT NULL, `statuskeaktifanpiutang` INTEGER NOT NULL, PRIMARY KEY(`idpelanggan`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPemasok` (`status` INTEGER NOT NULL, `idpemasok` TEXT NOT NULL, `alamat` TEXT NOT NULL, `cp` TEXT NOT NULL, `email` TEXT NOT NULL, `fax` TEXT NOT NULL, `hp1` TEXT NOT NULL, `hp2` TEXT NOT NULL, `idbadanusaha` TEXT NOT NULL, `idbank` TEXT NOT NULL, `idnegara` TEXT NOT NULL, `idnegarabank` TEXT NOT NULL, `kabupatenbank` TEXT NOT NULL, `kecamatan` TEXT NOT NULL, `kodepos` TEXT NOT NULL, `kota` TEXT NOT NULL, `namapemasok` TEXT NOT NULL, `namarekening` TEXT NOT NULL, `norekening` TEXT NOT NULL, `propinsi` TEXT NOT NULL, `telepon1` TEXT NOT NULL, `telepon2` TEXT NOT NULL, `tempohutang` TEXT NOT NULL, `sisahutang` TEXT NOT NULL, `statuskeaktifan` TEXT NOT NULL, PRIMARY KEY(`idpemasok`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterKategoriPengguna` (`idkategoripengguna` INTEGER NOT NULL, `pemasukkanpengeluaran` INTEGER NOT NULL, `jabatan` TEXT NOT NULL, PRIMARY KEY(`idkategoripengguna`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterProduk` (`idpelangganprodukfavorit` INTEGER NOT NULL, `idproduk` TEXT NOT NULL, `deskripsiproduk` TEXT NOT NULL, `fotoproduk` TEXT NOT NULL, `idkategoriproduk` TEXT NOT NULL, `idsatuanproduk` TEXT NOT NULL, `isprodukfavoritpelanggan` TEXT NOT NULL, `isprodukkonsinyasi` TEXT NOT NULL, `namaproduk` TEXT NOT NULL, `persentasekonsinyasi` TEXT NOT NULL, `status` INTEGER NOT NULL, `tipe` TEXT NOT NULL, `usesubstok` TEXT NOT NULL, `idbrandproduk` TEXT NOT NULL, `printbarcodeunik` TEXT NOT NULL, `showdikasir` TEXT NOT NULL, PRIMARY KEY(`idproduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterProdukDetail` (`barcode` TEXT NOT NULL, `berat` REAL NOT NULL, `diameter` REAL NOT NULL, `hargajualmaksimum` REAL NOT NULL, `hargajualminimum` REAL NOT NULL, `hargajual` REAL NOT NULL, `hpp` REAL NOT NULL, `hppbeli` REAL NOT NULL, `idoutlet` TEXT NOT NULL, `idproduk` TEXT NOT NULL, `idproduk_var` TEXT NOT NULL, `isprodukfavorit` INTEGER NOT NULL, `isprodukpaket` INTEGER NOT NULL, `jumlah` REAL NOT NULL, `jumlahpo` REAL NOT NULL, `jumlahpenjualan_kelipatan` REAL NOT NULL, `jumlahpenjualan_maksimal` REAL NOT NULL, `jumlahpenjualan_minimal` REAL NOT NULL, `lebar` REAL NOT NULL, `notifikasi_maksimal_stok` REAL NOT NULL, `notifikasi_minimal_stok` REAL NOT NULL, `panjang` REAL NOT NULL, `sku` TEXT NOT NULL, `tinggi` REAL NOT NULL, `tipe` TEXT NOT NULL, `varian1` TEXT NOT NULL, `varian2` TEXT NOT NULL, PRIMARY KEY(`idproduk_var`, `idoutlet`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoProduk` (`enddate` TEXT NOT NULL, `endtime` TEXT NOT NULL, `idpromoproduk` TEXT NOT NULL, `jenispromo` INTEGER NOT NULL, `jumat` INTEGER NOT NULL, `kamis` INTEGER NOT NULL, `minggu` INTEGER NOT NULL, `namapromo` TEXT NOT NULL, `rabu` INTEGER NOT NULL, `sabtu` INTEGER NOT NULL, `selasa` INTEGER NOT NULL, `senin` INTEGER NOT NULL, `startdate` TEXT NOT NULL, `starttime` TEXT NOT NULL, `statuskeaktifan` INTEGER NOT NULL, `tipepembulatan` INTEGER NOT NULL, PRIMARY KEY(`idpromoproduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoProdukDataProduk` (`idpromoproduk` TEXT NOT NULL, `idprodukVar` TEXT NOT NULL, PRIMARY KEY(`idpromoproduk`, `idprodukVar`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoProdukSyaratPromo` (`idpromoproduk` TEXT NOT NULL, `jumlah` REAL NOT NULL, `diskon1` REAL NOT NULL, `diskon2` REAL NOT NULL, `potonganharga` REAL NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoProdukKategoriPelanggan` (`idkategoripelanggan` TEXT NOT NULL, `idpromoproduk` TEXT NOT NULL, PRIMARY KEY(`idpromoproduk`, `idkategoripelanggan`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoProdukOutlet` (`idpromoproduk` TEXT NOT NULL, `idoutlet` TEXT NOT NULL, PRIMARY KEY(`idpromoproduk`, `idoutlet`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoInvoice` (`enddate` TEXT NOT NULL, `endtime` TEXT NOT NULL, `idpromoinvoice` TEXT NOT NULL, `jenispromo` INTEGER NOT NULL, `jumat` INTEGER NOT NULL, `kamis` INTEGER NOT NULL, `minggu` INTEGER NOT NULL, `namapromo` TEXT NOT NULL, `rabu` INTEGER NOT NULL, `sabtu` INTEGER NOT NULL, `selasa` INTEGER NOT NULL, `senin` INTEGER NOT NULL, `startdate` TEXT NOT NULL, `starttime` TEXT NOT NULL, `statuskeaktifan` INTEGER NOT NULL, `tipepembulatan` INTEGER NOT NULL, PRIMARY KEY(`idpromoinvoice`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoInvoiceOutlet` (`idpromoinvoice` TEXT NOT NULL, `idoutlet` TEXT NOT NULL, PRIMARY KEY(`idpromoinvoice`, `idoutlet`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoInvoiceSyaratPromo` (`diskon1` REAL NOT NULL, `diskon2` REAL NOT NULL, `id` INTEGER NOT NULL, `jumlah` REAL NOT NULL, `idpromoinvoice` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPromoInvoiceKategoriPelanggan` (`idkategoripelanggan` TEXT NOT NULL, `idpromoinvoice` TEXT NOT NULL, PRIMARY KEY(`idpromoinvoice`, `idkategoripelanggan`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterSatuanHarga` (`idsatuanharga` TEXT NOT NULL, `simbolmatauang` TEXT NOT NULL, `namasatuanharga` TEXT NOT NULL, PRIMARY KEY(`idsatuanharga`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterSatuanProduk` (`idsatuanproduk` TEXT NOT NULL, `namasatuanproduk` TEXT NOT NULL, PRIMARY KEY(`idsatuanproduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterLogistik` (`idlogistik` TEXT NOT NULL, `namalogistik` TEXT NOT NULL, PRIMARY KEY(`idlogistik`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterDropshipper` (`ALAMAT` TEXT NOT NULL, `HP` TEXT NOT NULL, `IDDROPSHIPPER` TEXT NOT NULL, `IDKATEGORIDROPSHIPPER` TEXT NOT NULL, `IDNEGARA` TEXT NOT NULL, `KECAMATAN` TEXT NOT NULL, `KODEPOS` TEXT NOT NULL, `KOTA` TEXT NOT NULL, `NAMADROPSHIPPER` TEXT NOT NULL, `NAMATOKO` TEXT NOT NULL, `PROPINSI` TEXT NOT NULL, `EMAIL` TEXT NOT NULL, `NAMAKATEGORIDROPSHIPPER` TEXT NOT NULL, `STATUSKEAKTIFAN` INTEGER NOT NULL, PRIMARY KEY(`IDDROPSHIPPER`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterKategoriDropshipper` (`IDKATEGORIDROPSHIPPER` TEXT NOT NULL, `NAMAKATEGORIDROPSHIPPER` TEXT NOT NULL, PRIMARY KEY(`IDKATEGORIDROPSHIPPER`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterOutletTipePembayaran` (`IDOUTLET` TEXT NOT NULL, `IDTIPEPEMBAYARAN` INTEGER NOT NULL, `NAMATIPEPEMBAYARAN` TEXT NOT NULL, `apspay` INTEGER NOT NULL, PRIMARY KEY(`IDOUTLET`, `IDTIPEPEMBAYARAN`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPaketProdukPenyusun` (`idproduk_var_item` TEXT NOT NULL, `jumlah` REAL NOT NULL, `idproduk_var` TEXT NOT NULL, PRIMARY KEY(`idproduk_var`, `idproduk_var_item`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TipePengirimanEntity` (`biaya` REAL NOT NULL, `status` INTEGER NOT NULL, `tipepengiriman` INTEGER NOT NULL, `namatipepengiriman` TEXT NOT NULL, PRIMARY KEY(`tipepengiriman`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterHargaBertingkat` (`hargaJual` REAL NOT NULL, `idKategoriHargaBertingkat` INTEGER NOT NULL, `idOutlet` INTEGER NOT NULL, `idProdukVar` TEXT NOT NULL, `namaKategoriHargaBertingkat` TEXT NOT NULL, `statusKeaktifan` INTEGER NOT NULL, PRIMARY KEY(`idKategoriHargaBertingkat`, `idOutlet`, `idProdukVar`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterMdr` (`IDMDR` TEXT NOT NULL, `NAMAMDR` TEXT NOT NULL, `STATUSKEAKTIFAN` INTEGER NOT NULL, `NOMINAL` REAL NOT NULL, `PERSENTASE` TEXT NOT NULL, PRIMARY KEY(`IDMDR`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PenerimaanRekapEntity` (`id` INTEGER NOT NULL, `trxId` TEXT NOT NULL, `noRekapServer` TEXT NOT NULL, `idoutlet` TEXT NOT NULL, `jsonRekap` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PENGATURAN_AKUN` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `tipe` TEXT NOT NULL, `jumlah` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectedAccountKasBank` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `tipe` TEXT NOT NULL, `jumlah` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransferProduk` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idOutlet` TEXT NOT NULL, `idOutletPenerima` TEXT NOT NULL, `namaOutletPenerima` TEXT NOT NULL, `typeTransfer` INTEGER NOT NULL, `statusfasilitas` TEXT NOT NULL, `status` INTEGER NOT NULL, `catatan` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DoneRekapJsonEntity` (`rekapId` INTEGER NOT NULL, `invoiceLocal` TEXT NOT NULL, `invoiceServer` TEXT NOT NULL, `jsonRekap` TEXT NOT NULL, `status` INTEGER NOT NULL, `invoiceUrl` TEXT NOT NULL, PRIMARY KEY(`rekapId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterCatatan` (`idcatatan` TEXT NOT NULL, `isicatatan` TEXT NOT NULL, `status` TEXT NOT NULL, `tipecatatan` TEXT NOT NULL, PRIMARY KEY(`idcatatan`, `tipecatatan`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TableUpdateDate` (`namatabel` TEXT NOT NULL, `tanggal` TEXT NOT NULL, PRIMARY KEY(`namatabel`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrintQueueEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `data` TEXT NOT NULL, `idPrinter` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OngkirEntity` (`calculatedBerat` REAL NOT NULL, `nominalBiaya` REAL NOT NULL, `totalberat` REAL NOT NULL, `idRekap` INTEGER NOT NULL, `idkota_ongkir` INTEGER NOT NULL, `idkecamatan_ongkir` INTEGER NOT NULL, `idpropinsi_ongkir` INTEGER NOT NULL, `tipepengiriman` INTEGER NOT NULL, `idKurirInstant` INTEGER NOT NULL, `lokasi` TEXT NOT NULL, `namapenerima` TEXT NOT NULL, `alamatpenerima` TEXT NOT NULL, `kodepos` TEXT NOT NULL, `idnegara` INTEGER NOT NULL, `propinsi` TEXT NOT NULL, `kota` TEXT NOT NULL, `kecamatan` TEXT NOT NULL, `telepon` TEXT NOT NULL, `email` TEXT NOT NULL, `idlogistik` TEXT NOT NULL, `namalogistik` TEXT NOT NULL, `namaservislogistik` TEXT NOT NULL, `tipeservislogistik` TEXT NOT NULL, `tanggalkirim` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `pakeTanggalKirim` INTEGER NOT NULL, `status` INTEGER NOT NULL, `jamKirim` TEXT NOT NULL, `noresi` TEXT NOT NULL, `destinationnote` TEXT NOT NULL, PRIMARY KEY(`idRekap`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CartTransferEntity` (`id` INTEGER NOT NULL, `idTransferProduk` INTEGER NOT NULL, `jumlah` REAL NOT NULL, `idProduk` TEXT NOT NULL, `idProdukVarian` TEXT NOT NULL, `idOutlet` TEXT NOT NULL, `catatan` TEXT NOT NULL, `barcodeUnik` TEXT NOT NULL, PRIMARY KEY(`idProduk`, `idProdukVarian`, `idOutlet`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LaporanInOutEntity` (`numb` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `jam` TEXT NOT NULL, `catatan` TEXT NOT NULL, `jumlah` TEXT NOT NULL, `kodecoa` TEXT NOT NULL, `tipekas` TEXT NOT NULL, `namapengguna` TEXT NOT NULL, PRIMARY KEY(`numb`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifikasi` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `key` TEXT NOT NULL, `msg` TEXT NOT NULL, `readed` INTEGER NOT NULL, `addon` INTEGER NOT NULL, `namaAddon` TEXT NOT NULL, `targetid` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentKategoriProduk` (`idKategoriProduk` TEXT NOT NULL, `usedCount` INTEGER NOT NULL, PRIMARY KEY(`idKategoriProduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterProdukPemasok` (`idproduk` TEXT NOT NULL, `idpemasok` TEXT NOT NULL, PRIMARY KEY(`idproduk`, `idpemasok`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MasterBrandProduk` (`idbrandproduk` TEXT NOT NULL, `namabrandproduk` TEXT NOT NULL, PRIMARY KEY(`idbrandproduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DataAddOn` (`addonBerbayar` TEXT NOT NULL, `addonFreeTrial` TEXT NOT NULL, `statusAddon` TEXT NOT NULL, `tipeAddon` TEXT NOT NULL, PRIMARY KEY(`tipeAddon`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `KategoriProdukPrinterEntity` (`idPrinter` INTEGER NOT NULL, `idKategoriProduk` TEXT NOT NULL, `namaKategoriproduk` TEXT NOT NULL, PRIMARY KEY(`idPrinter`, `idKategoriProduk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Printer` (`id` INTEGER NOT NULL, `aktif` INTEGER NOT NULL, `typePrinting` INTEGER NOT NULL, `setelanProduk` INTEGER NOT NULL, `name` TEXT NOT NULL, `customName` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `btAddress` TEXT NOT NULL, `paperWidth` REAL NOT NULL, `rowCharNumber` INTEGER NOT NULL, `typeConnection` INTEGER NOT NULL, `printMode` INTEGER NOT NULL, `usbDevPath` TEXT NOT NULL, `isDotMatrix75` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StokOpnameProdukItemBackupEntity` (`produkItemJson` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idklien` TEXT NOT NULL, `idoutlet` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StokOpnameItemAddedBackupEntity` (`itemAddedJson` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idklien` TEXT NOT NULL, `idoutlet` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StokOpnameMapBarcodeBackupEntity` (`mapBarcodeJson` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idklien` TEXT NOT NULL, `idoutlet` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FakturUpdateSaldo` (`jumlah` REAL NOT NULL, `selected` INTEGER NOT NULL, `id` TEXT NOT NULL, `kategori` TEXT NOT NULL, `idkasbank` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `jam` TEXT NOT NULL, `tipefaktur` TEXT NOT NULL, `nofaktur` TEXT NOT NULL, `norekap` TEXT NOT NULL, `namatipepembayaran` TEXT NOT NULL, `catatan` TEXT NOT NULL, `namapengguna` TEXT NOT NULL, `nopembayaran` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AddonStatusEntity` (`IDKLIEN` TEXT NOT NULL, `IDADDON` TEXT NOT NULL, `EXPDATE` TEXT NOT NULL, `STATUSKEAKTIFAN` TEXT NOT NULL, `NAMAADDON` TEXT NOT NULL, `DURASI` TEXT NOT NULL, `TIPE` TEXT NOT NULL, `JENIS` TEXT NOT NULL, `IDSATUANHARGA` TEXT NOT NULL, `HARGA` TEXT NOT NULL, PRIMARY KEY(`IDKLIEN`, `IDADDON`, `TIPE`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OutletDetailEntity` (`ALAMAT` TEXT NOT NULL, `BIAYASERVIS` TEXT NOT NULL, `CETAKCATATAN` TEXT NOT NULL, `CETAKKEBIJAKANRETUR` TEXT NOT NULL, `EMAIL` TEXT NOT NULL, `FAX` TEXT NOT NULL, `IDBANK` TEXT NOT NULL, `IDNEGARA` TEXT NOT NULL, `IDOUTLET` TEXT NOT NULL, `JAMPEMBATALANOTOMATIS` TEXT NOT NULL, `KECAMATAN` TEXT NOT NULL, `KODEPOS` TEXT NOT NULL, `KOTA` TEXT NOT NULL, `LOGOOUTLET` TEXT NOT NULL, `LOKASI` TEXT NOT NULL, `NAMAOUTLET` TEXT NOT NULL, `NAMAPENGIRIMEMAIL` TEXT NOT NULL, `NAMAREKENING` TEXT NOT NULL, `NOMINALCHARGE` TEXT NOT NULL, `NOREKENING` TEXT NOT NULL, `PERSENTASECHARGE` TEXT NOT NULL, `PERSENTASEPAJAK` TEXT NOT NULL, `PROPINSI` TEXT NOT NULL, `TELEPON1` TEXT NOT NULL, `TELEPON2` TEXT NOT NULL, `USEGENERATEHARGAUNIK` TEXT NOT NULL, `USECHARGE` TEXT NOT NULL, `USEPEMBATALANOTOMATIS` TEXT NOT NULL, `USESERVIS` TEXT NOT NULL, `SERVISWITHTAX` TEXT NOT NULL, `USETAX` TEXT NOT NULL, `USEPEMBULATANTAXSERVIS` INTEGER NOT NULL, `TIPEPEMBULATANTAXSERVIS` INTEGER NOT NULL, `BESARANPEMBULATANTAXSERVIS` INTEGER NOT NULL, `USEPEMBULATANOTOMATISDIPEMBAYARAN` INTEGER NOT NULL, `BESARANPEMBULATANOTOMATISDIPEMBAYARAN` INTEGER NOT NULL, `USEDONASI` INTEGER NOT NULL, `TIPEDONASI` INTEGER NOT NULL, `LAT` TEXT NOT NULL, `LON` TEXT NOT NULL, `PEMBAYARANPENERIMAAN` INTEGER NOT NULL, `MINIMUMKONTRAKPENJUALAN` REAL NOT NULL, `JARAKMINIMUMKONTRAKPENJUALAN` REAL NOT NULL, PRIMARY KEY(`IDOUTLET`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AllOutletEntity` (`idoutlet` INTEGER NOT NULL, `namaoutlet` TEXT NOT NULL, PRIMARY KEY(`idoutlet`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MenuUtamaClickCountEntity` (`MenuId` INTEGER NOT NULL, `clickCount` INTEGER NOT NULL, PRIMARY KEY(`MenuId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd98db36def901997248eb532e13782b8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `OutletSimpleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `KeteranganEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Cart`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPengguna`");
        db.execSQL("DROP TABLE IF EXISTS `PembayaranEntity`");
        db.execSQL("DROP TABLE IF EXISTS `RekapEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MasterBank`");
        db.execSQL("DROP TABLE IF EXISTS `MasterBadanUsaha`");
        db.execSQL("DROP TABLE IF EXISTS `MasterKategoriProduk`");
        db.execSQL("DROP TABLE IF EXISTS `MasterKecamatan`");
        db.execSQL("DROP TABLE IF EXISTS `MasterNegara`");
        db.execSQL("DROP TABLE IF EXISTS `MasterKategoriPelanggan`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPelanggan`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPemasok`");
        db.execSQL("DROP TABLE IF EXISTS `MasterKategoriPengguna`");
        db.execSQL("DROP TABLE IF EXISTS `MasterProduk`");
        db.execSQL("DROP TABLE IF EXISTS `MasterProdukDetail`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoProduk`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoProdukDataProduk`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoProdukSyaratPromo`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoProdukKategoriPelanggan`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoProdukOutlet`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoInvoice`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoInvoiceOutlet`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoInvoiceSyaratPromo`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPromoInvoiceKategoriPelanggan`");
        db.execSQL("DROP TABLE IF EXISTS `MasterSatuanHarga`");
        db.execSQL("DROP TABLE IF EXISTS `MasterSatuanProduk`");
        db.execSQL("DROP TABLE IF EXISTS `MasterLogistik`");
        db.execSQL("DROP TABLE IF EXISTS `MasterDropshipper`");
        db.execSQL("DROP TABLE IF EXISTS `MasterKategoriDropshipper`");
        db.execSQL("DROP TABLE IF EXISTS `MasterOutletTipePembayaran`");
        db.execSQL("DROP TABLE IF EXISTS `MasterPaketProdukPenyusun`");
        db.execSQL("DROP TABLE IF EXISTS `TipePengirimanEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MasterHargaBertingkat`");
        db.execSQL("DROP TABLE IF EXISTS `MasterMdr`");
        db.execSQL("DROP TABLE IF EXISTS `PenerimaanRekapEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PENGATURAN_AKUN`");
        db.execSQL("DROP TABLE IF EXISTS `ConnectedAccountKasBank`");
        db.execSQL("DROP TABLE IF EXISTS `TransferProduk`");
        db.execSQL("DROP TABLE IF EXISTS `DoneRekapJsonEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MasterCatatan`");
        db.execSQL("DROP TABLE IF EXISTS `TableUpdateDate`");
        db.execSQL("DROP TABLE IF EXISTS `PrintQueueEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OngkirEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CartTransferEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LaporanInOutEntity`");
        db.execSQL("DROP TABLE IF EXISTS `notifikasi`");
        db.execSQL("DROP TABLE IF EXISTS `RecentKategoriProduk`");
        db.execSQL("DROP TABLE IF EXISTS `MasterProdukPemasok`");
        db.execSQL("DROP TABLE IF EXISTS `MasterBrandProduk`");
        db.execSQL("DROP TABLE IF EXISTS `DataAddOn`");
        db.execSQL("DROP TABLE IF EXISTS `KategoriProdukPrinterEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Printer`");
        db.execSQL("DROP TABLE IF EXISTS `StokOpnameProdukItemBackupEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StokOpnameItemAddedBackupEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StokOpnameMapBarcodeBackupEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FakturUpdateSaldo`");
        db.execSQL("DROP TABLE IF EXISTS `AddonStatusEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OutletDetailEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AllOutletEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MenuUtamaClickCountEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsOutletSimpleEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsOutletSimpleEntity.put("IDOUTLET", new TableInfo.Column("IDOUTLET", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletSimpleEntity.put("NAMAOUTLET", new TableInfo.Column("NAMAOUTLET", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletSimpleEntity.put("LAT", new TableInfo.Column("LAT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletSimpleEntity.put("LON", new TableInfo.Column("LON", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutletSimpleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutletSimpleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutletSimpleEntity = new TableInfo("OutletSimpleEntity", _columnsOutletSimpleEntity, _foreignKeysOutletSimpleEntity, _indicesOutletSimpleEntity);
        final TableInfo _existingOutletSimpleEntity = TableInfo.read(db, "OutletSimpleEntity");
        if (!_infoOutletSimpleEntity.equals(_existingOutletSimpleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OutletSimpleEntity(id.dalvavik.android.common.database.OutletSimpleEntity).\n"
                  + " Expected:\n" + _infoOutletSimpleEntity + "\n"
                  + " Found:\n" + _existingOutletSimpleEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsKeteranganEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsKeteranganEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeteranganEntity.put("isicatatan", new TableInfo.Column("isicatatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeteranganEntity.put("tipecatatan", new TableInfo.Column("tipecatatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeteranganEntity.put("coa", new TableInfo.Column("coa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeteranganEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeteranganEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeteranganEntity = new TableInfo("KeteranganEntity", _columnsKeteranganEntity, _foreignKeysKeteranganEntity, _indicesKeteranganEntity);
        final TableInfo _existingKeteranganEntity = TableInfo.read(db, "KeteranganEntity");
        if (!_infoKeteranganEntity.equals(_existingKeteranganEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "KeteranganEntity(id.dalvavik.android.common.database.KeteranganEntity).\n"
                  + " Expected:\n" + _infoKeteranganEntity + "\n"
                  + " Found:\n" + _existingKeteranganEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCart = new HashMap<String, TableInfo.Column>(34);
        _columnsCart.put("idOutlet", new TableInfo.Column("idOutlet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("idProduk", new TableInfo.Column("idProduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("idProdukVarian", new TableInfo.Column("idProdukVarian", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("hargaJualFinal", new TableInfo.Column("hargaJualFinal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("disk1SebelumEdit", new TableInfo.Column("disk1SebelumEdit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("disk2SebelumEdit", new TableInfo.Column("disk2SebelumEdit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("potonganSebelumEdit", new TableInfo.Column("potonganSebelumEdit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("diskonSatuan", new TableInfo.Column("diskonSatuan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("diskonPlus1", new TableInfo.Column("diskonPlus1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("diskonPlus2", new TableInfo.Column("diskonPlus2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("potonganHarga", new TableInfo.Column("potonganHarga", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("gratisProduk", new TableInfo.Column("gratisProduk", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("jenisDiskon", new TableInfo.Column("jenisDiskon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("isUsedByDoOrInvoice", new TableInfo.Column("isUsedByDoOrInvoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("jumlahKirim", new TableInfo.Column("jumlahKirim", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("jumlahRetur", new TableInfo.Column("jumlahRetur", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("idRekap", new TableInfo.Column("idRekap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("isUseCatatan", new TableInfo.Column("isUseCatatan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("idpromoproduk", new TableInfo.Column("idpromoproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("isProdukPaket", new TableInfo.Column("isProdukPaket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("tipe", new TableInfo.Column("tipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("jumlahSo", new TableInfo.Column("jumlahSo", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("hpp", new TableInfo.Column("hpp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("jsonPromoProduk", new TableInfo.Column("jsonPromoProduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("isDiskonFromPromo", new TableInfo.Column("isDiskonFromPromo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("minvar", new TableInfo.Column("minvar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("barcodeUnik", new TableInfo.Column("barcodeUnik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("berat", new TableInfo.Column("berat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("JumlahPenjualanMinimum", new TableInfo.Column("JumlahPenjualanMinimum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("JumlahPenjualanMaksimum", new TableInfo.Column("JumlahPenjualanMaksimum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("JumlahPenjualanKelipatan", new TableInfo.Column("JumlahPenjualanKelipatan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCart = new TableInfo("Cart", _columnsCart, _foreignKeysCart, _indicesCart);
        final TableInfo _existingCart = TableInfo.read(db, "Cart");
        if (!_infoCart.equals(_existingCart)) {
          return new RoomOpenHelper.ValidationResult(false, "Cart(id.dalvavik.android.main.home.penjualan.kasir.Cart).\n"
                  + " Expected:\n" + _infoCart + "\n"
                  + " Found:\n" + _existingCart);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPengguna = new HashMap<String, TableInfo.Column>(5);
        _columnsMasterPengguna.put("idkategoripengguna", new TableInfo.Column("idkategoripengguna", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPengguna.put("idpengguna", new TableInfo.Column("idpengguna", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPengguna.put("namapengguna", new TableInfo.Column("namapengguna", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPengguna.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPengguna.put("daftaroutlet", new TableInfo.Column("daftaroutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPengguna = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPengguna = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPengguna = new TableInfo("MasterPengguna", _columnsMasterPengguna, _foreignKeysMasterPengguna, _indicesMasterPengguna);
        final TableInfo _existingMasterPengguna = TableInfo.read(db, "MasterPengguna");
        if (!_infoMasterPengguna.equals(_existingMasterPengguna)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPengguna(id.dalvavik.android.common.database.MasterPengguna).\n"
                  + " Expected:\n" + _infoMasterPengguna + "\n"
                  + " Found:\n" + _existingMasterPengguna);
        }
        final HashMap<String, TableInfo.Column> _columnsPembayaranEntity = new HashMap<String, TableInfo.Column>(21);
        _columnsPembayaranEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("idRekap", new TableInfo.Column("idRekap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("idmdr", new TableInfo.Column("idmdr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("nominal", new TableInfo.Column("nominal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("nominalcharge", new TableInfo.Column("nominalcharge", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("persentasecharge", new TableInfo.Column("persentasecharge", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("waktu", new TableInfo.Column("waktu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("biayacharge", new TableInfo.Column("biayacharge", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("idCatatan", new TableInfo.Column("idCatatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("jenisPembayaran", new TableInfo.Column("jenisPembayaran", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("namaJenisPembayaran", new TableInfo.Column("namaJenisPembayaran", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("apprcode", new TableInfo.Column("apprcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("kolompilihan", new TableInfo.Column("kolompilihan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("noref", new TableInfo.Column("noref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("idpembayaranwallet", new TableInfo.Column("idpembayaranwallet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("catatandompet", new TableInfo.Column("catatandompet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("idtipepembayaranwallet", new TableInfo.Column("idtipepembayaranwallet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("namatipepembayaranwallet", new TableInfo.Column("namatipepembayaranwallet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("fromEditPesanan", new TableInfo.Column("fromEditPesanan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPembayaranEntity.put("nohp", new TableInfo.Column("nohp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPembayaranEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPembayaranEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPembayaranEntity = new TableInfo("PembayaranEntity", _columnsPembayaranEntity, _foreignKeysPembayaranEntity, _indicesPembayaranEntity);
        final TableInfo _existingPembayaranEntity = TableInfo.read(db, "PembayaranEntity");
        if (!_infoPembayaranEntity.equals(_existingPembayaranEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PembayaranEntity(id.dalvavik.android.common.database.PembayaranEntity).\n"
                  + " Expected:\n" + _infoPembayaranEntity + "\n"
                  + " Found:\n" + _existingPembayaranEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsRekapEntity = new HashMap<String, TableInfo.Column>(41);
        _columnsRekapEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idKlien", new TableInfo.Column("idKlien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idOutlet", new TableInfo.Column("idOutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idPelanggan", new TableInfo.Column("idPelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idPengguna", new TableInfo.Column("idPengguna", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idSales", new TableInfo.Column("idSales", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("diskonTransaksi1Persen", new TableInfo.Column("diskonTransaksi1Persen", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("diskonTransaksi2Persen", new TableInfo.Column("diskonTransaksi2Persen", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idCatatan", new TableInfo.Column("idCatatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("invoiceLocal", new TableInfo.Column("invoiceLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("invoiceServer", new TableInfo.Column("invoiceServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("tipepenjualan", new TableInfo.Column("tipepenjualan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("totalOngkir", new TableInfo.Column("totalOngkir", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("useService", new TableInfo.Column("useService", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("usePajak", new TableInfo.Column("usePajak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("namaPelanggan", new TableInfo.Column("namaPelanggan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("namaOutlet", new TableInfo.Column("namaOutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("emailPelanggan", new TableInfo.Column("emailPelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("namaKategoriPelanggan", new TableInfo.Column("namaKategoriPelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("hpPelanggan", new TableInfo.Column("hpPelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("nopenjualan_retur", new TableInfo.Column("nopenjualan_retur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("tipeKasir", new TableInfo.Column("tipeKasir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("namakontrak", new TableInfo.Column("namakontrak", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("nokontrakpenjualan", new TableInfo.Column("nokontrakpenjualan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("rekap_mode", new TableInfo.Column("rekap_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("isBayarPesanan", new TableInfo.Column("isBayarPesanan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idpromoinvoice", new TableInfo.Column("idpromoinvoice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("isDiskonFromPromo", new TableInfo.Column("isDiskonFromPromo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("jsonPromoInvoice", new TableInfo.Column("jsonPromoInvoice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idPembuatSo", new TableInfo.Column("idPembuatSo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("iddropshipper", new TableInfo.Column("iddropshipper", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("namaDropshipper", new TableInfo.Column("namaDropshipper", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("noresepdokter", new TableInfo.Column("noresepdokter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("nodeliveryorder", new TableInfo.Column("nodeliveryorder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("idKategoriHargaBertingkat", new TableInfo.Column("idKategoriHargaBertingkat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("tanggalTrx", new TableInfo.Column("tanggalTrx", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRekapEntity.put("isUlangTrx", new TableInfo.Column("isUlangTrx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRekapEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRekapEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRekapEntity = new TableInfo("RekapEntity", _columnsRekapEntity, _foreignKeysRekapEntity, _indicesRekapEntity);
        final TableInfo _existingRekapEntity = TableInfo.read(db, "RekapEntity");
        if (!_infoRekapEntity.equals(_existingRekapEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RekapEntity(id.dalvavik.android.main.home.penjualan.rekap.RekapEntity).\n"
                  + " Expected:\n" + _infoRekapEntity + "\n"
                  + " Found:\n" + _existingRekapEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterBank = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterBank.put("idbank", new TableInfo.Column("idbank", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterBank.put("namabank", new TableInfo.Column("namabank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterBank = new TableInfo("MasterBank", _columnsMasterBank, _foreignKeysMasterBank, _indicesMasterBank);
        final TableInfo _existingMasterBank = TableInfo.read(db, "MasterBank");
        if (!_infoMasterBank.equals(_existingMasterBank)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterBank(id.dalvavik.android.common.database.MasterBank).\n"
                  + " Expected:\n" + _infoMasterBank + "\n"
                  + " Found:\n" + _existingMasterBank);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterBadanUsaha = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterBadanUsaha.put("idbadanusaha", new TableInfo.Column("idbadanusaha", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterBadanUsaha.put("tipebadanusaha", new TableInfo.Column("tipebadanusaha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterBadanUsaha = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterBadanUsaha = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterBadanUsaha = new TableInfo("MasterBadanUsaha", _columnsMasterBadanUsaha, _foreignKeysMasterBadanUsaha, _indicesMasterBadanUsaha);
        final TableInfo _existingMasterBadanUsaha = TableInfo.read(db, "MasterBadanUsaha");
        if (!_infoMasterBadanUsaha.equals(_existingMasterBadanUsaha)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterBadanUsaha(id.dalvavik.android.common.database.MasterBadanUsaha).\n"
                  + " Expected:\n" + _infoMasterBadanUsaha + "\n"
                  + " Found:\n" + _existingMasterBadanUsaha);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterKategoriProduk = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterKategoriProduk.put("idkategoriproduk", new TableInfo.Column("idkategoriproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKategoriProduk.put("namakategoriproduk", new TableInfo.Column("namakategoriproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterKategoriProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterKategoriProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterKategoriProduk = new TableInfo("MasterKategoriProduk", _columnsMasterKategoriProduk, _foreignKeysMasterKategoriProduk, _indicesMasterKategoriProduk);
        final TableInfo _existingMasterKategoriProduk = TableInfo.read(db, "MasterKategoriProduk");
        if (!_infoMasterKategoriProduk.equals(_existingMasterKategoriProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterKategoriProduk(id.dalvavik.android.common.database.MasterKategoriProduk).\n"
                  + " Expected:\n" + _infoMasterKategoriProduk + "\n"
                  + " Found:\n" + _existingMasterKategoriProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterKecamatan = new HashMap<String, TableInfo.Column>(7);
        _columnsMasterKecamatan.put("idkecamatan", new TableInfo.Column("idkecamatan", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKecamatan.put("idkota", new TableInfo.Column("idkota", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKecamatan.put("kecamatan", new TableInfo.Column("kecamatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKecamatan.put("kota", new TableInfo.Column("kota", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKecamatan.put("propinsi", new TableInfo.Column("propinsi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKecamatan.put("idpropinsi", new TableInfo.Column("idpropinsi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKecamatan.put("idnegara", new TableInfo.Column("idnegara", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterKecamatan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterKecamatan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterKecamatan = new TableInfo("MasterKecamatan", _columnsMasterKecamatan, _foreignKeysMasterKecamatan, _indicesMasterKecamatan);
        final TableInfo _existingMasterKecamatan = TableInfo.read(db, "MasterKecamatan");
        if (!_infoMasterKecamatan.equals(_existingMasterKecamatan)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterKecamatan(id.dalvavik.android.common.database.MasterKecamatan).\n"
                  + " Expected:\n" + _infoMasterKecamatan + "\n"
                  + " Found:\n" + _existingMasterKecamatan);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterNegara = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterNegara.put("idnegara", new TableInfo.Column("idnegara", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterNegara.put("namanegara", new TableInfo.Column("namanegara", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterNegara = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterNegara = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterNegara = new TableInfo("MasterNegara", _columnsMasterNegara, _foreignKeysMasterNegara, _indicesMasterNegara);
        final TableInfo _existingMasterNegara = TableInfo.read(db, "MasterNegara");
        if (!_infoMasterNegara.equals(_existingMasterNegara)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterNegara(id.dalvavik.android.common.database.MasterNegara).\n"
                  + " Expected:\n" + _infoMasterNegara + "\n"
                  + " Found:\n" + _existingMasterNegara);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterKategoriPelanggan = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterKategoriPelanggan.put("idkategoripelanggan", new TableInfo.Column("idkategoripelanggan", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKategoriPelanggan.put("namakategoripelanggan", new TableInfo.Column("namakategoripelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterKategoriPelanggan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterKategoriPelanggan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterKategoriPelanggan = new TableInfo("MasterKategoriPelanggan", _columnsMasterKategoriPelanggan, _foreignKeysMasterKategoriPelanggan, _indicesMasterKategoriPelanggan);
        final TableInfo _existingMasterKategoriPelanggan = TableInfo.read(db, "MasterKategoriPelanggan");
        if (!_infoMasterKategoriPelanggan.equals(_existingMasterKategoriPelanggan)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterKategoriPelanggan(id.dalvavik.android.common.database.MasterKategoriPelanggan).\n"
                  + " Expected:\n" + _infoMasterKategoriPelanggan + "\n"
                  + " Found:\n" + _existingMasterKategoriPelanggan);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPelanggan = new HashMap<String, TableInfo.Column>(34);
        _columnsMasterPelanggan.put("idpelanggan", new TableInfo.Column("idpelanggan", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("idbadanusaha", new TableInfo.Column("idbadanusaha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("namapelanggan", new TableInfo.Column("namapelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("alamat", new TableInfo.Column("alamat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("kota", new TableInfo.Column("kota", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("kecamatan", new TableInfo.Column("kecamatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("propinsi", new TableInfo.Column("propinsi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("idnegara", new TableInfo.Column("idnegara", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("kodepos", new TableInfo.Column("kodepos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("cp", new TableInfo.Column("cp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("telepon1", new TableInfo.Column("telepon1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("telepon2", new TableInfo.Column("telepon2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("hp1", new TableInfo.Column("hp1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("hp2", new TableInfo.Column("hp2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("idinstagram", new TableInfo.Column("idinstagram", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("namarekening", new TableInfo.Column("namarekening", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("norekening", new TableInfo.Column("norekening", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("kabupatenbank", new TableInfo.Column("kabupatenbank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("idbank", new TableInfo.Column("idbank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("idnegarabank", new TableInfo.Column("idnegarabank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("idkategoripelanggan", new TableInfo.Column("idkategoripelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("lon", new TableInfo.Column("lon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("lokasi", new TableInfo.Column("lokasi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("npwp", new TableInfo.Column("npwp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("nik", new TableInfo.Column("nik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("sisapromopoin", new TableInfo.Column("sisapromopoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("sisasaldodp", new TableInfo.Column("sisasaldodp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("sisapiutang", new TableInfo.Column("sisapiutang", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("limitpiutang", new TableInfo.Column("limitpiutang", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("tempopiutang", new TableInfo.Column("tempopiutang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPelanggan.put("statuskeaktifanpiutang", new TableInfo.Column("statuskeaktifanpiutang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPelanggan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPelanggan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPelanggan = new TableInfo("MasterPelanggan", _columnsMasterPelanggan, _foreignKeysMasterPelanggan, _indicesMasterPelanggan);
        final TableInfo _existingMasterPelanggan = TableInfo.read(db, "MasterPelanggan");
        if (!_infoMasterPelanggan.equals(_existingMasterPelanggan)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPelanggan(id.dalvavik.android.common.database.MasterPelanggan).\n"
                  + " Expected:\n" + _infoMasterPelanggan + "\n"
                  + " Found:\n" + _existingMasterPelanggan);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPemasok = new HashMap<String, TableInfo.Column>(25);
        _columnsMasterPemasok.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("idpemasok", new TableInfo.Column("idpemasok", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("alamat", new TableInfo.Column("alamat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("cp", new TableInfo.Column("cp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("fax", new TableInfo.Column("fax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("hp1", new TableInfo.Column("hp1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("hp2", new TableInfo.Column("hp2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("idbadanusaha", new TableInfo.Column("idbadanusaha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("idbank", new TableInfo.Column("idbank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("idnegara", new TableInfo.Column("idnegara", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("idnegarabank", new TableInfo.Column("idnegarabank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("kabupatenbank", new TableInfo.Column("kabupatenbank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("kecamatan", new TableInfo.Column("kecamatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("kodepos", new TableInfo.Column("kodepos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("kota", new TableInfo.Column("kota", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("namapemasok", new TableInfo.Column("namapemasok", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("namarekening", new TableInfo.Column("namarekening", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("norekening", new TableInfo.Column("norekening", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("propinsi", new TableInfo.Column("propinsi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("telepon1", new TableInfo.Column("telepon1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("telepon2", new TableInfo.Column("telepon2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("tempohutang", new TableInfo.Column("tempohutang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("sisahutang", new TableInfo.Column("sisahutang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPemasok.put("statuskeaktifan", new TableInfo.Column("statuskeaktifan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPemasok = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPemasok = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPemasok = new TableInfo("MasterPemasok", _columnsMasterPemasok, _foreignKeysMasterPemasok, _indicesMasterPemasok);
        final TableInfo _existingMasterPemasok = TableInfo.read(db, "MasterPemasok");
        if (!_infoMasterPemasok.equals(_existingMasterPemasok)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPemasok(id.dalvavik.android.common.database.MasterPemasok).\n"
                  + " Expected:\n" + _infoMasterPemasok + "\n"
                  + " Found:\n" + _existingMasterPemasok);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterKategoriPengguna = new HashMap<String, TableInfo.Column>(3);
        _columnsMasterKategoriPengguna.put("idkategoripengguna", new TableInfo.Column("idkategoripengguna", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKategoriPengguna.put("pemasukkanpengeluaran", new TableInfo.Column("pemasukkanpengeluaran", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKategoriPengguna.put("jabatan", new TableInfo.Column("jabatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterKategoriPengguna = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterKategoriPengguna = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterKategoriPengguna = new TableInfo("MasterKategoriPengguna", _columnsMasterKategoriPengguna, _foreignKeysMasterKategoriPengguna, _indicesMasterKategoriPengguna);
        final TableInfo _existingMasterKategoriPengguna = TableInfo.read(db, "MasterKategoriPengguna");
        if (!_infoMasterKategoriPengguna.equals(_existingMasterKategoriPengguna)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterKategoriPengguna(id.dalvavik.android.common.database.MasterKategoriPengguna).\n"
                  + " Expected:\n" + _infoMasterKategoriPengguna + "\n"
                  + " Found:\n" + _existingMasterKategoriPengguna);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterProduk = new HashMap<String, TableInfo.Column>(16);
        _columnsMasterProduk.put("idpelangganprodukfavorit", new TableInfo.Column("idpelangganprodukfavorit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("idproduk", new TableInfo.Column("idproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("deskripsiproduk", new TableInfo.Column("deskripsiproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("fotoproduk", new TableInfo.Column("fotoproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("idkategoriproduk", new TableInfo.Column("idkategoriproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("idsatuanproduk", new TableInfo.Column("idsatuanproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("isprodukfavoritpelanggan", new TableInfo.Column("isprodukfavoritpelanggan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("isprodukkonsinyasi", new TableInfo.Column("isprodukkonsinyasi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("namaproduk", new TableInfo.Column("namaproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("persentasekonsinyasi", new TableInfo.Column("persentasekonsinyasi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("tipe", new TableInfo.Column("tipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("usesubstok", new TableInfo.Column("usesubstok", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("idbrandproduk", new TableInfo.Column("idbrandproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("printbarcodeunik", new TableInfo.Column("printbarcodeunik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProduk.put("showdikasir", new TableInfo.Column("showdikasir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterProduk = new TableInfo("MasterProduk", _columnsMasterProduk, _foreignKeysMasterProduk, _indicesMasterProduk);
        final TableInfo _existingMasterProduk = TableInfo.read(db, "MasterProduk");
        if (!_infoMasterProduk.equals(_existingMasterProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterProduk(id.dalvavik.android.common.database.MasterProduk).\n"
                  + " Expected:\n" + _infoMasterProduk + "\n"
                  + " Found:\n" + _existingMasterProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterProdukDetail = new HashMap<String, TableInfo.Column>(27);
        _columnsMasterProdukDetail.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("berat", new TableInfo.Column("berat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("diameter", new TableInfo.Column("diameter", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("hargajualmaksimum", new TableInfo.Column("hargajualmaksimum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("hargajualminimum", new TableInfo.Column("hargajualminimum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("hargajual", new TableInfo.Column("hargajual", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("hpp", new TableInfo.Column("hpp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("hppbeli", new TableInfo.Column("hppbeli", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("idproduk", new TableInfo.Column("idproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("idproduk_var", new TableInfo.Column("idproduk_var", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("isprodukfavorit", new TableInfo.Column("isprodukfavorit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("isprodukpaket", new TableInfo.Column("isprodukpaket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("jumlahpo", new TableInfo.Column("jumlahpo", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("jumlahpenjualan_kelipatan", new TableInfo.Column("jumlahpenjualan_kelipatan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("jumlahpenjualan_maksimal", new TableInfo.Column("jumlahpenjualan_maksimal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("jumlahpenjualan_minimal", new TableInfo.Column("jumlahpenjualan_minimal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("lebar", new TableInfo.Column("lebar", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("notifikasi_maksimal_stok", new TableInfo.Column("notifikasi_maksimal_stok", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("notifikasi_minimal_stok", new TableInfo.Column("notifikasi_minimal_stok", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("panjang", new TableInfo.Column("panjang", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("tinggi", new TableInfo.Column("tinggi", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("tipe", new TableInfo.Column("tipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("varian1", new TableInfo.Column("varian1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukDetail.put("varian2", new TableInfo.Column("varian2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterProdukDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterProdukDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterProdukDetail = new TableInfo("MasterProdukDetail", _columnsMasterProdukDetail, _foreignKeysMasterProdukDetail, _indicesMasterProdukDetail);
        final TableInfo _existingMasterProdukDetail = TableInfo.read(db, "MasterProdukDetail");
        if (!_infoMasterProdukDetail.equals(_existingMasterProdukDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterProdukDetail(id.dalvavik.android.common.database.MasterProdukDetail).\n"
                  + " Expected:\n" + _infoMasterProdukDetail + "\n"
                  + " Found:\n" + _existingMasterProdukDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoProduk = new HashMap<String, TableInfo.Column>(16);
        _columnsMasterPromoProduk.put("enddate", new TableInfo.Column("enddate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("endtime", new TableInfo.Column("endtime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("idpromoproduk", new TableInfo.Column("idpromoproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("jenispromo", new TableInfo.Column("jenispromo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("jumat", new TableInfo.Column("jumat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("kamis", new TableInfo.Column("kamis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("minggu", new TableInfo.Column("minggu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("namapromo", new TableInfo.Column("namapromo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("rabu", new TableInfo.Column("rabu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("sabtu", new TableInfo.Column("sabtu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("selasa", new TableInfo.Column("selasa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("senin", new TableInfo.Column("senin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("startdate", new TableInfo.Column("startdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("starttime", new TableInfo.Column("starttime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("statuskeaktifan", new TableInfo.Column("statuskeaktifan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProduk.put("tipepembulatan", new TableInfo.Column("tipepembulatan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoProduk = new TableInfo("MasterPromoProduk", _columnsMasterPromoProduk, _foreignKeysMasterPromoProduk, _indicesMasterPromoProduk);
        final TableInfo _existingMasterPromoProduk = TableInfo.read(db, "MasterPromoProduk");
        if (!_infoMasterPromoProduk.equals(_existingMasterPromoProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoProduk(id.dalvavik.android.common.database.MasterPromoProduk).\n"
                  + " Expected:\n" + _infoMasterPromoProduk + "\n"
                  + " Found:\n" + _existingMasterPromoProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoProdukDataProduk = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterPromoProdukDataProduk.put("idpromoproduk", new TableInfo.Column("idpromoproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukDataProduk.put("idprodukVar", new TableInfo.Column("idprodukVar", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoProdukDataProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoProdukDataProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoProdukDataProduk = new TableInfo("MasterPromoProdukDataProduk", _columnsMasterPromoProdukDataProduk, _foreignKeysMasterPromoProdukDataProduk, _indicesMasterPromoProdukDataProduk);
        final TableInfo _existingMasterPromoProdukDataProduk = TableInfo.read(db, "MasterPromoProdukDataProduk");
        if (!_infoMasterPromoProdukDataProduk.equals(_existingMasterPromoProdukDataProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoProdukDataProduk(id.dalvavik.android.common.database.MasterPromoProdukDataProduk).\n"
                  + " Expected:\n" + _infoMasterPromoProdukDataProduk + "\n"
                  + " Found:\n" + _existingMasterPromoProdukDataProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoProdukSyaratPromo = new HashMap<String, TableInfo.Column>(6);
        _columnsMasterPromoProdukSyaratPromo.put("idpromoproduk", new TableInfo.Column("idpromoproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukSyaratPromo.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukSyaratPromo.put("diskon1", new TableInfo.Column("diskon1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukSyaratPromo.put("diskon2", new TableInfo.Column("diskon2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukSyaratPromo.put("potonganharga", new TableInfo.Column("potonganharga", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukSyaratPromo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoProdukSyaratPromo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoProdukSyaratPromo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoProdukSyaratPromo = new TableInfo("MasterPromoProdukSyaratPromo", _columnsMasterPromoProdukSyaratPromo, _foreignKeysMasterPromoProdukSyaratPromo, _indicesMasterPromoProdukSyaratPromo);
        final TableInfo _existingMasterPromoProdukSyaratPromo = TableInfo.read(db, "MasterPromoProdukSyaratPromo");
        if (!_infoMasterPromoProdukSyaratPromo.equals(_existingMasterPromoProdukSyaratPromo)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoProdukSyaratPromo(id.dalvavik.android.common.database.MasterPromoProdukSyaratPromo).\n"
                  + " Expected:\n" + _infoMasterPromoProdukSyaratPromo + "\n"
                  + " Found:\n" + _existingMasterPromoProdukSyaratPromo);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoProdukKategoriPelanggan = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterPromoProdukKategoriPelanggan.put("idkategoripelanggan", new TableInfo.Column("idkategoripelanggan", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukKategoriPelanggan.put("idpromoproduk", new TableInfo.Column("idpromoproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoProdukKategoriPelanggan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoProdukKategoriPelanggan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoProdukKategoriPelanggan = new TableInfo("MasterPromoProdukKategoriPelanggan", _columnsMasterPromoProdukKategoriPelanggan, _foreignKeysMasterPromoProdukKategoriPelanggan, _indicesMasterPromoProdukKategoriPelanggan);
        final TableInfo _existingMasterPromoProdukKategoriPelanggan = TableInfo.read(db, "MasterPromoProdukKategoriPelanggan");
        if (!_infoMasterPromoProdukKategoriPelanggan.equals(_existingMasterPromoProdukKategoriPelanggan)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoProdukKategoriPelanggan(id.dalvavik.android.common.database.MasterPromoProdukKategoriPelanggan).\n"
                  + " Expected:\n" + _infoMasterPromoProdukKategoriPelanggan + "\n"
                  + " Found:\n" + _existingMasterPromoProdukKategoriPelanggan);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoProdukOutlet = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterPromoProdukOutlet.put("idpromoproduk", new TableInfo.Column("idpromoproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoProdukOutlet.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoProdukOutlet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoProdukOutlet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoProdukOutlet = new TableInfo("MasterPromoProdukOutlet", _columnsMasterPromoProdukOutlet, _foreignKeysMasterPromoProdukOutlet, _indicesMasterPromoProdukOutlet);
        final TableInfo _existingMasterPromoProdukOutlet = TableInfo.read(db, "MasterPromoProdukOutlet");
        if (!_infoMasterPromoProdukOutlet.equals(_existingMasterPromoProdukOutlet)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoProdukOutlet(id.dalvavik.android.common.database.MasterPromoProdukOutlet).\n"
                  + " Expected:\n" + _infoMasterPromoProdukOutlet + "\n"
                  + " Found:\n" + _existingMasterPromoProdukOutlet);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoInvoice = new HashMap<String, TableInfo.Column>(16);
        _columnsMasterPromoInvoice.put("enddate", new TableInfo.Column("enddate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("endtime", new TableInfo.Column("endtime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("idpromoinvoice", new TableInfo.Column("idpromoinvoice", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("jenispromo", new TableInfo.Column("jenispromo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("jumat", new TableInfo.Column("jumat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("kamis", new TableInfo.Column("kamis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("minggu", new TableInfo.Column("minggu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("namapromo", new TableInfo.Column("namapromo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("rabu", new TableInfo.Column("rabu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("sabtu", new TableInfo.Column("sabtu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("selasa", new TableInfo.Column("selasa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("senin", new TableInfo.Column("senin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("startdate", new TableInfo.Column("startdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("starttime", new TableInfo.Column("starttime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("statuskeaktifan", new TableInfo.Column("statuskeaktifan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoice.put("tipepembulatan", new TableInfo.Column("tipepembulatan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoInvoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoInvoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoInvoice = new TableInfo("MasterPromoInvoice", _columnsMasterPromoInvoice, _foreignKeysMasterPromoInvoice, _indicesMasterPromoInvoice);
        final TableInfo _existingMasterPromoInvoice = TableInfo.read(db, "MasterPromoInvoice");
        if (!_infoMasterPromoInvoice.equals(_existingMasterPromoInvoice)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoInvoice(id.dalvavik.android.common.database.MasterPromoInvoice).\n"
                  + " Expected:\n" + _infoMasterPromoInvoice + "\n"
                  + " Found:\n" + _existingMasterPromoInvoice);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoInvoiceOutlet = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterPromoInvoiceOutlet.put("idpromoinvoice", new TableInfo.Column("idpromoinvoice", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoiceOutlet.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoInvoiceOutlet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoInvoiceOutlet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoInvoiceOutlet = new TableInfo("MasterPromoInvoiceOutlet", _columnsMasterPromoInvoiceOutlet, _foreignKeysMasterPromoInvoiceOutlet, _indicesMasterPromoInvoiceOutlet);
        final TableInfo _existingMasterPromoInvoiceOutlet = TableInfo.read(db, "MasterPromoInvoiceOutlet");
        if (!_infoMasterPromoInvoiceOutlet.equals(_existingMasterPromoInvoiceOutlet)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoInvoiceOutlet(id.dalvavik.android.common.database.MasterPromoInvoiceOutlet).\n"
                  + " Expected:\n" + _infoMasterPromoInvoiceOutlet + "\n"
                  + " Found:\n" + _existingMasterPromoInvoiceOutlet);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoInvoiceSyaratPromo = new HashMap<String, TableInfo.Column>(5);
        _columnsMasterPromoInvoiceSyaratPromo.put("diskon1", new TableInfo.Column("diskon1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoiceSyaratPromo.put("diskon2", new TableInfo.Column("diskon2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoiceSyaratPromo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoiceSyaratPromo.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoiceSyaratPromo.put("idpromoinvoice", new TableInfo.Column("idpromoinvoice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoInvoiceSyaratPromo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoInvoiceSyaratPromo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoInvoiceSyaratPromo = new TableInfo("MasterPromoInvoiceSyaratPromo", _columnsMasterPromoInvoiceSyaratPromo, _foreignKeysMasterPromoInvoiceSyaratPromo, _indicesMasterPromoInvoiceSyaratPromo);
        final TableInfo _existingMasterPromoInvoiceSyaratPromo = TableInfo.read(db, "MasterPromoInvoiceSyaratPromo");
        if (!_infoMasterPromoInvoiceSyaratPromo.equals(_existingMasterPromoInvoiceSyaratPromo)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoInvoiceSyaratPromo(id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo).\n"
                  + " Expected:\n" + _infoMasterPromoInvoiceSyaratPromo + "\n"
                  + " Found:\n" + _existingMasterPromoInvoiceSyaratPromo);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPromoInvoiceKategoriPelanggan = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterPromoInvoiceKategoriPelanggan.put("idkategoripelanggan", new TableInfo.Column("idkategoripelanggan", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPromoInvoiceKategoriPelanggan.put("idpromoinvoice", new TableInfo.Column("idpromoinvoice", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPromoInvoiceKategoriPelanggan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPromoInvoiceKategoriPelanggan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPromoInvoiceKategoriPelanggan = new TableInfo("MasterPromoInvoiceKategoriPelanggan", _columnsMasterPromoInvoiceKategoriPelanggan, _foreignKeysMasterPromoInvoiceKategoriPelanggan, _indicesMasterPromoInvoiceKategoriPelanggan);
        final TableInfo _existingMasterPromoInvoiceKategoriPelanggan = TableInfo.read(db, "MasterPromoInvoiceKategoriPelanggan");
        if (!_infoMasterPromoInvoiceKategoriPelanggan.equals(_existingMasterPromoInvoiceKategoriPelanggan)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPromoInvoiceKategoriPelanggan(id.dalvavik.android.common.database.MasterPromoInvoiceKategoriPelanggan).\n"
                  + " Expected:\n" + _infoMasterPromoInvoiceKategoriPelanggan + "\n"
                  + " Found:\n" + _existingMasterPromoInvoiceKategoriPelanggan);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterSatuanHarga = new HashMap<String, TableInfo.Column>(3);
        _columnsMasterSatuanHarga.put("idsatuanharga", new TableInfo.Column("idsatuanharga", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterSatuanHarga.put("simbolmatauang", new TableInfo.Column("simbolmatauang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterSatuanHarga.put("namasatuanharga", new TableInfo.Column("namasatuanharga", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterSatuanHarga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterSatuanHarga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterSatuanHarga = new TableInfo("MasterSatuanHarga", _columnsMasterSatuanHarga, _foreignKeysMasterSatuanHarga, _indicesMasterSatuanHarga);
        final TableInfo _existingMasterSatuanHarga = TableInfo.read(db, "MasterSatuanHarga");
        if (!_infoMasterSatuanHarga.equals(_existingMasterSatuanHarga)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterSatuanHarga(id.dalvavik.android.common.database.MasterSatuanHarga).\n"
                  + " Expected:\n" + _infoMasterSatuanHarga + "\n"
                  + " Found:\n" + _existingMasterSatuanHarga);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterSatuanProduk = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterSatuanProduk.put("idsatuanproduk", new TableInfo.Column("idsatuanproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterSatuanProduk.put("namasatuanproduk", new TableInfo.Column("namasatuanproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterSatuanProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterSatuanProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterSatuanProduk = new TableInfo("MasterSatuanProduk", _columnsMasterSatuanProduk, _foreignKeysMasterSatuanProduk, _indicesMasterSatuanProduk);
        final TableInfo _existingMasterSatuanProduk = TableInfo.read(db, "MasterSatuanProduk");
        if (!_infoMasterSatuanProduk.equals(_existingMasterSatuanProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterSatuanProduk(id.dalvavik.android.common.database.MasterSatuanProduk).\n"
                  + " Expected:\n" + _infoMasterSatuanProduk + "\n"
                  + " Found:\n" + _existingMasterSatuanProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterLogistik = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterLogistik.put("idlogistik", new TableInfo.Column("idlogistik", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLogistik.put("namalogistik", new TableInfo.Column("namalogistik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterLogistik = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterLogistik = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterLogistik = new TableInfo("MasterLogistik", _columnsMasterLogistik, _foreignKeysMasterLogistik, _indicesMasterLogistik);
        final TableInfo _existingMasterLogistik = TableInfo.read(db, "MasterLogistik");
        if (!_infoMasterLogistik.equals(_existingMasterLogistik)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterLogistik(id.dalvavik.android.common.database.MasterLogistik).\n"
                  + " Expected:\n" + _infoMasterLogistik + "\n"
                  + " Found:\n" + _existingMasterLogistik);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterDropshipper = new HashMap<String, TableInfo.Column>(14);
        _columnsMasterDropshipper.put("ALAMAT", new TableInfo.Column("ALAMAT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("HP", new TableInfo.Column("HP", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("IDDROPSHIPPER", new TableInfo.Column("IDDROPSHIPPER", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("IDKATEGORIDROPSHIPPER", new TableInfo.Column("IDKATEGORIDROPSHIPPER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("IDNEGARA", new TableInfo.Column("IDNEGARA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("KECAMATAN", new TableInfo.Column("KECAMATAN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("KODEPOS", new TableInfo.Column("KODEPOS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("KOTA", new TableInfo.Column("KOTA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("NAMADROPSHIPPER", new TableInfo.Column("NAMADROPSHIPPER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("NAMATOKO", new TableInfo.Column("NAMATOKO", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("PROPINSI", new TableInfo.Column("PROPINSI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("NAMAKATEGORIDROPSHIPPER", new TableInfo.Column("NAMAKATEGORIDROPSHIPPER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDropshipper.put("STATUSKEAKTIFAN", new TableInfo.Column("STATUSKEAKTIFAN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterDropshipper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterDropshipper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterDropshipper = new TableInfo("MasterDropshipper", _columnsMasterDropshipper, _foreignKeysMasterDropshipper, _indicesMasterDropshipper);
        final TableInfo _existingMasterDropshipper = TableInfo.read(db, "MasterDropshipper");
        if (!_infoMasterDropshipper.equals(_existingMasterDropshipper)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterDropshipper(id.dalvavik.android.common.database.MasterDropshipper).\n"
                  + " Expected:\n" + _infoMasterDropshipper + "\n"
                  + " Found:\n" + _existingMasterDropshipper);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterKategoriDropshipper = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterKategoriDropshipper.put("IDKATEGORIDROPSHIPPER", new TableInfo.Column("IDKATEGORIDROPSHIPPER", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterKategoriDropshipper.put("NAMAKATEGORIDROPSHIPPER", new TableInfo.Column("NAMAKATEGORIDROPSHIPPER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterKategoriDropshipper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterKategoriDropshipper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterKategoriDropshipper = new TableInfo("MasterKategoriDropshipper", _columnsMasterKategoriDropshipper, _foreignKeysMasterKategoriDropshipper, _indicesMasterKategoriDropshipper);
        final TableInfo _existingMasterKategoriDropshipper = TableInfo.read(db, "MasterKategoriDropshipper");
        if (!_infoMasterKategoriDropshipper.equals(_existingMasterKategoriDropshipper)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterKategoriDropshipper(id.dalvavik.android.common.database.MasterKategoriDropshipper).\n"
                  + " Expected:\n" + _infoMasterKategoriDropshipper + "\n"
                  + " Found:\n" + _existingMasterKategoriDropshipper);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterOutletTipePembayaran = new HashMap<String, TableInfo.Column>(4);
        _columnsMasterOutletTipePembayaran.put("IDOUTLET", new TableInfo.Column("IDOUTLET", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterOutletTipePembayaran.put("IDTIPEPEMBAYARAN", new TableInfo.Column("IDTIPEPEMBAYARAN", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterOutletTipePembayaran.put("NAMATIPEPEMBAYARAN", new TableInfo.Column("NAMATIPEPEMBAYARAN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterOutletTipePembayaran.put("apspay", new TableInfo.Column("apspay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterOutletTipePembayaran = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterOutletTipePembayaran = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterOutletTipePembayaran = new TableInfo("MasterOutletTipePembayaran", _columnsMasterOutletTipePembayaran, _foreignKeysMasterOutletTipePembayaran, _indicesMasterOutletTipePembayaran);
        final TableInfo _existingMasterOutletTipePembayaran = TableInfo.read(db, "MasterOutletTipePembayaran");
        if (!_infoMasterOutletTipePembayaran.equals(_existingMasterOutletTipePembayaran)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterOutletTipePembayaran(id.dalvavik.android.common.database.MasterOutletTipePembayaran).\n"
                  + " Expected:\n" + _infoMasterOutletTipePembayaran + "\n"
                  + " Found:\n" + _existingMasterOutletTipePembayaran);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPaketProdukPenyusun = new HashMap<String, TableInfo.Column>(3);
        _columnsMasterPaketProdukPenyusun.put("idproduk_var_item", new TableInfo.Column("idproduk_var_item", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPaketProdukPenyusun.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPaketProdukPenyusun.put("idproduk_var", new TableInfo.Column("idproduk_var", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPaketProdukPenyusun = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPaketProdukPenyusun = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPaketProdukPenyusun = new TableInfo("MasterPaketProdukPenyusun", _columnsMasterPaketProdukPenyusun, _foreignKeysMasterPaketProdukPenyusun, _indicesMasterPaketProdukPenyusun);
        final TableInfo _existingMasterPaketProdukPenyusun = TableInfo.read(db, "MasterPaketProdukPenyusun");
        if (!_infoMasterPaketProdukPenyusun.equals(_existingMasterPaketProdukPenyusun)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPaketProdukPenyusun(id.dalvavik.android.common.model.MasterPaketProdukPenyusun).\n"
                  + " Expected:\n" + _infoMasterPaketProdukPenyusun + "\n"
                  + " Found:\n" + _existingMasterPaketProdukPenyusun);
        }
        final HashMap<String, TableInfo.Column> _columnsTipePengirimanEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsTipePengirimanEntity.put("biaya", new TableInfo.Column("biaya", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipePengirimanEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipePengirimanEntity.put("tipepengiriman", new TableInfo.Column("tipepengiriman", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipePengirimanEntity.put("namatipepengiriman", new TableInfo.Column("namatipepengiriman", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipePengirimanEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTipePengirimanEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTipePengirimanEntity = new TableInfo("TipePengirimanEntity", _columnsTipePengirimanEntity, _foreignKeysTipePengirimanEntity, _indicesTipePengirimanEntity);
        final TableInfo _existingTipePengirimanEntity = TableInfo.read(db, "TipePengirimanEntity");
        if (!_infoTipePengirimanEntity.equals(_existingTipePengirimanEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TipePengirimanEntity(id.dalvavik.android.main.home.penjualan.ongkir.TipePengirimanEntity).\n"
                  + " Expected:\n" + _infoTipePengirimanEntity + "\n"
                  + " Found:\n" + _existingTipePengirimanEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterHargaBertingkat = new HashMap<String, TableInfo.Column>(6);
        _columnsMasterHargaBertingkat.put("hargaJual", new TableInfo.Column("hargaJual", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterHargaBertingkat.put("idKategoriHargaBertingkat", new TableInfo.Column("idKategoriHargaBertingkat", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterHargaBertingkat.put("idOutlet", new TableInfo.Column("idOutlet", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterHargaBertingkat.put("idProdukVar", new TableInfo.Column("idProdukVar", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterHargaBertingkat.put("namaKategoriHargaBertingkat", new TableInfo.Column("namaKategoriHargaBertingkat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterHargaBertingkat.put("statusKeaktifan", new TableInfo.Column("statusKeaktifan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterHargaBertingkat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterHargaBertingkat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterHargaBertingkat = new TableInfo("MasterHargaBertingkat", _columnsMasterHargaBertingkat, _foreignKeysMasterHargaBertingkat, _indicesMasterHargaBertingkat);
        final TableInfo _existingMasterHargaBertingkat = TableInfo.read(db, "MasterHargaBertingkat");
        if (!_infoMasterHargaBertingkat.equals(_existingMasterHargaBertingkat)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterHargaBertingkat(id.dalvavik.android.common.MasterHargaBertingkat).\n"
                  + " Expected:\n" + _infoMasterHargaBertingkat + "\n"
                  + " Found:\n" + _existingMasterHargaBertingkat);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterMdr = new HashMap<String, TableInfo.Column>(5);
        _columnsMasterMdr.put("IDMDR", new TableInfo.Column("IDMDR", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterMdr.put("NAMAMDR", new TableInfo.Column("NAMAMDR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterMdr.put("STATUSKEAKTIFAN", new TableInfo.Column("STATUSKEAKTIFAN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterMdr.put("NOMINAL", new TableInfo.Column("NOMINAL", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterMdr.put("PERSENTASE", new TableInfo.Column("PERSENTASE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterMdr = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterMdr = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterMdr = new TableInfo("MasterMdr", _columnsMasterMdr, _foreignKeysMasterMdr, _indicesMasterMdr);
        final TableInfo _existingMasterMdr = TableInfo.read(db, "MasterMdr");
        if (!_infoMasterMdr.equals(_existingMasterMdr)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterMdr(id.dalvavik.android.common.database.MasterMdr).\n"
                  + " Expected:\n" + _infoMasterMdr + "\n"
                  + " Found:\n" + _existingMasterMdr);
        }
        final HashMap<String, TableInfo.Column> _columnsPenerimaanRekapEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsPenerimaanRekapEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPenerimaanRekapEntity.put("trxId", new TableInfo.Column("trxId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPenerimaanRekapEntity.put("noRekapServer", new TableInfo.Column("noRekapServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPenerimaanRekapEntity.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPenerimaanRekapEntity.put("jsonRekap", new TableInfo.Column("jsonRekap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPenerimaanRekapEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPenerimaanRekapEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPenerimaanRekapEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPenerimaanRekapEntity = new TableInfo("PenerimaanRekapEntity", _columnsPenerimaanRekapEntity, _foreignKeysPenerimaanRekapEntity, _indicesPenerimaanRekapEntity);
        final TableInfo _existingPenerimaanRekapEntity = TableInfo.read(db, "PenerimaanRekapEntity");
        if (!_infoPenerimaanRekapEntity.equals(_existingPenerimaanRekapEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PenerimaanRekapEntity(id.dalvavik.android.main.home.penerimaan.PenerimaanRekapEntity).\n"
                  + " Expected:\n" + _infoPenerimaanRekapEntity + "\n"
                  + " Found:\n" + _existingPenerimaanRekapEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPENGATURANAKUN = new HashMap<String, TableInfo.Column>(4);
        _columnsPENGATURANAKUN.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPENGATURANAKUN.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPENGATURANAKUN.put("tipe", new TableInfo.Column("tipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPENGATURANAKUN.put("jumlah", new TableInfo.Column("jumlah", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPENGATURANAKUN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPENGATURANAKUN = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPENGATURANAKUN = new TableInfo("PENGATURAN_AKUN", _columnsPENGATURANAKUN, _foreignKeysPENGATURANAKUN, _indicesPENGATURANAKUN);
        final TableInfo _existingPENGATURANAKUN = TableInfo.read(db, "PENGATURAN_AKUN");
        if (!_infoPENGATURANAKUN.equals(_existingPENGATURANAKUN)) {
          return new RoomOpenHelper.ValidationResult(false, "PENGATURAN_AKUN(id.dalvavik.android.common.database.AllAccountKasBankEntity).\n"
                  + " Expected:\n" + _infoPENGATURANAKUN + "\n"
                  + " Found:\n" + _existingPENGATURANAKUN);
        }
        final HashMap<String, TableInfo.Column> _columnsConnectedAccountKasBank = new HashMap<String, TableInfo.Column>(4);
        _columnsConnectedAccountKasBank.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedAccountKasBank.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedAccountKasBank.put("tipe", new TableInfo.Column("tipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedAccountKasBank.put("jumlah", new TableInfo.Column("jumlah", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectedAccountKasBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectedAccountKasBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectedAccountKasBank = new TableInfo("ConnectedAccountKasBank", _columnsConnectedAccountKasBank, _foreignKeysConnectedAccountKasBank, _indicesConnectedAccountKasBank);
        final TableInfo _existingConnectedAccountKasBank = TableInfo.read(db, "ConnectedAccountKasBank");
        if (!_infoConnectedAccountKasBank.equals(_existingConnectedAccountKasBank)) {
          return new RoomOpenHelper.ValidationResult(false, "ConnectedAccountKasBank(id.dalvavik.android.common.database.ConnectedAccountKasBankEntity).\n"
                  + " Expected:\n" + _infoConnectedAccountKasBank + "\n"
                  + " Found:\n" + _existingConnectedAccountKasBank);
        }
        final HashMap<String, TableInfo.Column> _columnsTransferProduk = new HashMap<String, TableInfo.Column>(8);
        _columnsTransferProduk.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("idOutlet", new TableInfo.Column("idOutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("idOutletPenerima", new TableInfo.Column("idOutletPenerima", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("namaOutletPenerima", new TableInfo.Column("namaOutletPenerima", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("typeTransfer", new TableInfo.Column("typeTransfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("statusfasilitas", new TableInfo.Column("statusfasilitas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferProduk.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferProduk = new TableInfo("TransferProduk", _columnsTransferProduk, _foreignKeysTransferProduk, _indicesTransferProduk);
        final TableInfo _existingTransferProduk = TableInfo.read(db, "TransferProduk");
        if (!_infoTransferProduk.equals(_existingTransferProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "TransferProduk(id.dalvavik.android.main.home.transferproduk.TransferProduk).\n"
                  + " Expected:\n" + _infoTransferProduk + "\n"
                  + " Found:\n" + _existingTransferProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsDoneRekapJsonEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDoneRekapJsonEntity.put("rekapId", new TableInfo.Column("rekapId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoneRekapJsonEntity.put("invoiceLocal", new TableInfo.Column("invoiceLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoneRekapJsonEntity.put("invoiceServer", new TableInfo.Column("invoiceServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoneRekapJsonEntity.put("jsonRekap", new TableInfo.Column("jsonRekap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoneRekapJsonEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoneRekapJsonEntity.put("invoiceUrl", new TableInfo.Column("invoiceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoneRekapJsonEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoneRekapJsonEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoneRekapJsonEntity = new TableInfo("DoneRekapJsonEntity", _columnsDoneRekapJsonEntity, _foreignKeysDoneRekapJsonEntity, _indicesDoneRekapJsonEntity);
        final TableInfo _existingDoneRekapJsonEntity = TableInfo.read(db, "DoneRekapJsonEntity");
        if (!_infoDoneRekapJsonEntity.equals(_existingDoneRekapJsonEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DoneRekapJsonEntity(id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonEntity).\n"
                  + " Expected:\n" + _infoDoneRekapJsonEntity + "\n"
                  + " Found:\n" + _existingDoneRekapJsonEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterCatatan = new HashMap<String, TableInfo.Column>(4);
        _columnsMasterCatatan.put("idcatatan", new TableInfo.Column("idcatatan", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterCatatan.put("isicatatan", new TableInfo.Column("isicatatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterCatatan.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterCatatan.put("tipecatatan", new TableInfo.Column("tipecatatan", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterCatatan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterCatatan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterCatatan = new TableInfo("MasterCatatan", _columnsMasterCatatan, _foreignKeysMasterCatatan, _indicesMasterCatatan);
        final TableInfo _existingMasterCatatan = TableInfo.read(db, "MasterCatatan");
        if (!_infoMasterCatatan.equals(_existingMasterCatatan)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterCatatan(id.dalvavik.android.common.database.MasterCatatan).\n"
                  + " Expected:\n" + _infoMasterCatatan + "\n"
                  + " Found:\n" + _existingMasterCatatan);
        }
        final HashMap<String, TableInfo.Column> _columnsTableUpdateDate = new HashMap<String, TableInfo.Column>(2);
        _columnsTableUpdateDate.put("namatabel", new TableInfo.Column("namatabel", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableUpdateDate.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUpdateDate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableUpdateDate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableUpdateDate = new TableInfo("TableUpdateDate", _columnsTableUpdateDate, _foreignKeysTableUpdateDate, _indicesTableUpdateDate);
        final TableInfo _existingTableUpdateDate = TableInfo.read(db, "TableUpdateDate");
        if (!_infoTableUpdateDate.equals(_existingTableUpdateDate)) {
          return new RoomOpenHelper.ValidationResult(false, "TableUpdateDate(id.dalvavik.android.common.database.TableUpdateDate).\n"
                  + " Expected:\n" + _infoTableUpdateDate + "\n"
                  + " Found:\n" + _existingTableUpdateDate);
        }
        final HashMap<String, TableInfo.Column> _columnsPrintQueueEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPrintQueueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintQueueEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintQueueEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintQueueEntity.put("idPrinter", new TableInfo.Column("idPrinter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrintQueueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrintQueueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintQueueEntity = new TableInfo("PrintQueueEntity", _columnsPrintQueueEntity, _foreignKeysPrintQueueEntity, _indicesPrintQueueEntity);
        final TableInfo _existingPrintQueueEntity = TableInfo.read(db, "PrintQueueEntity");
        if (!_infoPrintQueueEntity.equals(_existingPrintQueueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PrintQueueEntity(id.dalvavik.android.common.database.PrintQueueEntity).\n"
                  + " Expected:\n" + _infoPrintQueueEntity + "\n"
                  + " Found:\n" + _existingPrintQueueEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOngkirEntity = new HashMap<String, TableInfo.Column>(31);
        _columnsOngkirEntity.put("calculatedBerat", new TableInfo.Column("calculatedBerat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("nominalBiaya", new TableInfo.Column("nominalBiaya", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("totalberat", new TableInfo.Column("totalberat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idRekap", new TableInfo.Column("idRekap", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idkota_ongkir", new TableInfo.Column("idkota_ongkir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idkecamatan_ongkir", new TableInfo.Column("idkecamatan_ongkir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idpropinsi_ongkir", new TableInfo.Column("idpropinsi_ongkir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("tipepengiriman", new TableInfo.Column("tipepengiriman", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idKurirInstant", new TableInfo.Column("idKurirInstant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("lokasi", new TableInfo.Column("lokasi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("namapenerima", new TableInfo.Column("namapenerima", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("alamatpenerima", new TableInfo.Column("alamatpenerima", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("kodepos", new TableInfo.Column("kodepos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idnegara", new TableInfo.Column("idnegara", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("propinsi", new TableInfo.Column("propinsi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("kota", new TableInfo.Column("kota", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("kecamatan", new TableInfo.Column("kecamatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("telepon", new TableInfo.Column("telepon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("idlogistik", new TableInfo.Column("idlogistik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("namalogistik", new TableInfo.Column("namalogistik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("namaservislogistik", new TableInfo.Column("namaservislogistik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("tipeservislogistik", new TableInfo.Column("tipeservislogistik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("tanggalkirim", new TableInfo.Column("tanggalkirim", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("pakeTanggalKirim", new TableInfo.Column("pakeTanggalKirim", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("jamKirim", new TableInfo.Column("jamKirim", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("noresi", new TableInfo.Column("noresi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngkirEntity.put("destinationnote", new TableInfo.Column("destinationnote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngkirEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngkirEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngkirEntity = new TableInfo("OngkirEntity", _columnsOngkirEntity, _foreignKeysOngkirEntity, _indicesOngkirEntity);
        final TableInfo _existingOngkirEntity = TableInfo.read(db, "OngkirEntity");
        if (!_infoOngkirEntity.equals(_existingOngkirEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OngkirEntity(id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity).\n"
                  + " Expected:\n" + _infoOngkirEntity + "\n"
                  + " Found:\n" + _existingOngkirEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCartTransferEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsCartTransferEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("idTransferProduk", new TableInfo.Column("idTransferProduk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("idProduk", new TableInfo.Column("idProduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("idProdukVarian", new TableInfo.Column("idProdukVarian", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("idOutlet", new TableInfo.Column("idOutlet", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartTransferEntity.put("barcodeUnik", new TableInfo.Column("barcodeUnik", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartTransferEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartTransferEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartTransferEntity = new TableInfo("CartTransferEntity", _columnsCartTransferEntity, _foreignKeysCartTransferEntity, _indicesCartTransferEntity);
        final TableInfo _existingCartTransferEntity = TableInfo.read(db, "CartTransferEntity");
        if (!_infoCartTransferEntity.equals(_existingCartTransferEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CartTransferEntity(id.dalvavik.android.main.home.transferproduk.CartTransferEntity).\n"
                  + " Expected:\n" + _infoCartTransferEntity + "\n"
                  + " Found:\n" + _existingCartTransferEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLaporanInOutEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsLaporanInOutEntity.put("numb", new TableInfo.Column("numb", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("jam", new TableInfo.Column("jam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("jumlah", new TableInfo.Column("jumlah", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("kodecoa", new TableInfo.Column("kodecoa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("tipekas", new TableInfo.Column("tipekas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaporanInOutEntity.put("namapengguna", new TableInfo.Column("namapengguna", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLaporanInOutEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLaporanInOutEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLaporanInOutEntity = new TableInfo("LaporanInOutEntity", _columnsLaporanInOutEntity, _foreignKeysLaporanInOutEntity, _indicesLaporanInOutEntity);
        final TableInfo _existingLaporanInOutEntity = TableInfo.read(db, "LaporanInOutEntity");
        if (!_infoLaporanInOutEntity.equals(_existingLaporanInOutEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LaporanInOutEntity(id.dalvavik.android.common.database.LaporanInOutEntity).\n"
                  + " Expected:\n" + _infoLaporanInOutEntity + "\n"
                  + " Found:\n" + _existingLaporanInOutEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifikasi = new HashMap<String, TableInfo.Column>(9);
        _columnsNotifikasi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("readed", new TableInfo.Column("readed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("addon", new TableInfo.Column("addon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("namaAddon", new TableInfo.Column("namaAddon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("targetid", new TableInfo.Column("targetid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifikasi.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifikasi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifikasi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifikasi = new TableInfo("notifikasi", _columnsNotifikasi, _foreignKeysNotifikasi, _indicesNotifikasi);
        final TableInfo _existingNotifikasi = TableInfo.read(db, "notifikasi");
        if (!_infoNotifikasi.equals(_existingNotifikasi)) {
          return new RoomOpenHelper.ValidationResult(false, "notifikasi(id.dalvavik.android.main.notifications.NotifikasiEntity).\n"
                  + " Expected:\n" + _infoNotifikasi + "\n"
                  + " Found:\n" + _existingNotifikasi);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentKategoriProduk = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentKategoriProduk.put("idKategoriProduk", new TableInfo.Column("idKategoriProduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentKategoriProduk.put("usedCount", new TableInfo.Column("usedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentKategoriProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentKategoriProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentKategoriProduk = new TableInfo("RecentKategoriProduk", _columnsRecentKategoriProduk, _foreignKeysRecentKategoriProduk, _indicesRecentKategoriProduk);
        final TableInfo _existingRecentKategoriProduk = TableInfo.read(db, "RecentKategoriProduk");
        if (!_infoRecentKategoriProduk.equals(_existingRecentKategoriProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentKategoriProduk(id.dalvavik.android.common.database.RecentKategoriProduk).\n"
                  + " Expected:\n" + _infoRecentKategoriProduk + "\n"
                  + " Found:\n" + _existingRecentKategoriProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterProdukPemasok = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterProdukPemasok.put("idproduk", new TableInfo.Column("idproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterProdukPemasok.put("idpemasok", new TableInfo.Column("idpemasok", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterProdukPemasok = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterProdukPemasok = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterProdukPemasok = new TableInfo("MasterProdukPemasok", _columnsMasterProdukPemasok, _foreignKeysMasterProdukPemasok, _indicesMasterProdukPemasok);
        final TableInfo _existingMasterProdukPemasok = TableInfo.read(db, "MasterProdukPemasok");
        if (!_infoMasterProdukPemasok.equals(_existingMasterProdukPemasok)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterProdukPemasok(id.dalvavik.android.common.database.MasterProdukPemasok).\n"
                  + " Expected:\n" + _infoMasterProdukPemasok + "\n"
                  + " Found:\n" + _existingMasterProdukPemasok);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterBrandProduk = new HashMap<String, TableInfo.Column>(2);
        _columnsMasterBrandProduk.put("idbrandproduk", new TableInfo.Column("idbrandproduk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterBrandProduk.put("namabrandproduk", new TableInfo.Column("namabrandproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterBrandProduk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterBrandProduk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterBrandProduk = new TableInfo("MasterBrandProduk", _columnsMasterBrandProduk, _foreignKeysMasterBrandProduk, _indicesMasterBrandProduk);
        final TableInfo _existingMasterBrandProduk = TableInfo.read(db, "MasterBrandProduk");
        if (!_infoMasterBrandProduk.equals(_existingMasterBrandProduk)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterBrandProduk(id.dalvavik.android.common.database.MasterBrandProduk).\n"
                  + " Expected:\n" + _infoMasterBrandProduk + "\n"
                  + " Found:\n" + _existingMasterBrandProduk);
        }
        final HashMap<String, TableInfo.Column> _columnsDataAddOn = new HashMap<String, TableInfo.Column>(4);
        _columnsDataAddOn.put("addonBerbayar", new TableInfo.Column("addonBerbayar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAddOn.put("addonFreeTrial", new TableInfo.Column("addonFreeTrial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAddOn.put("statusAddon", new TableInfo.Column("statusAddon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAddOn.put("tipeAddon", new TableInfo.Column("tipeAddon", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataAddOn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataAddOn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataAddOn = new TableInfo("DataAddOn", _columnsDataAddOn, _foreignKeysDataAddOn, _indicesDataAddOn);
        final TableInfo _existingDataAddOn = TableInfo.read(db, "DataAddOn");
        if (!_infoDataAddOn.equals(_existingDataAddOn)) {
          return new RoomOpenHelper.ValidationResult(false, "DataAddOn(id.dalvavik.android.common.database.DataAddOn).\n"
                  + " Expected:\n" + _infoDataAddOn + "\n"
                  + " Found:\n" + _existingDataAddOn);
        }
        final HashMap<String, TableInfo.Column> _columnsKategoriProdukPrinterEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsKategoriProdukPrinterEntity.put("idPrinter", new TableInfo.Column("idPrinter", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKategoriProdukPrinterEntity.put("idKategoriProduk", new TableInfo.Column("idKategoriProduk", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKategoriProdukPrinterEntity.put("namaKategoriproduk", new TableInfo.Column("namaKategoriproduk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKategoriProdukPrinterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKategoriProdukPrinterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKategoriProdukPrinterEntity = new TableInfo("KategoriProdukPrinterEntity", _columnsKategoriProdukPrinterEntity, _foreignKeysKategoriProdukPrinterEntity, _indicesKategoriProdukPrinterEntity);
        final TableInfo _existingKategoriProdukPrinterEntity = TableInfo.read(db, "KategoriProdukPrinterEntity");
        if (!_infoKategoriProdukPrinterEntity.equals(_existingKategoriProdukPrinterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "KategoriProdukPrinterEntity(id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterEntity).\n"
                  + " Expected:\n" + _infoKategoriProdukPrinterEntity + "\n"
                  + " Found:\n" + _existingKategoriProdukPrinterEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPrinter = new HashMap<String, TableInfo.Column>(14);
        _columnsPrinter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("aktif", new TableInfo.Column("aktif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("typePrinting", new TableInfo.Column("typePrinting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("setelanProduk", new TableInfo.Column("setelanProduk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("customName", new TableInfo.Column("customName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("btAddress", new TableInfo.Column("btAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("paperWidth", new TableInfo.Column("paperWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("rowCharNumber", new TableInfo.Column("rowCharNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("typeConnection", new TableInfo.Column("typeConnection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("printMode", new TableInfo.Column("printMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("usbDevPath", new TableInfo.Column("usbDevPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinter.put("isDotMatrix75", new TableInfo.Column("isDotMatrix75", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinter = new TableInfo("Printer", _columnsPrinter, _foreignKeysPrinter, _indicesPrinter);
        final TableInfo _existingPrinter = TableInfo.read(db, "Printer");
        if (!_infoPrinter.equals(_existingPrinter)) {
          return new RoomOpenHelper.ValidationResult(false, "Printer(id.dalvavik.android.main.home.printer.PrinterEntity).\n"
                  + " Expected:\n" + _infoPrinter + "\n"
                  + " Found:\n" + _existingPrinter);
        }
        final HashMap<String, TableInfo.Column> _columnsStokOpnameProdukItemBackupEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsStokOpnameProdukItemBackupEntity.put("produkItemJson", new TableInfo.Column("produkItemJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameProdukItemBackupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameProdukItemBackupEntity.put("idklien", new TableInfo.Column("idklien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameProdukItemBackupEntity.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStokOpnameProdukItemBackupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStokOpnameProdukItemBackupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStokOpnameProdukItemBackupEntity = new TableInfo("StokOpnameProdukItemBackupEntity", _columnsStokOpnameProdukItemBackupEntity, _foreignKeysStokOpnameProdukItemBackupEntity, _indicesStokOpnameProdukItemBackupEntity);
        final TableInfo _existingStokOpnameProdukItemBackupEntity = TableInfo.read(db, "StokOpnameProdukItemBackupEntity");
        if (!_infoStokOpnameProdukItemBackupEntity.equals(_existingStokOpnameProdukItemBackupEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StokOpnameProdukItemBackupEntity(id.dalvavik.android.main.home.produk.stokopname.StokOpnameProdukItemBackupEntity).\n"
                  + " Expected:\n" + _infoStokOpnameProdukItemBackupEntity + "\n"
                  + " Found:\n" + _existingStokOpnameProdukItemBackupEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsStokOpnameItemAddedBackupEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsStokOpnameItemAddedBackupEntity.put("itemAddedJson", new TableInfo.Column("itemAddedJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameItemAddedBackupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameItemAddedBackupEntity.put("idklien", new TableInfo.Column("idklien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameItemAddedBackupEntity.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStokOpnameItemAddedBackupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStokOpnameItemAddedBackupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStokOpnameItemAddedBackupEntity = new TableInfo("StokOpnameItemAddedBackupEntity", _columnsStokOpnameItemAddedBackupEntity, _foreignKeysStokOpnameItemAddedBackupEntity, _indicesStokOpnameItemAddedBackupEntity);
        final TableInfo _existingStokOpnameItemAddedBackupEntity = TableInfo.read(db, "StokOpnameItemAddedBackupEntity");
        if (!_infoStokOpnameItemAddedBackupEntity.equals(_existingStokOpnameItemAddedBackupEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StokOpnameItemAddedBackupEntity(id.dalvavik.android.main.home.produk.stokopname.StokOpnameItemAddedBackupEntity).\n"
                  + " Expected:\n" + _infoStokOpnameItemAddedBackupEntity + "\n"
                  + " Found:\n" + _existingStokOpnameItemAddedBackupEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsStokOpnameMapBarcodeBackupEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsStokOpnameMapBarcodeBackupEntity.put("mapBarcodeJson", new TableInfo.Column("mapBarcodeJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameMapBarcodeBackupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameMapBarcodeBackupEntity.put("idklien", new TableInfo.Column("idklien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStokOpnameMapBarcodeBackupEntity.put("idoutlet", new TableInfo.Column("idoutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStokOpnameMapBarcodeBackupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStokOpnameMapBarcodeBackupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStokOpnameMapBarcodeBackupEntity = new TableInfo("StokOpnameMapBarcodeBackupEntity", _columnsStokOpnameMapBarcodeBackupEntity, _foreignKeysStokOpnameMapBarcodeBackupEntity, _indicesStokOpnameMapBarcodeBackupEntity);
        final TableInfo _existingStokOpnameMapBarcodeBackupEntity = TableInfo.read(db, "StokOpnameMapBarcodeBackupEntity");
        if (!_infoStokOpnameMapBarcodeBackupEntity.equals(_existingStokOpnameMapBarcodeBackupEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StokOpnameMapBarcodeBackupEntity(id.dalvavik.android.main.home.produk.stokopname.StokOpnameMapBarcodeBackupEntity).\n"
                  + " Expected:\n" + _infoStokOpnameMapBarcodeBackupEntity + "\n"
                  + " Found:\n" + _existingStokOpnameMapBarcodeBackupEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFakturUpdateSaldo = new HashMap<String, TableInfo.Column>(14);
        _columnsFakturUpdateSaldo.put("jumlah", new TableInfo.Column("jumlah", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("kategori", new TableInfo.Column("kategori", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("idkasbank", new TableInfo.Column("idkasbank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("tanggal", new TableInfo.Column("tanggal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("jam", new TableInfo.Column("jam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("tipefaktur", new TableInfo.Column("tipefaktur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("nofaktur", new TableInfo.Column("nofaktur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("norekap", new TableInfo.Column("norekap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("namatipepembayaran", new TableInfo.Column("namatipepembayaran", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("catatan", new TableInfo.Column("catatan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("namapengguna", new TableInfo.Column("namapengguna", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFakturUpdateSaldo.put("nopembayaran", new TableInfo.Column("nopembayaran", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFakturUpdateSaldo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFakturUpdateSaldo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFakturUpdateSaldo = new TableInfo("FakturUpdateSaldo", _columnsFakturUpdateSaldo, _foreignKeysFakturUpdateSaldo, _indicesFakturUpdateSaldo);
        final TableInfo _existingFakturUpdateSaldo = TableInfo.read(db, "FakturUpdateSaldo");
        if (!_infoFakturUpdateSaldo.equals(_existingFakturUpdateSaldo)) {
          return new RoomOpenHelper.ValidationResult(false, "FakturUpdateSaldo(id.dalvavik.android.main.home.updatesaldo.common.Faktur).\n"
                  + " Expected:\n" + _infoFakturUpdateSaldo + "\n"
                  + " Found:\n" + _existingFakturUpdateSaldo);
        }
        final HashMap<String, TableInfo.Column> _columnsAddonStatusEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsAddonStatusEntity.put("IDKLIEN", new TableInfo.Column("IDKLIEN", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("IDADDON", new TableInfo.Column("IDADDON", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("EXPDATE", new TableInfo.Column("EXPDATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("STATUSKEAKTIFAN", new TableInfo.Column("STATUSKEAKTIFAN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("NAMAADDON", new TableInfo.Column("NAMAADDON", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("DURASI", new TableInfo.Column("DURASI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("TIPE", new TableInfo.Column("TIPE", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("JENIS", new TableInfo.Column("JENIS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("IDSATUANHARGA", new TableInfo.Column("IDSATUANHARGA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddonStatusEntity.put("HARGA", new TableInfo.Column("HARGA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddonStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddonStatusEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddonStatusEntity = new TableInfo("AddonStatusEntity", _columnsAddonStatusEntity, _foreignKeysAddonStatusEntity, _indicesAddonStatusEntity);
        final TableInfo _existingAddonStatusEntity = TableInfo.read(db, "AddonStatusEntity");
        if (!_infoAddonStatusEntity.equals(_existingAddonStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AddonStatusEntity(id.dalvavik.android.notiffreetrial.AddonStatusEntity).\n"
                  + " Expected:\n" + _infoAddonStatusEntity + "\n"
                  + " Found:\n" + _existingAddonStatusEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOutletDetailEntity = new HashMap<String, TableInfo.Column>(43);
        _columnsOutletDetailEntity.put("ALAMAT", new TableInfo.Column("ALAMAT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("BIAYASERVIS", new TableInfo.Column("BIAYASERVIS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("CETAKCATATAN", new TableInfo.Column("CETAKCATATAN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("CETAKKEBIJAKANRETUR", new TableInfo.Column("CETAKKEBIJAKANRETUR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("FAX", new TableInfo.Column("FAX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("IDBANK", new TableInfo.Column("IDBANK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("IDNEGARA", new TableInfo.Column("IDNEGARA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("IDOUTLET", new TableInfo.Column("IDOUTLET", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("JAMPEMBATALANOTOMATIS", new TableInfo.Column("JAMPEMBATALANOTOMATIS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("KECAMATAN", new TableInfo.Column("KECAMATAN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("KODEPOS", new TableInfo.Column("KODEPOS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("KOTA", new TableInfo.Column("KOTA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("LOGOOUTLET", new TableInfo.Column("LOGOOUTLET", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("LOKASI", new TableInfo.Column("LOKASI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("NAMAOUTLET", new TableInfo.Column("NAMAOUTLET", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("NAMAPENGIRIMEMAIL", new TableInfo.Column("NAMAPENGIRIMEMAIL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("NAMAREKENING", new TableInfo.Column("NAMAREKENING", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("NOMINALCHARGE", new TableInfo.Column("NOMINALCHARGE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("NOREKENING", new TableInfo.Column("NOREKENING", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("PERSENTASECHARGE", new TableInfo.Column("PERSENTASECHARGE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("PERSENTASEPAJAK", new TableInfo.Column("PERSENTASEPAJAK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("PROPINSI", new TableInfo.Column("PROPINSI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("TELEPON1", new TableInfo.Column("TELEPON1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("TELEPON2", new TableInfo.Column("TELEPON2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USEGENERATEHARGAUNIK", new TableInfo.Column("USEGENERATEHARGAUNIK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USECHARGE", new TableInfo.Column("USECHARGE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USEPEMBATALANOTOMATIS", new TableInfo.Column("USEPEMBATALANOTOMATIS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USESERVIS", new TableInfo.Column("USESERVIS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("SERVISWITHTAX", new TableInfo.Column("SERVISWITHTAX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USETAX", new TableInfo.Column("USETAX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USEPEMBULATANTAXSERVIS", new TableInfo.Column("USEPEMBULATANTAXSERVIS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("TIPEPEMBULATANTAXSERVIS", new TableInfo.Column("TIPEPEMBULATANTAXSERVIS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("BESARANPEMBULATANTAXSERVIS", new TableInfo.Column("BESARANPEMBULATANTAXSERVIS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USEPEMBULATANOTOMATISDIPEMBAYARAN", new TableInfo.Column("USEPEMBULATANOTOMATISDIPEMBAYARAN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("BESARANPEMBULATANOTOMATISDIPEMBAYARAN", new TableInfo.Column("BESARANPEMBULATANOTOMATISDIPEMBAYARAN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("USEDONASI", new TableInfo.Column("USEDONASI", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("TIPEDONASI", new TableInfo.Column("TIPEDONASI", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("LAT", new TableInfo.Column("LAT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("LON", new TableInfo.Column("LON", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("PEMBAYARANPENERIMAAN", new TableInfo.Column("PEMBAYARANPENERIMAAN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("MINIMUMKONTRAKPENJUALAN", new TableInfo.Column("MINIMUMKONTRAKPENJUALAN", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletDetailEntity.put("JARAKMINIMUMKONTRAKPENJUALAN", new TableInfo.Column("JARAKMINIMUMKONTRAKPENJUALAN", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutletDetailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutletDetailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutletDetailEntity = new TableInfo("OutletDetailEntity", _columnsOutletDetailEntity, _foreignKeysOutletDetailEntity, _indicesOutletDetailEntity);
        final TableInfo _existingOutletDetailEntity = TableInfo.read(db, "OutletDetailEntity");
        if (!_infoOutletDetailEntity.equals(_existingOutletDetailEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OutletDetailEntity(id.dalvavik.android.common.database.OutletDetailEntity).\n"
                  + " Expected:\n" + _infoOutletDetailEntity + "\n"
                  + " Found:\n" + _existingOutletDetailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAllOutletEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsAllOutletEntity.put("idoutlet", new TableInfo.Column("idoutlet", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllOutletEntity.put("namaoutlet", new TableInfo.Column("namaoutlet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllOutletEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllOutletEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllOutletEntity = new TableInfo("AllOutletEntity", _columnsAllOutletEntity, _foreignKeysAllOutletEntity, _indicesAllOutletEntity);
        final TableInfo _existingAllOutletEntity = TableInfo.read(db, "AllOutletEntity");
        if (!_infoAllOutletEntity.equals(_existingAllOutletEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AllOutletEntity(id.dalvavik.android.main.home.transferproduk.AllOutletEntity).\n"
                  + " Expected:\n" + _infoAllOutletEntity + "\n"
                  + " Found:\n" + _existingAllOutletEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuUtamaClickCountEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsMenuUtamaClickCountEntity.put("MenuId", new TableInfo.Column("MenuId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuUtamaClickCountEntity.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuUtamaClickCountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuUtamaClickCountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuUtamaClickCountEntity = new TableInfo("MenuUtamaClickCountEntity", _columnsMenuUtamaClickCountEntity, _foreignKeysMenuUtamaClickCountEntity, _indicesMenuUtamaClickCountEntity);
        final TableInfo _existingMenuUtamaClickCountEntity = TableInfo.read(db, "MenuUtamaClickCountEntity");
        if (!_infoMenuUtamaClickCountEntity.equals(_existingMenuUtamaClickCountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuUtamaClickCountEntity(id.dalvavik.android.main.home.MenuUtamaClickCountEntity).\n"
                  + " Expected:\n" + _infoMenuUtamaClickCountEntity + "\n"
                  + " Found:\n" + _existingMenuUtamaClickCountEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d98db36def901997248eb532e13782b8", "cb727b10d28528d2c5a323c60fb92015");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OutletSimpleEntity","KeteranganEntity","Cart","MasterPengguna","PembayaranEntity","RekapEntity","MasterBank","MasterBadanUsaha","MasterKategoriProduk","MasterKecamatan","MasterNegara","MasterKategoriPelanggan","MasterPelanggan","MasterPemasok","MasterKategoriPengguna","MasterProduk","MasterProdukDetail","MasterPromoProduk","MasterPromoProdukDataProduk","MasterPromoProdukSyaratPromo","MasterPromoProdukKategoriPelanggan","MasterPromoProdukOutlet","MasterPromoInvoice","MasterPromoInvoiceOutlet","MasterPromoInvoiceSyaratPromo","MasterPromoInvoiceKategoriPelanggan","MasterSatuanHarga","MasterSatuanProduk","MasterLogistik","MasterDropshipper","MasterKategoriDropshipper","MasterOutletTipePembayaran","MasterPaketProdukPenyusun","TipePengirimanEntity","MasterHargaBertingkat","MasterMdr","PenerimaanRekapEntity","PENGATURAN_AKUN","ConnectedAccountKasBank","TransferProduk","DoneRekapJsonEntity","MasterCatatan","TableUpdateDate","PrintQueueEntity","OngkirEntity","CartTransferEntity","LaporanInOutEntity","notifikasi","RecentKategoriProduk","MasterProdukPemasok","MasterBrandProduk","DataAddOn","KategoriProdukPrinterEntity","Printer","StokOpnameProdukItemBackupEntity","StokOpnameItemAddedBackupEntity","StokOpnameMapBarcodeBackupEntity","FakturUpdateSaldo","AddonStatusEntity","OutletDetailEntity","AllOutletEntity","MenuUtamaClickCountEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OutletSimpleEntity`");
      _db.execSQL("DELETE FROM `KeteranganEntity`");
      _db.execSQL("DELETE FROM `Cart`");
      _db.execSQL("DELETE FROM `MasterPengguna`");
      _db.execSQL("DELETE FROM `PembayaranEntity`");
      _db.execSQL("DELETE FROM `RekapEntity`");
      _db.execSQL("DELETE FROM `MasterBank`");
      _db.execSQL("DELETE FROM `MasterBadanUsaha`");
      _db.execSQL("DELETE FROM `MasterKategoriProduk`");
      _db.execSQL("DELETE FROM `MasterKecamatan`");
      _db.execSQL("DELETE FROM `MasterNegara`");
      _db.execSQL("DELETE FROM `MasterKategoriPelanggan`");
      _db.execSQL("DELETE FROM `MasterPelanggan`");
      _db.execSQL("DELETE FROM `MasterPemasok`");
      _db.execSQL("DELETE FROM `MasterKategoriPengguna`");
      _db.execSQL("DELETE FROM `MasterProduk`");
      _db.execSQL("DELETE FROM `MasterProdukDetail`");
      _db.execSQL("DELETE FROM `MasterPromoProduk`");
      _db.execSQL("DELETE FROM `MasterPromoProdukDataProduk`");
      _db.execSQL("DELETE FROM `MasterPromoProdukSyaratPromo`");
      _db.execSQL("DELETE FROM `MasterPromoProdukKategoriPelanggan`");
      _db.execSQL("DELETE FROM `MasterPromoProdukOutlet`");
      _db.execSQL("DELETE FROM `MasterPromoInvoice`");
      _db.execSQL("DELETE FROM `MasterPromoInvoiceOutlet`");
      _db.execSQL("DELETE FROM `MasterPromoInvoiceSyaratPromo`");
      _db.execSQL("DELETE FROM `MasterPromoInvoiceKategoriPelanggan`");
      _db.execSQL("DELETE FROM `MasterSatuanHarga`");
      _db.execSQL("DELETE FROM `MasterSatuanProduk`");
      _db.execSQL("DELETE FROM `MasterLogistik`");
      _db.execSQL("DELETE FROM `MasterDropshipper`");
      _db.execSQL("DELETE FROM `MasterKategoriDropshipper`");
      _db.execSQL("DELETE FROM `MasterOutletTipePembayaran`");
      _db.execSQL("DELETE FROM `MasterPaketProdukPenyusun`");
      _db.execSQL("DELETE FROM `TipePengirimanEntity`");
      _db.execSQL("DELETE FROM `MasterHargaBertingkat`");
      _db.execSQL("DELETE FROM `MasterMdr`");
      _db.execSQL("DELETE FROM `PenerimaanRekapEntity`");
      _db.execSQL("DELETE FROM `PENGATURAN_AKUN`");
      _db.execSQL("DELETE FROM `ConnectedAccountKasBank`");
      _db.execSQL("DELETE FROM `TransferProduk`");
      _db.execSQL("DELETE FROM `DoneRekapJsonEntity`");
      _db.execSQL("DELETE FROM `MasterCatatan`");
      _db.execSQL("DELETE FROM `TableUpdateDate`");
      _db.execSQL("DELETE FROM `PrintQueueEntity`");
      _db.execSQL("DELETE FROM `OngkirEntity`");
      _db.execSQL("DELETE FROM `CartTransferEntity`");
      _db.execSQL("DELETE FROM `LaporanInOutEntity`");
      _db.execSQL("DELETE FROM `notifikasi`");
      _db.execSQL("DELETE FROM `RecentKategoriProduk`");
      _db.execSQL("DELETE FROM `MasterProdukPemasok`");
      _db.execSQL("DELETE FROM `MasterBrandProduk`");
      _db.execSQL("DELETE FROM `DataAddOn`");
      _db.execSQL("DELETE FROM `KategoriProdukPrinterEntity`");
      _db.execSQL("DELETE FROM `Printer`");
      _db.execSQL("DELETE FROM `StokOpnameProdukItemBackupEntity`");
      _db.execSQL("DELETE FROM `StokOpnameItemAddedBackupEntity`");
      _db.execSQL("DELETE FROM `StokOpnameMapBarcodeBackupEntity`");
      _db.execSQL("DELETE FROM `FakturUpdateSaldo`");
      _db.execSQL("DELETE FROM `AddonStatusEntity`");
      _db.execSQL("DELETE FROM `OutletDetailEntity`");
      _db.execSQL("DELETE FROM `AllOutletEntity`");
      _db.execSQL("DELETE FROM `MenuUtamaClickCountEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OutletDao.class, OutletDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeteranganDao.class, KeteranganDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatatanDao.class, CatatanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PenggunaDao.class, PenggunaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PembayaranDao.class, PembayaranDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RekapDao.class, RekapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonDao.class, CommonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DoneRekapJsonDao.class, DoneRekapJsonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TableUpdateDateDAO.class, TableUpdateDateDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintQueueDao.class, PrintQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OngkirDao.class, OngkirDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CartTransferDao.class, CartTransferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferProdukDao.class, TransferProdukDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LaporanInOutDao.class, LaporanInOutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotifikasiDao.class, NotifikasiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterDAO.class, MasterDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentKategoriProdukDao.class, RecentKategoriProdukDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterProdukPemasokDao.class, MasterProdukPemasokDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterBrandProdukDao.class, MasterBrandProdukDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuUtamaClickCountDao.class, MenuUtamaClickCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InAppPurchaseDao.class, InAppPurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterDao.class, PrinterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KategoriProdukPrinterDao.class, KategoriProdukPrinterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StokOpnameBackupDao.class, StokOpnameBackupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FakturDao.class, FakturDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddonstatusDao.class, AddonstatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AllAccountKasBankDao.class, AllAccountKasBankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConnectedAccountKasBankDao.class, ConnectedAccountKasBankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PenerimaanDao.class, PenerimaanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public OutletDao outletDao() {
    if (_outletDao != null) {
      return _outletDao;
    } else {
      synchronized(this) {
        if(_outletDao == null) {
          _outletDao = new OutletDao_Impl(this);
        }
        return _outletDao;
      }
    }
  }

  @Override
  public KeteranganDao keteranganDao() {
    if (_keteranganDao != null) {
      return _keteranganDao;
    } else {
      synchronized(this) {
        if(_keteranganDao == null) {
          _keteranganDao = new KeteranganDao_Impl(this);
        }
        return _keteranganDao;
      }
    }
  }

  @Override
  public CatatanDao catatanDao() {
    if (_catatanDao != null) {
      return _catatanDao;
    } else {
      synchronized(this) {
        if(_catatanDao == null) {
          _catatanDao = new CatatanDao_Impl(this);
        }
        return _catatanDao;
      }
    }
  }

  @Override
  public CartDao cartDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }

  @Override
  public PenggunaDao penggunaDao() {
    if (_penggunaDao != null) {
      return _penggunaDao;
    } else {
      synchronized(this) {
        if(_penggunaDao == null) {
          _penggunaDao = new PenggunaDao_Impl(this);
        }
        return _penggunaDao;
      }
    }
  }

  @Override
  public PembayaranDao pembayaranDao() {
    if (_pembayaranDao != null) {
      return _pembayaranDao;
    } else {
      synchronized(this) {
        if(_pembayaranDao == null) {
          _pembayaranDao = new PembayaranDao_Impl(this);
        }
        return _pembayaranDao;
      }
    }
  }

  @Override
  public RekapDao rekapDao() {
    if (_rekapDao != null) {
      return _rekapDao;
    } else {
      synchronized(this) {
        if(_rekapDao == null) {
          _rekapDao = new RekapDao_Impl(this);
        }
        return _rekapDao;
      }
    }
  }

  @Override
  public CommonDao commonDao() {
    if (_commonDao != null) {
      return _commonDao;
    } else {
      synchronized(this) {
        if(_commonDao == null) {
          _commonDao = new CommonDao_Impl(this);
        }
        return _commonDao;
      }
    }
  }

  @Override
  public DoneRekapJsonDao doneRekapJsonDao() {
    if (_doneRekapJsonDao != null) {
      return _doneRekapJsonDao;
    } else {
      synchronized(this) {
        if(_doneRekapJsonDao == null) {
          _doneRekapJsonDao = new DoneRekapJsonDao_Impl(this);
        }
        return _doneRekapJsonDao;
      }
    }
  }

  @Override
  public TableUpdateDateDAO tableUpdateDateDao() {
    if (_tableUpdateDateDAO != null) {
      return _tableUpdateDateDAO;
    } else {
      synchronized(this) {
        if(_tableUpdateDateDAO == null) {
          _tableUpdateDateDAO = new TableUpdateDateDAO_Impl(this);
        }
        return _tableUpdateDateDAO;
      }
    }
  }

  @Override
  public PrintQueueDao PrintQueueDao() {
    if (_printQueueDao != null) {
      return _printQueueDao;
    } else {
      synchronized(this) {
        if(_printQueueDao == null) {
          _printQueueDao = new PrintQueueDao_Impl(this);
        }
        return _printQueueDao;
      }
    }
  }

  @Override
  public OngkirDao ongkirDao() {
    if (_ongkirDao != null) {
      return _ongkirDao;
    } else {
      synchronized(this) {
        if(_ongkirDao == null) {
          _ongkirDao = new OngkirDao_Impl(this);
        }
        return _ongkirDao;
      }
    }
  }

  @Override
  public CartTransferDao cartTransferProdukDao() {
    if (_cartTransferDao != null) {
      return _cartTransferDao;
    } else {
      synchronized(this) {
        if(_cartTransferDao == null) {
          _cartTransferDao = new CartTransferDao_Impl(this);
        }
        return _cartTransferDao;
      }
    }
  }

  @Override
  public TransferProdukDao transferProdukDao() {
    if (_transferProdukDao != null) {
      return _transferProdukDao;
    } else {
      synchronized(this) {
        if(_transferProdukDao == null) {
          _transferProdukDao = new TransferProdukDao_Impl(this);
        }
        return _transferProdukDao;
      }
    }
  }

  @Override
  public LaporanInOutDao laporanInOutDao() {
    if (_laporanInOutDao != null) {
      return _laporanInOutDao;
    } else {
      synchronized(this) {
        if(_laporanInOutDao == null) {
          _laporanInOutDao = new LaporanInOutDao_Impl(this);
        }
        return _laporanInOutDao;
      }
    }
  }

  @Override
  public NotifikasiDao notifikasiDao() {
    if (_notifikasiDao != null) {
      return _notifikasiDao;
    } else {
      synchronized(this) {
        if(_notifikasiDao == null) {
          _notifikasiDao = new NotifikasiDao_Impl(this);
        }
        return _notifikasiDao;
      }
    }
  }

  @Override
  public MasterDAO masterDao() {
    if (_masterDAO != null) {
      return _masterDAO;
    } else {
      synchronized(this) {
        if(_masterDAO == null) {
          _masterDAO = new MasterDAO_Impl(this);
        }
        return _masterDAO;
      }
    }
  }

  @Override
  public RecentKategoriProdukDao recentKategoriProdukDao() {
    if (_recentKategoriProdukDao != null) {
      return _recentKategoriProdukDao;
    } else {
      synchronized(this) {
        if(_recentKategoriProdukDao == null) {
          _recentKategoriProdukDao = new RecentKategoriProdukDao_Impl(this);
        }
        return _recentKategoriProdukDao;
      }
    }
  }

  @Override
  public MasterProdukPemasokDao masterProdukPemasokDao() {
    if (_masterProdukPemasokDao != null) {
      return _masterProdukPemasokDao;
    } else {
      synchronized(this) {
        if(_masterProdukPemasokDao == null) {
          _masterProdukPemasokDao = new MasterProdukPemasokDao_Impl(this);
        }
        return _masterProdukPemasokDao;
      }
    }
  }

  @Override
  public MasterBrandProdukDao masterBrandProdukDao() {
    if (_masterBrandProdukDao != null) {
      return _masterBrandProdukDao;
    } else {
      synchronized(this) {
        if(_masterBrandProdukDao == null) {
          _masterBrandProdukDao = new MasterBrandProdukDao_Impl(this);
        }
        return _masterBrandProdukDao;
      }
    }
  }

  @Override
  public MenuUtamaClickCountDao menuUtamaClickCountDao() {
    if (_menuUtamaClickCountDao != null) {
      return _menuUtamaClickCountDao;
    } else {
      synchronized(this) {
        if(_menuUtamaClickCountDao == null) {
          _menuUtamaClickCountDao = new MenuUtamaClickCountDao_Impl(this);
        }
        return _menuUtamaClickCountDao;
      }
    }
  }

  @Override
  public InAppPurchaseDao inAppPurchaseDao() {
    if (_inAppPurchaseDao != null) {
      return _inAppPurchaseDao;
    } else {
      synchronized(this) {
        if(_inAppPurchaseDao == null) {
          _inAppPurchaseDao = new InAppPurchaseDao_Impl(this);
        }
        return _inAppPurchaseDao;
      }
    }
  }

  @Override
  public PrinterDao printerDao() {
    if (_printerDao != null) {
      return _printerDao;
    } else {
      synchronized(this) {
        if(_printerDao == null) {
          _printerDao = new PrinterDao_Impl(this);
        }
        return _printerDao;
      }
    }
  }

  @Override
  public KategoriProdukPrinterDao kategoriProdukPrinterDao() {
    if (_kategoriProdukPrinterDao != null) {
      return _kategoriProdukPrinterDao;
    } else {
      synchronized(this) {
        if(_kategoriProdukPrinterDao == null) {
          _kategoriProdukPrinterDao = new KategoriProdukPrinterDao_Impl(this);
        }
        return _kategoriProdukPrinterDao;
      }
    }
  }

  @Override
  public StokOpnameBackupDao stokOpnameBackupDao() {
    if (_stokOpnameBackupDao != null) {
      return _stokOpnameBackupDao;
    } else {
      synchronized(this) {
        if(_stokOpnameBackupDao == null) {
          _stokOpnameBackupDao = new StokOpnameBackupDao_Impl(this);
        }
        return _stokOpnameBackupDao;
      }
    }
  }

  @Override
  public FakturDao fakturDao() {
    if (_fakturDao != null) {
      return _fakturDao;
    } else {
      synchronized(this) {
        if(_fakturDao == null) {
          _fakturDao = new FakturDao_Impl(this);
        }
        return _fakturDao;
      }
    }
  }

  @Override
  public AddonstatusDao addonSatatusDao() {
    if (_addonstatusDao != null) {
      return _addonstatusDao;
    } else {
      synchronized(this) {
        if(_addonstatusDao == null) {
          _addonstatusDao = new AddonstatusDao_Impl(this);
        }
        return _addonstatusDao;
      }
    }
  }

  @Override
  public AllAccountKasBankDao allAccountKasBankDao() {
    if (_allAccountKasBankDao != null) {
      return _allAccountKasBankDao;
    } else {
      synchronized(this) {
        if(_allAccountKasBankDao == null) {
          _allAccountKasBankDao = new AllAccountKasBankDao_Impl(this);
        }
        return _allAccountKasBankDao;
      }
    }
  }

  @Override
  public ConnectedAccountKasBankDao connectedAccountKasBankDao() {
    if (_connectedAccountKasBankDao != null) {
      return _connectedAccountKasBankDao;
    } else {
      synchronized(this) {
        if(_connectedAccountKasBankDao == null) {
          _connectedAccountKasBankDao = new ConnectedAccountKasBankDao_Impl(this);
        }
        return _connectedAccountKasBankDao;
      }
    }
  }

  @Override
  public PenerimaanDao penerimaanDao() {
    if (_penerimaanDao != null) {
      return _penerimaanDao;
    } else {
      synchronized(this) {
        if(_penerimaanDao == null) {
          _penerimaanDao = new PenerimaanDao_Impl(this);
        }
        return _penerimaanDao;
      }
    }
  }
}
