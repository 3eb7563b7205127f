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
 * Room-backed implementation of RekapDao. Each query reads its rows through a cursor that it
 * closes before returning, and it returns its pooled statement to the pool at the same point.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RekapDao_Impl extends RekapDao {
  // This is the database every query here runs against. It is also used to check the calling
  // thread's transaction state before a read.
  private final RoomDatabase __db;

  // Returns the first draft (status = 1) for the outlet and client, with its related lists filled
  // in, or null when no such row exists. There is no ORDER BY, so when several drafts match, which
  // one comes back is not fixed.
  @Override
  public RekapUi getDraftRekapUiByKlienAndOutletId(final String idKlien, final String idOutlet) {
    // The LEFT JOIN keeps the draft even when no MasterPelanggan row matches; the aliased
    // namaPelanggan is then NULL. All other mapped columns must come from RekapEntity.*, because
    // getColumnIndexOrThrow throws if any name below is absent.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.idOutlet= ? AND RekapEntity.idKlien= ? AND RekapEntity.status = 1 LIMIT 1";
    // The statement comes from a shared pool and is sized for exactly two arguments. It is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The SQL names idOutlet first and idKlien second, the reverse of the parameter order. The
    // indexes must follow the SQL, or the two values get swapped.
    int _argIndex = 1;
    // A null id is bound as SQL NULL. "= NULL" never matches, so a null idOutlet or idKlien always
    // yields a null result.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    _argIndex = 2;
    if (idKlien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKlien);
    }
    // Guards against reading on a thread that is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice: once to collect relation keys, then again to build the result. A
    // one-pass cursor would break the second read.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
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
      final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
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
      // Each relation is batched by key before any object is built. Carts, ongkirs and payments
      // are keyed by the row id. Sales, outlet details and promo conditions are keyed by idSales,
      // idOutlet and idpromoinvoice.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass: registers an empty list for every distinct key, so each fetch below can load
      // all of its children in one batch.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_tmpKey) == null) {
          _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
        }
        final String _tmpKey_1;
        // getString returns null for a NULL column, and ArrayMap accepts a null key. A draft
        // without sales, outlet or promo id therefore still adds an entry.
        _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        if (_collectionSales.get(_tmpKey_1) == null) {
          _collectionSales.put(_tmpKey_1, new ArrayList<MasterPengguna>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_tmpKey_2) == null) {
          _collectionOngkirs.put(_tmpKey_2, new ArrayList<OngkirEntity>());
        }
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        if (_collectionOutletDetails.get(_tmpKey_3) == null) {
          _collectionOutletDetails.put(_tmpKey_3, new ArrayList<OutletDetailEntity>());
        }
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_tmpKey_4) == null) {
          _collectionPembayaranList.put(_tmpKey_4, new ArrayList<PembayaranEntity>());
        }
        final String _tmpKey_5;
        _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        if (_collectionSyaratsPromo.get(_tmpKey_5) == null) {
          _collectionSyaratsPromo.put(_tmpKey_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds after the key scan. moveToFirst below positions the cursor again for the single
      // result.
      _cursor.moveToPosition(-1);
      // The fetches fill the lists registered above. They must run after the key scan and before
      // the result is built, or the result would get empty lists.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      final RekapUi _result;
      // Only the first row is mapped; LIMIT 1 already allows no more.
      if (_cursor.moveToFirst()) {
        final ArrayList<Cart> _tmpCartsCollection;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpCartsCollection = _collectionCarts.get(_tmpKey_6);
        final ArrayList<Cart> _tmpCarts;
        // A key missing from the map gives an empty list. The relation setters below therefore
        // never receive null.
        if (_tmpCartsCollection != null) {
          _tmpCarts = _tmpCartsCollection;
        } else {
          _tmpCarts = new ArrayList<Cart>();
        }
        final ArrayList<MasterPengguna> _tmpSalesCollection;
        final String _tmpKey_7;
        _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        _tmpSalesCollection = _collectionSales.get(_tmpKey_7);
        final ArrayList<MasterPengguna> _tmpSales;
        if (_tmpSalesCollection != null) {
          _tmpSales = _tmpSalesCollection;
        } else {
          _tmpSales = new ArrayList<MasterPengguna>();
        }
        final ArrayList<OngkirEntity> _tmpOngkirsCollection;
        final long _tmpKey_8;
        _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_8);
        final ArrayList<OngkirEntity> _tmpOngkirs;
        if (_tmpOngkirsCollection != null) {
          _tmpOngkirs = _tmpOngkirsCollection;
        } else {
          _tmpOngkirs = new ArrayList<OngkirEntity>();
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
        final String _tmpKey_9;
        _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_9);
        final ArrayList<OutletDetailEntity> _tmpOutletDetails;
        if (_tmpOutletDetailsCollection != null) {
          _tmpOutletDetails = _tmpOutletDetailsCollection;
        } else {
          _tmpOutletDetails = new ArrayList<OutletDetailEntity>();
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
        final long _tmpKey_10;
        _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_10);
        final ArrayList<PembayaranEntity> _tmpPembayaranList;
        if (_tmpPembayaranListCollection != null) {
          _tmpPembayaranList = _tmpPembayaranListCollection;
        } else {
          _tmpPembayaranList = new ArrayList<PembayaranEntity>();
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
        final String _tmpKey_11;
        _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_11);
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo;
        if (_tmpSyaratsPromoCollection != null) {
          _tmpSyaratsPromo = _tmpSyaratsPromoCollection;
        } else {
          _tmpSyaratsPromo = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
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
        // Numeric columns are read without a null check, so they map straight onto primitive
        // fields.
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
        // Flags are stored as integers, and any non-zero value counts as true. For example, 2
        // gives true and 0 gives false.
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
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpIsBayarPesanan);
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _result.setIdpromoinvoice(null);
        } else {
          _result.setIdpromoinvoice(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        }
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpIsDiskonFromPromo);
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
        // isUlangTrx is kept as an int, unlike the flags above, which become booleans.
        _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
        // Both namaPelanggan indexes were looked up by the same column name. This later write is
        // the value the result keeps.
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan_1));
        }
        // Relation lists are attached last, after all scalar fields are set.
        _result.setCarts(_tmpCarts);
        _result.setSales(_tmpSales);
        _result.setOngkirs(_tmpOngkirs);
        _result.setOutletDetails(_tmpOutletDetails);
        _result.setPembayaranList(_tmpPembayaranList);
        _result.setSyaratsPromo(_tmpSyaratsPromo);
      } else {
        // No matching draft: callers get null, not an empty RekapUi.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
