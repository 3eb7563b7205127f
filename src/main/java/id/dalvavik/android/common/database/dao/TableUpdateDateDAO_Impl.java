/*
 * Implements the TableUpdateDateDAO operations on a Room database, storing TableUpdateDate rows as
 * two text columns, namatabel and tanggal, with namatabel used as the match key in every delete,
 * update and lookup. The constructor builds reusable statement helpers once: insertion, deletion
 * and update adapters that bind an entity's getters to SQL parameters, plus two shared raw delete
 * statements. Each write method wraps its work in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction, so an exception rolls the whole batch back.
 * The two read methods run a query, walk the cursor and copy each column into a new
 * TableUpdateDate through its setters.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.TableUpdateDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TableUpdateDateDAO_Impl extends TableUpdateDateDAO {
  // Database that owns the connection; every adapter and shared statement below is bound to it,
  // and it supplies the transactions used by each method.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TableUpdateDate> __insertionAdapterOfTableUpdateDate;

  private final EntityDeletionOrUpdateAdapter<TableUpdateDate> __deletionAdapterOfTableUpdateDate;

  private final EntityDeletionOrUpdateAdapter<TableUpdateDate> __updateAdapterOfTableUpdateDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public TableUpdateDateDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE resolves a uniqueness conflict by deleting the old row and inserting the new one,
    // so inserting an entity whose key already exists acts as an overwrite rather than an error.
    this.__insertionAdapterOfTableUpdateDate = new EntityInsertionAdapter<TableUpdateDate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TableUpdateDate` (`namatabel`,`tanggal`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableUpdateDate value) {
        // Null getter values are bound with bindNull as SQL NULL; indexes 1 and 2 follow the
        // column order in the INSERT.
        if (value.getNamatabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNamatabel());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTanggal());
        }
      }
    };
    // Matches on namatabel only, so the entity's tanggal has no effect on which row is deleted.
    this.__deletionAdapterOfTableUpdateDate = new EntityDeletionOrUpdateAdapter<TableUpdateDate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TableUpdateDate` WHERE `namatabel` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableUpdateDate value) {
        if (value.getNamatabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNamatabel());
        }
      }
    };
    this.__updateAdapterOfTableUpdateDate = new EntityDeletionOrUpdateAdapter<TableUpdateDate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; because the same namatabel is
        // bound to both the SET and the WHERE parameter, the key column keeps its value and only
        // tanggal changes.
        return "UPDATE OR ABORT `TableUpdateDate` SET `namatabel` = ?,`tanggal` = ? WHERE `namatabel` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableUpdateDate value) {
        if (value.getNamatabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNamatabel());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTanggal());
        }
        // Parameter 3 is the WHERE key and is taken from the same getter as parameter 1.
        if (value.getNamatabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNamatabel());
        }
      }
    };
    // Shared statements are compiled once and reused; each acquire must be matched by a release,
    // which the finally blocks in deleteAll() and deleteItem provide.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so TABLEUPDATEDATE names the same table as the
        // adapters' `TableUpdateDate`.
        final String _query = "DELETE FROM TABLEUPDATEDATE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TABLEUPDATEDATE WHERE namatabel = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TableUpdateDate... obj) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An array of N entities runs N inserts in one transaction; if any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back all N.
      __insertionAdapterOfTableUpdateDate.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TableUpdateDate> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTableUpdateDate.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TableUpdateDate... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; an entity whose namatabel matches no row
      // simply affects nothing.
      __deletionAdapterOfTableUpdateDate.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overloads deleteAll(): this version removes only the listed entities by key, while the
  // no-argument version empties the whole table.
  @Override
  public void deleteAll(final List<TableUpdateDate> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTableUpdateDate.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TableUpdateDate... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per entity; an entity with no matching row changes nothing and raises no
      // error.
      __updateAdapterOfTableUpdateDate.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to reuse even when the delete throws.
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

  @Override
  public void deleteItem(final String namaTabel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, and since `namatabel = NULL` is never true in SQL, no row is
    // deleted.
    if (namaTabel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, namaTabel);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public List<TableUpdateDate> getAllTableUpdateDate() {
    final String _sql = "SELECT * FROM TableUpdateDate";
    // Zero argument slots because this query has no parameters; the pooled query object is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfNamatabel = CursorUtil.getColumnIndexOrThrow(_cursor, "namatabel");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<TableUpdateDate> _result = new ArrayList<TableUpdateDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableUpdateDate _item;
        _item = new TableUpdateDate();
        final String _tmpNamatabel;
        if (_cursor.isNull(_cursorIndexOfNamatabel)) {
          _tmpNamatabel = null;
        } else {
          _tmpNamatabel = _cursor.getString(_cursorIndexOfNamatabel);
        }
        _item.setNamatabel(_tmpNamatabel);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TableUpdateDate getTableUpdateDateByTableName(final String namaTabel) {
    // LIMIT 1 caps the result at one row even if several share a name; a null name binds NULL,
    // matches nothing, and the method then returns null.
    final String _sql = "SELECT * FROM TABLEUPDATEDATE WHERE TableUpdateDate.namatabel = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (namaTabel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, namaTabel);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNamatabel = CursorUtil.getColumnIndexOrThrow(_cursor, "namatabel");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final TableUpdateDate _result;
      // When no row matches, the result is null rather than an empty TableUpdateDate.
      if(_cursor.moveToFirst()) {
        _result = new TableUpdateDate();
        final String _tmpNamatabel;
        if (_cursor.isNull(_cursorIndexOfNamatabel)) {
          _tmpNamatabel = null;
        } else {
          _tmpNamatabel = _cursor.getString(_cursorIndexOfNamatabel);
        }
        _result.setNamatabel(_tmpNamatabel);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _result.setTanggal(_tmpTanggal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because both columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
