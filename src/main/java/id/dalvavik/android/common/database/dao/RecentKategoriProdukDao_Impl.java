/*
 * Implements the RecentKategoriProduk data access over a Room database. The constructor builds
 * three statement adapters once: insert-or-replace, delete by id and update by id. Each write
 * method runs one adapter over all passed entities inside its own transaction. Two read methods
 * run the same left join of master categories against recent usage counts: one runs once on the
 * caller's thread, the other returns LiveData that reruns the query whenever either table changes.
 * Cursor columns are looked up by name, so the query's column names and the item setters must stay
 * in step.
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

import id.dalvavik.android.common.database.RecentKategoriProduk;
import id.dalvavik.android.main.home.penjualan.kasir.KategoriProdukWithRecent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentKategoriProdukDao_Impl extends RecentKategoriProdukDao {
  // Shared by every adapter and query; transactions and LiveData invalidation both go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentKategoriProduk> __insertionAdapterOfRecentKategoriProduk;

  private final EntityDeletionOrUpdateAdapter<RecentKategoriProduk> __deletionAdapterOfRecentKategoriProduk;

  private final EntityDeletionOrUpdateAdapter<RecentKategoriProduk> __updateAdapterOfRecentKategoriProduk;

  public RecentKategoriProdukDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentKategoriProduk = new EntityInsertionAdapter<RecentKategoriProduk>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a uniqueness conflict into delete-then-insert, so the stored usedCount
        // becomes exactly the passed value rather than a sum with the old one.
        return "INSERT OR REPLACE INTO `RecentKategoriProduk` (`idKategoriProduk`,`usedCount`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentKategoriProduk value) {
        // A null id is bound as SQL NULL, because bindString does not take null.
        if (value.getIdKategoriProduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdKategoriProduk());
        }
        stmt.bindLong(2, value.getUsedCount());
      }
    };
    this.__deletionAdapterOfRecentKategoriProduk = new EntityDeletionOrUpdateAdapter<RecentKategoriProduk>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to match rows; the entity's usedCount is ignored. A null id binds
        // NULL, and `= NULL` is never true in SQL, so such an entity deletes nothing.
        return "DELETE FROM `RecentKategoriProduk` WHERE `idKategoriProduk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentKategoriProduk value) {
        if (value.getIdKategoriProduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdKategoriProduk());
        }
      }
    };
    this.__updateAdapterOfRecentKategoriProduk = new EntityDeletionOrUpdateAdapter<RecentKategoriProduk>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at positions 1 and 3, so the SET writes the key back to itself
        // and only usedCount really changes. OR ABORT makes a constraint failure throw, which
        // skips setTransactionSuccessful and rolls back the whole batch.
        return "UPDATE OR ABORT `RecentKategoriProduk` SET `idKategoriProduk` = ?,`usedCount` = ? WHERE `idKategoriProduk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentKategoriProduk value) {
        if (value.getIdKategoriProduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdKategoriProduk());
        }
        stmt.bindLong(2, value.getUsedCount());
        if (value.getIdKategoriProduk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdKategoriProduk());
        }
      }
    };
  }

  @Override
  public void insert(final RecentKategoriProduk... kategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if every insert succeeds, so an exception partway
      // commits none of them. endTransaction in finally then commits or rolls back. If two
      // entities share an id, the later one wins.
      __insertionAdapterOfRecentKategoriProduk.insert(kategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RecentKategoriProduk> kategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form; an empty list just commits an empty transaction.
      __insertionAdapterOfRecentKategoriProduk.insert(kategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentKategoriProduk... kategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted in turn; ids with no row delete nothing and raise no error.
      __deletionAdapterOfRecentKategoriProduk.handleMultiple(kategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<RecentKategoriProduk> kategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentKategoriProduk.handleMultiple(kategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentKategoriProduk... kategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no row changes nothing and is not inserted.
      __updateAdapterOfRecentKategoriProduk.handleMultiple(kategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<KategoriProdukWithRecent>> getAllKategoriProdukWithUsedCountLiveData() {
    // LEFT JOIN keeps every master category even when it has no recent row, in which case
    // usedCount comes back NULL. The row whose idkategoriproduk is 1 is excluded.
    final String _sql = "SELECT MasterKategoriProduk.*, RecentKategoriProduk.usedCount FROM MasterKategoriProduk LEFT JOIN RecentKategoriProduk ON RecentKategoriProduk.idKategoriProduk = MasterKategoriProduk.idkategoriproduk WHERE MasterkategoriProduk.idkategoriproduk != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are observed, so a write to either reruns the callable below. The false
    // flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterKategoriProduk",
        "RecentKategoriProduk"}, false, new Callable<List<KategoriProdukWithRecent>>() {
      @Override
      public List<KategoriProdukWithRecent> call() throws Exception {
        // Runs again on each invalidation and reuses the same _statement, which is why it is not
        // released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the column is missing. MasterKategoriProduk.* must therefore keep producing
          // columns named idkategoriproduk and namakategoriproduk.
          final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
          final int _cursorIndexOfNamakategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoriproduk");
          final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usedCount");
          // Pre-sized to the row count to avoid regrowing the list.
          final List<KategoriProdukWithRecent> _result = new ArrayList<KategoriProdukWithRecent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KategoriProdukWithRecent _item;
            _item = new KategoriProdukWithRecent();
            final String _tmpIdkategoriproduk;
            if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
              _tmpIdkategoriproduk = null;
            } else {
              _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
            }
            _item.setIdkategoriproduk(_tmpIdkategoriproduk);
            final String _tmpNamakategoriproduk;
            if (_cursor.isNull(_cursorIndexOfNamakategoriproduk)) {
              _tmpNamakategoriproduk = null;
            } else {
              _tmpNamakategoriproduk = _cursor.getString(_cursorIndexOfNamakategoriproduk);
            }
            _item.setNamakategoriproduk(_tmpNamakategoriproduk);
            final int _tmpUsedCount;
            // For categories with no recent row the column is NULL, and Android's getInt yields 0
            // for it. Such categories therefore read as used 0 times.
            _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
            _item.setUsedCount(_tmpUsedCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, because the
        // LiveData may rerun the query at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<KategoriProdukWithRecent> getAllKategoriProdukWithUsedCount() {
    // Must stay identical to the LiveData query so both paths return the same rows.
    final String _sql = "SELECT MasterKategoriProduk.*, RecentKategoriProduk.usedCount FROM MasterKategoriProduk LEFT JOIN RecentKategoriProduk ON RecentKategoriProduk.idKategoriProduk = MasterKategoriProduk.idkategoriproduk WHERE MasterkategoriProduk.idkategoriproduk != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
      final int _cursorIndexOfNamakategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoriproduk");
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usedCount");
      final List<KategoriProdukWithRecent> _result = new ArrayList<KategoriProdukWithRecent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KategoriProdukWithRecent _item;
        _item = new KategoriProdukWithRecent();
        final String _tmpIdkategoriproduk;
        if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
          _tmpIdkategoriproduk = null;
        } else {
          _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
        }
        _item.setIdkategoriproduk(_tmpIdkategoriproduk);
        final String _tmpNamakategoriproduk;
        if (_cursor.isNull(_cursorIndexOfNamakategoriproduk)) {
          _tmpNamakategoriproduk = null;
        } else {
          _tmpNamakategoriproduk = _cursor.getString(_cursorIndexOfNamakategoriproduk);
        }
        _item.setNamakategoriproduk(_tmpNamakategoriproduk);
        final int _tmpUsedCount;
        _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
        _item.setUsedCount(_tmpUsedCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, returning the statement to Room's pool, since this
      // path runs the query only once.
      _statement.release();
    }
  }

  // No type converters are needed for this data access; all mapped fields are strings or integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
