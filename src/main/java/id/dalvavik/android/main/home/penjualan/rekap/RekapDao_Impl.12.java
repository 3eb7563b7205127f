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

@SuppressWarnings("unchecked")
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  @Override
  public List<RekapUi> getSentTransactions(final String search, final int limit, final int page) {
    // The search text is bound as-is, so the caller supplies any % or _ wildcards. A null search
    // binds NULL to all three LIKEs. x LIKE NULL is NULL, so every row is filtered out and the
    // result is an empty list. Only rows with status 3 are returned.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.status= 3 AND (RekapEntity.invoiceServer LIKE ? OR RekapEntity.invoiceLocal LIKE ? OR MasterPelanggan.namapelanggan LIKE ?) LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (search == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, search);
    }
    if (search == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, search);
    }
    if (search == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, search);
    }
    int _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    // page is bound straight to OFFSET, so it counts rows to skip, not pages. With limit 20,
    // passing 40 returns rows 41 to 60. limit and page are both bound as longs, so any int is
    // accepted.
    _statement.bindLong(_argIndex, page);
    // Room throws here if this blocking query runs inside a transaction opened by a suspending
    // call.
    __db.assertNotSuspendingTransaction();
    // Passing true lets Room copy the result into memory when needed. That keeps the second pass
    // below able to read every row after the relation queries have run on the same database.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. A renamed
      // or dropped RekapEntity column therefore fails here before any row is read.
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
      final int _cursorIndexOfNopenjualanretur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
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
      // This looks up the same name as _cursorIndexOfNamaPelanggan, so both resolve to the same
      // column index. The setNamaPelanggan call near the end of the row therefore decides the
      // value that is kept.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass: collect every relation key and give each one an empty list to fill. Carts,
      // ongkirs and pembayaran are keyed by id. Sales are keyed by idSales, outlet details by
      // idOutlet, and promo conditions by idpromoinvoice. Rows that share a key share one list
      // instance, so a duplicate key adds no second entry.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCollectionCartsItem = _collectionCarts.get(_tmpKey);
        if (_tmpCollectionCartsItem == null) {
          _tmpCollectionCartsItem = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCollectionCartsItem);
        }
        // getString returns null for a NULL column. ArrayMap accepts a null key, so rows without
        // idSales all share the entry under null. The same holds for idOutlet and idpromoinvoice.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpCollectionSalesItem = _collectionSales.get(_tmpKey_1);
        if (_tmpCollectionSalesItem == null) {
          _tmpCollectionSalesItem = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpCollectionSalesItem);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpCollectionOngkirsItem = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpCollectionOngkirsItem == null) {
          _tmpCollectionOngkirsItem = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpCollectionOngkirsItem);
        }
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
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpCollectionSyaratsPromoItem = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpCollectionSyaratsPromoItem == null) {
          _tmpCollectionSyaratsPromoItem = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpCollectionSyaratsPromoItem);
        }
      }
      // Rewinds to before the first row so the building loop below starts from the first result
      // again. Without it, the second moveToNext would return false and the list would be empty.
      _cursor.moveToPosition(-1);
      // The relation lists must be filled before the second pass. Rows built earlier hold these
      // same list objects, so filling them afterwards would still work, but the order here keeps
      // every list complete before any row is returned.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // The capacity is the row count, which is at most limit.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        // A key missing from the map gets a fresh empty list. Each relation setter therefore
        // always receives a non-null list, even when no related rows exist.
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey_6);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
        }
        final ArrayList<Cart> _tmpCarts = _tmpCartsCollection;
        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_7);
        if (_tmpSalesCollection == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
        }
        final ArrayList<MasterPengguna> _tmpSales = _tmpSalesCollection;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_8);
        if (_tmpOngkirsCollection == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
        }
        final ArrayList<OngkirEntity> _tmpOngkirs = _tmpOngkirsCollection;
        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_9);
        if (_tmpOutletDetailsCollection == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _tmpOutletDetailsCollection;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_10);
        if (_tmpPembayaranListCollection == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _tmpPembayaranListCollection;
        final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_11);
        if (_tmpSyaratsPromoCollection == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _tmpSyaratsPromoCollection;
        _item = new RekapUi();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _item.setIdKlien(null);
        } else {
          _item.setIdKlien(_cursor.getString(_cursorIndexOfIdKlien));
        }
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _item.setIdOutlet(null);
        } else {
          _item.setIdOutlet(_cursor.getString(_cursorIndexOfIdOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _item.setIdPelanggan(null);
        } else {
          _item.setIdPelanggan(_cursor.getString(_cursorIndexOfIdPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _item.setIdPengguna(null);
        } else {
          _item.setIdPengguna(_cursor.getString(_cursorIndexOfIdPengguna));
        }
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _item.setIdSales(null);
        } else {
          _item.setIdSales(_cursor.getString(_cursorIndexOfIdSales));
        }
        // Numeric columns are read without an isNull check, so a SQL NULL here becomes 0 or 0.0.
        _item.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
        _item.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _item.setCatatan(null);
        } else {
          _item.setCatatan(_cursor.getString(_cursorIndexOfCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _item.setIdCatatan(null);
        } else {
          _item.setIdCatatan(_cursor.getString(_cursorIndexOfIdCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _item.setInvoiceLocal(null);
        } else {
          _item.setInvoiceLocal(_cursor.getString(_cursorIndexOfInvoiceLocal));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _item.setInvoiceServer(null);
        } else {
          _item.setInvoiceServer(_cursor.getString(_cursorIndexOfInvoiceServer));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _item.setTanggal(null);
        } else {
          _item.setTanggal(_cursor.getString(_cursorIndexOfTanggal));
        }
        _item.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
        _item.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
        // Boolean columns are stored as integers, and any nonzero value reads as true. For
        // example, 2 gives true and 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _item.setUseService(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _item.setUsePajak(_tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _item.setNamaPelanggan(null);
        } else {
          _item.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _item.setNamaOutlet(null);
        } else {
          _item.setNamaOutlet(_cursor.getString(_cursorIndexOfNamaOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _item.setEmailPelanggan(null);
        } else {
          _item.setEmailPelanggan(_cursor.getString(_cursorIndexOfEmailPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _item.setNamaKategoriPelanggan(null);
        } else {
          _item.setNamaKategoriPelanggan(_cursor.getString(_cursorIndexOfNamaKategoriPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _item.setHpPelanggan(null);
        } else {
          _item.setHpPelanggan(_cursor.getString(_cursorIndexOfHpPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNopenjualanretur)) {
          _item.setNopenjualan_retur(null);
        } else {
          _item.setNopenjualan_retur(_cursor.getString(_cursorIndexOfNopenjualanretur));
        }
        _item.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _item.setNamakontrak(null);
        } else {
          _item.setNamakontrak(_cursor.getString(_cursorIndexOfNamakontrak));
        }
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _item.setNokontrakpenjualan(null);
        } else {
          _item.setNokontrakpenjualan(_cursor.getString(_cursorIndexOfNokontrakpenjualan));
        }
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _item.setRekapMode(null);
        } else {
          _item.setRekapMode(_cursor.getString(_cursorIndexOfRekapMode));
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _item.setBayarPesanan(_tmp_2 != 0);
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _item.setIdpromoinvoice(null);
        } else {
          _item.setIdpromoinvoice(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _item.setDiskonFromPromo(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _item.setJsonPromoInvoice(null);
        } else {
          _item.setJsonPromoInvoice(_cursor.getString(_cursorIndexOfJsonPromoInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _item.setIdPembuatSo(null);
        } else {
          _item.setIdPembuatSo(_cursor.getString(_cursorIndexOfIdPembuatSo));
        }
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _item.setIddropshipper(null);
        } else {
          _item.setIddropshipper(_cursor.getString(_cursorIndexOfIddropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _item.setNamaDropshipper(null);
        } else {
          _item.setNamaDropshipper(_cursor.getString(_cursorIndexOfNamaDropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _item.setNoresepdokter(null);
        } else {
          _item.setNoresepdokter(_cursor.getString(_cursorIndexOfNoresepdokter));
        }
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _item.setNodeliveryorder(null);
        } else {
          _item.setNodeliveryorder(_cursor.getString(_cursorIndexOfNodeliveryorder));
        }
        _item.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _item.setTanggalTrx(null);
        } else {
          _item.setTanggalTrx(_cursor.getString(_cursorIndexOfTanggalTrx));
        }
        // isUlangTrx is passed on as the raw int rather than converted to a boolean like the other
        // flags.
        _item.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _item.setNamaPelanggan(null);
        } else {
          _item.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan_1));
        }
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
