package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.main.home.penjualan.kasir.Cart;
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-generated DAO implementation for rekap data, including the helpers that load
 * related Cart, MasterPengguna and OngkirEntity rows in batches for a given set of keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  // No type converters need to be supplied from outside for this DAO. Any conversion it needs is
  // done by direct static calls, such as MasterPengguna.Converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the Cart rows whose idRekap equals that list's key. It adds to
  // the caller's lists in place and returns nothing. Keys with no matching row keep their lists
  // unchanged, and rows whose idRekap is not a key are skipped.
  private void __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(
      final LongSparseArray<ArrayList<Cart>> _map) {
    // An empty map returns before any SQL is built, so the statement never ends up with an empty
    // "IN ()".
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many bound parameters one statement may hold, and this query binds one per
    // key. Larger maps are split into batches of MAX_BIND_PARAMETER_CNT keys. With Room's limit of
    // 999, 2000 keys run as batches of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Cart>> _tmpInnerMap = new LongSparseArray<ArrayList<Cart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each batch holds the same ArrayList objects as _map, so rows the recursive call adds
        // land in the caller's lists. No merge step is needed afterwards.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is at most the limit, so the recursive call always takes the single-query
        // path below and never splits again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new LongSparseArray<ArrayList<Cart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      // Sends the leftover keys that did not fill a whole batch, for example the final 2 of 2000.
      // When the key count is an exact multiple of the limit, _tmpIndex is 0 here and nothing more
      // is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT fixes the constant cursor indexes set below. Adding,
    // removing or reordering a column here means renumbering those indexes to match.
    _stringBuilder.append("SELECT `idOutlet`,`jumlahKirim`,`jumlahRetur`,`id`,`idRekap`,`idProduk`,`idProdukVarian`,`jumlah`,`jumlahSo`,`hpp`,`hargaJualFinal`,`diskonSatuan`,`potonganHarga`,`diskonPlus1`,`diskonPlus2`,`gratisProduk`,`jenisDiskon`,`isDiskonFromPromo`,`catatan`,`isUseCatatan`,`idpromoproduk`,`jsonPromoProduk`,`minvar`,`berat`,`tipe`,`disk1SebelumEdit`,`disk2SebelumEdit`,`potonganSebelumEdit`,`JumlahPenjualanMinimum`,`JumlahPenjualanMaksimum`,`JumlahPenjualanKelipatan`,`barcodeUnik`,`isProdukPaket`,`isUsedByDoOrInvoice` FROM `Cart` WHERE `idRekap` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter positions are 1-based, so binding starts at 1 rather than 0.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs without a cancellation signal. For a key set above the limit, each batch runs
    // as its own separate query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idRekap");
      // If the result has no idRekap column, the method returns without adding anything. The
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are positions in the SELECT list above, not lookups by name. They stay
      // correct only while that list keeps its order.
      final int _cursorIndexOfIdOutlet = 0;
      final int _cursorIndexOfJumlahKirim = 1;
      final int _cursorIndexOfJumlahRetur = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfIdRekap = 4;
      final int _cursorIndexOfIdProduk = 5;
      final int _cursorIndexOfIdProdukVarian = 6;
      final int _cursorIndexOfJumlah = 7;
      final int _cursorIndexOfJumlahSo = 8;
      final int _cursorIndexOfHpp = 9;
      final int _cursorIndexOfHargaJualFinal = 10;
      final int _cursorIndexOfDiskonSatuan = 11;
      final int _cursorIndexOfPotonganHarga = 12;
      final int _cursorIndexOfDiskonPlus1 = 13;
      final int _cursorIndexOfDiskonPlus2 = 14;
      final int _cursorIndexOfGratisProduk = 15;
      final int _cursorIndexOfJenisDiskon = 16;
      final int _cursorIndexOfDiskonFromPromo = 17;
      final int _cursorIndexOfCatatan = 18;
      final int _cursorIndexOfUseCatatan = 19;
      final int _cursorIndexOfIdpromoproduk = 20;
      final int _cursorIndexOfJsonPromoProduk = 21;
      final int _cursorIndexOfMinvar = 22;
      final int _cursorIndexOfBerat = 23;
      final int _cursorIndexOfTipe = 24;
      final int _cursorIndexOfDisk1SebelumEdit = 25;
      final int _cursorIndexOfDisk2SebelumEdit = 26;
      final int _cursorIndexOfPotonganSebelumEdit = 27;
      final int _cursorIndexOfJumlahPenjualanMinimum = 28;
      final int _cursorIndexOfJumlahPenjualanMaksimum = 29;
      final int _cursorIndexOfJumlahPenjualanKelipatan = 30;
      final int _cursorIndexOfBarcodeUnik = 31;
      final int _cursorIndexOfProdukPaket = 32;
      final int _cursorIndexOfIsUsedByDoOrInvoice = 33;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // This looks up the matching list by the row's idRekap. A null result means the row's key
        // was not requested in this batch.
        final ArrayList<Cart> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Cart _item_1;
          final long _tmpIdOutlet;
          _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
          // idOutlet goes in through the constructor. Every other column is applied with a setter
          // afterwards.
          _item_1 = new Cart(_tmpIdOutlet);
          final double _tmpJumlahKirim;
          _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
          _item_1.setJumlahKirim(_tmpJumlahKirim);
          final double _tmpJumlahRetur;
          _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
          _item_1.setJumlahRetur(_tmpJumlahRetur);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final long _tmpIdRekap;
          _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
          _item_1.setIdRekap(_tmpIdRekap);
          final String _tmpIdProduk;
          if (_cursor.isNull(_cursorIndexOfIdProduk)) {
            _tmpIdProduk = null;
          } else {
            _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
          }
          _item_1.setIdProduk(_tmpIdProduk);
          final String _tmpIdProdukVarian;
          if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
            _tmpIdProdukVarian = null;
          } else {
            _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
          }
          _item_1.setIdProdukVarian(_tmpIdProdukVarian);
          final double _tmpJumlah;
          _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
          _item_1.setJumlah(_tmpJumlah);
          final double _tmpJumlahSo;
          _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
          _item_1.setJumlahSo(_tmpJumlahSo);
          final double _tmpHpp;
          _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
          _item_1.setHpp(_tmpHpp);
          final double _tmpHargaJualFinal;
          _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
          _item_1.setHargaJualFinal(_tmpHargaJualFinal);
          final double _tmpDiskonSatuan;
          _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
          _item_1.setDiskonSatuan(_tmpDiskonSatuan);
          final double _tmpPotonganHarga;
          _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
          _item_1.setPotonganHarga(_tmpPotonganHarga);
          final double _tmpDiskonPlus1;
          _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
          _item_1.setDiskonPlus1(_tmpDiskonPlus1);
          final double _tmpDiskonPlus2;
          _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
          _item_1.setDiskonPlus2(_tmpDiskonPlus2);
          final double _tmpGratisProduk;
          _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
          _item_1.setGratisProduk(_tmpGratisProduk);
          final int _tmpJenisDiskon;
          _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
          _item_1.setJenisDiskon(_tmpJenisDiskon);
          final boolean _tmpIsDiskonFromPromo;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
          // Boolean fields are stored as integers. Any nonzero value reads as true, not just 1.
          _tmpIsDiskonFromPromo = _tmp != 0;
          _item_1.setDiskonFromPromo(_tmpIsDiskonFromPromo);
          final String _tmpCatatan;
          if (_cursor.isNull(_cursorIndexOfCatatan)) {
            _tmpCatatan = null;
          } else {
            _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
          }
          _item_1.setCatatan(_tmpCatatan);
          final boolean _tmpUseCatatan;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUseCatatan);
          _tmpUseCatatan = _tmp_1 != 0;
          _item_1.setUseCatatan(_tmpUseCatatan);
          final String _tmpIdpromoproduk;
          if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
            _tmpIdpromoproduk = null;
          } else {
            _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
          }
          _item_1.setIdpromoproduk(_tmpIdpromoproduk);
          final String _tmpJsonPromoProduk;
          if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
            _tmpJsonPromoProduk = null;
          } else {
            _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
          }
          _item_1.setJsonPromoProduk(_tmpJsonPromoProduk);
          final String _tmpMinvar;
          if (_cursor.isNull(_cursorIndexOfMinvar)) {
            _tmpMinvar = null;
          } else {
            _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
          }
          _item_1.setMinvar(_tmpMinvar);
          final double _tmpBerat;
          _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
          _item_1.setBerat(_tmpBerat);
          final String _tmpTipe;
          if (_cursor.isNull(_cursorIndexOfTipe)) {
            _tmpTipe = null;
          } else {
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
          }
          _item_1.setTipe(_tmpTipe);
          final double _tmpDisk1SebelumEdit;
          _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
          _item_1.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
          final double _tmpDisk2SebelumEdit;
          _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
          _item_1.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
          final double _tmpPotonganSebelumEdit;
          _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
          _item_1.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
          final double _tmpJumlahPenjualanMinimum;
          _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
          _item_1.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
          final double _tmpJumlahPenjualanMaksimum;
          _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
          _item_1.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
          final double _tmpJumlahPenjualanKelipatan;
          _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
          _item_1.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
          final String _tmpBarcodeUnik;
          if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
            _tmpBarcodeUnik = null;
          } else {
            _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
          }
          _item_1.setBarcodeUnik(_tmpBarcodeUnik);
          final boolean _tmpProdukPaket;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfProdukPaket);
          _tmpProdukPaket = _tmp_2 != 0;
          _item_1.setProdukPaket(_tmpProdukPaket);
          final boolean _tmpIsUsedByDoOrInvoice;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
          _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
          _item_1.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  // Fills each list in _map with the MasterPengguna rows whose idpengguna matches that list's
  // String key. Like the Cart helper, it adds to the caller's lists in place and splits large key
  // sets into batches.
  private void __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(
      final ArrayMap<String, ArrayList<MasterPengguna>> _map) {
    Set<String> __mapKeySet = null;
    // The key set drives both the empty check and the binding loop below. Its size equals
    // _map.size(), so the placeholder count matches the number of values bound.
    __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // This follows the same batching rule as the Cart helper. Each batch shares the caller's
    // ArrayList values, so the recursive calls fill the original lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<MasterPengguna>> _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPengguna>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPengguna>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the constant indexes assigned below. Keep the two in step when
    // editing either.
    _stringBuilder.append("SELECT `idpengguna`,`namapengguna`,`idkategoripengguna`,`status`,`daftaroutlet` FROM `MasterPengguna` WHERE `idpengguna` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. In an IN list, NULL never equals a row's value, so a list
      // stored under a null key receives no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idpengguna");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdpengguna = 0;
      final int _cursorIndexOfNamapengguna = 1;
      final int _cursorIndexOfIdkategoripengguna = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfDaftaroutlet = 4;
      while (_cursor.moveToNext()) {
        // The key is read as text, while the same column is read with getInt below. For an integer
        // value, the map key must equal its decimal text form, for example "42", or the row is
        // skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // This matches rows to lists by exact String equality on the key read from the cursor.
        final ArrayList<MasterPengguna> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MasterPengguna _item_1;
          _item_1 = new MasterPengguna();
          final int _tmpIdpengguna;
          _tmpIdpengguna = _cursor.getInt(_cursorIndexOfIdpengguna);
          _item_1.setIdpengguna(_tmpIdpengguna);
          final String _tmpNamapengguna;
          if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
            _tmpNamapengguna = null;
          } else {
            _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
          }
          _item_1.setNamapengguna(_tmpNamapengguna);
          final int _tmpIdkategoripengguna;
          _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
          _item_1.setIdkategoripengguna(_tmpIdkategoripengguna);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item_1.setStatus(_tmpStatus);
          final List<String> _tmpDaftaroutlet;
          final String _tmp;
          // daftaroutlet is held as a single text column and turned into a List by
          // MasterPengguna.Converter. A NULL column passes null into that converter.
          if (_cursor.isNull(_cursorIndexOfDaftaroutlet)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDaftaroutlet);
          }
          // The converter is called directly rather than through a registered Room converter. That
          // fits getRequiredConverters returning an empty list.
          _tmpDaftaroutlet = MasterPengguna.Converter.stringToList(_tmp);
          _item_1.setDaftaroutlet(_tmpDaftaroutlet);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the OngkirEntity rows whose idRekap equals that list's key. It
  // uses the same in-place, batched approach as the Cart helper.
  private void __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(
      final LongSparseArray<ArrayList<OngkirEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // This uses the same batching by MAX_BIND_PARAMETER_CNT as the Cart helper, so at most that
    // many keys are bound per statement.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OngkirEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<OngkirEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new LongSparseArray<ArrayList<OngkirEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // idRekap is both the first selected column and the match key, so _itemKeyIndex and
    // _cursorIndexOfIdRekap both refer to column 0 here.
    _stringBuilder.append("SELECT `idRekap`,`tipepengiriman`,`namapenerima`,`alamatpenerima`,`kodepos`,`idnegara`,`idpropinsi_ongkir`,`propinsi`,`idkota_ongkir`,`kota`,`idkecamatan_ongkir`,`kecamatan`,`telepon`,`email`,`idlogistik`,`namalogistik`,`namaservislogistik`,`totalberat`,`tanggalkirim`,`pakeTanggalKirim`,`nominalBiaya`,`status`,`calculatedBerat`,`jamKirim`,`noresi`,`lat`,`lon`,`idKurirInstant`,`destinationnote`,`tipeservislogistik`,`lokasi` FROM `OngkirEntity` WHERE `idRekap` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs without a cancellation signal, so a large batch runs to completion once it
    // has started.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing idRekap column ends the method with every list left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idRekap");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdRekap = 0;
      final int _cursorIndexOfTipepengiriman = 1;
      final int _cursorIndexOfNamapenerima = 2;
      final int _cursorIndexOfAlamatpenerima = 3;
      final int _cursorIndexOfKodepos = 4;
      final int _cursorIndexOfIdnegara = 5;
      final int _cursorIndexOfIdpropinsiOngkir = 6;
      final int _cursorIndexOfPropinsi = 7;
      final int _cursorIndexOfIdkotaOngkir = 8;
      final int _cursorIndexOfKota = 9;
      final int _cursorIndexOfIdkecamatanOngkir = 10;
      final int _cursorIndexOfKecamatan = 11;
      final int _cursorIndexOfTelepon = 12;
      final int _cursorIndexOfEmail = 13;
      final int _cursorIndexOfIdlogistik = 14;
      final int _cursorIndexOfNamalogistik = 15;
      final int _cursorIndexOfNamaservislogistik = 16;
      final int _cursorIndexOfTotalberat = 17;
      final int _cursorIndexOfTanggalkirim = 18;
      final int _cursorIndexOfPakeTanggalKirim = 19;
      final int _cursorIndexOfNominalBiaya = 20;
      // The status index is named with a _1 suffix so it does not clash with another name. It is
      // still column 21 of the SELECT above.
      final int _cursorIndexOfStatus_1 = 21;
      final int _cursorIndexOfCalculatedBerat = 22;
      final int _cursorIndexOfJamKirim = 23;
      final int _cursorIndexOfNoresi = 24;
      final int _cursorIndexOfLat = 25;
      final int _cursorIndexOfLon = 26;
      final int _cursorIndexOfIdKurirInstant = 27;
      final int _cursorIndexOfDestinationnote = 28;
      final int _cursorIndexOfTipeservislogistik = 29;
      final int _cursorIndexOfLokasi = 30;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Every row with a requested idRekap is added, so one key can collect several OngkirEntity
        // rows in its list.
        final ArrayList<OngkirEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OngkirEntity _item_1;
          _item_1 = new OngkirEntity();
          final long _tmpIdRekap;
          _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
          _item_1.setIdRekap(_tmpIdRekap);
          final int _tmpTipepengiriman;
          _tmpTipepengiriman = _cursor.getInt(_cursorIndexOfTipepengiriman);
          _item_1.setTipepengiriman(_tmpTipepengiriman);
          final String _tmpNamapenerima;
          if (_cursor.isNull(_cursorIndexOfNamapenerima)) {
            _tmpNamapenerima = null;
          } else {
            _tmpNamapenerima = _cursor.getString(_cursorIndexOfNamapenerima);
          }
          _item_1.setNamapenerima(_tmpNamapenerima);
          final String _tmpAlamatpenerima;
          if (_cursor.isNull(_cursorIndexOfAlamatpenerima)) {
            _tmpAlamatpenerima = null;
          } else {
            _tmpAlamatpenerima = _cursor.getString(_cursorIndexOfAlamatpenerima);
          }
          _item_1.setAlamatpenerima(_tmpAlamatpenerima);
          final String _tmpKodepos;
          if (_cursor.isNull(_cursorIndexOfKodepos)) {
            _tmpKodepos = null;
          } else {
            _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
          }
          _item_1.setKodepos(_tmpKodepos);
          final int _tmpIdnegara;
          _tmpIdnegara = _cursor.getInt(_cursorIndexOfIdnegara);
          _item_1.setIdnegara(_tmpIdnegara);
          final int _tmpIdpropinsi_ongkir;
          _tmpIdpropinsi_ongkir = _cursor.getInt(_cursorIndexOfIdpropinsiOngkir);
          _item_1.setIdpropinsi_ongkir(_tmpIdpropinsi_ongkir);
          final String _tmpPropinsi;
          if (_cursor.isNull(_cursorIndexOfPropinsi)) {
            _tmpPropinsi = null;
          } else {
            _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
          }
          _item_1.setPropinsi(_tmpPropinsi);
          final int _tmpIdkota_ongkir;
          _tmpIdkota_ongkir = _cursor.getInt(_cursorIndexOfIdkotaOngkir);
          _item_1.setIdkota_ongkir(_tmpIdkota_ongkir);
          final String _tmpKota;
          if (_cursor.isNull(_cursorIndexOfKota)) {
            _tmpKota = null;
          } else {
            _tmpKota = _cursor.getString(_cursorIndexOfKota);
          }
          _item_1.setKota(_tmpKota);
          final int _tmpIdkecamatan_ongkir;
          _tmpIdkecamatan_ongkir = _cursor.getInt(_cursorIndexOfIdkecamatanOngkir);
          _item_1.setIdkecamatan_ongkir(_tmpIdkecamatan_ongkir);
          final String _tmpKecamatan;
          if (_cursor.isNull(_cursorIndexOfKecamatan)) {
            _tmpKecamatan = null;
          } else {
            _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
          }
          _item_1.setKecamatan(_tmpKecamatan);
          final String _tmpTelepon;
          if (_cursor.isNull(_cursorIndexOfTelepon)) {
            _tmpTelepon = null;
          } else {
            _tmpTelepon = _cursor.getString(_cursorIndexOfTelepon);
          }
          _item_1.setTelepon(_tmpTelepon);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_1.setEmail(_tmpEmail);
          final String _tmpIdlogistik;
          if (_cursor.isNull(_cursorIndexOfIdlogistik)) {
            _tmpIdlogistik = null;
          } else {
            _tmpIdlogistik = _cursor.getString(_cursorIndexOfIdlogistik);
          }
          _item_1.setIdlogistik(_tmpIdlogistik);
          final String _tmpNamalogistik;
          if (_cursor.isNull(_cursorIndexOfNamalogistik)) {
            _tmpNamalogistik = null;
          } else {
            _tmpNamalogistik = _cursor.getString(_cursorIndexOfNamalogistik);
          }
          _item_1.setNamalogistik(_tmpNamalogistik);
          final String _tmpNamaservislogistik;
          if (_cursor.isNull(_cursorIndexOfNamaservislogistik)) {
            _tmpNamaservislogistik = null;
          } else {
            _tmpNamaservislogistik = _cursor.getString(_cursorIndexOfNamaservislogistik);
          }
          _item_1.setNamaservislogistik(_tmpNamaservislogistik);
          final double _tmpTotalberat;
          _tmpTotalberat = _cursor.getDouble(_cursorIndexOfTotalberat);
          _item_1.setTotalberat(_tmpTotalberat);
          final String _tmpTanggalkirim;
          if (_cursor.isNull(_cursorIndexOfTanggalkirim)) {
            _tmpTanggalkirim = null;
          } else {
            _tmpTanggalkirim = _cursor.getString(_cursorIndexOfTanggalkirim);
          }
          _item_1.setTanggalkirim(_tmpTanggalkirim);
          final int _tmpPakeTanggalKirim;
          _tmpPakeTanggalKirim = _cursor.getInt(_cursorIndexOfPakeTanggalKirim);
          _item_1.setPakeTanggalKirim(_tmpPakeTanggalKirim);
          final double _tmpNominalBiaya;
          _tmpNominalBiaya = _cursor.getDouble(_cursorIndexOfNominalBiaya);
          _item_1.setNominalBiaya(_tmpNominalBiaya);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus_1);
          _item_1.setStatus(_tmpStatus);
          final double _tmpCalculatedBerat;
          _tmpCalculatedBerat = _cursor.getDouble(_cursorIndexOfCalculatedBerat);
          _item_1.setCalculatedBerat(_tmpCalculatedBerat);
          final String _tmpJamKirim;
          if (_cursor.isNull(_cursorIndexOfJamKirim)) {
            _tmpJamKirim = null;
          } else {
            _tmpJamKirim = _cursor.getString(_cursorIndexOfJamKirim);
          }
          _item_1.setJamKirim(_tmpJamKirim);
          final String _tmpNoresi;
          if (_cursor.isNull(_cursorIndexOfNoresi)) {
            _tmpNoresi = null;
          } else {
            _tmpNoresi = _cursor.getString(_cursorIndexOfNoresi);
          }
          _item_1.setNoresi(_tmpNoresi);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _item_1.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _item_1.setLon(_tmpLon);
          final int _tmpIdKurirInstant;
          _tmpIdKurirInstant = _cursor.getInt(_cursorIndexOfIdKurirInstant);
          _item_1.setIdKurirInstant(_tmpIdKurirInstant);
          final String _tmpDestinationnote;
          if (_cursor.isNull(_cursorIndexOfDestinationnote)) {
            _tmpDestinationnote = null;
          } else {
            _tmpDestinationnote = _cursor.getString(_cursorIndexOfDestinationnote);
          }
          _item_1.setDestinationnote(_tmpDestinationnote);
          final String _tmpTipeservislogistik;
          if (_cursor.isNull(_cursorIndexOfTipeservislogistik)) {
            _tmpTipeservislogistik = null;
          } else {
            _tmpTipeservislogistik = _cursor.getString(_cursorIndexOfTipeservislogistik);
          }
          _item_1.setTipeservislogistik(_tmpTipeservislogistik);
          final String _tmpLokasi;
          if (_cursor.isNull(_cursorIndexOfLokasi)) {
            _tmpLokasi = null;
          } else {
            _tmpLokasi = _cursor.getString(_cursorIndexOfLokasi);
          }
          _item_1.setLokasi(_tmpLokasi);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed here on both the normal path and the early return.
      _cursor.close();
    }
  }
}
