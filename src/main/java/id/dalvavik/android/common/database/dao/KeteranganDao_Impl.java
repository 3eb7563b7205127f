/*
 * Persists KeteranganEntity rows in SQLite through Room, keyed by the string id column. It reads
 * rows back by id, all at once, by tipecatatan, or by a LIKE search on isicatatan. The constructor
 * prepares insert-or-replace, delete and update adapters, plus one reusable statement that empties
 * the table. Each write method wraps its adapter or statement in a transaction on the shared
 * RoomDatabase. All four columns are strings bound by position, with null bound as SQL NULL, and
 * every read maps each cursor row to a fresh entity and releases its cursor and pooled query in a
 * finally block.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.KeteranganEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeteranganDao_Impl implements KeteranganDao {

    // Database shared by every adapter, the shared statement and all queries; transactions for the
    // writes are opened on it.
    private final RoomDatabase db;

    // Insert adapter used by insertKeterangan; it compiles its SQL once and binds each entity of
    // the list in turn.
    private final EntityInsertionAdapter<KeteranganEntity> insertionAdapterOfKeteranganEntity;

    // Delete adapter; only the id is bound, so the other fields of the passed entity are ignored.
    private final EntityDeletionOrUpdateAdapter<KeteranganEntity> deletionAdapterOfKeteranganEntity;

    // Update adapter that rewrites all four columns of the row found by id.
    private final EntityDeletionOrUpdateAdapter<KeteranganEntity> updateAdapterOfKeteranganEntity;

    // Compiled DELETE statement shared between calls; deleteAllKeteranganEntity must release it
    // after each use so the next call can acquire it.
    private final SharedSQLiteStatement deleteAllKeteranganEntityStatement;

    public KeteranganDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfKeteranganEntity = new EntityInsertionAdapter<KeteranganEntity>(db) {
            @Nullable
            @Override
            public String createQuery() {
                // OR REPLACE means an entity whose key clashes with a stored row overwrites that
                // row; inserting id "a" twice leaves one row with the second values.
                return "INSERT OR REPLACE INTO `KeteranganEntity` (`id`,`isicatatan`,`tipecatatan`,`coa`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt,
                             @NonNull KeteranganEntity value) {
                // Placeholders are 1-based in INSERT column order: id, isicatatan, tipecatatan,
                // coa. Null getters bind SQL NULL instead of reaching bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getIsicatatan() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIsicatatan());
                }
                if (value.getTipecatatan() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTipecatatan());
                }
                if (value.getCoa() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCoa());
                }
            }
        };
        this.deletionAdapterOfKeteranganEntity = new EntityDeletionOrUpdateAdapter<KeteranganEntity>(db) {
            @Nullable
            @Override
            public String createQuery() {
                // A null id binds NULL, and "= NULL" matches no row, so deleting such an entity
                // removes nothing.
                return "DELETE FROM `KeteranganEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt,
                             @NonNull KeteranganEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.updateAdapterOfKeteranganEntity = new EntityDeletionOrUpdateAdapter<KeteranganEntity>(db) {
            @Nullable
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw and undo only this statement;
                // placeholders one to four feed SET, five feeds WHERE.
                return "UPDATE OR ABORT `KeteranganEntity` SET `id` = ?,`isicatatan` = ?,`tipecatatan` = ?,`coa` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt,
                             @NonNull KeteranganEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getIsicatatan() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIsicatatan());
                }
                if (value.getTipecatatan() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTipecatatan());
                }
                if (value.getCoa() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCoa());
                }
                // The WHERE key reuses the entity's current id, the same value written into SET,
                // so the matched row keeps its id.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
            }
        };

        this.deleteAllKeteranganEntityStatement = new SharedSQLiteStatement(db) {
            @NonNull
            @Override
            public String createQuery() {
                // No placeholders, so the one compiled statement can be reused unchanged on every
                // call.
                final String _query = "DELETE FROM KeteranganEntity";
                return _query;
            }
        };
    }

    @Override
    public void insertKeterangan(final List<KeteranganEntity> keterangan) {
        // Rejects this blocking call while a Room suspending transaction is active.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // The whole list commits or rolls back together: if the third of five entities throws,
        // setTransactionSuccessful is skipped and none of the five remain. An empty list commits
        // an empty transaction.
        try {
            insertionAdapterOfKeteranganEntity.insert(keterangan);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteKeteranganEntity(final KeteranganEntity masterCatatan) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Deletes at most the row with this id; no match changes nothing, and the count handle
            // returns is dropped.
            deletionAdapterOfKeteranganEntity.handle(masterCatatan);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateKeteranganEntity(final KeteranganEntity masterCatatan) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Updates the row whose id equals the entity's id; a missing row is not created.
            updateAdapterOfKeteranganEntity.handle(masterCatatan);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAllKeteranganEntity() {
        db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released after endTransaction in the finally
        // block, so the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllKeteranganEntityStatement.acquire();
        db.beginTransaction();
        try {
            // Removes every row in one statement; the caller gets no count of deleted rows.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllKeteranganEntityStatement.release(_stmt);
        }
    }

    @Override
    public KeteranganEntity getKeteranganEntityById(final String id) {
        // LIMIT 1 with moveToFirst maps at most one row; no match, or a null id that binds NULL,
        // returns null.
        final String _sql = "SELECT * FROM KeteranganEntity WHERE KeteranganEntity.id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are resolved by name once per query; a missing column throws rather
            // than mapping misaligned values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isicatatan");
            final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "tipecatatan");
            final int _cursorIndexOfCoa = CursorUtil.getColumnIndexOrThrow(_cursor, "coa");
            final KeteranganEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new KeteranganEntity();
                final String _tmpId;
                // isNull is checked first so a NULL column reaches the setter as null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpIsicatatan;
                if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
                    _tmpIsicatatan = null;
                } else {
                    _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
                }
                _result.setIsicatatan(_tmpIsicatatan);
                final String _tmpTipecatatan;
                if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
                    _tmpTipecatatan = null;
                } else {
                    _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
                }
                _result.setTipecatatan(_tmpTipecatatan);
                final String _tmpCoa;
                if (_cursor.isNull(_cursorIndexOfCoa)) {
                    _tmpCoa = null;
                } else {
                    _tmpCoa = _cursor.getString(_cursorIndexOfCoa);
                }
                _result.setCoa(_tmpCoa);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Always runs, closing the cursor and returning the pooled query even if mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KeteranganEntity> getAllKeteranganEntity() {
        final String _sql = "SELECT * FROM KeteranganEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isicatatan");
            final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "tipecatatan");
            final int _cursorIndexOfCoa = CursorUtil.getColumnIndexOrThrow(_cursor, "coa");
            // Sized from the row count; an empty table returns an empty list, never null.
            final List<KeteranganEntity> _result = new ArrayList<KeteranganEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeteranganEntity _item;
                _item = new KeteranganEntity();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpIsicatatan;
                if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
                    _tmpIsicatatan = null;
                } else {
                    _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
                }
                _item.setIsicatatan(_tmpIsicatatan);
                final String _tmpTipecatatan;
                if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
                    _tmpTipecatatan = null;
                } else {
                    _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
                }
                _item.setTipecatatan(_tmpTipecatatan);
                final String _tmpCoa;
                if (_cursor.isNull(_cursorIndexOfCoa)) {
                    _tmpCoa = null;
                } else {
                    _tmpCoa = _cursor.getString(_cursorIndexOfCoa);
                }
                _item.setCoa(_tmpCoa);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KeteranganEntity> queryCatatan(final String searchString, final int limit,
                                               final String tipecatatan) {
        // searchString is used as the LIKE pattern without change, so the caller supplies any % or
        // _ wildcards: "ab%" finds notes starting with ab, while plain "ab" matches only the whole
        // text "ab", ignoring ASCII case. Rows must also have tipecatatan equal to the argument (a
        // null type matches nothing) and come back sorted by isicatatan, at most limit of them.
        final String _sql = "SELECT * FROM KeteranganEntity WHERE KeteranganEntity.isicatatan LIKE ? AND KeteranganEntity.tipecatatan = ? ORDER BY KeteranganEntity.isicatatan ASC LIMIT ?";
        // Three placeholders, bound in SQL order: pattern, type, then limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 2;
        if (tipecatatan == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tipecatatan);
        }
        _argIndex = 3;
        // The int limit is widened to long. In SQLite a LIMIT of 0 returns no rows, and a negative
        // LIMIT removes the cap.
        _statement.bindLong(_argIndex, limit);
        db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isicatatan");
            final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "tipecatatan");
            final int _cursorIndexOfCoa = CursorUtil.getColumnIndexOrThrow(_cursor, "coa");
            // Rows are already ordered by the SQL, and the loop appends them in cursor order, so
            // list order follows isicatatan ascending.
            final List<KeteranganEntity> _result = new ArrayList<KeteranganEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeteranganEntity _item;
                _item = new KeteranganEntity();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpIsicatatan;
                if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
                    _tmpIsicatatan = null;
                } else {
                    _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
                }
                _item.setIsicatatan(_tmpIsicatatan);
                final String _tmpTipecatatan;
                if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
                    _tmpTipecatatan = null;
                } else {
                    _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
                }
                _item.setTipecatatan(_tmpTipecatatan);
                final String _tmpCoa;
                if (_cursor.isNull(_cursorIndexOfCoa)) {
                    _tmpCoa = null;
                } else {
                    _tmpCoa = _cursor.getString(_cursorIndexOfCoa);
                }
                _item.setCoa(_tmpCoa);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KeteranganEntity> getByType(final int limit, final String tipecatatan) {
        // Same filter and order as queryCatatan without the text search: rows with this exact
        // tipecatatan, sorted by isicatatan, capped at limit.
        final String _sql = "SELECT * FROM KeteranganEntity WHERE KeteranganEntity.tipecatatan = ? ORDER BY KeteranganEntity.isicatatan ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (tipecatatan == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tipecatatan);
        }
        _argIndex = 2;
        // limit is bound last because its placeholder comes after the tipecatatan one; with limit
        // 10 and 25 matching rows, the first 10 by isicatatan are returned.
        _statement.bindLong(_argIndex, limit);
        db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isicatatan");
            final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "tipecatatan");
            final int _cursorIndexOfCoa = CursorUtil.getColumnIndexOrThrow(_cursor, "coa");
            final List<KeteranganEntity> _result = new ArrayList<KeteranganEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeteranganEntity _item;
                _item = new KeteranganEntity();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpIsicatatan;
                if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
                    _tmpIsicatatan = null;
                } else {
                    _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
                }
                _item.setIsicatatan(_tmpIsicatatan);
                final String _tmpTipecatatan;
                if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
                    _tmpTipecatatan = null;
                } else {
                    _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
                }
                _item.setTipecatatan(_tmpTipecatatan);
                final String _tmpCoa;
                if (_cursor.isNull(_cursorIndexOfCoa)) {
                    _tmpCoa = null;
                } else {
                    _tmpCoa = _cursor.getString(_cursorIndexOfCoa);
                }
                _item.setCoa(_tmpCoa);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists no converter classes to supply from outside; all four columns are plain strings.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
