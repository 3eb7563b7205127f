/*
 * Stores TransferProduk rows in a Room database and reads them back with their CartTransferEntity
 * children attached. Each write method wraps its adapter call in one transaction, so a batch
 * either commits whole or rolls back whole. Both read methods select rows for one idOutlet with
 * status 3 and collect the returned ids as keys of a LongSparseArray. A second IN query over
 * CartTransferEntity then fills each key's list, and a TransferProdukUi is built from the first
 * row only. One read returns its value at once; the other wraps the same work in LiveData that
 * reruns whenever either table changes.
 */
package id.dalvavik.android.main.home.transferproduk;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every instance is bound to the one RoomDatabase passed in. Its adapters and shared statement are
 * built once in the constructor and reused on every call.
 */
public final class TransferProdukDao_Impl extends TransferProdukDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row whose id already exists is replaced instead of raising a
   * conflict.
   */
  private final EntityInsertionAdapter<TransferProduk> __insertionAdapterOfTransferProduk;

  /**
   * Matches rows by id alone; the other fields of the passed entity play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<TransferProduk> __deletionAdapterOfTransferProduk;

  /**
   * UPDATE OR ABORT makes a constraint violation abort the statement and throw, which rolls back
   * the caller's transaction.
   */
  private final EntityDeletionOrUpdateAdapter<TransferProduk> __updateAdapterOfTransferProduk;

  /**
   * One compiled statement reused across calls through acquire and release, instead of compiling
   * the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTransferProdukData;

  public TransferProdukDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferProduk = new EntityInsertionAdapter<TransferProduk>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TransferProduk` (`id`,`idOutlet`,`idOutletPenerima`,`namaOutletPenerima`,`typeTransfer`,`statusfasilitas`,`status`,`catatan`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferProduk value) {
        // Bind positions follow the column order in the query above. The primitive fields id,
        // typeTransfer and status are bound directly, and each nullable String takes bindNull so a
        // null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getIdOutlet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdOutlet());
        }
        if (value.getIdOutletPenerima() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdOutletPenerima());
        }
        if (value.getNamaOutletPenerima() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNamaOutletPenerima());
        }
        stmt.bindLong(5, value.getTypeTransfer());
        if (value.getStatusfasilitas() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusfasilitas());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getCatatan() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCatatan());
        }
      }
    };
    this.__deletionAdapterOfTransferProduk = new EntityDeletionOrUpdateAdapter<TransferProduk>(
        __db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TransferProduk` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferProduk value) {
        // Only the key is bound, so an entity whose id has no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTransferProduk = new EntityDeletionOrUpdateAdapter<TransferProduk>(
        __db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TransferProduk` SET `id` = ?,`idOutlet` = ?,`idOutletPenerima` = ?,`namaOutletPenerima` = ?,`typeTransfer` = ?,`statusfasilitas` = ?,`status` = ?,`catatan` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferProduk value) {
        stmt.bindLong(1, value.getId());
        if (value.getIdOutlet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdOutlet());
        }
        if (value.getIdOutletPenerima() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdOutletPenerima());
        }
        if (value.getNamaOutletPenerima() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNamaOutletPenerima());
        }
        stmt.bindLong(5, value.getTypeTransfer());
        if (value.getStatusfasilitas() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusfasilitas());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getCatatan() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCatatan());
        }
        // Parameter 9 fills the WHERE clause with the same id bound to SET, so the row is found by
        // its id and that id is never changed here.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllTransferProdukData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TransferProduk";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TransferProduk... obj) {
    // Refuses to run this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransferProduk.insert(obj);
      // Marking success before endTransaction is what commits. If insert throws, the finally block
      // ends the transaction unmarked and the whole batch rolls back: inserting three rows where
      // the second fails leaves none of them.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TransferProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransferProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TransferProduk... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity, all inside this one transaction.
      __deletionAdapterOfTransferProduk.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<TransferProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransferProduk.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TransferProduk... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its id. If one update aborts, the exception leaves this method
      // and the earlier updates in the batch roll back.
      __updateAdapterOfTransferProduk.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTransferProdukData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when the delete throws. Every row of
    // TransferProduk is removed; CartTransferEntity rows are not touched by this statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTransferProdukData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTransferProdukData.release(_stmt);
    }
  }

  @Override
  public LiveData<TransferProdukUi> getDraftTransferProdukLiveData(final String idOutlet) {
    // Unlike the one-shot read there is no LIMIT, so every matching row's id is collected and its
    // carts fetched, though only the first row becomes the result.
    final String _sql = "SELECT  * FROM TransferProduk WHERE idOutlet = ? AND status = 3";
    // Created and bound outside the Callable, so the same bound statement is reused on every
    // recompute of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idOutlet binds NULL. In SQL, "idOutlet = NULL" is never true, so no row matches and
    // the result is null.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    // Listing both tables makes a change to carts, not only to transfers, trigger a new query. The
    // false flag runs each query without a surrounding transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartTransferEntity","TransferProduk"}, false, new Callable<TransferProdukUi>() {
      @Override
      public TransferProdukUi call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfIdOutletPenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutletPenerima");
          final int _cursorIndexOfNamaOutletPenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutletPenerima");
          final int _cursorIndexOfTypeTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransfer");
          final int _cursorIndexOfStatusfasilitas = CursorUtil.getColumnIndexOrThrow(_cursor, "statusfasilitas");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          // Keyed by TransferProduk id. Each key gets an empty list up front, which the
          // relationship fetch later fills in place.
          final LongSparseArray<ArrayList<CartTransferEntity>> _collectionCart = new LongSparseArray<ArrayList<CartTransferEntity>>();
          // The first pass only gathers keys; a repeated id reuses its existing list rather than
          // adding a second one.
          while (_cursor.moveToNext()) {
            final long _key = _cursor.getLong(_cursorIndexOfId);
            ArrayList<CartTransferEntity> _tmpCartCollection = _collectionCart.get(_key);
            if (_tmpCartCollection == null) {
              _tmpCartCollection = new ArrayList<CartTransferEntity>();
              _collectionCart.put(_key, _tmpCartCollection);
            }
          }
          // Rewinds to before the first row after the key-gathering pass has left the cursor at
          // the end.
          _cursor.moveToPosition(-1);
          // Must run before the result is built, because the lists read below are filled by this
          // call.
          __fetchRelationshipCartTransferEntityAsidDalvavikAndroidMainHomeTransferprodukCartTransferEntity(_collectionCart);
          final TransferProdukUi _result;
          // Only the first row is turned into a result. With no rows the Callable returns null,
          // and the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final ArrayList<CartTransferEntity> _tmpCartCollection_1 = _collectionCart.get(_cursor.getLong(_cursorIndexOfId));
            final ArrayList<CartTransferEntity> _tmpCart;
            // Falls back to an empty list, so carts is never null even when a row has no cart
            // entries.
            if(_tmpCartCollection_1 == null) {
              _tmpCart = new ArrayList<CartTransferEntity>();
            } else {
              _tmpCart = _tmpCartCollection_1;
            }
            _result = new TransferProdukUi();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setIdOutlet(_cursor.isNull(_cursorIndexOfIdOutlet) ? null : _cursor.getString(_cursorIndexOfIdOutlet));
            _result.setIdOutletPenerima(_cursor.isNull(_cursorIndexOfIdOutletPenerima) ? null : _cursor.getString(_cursorIndexOfIdOutletPenerima));
            _result.setNamaOutletPenerima(_cursor.isNull(_cursorIndexOfNamaOutletPenerima) ? null : _cursor.getString(_cursorIndexOfNamaOutletPenerima));
            _result.setTypeTransfer(_cursor.getInt(_cursorIndexOfTypeTransfer));
            _result.setStatusfasilitas(_cursor.isNull(_cursorIndexOfStatusfasilitas) ? null : _cursor.getString(_cursorIndexOfStatusfasilitas));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.setCatatan(_cursor.isNull(_cursorIndexOfCatatan) ? null : _cursor.getString(_cursorIndexOfCatatan));
            _result.setCarts(_tmpCart);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement has to live as long as the LiveData, so it is released only when this
        // Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public TransferProdukUi getDraftTransferProduk(final String idOutlet) {
    // LIMIT 1 means at most one row, so the map holds at most one id and the cart query binds at
    // most one parameter.
    final String _sql = "SELECT  * FROM TransferProduk WHERE idOutlet = ? AND status = 3 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    // Runs on the calling thread and blocks it until both queries finish.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdOutletPenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutletPenerima");
      final int _cursorIndexOfNamaOutletPenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutletPenerima");
      final int _cursorIndexOfTypeTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransfer");
      final int _cursorIndexOfStatusfasilitas = CursorUtil.getColumnIndexOrThrow(_cursor, "statusfasilitas");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final LongSparseArray<ArrayList<CartTransferEntity>> _collectionCart = new LongSparseArray<ArrayList<CartTransferEntity>>();
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_cursorIndexOfId);
        ArrayList<CartTransferEntity> _tmpCartCollection = _collectionCart.get(_key);
        if (_tmpCartCollection == null) {
          _tmpCartCollection = new ArrayList<CartTransferEntity>();
          _collectionCart.put(_key, _tmpCartCollection);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipCartTransferEntityAsidDalvavikAndroidMainHomeTransferprodukCartTransferEntity(_collectionCart);
      final TransferProdukUi _result;
      if (_cursor.moveToFirst()) {
        final ArrayList<CartTransferEntity> _tmpCartCollection_1 = _collectionCart.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<CartTransferEntity> _tmpCart;
        if(_tmpCartCollection_1 == null) {
          _tmpCart = new ArrayList<CartTransferEntity>();
        } else {
          _tmpCart = _tmpCartCollection_1;
        }
        _result = new TransferProdukUi();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setIdOutlet(_cursor.isNull(_cursorIndexOfIdOutlet) ? null : _cursor.getString(_cursorIndexOfIdOutlet));
        _result.setIdOutletPenerima(_cursor.isNull(_cursorIndexOfIdOutletPenerima) ? null : _cursor.getString(_cursorIndexOfIdOutletPenerima));
        _result.setNamaOutletPenerima(_cursor.isNull(_cursorIndexOfNamaOutletPenerima) ? null : _cursor.getString(_cursorIndexOfNamaOutletPenerima));
        _result.setTypeTransfer(_cursor.getInt(_cursorIndexOfTypeTransfer));
        _result.setStatusfasilitas(_cursor.isNull(_cursorIndexOfStatusfasilitas) ? null : _cursor.getString(_cursorIndexOfStatusfasilitas));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setCatatan(_cursor.isNull(_cursorIndexOfCatatan) ? null : _cursor.getString(_cursorIndexOfCatatan));
        _result.setCarts(_tmpCart);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both cursor and statement are released here, since nothing outlives this call.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is a primitive or a String, so no type converters are needed.
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the CartTransferEntity rows whose idTransferProduk equals that
   * list's key. An empty map returns at once without querying.
   */
  private void __fetchRelationshipCartTransferEntityAsidDalvavikAndroidMainHomeTransferprodukCartTransferEntity(
      final LongSparseArray<ArrayList<CartTransferEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters, so a larger map is split into chunks of
    // MAX_BIND_PARAMETER_CNT and each chunk is fetched by a recursive call. With a cap of 999 and
    // 2,100 keys, the chunks hold 999, 999 and 102 keys. The chunks hold the same list objects, so
    // filling them fills the caller's map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<CartTransferEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CartTransferEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCartTransferEntityAsidDalvavikAndroidMainHomeTransferprodukCartTransferEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CartTransferEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partly filled chunk; it is skipped when the key count is an exact
      // multiple of the cap.
      if (_tmpIndex > 0) {
        __fetchRelationshipCartTransferEntityAsidDalvavikAndroidMainHomeTransferprodukCartTransferEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`idTransferProduk`,`idProduk`,`idProdukVarian`,`idOutlet`,`jumlah`,`catatan`,`barcodeUnik` FROM `CartTransferEntity` WHERE `idTransferProduk` IN (");
    final int _inputSize = _map.size();
    // Writes one "?" for each key, separated by commas, so the IN list has exactly _inputSize
    // placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for each key, with no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own index order, starting at parameter 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. If it is absent, the method returns and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idTransferProduk");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes match the explicit column order of the SELECT built above, so reordering
      // that column list means updating these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdTransferProduk = 1;
      final int _cursorIndexOfIdProduk = 2;
      final int _cursorIndexOfIdProdukVarian = 3;
      final int _cursorIndexOfIdOutlet = 4;
      final int _cursorIndexOfJumlah = 5;
      final int _cursorIndexOfCatatan = 6;
      final int _cursorIndexOfBarcodeUnik = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose key is not in the map gets a null list and is skipped.
        final ArrayList<CartTransferEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CartTransferEntity _item_1;
          _item_1 = new CartTransferEntity();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final long _tmpIdTransferProduk;
          _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
          _item_1.setIdTransferProduk(_tmpIdTransferProduk);
          final String _tmpIdProduk;
          if (_cursor.isNull(_cursorIndexOfIdProduk)) {
            _tmpIdProduk = null;
          } else {
            _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
          }
          _item_1.setIdProduk(_tmpIdProduk);
          final String _tmpIdProdukVarian;
          if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
            _tmpIdProdukVarian = null;
          } else {
            _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
          }
          _item_1.setIdProdukVarian(_tmpIdProdukVarian);
          final String _tmpIdOutlet;
          if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
            _tmpIdOutlet = null;
          } else {
            _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
          }
          _item_1.setIdOutlet(_tmpIdOutlet);
          final double _tmpJumlah;
          _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
          _item_1.setJumlah(_tmpJumlah);
          final String _tmpCatatan;
          if (_cursor.isNull(_cursorIndexOfCatatan)) {
            _tmpCatatan = null;
          } else {
            _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
          }
          _item_1.setCatatan(_tmpCatatan);
          final String _tmpBarcodeUnik;
          if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
            _tmpBarcodeUnik = null;
          } else {
            _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
          }
          _item_1.setBarcodeUnik(_tmpBarcodeUnik);
          // Appends to the list object the caller already holds in its map, so results reach the
          // caller without a return value.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
