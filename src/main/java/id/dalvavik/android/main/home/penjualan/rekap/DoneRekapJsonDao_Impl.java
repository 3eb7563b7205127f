/*
 * Maps DoneRekapJsonEntity objects to and from rows of the DoneRekapJsonEntity table through one
 * RoomDatabase. Three statement adapters are built once in the constructor: an insert that
 * replaces on key conflict, a delete keyed on rekapId, and a full-row update keyed on rekapId. The
 * write methods run these adapters inside one transaction per call. The read methods resolve
 * column indexes by name, copy each row field by field into a fresh entity, and close the cursor
 * and release the pooled statement in finally blocks. The LiveData read instead keeps its bound
 * statement for repeated runs and re-queries whenever the table changes.
 */
package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoneRekapJsonDao_Impl extends DoneRekapJsonDao {
    // Shared by all three adapters and every query; each write method opens and ends its own
    // transaction on it.
    private final RoomDatabase __db;

    // Built with INSERT OR REPLACE, so inserting an entity whose rekapId already exists overwrites
    // that row instead of failing.
    private final EntityInsertionAdapter<DoneRekapJsonEntity> __insertionAdapterOfDoneRekapJsonEntity;

    // Delete statement that matches rows by rekapId alone; every other field of the passed entity
    // is ignored.
    private final EntityDeletionOrUpdateAdapter<DoneRekapJsonEntity> __deletionAdapterOfDoneRekapJsonEntity;

    // Update statement that rewrites all six columns of the row whose rekapId matches the
    // entity's.
    private final EntityDeletionOrUpdateAdapter<DoneRekapJsonEntity> __updateAdapterOfDoneRekapJsonEntity;

    public DoneRekapJsonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoneRekapJsonEntity = new EntityInsertionAdapter<DoneRekapJsonEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder indexes used in bind below: 1
                // rekapId, 2 invoiceLocal, 3 invoiceServer, 4 jsonRekap, 5 status, 6 invoiceUrl.
                return "INSERT OR REPLACE INTO `DoneRekapJsonEntity` (`rekapId`,`invoiceLocal`,`invoiceServer`,`jsonRekap`,`status`,`invoiceUrl`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DoneRekapJsonEntity value) {
                // rekapId and status are primitive getters and are bound as longs directly; each
                // String getter is checked so a null field is stored as SQL NULL through bindNull.
                stmt.bindLong(1, value.getRekapId());
                if (value.getInvoiceLocal() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInvoiceLocal());
                }
                if (value.getInvoiceServer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInvoiceServer());
                }
                if (value.getJsonRekap() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJsonRekap());
                }
                stmt.bindLong(5, value.getStatus());
                if (value.getInvoiceUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInvoiceUrl());
                }
            }
        };
        this.__deletionAdapterOfDoneRekapJsonEntity = new EntityDeletionOrUpdateAdapter<DoneRekapJsonEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the key column is compared, so deleting an entity whose rekapId is not in
                // the table removes nothing and raises no error.
                return "DELETE FROM `DoneRekapJsonEntity` WHERE `rekapId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DoneRekapJsonEntity value) {
                stmt.bindLong(1, value.getRekapId());
            }
        };
        this.__updateAdapterOfDoneRekapJsonEntity = new EntityDeletionOrUpdateAdapter<DoneRekapJsonEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint failure aborts this statement and throws. SET also
                // writes rekapId, to the same value as the WHERE key, so the key does not change.
                return "UPDATE OR ABORT `DoneRekapJsonEntity` SET `rekapId` = ?,`invoiceLocal` = ?,`invoiceServer` = ?,`jsonRekap` = ?,`status` = ?,`invoiceUrl` = ? WHERE `rekapId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DoneRekapJsonEntity value) {
                stmt.bindLong(1, value.getRekapId());
                if (value.getInvoiceLocal() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInvoiceLocal());
                }
                if (value.getInvoiceServer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInvoiceServer());
                }
                if (value.getJsonRekap() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJsonRekap());
                }
                stmt.bindLong(5, value.getStatus());
                if (value.getInvoiceUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getInvoiceUrl());
                }
                // The WHERE key is read from the entity's current rekapId. If a caller changes
                // rekapId before update, the statement targets the row with the new id, not the
                // row the entity was loaded from; if no such row exists, nothing changes.
                stmt.bindLong(7, value.getRekapId());
            }
        };
    }

    @Override
    public void insert(final DoneRekapJsonEntity... obj) {
        // Throws if called while a suspending transaction is open on this database, before any
        // transaction is started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // All entities in the varargs are written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
        // Example: insert(a, b) where b fails leaves neither row written.
        try {
            __insertionAdapterOfDoneRekapJsonEntity.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<DoneRekapJsonEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing batching as insert, taking a List; an empty list commits an
            // empty transaction and changes nothing.
            __insertionAdapterOfDoneRekapJsonEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DoneRekapJsonEntity... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity inside the surrounding transaction;
            // its affected-row count is not returned to the caller.
            __deletionAdapterOfDoneRekapJsonEntity.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<DoneRekapJsonEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The List variant of delete, with the same single-transaction rollback on failure.
            __deletionAdapterOfDoneRekapJsonEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DoneRekapJsonEntity... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity updates at most one row by its rekapId; entities with no matching row
            // are skipped without error, and any thrown failure rolls back all of them.
            __updateAdapterOfDoneRekapJsonEntity.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DoneRekapJsonEntity> getDoneJsonRekapList() {
        // Selects only rows whose status column equals 2, in no defined order since there is no
        // ORDER BY.
        final String _sql = "SELECT * FROM DoneRekapJsonEntity WHERE status = 2";
        // No placeholders, so the acquired statement has zero arguments; it comes from a shared
        // pool and must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread; the false argument leaves the cursor uncopied
        // and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so the mapping does not
            // depend on SELECT * column order; a missing column throws here.
            final int _cursorIndexOfRekapId = CursorUtil.getColumnIndexOrThrow(_cursor, "rekapId");
            final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
            final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
            final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfInvoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceUrl");
            // Sized from the row count. An empty result yields an empty list, never null.
            final List<DoneRekapJsonEntity> _result = new ArrayList<DoneRekapJsonEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DoneRekapJsonEntity _item;
                _item = new DoneRekapJsonEntity();
                final long _tmpRekapId;
                _tmpRekapId = _cursor.getLong(_cursorIndexOfRekapId);
                _item.setRekapId(_tmpRekapId);
                final String _tmpInvoiceLocal;
                // Each nullable text column is checked with isNull so a NULL value becomes a null
                // field on the entity.
                if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
                    _tmpInvoiceLocal = null;
                } else {
                    _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
                }
                _item.setInvoiceLocal(_tmpInvoiceLocal);
                final String _tmpInvoiceServer;
                if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
                    _tmpInvoiceServer = null;
                } else {
                    _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
                }
                _item.setInvoiceServer(_tmpInvoiceServer);
                final String _tmpJsonRekap;
                if (_cursor.isNull(_cursorIndexOfJsonRekap)) {
                    _tmpJsonRekap = null;
                } else {
                    _tmpJsonRekap = _cursor.getString(_cursorIndexOfJsonRekap);
                }
                _item.setJsonRekap(_tmpJsonRekap);
                final int _tmpStatus;
                // status is read as an int and passed straight to setStatus; for this query every
                // returned row holds 2.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpInvoiceUrl;
                if (_cursor.isNull(_cursorIndexOfInvoiceUrl)) {
                    _tmpInvoiceUrl = null;
                } else {
                    _tmpInvoiceUrl = _cursor.getString(_cursorIndexOfInvoiceUrl);
                }
                _item.setInvoiceUrl(_tmpInvoiceUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement happen even if mapping throws,
            // so neither the cursor nor the pooled statement leaks.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DoneRekapJsonEntity getDoneJsonRekapEntityByInvoiceLocal(final String invoiceLocal) {
        // LIMIT 1 returns at most one row; if several rows share the same invoiceLocal, which one
        // comes back is not fixed, since there is no ORDER BY.
        final String _sql = "SELECT * FROM DoneRekapJsonEntity WHERE DoneRekapJsonEntity.invoiceLocal = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Because `invoiceLocal = NULL` is never true in
        // SQL, a null lookup finds no row and the method returns null.
        if (invoiceLocal == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, invoiceLocal);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRekapId = CursorUtil.getColumnIndexOrThrow(_cursor, "rekapId");
            final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
            final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
            final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfInvoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceUrl");
            final DoneRekapJsonEntity _result;
            // moveToFirst is false when nothing matched, and the method then returns null rather
            // than an empty entity.
            if (_cursor.moveToFirst()) {
                _result = new DoneRekapJsonEntity();
                final long _tmpRekapId;
                _tmpRekapId = _cursor.getLong(_cursorIndexOfRekapId);
                _result.setRekapId(_tmpRekapId);
                final String _tmpInvoiceLocal;
                if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
                    _tmpInvoiceLocal = null;
                } else {
                    _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
                }
                _result.setInvoiceLocal(_tmpInvoiceLocal);
                final String _tmpInvoiceServer;
                if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
                    _tmpInvoiceServer = null;
                } else {
                    _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
                }
                _result.setInvoiceServer(_tmpInvoiceServer);
                final String _tmpJsonRekap;
                if (_cursor.isNull(_cursorIndexOfJsonRekap)) {
                    _tmpJsonRekap = null;
                } else {
                    _tmpJsonRekap = _cursor.getString(_cursorIndexOfJsonRekap);
                }
                _result.setJsonRekap(_tmpJsonRekap);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpInvoiceUrl;
                if (_cursor.isNull(_cursorIndexOfInvoiceUrl)) {
                    _tmpInvoiceUrl = null;
                } else {
                    _tmpInvoiceUrl = _cursor.getString(_cursorIndexOfInvoiceUrl);
                }
                _result.setInvoiceUrl(_tmpInvoiceUrl);
            } else {
                _result = null;
            }
            // Callers must handle a null return whenever no row has the given invoiceLocal.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DoneRekapJsonEntity> getSentRekapJsonEntityList() {
        // Same mapping as getDoneJsonRekapList, but keeps only rows whose status column equals 3.
        final String _sql = "SELECT * FROM DoneRekapJsonEntity WHERE status = 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRekapId = CursorUtil.getColumnIndexOrThrow(_cursor, "rekapId");
            final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
            final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
            final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfInvoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceUrl");
            // Empty list, not null, when no row has status 3.
            final List<DoneRekapJsonEntity> _result = new ArrayList<DoneRekapJsonEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DoneRekapJsonEntity _item;
                _item = new DoneRekapJsonEntity();
                final long _tmpRekapId;
                _tmpRekapId = _cursor.getLong(_cursorIndexOfRekapId);
                _item.setRekapId(_tmpRekapId);
                final String _tmpInvoiceLocal;
                if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
                    _tmpInvoiceLocal = null;
                } else {
                    _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
                }
                _item.setInvoiceLocal(_tmpInvoiceLocal);
                final String _tmpInvoiceServer;
                if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
                    _tmpInvoiceServer = null;
                } else {
                    _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
                }
                _item.setInvoiceServer(_tmpInvoiceServer);
                final String _tmpJsonRekap;
                if (_cursor.isNull(_cursorIndexOfJsonRekap)) {
                    _tmpJsonRekap = null;
                } else {
                    _tmpJsonRekap = _cursor.getString(_cursorIndexOfJsonRekap);
                }
                _item.setJsonRekap(_tmpJsonRekap);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpInvoiceUrl;
                if (_cursor.isNull(_cursorIndexOfInvoiceUrl)) {
                    _tmpInvoiceUrl = null;
                } else {
                    _tmpInvoiceUrl = _cursor.getString(_cursorIndexOfInvoiceUrl);
                }
                _item.setInvoiceUrl(_tmpInvoiceUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled statement are freed on both the normal and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<DoneRekapJsonEntity> getDoneJsonRekapByIdRekapLiveData(final long rekapId) {
        // The argument is bound once, at creation; every later re-run of the query below reuses
        // this same bound statement.
        final String _sql = "SELECT * FROM DoneRekapJsonEntity WHERE rekapId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rekapId);
        // The invalidation tracker watches the DoneRekapJsonEntity table and re-runs call() after
        // changes to it, including ones that leave this row untouched. The false flag runs the
        // query outside a transaction; call() runs on Room's background executor while the
        // LiveData has active observers, not on the caller's thread.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DoneRekapJsonEntity"}, false, new Callable<DoneRekapJsonEntity>() {
            @Override
            public DoneRekapJsonEntity call() throws Exception {
                // Each run opens a new cursor on the same statement, so the emitted value reflects
                // the table at the time of that run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRekapId = CursorUtil.getColumnIndexOrThrow(_cursor, "rekapId");
                    final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
                    final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
                    final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfInvoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceUrl");
                    final DoneRekapJsonEntity _result;
                    // When the row is absent, for example after delete, the LiveData emits null
                    // instead of keeping the old entity.
                    if (_cursor.moveToFirst()) {
                        _result = new DoneRekapJsonEntity();
                        final long _tmpRekapId;
                        _tmpRekapId = _cursor.getLong(_cursorIndexOfRekapId);
                        _result.setRekapId(_tmpRekapId);
                        final String _tmpInvoiceLocal;
                        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
                            _tmpInvoiceLocal = null;
                        } else {
                            _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
                        }
                        _result.setInvoiceLocal(_tmpInvoiceLocal);
                        final String _tmpInvoiceServer;
                        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
                            _tmpInvoiceServer = null;
                        } else {
                            _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
                        }
                        _result.setInvoiceServer(_tmpInvoiceServer);
                        final String _tmpJsonRekap;
                        if (_cursor.isNull(_cursorIndexOfJsonRekap)) {
                            _tmpJsonRekap = null;
                        } else {
                            _tmpJsonRekap = _cursor.getString(_cursorIndexOfJsonRekap);
                        }
                        _result.setJsonRekap(_tmpJsonRekap);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _result.setStatus(_tmpStatus);
                        final String _tmpInvoiceUrl;
                        if (_cursor.isNull(_cursorIndexOfInvoiceUrl)) {
                            _tmpInvoiceUrl = null;
                        } else {
                            _tmpInvoiceUrl = _cursor.getString(_cursorIndexOfInvoiceUrl);
                        }
                        _result.setInvoiceUrl(_tmpInvoiceUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement is kept open because later
                    // invalidations run this query again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this Callable is finalized by the
                // garbage collector, not when observers detach.
                _statement.release();
            }
        });
    }

    // This DAO uses no type converters, so the list is always empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
