/*
 * Stores and reads links between product categories and printers in the
 * `KategoriProdukPrinterEntity` table through Room, with each row keyed by category id plus
 * printer id. The constructor builds three reusable statement adapters over the shared database:
 * insert-or-replace, delete by that key pair, and update-or-abort. Each write method runs its
 * adapter inside a transaction on `__db`, so a batch either commits whole or rolls back whole. The
 * read method binds a printer id once and returns `LiveData` that reruns the query whenever the
 * table is invalidated, mapping each cursor row into a fresh entity.
 */
package id.dalvavik.android.main.home.printer.setting;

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
public final class KategoriProdukPrinterDao_Impl extends KategoriProdukPrinterDao {
    // The one database behind all three adapters, the transactions and the observed query.
    private final RoomDatabase __db;
    // With OR REPLACE, a row that conflicts with an existing key replaces the stored row instead
    // of raising an error.
    private final EntityInsertionAdapter<KategoriProdukPrinterEntity> __insertionAdapterOfKategoriProdukPrinterEntity;
    // Finds rows to delete by both category id and printer id, so the same category under another
    // printer is left alone.
    private final EntityDeletionOrUpdateAdapter<KategoriProdukPrinterEntity> __deletionAdapterOfKategoriProdukPrinterEntity;
    // With OR ABORT, a constraint conflict aborts the statement and throws, which rolls back the
    // surrounding batch in `update`.
    private final EntityDeletionOrUpdateAdapter<KategoriProdukPrinterEntity> __updateAdapterOfKategoriProdukPrinterEntity;

    public KategoriProdukPrinterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKategoriProdukPrinterEntity = new EntityInsertionAdapter<KategoriProdukPrinterEntity>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `KategoriProdukPrinterEntity` (`idKategoriProduk`,`idPrinter`,`namaKategoriproduk`) VALUES (?,?,?)";
            }

            // Placeholders 1 to 3 follow the column order in the INSERT, and null strings are
            // bound with bindNull rather than bindString.
            public void bind(SupportSQLiteStatement stmt, KategoriProdukPrinterEntity value) {
                if (value.getIdKategoriProduk() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdKategoriProduk());
                }

                // The printer id is bound as a long with no null branch.
                stmt.bindLong(2, value.getIdPrinter());
                if (value.getNamaKategoriproduk() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNamaKategoriproduk());
                }

            }
        };
        this.__deletionAdapterOfKategoriProdukPrinterEntity = new EntityDeletionOrUpdateAdapter<KategoriProdukPrinterEntity>(__db) {
            public String createQuery() {
                return "DELETE FROM `KategoriProdukPrinterEntity` WHERE `idKategoriProduk` = ? AND `idPrinter` = ?";
            }

            // Only the two key columns are bound, so the name in the passed entity has no effect
            // on which row is removed.
            public void bind(SupportSQLiteStatement stmt, KategoriProdukPrinterEntity value) {
                if (value.getIdKategoriProduk() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdKategoriProduk());
                }

                stmt.bindLong(2, value.getIdPrinter());
            }
        };
        this.__updateAdapterOfKategoriProdukPrinterEntity = new EntityDeletionOrUpdateAdapter<KategoriProdukPrinterEntity>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `KategoriProdukPrinterEntity` SET `idKategoriProduk` = ?,`idPrinter` = ?,`namaKategoriproduk` = ? WHERE `idKategoriProduk` = ? AND `idPrinter` = ?";
            }

            // Placeholders 1 to 3 are the new values and 4 to 5 are the WHERE key, all taken from
            // the same entity; for category "A" on printer 7, the key is written back unchanged
            // and only the name can change, and if no row has ("A", 7), nothing is updated.
            public void bind(SupportSQLiteStatement stmt, KategoriProdukPrinterEntity value) {
                if (value.getIdKategoriProduk() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIdKategoriProduk());
                }

                stmt.bindLong(2, value.getIdPrinter());
                if (value.getNamaKategoriproduk() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNamaKategoriproduk());
                }

                // The key is bound a second time, now for the WHERE clause.
                if (value.getIdKategoriProduk() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIdKategoriProduk());
                }

                stmt.bindLong(5, value.getIdPrinter());
            }
        };
    }

    public void insert(final KategoriProdukPrinterEntity... obj) {
        // Room check that this blocking call is not being made inside a suspending,
        // coroutine-based transaction.
        this.__db.assertNotSuspendingTransaction();
        // The transaction makes the batch atomic: if any row throws, success is never marked, and
        // endTransaction in finally rolls back every row.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfKategoriProdukPrinterEntity.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void insertAll(final List<KategoriProdukPrinterEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Same path as `insert`, but for a list; an empty list commits an empty transaction.
            this.__insertionAdapterOfKategoriProdukPrinterEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void delete(final KategoriProdukPrinterEntity... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handleMultiple runs the bound DELETE once per entity, and entities that match no row
            // are skipped without error.
            this.__deletionAdapterOfKategoriProdukPrinterEntity.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void deleteAll(final List<KategoriProdukPrinterEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfKategoriProdukPrinterEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void update(final KategoriProdukPrinterEntity... obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Each entity is updated by its own key; the affected-row count is not used.
            this.__updateAdapterOfKategoriProdukPrinterEntity.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public LiveData<List<KategoriProdukPrinterEntity>> getKategoriListLiveDataByIdPrinter(long idPrinter) {
        // Takes a pooled query object with room for one bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM KategoriProdukPrinterEntity WHERE idPrinter = ?", 1);
        int _argIndex = 1;
        // Bound only once, because the same statement runs again on every invalidation.
        _statement.bindLong(_argIndex, idPrinter);
        // The table-name array tells the invalidation tracker which table to watch, and false
        // means the callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"KategoriProdukPrinterEntity"}, false, new Callable<List<KategoriProdukPrinterEntity>>() {
            public List<KategoriProdukPrinterEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(KategoriProdukPrinterDao_Impl.this.__db, _statement, false, null);

                List _result;
                try {
                    // Column positions are looked up by name once per run and throw if a column is
                    // absent, so the mapping does not depend on the column order of SELECT *.
                    int _cursorIndexOfIdKategoriProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriProduk");
                    int _cursorIndexOfIdPrinter = CursorUtil.getColumnIndexOrThrow(_cursor, "idPrinter");
                    int _cursorIndexOfNamaKategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriproduk");
                    // Pre-sizes the list to the row count, so no printer rows yields an empty
                    // list, not null.
                    _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        KategoriProdukPrinterEntity _item  = new KategoriProdukPrinterEntity();
                        String _tmpIdKategoriProduk;
                        // A NULL category id comes back as a Java null instead of going through
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfIdKategoriProduk)) {
                            _tmpIdKategoriProduk = null;
                        } else {
                            _tmpIdKategoriProduk = _cursor.getString(_cursorIndexOfIdKategoriProduk);
                        }

                        _item.setIdKategoriProduk(_tmpIdKategoriProduk);
                        _item.setIdPrinter(_cursor.getLong(_cursorIndexOfIdPrinter));
                        String _tmpNamaKategoriproduk;
                        if (_cursor.isNull(_cursorIndexOfNamaKategoriproduk)) {
                            _tmpNamaKategoriproduk = null;
                        } else {
                            _tmpNamaKategoriproduk = _cursor.getString(_cursorIndexOfNamaKategoriproduk);
                        }

                        _item.setNamaKategoriproduk(_tmpNamaKategoriproduk);
                        _result.add(_item);
                    }
                } finally {
                    // Closed in finally so that a mapping failure cannot leak the cursor.
                    _cursor.close();
                }

                return _result;
            }

            // The statement goes back to the pool only when this callable is garbage-collected,
            // because it must stay bound for every rerun.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // This table needs no Room type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
