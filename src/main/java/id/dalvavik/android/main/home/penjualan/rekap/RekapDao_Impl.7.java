package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

/**
 * Room DAO for rekap records, mapping one RekapEntity row plus its related child lists into a
 * RekapUi.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  // Observable lookup of a single rekap by id. It emits null when no row matches, and it emits
  // again after writes to any of the watched tables.
  @Override
  public LiveData<RekapUi> getRekapLiveDataById(final long idRekap) {
    // The LEFT JOIN keeps the rekap row even when no MasterPelanggan matches idPelanggan;
    // namaPelanggan is then NULL. LIMIT 1 means at most one row reaches the mapping below.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.id= ? LIMIT 1";
    // The statement has one bind slot, and bind indexes start at 1. The same bound statement is
    // reused for every re-run of the query, so it is only released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idRekap);
    // The table list includes the child tables read by the relation fetches, not just the joined
    // ones. A write to Cart or PembayaranEntity, for example, must also refresh the result. Adding
    // a relation without adding its table here would leave the LiveData stale for that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Cart","MasterPengguna","OngkirEntity","OutletDetailEntity","PembayaranEntity","MasterPromoInvoiceSyaratPromo","RekapEntity","MasterPelanggan"}, false, new Callable<RekapUi>() {
      @Override
      public RekapUi call() throws Exception {
        // Each emission opens a fresh cursor. It is closed in the finally block even when column
        // lookup or a relation fetch throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Every name looked up here must exist in the SELECT result, or getColumnIndexOrThrow
          // throws and the query fails on each emission. All of these except namaPelanggan come
          // from RekapEntity.*, so renaming an entity column breaks this mapping.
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
          // namaPelanggan is looked up a second time. The value read through this index is set
          // last, so it is the one RekapUi keeps.
          final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
          // These maps hold one child list per parent key. Carts, ongkirs and payments are keyed
          // by the rekap id. Sales are keyed by idSales, outlet details by idOutlet, and promo
          // conditions by idpromoinvoice.
          final LongSparseArray<ArrayList<Cart>> _collectionCart = new LongSparseArray<ArrayList<Cart>>();
          final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
          final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
          final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
          final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
          final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
          // First pass: register every parent key with an empty list so the relation fetches know
          // which keys to load. A key already seen is not registered again, so duplicate rows
          // share one list.
          while(_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<Cart> _tmpCartsCollection = _collectionCart.get(_tmpKey);
            if (_tmpCartsCollection == null) {
              _tmpCartsCollection = new ArrayList<Cart>();
              _collectionCart.put(_tmpKey, _tmpCartsCollection);
            }
            // A NULL idSales is read as a null string and becomes a null key in the map. The same
            // applies to idOutlet and idpromoinvoice below.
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
          // Rewind after the key pass, which left the cursor past the last row, so the row can be
          // read again for mapping.
          _cursor.moveToPosition(-1);
          // Each fetch fills the pre-registered lists for all collected keys at once. The fetches
          // must run after the key pass and before any list is attached to the result.
          __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCart);
          __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
          __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
          __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
          __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
          __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
          final RekapUi _result;
          // Second pass: only the first row is mapped. With no row, the result is null rather than
          // an empty RekapUi.
          if(_cursor.moveToFirst()) {
            final ArrayList<Cart> _tmpCartsCollection_1;
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpCartsCollection_1 = _collectionCart.get(_tmpKey_6);
            // A missing entry falls back to a new empty list, so RekapUi never receives a null
            // relation list.
            final ArrayList<Cart> _tmpCartsInitializedCollection = _tmpCartsCollection_1 != null ? _tmpCartsCollection_1 : new ArrayList<Cart>();
            final ArrayList<MasterPengguna> _tmpSalesInitializedCollection;
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
            // The map is read twice with the same key, so both reads return the same list.
            _tmpSalesInitializedCollection = _collectionSales.get(_tmpKey_7) != null ? _collectionSales.get(_tmpKey_7) : new ArrayList<MasterPengguna>();
            final ArrayList<OngkirEntity> _tmpOngkirsCollection_1;
            final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
            _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpKey_8);
            final ArrayList<OngkirEntity> _tmpOngkirsInitializedCollection = _tmpOngkirsCollection_1 != null ? _tmpOngkirsCollection_1 : new ArrayList<OngkirEntity>();
            final ArrayList<OutletDetailEntity> _tmpOutletDetailsInitializedCollection;
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
            _tmpOutletDetailsInitializedCollection = _collectionOutletDetails.get(_tmpKey_9) != null ? _collectionOutletDetails.get(_tmpKey_9) : new ArrayList<OutletDetailEntity>();
            final ArrayList<PembayaranEntity> _tmpPembayaranListInitializedCollection;
            final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpPembayaranListInitializedCollection = _collectionPembayaranList.get(_tmpKey_10) != null ? _collectionPembayaranList.get(_tmpKey_10) : new ArrayList<PembayaranEntity>();
            final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoInitializedCollection;
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            _tmpSyaratsPromoInitializedCollection = _collectionSyaratsPromo.get(_tmpKey_11) != null ? _collectionSyaratsPromo.get(_tmpKey_11) : new ArrayList<MasterPromoInvoiceSyaratPromo>();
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
            // Numeric columns are read without an isNull check, so these fields cannot carry null.
            // A NULL column yields the cursor's numeric value instead.
            _result.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
            _result.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
            // status, tipepenjualan, tipeKasir and idKategoriHargaBertingkat are passed through as
            // raw ints without range checks.
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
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
            _result.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
            _result.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
            final boolean _tmpUseService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseService);
            // Stored ints become booleans by != 0, so 1 and 2 both map to true and only 0 maps to
            // false. useService, usePajak, isBayarPesanan and isDiskonFromPromo all follow this
            // rule.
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
            // This value is overwritten further down by the second namaPelanggan read.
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
            _result.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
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
            final boolean _tmpBayarPesanan;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
            _tmpBayarPesanan = _tmp_2 != 0;
            _result.setBayarPesanan(_tmpBayarPesanan);
            final String _tmpIdpromoinvoice;
            if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
              _tmpIdpromoinvoice = null;
            } else {
              _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            }
            _result.setIdpromoinvoice(_tmpIdpromoinvoice);
            final boolean _tmpDiskonFromPromo;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpDiskonFromPromo = _tmp_3 != 0;
            _result.setDiskonFromPromo(_tmpDiskonFromPromo);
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
            _result.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
            final String _tmpTanggalTrx;
            if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
              _tmpTanggalTrx = null;
            } else {
              _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
            }
            _result.setTanggalTrx(_tmpTanggalTrx);
            // isUlangTrx is passed as the raw int rather than converted to a boolean like the
            // other is* flags.
            _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
            final String _tmpNamaPelanggan_1;
            if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
              _tmpNamaPelanggan_1 = null;
            } else {
              _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
            }
            // Set after the first namaPelanggan read, so this value wins if the two indexes point
            // to different columns.
            _result.setNamaPelanggan(_tmpNamaPelanggan_1);
            // Relation lists are attached only after all scalar fields have been set, using the
            // lists filled by the fetches above.
            _result.setCarts(_tmpCartsInitializedCollection);
            _result.setSales(_tmpSalesInitializedCollection);
            _result.setOngkirs(_tmpOngkirsInitializedCollection);
            _result.setOutletDetails(_tmpOutletDetailsInitializedCollection);
            _result.setPembayaranList(_tmpPembayaranListInitializedCollection);
            _result.setSyaratsPromo(_tmpSyaratsPromoInitializedCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is returned to the RoomSQLiteQuery pool only when this Callable is
      // collected. Releasing it after a single call would break later re-queries triggered by
      // table changes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
