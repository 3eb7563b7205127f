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
 * Reads RekapUi rows from RekapEntity joined with MasterPelanggan. It attaches six related lists
 * gathered through key maps.
 */
@SuppressWarnings({"unchecked", "deprecation", "cast"})
public final class RekapDao_Impl extends RekapDao {
  // This single database handle serves both the transaction check and the query.
  private final RoomDatabase __db;

  /**
   * Loads a single rekap row by its id, together with its carts, sales, ongkir,
   * outlet details, payments and promo conditions.
   */
  @Override
  public RekapUi getRekapById(final long idRekap) {
    // The LEFT JOIN keeps a rekap even when its idPelanggan has no MasterPelanggan row;
    // namaPelanggan is then NULL. LIMIT 1 means at most one row comes back, so each key map holds
    // at most one key.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, and this query has exactly one placeholder, matching the
    // count of 1 passed to acquire.
    _statement.bindLong(_argIndex, idRekap);
    // Room checks here that no suspending transaction is open on this database before it runs a
    // blocking query.
    __db.assertNotSuspendingTransaction();
    // The true flag lets Room copy the rows into memory, because this cursor is read in two
    // passes: once for relation keys, then again for the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the result set lacks the named column. Every name here other than
      // the joined namaPelanggan must therefore exist on RekapEntity, or this method fails before
      // reading any row.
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
      // namaOutlet, emailPelanggan, namaKategoriPelanggan and hpPelanggan are not joined in the
      // query. They come only from RekapEntity.* columns of those names.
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
      // Carts, ongkirs and payments are keyed by the rekap id as a long. Sales, outlet details and
      // promo conditions are keyed by string columns of the same row.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass puts one empty list into each map for every key it meets. A key seen twice
      // reuses its list, so duplicates never create a second entry.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCollectionCartsItem = _collectionCarts.get(_tmpKey);
        if (_tmpCollectionCartsItem == null) {
          _tmpCollectionCartsItem = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCollectionCartsItem);
        }
        // idSales may be SQL NULL, and getString then yields null. ArrayMap accepts a null key, so
        // such a row still gets a sales list under the null key.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpCollectionSalesItem = _collectionSales.get(_tmpKey_1);
        if (_tmpCollectionSalesItem == null) {
          _tmpCollectionSalesItem = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpCollectionSalesItem);
        }
        // This reads the same id as _tmpKey; the ongkir and payment maps are keyed identically to
        // carts.
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpCollectionOngkirsItem = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpCollectionOngkirsItem == null) {
          _tmpCollectionOngkirsItem = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpCollectionOngkirsItem);
        }
        // Outlet details are grouped by the idOutlet string. A null idOutlet is stored under the
        // null key.
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpCollectionOutletDetailsItem = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpCollectionOutletDetailsItem == null) {
          _tmpCollectionOutletDetailsItem = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpCollectionOutletDetailsItem);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpCollectionPembayaranListItem = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpCollectionPembayaranListItem == null) {
          _tmpCollectionPembayaranListItem = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpCollectionPembayaranListItem);
        }
        // A rekap with no promo invoice has a null idpromoinvoice and goes under the null key,
        // like idSales and idOutlet.
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpCollectionSyaratsPromoItem = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpCollectionSyaratsPromoItem == null) {
          _tmpCollectionSyaratsPromoItem = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpCollectionSyaratsPromoItem);
        }
      }
      // Rewinds the cursor after the key pass so the result pass starts again from the first row.
      _cursor.moveToPosition(-1);
      // The relation lists are fetched only after every key is in the six maps and before the
      // result is built. The lists read back below are the same list objects held in those maps.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      final RekapUi _result;
      // An empty cursor, meaning no RekapEntity row has this id, returns null instead of an empty
      // RekapUi. Callers must handle null.
      if (_cursor.moveToFirst()) {
        final ArrayList<Cart> _tmpCartsCollection;
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<Cart> _tmpCartsCollection_1 = _collectionCarts.get(_tmpKey_6);
        // This falls back to a fresh empty list when the key is missing, so every relation field
        // on the result is non-null even if a map has no entry.
        if (_tmpCartsCollection_1 == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
        } else {
          _tmpCartsCollection = _tmpCartsCollection_1;
        }
        final ArrayList<MasterPengguna> _tmpSalesCollection;
        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        final ArrayList<MasterPengguna> _tmpSalesCollection_1 = _collectionSales.get(_tmpKey_7);
        if (_tmpSalesCollection_1 == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
        } else {
          _tmpSalesCollection = _tmpSalesCollection_1;
        }
        final ArrayList<OngkirEntity> _tmpOngkirsCollection;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpKey_8);
        if (_tmpOngkirsCollection_1 == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
        } else {
          _tmpOngkirsCollection = _tmpOngkirsCollection_1;
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_tmpKey_9);
        if (_tmpOutletDetailsCollection_1 == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
        } else {
          _tmpOutletDetailsCollection = _tmpOutletDetailsCollection_1;
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_tmpKey_10);
        if (_tmpPembayaranListCollection_1 == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
        } else {
          _tmpPembayaranListCollection = _tmpPembayaranListCollection_1;
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
        final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_tmpKey_11);
        if (_tmpSyaratsPromoCollection_1 == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        } else {
          _tmpSyaratsPromoCollection = _tmpSyaratsPromoCollection_1;
        }
        // The relation lists are attached at the end, after all scalar fields are set.
        _result = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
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
        // Numeric columns take no isNull check and are read straight into primitives, so the
        // result has no null state for them.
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
        // Booleans are stored as integers: 0 gives false, and any other value, such as 1 or 2,
        // gives true.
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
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
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        // isUlangTrx stays an int rather than a boolean, so values other than 0 and 1 reach
        // setUlangTrx unchanged.
        _result.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        // This lookup uses the same column name as the earlier namaPelanggan index, so both
        // resolve to one column. This second set writes the same value again, and it is the last
        // write to that field.
        _result.setNamaPelanggan(_tmpNamaPelanggan_1);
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
