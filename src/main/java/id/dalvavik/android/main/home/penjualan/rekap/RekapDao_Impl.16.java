package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo;
import id.dalvavik.android.common.database.OutletDetailEntity;
import id.dalvavik.android.common.database.PembayaranEntity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Implementation of RekapDao. Its helpers attach child rows to parent keys in bulk, with one IN
 * query per batch of keys instead of one query per parent.
 */
@SuppressWarnings({"unchecked", "deprecation", "ArraysAsListWithZeroOrOneArgument","unused","SimplifyStreamApiCallChains"})
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  // Loads OutletDetailEntity rows whose IDOUTLET is one of the map's keys and appends each row to
  // the list stored under that key. The caller supplies both keys and lists, and the lists are
  // filled in place.
  private void __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(
      @NonNull final ArrayMap<String, ArrayList<OutletDetailEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fill, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each slice is sized to the limit, since no slice ever holds more keys than that.
      ArrayMap<String, ArrayList<OutletDetailEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OutletDetailEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Recursing with a slice of at most MAX_BIND_PARAMETER_CNT keys keeps each IN list
          // within the bind-parameter limit. The slice holds the same ArrayList objects as the
          // outer map, so rows found in the recursive call land in the caller's lists.
          __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OutletDetailEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial slice. For example, with a limit of 999 and 2,500 keys, the slices
      // are 999, 999 and 502. Without this check the last 502 keys would get no rows.
      if(_tmpIndex > 0) {
        __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions 0 to 42 below follow this SELECT list. Adding, removing or reordering a
    // column means renumbering every getter that reads by position. Only the key column is looked
    // up by name.
    _stringBuilder.append("SELECT `ALAMAT`,`BIAYASERVIS`,`CETAKCATATAN`,`CETAKKEBIJAKANRETUR`,`EMAIL`,`FAX`,`IDBANK`,`IDNEGARA`,`IDOUTLET`,`JAMPEMBATALANOTOMATIS`,`KECAMATAN`,`KODEPOS`,`KOTA`,`LOGOOUTLET`,`LOKASI`,`NAMAOUTLET`,`NAMAPENGIRIMEMAIL`,`NAMAREKENING`,`NOMINALCHARGE`,`NOREKENING`,`PERSENTASECHARGE`,`PERSENTASEPAJAK`,`PROPINSI`,`TELEPON1`,`TELEPON2`,`USEGENERATEHARGAUNIK`,`USECHARGE`,`USEPEMBATALANOTOMATIS`,`USESERVIS`,`SERVISWITHTAX`,`USETAX`,`USEPEMBULATANTAXSERVIS`,`TIPEPEMBULATANTAXSERVIS`,`BESARANPEMBULATANTAXSERVIS`,`USEPEMBULATANOTOMATISDIPEMBAYARAN`,`BESARANPEMBULATANOTOMATISDIPEMBAYARAN`,`USEDONASI`,`TIPEDONASI`,`LAT`,`LON`,`PEMBAYARANPENERIMAAN`,`MINIMUMKONTRAKPENJUALAN`,`JARAKMINIMUMKONTRAKPENJUALAN` FROM `OutletDetailEntity` WHERE `IDOUTLET` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL, and `IDOUTLET IN (NULL)` is never true, so the list under
      // a null key always stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false means the cursor is used as returned rather than copied, and null means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "IDOUTLET");
      // If the result has no key column, no row can be matched to a list, and every list is left
      // as it was. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key has no entry in the map are skipped. The lookup uses the exact String
        // key.
        final ArrayList<OutletDetailEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OutletDetailEntity _item_1;
          _item_1 = new OutletDetailEntity();
          final String _tmpALAMAT;
          if (_cursor.isNull(0)) {
            _tmpALAMAT = null;
          } else {
            _tmpALAMAT = _cursor.getString(0);
          }
          _item_1.setALAMAT(_tmpALAMAT);
          final String _tmpBIAYASERVIS;
          if (_cursor.isNull(1)) {
            _tmpBIAYASERVIS = null;
          } else {
            _tmpBIAYASERVIS = _cursor.getString(1);
          }
          _item_1.setBIAYASERVIS(_tmpBIAYASERVIS);
          final String _tmpCETAKCATATAN;
          if (_cursor.isNull(2)) {
            _tmpCETAKCATATAN = null;
          } else {
            _tmpCETAKCATATAN = _cursor.getString(2);
          }
          _item_1.setCETAKCATATAN(_tmpCETAKCATATAN);
          final String _tmpCETAKKEBIJAKANRETUR;
          if (_cursor.isNull(3)) {
            _tmpCETAKKEBIJAKANRETUR = null;
          } else {
            _tmpCETAKKEBIJAKANRETUR = _cursor.getString(3);
          }
          _item_1.setCETAKKEBIJAKANRETUR(_tmpCETAKKEBIJAKANRETUR);
          final String _tmpEMAIL;
          if (_cursor.isNull(4)) {
            _tmpEMAIL = null;
          } else {
            _tmpEMAIL = _cursor.getString(4);
          }
          _item_1.setEMAIL(_tmpEMAIL);
          final String _tmpFAX;
          if (_cursor.isNull(5)) {
            _tmpFAX = null;
          } else {
            _tmpFAX = _cursor.getString(5);
          }
          _item_1.setFAX(_tmpFAX);
          final String _tmpIDBANK;
          if (_cursor.isNull(6)) {
            _tmpIDBANK = null;
          } else {
            _tmpIDBANK = _cursor.getString(6);
          }
          _item_1.setIDBANK(_tmpIDBANK);
          final String _tmpIDNEGARA;
          if (_cursor.isNull(7)) {
            _tmpIDNEGARA = null;
          } else {
            _tmpIDNEGARA = _cursor.getString(7);
          }
          _item_1.setIDNEGARA(_tmpIDNEGARA);
          final String _tmpIDOUTLET;
          if (_cursor.isNull(8)) {
            _tmpIDOUTLET = null;
          } else {
            _tmpIDOUTLET = _cursor.getString(8);
          }
          _item_1.setIDOUTLET(_tmpIDOUTLET);
          final String _tmpJAMPEMBATALANOTOMATIS;
          if (_cursor.isNull(9)) {
            _tmpJAMPEMBATALANOTOMATIS = null;
          } else {
            _tmpJAMPEMBATALANOTOMATIS = _cursor.getString(9);
          }
          _item_1.setJAMPEMBATALANOTOMATIS(_tmpJAMPEMBATALANOTOMATIS);
          final String _tmpKECAMATAN;
          if (_cursor.isNull(10)) {
            _tmpKECAMATAN = null;
          } else {
            _tmpKECAMATAN = _cursor.getString(10);
          }
          _item_1.setKECAMATAN(_tmpKECAMATAN);
          final String _tmpKODEPOS;
          if (_cursor.isNull(11)) {
            _tmpKODEPOS = null;
          } else {
            _tmpKODEPOS = _cursor.getString(11);
          }
          _item_1.setKODEPOS(_tmpKODEPOS);
          final String _tmpKOTA;
          if (_cursor.isNull(12)) {
            _tmpKOTA = null;
          } else {
            _tmpKOTA = _cursor.getString(12);
          }
          _item_1.setKOTA(_tmpKOTA);
          final String _tmpLOGOOUTLET;
          if (_cursor.isNull(13)) {
            _tmpLOGOOUTLET = null;
          } else {
            _tmpLOGOOUTLET = _cursor.getString(13);
          }
          _item_1.setLOGOOUTLET(_tmpLOGOOUTLET);
          final String _tmpLOKASI;
          if (_cursor.isNull(14)) {
            _tmpLOKASI = null;
          } else {
            _tmpLOKASI = _cursor.getString(14);
          }
          _item_1.setLOKASI(_tmpLOKASI);
          final String _tmpNAMAOUTLET;
          if (_cursor.isNull(15)) {
            _tmpNAMAOUTLET = null;
          } else {
            _tmpNAMAOUTLET = _cursor.getString(15);
          }
          _item_1.setNAMAOUTLET(_tmpNAMAOUTLET);
          final String _tmpNAMAPENGIRIMEMAIL;
          if (_cursor.isNull(16)) {
            _tmpNAMAPENGIRIMEMAIL = null;
          } else {
            _tmpNAMAPENGIRIMEMAIL = _cursor.getString(16);
          }
          _item_1.setNAMAPENGIRIMEMAIL(_tmpNAMAPENGIRIMEMAIL);
          final String _tmpNAMAREKENING;
          if (_cursor.isNull(17)) {
            _tmpNAMAREKENING = null;
          } else {
            _tmpNAMAREKENING = _cursor.getString(17);
          }
          _item_1.setNAMAREKENING(_tmpNAMAREKENING);
          final String _tmpNOMINALCHARGE;
          if (_cursor.isNull(18)) {
            _tmpNOMINALCHARGE = null;
          } else {
            _tmpNOMINALCHARGE = _cursor.getString(18);
          }
          _item_1.setNOMINALCHARGE(_tmpNOMINALCHARGE);
          final String _tmpNOREKENING;
          if (_cursor.isNull(19)) {
            _tmpNOREKENING = null;
          } else {
            _tmpNOREKENING = _cursor.getString(19);
          }
          _item_1.setNOREKENING(_tmpNOREKENING);
          final String _tmpPERSENTASECHARGE;
          if (_cursor.isNull(20)) {
            _tmpPERSENTASECHARGE = null;
          } else {
            _tmpPERSENTASECHARGE = _cursor.getString(20);
          }
          _item_1.setPERSENTASECHARGE(_tmpPERSENTASECHARGE);
          final String _tmpPERSENTASEPAJAK;
          if (_cursor.isNull(21)) {
            _tmpPERSENTASEPAJAK = null;
          } else {
            _tmpPERSENTASEPAJAK = _cursor.getString(21);
          }
          _item_1.setPERSENTASEPAJAK(_tmpPERSENTASEPAJAK);
          final String _tmpPROPINSI;
          if (_cursor.isNull(22)) {
            _tmpPROPINSI = null;
          } else {
            _tmpPROPINSI = _cursor.getString(22);
          }
          _item_1.setPROPINSI(_tmpPROPINSI);
          final String _tmpTELEPON1;
          if (_cursor.isNull(23)) {
            _tmpTELEPON1 = null;
          } else {
            _tmpTELEPON1 = _cursor.getString(23);
          }
          _item_1.setTELEPON1(_tmpTELEPON1);
          final String _tmpTELEPON2;
          if (_cursor.isNull(24)) {
            _tmpTELEPON2 = null;
          } else {
            _tmpTELEPON2 = _cursor.getString(24);
          }
          _item_1.setTELEPON2(_tmpTELEPON2);
          final String _tmpUSEGENERATEHARGAUNIK;
          if (_cursor.isNull(25)) {
            _tmpUSEGENERATEHARGAUNIK = null;
          } else {
            _tmpUSEGENERATEHARGAUNIK = _cursor.getString(25);
          }
          _item_1.setUSEGENERATEHARGAUNIK(_tmpUSEGENERATEHARGAUNIK);
          final String _tmpUSECHARGE;
          if (_cursor.isNull(26)) {
            _tmpUSECHARGE = null;
          } else {
            _tmpUSECHARGE = _cursor.getString(26);
          }
          _item_1.setUSECHARGE(_tmpUSECHARGE);
          final String _tmpUSEPEMBATALANOTOMATIS;
          if (_cursor.isNull(27)) {
            _tmpUSEPEMBATALANOTOMATIS = null;
          } else {
            _tmpUSEPEMBATALANOTOMATIS = _cursor.getString(27);
          }
          _item_1.setUSEPEMBATALANOTOMATIS(_tmpUSEPEMBATALANOTOMATIS);
          final String _tmpUSESERVIS;
          if (_cursor.isNull(28)) {
            _tmpUSESERVIS = null;
          } else {
            _tmpUSESERVIS = _cursor.getString(28);
          }
          _item_1.setUSESERVIS(_tmpUSESERVIS);
          final String _tmpSERVISWITHTAX;
          if (_cursor.isNull(29)) {
            _tmpSERVISWITHTAX = null;
          } else {
            _tmpSERVISWITHTAX = _cursor.getString(29);
          }
          _item_1.setSERVISWITHTAX(_tmpSERVISWITHTAX);
          final String _tmpUSETAX;
          if (_cursor.isNull(30)) {
            _tmpUSETAX = null;
          } else {
            _tmpUSETAX = _cursor.getString(30);
          }
          _item_1.setUSETAX(_tmpUSETAX);
          // Integer and double columns are read without an isNull check, so a NULL in any of them
          // reaches the entity as 0.
          final int _tmpUSEPEMBULATANTAXSERVIS;
          _tmpUSEPEMBULATANTAXSERVIS = _cursor.getInt(31);
          _item_1.setUSEPEMBULATANTAXSERVIS(_tmpUSEPEMBULATANTAXSERVIS);
          final int _tmpTIPEPEMBULATANTAXSERVIS;
          _tmpTIPEPEMBULATANTAXSERVIS = _cursor.getInt(32);
          _item_1.setTIPEPEMBULATANTAXSERVIS(_tmpTIPEPEMBULATANTAXSERVIS);
          final int _tmpBESARANPEMBULATANTAXSERVIS;
          _tmpBESARANPEMBULATANTAXSERVIS = _cursor.getInt(33);
          _item_1.setBESARANPEMBULATANTAXSERVIS(_tmpBESARANPEMBULATANTAXSERVIS);
          final int _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN;
          _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(34);
          _item_1.setUSEPEMBULATANOTOMATISDIPEMBAYARAN(_tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN);
          final int _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN;
          _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(35);
          _item_1.setBESARANPEMBULATANOTOMATISDIPEMBAYARAN(_tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
          final int _tmpUSEDONASI;
          _tmpUSEDONASI = _cursor.getInt(36);
          _item_1.setUSEDONASI(_tmpUSEDONASI);
          final int _tmpTIPEDONASI;
          _tmpTIPEDONASI = _cursor.getInt(37);
          _item_1.setTIPEDONASI(_tmpTIPEDONASI);
          final String _tmpLAT;
          if (_cursor.isNull(38)) {
            _tmpLAT = null;
          } else {
            _tmpLAT = _cursor.getString(38);
          }
          _item_1.setLAT(_tmpLAT);
          final String _tmpLON;
          if (_cursor.isNull(39)) {
            _tmpLON = null;
          } else {
            _tmpLON = _cursor.getString(39);
          }
          _item_1.setLON(_tmpLON);
          final int _tmpPEMBAYARANPENERIMAAN;
          _tmpPEMBAYARANPENERIMAAN = _cursor.getInt(40);
          _item_1.setPEMBAYARANPENERIMAAN(_tmpPEMBAYARANPENERIMAAN);
          final double _tmpMINIMUMKONTRAKPENJUALAN;
          _tmpMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(41);
          _item_1.setMINIMUMKONTRAKPENJUALAN(_tmpMINIMUMKONTRAKPENJUALAN);
          final double _tmpJARAKMINIMUMKONTRAKPENJUALAN;
          _tmpJARAKMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(42);
          _item_1.setJARAKMINIMUMKONTRAKPENJUALAN(_tmpJARAKMINIMUMKONTRAKPENJUALAN);
          // Rows are appended without clearing the list first. Calling this twice with the same
          // lists therefore adds every row twice.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same fill as the outlet relation, but keyed by idRekap as primitive long values, so no key can
  // be null and no null binding is needed.
  private void __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(
      @NonNull final LongSparseArray<ArrayList<PembayaranEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: split into batches and fetch each batch
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PembayaranEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PembayaranEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PembayaranEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_tmpInnerMap);
      }
      return;
    }
    // query: SELECT columns FROM PembayaranEntity WHERE idRekap IN (keys)
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`idRekap`,`nominal`,`waktu`,`catatan`,`idCatatan`,`jenisPembayaran`,`namaJenisPembayaran`,`apprcode`,`biayacharge`,`kolompilihan`,`idmdr`,`persentasecharge`,`nominalcharge`,`noref`,`idpembayaranwallet`,`catatandompet`,`idtipepembayaranwallet`,`namatipepembayaranwallet`,`nohp`,`fromEditPesanan` FROM `PembayaranEntity` WHERE `idRekap` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray has no key set, so keys are read by index. Bind positions start at 1, as
    // SQLite requires.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key is matched by column name, while the entity fields below are read by their
      // position in the SELECT list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idRekap");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PembayaranEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PembayaranEntity _item_1;
          _item_1 = new PembayaranEntity();
          final long _tmpId;
          // id, idRekap, nominal and the other primitive columns have no isNull check, so a NULL
          // in any of them becomes 0.
          _tmpId = _cursor.getLong(0);
          _item_1.setId(_tmpId);
          final long _tmpIdRekap;
          _tmpIdRekap = _cursor.getLong(1);
          _item_1.setIdRekap(_tmpIdRekap);
          final double _tmpNominal;
          _tmpNominal = _cursor.getDouble(2);
          _item_1.setNominal(_tmpNominal);
          final String _tmpWaktu;
          if (_cursor.isNull(3)) {
            _tmpWaktu = null;
          } else {
            _tmpWaktu = _cursor.getString(3);
          }
          _item_1.setWaktu(_tmpWaktu);
          final String _tmpCatatan;
          if (_cursor.isNull(4)) {
            _tmpCatatan = null;
          } else {
            _tmpCatatan = _cursor.getString(4);
          }
          _item_1.setCatatan(_tmpCatatan);
          final String _tmpIdCatatan;
          if (_cursor.isNull(5)) {
            _tmpIdCatatan = null;
          } else {
            _tmpIdCatatan = _cursor.getString(5);
          }
          _item_1.setIdCatatan(_tmpIdCatatan);
          final int _tmpJenisPembayaran;
          _tmpJenisPembayaran = _cursor.getInt(6);
          _item_1.setJenisPembayaran(_tmpJenisPembayaran);
          final String _tmpNamaJenisPembayaran;
          if (_cursor.isNull(7)) {
            _tmpNamaJenisPembayaran = null;
          } else {
            _tmpNamaJenisPembayaran = _cursor.getString(7);
          }
          _item_1.setNamaJenisPembayaran(_tmpNamaJenisPembayaran);
          final String _tmpApprcode;
          if (_cursor.isNull(8)) {
            _tmpApprcode = null;
          } else {
            _tmpApprcode = _cursor.getString(8);
          }
          _item_1.setApprcode(_tmpApprcode);
          final double _tmpBiayacharge;
          _tmpBiayacharge = _cursor.getDouble(9);
          _item_1.setBiayacharge(_tmpBiayacharge);
          final int _tmpKolompilihan;
          _tmpKolompilihan = _cursor.getInt(10);
          _item_1.setKolompilihan(_tmpKolompilihan);
          final int _tmpIdmdr;
          _tmpIdmdr = _cursor.getInt(11);
          _item_1.setIdmdr(_tmpIdmdr);
          final double _tmpPersentasecharge;
          _tmpPersentasecharge = _cursor.getDouble(12);
          _item_1.setPersentasecharge(_tmpPersentasecharge);
          final double _tmpNominalcharge;
          _tmpNominalcharge = _cursor.getDouble(13);
          _item_1.setNominalcharge(_tmpNominalcharge);
          final String _tmpNoref;
          if (_cursor.isNull(14)) {
            _tmpNoref = null;
          } else {
            _tmpNoref = _cursor.getString(14);
          }
          _item_1.setNoref(_tmpNoref);
          final String _tmpIdpembayaranwallet;
          if (_cursor.isNull(15)) {
            _tmpIdpembayaranwallet = null;
          } else {
            _tmpIdpembayaranwallet = _cursor.getString(15);
          }
          _item_1.setIdpembayaranwallet(_tmpIdpembayaranwallet);
          final String _tmpCatatandompet;
          if (_cursor.isNull(16)) {
            _tmpCatatandompet = null;
          } else {
            _tmpCatatandompet = _cursor.getString(16);
          }
          _item_1.setCatatandompet(_tmpCatatandompet);
          final String _tmpIdtipepembayaranwallet;
          if (_cursor.isNull(17)) {
            _tmpIdtipepembayaranwallet = null;
          } else {
            _tmpIdtipepembayaranwallet = _cursor.getString(17);
          }
          _item_1.setIdtipepembayaranwallet(_tmpIdtipepembayaranwallet);
          final String _tmpNamatipepembayaranwallet;
          if (_cursor.isNull(18)) {
            _tmpNamatipepembayaranwallet = null;
          } else {
            _tmpNamatipepembayaranwallet = _cursor.getString(18);
          }
          _item_1.setNamatipepembayaranwallet(_tmpNamatipepembayaranwallet);
          final String _tmpNohp;
          if (_cursor.isNull(19)) {
            _tmpNohp = null;
          } else {
            _tmpNohp = _cursor.getString(19);
          }
          _item_1.setNohp(_tmpNohp);
          // The flag is stored as an integer, and any nonzero value reads as true.
          final boolean _tmpFromEditPesanan;
          final int _tmp;
          _tmp = _cursor.getInt(20);
          _tmpFromEditPesanan = _tmp != 0;
          _item_1.setFromEditPesanan(_tmpFromEditPesanan);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills lists keyed by idpromoinvoice with MasterPromoInvoiceSyaratPromo rows. The batching,
  // empty-map and null-key rules are the same as for the outlet relation.
  private void __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(
      @NonNull final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions 0 to 4 below follow this SELECT list, so any change here needs the getters
    // renumbered.
    _stringBuilder.append("SELECT `id`,`idpromoinvoice`,`jumlah`,`diskon1`,`diskon2` FROM `MasterPromoInvoiceSyaratPromo` WHERE `idpromoinvoice` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key matches nothing in the IN list, so its list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idpromoinvoice");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose idpromoinvoice has no entry in the map are skipped.
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MasterPromoInvoiceSyaratPromo _item_1;
          _item_1 = new MasterPromoInvoiceSyaratPromo();
          final long _tmpId;
          // id, jumlah and both discounts are read as primitives, so a NULL arrives as 0.
          _tmpId = _cursor.getLong(0);
          _item_1.setId(_tmpId);
          final String _tmpIdpromoinvoice;
          if (_cursor.isNull(1)) {
            _tmpIdpromoinvoice = null;
          } else {
            _tmpIdpromoinvoice = _cursor.getString(1);
          }
          _item_1.setIdpromoinvoice(_tmpIdpromoinvoice);
          final double _tmpJumlah;
          _tmpJumlah = _cursor.getDouble(2);
          _item_1.setJumlah(_tmpJumlah);
          final double _tmpDiskon1;
          _tmpDiskon1 = _cursor.getDouble(3);
          _item_1.setDiskon1(_tmpDiskon1);
          final double _tmpDiskon2;
          _tmpDiskon2 = _cursor.getDouble(4);
          _item_1.setDiskon2(_tmpDiskon2);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
