/*
 * Reads and writes MasterPengguna rows through RoomDatabase. The constructor builds three
 * statement adapters once, for insert-or-replace, delete by idpengguna and update, and each write
 * method wraps its adapter call in one transaction. The list queries build PenggunaUi items and
 * attach the MasterKategoriPengguna rows whose idkategoripengguna matches; the private relation
 * helper fetches those rows in a second query. Reads follow a fixed order: collect category keys
 * in a first cursor pass, rewind, fill the key map, then build items in a second pass. Query
 * statements are released when done; the LiveData one is released only when its callable is
 * finalized.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.MasterKategoriPengguna;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.main.home.pengguna.PenggunaUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PenggunaDao_Impl extends PenggunaDao {
  // Database that every adapter and query runs against; it also supplies the transaction calls and
  // the invalidation tracker used by the LiveData query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterPengguna> __insertionAdapterOfMasterPengguna;

  private final EntityDeletionOrUpdateAdapter<MasterPengguna> __deletionAdapterOfMasterPengguna;

  private final EntityDeletionOrUpdateAdapter<MasterPengguna> __updateAdapterOfMasterPengguna;

  public PenggunaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique constraint is replaced instead of
    // making the insert fail.
    this.__insertionAdapterOfMasterPengguna = new EntityInsertionAdapter<MasterPengguna>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPengguna` (`idpengguna`,`namapengguna`,`idkategoripengguna`,`status`,`daftaroutlet`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterPengguna value) {
        // Placeholder numbers follow the column list in createQuery, so reordering one needs the
        // same reordering in the other.
        stmt.bindLong(1, value.getIdpengguna());
        if (value.getNamapengguna() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNamapengguna());
        }
        stmt.bindLong(3, value.getIdkategoripengguna());
        stmt.bindLong(4, value.getStatus());
        final String _tmp;
        // The outlet list is stored as one text column through the entity's converter, and a null
        // from the converter is stored as SQL NULL.
        _tmp = MasterPengguna.Converter.listToString(value.getDaftaroutlet());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    // Only the key is bound, so the other fields of the passed entity play no part in a delete.
    this.__deletionAdapterOfMasterPengguna = new EntityDeletionOrUpdateAdapter<MasterPengguna>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MasterPengguna` WHERE `idpengguna` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterPengguna value) {
        stmt.bindLong(1, value.getIdpengguna());
      }
    };
    this.__updateAdapterOfMasterPengguna = new EntityDeletionOrUpdateAdapter<MasterPengguna>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash abort the statement rather than replace rows.
        return "UPDATE OR ABORT `MasterPengguna` SET `idpengguna` = ?,`namapengguna` = ?,`idkategoripengguna` = ?,`status` = ?,`daftaroutlet` = ? WHERE `idpengguna` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterPengguna value) {
        stmt.bindLong(1, value.getIdpengguna());
        if (value.getNamapengguna() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNamapengguna());
        }
        stmt.bindLong(3, value.getIdkategoripengguna());
        stmt.bindLong(4, value.getStatus());
        final String _tmp;
        _tmp = MasterPengguna.Converter.listToString(value.getDaftaroutlet());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The sixth placeholder is the WHERE key and comes from the same getter as the first, so
        // an update cannot move a row to a new idpengguna; it only rewrites the row that already
        // holds that id.
        stmt.bindLong(6, value.getIdpengguna());
      }
    };
  }

  // Every write method has the same shape: refuse to run inside a suspending transaction, open a
  // transaction, run the adapter on all items, mark success, and end in finally. If any item
  // throws, setTransactionSuccessful is skipped and the whole batch rolls back.
  @Override
  public void insert(final MasterPengguna... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPengguna.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MasterPengguna> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPengguna.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MasterPengguna... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE for each entity in turn; an entity with no matching row
      // changes nothing and raises no error.
      __deletionAdapterOfMasterPengguna.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MasterPengguna> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPengguna.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MasterPengguna... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose idpengguna has no row is not written, because UPDATE only touches rows
      // that already exist.
      __updateAdapterOfMasterPengguna.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The returned LiveData reruns the callable when MasterPengguna or MasterKategoriPengguna
  // changes, because each item carries rows from both tables. The false argument means the
  // callable does not run inside a transaction.
  @Override
  public LiveData<List<PenggunaUi>> getPenggunaListLiveData() {
    final String _sql = "SELECT * FROM MasterPengguna";
    // The statement lives as long as the LiveData, so it is released in finalize rather than after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterKategoriPengguna",
        "MasterPengguna"}, false, new Callable<List<PenggunaUi>>() {
      @Override
      public List<PenggunaUi> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdpengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idpengguna");
          final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
          final int _cursorIndexOfIdkategoripengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripengguna");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDaftaroutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "daftaroutlet");
          // Maps each category key to a list that the relation fetch fills; the keys come from the
          // first cursor pass below.
          final LongSparseArray<ArrayList<MasterKategoriPengguna>> _collectionKategoriList = new LongSparseArray<ArrayList<MasterKategoriPengguna>>();
          while (_cursor.moveToNext()) {
            // The key is read as a long to match the long keys that the relation helper binds.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfIdkategoripengguna);
            ArrayList<MasterKategoriPengguna> _tmpRelation = _collectionKategoriList.get(_tmpKey);
            // A repeated key reuses the first list, so users with the same category share one list
            // instance.
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<MasterKategoriPengguna>();
              _collectionKategoriList.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewinds to before the first row; without it the second moveToNext loop would see no
          // rows and the result would be empty.
          _cursor.moveToPosition(-1);
          // Fills every list in the map with one IN query, or with batched queries, instead of
          // running one query per user.
          __fetchRelationshipMasterKategoriPenggunaAsidDalvavikAndroidCommonDatabaseMasterKategoriPengguna(_collectionKategoriList);
          final List<PenggunaUi> _result = new ArrayList<PenggunaUi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PenggunaUi _item;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdkategoripengguna);
            ArrayList<MasterKategoriPengguna> _tmpKategoriListCollection = _collectionKategoriList.get(_tmpKey_1);
            // The first pass added every key, so this fallback only covers a missing entry and
            // gives an empty list.
            if (_tmpKategoriListCollection == null) {
              _tmpKategoriListCollection = new ArrayList<MasterKategoriPengguna>();
            }
            _item = new PenggunaUi();
            final int _tmpIdpengguna;
            _tmpIdpengguna = _cursor.getInt(_cursorIndexOfIdpengguna);
            _item.setIdpengguna(_tmpIdpengguna);
            final String _tmpNamapengguna;
            // Nullable text columns are checked first, so a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
              _tmpNamapengguna = null;
            } else {
              _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
            }
            _item.setNamapengguna(_tmpNamapengguna);
            final int _tmpIdkategoripengguna;
            _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
            _item.setIdkategoripengguna(_tmpIdkategoripengguna);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final List<Integer> _tmpDaftaroutlet;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDaftaroutlet)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDaftaroutlet);
            }
            // The converter receives null when the column is NULL, and MasterPengguna.Converter
            // decides what that maps to.
            _tmpDaftaroutlet = MasterPengguna.Converter.stringToList(_tmp);
            _item.setDaftaroutlet(_tmpDaftaroutlet);
            // A user whose category has no MasterKategoriPengguna row gets the empty list created
            // in the first pass, not null.
            _item.setKategoriList(_tmpKategoriListCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same two-pass relation build as the LiveData query, once and on the calling thread.
  // Both arguments are LIKE patterns used exactly as given, so callers must supply any %
  // wildcards. Only rows with status 1 are returned, sorted by name. A null argument binds NULL,
  // and LIKE against NULL matches nothing, so the result is then empty.
  @Override
  public List<PenggunaUi> getPenggunaList(final String filter, final String idOutlet) {
    final String _sql = "SELECT * FROM MasterPengguna WHERE MasterPengguna.namapengguna LIKE ? AND MasterPengguna.daftaroutlet LIKE ? AND MasterPengguna.status = 1 ORDER BY MasterPengguna.namapengguna ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfIdpengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idpengguna");
      final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final int _cursorIndexOfIdkategoripengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripengguna");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDaftaroutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "daftaroutlet");
      final LongSparseArray<ArrayList<MasterKategoriPengguna>> _collectionKategoriList = new LongSparseArray<ArrayList<MasterKategoriPengguna>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfIdkategoripengguna);
        ArrayList<MasterKategoriPengguna> _tmpRelation = _collectionKategoriList.get(_tmpKey);
        if (_tmpRelation == null) {
          _tmpRelation = new ArrayList<MasterKategoriPengguna>();
          _collectionKategoriList.put(_tmpKey, _tmpRelation);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipMasterKategoriPenggunaAsidDalvavikAndroidCommonDatabaseMasterKategoriPengguna(_collectionKategoriList);
      // Capacity is set to the row count, so the list needs no regrowth.
      final List<PenggunaUi> _result = new ArrayList<PenggunaUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PenggunaUi _item;
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdkategoripengguna);
        ArrayList<MasterKategoriPengguna> _tmpKategoriListCollection = _collectionKategoriList.get(_tmpKey_1);
        if (_tmpKategoriListCollection == null) {
          _tmpKategoriListCollection = new ArrayList<MasterKategoriPengguna>();
        }
        _item = new PenggunaUi();
        final int _tmpIdpengguna;
        _tmpIdpengguna = _cursor.getInt(_cursorIndexOfIdpengguna);
        _item.setIdpengguna(_tmpIdpengguna);
        final String _tmpNamapengguna;
        if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
          _tmpNamapengguna = null;
        } else {
          _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
        }
        _item.setNamapengguna(_tmpNamapengguna);
        final int _tmpIdkategoripengguna;
        _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
        _item.setIdkategoripengguna(_tmpIdkategoripengguna);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final List<Integer> _tmpDaftaroutlet;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDaftaroutlet)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDaftaroutlet);
        }
        _tmpDaftaroutlet = MasterPengguna.Converter.stringToList(_tmp);
        _item.setDaftaroutlet(_tmpDaftaroutlet);
        _item.setKategoriList(_tmpKategoriListCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves only this call, so it is released in finally together with the
      // cursor.
      _statement.release();
    }
  }

  // Looks up one MasterPengguna by id and returns null when no row matches. Unlike the list
  // queries it builds the plain entity, so no category relation is loaded. The id is bound as a
  // string and compared with the idpengguna column under SQLite's type affinity rules.
  @Override
  public MasterPengguna getPengguna(final String idPengguna) {
    final String _sql = "SELECT * FROM MasterPengguna WHERE MasterPengguna.idpengguna = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPengguna == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPengguna);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idpengguna");
      final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final int _cursorIndexOfIdkategoripengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripengguna");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDaftaroutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "daftaroutlet");
      final MasterPengguna _result;
      // LIMIT 1 allows at most one row, and moveToFirst returns false on an empty result.
      if(_cursor.moveToFirst()) {
        _result = new MasterPengguna();
        final int _tmpIdpengguna;
        _tmpIdpengguna = _cursor.getInt(_cursorIndexOfIdpengguna);
        _result.setIdpengguna(_tmpIdpengguna);
        final String _tmpNamapengguna;
        if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
          _tmpNamapengguna = null;
        } else {
          _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
        }
        _result.setNamapengguna(_tmpNamapengguna);
        final int _tmpIdkategoripengguna;
        _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
        _result.setIdkategoripengguna(_tmpIdkategoripengguna);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final List<Integer> _tmpDaftaroutlet;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDaftaroutlet)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDaftaroutlet);
        }
        _tmpDaftaroutlet = MasterPengguna.Converter.stringToList(_tmp);
        _result.setDaftaroutlet(_tmpDaftaroutlet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no registered type converters are needed; the outlet list goes
  // through the entity's own Converter calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the MasterKategoriPengguna rows whose idkategoripengguna equals
  // that list's key. An empty map returns at once with no query. Each key takes one bind
  // parameter, so a map larger than RoomDatabase.MAX_BIND_PARAMETER_CNT is split into chunks. The
  // chunks hold the same list objects as _map, so rows added through a chunk show up in the
  // caller's map.
  private void __fetchRelationshipMasterKategoriPenggunaAsidDalvavikAndroidCommonDatabaseMasterKategoriPengguna(
      final LongSparseArray<ArrayList<MasterKategoriPengguna>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MasterKategoriPengguna>> _tmpInnerMap = new LongSparseArray<ArrayList<MasterKategoriPengguna>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Example with limit L and 2L + 5 keys: chunks of L and L are flushed inside the loop, and
      // the remaining 5 are flushed after it.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMasterKategoriPenggunaAsidDalvavikAndroidCommonDatabaseMasterKategoriPengguna(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MasterKategoriPengguna>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; this is skipped when the key count is an exact multiple of
      // the limit and nothing is left over.
      if (_tmpIndex > 0) {
        __fetchRelationshipMasterKategoriPenggunaAsidDalvavikAndroidCommonDatabaseMasterKategoriPengguna(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `idkategoripengguna`,`jabatan`,`pemasukkanpengeluaran` FROM `MasterKategoriPengguna` WHERE `idkategoripengguna` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas, so three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map index order, one per placeholder, starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns without adding anything if the key column is absent from the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idkategoripengguna");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes match the column order in the SELECT built above.
      final int _cursorIndexOfIdkategoripengguna = 0;
      final int _cursorIndexOfJabatan = 1;
      final int _cursorIndexOfPemasukkanpengeluaran = 2;
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<MasterKategoriPengguna> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is skipped. Every matching row is appended, so
        // several rows for one key all land in that key's list.
        if (_tmpRelation != null) {
          final MasterKategoriPengguna _item_1;
          _item_1 = new MasterKategoriPengguna();
          final int _tmpIdkategoripengguna;
          _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
          _item_1.setIdkategoripengguna(_tmpIdkategoripengguna);
          final String _tmpJabatan;
          if (_cursor.isNull(_cursorIndexOfJabatan)) {
            _tmpJabatan = null;
          } else {
            _tmpJabatan = _cursor.getString(_cursorIndexOfJabatan);
          }
          _item_1.setJabatan(_tmpJabatan);
          final int _tmpPemasukkanpengeluaran;
          _tmpPemasukkanpengeluaran = _cursor.getInt(_cursorIndexOfPemasukkanpengeluaran);
          _item_1.setPemasukkanpengeluaran(_tmpPemasukkanpengeluaran);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
