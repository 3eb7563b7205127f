/*
 * Stores and reads printer settings in the Printer table through Room and SQLite, and gives each
 * printer the KategoriProdukPrinterEntity rows whose idPrinter equals its id. The constructor
 * builds every write adapter and shared statement once. Each write method then runs one of them
 * inside its own transaction, which commits only if the statement returns without throwing. Each
 * read follows the same steps: it runs a Printer query, gathers the distinct ids into a
 * LongSparseArray of empty lists, and has the private relationship helper fill those lists with
 * batched IN queries. It then rewinds the cursor and builds PrinterEntityUI objects that hold the
 * filled lists, and the LiveData read repeats these steps whenever either table changes.
 */
package id.dalvavik.android.main.home.printer;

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

import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract PrinterDao against one RoomDatabase. Between calls the instance holds
 * only its prepared adapters and statements and no row data, so every method can be called on the
 * same instance.
 */
public final class PrinterDao_Impl extends PrinterDao {
    /**
     * Database used by every method for transactions, queries and the invalidation tracker. Every
     * adapter and shared statement below is bound to this same instance.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole PrinterEntity with INSERT OR REPLACE. Inserting an entity whose id already
     * exists in Printer replaces that row instead of failing with a conflict.
     */
    private final EntityInsertionAdapter<PrinterEntity> __insertionAdapterOfPrinterEntity;
    /**
     * Matches rows by id alone, so the other fields of the entity passed to delete play no part in
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<PrinterEntity> __deletionAdapterOfPrinterEntity;
    /**
     * Rewrites every column of the row whose id equals the entity's id. Because of OR ABORT, a
     * constraint conflict throws and stops the statement.
     */
    private final EntityDeletionOrUpdateAdapter<PrinterEntity> __updateAdapterOfPrinterEntity;
    /**
     * Removes one category link of one printer. Each of the four SharedSQLiteStatement fields is
     * acquired before binding and released after running, so its compiled statement is reused
     * across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteKategoriProduk;
    /**
     * Empties the Printer table with no condition.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPrinter;
    /**
     * Empties the link table KategoriProdukPrinterEntity for every printer at once.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllKategoriProdukPrinter;
    /**
     * Removes every link row of a single printer, chosen by its idPrinter value.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllKategoriProdukPrinterByIdPrinter;

    /**
     * Supplies each adapter and statement with its SQL text and, for the entity adapters, how to
     * bind a PrinterEntity to the placeholders. Nothing is executed here.
     */
    public PrinterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPrinterEntity = new EntityInsertionAdapter<PrinterEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder order, from position 1 for id to position
                // 14 for usbDevPath. The bind method below must use exactly these positions, or
                // values land in the wrong columns.
                return "INSERT OR REPLACE INTO `Printer` (`id`,`typeConnection`,`typePrinting`,`setelanProduk`,`aktif`,`name`,`customName`,`ipAddress`,`btAddress`,`paperWidth`,`rowCharNumber`,`printMode`,`isDotMatrix75`,`usbDevPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrinterEntity value) {
                // The id is bound exactly as given. An entity carrying the id of an existing
                // printer therefore overwrites that printer through OR REPLACE rather than adding
                // a second row.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTypeConnection());
                stmt.bindLong(3, value.getTypePrinting());
                stmt.bindLong(4, value.getSetelanProduk());
                final int _tmp;
                // Booleans are stored as integers, with true written as 1 and false as 0. The
                // readers below turn any nonzero value back into true.
                _tmp = value.getAktif() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                // A null getter result is bound as SQL NULL through bindNull instead of being
                // passed to bindString. The readers use isNull to turn it back into Java null.
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getCustomName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCustomName());
                }
                if (value.getIpAddress() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIpAddress());
                }
                if (value.getBtAddress() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBtAddress());
                }
                // paperWidth is bound with bindDouble and read back with getFloat. The stored
                // value is therefore the float widened to double, and reading it narrows it to the
                // same float again.
                stmt.bindDouble(10, value.getPaperWidth());
                stmt.bindLong(11, value.getRowCharNumber());
                stmt.bindLong(12, value.getPrintMode());
                final int _tmp_1;
                _tmp_1 = value.isDotMatrix75() ? 1 : 0;
                // Same integer encoding as aktif: a true isDotMatrix75 is stored as 1, false as 0.
                stmt.bindLong(13, _tmp_1);
                if (value.getUsbDevPath() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUsbDevPath());
                }
            }
        };
        this.__deletionAdapterOfPrinterEntity = new EntityDeletionOrUpdateAdapter<PrinterEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id placeholder appears, so deleting an entity removes whichever row has
                // that id, even if its other fields differ from the stored ones.
                return "DELETE FROM `Printer` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrinterEntity value) {
                // The single bind position takes the id; an entity whose id matches no row deletes
                // nothing and raises no SQL error.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPrinterEntity = new EntityDeletionOrUpdateAdapter<PrinterEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list writes id as well, so there are fifteen placeholders: fourteen for
                // the columns and one for the WHERE clause. The row is located by the entity's id,
                // and the id written back is that same value.
                return "UPDATE OR ABORT `Printer` SET `id` = ?,`typeConnection` = ?,`typePrinting` = ?,`setelanProduk` = ?,`aktif` = ?,`name` = ?,`customName` = ?,`ipAddress` = ?,`btAddress` = ?,`paperWidth` = ?,`rowCharNumber` = ?,`printMode` = ?,`isDotMatrix75` = ?,`usbDevPath` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrinterEntity value) {
                stmt.bindLong(1, value.getId());
                // Positions 2 to 14 mirror the insertion adapter exactly, so any column added to
                // the entity must be added to both bind methods in the same order.
                stmt.bindLong(2, value.getTypeConnection());
                stmt.bindLong(3, value.getTypePrinting());
                stmt.bindLong(4, value.getSetelanProduk());
                final int _tmp;
                _tmp = value.getAktif() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getCustomName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCustomName());
                }
                if (value.getIpAddress() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIpAddress());
                }
                if (value.getBtAddress() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBtAddress());
                }
                stmt.bindDouble(10, value.getPaperWidth());
                stmt.bindLong(11, value.getRowCharNumber());
                stmt.bindLong(12, value.getPrintMode());
                final int _tmp_1;
                _tmp_1 = value.isDotMatrix75() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                if (value.getUsbDevPath() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUsbDevPath());
                }
                // Position 15 fills WHERE `id` = ? with the same id as position 1, so the row that
                // matches is the one whose key equals the entity's id. If no row has that id,
                // nothing changes and the statement does not throw.
                stmt.bindLong(15, value.getId());
            }
        };
        this.__preparedStmtOfDeleteKategoriProduk = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The caller binds NULL when idKategoriProduk is null. In SQL, `= NULL` is never
                // true, so such a call deletes no rows.
                final String _query = "DELETE  FROM KategoriProdukPrinterEntity WHERE idPrinter = ? AND idKategoriProduk = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPrinter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This statement only touches Printer. The link table has its own delete
                // statements declared next to it.
                final String _query = "DELETE FROM Printer";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllKategoriProdukPrinter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every link row of every printer is removed.
                final String _query = "DELETE FROM KategoriProdukPrinterEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllKategoriProdukPrinterByIdPrinter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One placeholder for idPrinter; a printer with no links matches nothing and the
                // call still succeeds.
                final String _query = "DELETE FROM KategoriProdukPrinterEntity WHERE idPrinter =?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PrinterEntity... obj) {
        // Each write method first asserts that it is not inside a suspending transaction and then
        // opens a blocking one. setTransactionSuccessful is reached only if the adapter call
        // returns, and endTransaction in finally commits in that case and rolls back otherwise. If
        // the third of five entities fails, none of the five stays written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The varargs array is handed to the adapter, which binds and runs the INSERT OR
            // REPLACE once per element; an empty call writes nothing.
            __insertionAdapterOfPrinterEntity.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<PrinterEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as insert but for a List: all elements go into one transaction, and an empty
            // list opens and commits a transaction that changes nothing.
            __insertionAdapterOfPrinterEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PrinterEntity... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity. The number of removed rows it
            // reports is not returned to the caller.
            __deletionAdapterOfPrinterEntity.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<PrinterEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Although it takes a list, this only removes rows whose ids appear in that list, not
            // the whole table. deleteAllPrinter is the method that empties Printer.
            __deletionAdapterOfPrinterEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PrinterEntity... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is matched by its id. If one UPDATE OR ABORT throws, the finally block
            // ends the transaction without success, so updates made earlier in the same call are
            // rolled back as well.
            __updateAdapterOfPrinterEntity.handleMultiple(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteKategoriProduk(final long idPrinter, final String idKategoriProduk) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before anything is bound. The release in finally
        // returns it even when executing throws, so the next call can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKategoriProduk.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, idPrinter);
        // Position 2 is the category id, compared as text against idKategoriProduk.
        _argIndex = 2;
        // A null category id cannot go through bindString, so it is bound as NULL, and the DELETE
        // then matches nothing, as noted on the statement.
        if (idKategoriProduk == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, idKategoriProduk);
        }
        // Binding happens before the transaction opens; only the execution is inside it, so a
        // binding failure leaves no transaction to close.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteKategoriProduk.release(_stmt);
        }
    }

    @Override
    public void deleteAllPrinter() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrinter.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, but that number is dropped,
            // so callers cannot tell an already empty table from one that was just cleared.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPrinter.release(_stmt);
        }
    }

    @Override
    public void deleteAllKategoriProdukPrinter() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKategoriProdukPrinter.acquire();
        __db.beginTransaction();
        try {
            // After this runs, every PrinterEntityUI read gets an empty category list, because the
            // relationship helper finds no link rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllKategoriProdukPrinter.release(_stmt);
        }
    }

    @Override
    public void deleteAllKategoriProdukPrinterByIdPrinter(final long idPrinter) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKategoriProdukPrinterByIdPrinter.acquire();
        int _argIndex = 1;
        // For example, idPrinter 7 is bound to the single placeholder and removes every link row
        // with idPrinter 7, leaving the links of all other printers.
        _stmt.bindLong(_argIndex, idPrinter);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllKategoriProdukPrinterByIdPrinter.release(_stmt);
        }
    }

    @Override
    public List<PrinterEntityUI> getPrinterList() {
        // Selects every column of every printer with neither WHERE nor ORDER BY. The list order is
        // whatever order SQLite returns the rows in.
        final String _sql = "SELECT * FROM Printer";
        // The 0 says the query has no bind arguments. The acquired RoomSQLiteQuery is handed back
        // through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Blocking query run on the caller's thread, after the same suspending-transaction
        // assertion used by the writes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if any of the fourteen columns is missing from the
            // result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "typeConnection");
            final int _cursorIndexOfTypePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "typePrinting");
            final int _cursorIndexOfSetelanProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "setelanProduk");
            final int _cursorIndexOfAktif = CursorUtil.getColumnIndexOrThrow(_cursor, "aktif");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
            final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
            final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "btAddress");
            final int _cursorIndexOfPaperWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "paperWidth");
            final int _cursorIndexOfRowCharNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rowCharNumber");
            final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
            final int _cursorIndexOfIsDotMatrix75 = CursorUtil.getColumnIndexOrThrow(_cursor, "isDotMatrix75");
            final int _cursorIndexOfUsbDevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "usbDevPath");
            // Maps each printer id to the list that will hold its categories. The keys come from
            // this query's rows, and the relationship helper fills the lists in place.
            final LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _collectionListKategoriProdukPrinter = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>();
            // First pass, reading only ids. For example, rows with ids 3, 8 and 3 give two keys, 3
            // and 8, each with one empty list; the null check keeps the second 3 from replacing
            // the first list.
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfId);
                if (_collectionListKategoriProdukPrinter.get(_key) == null) {
                    _collectionListKategoriProdukPrinter.put(_key, new ArrayList<KategoriProdukPrinterEntity>());
                }
            }
            // Rewinds to before the first row. Without this, the second loop's first moveToNext
            // would return false and the result would be empty.
            _cursor.moveToPosition(-1);
            // Called after the first pass so that every key already exists. The helper can then
            // load the categories of all these printers with one IN query, or a few for very many
            // printers, instead of one query per printer.
            __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_collectionListKategoriProdukPrinter);
            // The capacity is the row count, so adding one item per row never makes the list grow.
            final List<PrinterEntityUI> _result = new ArrayList<PrinterEntityUI>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PrinterEntityUI _item;
                _item = new PrinterEntityUI();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Every setter call takes one column of the current row; the cursor does not move
                // until the next moveToNext.
                _item.setId(_tmpId);
                final int _tmpTypeConnection;
                _tmpTypeConnection = _cursor.getInt(_cursorIndexOfTypeConnection);
                _item.setTypeConnection(_tmpTypeConnection);
                final int _tmpTypePrinting;
                _tmpTypePrinting = _cursor.getInt(_cursorIndexOfTypePrinting);
                _item.setTypePrinting(_tmpTypePrinting);
                final int _tmpSetelanProduk;
                _tmpSetelanProduk = _cursor.getInt(_cursorIndexOfSetelanProduk);
                _item.setSetelanProduk(_tmpSetelanProduk);
                final boolean _tmpAktif;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAktif);
                // Any nonzero integer reads as true, which matches the 1 that the insert and
                // update adapters write for true.
                _tmpAktif = _tmp != 0;
                _item.setAktif(_tmpAktif);
                final String _tmpName;
                // isNull is checked first, so an SQL NULL becomes Java null instead of being
                // passed through getString.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpCustomName;
                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                    _tmpCustomName = null;
                } else {
                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                }
                _item.setCustomName(_tmpCustomName);
                final String _tmpIpAddress;
                if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                    _tmpIpAddress = null;
                } else {
                    _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                }
                _item.setIpAddress(_tmpIpAddress);
                final String _tmpBtAddress;
                if (_cursor.isNull(_cursorIndexOfBtAddress)) {
                    _tmpBtAddress = null;
                } else {
                    _tmpBtAddress = _cursor.getString(_cursorIndexOfBtAddress);
                }
                _item.setBtAddress(_tmpBtAddress);
                final float _tmpPaperWidth;
                // Read as float to match the setter type, the narrow counterpart of the bindDouble
                // used when writing.
                _tmpPaperWidth = _cursor.getFloat(_cursorIndexOfPaperWidth);
                _item.setPaperWidth(_tmpPaperWidth);
                final int _tmpRowCharNumber;
                _tmpRowCharNumber = _cursor.getInt(_cursorIndexOfRowCharNumber);
                _item.setRowCharNumber(_tmpRowCharNumber);
                final int _tmpPrintMode;
                _tmpPrintMode = _cursor.getInt(_cursorIndexOfPrintMode);
                _item.setPrintMode(_tmpPrintMode);
                final boolean _tmpIsDotMatrix75;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDotMatrix75);
                _tmpIsDotMatrix75 = _tmp_1 != 0;
                _item.setDotMatrix75(_tmpIsDotMatrix75);
                final String _tmpUsbDevPath;
                if (_cursor.isNull(_cursorIndexOfUsbDevPath)) {
                    _tmpUsbDevPath = null;
                } else {
                    _tmpUsbDevPath = _cursor.getString(_cursorIndexOfUsbDevPath);
                }
                _item.setUsbDevPath(_tmpUsbDevPath);
                ArrayList<KategoriProdukPrinterEntity> _tmpListKategoriProdukPrinterCollection = null;
                // The id is read again instead of reusing _tmpId. Both come from the same column
                // of the same row, so they are equal.
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // Every id was put in the map during the first pass, so this lookup finds the list
                // the helper filled; the empty-list branch only applies when no entry exists. Rows
                // that share an id would receive the very same list object.
                _tmpListKategoriProdukPrinterCollection = _collectionListKategoriProdukPrinter.get(_tmpKey);
                if (_tmpListKategoriProdukPrinterCollection == null) {
                    _tmpListKategoriProdukPrinterCollection = new ArrayList<KategoriProdukPrinterEntity>();
                }
                _item.setListKategoriProdukPrinter(_tmpListKategoriProdukPrinterCollection);
                _result.add(_item);
            }
            // Returned fully built; the cursor and statement are closed and released by the
            // finally block after the return value is computed.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<PrinterEntityUI>> getPrinterListLiveData() {
        // Same SELECT as getPrinterList. Here the reading is wrapped in a Callable that Room runs
        // again whenever an observed table changes while the LiveData is active.
        final String _sql = "SELECT * FROM Printer";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both tables are observed, so adding or removing a category link also produces a new
        // printer list, because each printer carries its links. The false argument means the
        // Callable is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"KategoriProdukPrinterEntity",
            "Printer"}, false, new Callable<List<PrinterEntityUI>>() {
            @Override
            public List<PrinterEntityUI> call() throws Exception {
                // The same _statement is reused on every run, so only the cursor is closed in
                // finally; releasing the statement here would break the next re-run.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTypeConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "typeConnection");
                    final int _cursorIndexOfTypePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "typePrinting");
                    final int _cursorIndexOfSetelanProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "setelanProduk");
                    final int _cursorIndexOfAktif = CursorUtil.getColumnIndexOrThrow(_cursor, "aktif");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
                    final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "btAddress");
                    final int _cursorIndexOfPaperWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "paperWidth");
                    final int _cursorIndexOfRowCharNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rowCharNumber");
                    final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
                    final int _cursorIndexOfIsDotMatrix75 = CursorUtil.getColumnIndexOrThrow(_cursor, "isDotMatrix75");
                    final int _cursorIndexOfUsbDevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "usbDevPath");
                    // A new map is built on every run, so each emitted list holds fresh category
                    // lists and shares none with an earlier emission.
                    final LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _collectionListKategoriProdukPrinter = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>();
                    while (_cursor.moveToNext()) {
                        final long _key = _cursor.getLong(_cursorIndexOfId);
                        if (_collectionListKategoriProdukPrinter.get(_key) == null) {
                            _collectionListKategoriProdukPrinter.put(_key, new ArrayList<KategoriProdukPrinterEntity>());
                        }
                    }
                    // Same rewind as in getPrinterList, because the id pass has moved the cursor
                    // past the last row.
                    _cursor.moveToPosition(-1);
                    // Runs the relationship helper's own queries on this run's keys, so category
                    // changes made between two runs are picked up.
                    __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_collectionListKategoriProdukPrinter);
                    final List<PrinterEntityUI> _result = new ArrayList<PrinterEntityUI>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PrinterEntityUI _item;
                        _item = new PrinterEntityUI();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpTypeConnection;
                        _tmpTypeConnection = _cursor.getInt(_cursorIndexOfTypeConnection);
                        _item.setTypeConnection(_tmpTypeConnection);
                        final int _tmpTypePrinting;
                        _tmpTypePrinting = _cursor.getInt(_cursorIndexOfTypePrinting);
                        _item.setTypePrinting(_tmpTypePrinting);
                        final int _tmpSetelanProduk;
                        _tmpSetelanProduk = _cursor.getInt(_cursorIndexOfSetelanProduk);
                        _item.setSetelanProduk(_tmpSetelanProduk);
                        final boolean _tmpAktif;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAktif);
                        _tmpAktif = _tmp != 0;
                        _item.setAktif(_tmpAktif);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        _item.setCustomName(_tmpCustomName);
                        final String _tmpIpAddress;
                        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                            _tmpIpAddress = null;
                        } else {
                            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                        }
                        _item.setIpAddress(_tmpIpAddress);
                        final String _tmpBtAddress;
                        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
                            _tmpBtAddress = null;
                        } else {
                            _tmpBtAddress = _cursor.getString(_cursorIndexOfBtAddress);
                        }
                        _item.setBtAddress(_tmpBtAddress);
                        final float _tmpPaperWidth;
                        _tmpPaperWidth = _cursor.getFloat(_cursorIndexOfPaperWidth);
                        _item.setPaperWidth(_tmpPaperWidth);
                        final int _tmpRowCharNumber;
                        _tmpRowCharNumber = _cursor.getInt(_cursorIndexOfRowCharNumber);
                        _item.setRowCharNumber(_tmpRowCharNumber);
                        final int _tmpPrintMode;
                        _tmpPrintMode = _cursor.getInt(_cursorIndexOfPrintMode);
                        _item.setPrintMode(_tmpPrintMode);
                        final boolean _tmpIsDotMatrix75;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDotMatrix75);
                        _tmpIsDotMatrix75 = _tmp_1 != 0;
                        _item.setDotMatrix75(_tmpIsDotMatrix75);
                        final String _tmpUsbDevPath;
                        if (_cursor.isNull(_cursorIndexOfUsbDevPath)) {
                            _tmpUsbDevPath = null;
                        } else {
                            _tmpUsbDevPath = _cursor.getString(_cursorIndexOfUsbDevPath);
                        }
                        _item.setUsbDevPath(_tmpUsbDevPath);
                        ArrayList<KategoriProdukPrinterEntity> _tmpListKategoriProdukPrinterCollection = null;
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        // Same lookup as in the blocking read: every key was created above, so the
                        // helper's list is found.
                        _tmpListKategoriProdukPrinterCollection = _collectionListKategoriProdukPrinter.get(_tmpKey);
                        if (_tmpListKategoriProdukPrinterCollection == null) {
                            _tmpListKategoriProdukPrinterCollection = new ArrayList<KategoriProdukPrinterEntity>();
                        }
                        _item.setListKategoriProdukPrinter(_tmpListKategoriProdukPrinterCollection);
                        _result.add(_item);
                    }
                    // Each run returns a new list, which LiveData then delivers to its observers.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement outlives any single run, so it is released only when the garbage
                // collector finalizes this Callable, not in a finally block.
                _statement.release();
            }
        });
    }

    @Override
    public List<PrinterEntityUI> getPrinterKasirListAktif() {
        // Filters on two integer columns: typePrinting must equal 1, and aktif must equal 1, which
        // are the rows whose aktif was written as true. The rest of the method follows the same
        // two-pass read as getPrinterList.
        final String _sql = "SELECT * FROM Printer WHERE typePrinting = 1 AND aktif = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The filter is applied by SQLite, so rows that fail it never reach the cursor and are
        // never mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "typeConnection");
            final int _cursorIndexOfTypePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "typePrinting");
            final int _cursorIndexOfSetelanProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "setelanProduk");
            final int _cursorIndexOfAktif = CursorUtil.getColumnIndexOrThrow(_cursor, "aktif");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
            final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
            final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "btAddress");
            final int _cursorIndexOfPaperWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "paperWidth");
            final int _cursorIndexOfRowCharNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rowCharNumber");
            final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
            final int _cursorIndexOfIsDotMatrix75 = CursorUtil.getColumnIndexOrThrow(_cursor, "isDotMatrix75");
            final int _cursorIndexOfUsbDevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "usbDevPath");
            // Only printers that passed the filter become keys, so categories are loaded for those
            // printers alone. An empty result leaves the map empty, and the helper then returns
            // without querying.
            final LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _collectionListKategoriProdukPrinter = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfId);
                if (_collectionListKategoriProdukPrinter.get(_key) == null) {
                    _collectionListKategoriProdukPrinter.put(_key, new ArrayList<KategoriProdukPrinterEntity>());
                }
            }
            // Rewind before the build pass, as the key pass has consumed the cursor.
            _cursor.moveToPosition(-1);
            __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_collectionListKategoriProdukPrinter);
            final List<PrinterEntityUI> _result = new ArrayList<PrinterEntityUI>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PrinterEntityUI _item;
                _item = new PrinterEntityUI();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpTypeConnection;
                _tmpTypeConnection = _cursor.getInt(_cursorIndexOfTypeConnection);
                _item.setTypeConnection(_tmpTypeConnection);
                final int _tmpTypePrinting;
                _tmpTypePrinting = _cursor.getInt(_cursorIndexOfTypePrinting);
                _item.setTypePrinting(_tmpTypePrinting);
                final int _tmpSetelanProduk;
                _tmpSetelanProduk = _cursor.getInt(_cursorIndexOfSetelanProduk);
                _item.setSetelanProduk(_tmpSetelanProduk);
                final boolean _tmpAktif;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAktif);
                _tmpAktif = _tmp != 0;
                _item.setAktif(_tmpAktif);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpCustomName;
                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                    _tmpCustomName = null;
                } else {
                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                }
                _item.setCustomName(_tmpCustomName);
                final String _tmpIpAddress;
                if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                    _tmpIpAddress = null;
                } else {
                    _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                }
                _item.setIpAddress(_tmpIpAddress);
                final String _tmpBtAddress;
                if (_cursor.isNull(_cursorIndexOfBtAddress)) {
                    _tmpBtAddress = null;
                } else {
                    _tmpBtAddress = _cursor.getString(_cursorIndexOfBtAddress);
                }
                _item.setBtAddress(_tmpBtAddress);
                final float _tmpPaperWidth;
                _tmpPaperWidth = _cursor.getFloat(_cursorIndexOfPaperWidth);
                _item.setPaperWidth(_tmpPaperWidth);
                final int _tmpRowCharNumber;
                _tmpRowCharNumber = _cursor.getInt(_cursorIndexOfRowCharNumber);
                _item.setRowCharNumber(_tmpRowCharNumber);
                final int _tmpPrintMode;
                _tmpPrintMode = _cursor.getInt(_cursorIndexOfPrintMode);
                _item.setPrintMode(_tmpPrintMode);
                final boolean _tmpIsDotMatrix75;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDotMatrix75);
                _tmpIsDotMatrix75 = _tmp_1 != 0;
                _item.setDotMatrix75(_tmpIsDotMatrix75);
                final String _tmpUsbDevPath;
                if (_cursor.isNull(_cursorIndexOfUsbDevPath)) {
                    _tmpUsbDevPath = null;
                } else {
                    _tmpUsbDevPath = _cursor.getString(_cursorIndexOfUsbDevPath);
                }
                _item.setUsbDevPath(_tmpUsbDevPath);
                ArrayList<KategoriProdukPrinterEntity> _tmpListKategoriProdukPrinterCollection = null;
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // Category lists come only from KategoriProdukPrinterEntity rows. The link rows
                // themselves are not filtered by aktif or typePrinting.
                _tmpListKategoriProdukPrinterCollection = _collectionListKategoriProdukPrinter.get(_tmpKey);
                if (_tmpListKategoriProdukPrinterCollection == null) {
                    _tmpListKategoriProdukPrinterCollection = new ArrayList<KategoriProdukPrinterEntity>();
                }
                _item.setListKategoriProdukPrinter(_tmpListKategoriProdukPrinterCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PrinterEntityUI> getPrinterKitchenListAktif() {
        // Like getPrinterKasirListAktif, but with typePrinting = 2. An active printer whose
        // typePrinting is neither 1 nor 2 appears in neither of these lists.
        final String _sql = "SELECT * FROM Printer WHERE typePrinting = 2 AND aktif = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Same blocking path as the other list reads: cursor closed and statement released in
        // finally even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "typeConnection");
            final int _cursorIndexOfTypePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "typePrinting");
            final int _cursorIndexOfSetelanProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "setelanProduk");
            final int _cursorIndexOfAktif = CursorUtil.getColumnIndexOrThrow(_cursor, "aktif");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
            final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
            final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "btAddress");
            final int _cursorIndexOfPaperWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "paperWidth");
            final int _cursorIndexOfRowCharNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rowCharNumber");
            final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
            final int _cursorIndexOfIsDotMatrix75 = CursorUtil.getColumnIndexOrThrow(_cursor, "isDotMatrix75");
            final int _cursorIndexOfUsbDevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "usbDevPath");
            // Keys are the ids of active printers whose typePrinting is 2; printers excluded by
            // the filter get no lookup.
            final LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _collectionListKategoriProdukPrinter = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfId);
                if (_collectionListKategoriProdukPrinter.get(_key) == null) {
                    _collectionListKategoriProdukPrinter.put(_key, new ArrayList<KategoriProdukPrinterEntity>());
                }
            }
            // Rewind so the build pass sees the filtered rows from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_collectionListKategoriProdukPrinter);
            final List<PrinterEntityUI> _result = new ArrayList<PrinterEntityUI>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PrinterEntityUI _item;
                _item = new PrinterEntityUI();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpTypeConnection;
                _tmpTypeConnection = _cursor.getInt(_cursorIndexOfTypeConnection);
                _item.setTypeConnection(_tmpTypeConnection);
                final int _tmpTypePrinting;
                _tmpTypePrinting = _cursor.getInt(_cursorIndexOfTypePrinting);
                _item.setTypePrinting(_tmpTypePrinting);
                final int _tmpSetelanProduk;
                _tmpSetelanProduk = _cursor.getInt(_cursorIndexOfSetelanProduk);
                _item.setSetelanProduk(_tmpSetelanProduk);
                final boolean _tmpAktif;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAktif);
                // aktif is always true on these items, because the WHERE clause admitted only rows
                // with aktif = 1.
                _tmpAktif = _tmp != 0;
                _item.setAktif(_tmpAktif);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpCustomName;
                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                    _tmpCustomName = null;
                } else {
                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                }
                _item.setCustomName(_tmpCustomName);
                final String _tmpIpAddress;
                if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                    _tmpIpAddress = null;
                } else {
                    _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                }
                _item.setIpAddress(_tmpIpAddress);
                final String _tmpBtAddress;
                if (_cursor.isNull(_cursorIndexOfBtAddress)) {
                    _tmpBtAddress = null;
                } else {
                    _tmpBtAddress = _cursor.getString(_cursorIndexOfBtAddress);
                }
                _item.setBtAddress(_tmpBtAddress);
                final float _tmpPaperWidth;
                _tmpPaperWidth = _cursor.getFloat(_cursorIndexOfPaperWidth);
                _item.setPaperWidth(_tmpPaperWidth);
                final int _tmpRowCharNumber;
                _tmpRowCharNumber = _cursor.getInt(_cursorIndexOfRowCharNumber);
                _item.setRowCharNumber(_tmpRowCharNumber);
                final int _tmpPrintMode;
                _tmpPrintMode = _cursor.getInt(_cursorIndexOfPrintMode);
                _item.setPrintMode(_tmpPrintMode);
                final boolean _tmpIsDotMatrix75;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDotMatrix75);
                _tmpIsDotMatrix75 = _tmp_1 != 0;
                _item.setDotMatrix75(_tmpIsDotMatrix75);
                final String _tmpUsbDevPath;
                if (_cursor.isNull(_cursorIndexOfUsbDevPath)) {
                    _tmpUsbDevPath = null;
                } else {
                    _tmpUsbDevPath = _cursor.getString(_cursorIndexOfUsbDevPath);
                }
                _item.setUsbDevPath(_tmpUsbDevPath);
                ArrayList<KategoriProdukPrinterEntity> _tmpListKategoriProdukPrinterCollection = null;
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _tmpListKategoriProdukPrinterCollection = _collectionListKategoriProdukPrinter.get(_tmpKey);
                if (_tmpListKategoriProdukPrinterCollection == null) {
                    _tmpListKategoriProdukPrinterCollection = new ArrayList<KategoriProdukPrinterEntity>();
                }
                _item.setListKategoriProdukPrinter(_tmpListKategoriProdukPrinterCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PrinterEntityUI> getPrinterLain2List() {
        // Filters only on typePrinting = 0, with no aktif condition. Inactive printers of this
        // type are returned too, and their item has aktif false.
        final String _sql = "SELECT * FROM Printer WHERE typePrinting = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "typeConnection");
            final int _cursorIndexOfTypePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "typePrinting");
            final int _cursorIndexOfSetelanProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "setelanProduk");
            final int _cursorIndexOfAktif = CursorUtil.getColumnIndexOrThrow(_cursor, "aktif");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
            final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
            final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "btAddress");
            final int _cursorIndexOfPaperWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "paperWidth");
            final int _cursorIndexOfRowCharNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rowCharNumber");
            final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
            final int _cursorIndexOfIsDotMatrix75 = CursorUtil.getColumnIndexOrThrow(_cursor, "isDotMatrix75");
            final int _cursorIndexOfUsbDevPath = CursorUtil.getColumnIndexOrThrow(_cursor, "usbDevPath");
            // Inactive printers become keys here as well, so their category links are loaded and
            // attached like any others.
            final LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _collectionListKategoriProdukPrinter = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_cursorIndexOfId);
                if (_collectionListKategoriProdukPrinter.get(_key) == null) {
                    _collectionListKategoriProdukPrinter.put(_key, new ArrayList<KategoriProdukPrinterEntity>());
                }
            }
            // Rewind so the build pass starts at the first row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_collectionListKategoriProdukPrinter);
            final List<PrinterEntityUI> _result = new ArrayList<PrinterEntityUI>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PrinterEntityUI _item;
                _item = new PrinterEntityUI();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpTypeConnection;
                _tmpTypeConnection = _cursor.getInt(_cursorIndexOfTypeConnection);
                _item.setTypeConnection(_tmpTypeConnection);
                final int _tmpTypePrinting;
                _tmpTypePrinting = _cursor.getInt(_cursorIndexOfTypePrinting);
                _item.setTypePrinting(_tmpTypePrinting);
                final int _tmpSetelanProduk;
                _tmpSetelanProduk = _cursor.getInt(_cursorIndexOfSetelanProduk);
                _item.setSetelanProduk(_tmpSetelanProduk);
                final boolean _tmpAktif;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAktif);
                // Unlike the two filtered reads above, this value can be false, since inactive
                // rows pass the WHERE clause.
                _tmpAktif = _tmp != 0;
                _item.setAktif(_tmpAktif);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpCustomName;
                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                    _tmpCustomName = null;
                } else {
                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                }
                _item.setCustomName(_tmpCustomName);
                final String _tmpIpAddress;
                if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                    _tmpIpAddress = null;
                } else {
                    _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                }
                _item.setIpAddress(_tmpIpAddress);
                final String _tmpBtAddress;
                if (_cursor.isNull(_cursorIndexOfBtAddress)) {
                    _tmpBtAddress = null;
                } else {
                    _tmpBtAddress = _cursor.getString(_cursorIndexOfBtAddress);
                }
                _item.setBtAddress(_tmpBtAddress);
                final float _tmpPaperWidth;
                _tmpPaperWidth = _cursor.getFloat(_cursorIndexOfPaperWidth);
                _item.setPaperWidth(_tmpPaperWidth);
                final int _tmpRowCharNumber;
                _tmpRowCharNumber = _cursor.getInt(_cursorIndexOfRowCharNumber);
                _item.setRowCharNumber(_tmpRowCharNumber);
                final int _tmpPrintMode;
                _tmpPrintMode = _cursor.getInt(_cursorIndexOfPrintMode);
                _item.setPrintMode(_tmpPrintMode);
                final boolean _tmpIsDotMatrix75;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDotMatrix75);
                _tmpIsDotMatrix75 = _tmp_1 != 0;
                _item.setDotMatrix75(_tmpIsDotMatrix75);
                final String _tmpUsbDevPath;
                if (_cursor.isNull(_cursorIndexOfUsbDevPath)) {
                    _tmpUsbDevPath = null;
                } else {
                    _tmpUsbDevPath = _cursor.getString(_cursorIndexOfUsbDevPath);
                }
                _item.setUsbDevPath(_tmpUsbDevPath);
                ArrayList<KategoriProdukPrinterEntity> _tmpListKategoriProdukPrinterCollection = null;
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _tmpListKategoriProdukPrinterCollection = _collectionListKategoriProdukPrinter.get(_tmpKey);
                if (_tmpListKategoriProdukPrinterCollection == null) {
                    _tmpListKategoriProdukPrinterCollection = new ArrayList<KategoriProdukPrinterEntity>();
                }
                _item.setListKategoriProdukPrinter(_tmpListKategoriProdukPrinterCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list because every column maps to a primitive, a boolean or a String.
        // Those are handled inline by the binding and reading code above, without type converters.
        return Collections.emptyList();
    }

    /**
     * Fills, in place, the lists already stored in _map with the KategoriProdukPrinterEntity rows
     * whose idPrinter equals each key. It returns nothing and adds no keys, so callers must create
     * every key's list before calling.
     */
    private void __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(final LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _map) {
        // With no keys there is nothing to look up, and returning here also avoids building an IN
        // () clause with no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // too many keys for one query: fetch in chunks of at most MAX_BIND_PARAMETER_CNT
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The chunk maps hold the same ArrayList objects as _map, so filling a chunk fills the
            // caller's lists and nothing has to be copied back.
            LongSparseArray<ArrayList<KategoriProdukPrinterEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // Example with a limit of N and 2N+5 keys: the loop sends a chunk when it reaches N
            // keys and again at 2N, and the 5 keys left go in the final call below, giving three
            // queries with N, N and 5 placeholders.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    // Each recursive call gets at most N keys, so it skips this branch and takes
                    // the single-query path.
                    __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<KategoriProdukPrinterEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the remainder. When the key count is an exact multiple of the limit, _tmpIndex
            // is 0 here and no empty call is made.
            if (_tmpIndex > 0) {
                __fetchRelationshipKategoriProdukPrinterEntityAsidDalvavikAndroidMainHomePrinterSettingKategoriProdukPrinterEntity(_tmpInnerMap);
            }
            // Returns so that the oversized map is never sent as one query itself.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects only the three link columns, in this order, which the fixed indexes further down
        // depend on.
        _stringBuilder.append("SELECT `idKategoriProduk`,`idPrinter`,`namaKategoriproduk` FROM `KategoriProdukPrinterEntity` WHERE `idPrinter` IN (");
        final int _inputSize = _map.size();
        // Appends one ? per key, separated by commas; three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the IN list takes arguments, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in LongSparseArray index order, which is ascending by key. Placeholder
        // order does not change which rows match.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Looked up by name without throwing. If idPrinter is absent from the result, the
            // method returns and the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idPrinter");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The hard-coded positions 0, 1 and 2 follow the column order of the SELECT above;
            // reordering that list requires changing these.
            final int _cursorIndexOfIdKategoriProduk = 0;
            final int _cursorIndexOfIdPrinter = 1;
            final int _cursorIndexOfNamaKategoriproduk = 2;
            while (_cursor.moveToNext()) {
                // Each row's idPrinter selects its printer's list. The IN clause already limits
                // rows to known keys, and the null check skips any row whose key is not in this
                // map.
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<KategoriProdukPrinterEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final KategoriProdukPrinterEntity _item_1;
                    // One new entity per row: a printer with three link rows ends up with three
                    // entries, in the order the cursor returns them.
                    _item_1 = new KategoriProdukPrinterEntity();
                    final String _tmpIdKategoriProduk;
                    if (_cursor.isNull(_cursorIndexOfIdKategoriProduk)) {
                        _tmpIdKategoriProduk = null;
                    } else {
                        _tmpIdKategoriProduk = _cursor.getString(_cursorIndexOfIdKategoriProduk);
                    }
                    _item_1.setIdKategoriProduk(_tmpIdKategoriProduk);
                    final long _tmpIdPrinter;
                    // idPrinter cannot be NULL on these rows, because NULL never satisfies the IN
                    // condition, so the primitive long read is exact.
                    _tmpIdPrinter = _cursor.getLong(_cursorIndexOfIdPrinter);
                    _item_1.setIdPrinter(_tmpIdPrinter);
                    final String _tmpNamaKategoriproduk;
                    if (_cursor.isNull(_cursorIndexOfNamaKategoriproduk)) {
                        _tmpNamaKategoriproduk = null;
                    } else {
                        _tmpNamaKategoriproduk = _cursor.getString(_cursorIndexOfNamaKategoriproduk);
                    }
                    _item_1.setNamaKategoriproduk(_tmpNamaKategoriproduk);
                    // Appends to the shared list, the same object that the calling read later
                    // attaches to its PrinterEntityUI.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed even if building an entity throws, which leaves any list filled
            // only up to that row.
            _cursor.close();
        }
    }
}
