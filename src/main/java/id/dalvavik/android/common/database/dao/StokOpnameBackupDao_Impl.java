/*
 * Keeps three kinds of stock-opname backup rows in SQLite through Room and reads them back:
 * product-item JSON, added-item JSON and barcode-map JSON, each row tagged with idklien and
 * idoutlet. Every table gets the same three operations: a batch insert through an insertion
 * adapter, a delete of all rows for one idklien/idoutlet pair, and a select that turns each
 * matching row back into an entity. All writes run inside a transaction on the one shared
 * RoomDatabase. Each public method first asserts that it is not running inside a suspending
 * transaction.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.main.home.produk.stokopname.StokOpnameItemAddedBackupEntity;
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameMapBarcodeBackupEntity;
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameProdukItemBackupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance builds its three insertion adapters and three delete statements in the constructor
 * and reuses them on every call, so each SQL string is compiled once per DAO rather than once per
 * call.
 */
public final class StokOpnameBackupDao_Impl implements StokOpnameBackupDao {
  /**
   * The database that every adapter, shared statement, query and transaction in this class is
   * bound to.
   */
  private final RoomDatabase __db;

  /**
   * Binds a product-item entity into the insert statement below; insert(list) runs that statement
   * once per element of the list.
   */
  private final EntityInsertionAdapter<StokOpnameProdukItemBackupEntity> __insertionAdapterOfStokOpnameProdukItemBackupEntity;

  private final EntityInsertionAdapter<StokOpnameItemAddedBackupEntity> __insertionAdapterOfStokOpnameItemAddedBackupEntity;

  private final EntityInsertionAdapter<StokOpnameMapBarcodeBackupEntity> __insertionAdapterOfStokOpnameMapBarcodeBackupEntity;

  /**
   * Compiled DELETE statement shared between calls; each acquire() must be matched by a release()
   * so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProdukItemBackup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemAddedBackup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMapBarcodeBackup;

  public StokOpnameBackupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStokOpnameProdukItemBackupEntity = new EntityInsertionAdapter<StokOpnameProdukItemBackupEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of an id of 0, so an entity whose id is still 0 is
        // inserted without a given id, while any other id is written as is. OR ABORT makes a
        // constraint clash throw, which cancels the surrounding batch.
        return "INSERT OR ABORT INTO `StokOpnameProdukItemBackupEntity` (`produkItemJson`,`id`,`idklien`,`idoutlet`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StokOpnameProdukItemBackupEntity value) {
        // Placeholders are numbered from 1 in the column order of the INSERT: json, id, idklien,
        // idoutlet. A null string must go through bindNull, because bindString does not accept
        // null.
        if (value.getProdukItemJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProdukItemJson());
        }
        // The id is a primitive long, so it is never null; 0 is the value the SQL turns into NULL.
        stmt.bindLong(2, value.getId());
        if (value.getIdklien() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdklien());
        }
        if (value.getIdoutlet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdoutlet());
        }
      }
    };
    this.__insertionAdapterOfStokOpnameItemAddedBackupEntity = new EntityInsertionAdapter<StokOpnameItemAddedBackupEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column layout and id rule as the product-item insert, but aimed at the added-item
        // table.
        return "INSERT OR ABORT INTO `StokOpnameItemAddedBackupEntity` (`itemAddedJson`,`id`,`idklien`,`idoutlet`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StokOpnameItemAddedBackupEntity value) {
        if (value.getItemAddedJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemAddedJson());
        }
        stmt.bindLong(2, value.getId());
        if (value.getIdklien() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdklien());
        }
        if (value.getIdoutlet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdoutlet());
        }
      }
    };
    this.__insertionAdapterOfStokOpnameMapBarcodeBackupEntity = new EntityInsertionAdapter<StokOpnameMapBarcodeBackupEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column layout and id rule again, here for the barcode-map table.
        return "INSERT OR ABORT INTO `StokOpnameMapBarcodeBackupEntity` (`mapBarcodeJson`,`id`,`idklien`,`idoutlet`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StokOpnameMapBarcodeBackupEntity value) {
        if (value.getMapBarcodeJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMapBarcodeJson());
        }
        stmt.bindLong(2, value.getId());
        if (value.getIdklien() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdklien());
        }
        if (value.getIdoutlet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdoutlet());
        }
      }
    };
    // Both delete statements and the selects match on the two ids with '=', so a null argument
    // bound as NULL matches no row: 'idklien = NULL' is never true in SQL.
    this.__preparedStmtOfDeleteProdukItemBackup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StokOpnameProdukItemBackupEntity WHERE StokOpnameProdukItemBackupEntity.idklien = ? AND StokOpnameProdukItemBackupEntity.idoutlet = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemAddedBackup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StokOpnameItemAddedBackupEntity WHERE StokOpnameItemAddedBackupEntity.idklien = ? AND StokOpnameItemAddedBackupEntity.idoutlet = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMapBarcodeBackup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StokOpnameMapBarcodeBackupEntity WHERE StokOpnameMapBarcodeBackupEntity.idklien = ? AND StokOpnameMapBarcodeBackupEntity.idoutlet = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertProdukItemBackup(final List<StokOpnameProdukItemBackupEntity> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row aborts, insert throws and
    // setTransactionSuccessful is skipped, so endTransaction rolls back the rows already written.
    // For example, in a list of three where the second clashes, nothing is saved.
    __db.beginTransaction();
    try {
      // An empty list runs no statement and commits an empty transaction.
      __insertionAdapterOfStokOpnameProdukItemBackupEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed; it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertItemAddedBackup(final List<StokOpnameItemAddedBackupEntity> list) {
    // Same all-or-nothing batch rule as insertProdukItemBackup, for added-item rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStokOpnameItemAddedBackupEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMapBarcodeBackup(final List<StokOpnameMapBarcodeBackupEntity> list) {
    // Same all-or-nothing batch rule, for barcode-map rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStokOpnameMapBarcodeBackupEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStokOpnameProdukItemBackup(final String idklien, final String idoutlet) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The argument bindings below overwrite whatever the
    // previous caller left on it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProdukItemBackup.acquire();
    int _argIndex = 1;
    // Argument 1 is idklien and argument 2 is idoutlet, in the order of the WHERE clause.
    if (idklien == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idklien);
    }
    _argIndex = 2;
    if (idoutlet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idoutlet);
    }
    // The delete runs in its own transaction, so removing every row for the pair either completes
    // fully or not at all. The number of deleted rows that executeUpdateDelete returns is ignored.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it is handed back
      // whether the delete succeeded or threw.
      __preparedStmtOfDeleteProdukItemBackup.release(_stmt);
    }
  }

  @Override
  public void deleteStokOpnameItemAddedBackup(final String idklien, final String idoutlet) {
    // Same bind, transaction and release order as deleteStokOpnameProdukItemBackup, for the
    // added-item table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemAddedBackup.acquire();
    int _argIndex = 1;
    if (idklien == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idklien);
    }
    _argIndex = 2;
    if (idoutlet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idoutlet);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemAddedBackup.release(_stmt);
    }
  }

  @Override
  public void deleteStokOpnameMapBarcodeBackup(final String idklien, final String idoutlet) {
    // Same bind, transaction and release order, for the barcode-map table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapBarcodeBackup.acquire();
    int _argIndex = 1;
    if (idklien == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idklien);
    }
    _argIndex = 2;
    if (idoutlet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idoutlet);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMapBarcodeBackup.release(_stmt);
    }
  }

  @Override
  public List<StokOpnameProdukItemBackupEntity> getAllProdukItemBackupEntity(final String idklien,
      final String idoutlet) {
    final String _sql = "SELECT * FROM StokOpnameProdukItemBackupEntity WHERE StokOpnameProdukItemBackupEntity.idklien = ? AND StokOpnameProdukItemBackupEntity.idoutlet = ?";
    // Takes a pooled query object sized for two arguments; it must be released in the finally
    // block below to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idklien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idklien);
    }
    _argIndex = 2;
    if (idoutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idoutlet);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any explicit transaction. The cursor must be closed on every path,
    // which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // table lacks a column the entity expects.
      final int _cursorIndexOfProdukItemJson = CursorUtil.getColumnIndexOrThrow(_cursor, "produkItemJson");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdklien = CursorUtil.getColumnIndexOrThrow(_cursor, "idklien");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      // Presized to the row count; with no matching rows the method returns an empty list, never
      // null.
      final List<StokOpnameProdukItemBackupEntity> _result = new ArrayList<StokOpnameProdukItemBackupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StokOpnameProdukItemBackupEntity _item;
        _item = new StokOpnameProdukItemBackupEntity();
        final String _tmpProdukItemJson;
        // Each nullable text column is checked with isNull first, so a NULL cell becomes a null
        // field on the entity instead of a string read.
        if (_cursor.isNull(_cursorIndexOfProdukItemJson)) {
          _tmpProdukItemJson = null;
        } else {
          _tmpProdukItemJson = _cursor.getString(_cursorIndexOfProdukItemJson);
        }
        _item.setProdukItemJson(_tmpProdukItemJson);
        // The id is read directly as a long with no null check, matching the primitive id used
        // when binding.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdklien;
        if (_cursor.isNull(_cursorIndexOfIdklien)) {
          _tmpIdklien = null;
        } else {
          _tmpIdklien = _cursor.getString(_cursorIndexOfIdklien);
        }
        _item.setIdklien(_tmpIdklien);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        _result.add(_item);
      }
      // The return value is fixed here, before the finally block closes the cursor and releases
      // the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StokOpnameItemAddedBackupEntity> getAllItemAddedBackupEntity(final String idklien,
      final String idoutlet) {
    // Same binding and row mapping as getAllProdukItemBackupEntity, reading itemAddedJson in place
    // of produkItemJson.
    final String _sql = "SELECT * FROM StokOpnameItemAddedBackupEntity WHERE StokOpnameItemAddedBackupEntity.idklien = ? AND StokOpnameItemAddedBackupEntity.idoutlet = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idklien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idklien);
    }
    _argIndex = 2;
    if (idoutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idoutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups must use the exact column names of the INSERT above; renaming a column in
      // one place but not the other makes this throw.
      final int _cursorIndexOfItemAddedJson = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAddedJson");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdklien = CursorUtil.getColumnIndexOrThrow(_cursor, "idklien");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final List<StokOpnameItemAddedBackupEntity> _result = new ArrayList<StokOpnameItemAddedBackupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StokOpnameItemAddedBackupEntity _item;
        _item = new StokOpnameItemAddedBackupEntity();
        final String _tmpItemAddedJson;
        if (_cursor.isNull(_cursorIndexOfItemAddedJson)) {
          _tmpItemAddedJson = null;
        } else {
          _tmpItemAddedJson = _cursor.getString(_cursorIndexOfItemAddedJson);
        }
        _item.setItemAddedJson(_tmpItemAddedJson);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdklien;
        if (_cursor.isNull(_cursorIndexOfIdklien)) {
          _tmpIdklien = null;
        } else {
          _tmpIdklien = _cursor.getString(_cursorIndexOfIdklien);
        }
        _item.setIdklien(_tmpIdklien);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StokOpnameMapBarcodeBackupEntity> getAllMapBarcodeBackupEntity(
      final String idklien, final String idoutlet) {
    // Same binding and row mapping again, reading mapBarcodeJson; the rows come back in whatever
    // order SQLite returns them, since there is no ORDER BY.
    final String _sql = "SELECT * FROM StokOpnameMapBarcodeBackupEntity  WHERE StokOpnameMapBarcodeBackupEntity.idklien = ? AND StokOpnameMapBarcodeBackupEntity.idoutlet = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idklien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idklien);
    }
    _argIndex = 2;
    if (idoutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idoutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in the other selects, a missing mapBarcodeJson column throws here, before any row is
      // read.
      final int _cursorIndexOfMapBarcodeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "mapBarcodeJson");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdklien = CursorUtil.getColumnIndexOrThrow(_cursor, "idklien");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final List<StokOpnameMapBarcodeBackupEntity> _result = new ArrayList<StokOpnameMapBarcodeBackupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StokOpnameMapBarcodeBackupEntity _item;
        _item = new StokOpnameMapBarcodeBackupEntity();
        final String _tmpMapBarcodeJson;
        if (_cursor.isNull(_cursorIndexOfMapBarcodeJson)) {
          _tmpMapBarcodeJson = null;
        } else {
          _tmpMapBarcodeJson = _cursor.getString(_cursorIndexOfMapBarcodeJson);
        }
        _item.setMapBarcodeJson(_tmpMapBarcodeJson);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdklien;
        if (_cursor.isNull(_cursorIndexOfIdklien)) {
          _tmpIdklien = null;
        } else {
          _tmpIdklien = _cursor.getString(_cursorIndexOfIdklien);
        }
        _item.setIdklien(_tmpIdklien);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query mirrors the other two selects, and both
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since every column in these three tables is a plain String or long that
   * needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
