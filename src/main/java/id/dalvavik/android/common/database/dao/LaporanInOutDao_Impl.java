/*
 * Maps LaporanInOutEntity objects to and from the LaporanInOutEntity table through Room, and reads
 * and writes all eight columns as nullable strings. The constructor builds three statement
 * adapters and one shared statement over the same RoomDatabase. Each write method runs one of them
 * inside a transaction, so a batch either commits whole or rolls back when any row throws. Reads
 * turn each cursor row into a new entity by looking up column indexes by name, and the LiveData
 * query reruns whenever Room sees the table change. Deletes, updates and the single-row lookup all
 * match rows on numb.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.LaporanInOutEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LaporanInOutDao_Impl extends LaporanInOutDao {
  // Database that every adapter and query runs against; it also owns the transactions and the
  // invalidation tracker that the LiveData query listens to.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so a row that conflicts on a unique or primary
  // key is replaced rather than making the insert fail.
  private final EntityInsertionAdapter<LaporanInOutEntity> __insertionAdapterOfLaporanInOutEntity;

  // Deletes by numb only; the other fields of the passed entity are never read.
  private final EntityDeletionOrUpdateAdapter<LaporanInOutEntity> __deletionAdapterOfLaporanInOutEntity;

  // Rewrites all eight columns of the row whose numb equals the entity's numb.
  private final EntityDeletionOrUpdateAdapter<LaporanInOutEntity> __updateAdapterOfLaporanInOutEntity;

  // Statement for clearing the table; it has no bind arguments, so one compiled instance can be
  // acquired and released again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters; no SQL runs until one of the DAO methods is called.
  public LaporanInOutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaporanInOutEntity = new EntityInsertionAdapter<LaporanInOutEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LaporanInOutEntity` (`numb`,`tanggal`,`jam`,`catatan`,`jumlah`,`kodecoa`,`tipekas`,`namapengguna`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order written in createQuery; a null getter
      // value is bound as SQL NULL, not as an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, LaporanInOutEntity value) {
        if (value.getNumb() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumb());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTanggal());
        }
        if (value.getJam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJam());
        }
        if (value.getCatatan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCatatan());
        }
        if (value.getJumlah() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJumlah());
        }
        if (value.getKodecoa() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKodecoa());
        }
        if (value.getTipekas() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTipekas());
        }
        if (value.getNamapengguna() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNamapengguna());
        }
      }
    };
    this.__deletionAdapterOfLaporanInOutEntity = new EntityDeletionOrUpdateAdapter<LaporanInOutEntity>(__db) {
      @Override
      public String createQuery() {
        // If numb is null, the bound NULL makes numb = NULL unknown for every row, so nothing is
        // deleted.
        return "DELETE FROM `LaporanInOutEntity` WHERE `numb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaporanInOutEntity value) {
        if (value.getNumb() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumb());
        }
      }
    };
    this.__updateAdapterOfLaporanInOutEntity = new EntityDeletionOrUpdateAdapter<LaporanInOutEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in the
        // caller so endTransaction rolls the whole batch back.
        return "UPDATE OR ABORT `LaporanInOutEntity` SET `numb` = ?,`tanggal` = ?,`jam` = ?,`catatan` = ?,`jumlah` = ?,`kodecoa` = ?,`tipekas` = ?,`namapengguna` = ? WHERE `numb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaporanInOutEntity value) {
        if (value.getNumb() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumb());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTanggal());
        }
        if (value.getJam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJam());
        }
        if (value.getCatatan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCatatan());
        }
        if (value.getJumlah() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJumlah());
        }
        if (value.getKodecoa() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKodecoa());
        }
        if (value.getTipekas() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTipekas());
        }
        if (value.getNamapengguna() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNamapengguna());
        }
        // The ninth placeholder is the WHERE key and it reuses numb, so SET numb = ? writes back
        // the same value and an update never moves a row to a new key. Example: an entity with
        // numb A1 rewrites only the row keyed A1; if no such row exists, nothing changes and no
        // row is inserted.
        if (value.getNumb() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumb());
        }
      }
    };
    // No WHERE clause, so executing it removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LaporanInOutEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LaporanInOutEntity... obj) {
    // Throws if the current thread is inside a suspending Room transaction, since this method
    // opens its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction: if any bind or insert throws, setTransactionSuccessful
    // is skipped and endTransaction undoes the rows already written. Example: inserting three
    // entities where the third fails leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaporanInOutEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as insert but takes a list; an empty list commits an empty transaction and changes
  // nothing.
  @Override
  public void insertAll(final List<LaporanInOutEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaporanInOutEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes each entity by its numb in one transaction; an entity with no matching row is skipped
  // without error.
  @Override
  public void delete(final LaporanInOutEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLaporanInOutEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This list overload removes only the rows whose numb matches an entry, unlike the no-argument
  // deleteAll, which clears the table.
  @Override
  public void deleteAll(final List<LaporanInOutEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLaporanInOutEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity by its numb in one transaction; a failure on any of them rolls back the
  // earlier ones too.
  @Override
  public void update(final LaporanInOutEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLaporanInOutEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns at once without querying; the callable runs later, once the LiveData is observed, and
  // again each time the invalidation tracker reports a write to LaporanInOutEntity. The false flag
  // means the query is not wrapped in a transaction.
  @Override
  public LiveData<List<LaporanInOutEntity>> getAllLaporanInOutLiveData() {
    final String _sql = "SELECT * FROM LaporanInOutEntity";
    // Acquired once and reused by every rerun of the callable, so it cannot be released after a
    // single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LaporanInOutEntity"}, false, new Callable<List<LaporanInOutEntity>>() {
      @Override
      public List<LaporanInOutEntity> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, and builds a new list rather
        // than changing the one delivered before.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *; a missing column throws instead of reading a wrong
          // value.
          final int _cursorIndexOfNumb = CursorUtil.getColumnIndexOrThrow(_cursor, "numb");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfJam = CursorUtil.getColumnIndexOrThrow(_cursor, "jam");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfKodecoa = CursorUtil.getColumnIndexOrThrow(_cursor, "kodecoa");
          final int _cursorIndexOfTipekas = CursorUtil.getColumnIndexOrThrow(_cursor, "tipekas");
          final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<LaporanInOutEntity> _result = new ArrayList<LaporanInOutEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LaporanInOutEntity _item;
            _item = new LaporanInOutEntity();
            final String _tmpNumb;
            // isNull is checked before getString so that a NULL column stays null on the entity.
            if (_cursor.isNull(_cursorIndexOfNumb)) {
              _tmpNumb = null;
            } else {
              _tmpNumb = _cursor.getString(_cursorIndexOfNumb);
            }
            _item.setNumb(_tmpNumb);
            final String _tmpTanggal;
            if (_cursor.isNull(_cursorIndexOfTanggal)) {
              _tmpTanggal = null;
            } else {
              _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            }
            _item.setTanggal(_tmpTanggal);
            final String _tmpJam;
            if (_cursor.isNull(_cursorIndexOfJam)) {
              _tmpJam = null;
            } else {
              _tmpJam = _cursor.getString(_cursorIndexOfJam);
            }
            _item.setJam(_tmpJam);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final String _tmpJumlah;
            if (_cursor.isNull(_cursorIndexOfJumlah)) {
              _tmpJumlah = null;
            } else {
              _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
            }
            _item.setJumlah(_tmpJumlah);
            final String _tmpKodecoa;
            if (_cursor.isNull(_cursorIndexOfKodecoa)) {
              _tmpKodecoa = null;
            } else {
              _tmpKodecoa = _cursor.getString(_cursorIndexOfKodecoa);
            }
            _item.setKodecoa(_tmpKodecoa);
            final String _tmpTipekas;
            if (_cursor.isNull(_cursorIndexOfTipekas)) {
              _tmpTipekas = null;
            } else {
              _tmpTipekas = _cursor.getString(_cursorIndexOfTipekas);
            }
            _item.setTipekas(_tmpTipekas);
            final String _tmpNamapengguna;
            if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
              _tmpNamapengguna = null;
            } else {
              _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
            }
            _item.setNamapengguna(_tmpNamapengguna);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage collected, because the LiveData
      // may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LaporanInOutEntity> getAllLaporanInOut() {
    // Blocking counterpart of the LiveData query: it runs once on the calling thread and returns a
    // list that does not update.
    final String _sql = "SELECT * FROM LaporanInOutEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Fails fast inside a suspending transaction, like the write methods, because this read runs
    // on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumb = CursorUtil.getColumnIndexOrThrow(_cursor, "numb");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfJam = CursorUtil.getColumnIndexOrThrow(_cursor, "jam");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfKodecoa = CursorUtil.getColumnIndexOrThrow(_cursor, "kodecoa");
      final int _cursorIndexOfTipekas = CursorUtil.getColumnIndexOrThrow(_cursor, "tipekas");
      final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      // Same row mapping as the LiveData callable; any change to columns has to be made in both
      // places and in getLaporanInOutById.
      final List<LaporanInOutEntity> _result = new ArrayList<LaporanInOutEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LaporanInOutEntity _item;
        _item = new LaporanInOutEntity();
        final String _tmpNumb;
        if (_cursor.isNull(_cursorIndexOfNumb)) {
          _tmpNumb = null;
        } else {
          _tmpNumb = _cursor.getString(_cursorIndexOfNumb);
        }
        _item.setNumb(_tmpNumb);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final String _tmpJam;
        if (_cursor.isNull(_cursorIndexOfJam)) {
          _tmpJam = null;
        } else {
          _tmpJam = _cursor.getString(_cursorIndexOfJam);
        }
        _item.setJam(_tmpJam);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpJumlah;
        if (_cursor.isNull(_cursorIndexOfJumlah)) {
          _tmpJumlah = null;
        } else {
          _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        }
        _item.setJumlah(_tmpJumlah);
        final String _tmpKodecoa;
        if (_cursor.isNull(_cursorIndexOfKodecoa)) {
          _tmpKodecoa = null;
        } else {
          _tmpKodecoa = _cursor.getString(_cursorIndexOfKodecoa);
        }
        _item.setKodecoa(_tmpKodecoa);
        final String _tmpTipekas;
        if (_cursor.isNull(_cursorIndexOfTipekas)) {
          _tmpTipekas = null;
        } else {
          _tmpTipekas = _cursor.getString(_cursorIndexOfTipekas);
        }
        _item.setTipekas(_tmpTipekas);
        final String _tmpNamapengguna;
        if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
          _tmpNamapengguna = null;
        } else {
          _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
        }
        _item.setNamapengguna(_tmpNamapengguna);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's shared pool after the cursor built from it has been closed.
      _statement.release();
    }
  }

  // Returns the first row whose numb equals no, or null when none matches. Passing null binds SQL
  // NULL, and since numb = NULL is never true, the result is null even when a stored row has a
  // null numb.
  @Override
  public LaporanInOutEntity getLaporanInOutById(final String no) {
    final String _sql = "SELECT * FROM LaporanInOutEntity WHERE LaporanInOutEntity.numb = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The query has a single placeholder, so only index 1 is ever bound.
    int _argIndex = 1;
    if (no == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, no);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumb = CursorUtil.getColumnIndexOrThrow(_cursor, "numb");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfJam = CursorUtil.getColumnIndexOrThrow(_cursor, "jam");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfKodecoa = CursorUtil.getColumnIndexOrThrow(_cursor, "kodecoa");
      final int _cursorIndexOfTipekas = CursorUtil.getColumnIndexOrThrow(_cursor, "tipekas");
      final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final LaporanInOutEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return; LIMIT 1
      // means at most one row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new LaporanInOutEntity();
        final String _tmpNumb;
        if (_cursor.isNull(_cursorIndexOfNumb)) {
          _tmpNumb = null;
        } else {
          _tmpNumb = _cursor.getString(_cursorIndexOfNumb);
        }
        _result.setNumb(_tmpNumb);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _result.setTanggal(_tmpTanggal);
        final String _tmpJam;
        if (_cursor.isNull(_cursorIndexOfJam)) {
          _tmpJam = null;
        } else {
          _tmpJam = _cursor.getString(_cursorIndexOfJam);
        }
        _result.setJam(_tmpJam);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _result.setCatatan(_tmpCatatan);
        final String _tmpJumlah;
        if (_cursor.isNull(_cursorIndexOfJumlah)) {
          _tmpJumlah = null;
        } else {
          _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        }
        _result.setJumlah(_tmpJumlah);
        final String _tmpKodecoa;
        if (_cursor.isNull(_cursorIndexOfKodecoa)) {
          _tmpKodecoa = null;
        } else {
          _tmpKodecoa = _cursor.getString(_cursorIndexOfKodecoa);
        }
        _result.setKodecoa(_tmpKodecoa);
        final String _tmpTipekas;
        if (_cursor.isNull(_cursorIndexOfTipekas)) {
          _tmpTipekas = null;
        } else {
          _tmpTipekas = _cursor.getString(_cursorIndexOfTipekas);
        }
        _result.setTipekas(_tmpTipekas);
        final String _tmpNamapengguna;
        if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
          _tmpNamapengguna = null;
        } else {
          _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
        }
        _result.setNamapengguna(_tmpNamapengguna);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is mapped as a plain string, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
