/*
 * Stores ConnectedAccountKasBankEntity objects in the ConnectedAccountKasBank table, matched by id
 * alone, with id, name, tipe and jumlah all kept as text. The constructor prepares insert, delete
 * and update adapters and one reusable statement that empties the table, and each write runs
 * through one of them inside a transaction on the shared RoomDatabase. Reads return the whole
 * table, a name search capped by a row limit, or a single entity found by id or by name. Each row
 * becomes a new entity built with the four-argument constructor, and the single lookups return
 * null when nothing matches.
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

import id.dalvavik.android.common.database.ConnectedAccountKasBankEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectedAccountKasBankDao_Impl extends ConnectedAccountKasBankDao {
  // Database shared by every adapter, the reusable delete statement and each query below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectedAccountKasBankEntity> __insertionAdapterOfConnectedAccountKasBankEntity;

  private final EntityDeletionOrUpdateAdapter<ConnectedAccountKasBankEntity> __deletionAdapterOfConnectedAccountKasBankEntity;

  private final EntityDeletionOrUpdateAdapter<ConnectedAccountKasBankEntity> __updateAdapterOfConnectedAccountKasBankEntity;

  // Compiled once and reused by deleteAll(); each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConnectedAccountKasBankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 4 follow the column list id, name, tipe, jumlah. jumlah is bound with
    // bindString, so the value goes to SQLite as text.
    this.__insertionAdapterOfConnectedAccountKasBankEntity = new EntityInsertionAdapter<ConnectedAccountKasBankEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a uniqueness constraint is replaced.
        // Inserting the same entity twice therefore overwrites the row instead of throwing.
        return "INSERT OR REPLACE INTO `ConnectedAccountKasBank` (`id`,`name`,`tipe`,`jumlah`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedAccountKasBankEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTipe() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipe());
        }
        if (value.getJumlah() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJumlah());
        }
      }
    };
    this.__deletionAdapterOfConnectedAccountKasBankEntity = new EntityDeletionOrUpdateAdapter<ConnectedAccountKasBankEntity>(__db) {
      @Override
      public String createQuery() {
        // Only id is compared, so the other fields of the passed entity don't matter. A null id
        // binds NULL and deletes nothing, because NULL = NULL is never true in SQL.
        return "DELETE FROM `ConnectedAccountKasBank` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedAccountKasBankEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfConnectedAccountKasBankEntity = new EntityDeletionOrUpdateAdapter<ConnectedAccountKasBankEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into a thrown error for that statement.
        return "UPDATE OR ABORT `ConnectedAccountKasBank` SET `id` = ?,`name` = ?,`tipe` = ?,`jumlah` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedAccountKasBankEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTipe() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipe());
        }
        if (value.getJumlah() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJumlah());
        }
        // Slot 5 is the WHERE id, taken from the same entity as the new id in slot 1. update
        // therefore cannot rename an id: an entity with a changed id matches no row, and the call
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        return "DELETE FROM ConnectedAccountKasBank";
      }
    };
  }

  @Override
  public void insert(final ConnectedAccountKasBankEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction. An exception skips setTransactionSuccessful,
      // so endTransaction rolls every one of them back.
      __insertionAdapterOfConnectedAccountKasBankEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ConnectedAccountKasBankEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnectedAccountKasBankEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConnectedAccountKasBankEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-only DELETE once per entity; entities with no matching row are skipped without
      // error.
      __deletionAdapterOfConnectedAccountKasBankEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ConnectedAccountKasBankEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConnectedAccountKasBankEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ConnectedAccountKasBankEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn inside one transaction, so an ABORT on a later entity also
      // undoes the earlier ones.
      __updateAdapterOfConnectedAccountKasBankEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; emptying an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ConnectedAccountKasBankEntity> getConnectedAccountKasBankList() {
    // Has no WHERE or ORDER BY, so the list holds every row in whatever order SQLite returns it.
    final String _sql = "SELECT * FROM ConnectedAccountKasBank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final List<ConnectedAccountKasBankEntity> _result = new ArrayList<ConnectedAccountKasBankEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConnectedAccountKasBankEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        final String _tmpJumlah;
        if (_cursor.isNull(_cursorIndexOfJumlah)) {
          _tmpJumlah = null;
        } else {
          _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        }
        // The entity is created only after all four column values are read; an SQL NULL is passed
        // to the constructor as null.
        _item = new ConnectedAccountKasBankEntity(_tmpId,_tmpName,_tmpTipe,_tmpJumlah);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConnectedAccountKasBankEntity> queryAccount(final String query, final int limit) {
    // LIKE uses query exactly as given, so the caller supplies any wildcards: "%kas%" finds names
    // containing kas, while "kas" matches only that whole name, with ASCII case ignored by
    // SQLite's LIKE. A null query matches nothing.
    final String _sql = "SELECT * FROM ConnectedAccountKasBank WHERE ConnectedAccountKasBank.name LIKE ? ORDER BY ConnectedAccountKasBank.name ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    // limit is bound as an integer. With 12 matching names, limit 5 returns the first 5 by name
    // and limit 0 returns an empty list; SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final List<ConnectedAccountKasBankEntity> _result = new ArrayList<ConnectedAccountKasBankEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConnectedAccountKasBankEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        final String _tmpJumlah;
        if (_cursor.isNull(_cursorIndexOfJumlah)) {
          _tmpJumlah = null;
        } else {
          _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        }
        _item = new ConnectedAccountKasBankEntity(_tmpId,_tmpName,_tmpTipe,_tmpJumlah);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ConnectedAccountKasBankEntity findById(final String id) {
    // LIMIT 1 stops SQLite after the first match, so moveToFirst below reads at most one row.
    final String _sql = "SELECT * FROM ConnectedAccountKasBank WHERE ConnectedAccountKasBank.id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final ConnectedAccountKasBankEntity _result;
      // moveToFirst returns false only on an empty result, such as an unknown id or a null id, and
      // that is the only case that returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        final String _tmpJumlah;
        if (_cursor.isNull(_cursorIndexOfJumlah)) {
          _tmpJumlah = null;
        } else {
          _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        }
        _result = new ConnectedAccountKasBankEntity(_tmpId,_tmpName,_tmpTipe,_tmpJumlah);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ConnectedAccountKasBankEntity findByName(final String name) {
    // name is compared exactly, unlike the LIKE in queryAccount. If several rows share the name,
    // LIMIT 1 without ORDER BY returns one of them in no defined order.
    final String _sql = "SELECT * FROM ConnectedAccountKasBank WHERE ConnectedAccountKasBank.name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final ConnectedAccountKasBankEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        final String _tmpJumlah;
        if (_cursor.isNull(_cursorIndexOfJumlah)) {
          _tmpJumlah = null;
        } else {
          _tmpJumlah = _cursor.getString(_cursorIndexOfJumlah);
        }
        _result = new ConnectedAccountKasBankEntity(_tmpId,_tmpName,_tmpTipe,_tmpJumlah);
      } else {
        // No match returns null instead of throwing, so callers must check the result before using
        // it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because all four columns map directly to String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
