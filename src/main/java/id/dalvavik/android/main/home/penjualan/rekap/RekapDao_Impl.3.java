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
 * Maps RekapEntity rows and their related tables onto RekapUi objects through a two-pass read of a
 * single cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RekapDao_Impl extends RekapDao {
  // Every query in this class runs against this database.
  private final RoomDatabase __db;

  // Loads the draft recaps (status 1) of a client and attaches their carts, sales, shipping,
  // outlet, payment and promo rows.
  @Override
  public List<RekapUi> getAllDraftRekap(final String idKlien) {
    // Only rows with status 1 are returned. A null idKlien is bound as NULL, and "= NULL" never
    // matches in SQL, so a null client gives an empty list rather than every client's drafts.
    final String _sql = "SELECT RekapEntity.* FROM RekapEntity  WHERE  RekapEntity.idKlien= ? AND RekapEntity.status = 1";
    // The statement comes from a shared pool sized for one argument and must go back through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idKlien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKlien);
    }
    // Fails fast when called inside a suspending transaction, where a blocking read on this thread
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // Passing true lets the library hand back an in-memory copy of the cursor, which is what the
    // two passes over the same rows rely on.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if RekapEntity no longer has a column with this exact name, so renaming
      // a field breaks this query at run time, not at build time.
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
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdpembuatso = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamedropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // Carts, shipping and payment lists are keyed by the recap's own id, while sales, outlet
      // details and promo terms are keyed by idSales, idOutlet and idpromoinvoice, so those three
      // can be shared across recaps.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only collects keys: every distinct key gets one empty list, which the fetch
      // calls below use to know which related rows to load.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_tmpKey) == null) {
          _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
        }
        final String _tmpKey_1;
        // A NULL idSales comes back as a null key, and all recaps without a sales id are grouped
        // under that one key.
        _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        // The null check keeps the existing list when several recaps share the same idSales, so
        // the key is registered once and the list is not replaced.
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
      // Rewinds to before the first row so the second loop walks every row again; without it the
      // second loop would find the cursor exhausted and return an empty list.
      _cursor.moveToPosition(-1);
      // Each fetch fills the pre-created lists in place, so all six must run after the key pass
      // and before the rows are read into RekapUi objects.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // Capacity is the row count, since each row becomes exactly one RekapUi.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey_6);
        // Falls back to a fresh empty list, so RekapUi never receives a null relation list even
        // when a key has no entry.
        final ArrayList<Cart> _tmpCarts = _tmpCartsCollection != null ? _tmpCartsCollection : new ArrayList<Cart>();
        // Rows with the same idSales get the very same list instance, so changing one recap's
        // sales list changes it for every other recap in the result that shares that idSales.
        final ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        final ArrayList<MasterPengguna> _tmpSales = _tmpSalesCollection != null ? _tmpSalesCollection : new ArrayList<MasterPengguna>();
        final long _tmpKey_7;
        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_7);
        final ArrayList<OngkirEntity> _tmpOngkirs = _tmpOngkirsCollection != null ? _tmpOngkirsCollection : new ArrayList<OngkirEntity>();
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _tmpOutletDetailsCollection != null ? _tmpOutletDetailsCollection : new ArrayList<OutletDetailEntity>();
        final long _tmpKey_8;
        _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_8);
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _tmpPembayaranListCollection != null ? _tmpPembayaranListCollection : new ArrayList<PembayaranEntity>();
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _tmpSyaratsPromoCollection != null ? _tmpSyaratsPromoCollection : new ArrayList<MasterPromoInvoiceSyaratPromo>();
        _item = new RekapUi();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmp);
        final String _tmp_1;
        // Text columns are checked with isNull so a NULL stays null in RekapUi instead of becoming
        // some other value.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmp_5);
        final double _tmp_6;
        // Numeric columns are read without an isNull check, so a NULL discount comes through as
        // 0.0.
        _tmp_6 = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmp_6);
        final double _tmp_7;
        _tmp_7 = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmp_7);
        final int _tmp_8;
        // A NULL status would come through as 0, but the WHERE clause already limits the rows to
        // status 1.
        _tmp_8 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _item.setIdCatatan(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmp_14);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmp_15);
        final double _tmp_16;
        _tmp_16 = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmp_16);
        final boolean _tmp_17;
        // Flags are stored as integers, and any non-zero value counts as true, so 2 maps to true
        // as well as 1.
        _tmp_17 = _cursor.getInt(_cursorIndexOfUseService) != 0;
        _item.setUseService(_tmp_17);
        final boolean _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfUsePajak) != 0;
        _item.setUsePajak(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmp_20);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmp_22);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmp_24);
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmp_27);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmp_28);
        final boolean _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfBayarPesanan) != 0;
        _item.setBayarPesanan(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmp_30);
        final boolean _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfDiskonFromPromo) != 0;
        _item.setDiskonFromPromo(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfIdpembuatso)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfIdpembuatso);
        }
        _item.setIdPembuatSo(_tmp_33);
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmp_34);
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfNamedropshipper)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfNamedropshipper);
        }
        _item.setNamaDropshipper(_tmp_35);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmp_37);
        final int _tmp_38;
        // Read as a plain int, so a missing tier category shows up as 0 and cannot be told apart
        // from a stored 0.
        _tmp_38 = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmp_38);
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmp_39);
        final int _tmp_40;
        // isUlangTrx is passed on as an int, not turned into a boolean, so values other than 0 and
        // 1 reach RekapUi unchanged.
        _tmp_40 = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _item.setUlangTrx(_tmp_40);
        // Relation lists are attached after the scalar fields, and each one is either the loaded
        // list or an empty one.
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
      _cursor.close();
      _statement.release();
    }
  }

}
