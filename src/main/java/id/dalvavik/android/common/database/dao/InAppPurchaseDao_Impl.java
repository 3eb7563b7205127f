/*
 * Stores and reads DataAddOn rows in a SQLite table through Room, treating the tipeAddon column as
 * the row key for lookups, deletes and updates. The constructor builds three reusable statement
 * adapters: insert-or-replace, delete and update. Every write method runs one of these adapters
 * inside its own transaction on the shared RoomDatabase. The addonBerbayar and addonFreeTrial
 * values pass through one DbConverters instance as text on the way in and are parsed back on the
 * way out, while statusAddon and tipeAddon are stored as plain strings. Reads bind their arguments
 * to a pooled RoomSQLiteQuery, map each cursor row into a new DataAddOn, and close the cursor and
 * release the query in a finally block.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.DataAddOn;
import id.dalvavik.android.common.database.DbConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppPurchaseDao_Impl extends InAppPurchaseDao {

    // Database shared by all three adapters and both queries; each write method begins and ends
    // its transaction on this object.
    private final RoomDatabase db;

    // Single converter instance used in both directions, by the insert and update bindings and by
    // both read methods, so stored text and parsed values go through the same code.
    private final DbConverters dbConverters = new DbConverters();

    // Insert adapter reused by insert and insertAll; it compiles its SQL once and binds each
    // entity in turn.
    private final EntityInsertionAdapter<DataAddOn> insertionAdapterOfDataAddOn;

    // Delete adapter; only tipeAddon is bound, so other fields of the passed object have no effect
    // on which row is removed.
    private final EntityDeletionOrUpdateAdapter<DataAddOn> deletionAdapterOfDataAddOn;

    private final EntityDeletionOrUpdateAdapter<DataAddOn> updateAdapterOfDataAddOn;

    public InAppPurchaseDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfDataAddOn = new EntityInsertionAdapter<DataAddOn>(db) {
            @Nullable
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with a stored row on a unique or primary key
                // replaces it instead of throwing, so inserting twice with the same key leaves one
                // row holding the second values.
                return "INSERT OR REPLACE INTO `DataAddOn` (`addonBerbayar`,`addonFreeTrial`,`statusAddon`,`tipeAddon`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DataAddOn value) {
                // Placeholders are 1-based and follow the column order of the INSERT list; a null
                // from the converter is bound as SQL NULL rather than being passed to bindString.
                final String _tmp = dbConverters.addonBerbayarListToJson(value.getAddonBerbayar());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1 = dbConverters.addonFreeTrialToJson(value.getAddonFreeTrial());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                if (value.getStatusAddon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatusAddon());
                }
                if (value.getTipeAddon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTipeAddon());
                }
            }
        };
        this.deletionAdapterOfDataAddOn = new EntityDeletionOrUpdateAdapter<DataAddOn>(db) {
            @Nullable
            @Override
            public String createQuery() {
                // Matches by tipeAddon alone; a null tipeAddon binds NULL, and "= NULL" matches no
                // row in SQL, so such an object deletes nothing.
                return "DELETE FROM `DataAddOn` WHERE `tipeAddon` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DataAddOn value) {
                if (value.getTipeAddon() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTipeAddon());
                }
            }
        };
        this.updateAdapterOfDataAddOn = new EntityDeletionOrUpdateAdapter<DataAddOn>(db) {
            @Nullable
            @Override
            public String createQuery() {
                // Four SET placeholders followed by one WHERE placeholder; OR ABORT makes a
                // constraint failure throw and undo only this statement's changes.
                return "UPDATE OR ABORT `DataAddOn` SET `addonBerbayar` = ?,`addonFreeTrial` = ?,`statusAddon` = ?,`tipeAddon` = ? WHERE `tipeAddon` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DataAddOn value) {
                final String _tmp = dbConverters.addonBerbayarListToJson(value.getAddonBerbayar());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1 = dbConverters.addonFreeTrialToJson(value.getAddonFreeTrial());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                if (value.getStatusAddon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatusAddon());
                }
                if (value.getTipeAddon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTipeAddon());
                }
                // The fifth placeholder is the WHERE key and takes the same tipeAddon as the SET
                // value, so the stored row is found by the object's current tipeAddon.
                if (value.getTipeAddon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTipeAddon());
                }
            }
        };
    }

    @Override
    public void insert(final DataAddOn... item) {
        // Rejects this blocking call while a Room suspending transaction is active.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // All items share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back. With three items where the second fails, none of
        // the three stay stored.
        try {
            insertionAdapterOfDataAddOn.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<DataAddOn> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfDataAddOn.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final DataAddOn... item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the DELETE once per item inside this transaction; an item whose tipeAddon
            // matches no row changes nothing, and the affected-row count is discarded.
            deletionAdapterOfDataAddOn.handleMultiple(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<DataAddOn> list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapterOfDataAddOn.handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(final DataAddOn... item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Each item updates the row whose tipeAddon equals its own; an item with no matching
            // row is not inserted.
            updateAdapterOfDataAddOn.handleMultiple(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public DataAddOn getDataAddOnById(final String tipeAddon) {
        // LIMIT 1 together with moveToFirst maps at most one row, and no match returns null. A
        // null tipeAddon binds NULL, which never equals anything, so it also returns null.
        final String _sql = "SELECT * FROM DataAddOn WHERE DataAddOn.tipeAddon = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tipeAddon == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tipeAddon);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Indexes are looked up by column name once before mapping; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfAddonBerbayar = CursorUtil.getColumnIndexOrThrow(_cursor, "addonBerbayar");
            final int _cursorIndexOfAddonFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "addonFreeTrial");
            final int _cursorIndexOfStatusAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "statusAddon");
            final int _cursorIndexOfTipeAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeAddon");
            final DataAddOn _result;
            if (_cursor.moveToFirst()) {
                _result = new DataAddOn();
                final String _tmp;
                // A NULL column hands null to the converter, so the entity field gets whatever
                // jsonToAddonBerbayarList returns for null.
                if (_cursor.isNull(_cursorIndexOfAddonBerbayar)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAddonBerbayar);
                }
                _result.setAddonBerbayar(dbConverters.jsonToAddonBerbayarList(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAddonFreeTrial)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAddonFreeTrial);
                }
                _result.setAddonFreeTrial(dbConverters.jsonToAddonFreeTrial(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStatusAddon)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStatusAddon);
                }
                _result.setStatusAddon(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTipeAddon)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTipeAddon);
                }
                _result.setTipeAddon(_tmp_3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even if mapping throws, closing the cursor and returning the pooled query so it
            // can be reused.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DataAddOn> getAllDataAddOns() {
        final String _sql = "SELECT * FROM DataAddOn";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfAddonBerbayar = CursorUtil.getColumnIndexOrThrow(_cursor, "addonBerbayar");
            final int _cursorIndexOfAddonFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "addonFreeTrial");
            final int _cursorIndexOfStatusAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "statusAddon");
            final int _cursorIndexOfTipeAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeAddon");
            // Capacity comes from the row count; an empty table yields an empty list, not null.
            final List<DataAddOn> _result = new ArrayList<DataAddOn>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DataAddOn _item;
                _item = new DataAddOn();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAddonBerbayar)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAddonBerbayar);
                }
                _item.setAddonBerbayar(dbConverters.jsonToAddonBerbayarList(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAddonFreeTrial)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAddonFreeTrial);
                }
                _item.setAddonFreeTrial(dbConverters.jsonToAddonFreeTrial(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStatusAddon)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStatusAddon);
                }
                _item.setStatusAddon(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTipeAddon)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTipeAddon);
                }
                _item.setTipeAddon(_tmp_3);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists no converter classes to supply from outside; conversion goes through the DbConverters
    // field this class creates itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
