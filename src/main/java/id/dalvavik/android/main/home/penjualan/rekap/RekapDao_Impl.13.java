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
 * Maps rows from the recap query into RekapUi objects and attaches related carts, sales users,
 * shipping costs, outlet details, payments and promo terms.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  // Returns one page of recaps whose status is 2 or 3 and whose invoice numbers or customer name
  // match query. limit and offset go straight into LIMIT and OFFSET.
  @Override
  public List<RekapUi> getSentAndDoneTransactions(final String query, final int limit,
      final int offset) {
    // The same search text is bound to all three LIKE placeholders, and no wildcards are added
    // here, so a plain value matches only exactly and a caller wanting a partial match must
    // include % itself. Only status 2 or 3 rows are returned, and the LEFT JOIN keeps recaps that
    // have no matching customer.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE (RekapEntity.status= 3 OR RekapEntity.status= 2) AND (RekapEntity.invoiceServer LIKE ? OR RekapEntity.invoiceLocal LIKE ? OR MasterPelanggan.namapelanggan LIKE ?) LIMIT ? OFFSET ?";
    // The argument count must equal the five placeholders in the statement above. Adding a filter
    // means changing both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (query == null) {
      // Binding NULL makes every LIKE comparison NULL, so a null query returns no rows rather than
      // all rows.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    // SQLite treats a negative LIMIT as no limit, so -1 returns every match starting at offset.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // This blocking query must not run inside a suspending transaction owned by another context.
    // The check throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // Passing true allows a copied cursor. The rows are read in two passes with the relation
    // queries in between, and both passes need to reach every row.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the column is absent, so renaming an entity field or changing the
      // projection fails here on the first call rather than returning silently wrong data.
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
      // This looks up the same name as the earlier namaPelanggan index, so both give the same
      // column index and the later set call writes the same value again.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      // Rows that share an idSales value share one list here, so the same ArrayList instance ends
      // up on several items, and changing one item's sales list changes the others. The outlet and
      // promo maps below behave the same way.
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass: collect the relation keys so the related rows can be fetched in bulk.
      while (_cursor.moveToNext()) {
        // Carts, ongkirs and payments are keyed by the recap id. Sales, outlet details and promo
        // terms are keyed by the string columns read below.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_tmpKey) == null) {
          _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
        }
        // A NULL idSales reads as a null key, and ArrayMap accepts null keys, so every row without
        // a sales id shares one entry.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        if (_collectionSales.get(_tmpKey_1) == null) {
          _collectionSales.put(_tmpKey_1, new ArrayList<MasterPengguna>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_tmpKey_2) == null) {
          _collectionOngkirs.put(_tmpKey_2, new ArrayList<OngkirEntity>());
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        if (_collectionOutletDetails.get(_tmpKey_3) == null) {
          _collectionOutletDetails.put(_tmpKey_3, new ArrayList<OutletDetailEntity>());
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_tmpKey_4) == null) {
          _collectionPembayaranList.put(_tmpKey_4, new ArrayList<PembayaranEntity>());
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        if (_collectionSyaratsPromo.get(_tmpKey_5) == null) {
          _collectionSyaratsPromo.put(_tmpKey_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds to before the first row so the second loop starts at row one. Without this it
      // would read nothing, because the first loop left the cursor past the end.
      _cursor.moveToPosition(-1);
      // The relation loads run after all keys are collected and before the second pass. Each
      // related table is then queried once per call rather than once per recap row.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // Capacity is taken from the row count, since every row yields exactly one item.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_cursor.getLong(_cursorIndexOfId));
        // The fallback to a new empty list means an item never gets a null relation list, even
        // when its key has no entry.
        final ArrayList<Cart> _tmpCarts = _tmpCartsCollection != null ? _tmpCartsCollection : new ArrayList<Cart>();
        final ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        final ArrayList<MasterPengguna> _tmpSales = _tmpSalesCollection != null ? _tmpSalesCollection : new ArrayList<MasterPengguna>();
        final ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<OngkirEntity> _tmpOngkirs = _tmpOngkirsCollection != null ? _tmpOngkirsCollection : new ArrayList<OngkirEntity>();
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _tmpOutletDetailsCollection != null ? _tmpOutletDetailsCollection : new ArrayList<OutletDetailEntity>();
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _tmpPembayaranListCollection != null ? _tmpPembayaranListCollection : new ArrayList<PembayaranEntity>();
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _tmpSyaratsPromoCollection != null ? _tmpSyaratsPromoCollection : new ArrayList<MasterPromoInvoiceSyaratPromo>();
        _item = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet);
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
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Primitive columns are read without a null check, so a stored NULL comes back as 0 or
        // 0.0.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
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
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _item.setIdCatatan(_tmpIdCatatan);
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
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // Booleans are stored as integers, and any non-zero value counts as true.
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
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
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
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        // Unlike the other flags, this value is passed on as the raw integer and is not turned
        // into a boolean.
        _item.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan_1);
        // The relation lists are attached last. They were resolved at the top of this iteration
        // from the maps filled before this pass.
        _item.setCarts(_tmpCarts);
        _item.setSales(_tmpSales);
        _item.setOngkirs(_tmpOngkirs);
        _item.setOutletDetails(_tmpOutletDetails);
        _item.setPembayaranList(_tmpPembayaranList);
        _item.setSyaratsPromo(_tmpSyaratsPromo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is returned to the shared pool even when mapping
      // throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
