/*
 * Maps MasterCatatan objects to and from the MasterCatatan table, where every column is read and
 * written as text. The constructor builds one insert, one delete and one update adapter once, and
 * every write method reuses them inside its own transaction on the shared RoomDatabase. Rows are
 * matched by idcatatan and tipecatatan together, both for deletes and for updates. Reads filter by
 * tipecatatan and sort by isicatatan, either once as a plain List or as LiveData that queries
 * again whenever the MasterCatatan table changes.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.MasterCatatan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatatanDao_Impl extends CatatanDao {
  // Database that every adapter and query in this class runs against; it supplies the transactions
  // and the invalidation tracker used by the LiveData query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterCatatan> __insertionAdapterOfMasterCatatan;

  private final EntityDeletionOrUpdateAdapter<MasterCatatan> __deletionAdapterOfMasterCatatan;

  private final EntityDeletionOrUpdateAdapter<MasterCatatan> __updateAdapterOfMasterCatatan;

  public CatatanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 4 follow the column order idcatatan, isicatatan, status, tipecatatan, and
    // bind must fill them in that same order.
    this.__insertionAdapterOfMasterCatatan = new EntityInsertionAdapter<MasterCatatan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that would break a uniqueness constraint deletes the clashing
        // row and writes this one. Inserting the same object twice therefore leaves one row with
        // its latest values instead of throwing.
        return "INSERT OR REPLACE INTO `MasterCatatan` (`idcatatan`,`isicatatan`,`status`,`tipecatatan`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterCatatan value) {
        // Each getter is checked for null first because bindString does not take null; a null
        // field is stored as SQL NULL.
        if (value.getIdcatatan() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdcatatan());
        }
        if (value.getIsicatatan() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIsicatatan());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getTipecatatan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTipecatatan());
        }
      }
    };
    this.__deletionAdapterOfMasterCatatan = new EntityDeletionOrUpdateAdapter<MasterCatatan>(__db) {
      @Override
      public String createQuery() {
        // Both columns must match, so an object whose idcatatan exists only under another
        // tipecatatan deletes nothing. A null in either key binds NULL, and because NULL = NULL is
        // never true in SQL, such an object also deletes nothing.
        return "DELETE FROM `MasterCatatan` WHERE `idcatatan` = ? AND `tipecatatan` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterCatatan value) {
        if (value.getIdcatatan() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdcatatan());
        }
        if (value.getTipecatatan() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTipecatatan());
        }
      }
    };
    this.__updateAdapterOfMasterCatatan = new EntityDeletionOrUpdateAdapter<MasterCatatan>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, instead of replacing
        // rows the way the insert does.
        return "UPDATE OR ABORT `MasterCatatan` SET `idcatatan` = ?,`isicatatan` = ?,`status` = ?,`tipecatatan` = ? WHERE `idcatatan` = ? AND `tipecatatan` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterCatatan value) {
        // Slots 1 to 4 hold the new values and slots 5 and 6 hold the WHERE key, all read from the
        // same object. The key therefore can't be changed through update: an object whose
        // idcatatan or tipecatatan differs from the stored row matches nothing and changes
        // nothing.
        if (value.getIdcatatan() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdcatatan());
        }
        if (value.getIsicatatan() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIsicatatan());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getTipecatatan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTipecatatan());
        }
        if (value.getIdcatatan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdcatatan());
        }
        if (value.getTipecatatan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTipecatatan());
        }
      }
    };
  }

  @Override
  public void insert(final MasterCatatan... obj) {
    // The explicit begin, mark-successful and end steps make the whole batch atomic. If any row
    // throws, setTransactionSuccessful is skipped, endTransaction rolls back, and none of the
    // objects are written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterCatatan.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MasterCatatan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insert, but takes a List; an empty list opens and commits an empty transaction.
      __insertionAdapterOfMasterCatatan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MasterCatatan... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per object; an object with no matching row is skipped
      // without error.
      __deletionAdapterOfMasterCatatan.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MasterCatatan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterCatatan.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MasterCatatan... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per object inside one transaction, so an ABORT on any object also rolls
      // back the objects updated before it.
      __updateAdapterOfMasterCatatan.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MasterCatatan>> getCatatanListLiveData(final String tipe) {
    // With tipe null the filter becomes tipecatatan = NULL, which matches no row, so the result is
    // an empty list. SQLite sorts NULL before any text in ascending order, so notes with a null
    // isicatatan come first.
    final String _sql = "SELECT * FROM MasterCatatan WHERE MasterCatatan.tipecatatan = ? ORDER BY isicatatan ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tipe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipe);
    }
    // The callable is not run here. It runs when the LiveData becomes active and again after each
    // change to MasterCatatan; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterCatatan"}, false, new Callable<List<MasterCatatan>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MasterCatatan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not once per row; a missing column
          // throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idcatatan");
          final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isicatatan");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipecatatan");
          final List<MasterCatatan> _result = new ArrayList<MasterCatatan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MasterCatatan _item;
            // MasterCatatan is built empty and then filled through one setter per column; an SQL
            // NULL becomes a null field.
            _item = new MasterCatatan();
            final String _tmpIdcatatan;
            if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
              _tmpIdcatatan = null;
            } else {
              _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
            }
            _item.setIdcatatan(_tmpIdcatatan);
            final String _tmpIsicatatan;
            if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
              _tmpIsicatatan = null;
            } else {
              _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
            }
            _item.setIsicatatan(_tmpIsicatatan);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpTipecatatan;
            if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
              _tmpTipecatatan = null;
            } else {
              _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
            }
            _item.setTipecatatan(_tmpTipecatatan);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<MasterCatatan> getCatatanListByTipe(final String tipe) {
    final String _sql = "SELECT * FROM MasterCatatan WHERE MasterCatatan.tipecatatan = ? ORDER BY isicatatan ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tipe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipe);
    }
    // Unlike the LiveData variant, this runs on the caller's thread and blocks until all rows are
    // read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idcatatan");
      final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isicatatan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipecatatan");
      final List<MasterCatatan> _result = new ArrayList<MasterCatatan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MasterCatatan _item;
        _item = new MasterCatatan();
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _item.setIdcatatan(_tmpIdcatatan);
        final String _tmpIsicatatan;
        if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
          _tmpIsicatatan = null;
        } else {
          _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
        }
        _item.setIsicatatan(_tmpIsicatatan);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpTipecatatan;
        if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
          _tmpTipecatatan = null;
        } else {
          _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
        }
        _item.setTipecatatan(_tmpTipecatatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in finally returns the pooled statement even when reading a row throws; the
      // statement must not be used after release.
      _statement.release();
    }
  }

  // Empty because every column maps directly to a String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
