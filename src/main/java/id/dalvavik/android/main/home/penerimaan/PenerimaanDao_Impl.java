/*
 * Stores and reads rows of the PenerimaanRekapEntity table, whose columns are id, trxId,
 * noRekapServer, idoutlet, jsonRekap and status, through one shared RoomDatabase. The constructor
 * builds each statement object once. Each write method then runs one of them inside its own begin,
 * mark-successful, end transaction, so an exception rolls the write back. The synchronous reads
 * each bind a fresh pooled query, copy every cursor row into a new entity column by column, and in
 * a finally block close the cursor and release the query. The live-data read keeps its bound query
 * and re-runs it whenever Room reports that the table changed.
 */
package id.dalvavik.android.main.home.penerimaan;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method below assumes that the table and column names in its SQL strings match the entity
 * schema; a mismatch shows up only at run time, either from getColumnIndexOrThrow in the reads or
 * from an SQLite error in the writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PenerimaanDao_Impl implements PenerimaanDao {
    // Shared by all adapters and statements below; every transaction and query goes through it.
    private final RoomDatabase db;

    // Used by both insert overloads; its statement binds entity fields in the same order as its
    // column list.
    private final EntityInsertionAdapter<PenerimaanRekapEntity> __insertionAdapterOfPenerimaanRekapEntity;

    // Matches rows by id alone, so the other fields of a passed entity play no part in a delete.
    private final EntityDeletionOrUpdateAdapter<PenerimaanRekapEntity> __deletionAdapterOfPenerimaanRekapEntity;

    // Rewrites every column of the row whose id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter<PenerimaanRekapEntity> __updateAdapterOfPenerimaanRekapEntity;

    // Each SharedSQLiteStatement holds one fixed SQL string and is used as acquire, bind, execute,
    // release; the write methods release it in their finally blocks so it can be reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfUpdateJsonPenerimaanRekap;

    private final SharedSQLiteStatement __preparedStmtOfDeletePenerimaanEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeletAllDraftEntity;

    // Only creates the adapter and statement objects; no SQL runs here, and each one hands its
    // query text over through createQuery.
    public PenerimaanDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfPenerimaanRekapEntity = new EntityInsertionAdapter<PenerimaanRekapEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, if the new row clashes with an existing row on a unique or
                // primary key, SQLite removes the old row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `PenerimaanRekapEntity` (`id`,`trxId`,`noRekapServer`,`idoutlet`,`jsonRekap`,`status`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PenerimaanRekapEntity value) {
                // Parameter positions 1 to 6 follow the column list above; id and status are
                // always bound as integers, and each string field binds SQL NULL when it is null.
                stmt.bindLong(1, value.getId());
                if (value.getTrxId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrxId());
                }
                if (value.getNoRekapServer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNoRekapServer());
                }
                if (value.getIdoutlet() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIdoutlet());
                }
                if (value.getJsonRekap() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJsonRekap());
                }
                stmt.bindLong(6, value.getStatus());
            }
        };
        this.__deletionAdapterOfPenerimaanRekapEntity = new EntityDeletionOrUpdateAdapter<PenerimaanRekapEntity>(__db) {
            @Override
            public String createQuery() {
                // Only id is bound, so deleting an entity whose id matches no row changes nothing
                // and raises no error.
                return "DELETE FROM `PenerimaanRekapEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PenerimaanRekapEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPenerimaanRekapEntity = new EntityDeletionOrUpdateAdapter<PenerimaanRekapEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation throws from this statement; the
                // surrounding transaction is then never marked successful and rolls back.
                return "UPDATE OR ABORT `PenerimaanRekapEntity` SET `id` = ?,`trxId` = ?,`noRekapServer` = ?,`idoutlet` = ?,`jsonRekap` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PenerimaanRekapEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getTrxId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrxId());
                }
                if (value.getNoRekapServer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNoRekapServer());
                }
                if (value.getIdoutlet() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIdoutlet());
                }
                if (value.getJsonRekap() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJsonRekap());
                }
                stmt.bindLong(6, value.getStatus());
                // Position 7 feeds the WHERE clause with the same id that was bound at position 1,
                // so the row is found by the entity's id and its id column keeps that value.
                stmt.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this removes every row, whatever its status or
                // outlet.
                final String _query = "DELETE FROM PenerimaanRekapEntity";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateJsonPenerimaanRekap = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only jsonRekap; the row's other columns keep their values.
                final String _query = "UPDATE PenerimaanRekapEntity SET jsonRekap = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePenerimaanEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PenerimaanRekapEntity WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletAllDraftEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes rows that have status 1 and belong to the bound outlet id; rows with
                // other statuses or outlets are untouched.
                final String _query = "DELETE FROM PenerimaanRekapEntity WHERE PenerimaanRekapEntity.status = 1 AND PenerimaanRekapEntity.idoutlet = ?";
                return _query;
            }
        };
    }

    // Writes all the passed entities in one transaction, so an exception partway through rolls
    // back the rows already inserted in this call.
    @Override
    public void insert(final PenerimaanRekapEntity... entity) {
        // This check runs before beginTransaction, so misuse is reported before any transaction is
        // opened.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfPenerimaanRekapEntity.insert(entity);
            // Success is marked only after the adapter returns; an exception skips this line, and
            // endTransaction then rolls back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Same as insert but takes a List; the adapter runs its insert statement once for each
    // element.
    @Override
    public void insertAll(final List<PenerimaanRekapEntity> entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfPenerimaanRekapEntity.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Deletes each entity by its id within one transaction; handleMultiple returns the number of
    // affected rows, but that count is discarded here.
    @Override
    public void delete(final PenerimaanRekapEntity... delivItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfPenerimaanRekapEntity.handleMultiple(delivItem);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // List overload of delete, matched by id; the no-argument deleteAll below instead clears the
    // whole table.
    @Override
    public void deleteAll(final List<PenerimaanRekapEntity> delivItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfPenerimaanRekapEntity.handleMultiple(delivItem);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // An entity whose id matches no row changes zero rows without any error, so it is skipped
    // silently.
    @Override
    public void update(final PenerimaanRekapEntity... delivItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__updateAdapterOfPenerimaanRekapEntity.handleMultiple(delivItem);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // The statement is acquired before the transaction and released after endTransaction, so it
    // goes back for reuse whether the delete commits or throws.
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // A null json stores SQL NULL in jsonRekap; a rekapId that matches no row leaves the table
    // unchanged.
    @Override
    public void updateJsonPenerimaanRekap(final String json, final long rekapId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateJsonPenerimaanRekap.acquire();
        if (json == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, json);
        }
        _stmt.bindLong(2, rekapId);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfUpdateJsonPenerimaanRekap.release(_stmt);
        }
    }

    // Same effect as delete called with an entity carrying this id, but takes only the id value.
    @Override
    public void deletePenerimaanEntity(final long idRekapEntity) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePenerimaanEntity.acquire();
        _stmt.bindLong(1, idRekapEntity);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeletePenerimaanEntity.release(_stmt);
        }
    }

    // A null idOutlet makes the condition idoutlet = NULL, which is never true in SQL, so in that
    // case nothing is deleted.
    @Override
    public void deletAllDraftEntity(final String idOutlet) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletAllDraftEntity.acquire();
        if (idOutlet == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, idOutlet);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeletAllDraftEntity.release(_stmt);
        }
    }

    // Returns the first row with status 1 for the outlet, or null when there is none; with no
    // ORDER BY, SQLite decides which of several matching rows comes back.
    @Override
    public PenerimaanRekapEntity getDraftPenerimaanRekap(final String mIdOutlet) {
        final String _sql = "SELECT * FROM PenerimaanRekapEntity WHERE idoutlet = ? AND status = 1 LIMIT 1";
        // Takes a query from Room's pool with one argument slot; the finally block gives it back
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mIdOutlet == null) {
            // As in the delete above, a null outlet id matches no row, so the method then returns
            // null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mIdOutlet);
        }
        this.db.assertNotSuspendingTransaction();
        // The two trailing arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read; a column missing
            // from the result makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trxId");
            final int _cursorIndexOfNoRekapServer = CursorUtil.getColumnIndexOrThrow(_cursor, "noRekapServer");
            final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
            final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final PenerimaanRekapEntity _result;
            // For an empty result moveToFirst returns false, which leads to the null return.
            if(_cursor.moveToFirst()) {
                _result = new PenerimaanRekapEntity();
                final long _tmpId;
                // id and status are read without an isNull check, unlike the string columns, which
                // map SQL NULL to Java null.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTrxId;
                if (_cursor.isNull(_cursorIndexOfTrxId)) {
                    _tmpTrxId = null;
                } else {
                    _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
                }
                _result.setTrxId(_tmpTrxId);
                final String _tmpNoRekapServer;
                if (_cursor.isNull(_cursorIndexOfNoRekapServer)) {
                    _tmpNoRekapServer = null;
                } else {
                    _tmpNoRekapServer = _cursor.getString(_cursorIndexOfNoRekapServer);
                }
                _result.setNoRekapServer(_tmpNoRekapServer);
                final String _tmpIdoutlet;
                if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
                    _tmpIdoutlet = null;
                } else {
                    _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
                }
                _result.setIdoutlet(_tmpIdoutlet);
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
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Binds the outlet id once and returns a LiveData that runs the query when it becomes active
    // and again whenever the invalidation tracker sees a write to PenerimaanRekapEntity, emitting
    // the first status-1 row or null.
    @Override
    public LiveData<PenerimaanRekapEntity> getDraftPenerimaanRekapLiveData(final String mIdOutlet) {
        final String _sql = "SELECT * FROM PenerimaanRekapEntity WHERE idoutlet = ? AND status = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mIdOutlet == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mIdOutlet);
        }
        // The tracker watches only the tables named in this array, so writes to other tables
        // trigger no refresh; the false argument runs the query outside a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"PenerimaanRekapEntity"}, false, new Callable<PenerimaanRekapEntity>() {
            // The query is reused on every refresh, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public PenerimaanRekapEntity call() throws Exception {
                // Unlike the synchronous read, each run here only closes its cursor and keeps the
                // statement, since the same bound query is needed for the next refresh.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trxId");
                    final int _cursorIndexOfNoRekapServer = CursorUtil.getColumnIndexOrThrow(_cursor, "noRekapServer");
                    final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
                    final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final PenerimaanRekapEntity _result;
                    if(_cursor.moveToFirst()) {
                        _result = new PenerimaanRekapEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpTrxId;
                        if (_cursor.isNull(_cursorIndexOfTrxId)) {
                            _tmpTrxId = null;
                        } else {
                            _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
                        }
                        _result.setTrxId(_tmpTrxId);
                        final String _tmpNoRekapServer;
                        if (_cursor.isNull(_cursorIndexOfNoRekapServer)) {
                            _tmpNoRekapServer = null;
                        } else {
                            _tmpNoRekapServer = _cursor.getString(_cursorIndexOfNoRekapServer);
                        }
                        _result.setNoRekapServer(_tmpNoRekapServer);
                        final String _tmpIdoutlet;
                        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
                            _tmpIdoutlet = null;
                        } else {
                            _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
                        }
                        _result.setIdoutlet(_tmpIdoutlet);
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
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, including one where mapping throws.
                    _cursor.close();
                }
            }
        });
    }

    // Looks up one row by id; an id that matches no row gives null.
    @Override
    public PenerimaanRekapEntity getRekapEntityById(final long idRekapEntity) {
        final String _sql = "SELECT * FROM PenerimaanRekapEntity WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, idRekapEntity);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trxId");
            final int _cursorIndexOfNoRekapServer = CursorUtil.getColumnIndexOrThrow(_cursor, "noRekapServer");
            final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
            final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final PenerimaanRekapEntity _result;
            if(_cursor.moveToFirst()) {
                _result = new PenerimaanRekapEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTrxId;
                if (_cursor.isNull(_cursorIndexOfTrxId)) {
                    _tmpTrxId = null;
                } else {
                    _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
                }
                _result.setTrxId(_tmpTrxId);
                final String _tmpNoRekapServer;
                if (_cursor.isNull(_cursorIndexOfNoRekapServer)) {
                    _tmpNoRekapServer = null;
                } else {
                    _tmpNoRekapServer = _cursor.getString(_cursorIndexOfNoRekapServer);
                }
                _result.setNoRekapServer(_tmpNoRekapServer);
                final String _tmpIdoutlet;
                if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
                    _tmpIdoutlet = null;
                } else {
                    _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
                }
                _result.setIdoutlet(_tmpIdoutlet);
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
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads the whole table with no filter or ORDER BY, so the list comes back in whatever order
    // SQLite returns; an empty table gives an empty list, never null.
    @Override
    public List<PenerimaanRekapEntity> getAllRekapEntity() {
        final String _sql = "SELECT * FROM PenerimaanRekapEntity";
        // Zero argument slots, since this query binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trxId");
            final int _cursorIndexOfNoRekapServer = CursorUtil.getColumnIndexOrThrow(_cursor, "noRekapServer");
            final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
            final int _cursorIndexOfJsonRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonRekap");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The list is pre-sized from getCount, so adding each row does not grow the backing
            // array.
            final List<PenerimaanRekapEntity> _result = new ArrayList<PenerimaanRekapEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while(_cursor.moveToNext()) {
                final PenerimaanRekapEntity _item;
                _item = new PenerimaanRekapEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTrxId;
                if (_cursor.isNull(_cursorIndexOfTrxId)) {
                    _tmpTrxId = null;
                } else {
                    _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
                }
                _item.setTrxId(_tmpTrxId);
                final String _tmpNoRekapServer;
                if (_cursor.isNull(_cursorIndexOfNoRekapServer)) {
                    _tmpNoRekapServer = null;
                } else {
                    _tmpNoRekapServer = _cursor.getString(_cursorIndexOfNoRekapServer);
                }
                _item.setNoRekapServer(_tmpNoRekapServer);
                final String _tmpIdoutlet;
                if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
                    _tmpIdoutlet = null;
                } else {
                    _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
                }
                _item.setIdoutlet(_tmpIdoutlet);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing and releasing here also covers a mapping exception partway through the rows.
            _statement.release();
        }
    }

    // Empty because the columns handled here are plain long, int and String values, which need no
    // type converter classes.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
