/*
 * Stores and reads PrintQueueEntity rows through RoomDatabase. The constructor builds adapters for
 * insert-or-replace, delete by id and update, plus one reusable statement that deletes all rows
 * for an idPrinter. Each write runs in its own transaction, which rolls back if any item fails.
 * getAllByIdPrinter reads one printer's rows back into new entities through the four-argument
 * constructor.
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

import id.dalvavik.android.common.database.PrintQueueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintQueueDao_Impl extends PrintQueueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrintQueueEntity> __insertionAdapterOfPrintQueueEntity;

  private final EntityDeletionOrUpdateAdapter<PrintQueueEntity> __deletionAdapterOfPrintQueueEntity;

  private final EntityDeletionOrUpdateAdapter<PrintQueueEntity> __updateAdapterOfPrintQueueEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByIdPrinter;

  public PrintQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintQueueEntity = new EntityInsertionAdapter<PrintQueueEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite chooses the key when id is an integer
        // primary key. A nonzero id is written as given and replaces any row it clashes with.
        return "INSERT OR REPLACE INTO `PrintQueueEntity` (`id`,`type`,`data`,`idPrinter`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintQueueEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        stmt.bindLong(4, value.getIdPrinter());
      }
    };
    this.__deletionAdapterOfPrintQueueEntity = new EntityDeletionOrUpdateAdapter<PrintQueueEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PrintQueueEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintQueueEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPrintQueueEntity = new EntityDeletionOrUpdateAdapter<PrintQueueEntity>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder repeats getId() as the WHERE key, so an update rewrites the row
        // with that id and cannot change the id.
        return "UPDATE OR ABORT `PrintQueueEntity` SET `id` = ?,`type` = ?,`data` = ?,`idPrinter` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintQueueEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        stmt.bindLong(4, value.getIdPrinter());
        stmt.bindLong(5, value.getId());
      }
    };
    // One compiled statement is shared across calls to deleteAllByIdPrinter, so each acquire must
    // be paired with a release before the statement can be reused.
    this.__preparedStmtOfDeleteAllByIdPrinter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PrintQueueEntity WHERE idPrinter = ?";
        return _query;
      }
    };
  }

  // As in the other write methods, all items go in one transaction: an exception skips
  // setTransactionSuccessful, and endTransaction then rolls everything back.
  @Override
  public void insert(final PrintQueueEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrintQueueEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PrintQueueEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrintQueueEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrintQueueEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes match on id only; an entity with no matching row changes nothing.
      __deletionAdapterOfPrintQueueEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<PrintQueueEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPrintQueueEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PrintQueueEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrintQueueEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByIdPrinter(final long idPrinter) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. The statement is released only after
    // endTransaction, in finally, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByIdPrinter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idPrinter);
    __db.beginTransaction();
    try {
      // Removes every queued row for this printer; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByIdPrinter.release(_stmt);
    }
  }

  // Rows come back in whatever order SQLite yields, since the query has no ORDER BY. A printer
  // with no rows gives an empty list.
  @Override
  public List<PrintQueueEntity> getAllByIdPrinter(final long idPrinter) {
    final String _sql = "SELECT * FROM PrintQueueEntity WHERE idPrinter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPrinter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfIdPrinter = CursorUtil.getColumnIndexOrThrow(_cursor, "idPrinter");
      final List<PrintQueueEntity> _result = new ArrayList<PrintQueueEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrintQueueEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpData;
        // A NULL data column becomes a null String instead of causing a failure.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final long _tmpIdPrinter;
        _tmpIdPrinter = _cursor.getLong(_cursorIndexOfIdPrinter);
        _item = new PrintQueueEntity(_tmpId,_tmpType,_tmpData,_tmpIdPrinter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no registered type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
