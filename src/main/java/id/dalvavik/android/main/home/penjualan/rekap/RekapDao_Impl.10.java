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
 * RekapDao queries run against __db. Each query binds its arguments, reads the cursor into UI
 * objects and attaches related lists.
 */
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  /**
   * Finds one rekap by local or server invoice number and fills in carts, sales, ongkirs, outlet
   * details, payments and promo syarat. Returns null when no row matches.
   */
  @Override
  public RekapUi getRekapByInvoice(final String invoice) {
    // The same invoice value is bound to both placeholders, so a row matches on either its local
    // or its server invoice number. LIMIT 1 keeps at most one row. With no ORDER BY, SQLite does
    // not define which row is kept when several rows match, for example one by invoiceLocal and
    // another by invoiceServer. A null invoice binds NULL, and in SQL "= NULL" is never true, so
    // the method then returns null.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.invoiceLocal= ? OR RekapEntity.invoiceServer= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (invoice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoice);
    }
    _argIndex = 2;
    if (invoice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoice);
    }
    // This guards against running this blocking query inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The true flag lets the query helper copy the result into memory. The cursor is walked twice,
    // and the relation fetches run their own queries between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Every name here must exist as a column in the result, or getColumnIndexOrThrow throws.
      // Apart from namaPelanggan, the SQL only selects RekapEntity.*, so namaOutlet,
      // emailPelanggan and the rest must be columns of RekapEntity itself.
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
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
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
      // This looks up the same "namaPelanggan" name as the index above, so both resolve to the
      // same column. The second setNamaPelanggan call below writes the value the first one already
      // wrote, and the later call is the one that stands.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      // Carts, ongkirs and pembayaran are keyed by the row id, held as a long. Sales, outlet
      // details and promo syarat are keyed by string columns of the same row, so they use
      // ArrayMap.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only records relation keys and gives each key an empty list. Because of
      // LIMIT 1, each collection ends up holding at most one key.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCartsCollection);
        }
        // A NULL idSales comes back as a null key. ArrayMap accepts null keys, so that entry is
        // stored like any other. The same applies to idOutlet and idpromoinvoice below.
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
      // This rewinds the cursor after the key-collecting pass. The second pass starts with
      // moveToFirst.
      _cursor.moveToPosition(-1);
      // The relation fetches must run before the result is built. They fill the lists already
      // placed in the six collections, and those same list instances are attached to the result
      // further down.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // The result is assigned exactly once on each branch, either a filled RekapUi or null.
      final RekapUi _result;
      // An empty result, meaning no invoice match, gives null rather than an empty RekapUi.
      // Callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new RekapUi();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _result.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _result.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _result.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _result.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _result.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Numeric columns are read without a null check, so these columns are expected to hold a
        // value.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _result.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _result.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _result.setCatatan(_tmpCatatan);
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _result.setIdCatatan(_tmpIdCatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _result.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _result.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _result.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _result.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _result.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // The flag is stored as an integer and any non-zero value counts as true. For example, 0
        // gives false, while 1 and 2 both give true.
        _tmpUseService = _tmp != 0;
        _result.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _result.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _result.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _result.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _result.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _result.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _result.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _result.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _result.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _result.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _result.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _result.setRekapMode(_tmpRekapMode);
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _result.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _result.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _result.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _result.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _result.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _result.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _result.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _result.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _result.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        // This value is passed through as an int rather than turned into a boolean. Values other
        // than 0 and 1 reach setUlangTrx unchanged.
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _result.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _result.setNamaPelanggan(_tmpNamaPelanggan_1);
        // If a key has no list in the collection, a new empty list is used instead. The result's
        // relation lists are therefore never null.
        final ArrayList<Cart> _tmpCartsCollection_1 = _collectionCarts.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<Cart> _tmpCarts;
        if (_tmpCartsCollection_1 != null) {
          _tmpCarts = _tmpCartsCollection_1;
        } else {
          _tmpCarts = new ArrayList<Cart>();
        }
        _result.setCarts(_tmpCarts);
        // The lookup key is read again from the same column used in the first pass, so it finds
        // the list that the fetch filled.
        final ArrayList<MasterPengguna> _tmpSalesCollection_1 = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        final ArrayList<MasterPengguna> _tmpSales;
        if (_tmpSalesCollection_1 != null) {
          _tmpSales = _tmpSalesCollection_1;
        } else {
          _tmpSales = new ArrayList<MasterPengguna>();
        }
        _result.setSales(_tmpSales);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = _collectionOngkirs.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<OngkirEntity> _tmpOngkirs;
        if (_tmpOngkirsCollection_1 != null) {
          _tmpOngkirs = _tmpOngkirsCollection_1;
        } else {
          _tmpOngkirs = new ArrayList<OngkirEntity>();
        }
        _result.setOngkirs(_tmpOngkirs);
        // Outlet details are matched by the row's idOutlet string, not by the row id.
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        final ArrayList<OutletDetailEntity> _tmpOutletDetails;
        if (_tmpOutletDetailsCollection_1 != null) {
          _tmpOutletDetails = _tmpOutletDetailsCollection_1;
        } else {
          _tmpOutletDetails = new ArrayList<OutletDetailEntity>();
        }
        _result.setOutletDetails(_tmpOutletDetails);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PembayaranEntity> _tmpPembayaranList;
        if (_tmpPembayaranListCollection_1 != null) {
          _tmpPembayaranList = _tmpPembayaranListCollection_1;
        } else {
          _tmpPembayaranList = new ArrayList<PembayaranEntity>();
        }
        _result.setPembayaranList(_tmpPembayaranList);
        // Promo syarat are matched by idpromoinvoice, so a row without a promo looks up the null
        // key.
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo;
        if (_tmpSyaratsPromoCollection_1 != null) {
          _tmpSyaratsPromo = _tmpSyaratsPromoCollection_1;
        } else {
          _tmpSyaratsPromo = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        _result.setSyaratsPromo(_tmpSyaratsPromo);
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
