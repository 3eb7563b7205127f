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
import java.util.List;

/**
 * Room DAO implementation of RekapDao. Every query runs against __db, and each method owns its
 * cursor and statement only until it returns.
 */
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  /**
   * Loads offline rekap transactions from the database and attaches their related carts,
   * sales, shipping costs, outlet details, payments and promo terms to each result.
   */
  @Override
  public List<RekapUi> getOfflineTransaction(final String norekap) {
    // The result holds at most one row because of LIMIT 1. LIKE keeps wildcard meaning, so a
    // norekap containing % or _ can match other invoices, and which row wins among several matches
    // is not fixed without an ORDER BY. An exact invoice string without those characters matches
    // only itself, ignoring ASCII case.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE  RekapEntity.invoiceLocal LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // A null norekap binds SQL NULL. "invoiceLocal LIKE NULL" is never true, so the query returns
    // no row and the method returns an empty list.
    if (norekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, norekap);
    }
    // This is a blocking query. Room throws here if it is called from inside a transaction opened
    // by a suspending block, because that would block the transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent. Every name here must
      // therefore be produced by RekapEntity.* or by the namaPelanggan alias, or the whole call
      // fails before any row is read.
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
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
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
      // This looks up the same name as the earlier namaPelanggan index, so both indexes point at
      // the same column. The value set from this index is applied last and overwrites the earlier
      // setNamaPelanggan call.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only collects relation keys, creating one empty list per distinct key. The
      // fetch calls below fill those same list objects in place. The second loop looks them up by
      // the same keys, so both loops must read keys from the same columns. Rows that share a key
      // share one list instance.
      while (_cursor.moveToNext()) {
        // Carts, shipping costs and payments are all keyed by the rekap's own id. Sales, outlet
        // details and promo terms are keyed by string ids read from this row.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCartsCollection);
        }
        // A NULL idSales, idOutlet or idpromoinvoice is read as a null key, and ArrayMap accepts
        // null as an ordinary key.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_1);
        if (_tmpSalesCollection == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpSalesCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpOngkirsCollection == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpOngkirsCollection);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpOutletDetailsCollection == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpOutletDetailsCollection);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpPembayaranListCollection == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpPembayaranListCollection);
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpSyaratsPromoCollection == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpSyaratsPromoCollection);
        }
      }
      // The first pass leaves the cursor after the last row. Rewinding to -1 lets the next loop's
      // moveToNext start again at row 0; without it the result would always be empty.
      _cursor.moveToPosition(-1);
      // All six relations are loaded after every key is known and before any RekapUi is built.
      // Moving these calls after the second loop would attach lists that are still empty.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // With LIMIT 1 this capacity is 0 or 1.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final long _tmpIdCart;
        _tmpIdCart = _cursor.getLong(_cursorIndexOfId);
        // The fallback keeps every relation list non-null on the returned item, even when a key
        // was never collected.
        final ArrayList<Cart> _tmpCartsCollection_1 = _collectionCarts.get(_tmpIdCart);
        ArrayList<Cart> _tmpCartsCollection_2;
        if (_tmpCartsCollection_1 != null) {
          _tmpCartsCollection_2 = _tmpCartsCollection_1;
        } else {
          _tmpCartsCollection_2 = new ArrayList<Cart>();
        }
        final String _tmpIdSales;
        _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        final ArrayList<MasterPengguna> _tmpSalesCollection_1 = _collectionSales.get(_tmpIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection_2;
        if (_tmpSalesCollection_1 != null) {
          _tmpSalesCollection_2 = _tmpSalesCollection_1;
        } else {
          _tmpSalesCollection_2 = new ArrayList<MasterPengguna>();
        }
        final long _tmpIdOngkir;
        _tmpIdOngkir = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpIdOngkir);
        ArrayList<OngkirEntity> _tmpOngkirsCollection_2;
        if (_tmpOngkirsCollection_1 != null) {
          _tmpOngkirsCollection_2 = _tmpOngkirsCollection_1;
        } else {
          _tmpOngkirsCollection_2 = new ArrayList<OngkirEntity>();
        }
        final String _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_tmpIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_2;
        if (_tmpOutletDetailsCollection_1 != null) {
          _tmpOutletDetailsCollection_2 = _tmpOutletDetailsCollection_1;
        } else {
          _tmpOutletDetailsCollection_2 = new ArrayList<OutletDetailEntity>();
        }
        final long _tmpIdPembayaran;
        _tmpIdPembayaran = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_tmpIdPembayaran);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection_2;
        if (_tmpPembayaranListCollection_1 != null) {
          _tmpPembayaranListCollection_2 = _tmpPembayaranListCollection_1;
        } else {
          _tmpPembayaranListCollection_2 = new ArrayList<PembayaranEntity>();
        }
        final String _tmpIdPromo;
        _tmpIdPromo = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_tmpIdPromo);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_2;
        if (_tmpSyaratsPromoCollection_1 != null) {
          _tmpSyaratsPromoCollection_2 = _tmpSyaratsPromoCollection_1;
        } else {
          _tmpSyaratsPromoCollection_2 = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        // Each row gets a fresh RekapUi, and every column is copied through its setter before the
        // relation lists are attached.
        _item = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        // String columns keep SQL NULL as Java null instead of turning it into an empty string.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet_1;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet_1 = null;
        } else {
          _tmpIdOutlet_1 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet_1);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales_1;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales_1 = null;
        } else {
          _tmpIdSales_1 = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales_1);
        final double _tmpDiskonTransaksi1Persen;
        // Numeric columns have no null check, so a NULL value arrives as 0 or 0.0 and cannot be
        // told apart from a stored zero.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        // status, tipepenjualan, tipeKasir and idKategoriHargaBertingkat are copied as raw ints
        // without range checks.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _item.setIdCatatan(_tmpIdcatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmpTotalOngkir);
        // Booleans are stored as integers. Any non-zero value is true, so 1 and 2 both give true,
        // while 0 or NULL give false.
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _tmpUseService = _tmp != 0;
        _item.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _item.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmpRekapMode);
        // isBayarPesanan follows the same rule: non-zero is true.
        final boolean _tmpBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        // isDiskonFromPromo follows the same non-zero rule.
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        // The promo JSON is copied as text here and is not parsed or validated in this method.
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _item.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _item.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmpTanggalTrx);
        // Unlike the other flags, isUlangTrx stays an int, so values other than 0 and 1 reach
        // RekapUi unchanged.
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _item.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan_1);
        // The relation lists are attached after all scalar fields. With more than one row, items
        // sharing a key would hold the same list object, so changing one item's list would change
        // the others.
        _item.setCarts(_tmpCartsCollection_2);
        _item.setSales(_tmpSalesCollection_2);
        _item.setOngkirs(_tmpOngkirsCollection_2);
        _item.setOutletDetails(_tmpOutletDetailsCollection_2);
        _item.setPembayaranList(_tmpPembayaranListCollection_2);
        _item.setSyaratsPromo(_tmpSyaratsPromoCollection_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
