/*
 * Stores and reads cart lines for product transfers in a Room SQLite database. The constructor
 * builds three entity adapters and one shared delete-all statement once. Each write method runs
 * inside its own transaction, so a batch either commits entirely or is rolled back. Reads join
 * each CartTransferEntity row with MasterProdukDetail on product, variant and outlet, and with
 * MasterProduk on product, then copy the columns into CartTransferUi objects. The LiveData
 * variants rerun their query whenever a table they observe changes; the blocking variants run once
 * on the caller's thread. One further query lists MasterProdukDetail rows for an outlet that pass
 * product status, type and quantity filters.
 */
package id.dalvavik.android.main.home.transferproduk;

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

import id.dalvavik.android.common.database.MasterProdukDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract CartTransferDao against a single RoomDatabase. Every adapter and the
 * shared statement below is created from the database passed to the constructor, so all reads and
 * writes of an instance go to that one database. The class-wide warning suppression covers the
 * unchecked generic varargs used when batches are handed to the adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartTransferDao_Impl extends CartTransferDao {
  // The database that owns every transaction, cursor and shared statement here, and whose
  // invalidation tracker tells the LiveData queries when to rerun.
  private final RoomDatabase __db;

  // Insert statement reused for every insert call; it writes all eight CartTransferEntity columns,
  // with bind positions 1 to 8 following the column list in its SQL.
  private final EntityInsertionAdapter<CartTransferEntity> __insertionAdapterOfCartTransferEntity;

  // Delete statement that finds rows by the three values idProduk, idProdukVarian and idOutlet
  // taken from the entity passed in; the entity's id plays no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<CartTransferEntity> __deletionAdapterOfCartTransferEntity;

  // Update statement that rewrites all eight columns of each row found by the same idProduk,
  // idProdukVarian and idOutlet triple that the delete adapter uses.
  private final EntityDeletionOrUpdateAdapter<CartTransferEntity> __updateAdapterOfCartTransferEntity;

  // Parameterless statement that empties the whole cart table; it is acquired and released around
  // each deletAllData call so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeletAllData;

  // Builds every write statement up front from the given database, so the write methods only bind
  // values and execute them.
  public CartTransferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for CartTransferEntity; createQuery supplies the SQL, and bind fills in
    // one entity's values before each execution.
    this.__insertionAdapterOfCartTransferEntity = new EntityInsertionAdapter<CartTransferEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that would break a uniqueness constraint
        // and then insert the new one, so inserting a cart line that collides with a stored one
        // overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `CartTransferEntity` (`id`,`idTransferProduk`,`idProduk`,`idProdukVarian`,`idOutlet`,`jumlah`,`catatan`,`barcodeUnik`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartTransferEntity value) {
        // id and idTransferProduk are bound as primitive longs, so they are never NULL. A value of
        // 0 is written as 0 rather than being left for the database to assign.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdTransferProduk());
        // Each nullable String column binds SQL NULL when the getter returns null, because
        // bindString does not accept a null value; the same pattern repeats for positions 4, 5, 7
        // and 8.
        if (value.getIdProduk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdProduk());
        }
        if (value.getIdProdukVarian() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdProdukVarian());
        }
        if (value.getIdOutlet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdOutlet());
        }
        // jumlah is bound as a double, so fractional cart quantities such as 1.5 are stored as
        // they are.
        stmt.bindDouble(6, value.getJumlah());
        if (value.getCatatan() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCatatan());
        }
        if (value.getBarcodeUnik() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarcodeUnik());
        }
      }
    };
    // Deletion adapter; handleMultiple runs its statement once for each entity in the batch.
    this.__deletionAdapterOfCartTransferEntity = new EntityDeletionOrUpdateAdapter<CartTransferEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching uses SQL equality on all three key columns. A NULL bound for any of them
        // compares as unknown rather than true, so an entity with a null idProdukVarian deletes no
        // rows, even if a stored row also holds NULL there.
        return "DELETE FROM `CartTransferEntity` WHERE `idProduk` = ? AND `idProdukVarian` = ? AND `idOutlet` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartTransferEntity value) {
        // Bind positions 1 to 3 follow the WHERE clause order of product, variant, then outlet.
        if (value.getIdProduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdProduk());
        }
        if (value.getIdProdukVarian() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdProdukVarian());
        }
        if (value.getIdOutlet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdOutlet());
        }
      }
    };
    // Update adapter; like the deletion adapter it runs its statement once per entity through
    // handleMultiple.
    this.__updateAdapterOfCartTransferEntity = new EntityDeletionOrUpdateAdapter<CartTransferEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an error, and the
        // surrounding transaction in update then rolls back every row of the batch.
        return "UPDATE OR ABORT `CartTransferEntity` SET `id` = ?,`idTransferProduk` = ?,`idProduk` = ?,`idProdukVarian` = ?,`idOutlet` = ?,`jumlah` = ?,`catatan` = ?,`barcodeUnik` = ? WHERE `idProduk` = ? AND `idProdukVarian` = ? AND `idOutlet` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartTransferEntity value) {
        // Positions 1 to 8 carry the new column values in the same order as the SET list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdTransferProduk());
        if (value.getIdProduk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdProduk());
        }
        if (value.getIdProdukVarian() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdProdukVarian());
        }
        if (value.getIdOutlet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdOutlet());
        }
        stmt.bindDouble(6, value.getJumlah());
        if (value.getCatatan() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCatatan());
        }
        if (value.getBarcodeUnik() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarcodeUnik());
        }
        // Positions 9 to 11 repeat the entity's own idProduk, idProdukVarian and idOutlet to find
        // the row. The key therefore cannot be changed through update: for example, an entity
        // changed from idProduk P1 to P2 looks for a row with P2, leaves the P1 row untouched, and
        // changes nothing if no P2 row exists.
        if (value.getIdProduk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdProduk());
        }
        if (value.getIdProdukVarian() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdProdukVarian());
        }
        if (value.getIdOutlet() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdOutlet());
        }
      }
    };
    // Shared statement that deletAllData borrows and gives back around each call.
    this.__preparedStmtOfDeletAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the statement removes every cart line for every transfer
        // and outlet, not only those of one transfer.
        final String _query = "DELETE FROM CartTransferEntity";
        return _query;
      }
    };
  }

  // Inserts the given entities one by one in a single transaction; an empty varargs array commits
  // a transaction with no rows written.
  @Override
  public void insert(final CartTransferEntity... obj) {
    // Fails fast if the call is made inside a suspending Room transaction, where this blocking
    // transaction on the current thread could not join it.
    __db.assertNotSuspendingTransaction();
    // Opening a transaction around the batch makes the inserts all-or-nothing and commits them to
    // disk once instead of once per row.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT OR REPLACE statement for each element in array
      // order, so when two entities in one batch collide, the later one is the row that remains.
      __insertionAdapterOfCartTransferEntity.insert(obj);
      // Marking success before endTransaction is what lets endTransaction commit; if the insert
      // throws, this line is skipped and the whole batch rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is always closed and the database is
      // not left locked.
      __db.endTransaction();
    }
  }

  // Same as insert but takes a List; elements are written in list order inside one transaction.
  @Override
  public void insertAll(final List<CartTransferEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartTransferEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by its idProduk, idProdukVarian and idOutlet triple, all inside one
  // transaction.
  @Override
  public void delete(final CartTransferEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; an entity that matches no row is skipped
      // without an error, and the count of deleted rows is not passed back to the caller.
      __deletionAdapterOfCartTransferEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete with the same per-row matching and all-or-nothing transaction.
  @Override
  public void deleteAll(final List<CartTransferEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCartTransferEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given entity's stored row in one transaction; entities whose key triple matches
  // no row change nothing.
  @Override
  public void update(final CartTransferEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure on any row throws here, skips setTransactionSuccessful, and so rolls
      // back the rows already updated in this batch.
      __updateAdapterOfCartTransferEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the cart table in one transaction using the shared statement.
  @Override
  public void deletAllData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only in the finally block, so the
    // statement stays in use until the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletAllData.acquire();
    __db.beginTransaction();
    try {
      // Executes the unfiltered DELETE; the number of rows removed is returned by the call but not
      // used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement so later calls can reuse it; skipping this release would make the
      // shared statement unavailable for reuse.
      __preparedStmtOfDeletAllData.release(_stmt);
    }
  }

  // Observable list of cart lines for one transfer, each enriched with variant names, prices,
  // outlet stock, product name and type.
  @Override
  public LiveData<List<CartTransferUi>> getCartTransferListLiveDataByIdTransfer(
      final String idTransfer) {
    // LEFT JOIN keeps cart lines that have no matching detail or product row, filling the joined
    // columns with NULL. The detail table's quantity is aliased totalStok so the cursor has only
    // one column named jumlah, which is the cart quantity; removing the alias would make the
    // jumlah lookup ambiguous.
    final String _sql = "SELECT  CartTransferEntity.*, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.hpp, MasterProdukDetail.jumlah as totalStok, MasterProduk.namaproduk, MasterProduk.tipe FROM CartTransferEntity " + 
        " LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = CartTransferEntity.idProdukVarian AND " + 
        " MasterProdukDetail.idproduk =CartTransferEntity.idProduk AND " + 
        " MasterProdukDetail.idoutlet = CartTransferEntity.idOutlet" + 
        " LEFT JOIN MasterProduk ON CartTransferEntity.idProduk = MasterProduk.idproduk " + 
        " WHERE CartTransferEntity.idTransferProduk=?";
    // The second argument tells Room the query has one bind parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idTransfer binds NULL, and idTransferProduk = NULL is never true, so the LiveData
    // then always delivers an empty list.
    if (idTransfer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTransfer);
    }
    // Room reruns the callable on a background thread whenever CartTransferEntity,
    // MasterProdukDetail or MasterProduk changes, so edits to prices or stock refresh the list as
    // well as cart edits. The false flag runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartTransferEntity","MasterProdukDetail","MasterProduk"}, false, new Callable<List<CartTransferUi>>() {
      @Override
      public List<CartTransferUi> call() throws Exception {
        // Executes the bound statement on each rerun; the parameter bound above stays the same for
        // the lifetime of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column makes the lookup
          // throw instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          // totalStok is the alias for MasterProdukDetail.jumlah, which is the stock of this
          // variant at the cart line's outlet.
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          // The list is presized to the row count, so adding items does not need to grow it.
          final List<CartTransferUi> _result = new ArrayList<CartTransferUi>(_cursor.getCount());
          // Rows are copied in cursor order; the SQL has no ORDER BY, so SQLite decides the order.
          while(_cursor.moveToNext()) {
            final CartTransferUi _item;
            _item = new CartTransferUi();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdTransferProduk;
            _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
            _item.setIdTransferProduk(_tmpIdTransferProduk);
            final String _tmpIdProduk;
            // String columns are checked for NULL first so the item gets null rather than whatever
            // the cursor would return for a NULL text value.
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _item.setIdOutlet(_tmpIdOutlet);
            final double _tmpJumlah;
            // jumlah here is the cart quantity from CartTransferEntity, not the stock level.
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _item.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _item.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            // hargajual, hpp and totalStok are read without a NULL check. When the LEFT JOIN finds
            // no detail row, these come back as 0.0 from the Android cursor, so a zero price or
            // zero stock can also mean the detail row is missing.
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item.setHargajual(_tmpHargajual);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _item.setTotalStok(_tmpTotalStok);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            // namaproduk and tipe come from MasterProduk and are null when no product row matches
            // idProduk.
            _item.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            // Each fully populated item is added once, so the list has exactly one entry per
            // result row.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including runs that throw, so a rerun never leaks
          // the previous cursor.
          _cursor.close();
        }
      }

      // The pooled query object is handed back only when the callable is garbage collected,
      // because the LiveData needs the same bound statement for every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of every cart line in the table, across all transfers, with the same joined
  // detail and product columns as the per-transfer query.
  @Override
  public LiveData<List<CartTransferUi>> getCartTransferListLiveData() {
    // Same joins and totalStok alias as the per-transfer query but with no WHERE clause, so lines
    // of every transfer appear together.
    final String _sql = "SELECT  CartTransferEntity.*, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.hpp, MasterProdukDetail.jumlah as totalStok, MasterProduk.namaproduk, MasterProduk.tipe FROM CartTransferEntity " + 
        " LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = CartTransferEntity.idProdukVarian AND " + 
        " MasterProdukDetail.idproduk =CartTransferEntity.idProduk AND " + 
        " MasterProdukDetail.idoutlet = CartTransferEntity.idOutlet" + 
        " LEFT JOIN MasterProduk ON CartTransferEntity.idProduk = MasterProduk.idproduk";
    // Zero bind parameters, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same three tables, so a change to any of them reruns the query and emits a new
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartTransferEntity","MasterProdukDetail","MasterProduk"}, false, new Callable<List<CartTransferUi>>() {
      @Override
      public List<CartTransferUi> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lookups use the same names as the per-transfer query; a renamed column in either
          // joined table would throw here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          // An empty table yields an empty list rather than null.
          final List<CartTransferUi> _result = new ArrayList<CartTransferUi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartTransferUi _item;
            _item = new CartTransferUi();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdTransferProduk;
            _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
            _item.setIdTransferProduk(_tmpIdTransferProduk);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _item.setIdOutlet(_tmpIdOutlet);
            final double _tmpJumlah;
            // The cart quantity is read as a double to match how it is stored by the insert and
            // update adapters.
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _item.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _item.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            // With no matching detail row, the price, cost and stock fields here also read as 0.0.
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item.setHargajual(_tmpHargajual);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _item.setTotalStok(_tmpTotalStok);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _item.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so each rerun releases its cursor even if the mapping throws.
          _cursor.close();
        }
      }

      // Releases the shared query object once the LiveData's callable is collected, not after each
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of the per-transfer query: it runs once on the calling thread and returns a
  // plain list.
  @Override
  public List<CartTransferUi> getCartLisTransfertByIdTransfer(final String idTransfer) {
    // Same select list, joins and alias as the LiveData version, so both return the same rows for
    // the same transfer id.
    final String _sql = "SELECT CartTransferEntity.*, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.hpp, MasterProdukDetail.jumlah as totalStok, MasterProduk.namaproduk, MasterProduk.tipe " + 
        " FROM CartTransferEntity " + 
        " LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = CartTransferEntity.idProdukVarian AND " + 
        " MasterProdukDetail.idproduk =CartTransferEntity.idProduk AND " + 
        " MasterProdukDetail.idoutlet = CartTransferEntity.idOutlet" + 
        " LEFT JOIN MasterProduk ON CartTransferEntity.idProduk = MasterProduk.idproduk " + 
        " WHERE CartTransferEntity.idTransferProduk=?";
    // One parameter, the transfer id, bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, which matches no row, so the method returns an empty list.
    if (idTransfer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTransfer);
    }
    // Rejects calls made inside a suspending Room transaction before any query runs.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the current thread, so on Android it should not be called from the
    // main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
      final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
      final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      // A transfer with no cart lines gives an empty list, never null.
      final List<CartTransferUi> _result = new ArrayList<CartTransferUi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CartTransferUi _item;
        _item = new CartTransferUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIdTransferProduk;
        _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
        _item.setIdTransferProduk(_tmpIdTransferProduk);
        final String _tmpIdProduk;
        if (_cursor.isNull(_cursorIndexOfIdProduk)) {
          _tmpIdProduk = null;
        } else {
          _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
        }
        _item.setIdProduk(_tmpIdProduk);
        final String _tmpIdProdukVarian;
        if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
          _tmpIdProdukVarian = null;
        } else {
          _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
        }
        _item.setIdProdukVarian(_tmpIdProdukVarian);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet);
        final double _tmpJumlah;
        // jumlah is the quantity held on the cart line; the outlet's stock arrives separately as
        // totalStok.
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpBarcodeUnik;
        if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
          _tmpBarcodeUnik = null;
        } else {
          _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
        }
        _item.setBarcodeUnik(_tmpBarcodeUnik);
        final String _tmpVarian1;
        if (_cursor.isNull(_cursorIndexOfVarian1)) {
          _tmpVarian1 = null;
        } else {
          _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
        }
        _item.setVarian1(_tmpVarian1);
        final String _tmpVarian2;
        if (_cursor.isNull(_cursorIndexOfVarian2)) {
          _tmpVarian2 = null;
        } else {
          _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
        }
        _item.setVarian2(_tmpVarian2);
        final double _tmpHargajual;
        // A cart line with no matching detail row gets 0.0 for hargajual, hpp and totalStok.
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _item.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpTotalStok;
        _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
        _item.setTotalStok(_tmpTotalStok);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _item.setNamaproduk(_tmpNamaproduk);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
        _result.add(_item);
      }
      // The list is complete before the finally block releases the cursor and statement.
      return _result;
    } finally {
      // The cursor is closed first and the statement released afterwards; both run even when
      // mapping throws.
      _cursor.close();
      // Unlike the LiveData versions, the statement is released as soon as this single run ends,
      // since it is never reused.
      _statement.release();
    }
  }

  // Observable single cart line for one product variant in one transfer; it emits null while no
  // such line exists.
  @Override
  public LiveData<CartTransferUi> getSingleCartTransferLiveData(final String idTransfer,
      final String idProduk, final String idProdukVarian) {
    // LIMIT 1 keeps only the first matching row when several lines share product, variant and
    // transfer. The outlet is not part of the filter, so with lines for the same variant at
    // different outlets, the row returned is whichever SQLite reads first.
    final String _sql = "SELECT CartTransferEntity.*, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.hpp, MasterProdukDetail.jumlah as totalStok, MasterProduk.namaproduk, MasterProduk.tipe" + 
        " FROM CartTransferEntity " + 
        " LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = CartTransferEntity.idProdukVarian AND " + 
        " MasterProdukDetail.idproduk =CartTransferEntity.idProduk AND " + 
        " MasterProdukDetail.idoutlet = CartTransferEntity.idOutlet" + 
        " LEFT JOIN MasterProduk ON CartTransferEntity.idProduk = MasterProduk.idproduk " + 
        " WHERE CartTransferEntity.idProduk=? AND CartTransferEntity.idProdukVarian=? AND CartTransferEntity.idTransferProduk = ? LIMIT 1";
    // Three parameters, bound in the order they appear in the WHERE clause rather than in the
    // method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Position 1 is idProduk even though idTransfer is the method's first parameter; swapping
    // these bindings would silently match no rows.
    int _argIndex = 1;
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    // Position 2 is the variant id; a null here binds NULL and makes the query match nothing.
    _argIndex = 2;
    if (idProdukVarian == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVarian);
    }
    // The transfer id goes last, matching the final placeholder in the WHERE clause.
    _argIndex = 3;
    if (idTransfer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTransfer);
    }
    // Observes all three joined tables, so a price or stock change reruns the query and emits the
    // updated line.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartTransferEntity","MasterProdukDetail","MasterProduk"}, false, new Callable<CartTransferUi>() {
      @Override
      public CartTransferUi call() throws Exception {
        // Runs the statement bound when the LiveData was created, so all three filter values stay
        // fixed for this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final CartTransferUi _result;
          // moveToFirst is false when nothing matches, which leads to the null result below
          // instead of an empty object.
          if(_cursor.moveToFirst()) {
            _result = new CartTransferUi();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdTransferProduk;
            _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
            _result.setIdTransferProduk(_tmpIdTransferProduk);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _result.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _result.setIdProdukVarian(_tmpIdProdukVarian);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _result.setIdOutlet(_tmpIdOutlet);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            // The cart quantity of this one line, as written by insert or update.
            _result.setJumlah(_tmpJumlah);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _result.setCatatan(_tmpCatatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _result.setBarcodeUnik(_tmpBarcodeUnik);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _result.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _result.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            // Joined numeric columns read as 0.0 when no detail row matches the line's product,
            // variant and outlet.
            _result.setHargajual(_tmpHargajual);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _result.setHpp(_tmpHpp);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _result.setTotalStok(_tmpTotalStok);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _result.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _result.setTipe(_tmpTipe);
          } else {
            // Observers receive null when the line is absent, including after it has been deleted
            // while they were observing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each emission's run, whether or not a row was found.
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, because every rerun uses
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Overload that finds the cart line by its id within a transfer rather than by product and
  // variant.
  @Override
  public LiveData<CartTransferUi> getSingleCartTransferLiveData(final String idTransfer,
      final String idCart) {
    // LIMIT 1 returns at most one row; the id and the transfer id must both match.
    final String _sql = "SELECT CartTransferEntity.*, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.hpp, MasterProdukDetail.jumlah as totalStok, MasterProduk.namaproduk, MasterProduk.tipe FROM CartTransferEntity " + 
        " LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = CartTransferEntity.idProdukVarian AND " + 
        " MasterProdukDetail.idproduk =CartTransferEntity.idProduk AND " + 
        " MasterProdukDetail.idoutlet = CartTransferEntity.idOutlet" + 
        " LEFT JOIN MasterProduk ON CartTransferEntity.idProduk = MasterProduk.idproduk " + 
        " WHERE CartTransferEntity.id=? AND CartTransferEntity.idTransferProduk = ? LIMIT 1";
    // Two parameters: the cart id first, then the transfer id, following the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // idCart is bound as text at position 1; a null binds NULL and the LiveData then only ever
    // emits null.
    if (idCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCart);
    }
    // The transfer id fills position 2, the last placeholder.
    _argIndex = 2;
    if (idTransfer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTransfer);
    }
    // Reruns when the cart, detail or product tables change, so the emitted line tracks edits to
    // any of them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartTransferEntity","MasterProdukDetail","MasterProduk"}, false, new Callable<CartTransferUi>() {
      @Override
      public CartTransferUi call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final CartTransferUi _result;
          // When no row matches, the result is null instead of an object with default values.
          if(_cursor.moveToFirst()) {
            _result = new CartTransferUi();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdTransferProduk;
            _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
            _result.setIdTransferProduk(_tmpIdTransferProduk);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _result.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _result.setIdProdukVarian(_tmpIdProdukVarian);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _result.setIdOutlet(_tmpIdOutlet);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            // Quantity held on the cart line.
            _result.setJumlah(_tmpJumlah);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _result.setCatatan(_tmpCatatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _result.setBarcodeUnik(_tmpBarcodeUnik);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _result.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _result.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            // Price, cost and stock read as 0.0 if the LEFT JOIN found no detail row.
            _result.setHargajual(_tmpHargajual);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _result.setHpp(_tmpHpp);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _result.setTotalStok(_tmpTotalStok);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _result.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _result.setTipe(_tmpTipe);
          } else {
            // No match makes this emission null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one cart line by product, variant and transfer; it returns null when there
  // is none.
  @Override
  public CartTransferUi getSingleCartTransfer(final String idTransfer, final String idProduk,
      final String idProdukVarian) {
    // Same filter and LIMIT 1 as the LiveData overload with these parameters; the outlet is not
    // filtered here either.
    final String _sql = "SELECT CartTransferEntity.*, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.hpp, MasterProdukDetail.jumlah as totalStok, MasterProduk.namaproduk, MasterProduk.tipe" + 
        " FROM CartTransferEntity " + 
        " LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = CartTransferEntity.idProdukVarian AND " + 
        " MasterProdukDetail.idproduk =CartTransferEntity.idProduk AND " + 
        " MasterProdukDetail.idoutlet = CartTransferEntity.idOutlet" + 
        " LEFT JOIN MasterProduk ON CartTransferEntity.idProduk = MasterProduk.idproduk " + 
        " WHERE CartTransferEntity.idProduk=? AND CartTransferEntity.idProdukVarian=? AND CartTransferEntity.idTransferProduk = ? LIMIT 1";
    // Three parameters bound in SQL order: product, variant, transfer.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Position 1 takes idProduk, not the first method argument.
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    _argIndex = 2;
    if (idProdukVarian == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVarian);
    }
    _argIndex = 3;
    // The transfer id is bound last; null makes the query find nothing, so the method returns
    // null.
    if (idTransfer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTransfer);
    }
    // Guards against being called inside a suspending Room transaction, since this is a blocking
    // read.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns only after the row, if any, has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
      final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
      final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final CartTransferUi _result;
      // Reads only the first row; LIMIT 1 already ensures there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new CartTransferUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIdTransferProduk;
        _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
        _result.setIdTransferProduk(_tmpIdTransferProduk);
        final String _tmpIdProduk;
        if (_cursor.isNull(_cursorIndexOfIdProduk)) {
          _tmpIdProduk = null;
        } else {
          _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
        }
        _result.setIdProduk(_tmpIdProduk);
        final String _tmpIdProdukVarian;
        if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
          _tmpIdProdukVarian = null;
        } else {
          _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
        }
        _result.setIdProdukVarian(_tmpIdProdukVarian);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _result.setIdOutlet(_tmpIdOutlet);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        // Cart quantity for this line.
        _result.setJumlah(_tmpJumlah);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _result.setCatatan(_tmpCatatan);
        final String _tmpBarcodeUnik;
        if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
          _tmpBarcodeUnik = null;
        } else {
          _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
        }
        _result.setBarcodeUnik(_tmpBarcodeUnik);
        final String _tmpVarian1;
        if (_cursor.isNull(_cursorIndexOfVarian1)) {
          _tmpVarian1 = null;
        } else {
          _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
        }
        _result.setVarian1(_tmpVarian1);
        final String _tmpVarian2;
        if (_cursor.isNull(_cursorIndexOfVarian2)) {
          _tmpVarian2 = null;
        } else {
          _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
        }
        _result.setVarian2(_tmpVarian2);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        // hargajual, hpp and totalStok fall back to 0.0 when no matching detail row exists.
        _result.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _result.setHpp(_tmpHpp);
        final double _tmpTotalStok;
        _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
        _result.setTotalStok(_tmpTotalStok);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _result.setNamaproduk(_tmpNamaproduk);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _result.setTipe(_tmpTipe);
      } else {
        // Callers must handle null, which is returned when the cart has no line for this product
        // and variant in the transfer.
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is freed even if a column lookup throws.
      _cursor.close();
      // Released after this one run, because nothing else holds the statement.
      _statement.release();
    }
  }

  // Observable list of raw cart rows with no joins, covering every transfer.
  @Override
  public LiveData<List<CartTransferEntity>> getAllCartTransferLiveData() {
    // Selecting * maps directly onto the eight entity columns that the lookups below expect.
    final String _sql = "SELECT * FROM CartTransferEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only CartTransferEntity is observed, so price or stock changes do not rerun this query,
    // unlike the joined queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartTransferEntity"}, false, new Callable<List<CartTransferEntity>>() {
      @Override
      public List<CartTransferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the table lacks that column, for example after a schema change
          // that is not reflected here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTransferProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idTransferProduk");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          // An empty table gives an empty list.
          final List<CartTransferEntity> _result = new ArrayList<CartTransferEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartTransferEntity _item;
            _item = new CartTransferEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // id and idTransferProduk are read with getLong and need no NULL check, since the
            // entity stores them as primitive longs.
            _item.setId(_tmpId);
            final long _tmpIdTransferProduk;
            _tmpIdTransferProduk = _cursor.getLong(_cursorIndexOfIdTransferProduk);
            _item.setIdTransferProduk(_tmpIdTransferProduk);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _item.setIdOutlet(_tmpIdOutlet);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            // The cart quantity is copied as a double.
            _item.setJumlah(_tmpJumlah);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            _result.add(_item);
          }
          // Returns one CartTransferEntity per row, in the order SQLite reads them.
          return _result;
        } finally {
          // Closes the cursor after every rerun.
          _cursor.close();
        }
      }

      // Releases the shared query once the LiveData's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking list of MasterProdukDetail rows at one outlet whose product has status 1 and tipe 0
  // and whose quantity is above zero.
  @Override
  public List<MasterProdukDetail> getAllStockedProduk(final String idOutlet) {
    // Because the WHERE clause requires MasterProduk.status = 1, detail rows with no matching
    // product are dropped even though the join is LEFT; the filter makes it act like an inner
    // join. jumlah > 0 excludes zero and negative quantities.
    final String _sql = "SELECT MasterProdukDetail.* FROM MasterProdukDetail LEFT JOIN MasterProduk ON MasterProdukDetail.idproduk = MasterProduk.idproduk WHERE idoutlet = ? AND MasterProduk.status = 1 AND MasterProduk.tipe = 0 AND jumlah > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null outlet binds NULL, so no detail row matches and an empty list is returned.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    // Refuses to run inside a suspending Room transaction, like the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Synchronous query on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only MasterProdukDetail columns are selected, so each lookup refers to that table alone; a
      // missing column throws instead of mapping wrong data.
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHppbeli = CursorUtil.getColumnIndexOrThrow(_cursor, "hppbeli");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahPo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpo");
      final int _cursorIndexOfHargaJualMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualminimum");
      final int _cursorIndexOfHargaJualMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualmaksimum");
      final int _cursorIndexOfNotifikasiMinimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_minimal_stok");
      final int _cursorIndexOfNotifikasiMaksimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_maksimal_stok");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfJumlahpenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_minimal");
      final int _cursorIndexOfJumlahpenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_maksimal");
      final int _cursorIndexOfJumlahpenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_kelipatan");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfPanjang = CursorUtil.getColumnIndexOrThrow(_cursor, "panjang");
      final int _cursorIndexOfLebar = CursorUtil.getColumnIndexOrThrow(_cursor, "lebar");
      final int _cursorIndexOfTinggi = CursorUtil.getColumnIndexOrThrow(_cursor, "tinggi");
      final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
      // Presized to the row count; an outlet with nothing in stock yields an empty list.
      final List<MasterProdukDetail> _result = new ArrayList<MasterProdukDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MasterProdukDetail _item;
        _item = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        // Nullable text columns such as barcode are set to null when the stored value is NULL.
        _item.setBarcode(_tmpBarcode);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _item.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpHppbeli;
        _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
        _item.setHppbeli(_tmpHppbeli);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _item.setIdproduk(_tmpIdproduk);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        // Integer columns are read with getInt and no NULL check, so a NULL stored there becomes
        // 0.
        final int _tmpIsprodukfavorit;
        _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
        _item.setIsprodukfavorit(_tmpIsprodukfavorit);
        final double _tmpJumlah;
        // Stock quantity; because of the query filter it is always greater than zero in these
        // results.
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpJumlahPo;
        _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
        _item.setJumlahPo(_tmpJumlahPo);
        final double _tmpHargaJualMinimum;
        _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
        _item.setHargaJualMinimum(_tmpHargaJualMinimum);
        final double _tmpHargaJualMaksimum;
        _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
        _item.setHargaJualMaksimum(_tmpHargaJualMaksimum);
        final double _tmpNotifikasiMinimalStok;
        _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
        _item.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
        final double _tmpNotifikasiMaksimalStok;
        _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
        _item.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
        final String _tmpVarian1;
        if (_cursor.isNull(_cursorIndexOfVarian1)) {
          _tmpVarian1 = null;
        } else {
          _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
        }
        _item.setVarian1(_tmpVarian1);
        final String _tmpVarian2;
        if (_cursor.isNull(_cursorIndexOfVarian2)) {
          _tmpVarian2 = null;
        } else {
          _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
        }
        _item.setVarian2(_tmpVarian2);
        // The minimum, maximum and multiple values are copied as doubles unchanged; nothing here
        // checks them against each other.
        final double _tmpJumlahpenjualan_minimal;
        _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
        _item.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
        final double _tmpJumlahpenjualan_maksimal;
        _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
        _item.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
        final double _tmpJumlahpenjualan_kelipatan;
        _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
        _item.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
        final int _tmpIsprodukpaket;
        _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
        _item.setIsprodukpaket(_tmpIsprodukpaket);
        // tipe here is MasterProdukDetail's own column, read as text; the numeric type filter in
        // the SQL applies to MasterProduk.tipe.
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        // Weight and the dimension columns are read without NULL checks, so NULL values become
        // 0.0.
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final double _tmpPanjang;
        _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
        _item.setPanjang(_tmpPanjang);
        final double _tmpLebar;
        _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
        _item.setLebar(_tmpLebar);
        final double _tmpTinggi;
        _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
        _item.setTinggi(_tmpTinggi);
        final double _tmpDiameter;
        _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
        _item.setDiameter(_tmpDiameter);
        _result.add(_item);
      }
      // Complete list of stocked detail rows for the outlet.
      return _result;
    } finally {
      // Cursor closed and statement released on every path, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters, since every column maps to a long, int, double
  // or String handled directly by the cursor.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
