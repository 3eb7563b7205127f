/*
 * Stores and reads per-menu click counts in a Room-managed SQLite table with two integer columns,
 * MenuId and clickCount. The constructor builds three statement adapters once, and each pairs a
 * SQL string with a bind step that copies entity fields into numbered placeholders. The write
 * methods pass entities to those adapters inside a transaction on the shared database. The two
 * read methods run SELECTs through a pooled query object, map each cursor row into a new entity by
 * column name, and always close the cursor and release the query in a finally block.
 */
package id.dalvavik.android.main.home;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MenuUtamaClickCountDao_Impl extends MenuUtamaClickCountDao {
  /**
   * Shared by every adapter and method, so all writes and reads go through this one database,
   * which also owns the transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose key already has a row replaces that row
   * instead of failing; for example, inserting MenuId 4 with clickCount 7 over an existing 4/2 row
   * leaves 4/7.
   */
  private final EntityInsertionAdapter<MenuUtamaClickCountEntity> __insertionAdapterOfMenuUtamaClickCountEntity;

  /**
   * Matches rows by MenuId alone, so the entity's clickCount plays no part in which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<MenuUtamaClickCountEntity> __deletionAdapterOfMenuUtamaClickCountEntity;

  /**
   * Binds MenuId both as the new value and as the WHERE key, so an update never moves a row to
   * another id; UPDATE OR ABORT makes a constraint conflict fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<MenuUtamaClickCountEntity> __updateAdapterOfMenuUtamaClickCountEntity;

  public MenuUtamaClickCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuUtamaClickCountEntity = new EntityInsertionAdapter<MenuUtamaClickCountEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MenuUtamaClickCountEntity` (`MenuId`,`clickCount`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuUtamaClickCountEntity value) {
        // Placeholders are 1-based and follow the column order in the INSERT string.
        stmt.bindLong(1, value.getMenuId());
        stmt.bindLong(2, value.getClickCount());
      }
    };
    this.__deletionAdapterOfMenuUtamaClickCountEntity = new EntityDeletionOrUpdateAdapter<MenuUtamaClickCountEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MenuUtamaClickCountEntity` WHERE `MenuId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuUtamaClickCountEntity value) {
        stmt.bindLong(1, value.getMenuId());
      }
    };
    this.__updateAdapterOfMenuUtamaClickCountEntity = new EntityDeletionOrUpdateAdapter<MenuUtamaClickCountEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MenuUtamaClickCountEntity` SET `MenuId` = ?,`clickCount` = ? WHERE `MenuId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuUtamaClickCountEntity value) {
        stmt.bindLong(1, value.getMenuId());
        stmt.bindLong(2, value.getClickCount());
        // The third placeholder is the WHERE key; for entity 5/3 the statement becomes SET
        // MenuId=5, clickCount=3 WHERE MenuId=5, and if no row 5 exists nothing changes.
        stmt.bindLong(3, value.getMenuId());
      }
    };
  }

  @Override
  public void insert(final MenuUtamaClickCountEntity... obj) {
    // Checks that this blocking call is not made from inside a suspending transaction before it
    // opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuUtamaClickCountEntity.insert(obj);
      // Marked successful only after every entity is written; if any insert throws, this step is
      // skipped and endTransaction rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed on both success and failure.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MenuUtamaClickCountEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuUtamaClickCountEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MenuUtamaClickCountEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and returns an affected-row count, which is
      // discarded here; an entity with no matching row changes nothing.
      __deletionAdapterOfMenuUtamaClickCountEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MenuUtamaClickCountEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMenuUtamaClickCountEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MenuUtamaClickCountEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMenuUtamaClickCountEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MenuUtamaClickCountEntity> getClickCountList() {
    final String _sql = "SELECT * FROM MenuUtamaClickCountEntity";
    // acquire takes a pooled query object sized for zero arguments, and it must be given back
    // through release, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name rather than assumed from SELECT *, and the lookup
      // throws if the result lacks the column.
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<MenuUtamaClickCountEntity> _result = new ArrayList<MenuUtamaClickCountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuUtamaClickCountEntity _item;
        _item = new MenuUtamaClickCountEntity();
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final int _tmpClickCount;
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        _item.setClickCount(_tmpClickCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MenuUtamaClickCountEntity getClickCountEntity(final int menuId) {
    // LIMIT 1 together with moveToFirst means at most one row is read; the lowercase menuId still
    // matches the MenuId column because SQLite column names are case-insensitive.
    final String _sql = "SELECT * FROM MenuUtamaClickCountEntity WHERE MenuUtamaClickCountEntity.menuId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the requested id to the single placeholder, which is at index 1.
    _statement.bindLong(_argIndex, menuId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      final MenuUtamaClickCountEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new MenuUtamaClickCountEntity();
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        _result.setMenuId(_tmpMenuId);
        final int _tmpClickCount;
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        _result.setClickCount(_tmpClickCount);
      } else {
        // When no row has the id, the method returns null, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because both columns are plain integers that need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
