package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo;
import id.dalvavik.android.common.database.OutletDetailEntity;
import id.dalvavik.android.common.database.PembayaranEntity;
import id.dalvavik.android.main.home.penjualan.kasir.Cart;
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity;

import java.util.ArrayList;

/**
 * Implements RekapDao's lookup of a rekap together with its related rows. Every query runs on __db
 * on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RekapDao_Impl extends RekapDao {
  // The database every query in this class runs against. Its assertNotSuspendingTransaction check
  // runs before each query.
  private final RoomDatabase __db;

  // Returns the rekap whose invoiceLocal matches, or null when there is none. Its six relation
  // lists are filled and are never null. This is a blocking call, so it must not run where the
  // thread cannot wait.
  @Override
  public RekapUi getRekapByNoRekap(final String invoiceLocal) {
    // LEFT JOIN keeps a rekap whose idPelanggan has no MasterPelanggan row. In that case
    // namaPelanggan comes back NULL. LIMIT 1 means at most one row is read, even if invoiceLocal
    // repeats.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.invoiceLocal= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null invoiceLocal is bound as SQL NULL. Since NULL = NULL is not true in SQL, that lookup
    // matches no row and the method returns null.
    if (invoiceLocal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceLocal);
    }
    // Room raises an error here if the thread is inside a suspending transaction, because this
    // query would block it.
    __db.assertNotSuspendingTransaction();
    // The rows are walked twice: once to gather keys and once to read the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws IllegalArgumentException when the query no longer returns that column
      // name. Renaming or dropping a column in RekapEntity, or in the SELECT, fails at run time
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      // The alias namaPelanggan is looked up twice, here and below. Both calls use the same name,
      // so they resolve to the same column.
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      // One map per relation. Carts, ongkirs and pembayaran are keyed by the rekap id. Sales,
      // outlet details and promo conditions are keyed by the String in idSales, idOutlet and
      // idpromoinvoice.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass. It puts one empty list in each map for every distinct key, and rows that share
      // a key share that one list. No relation rows are read in this pass.
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_key) == null) {
          _collectionCarts.put(_key, new ArrayList<Cart>());
        }
        final String _key_1;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _key_1 = null;
        } else {
          _key_1 = _cursor.getString(_cursorIndexOfIdSales);
        }
        // ArrayMap accepts a null key. A NULL idSales becomes one null-keyed entry that is still
        // passed to the fetch below.
        if (_collectionSales.get(_key_1) == null) {
          _collectionSales.put(_key_1, new ArrayList<MasterPengguna>());
        }
        final long _key_2;
        _key_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_key_2) == null) {
          _collectionOngkirs.put(_key_2, new ArrayList<OngkirEntity>());
        }
        final String _key_3;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _key_3 = null;
        } else {
          _key_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        if (_collectionOutletDetails.get(_key_3) == null) {
          _collectionOutletDetails.put(_key_3, new ArrayList<OutletDetailEntity>());
        }
        final long _key_4;
        _key_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_key_4) == null) {
          _collectionPembayaranList.put(_key_4, new ArrayList<PembayaranEntity>());
        }
        final String _key_5;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _key_5 = null;
        } else {
          _key_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        if (_collectionSyaratsPromo.get(_key_5) == null) {
          _collectionSyaratsPromo.put(_key_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds the cursor after the key pass. The read below goes through moveToFirst, so only
      // the first row is mapped.
      _cursor.moveToPosition(-1);
      // Each helper is handed the map of keys gathered above. These must run after the key pass
      // and before the lists are taken out below, because the result receives the lists from these
      // maps.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      final RekapUi _result;
      // An empty cursor makes the result null instead of an empty RekapUi.
      if(_cursor.moveToFirst()) {
        final ArrayList<Cart> _tmpCartsCollection;
        final long _key_6;
        _key_6 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<Cart> _tmpCarts = _collectionCarts.get(_key_6);
        // A missing key falls back to a new empty list. That way the setters at the end never get
        // null.
        if (_tmpCarts == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
        } else {
          _tmpCartsCollection = _tmpCarts;
        }
        final ArrayList<MasterPengguna> _tmpSalesCollection;
        final String _key_7;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _key_7 = null;
        } else {
          _key_7 = _cursor.getString(_cursorIndexOfIdSales);
        }
        // The lookup key must be built exactly as in the key pass, including null for a NULL
        // idSales. Otherwise it misses the list that was filled.
        final ArrayList<MasterPengguna> _tmpSales = _collectionSales.get(_key_7);
        if (_tmpSales == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
        } else {
          _tmpSalesCollection = _tmpSales;
        }
        final ArrayList<OngkirEntity> _tmpOngkirsCollection;
        final long _key_8;
        _key_8 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirs = _collectionOngkirs.get(_key_8);
        if (_tmpOngkirs == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
        } else {
          _tmpOngkirsCollection = _tmpOngkirs;
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
        final String _key_9;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _key_9 = null;
        } else {
          _key_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _collectionOutletDetails.get(_key_9);
        if (_tmpOutletDetails == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
        } else {
          _tmpOutletDetailsCollection = _tmpOutletDetails;
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
        final long _key_10;
        _key_10 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _collectionPembayaranList.get(_key_10);
        if (_tmpPembayaranList == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
        } else {
          _tmpPembayaranListCollection = _tmpPembayaranList;
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
        final String _key_11;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _key_11 = null;
        } else {
          _key_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _collectionSyaratsPromo.get(_key_11);
        if (_tmpSyaratsPromo == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        } else {
          _tmpSyaratsPromoCollection = _tmpSyaratsPromo;
        }
        // Only scalar columns are copied from here on. The relation lists are attached last.
        _result = new RekapUi();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _result.setIdKlien(null);
        } else {
          _result.setIdKlien(_cursor.getString(_cursorIndexOfIdKlien));
        }
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _result.setIdOutlet(null);
        } else {
          _result.setIdOutlet(_cursor.getString(_cursorIndexOfIdOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _result.setIdPelanggan(null);
        } else {
          _result.setIdPelanggan(_cursor.getString(_cursorIndexOfIdPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _result.setIdPengguna(null);
        } else {
          _result.setIdPengguna(_cursor.getString(_cursorIndexOfIdPengguna));
        }
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _result.setIdSales(null);
        } else {
          _result.setIdSales(_cursor.getString(_cursorIndexOfIdSales));
        }
        _result.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
        _result.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _result.setCatatan(null);
        } else {
          _result.setCatatan(_cursor.getString(_cursorIndexOfCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _result.setIdCatatan(null);
        } else {
          _result.setIdCatatan(_cursor.getString(_cursorIndexOfIdCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _result.setInvoiceLocal(null);
        } else {
          _result.setInvoiceLocal(_cursor.getString(_cursorIndexOfInvoiceLocal));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _result.setInvoiceServer(null);
        } else {
          _result.setInvoiceServer(_cursor.getString(_cursorIndexOfInvoiceServer));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.setUrl(null);
        } else {
          _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _result.setTanggal(null);
        } else {
          _result.setTanggal(_cursor.getString(_cursorIndexOfTanggal));
        }
        _result.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
        _result.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
        // Flags are stored as integers, and any non-zero value reads as true. For example, 1 and 2
        // both give true, and 0 gives false.
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _tmpUseService = _tmp != 0;
        _result.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _result.setUsePajak(_tmpUsePajak);
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _result.setNamaOutlet(null);
        } else {
          _result.setNamaOutlet(_cursor.getString(_cursorIndexOfNamaOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _result.setEmailPelanggan(null);
        } else {
          _result.setEmailPelanggan(_cursor.getString(_cursorIndexOfEmailPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _result.setNamaKategoriPelanggan(null);
        } else {
          _result.setNamaKategoriPelanggan(_cursor.getString(_cursorIndexOfNamaKategoriPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _result.setHpPelanggan(null);
        } else {
          _result.setHpPelanggan(_cursor.getString(_cursorIndexOfHpPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _result.setNopenjualan_retur(null);
        } else {
          _result.setNopenjualan_retur(_cursor.getString(_cursorIndexOfNopenjualanRetur));
        }
        _result.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _result.setNamakontrak(null);
        } else {
          _result.setNamakontrak(_cursor.getString(_cursorIndexOfNamakontrak));
        }
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _result.setNokontrakpenjualan(null);
        } else {
          _result.setNokontrakpenjualan(_cursor.getString(_cursorIndexOfNokontrakpenjualan));
        }
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _result.setRekapMode(null);
        } else {
          _result.setRekapMode(_cursor.getString(_cursorIndexOfRekapMode));
        }
        final boolean _tmpBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpBayarPesanan);
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _result.setIdpromoinvoice(null);
        } else {
          _result.setIdpromoinvoice(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        }
        final boolean _tmpDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
        _tmpDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpDiskonFromPromo);
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _result.setJsonPromoInvoice(null);
        } else {
          _result.setJsonPromoInvoice(_cursor.getString(_cursorIndexOfJsonPromoInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _result.setIdPembuatSo(null);
        } else {
          _result.setIdPembuatSo(_cursor.getString(_cursorIndexOfIdPembuatSo));
        }
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _result.setIddropshipper(null);
        } else {
          _result.setIddropshipper(_cursor.getString(_cursorIndexOfIddropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _result.setNamaDropshipper(null);
        } else {
          _result.setNamaDropshipper(_cursor.getString(_cursorIndexOfNamaDropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _result.setNoresepdokter(null);
        } else {
          _result.setNoresepdokter(_cursor.getString(_cursorIndexOfNoresepdokter));
        }
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _result.setNodeliveryorder(null);
        } else {
          _result.setNodeliveryorder(_cursor.getString(_cursorIndexOfNodeliveryorder));
        }
        _result.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _result.setTanggalTrx(null);
        } else {
          _result.setTanggalTrx(_cursor.getString(_cursorIndexOfTanggalTrx));
        }
        // Unlike the flags above, isUlangTrx is passed on as the raw int without a non-zero test.
        _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
        // namaPelanggan is set a second time. Whatever this later write holds is what the caller
        // sees.
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan_1));
        }
        // The result holds the same list objects the maps hold, not copies.
        _result.setCarts(_tmpCartsCollection);
        _result.setSales(_tmpSalesCollection);
        _result.setOngkirs(_tmpOngkirsCollection);
        _result.setOutletDetails(_tmpOutletDetailsCollection);
        _result.setPembayaranList(_tmpPembayaranListCollection);
        _result.setSyaratsPromo(_tmpSyaratsPromoCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
