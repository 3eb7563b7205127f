/*
 * Implements the Room data-access methods for the AddonStatusEntity table by binding entity fields
 * into prepared SQL and mapping cursor rows back into entities. The constructor builds one adapter
 * per write kind: an insert that replaces rows, a delete and an update that match rows on IDKLIEN,
 * IDADDON and TIPE, and a statement that clears the table. Each public write method runs inside
 * its own database transaction through one of these adapters. The single query returns the first
 * active row for a client, kind and type, or null. Every column is handled as a string, and a null
 * field becomes SQL NULL.
 */
package id.dalvavik.android.notiffreetrial;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddonstatusDao_Impl extends AddonstatusDao {
  // Shared database handle. Every adapter and query below is built on it, and it supplies the
  // transaction calls that each write method makes.
  private final RoomDatabase __db;

  // Insert adapter, used by both insert and insertAll.
  private final EntityInsertionAdapter<AddonStatusEntity> __insertionAdapterOfAddonStatusEntity;

  // Delete adapter, used by both delete and deleteAll with a list.
  private final EntityDeletionOrUpdateAdapter<AddonStatusEntity> __deletionAdapterOfAddonStatusEntity;

  private final EntityDeletionOrUpdateAdapter<AddonStatusEntity> __updateAdapterOfAddonStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter once, so the same SQL is reused on every later call rather than rebuilt
  // per operation.
  public AddonstatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddonStatusEntity = new EntityInsertionAdapter<AddonStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique constraint before inserting,
        // so a second insert of an equal key overwrites the first and does not fail. The ten
        // placeholders are bound in the order of the column list.
        return "INSERT OR REPLACE INTO `AddonStatusEntity` (`IDKLIEN`,`IDADDON`,`EXPDATE`,`STATUSKEAKTIFAN`,`NAMAADDON`,`DURASI`,`TIPE`,`JENIS`,`IDSATUANHARGA`,`HARGA`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddonStatusEntity value) {
        // Each field is checked for null because bindString cannot take a null value. A null field
        // is stored as SQL NULL.
        if (value.getIDKLIEN() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDKLIEN());
        }
        if (value.getIDADDON() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIDADDON());
        }
        if (value.getEXPDATE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEXPDATE());
        }
        if (value.getSTATUSKEAKTIFAN() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSTATUSKEAKTIFAN());
        }
        if (value.getNAMAADDON() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNAMAADDON());
        }
        if (value.getDURASI() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDURASI());
        }
        if (value.getTIPE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIPE());
        }
        if (value.getJENIS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJENIS());
        }
        if (value.getIDSATUANHARGA() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIDSATUANHARGA());
        }
        if (value.getHARGA() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHARGA());
        }
      }
    };
    this.__deletionAdapterOfAddonStatusEntity = new EntityDeletionOrUpdateAdapter<AddonStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on IDKLIEN, IDADDON and TIPE. The other fields of the entity
        // passed in do not affect which row is deleted.
        return "DELETE FROM `AddonStatusEntity` WHERE `IDKLIEN` = ? AND `IDADDON` = ? AND `TIPE` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddonStatusEntity value) {
        if (value.getIDKLIEN() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDKLIEN());
        }
        if (value.getIDADDON() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIDADDON());
        }
        if (value.getTIPE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTIPE());
        }
      }
    };
    this.__updateAdapterOfAddonStatusEntity = new EntityDeletionOrUpdateAdapter<AddonStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list takes placeholders 1 to 10 and the WHERE clause takes 11 to 13. OR ABORT
        // makes a constraint clash fail the statement and does not replace rows.
        return "UPDATE OR ABORT `AddonStatusEntity` SET `IDKLIEN` = ?,`IDADDON` = ?,`EXPDATE` = ?,`STATUSKEAKTIFAN` = ?,`NAMAADDON` = ?,`DURASI` = ?,`TIPE` = ?,`JENIS` = ?,`IDSATUANHARGA` = ?,`HARGA` = ? WHERE `IDKLIEN` = ? AND `IDADDON` = ? AND `TIPE` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddonStatusEntity value) {
        if (value.getIDKLIEN() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDKLIEN());
        }
        if (value.getIDADDON() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIDADDON());
        }
        if (value.getEXPDATE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEXPDATE());
        }
        if (value.getSTATUSKEAKTIFAN() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSTATUSKEAKTIFAN());
        }
        if (value.getNAMAADDON() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNAMAADDON());
        }
        if (value.getDURASI() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDURASI());
        }
        if (value.getTIPE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIPE());
        }
        if (value.getJENIS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJENIS());
        }
        if (value.getIDSATUANHARGA() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIDSATUANHARGA());
        }
        if (value.getHARGA() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHARGA());
        }
        // The WHERE values are read from the same entity as the SET values. So an update can never
        // move a row to a new key: with IDKLIEN "A", the row found is the one with IDKLIEN "A",
        // and it is set back to "A".
        if (value.getIDKLIEN() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIDKLIEN());
        }
        if (value.getIDADDON() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIDADDON());
        }
        if (value.getTIPE() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTIPE());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM AddonStatusEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AddonStatusEntity... addon) {
    // Room throws here if it is called inside a coroutine-suspending transaction, since this
    // blocking call would run outside it.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so the inserts either all commit or none do if one
    // throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddonStatusEntity.insert(addon);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws. If setTransactionSuccessful was not reached, this rolls
      // the transaction back.
      __db.endTransaction();
    }
  }

  // Same as insert, but for a List. An empty list runs no statements and commits an empty
  // transaction.
  @Override
  public void insertAll(final List<AddonStatusEntity> addon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddonStatusEntity.insert(addon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AddonStatusEntity... addon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once for each entity. An entity that matches no row deletes nothing and
      // raises no error, and the returned count of affected rows is discarded.
      __deletionAdapterOfAddonStatusEntity.handleMultiple(addon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<AddonStatusEntity> addon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAddonStatusEntity.handleMultiple(addon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AddonStatusEntity... addon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddonStatusEntity.handleMultiple(addon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back through release, which happens
    // in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement goes back for reuse even when
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AddonStatusEntity getAddon(final String idKlien, final String jenis, final String tipe) {
    // Filters on STATUSKEAKTIFAN = 1 and returns at most one row. If several rows match, which one
    // comes back depends on SQLite's scan order, because there is no ORDER BY.
    final String _sql = "SELECT * FROM AddonStatusEntity WHERE STATUSKEAKTIFAN = 1 AND JENIS =? AND IDKLIEN = ? AND TIPE = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The placeholders follow the order in the SQL, not the order of the parameters: jenis is
    // bound first, idKlien second and tipe third. Calling getAddon("K1", "J1", "T1") binds "J1",
    // "K1", "T1".
    int _argIndex = 1;
    // A null argument is bound as NULL. In SQL, a test of the form column = NULL is never true, so
    // a null jenis, idKlien or tipe always yields no row and a null result.
    if (jenis == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jenis);
    }
    _argIndex = 2;
    if (idKlien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKlien);
    }
    _argIndex = 3;
    if (tipe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipe);
    }
    // Checked before the query runs, just as the write methods check it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException and does not return a wrong field.
      final int _cursorIndexOfIDKLIEN = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKLIEN");
      final int _cursorIndexOfIDADDON = CursorUtil.getColumnIndexOrThrow(_cursor, "IDADDON");
      final int _cursorIndexOfEXPDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPDATE");
      final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
      final int _cursorIndexOfNAMAADDON = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAADDON");
      final int _cursorIndexOfDURASI = CursorUtil.getColumnIndexOrThrow(_cursor, "DURASI");
      final int _cursorIndexOfTIPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPE");
      final int _cursorIndexOfJENIS = CursorUtil.getColumnIndexOrThrow(_cursor, "JENIS");
      final int _cursorIndexOfIDSATUANHARGA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDSATUANHARGA");
      final int _cursorIndexOfHARGA = CursorUtil.getColumnIndexOrThrow(_cursor, "HARGA");
      final AddonStatusEntity _result;
      // moveToFirst is false when the cursor is empty, and the method then returns null without
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new AddonStatusEntity();
        final String _tmpIDKLIEN;
        // A NULL cell is kept as a null field instead of being read with getString. The same
        // pattern repeats for every column below.
        if (_cursor.isNull(_cursorIndexOfIDKLIEN)) {
          _tmpIDKLIEN = null;
        } else {
          _tmpIDKLIEN = _cursor.getString(_cursorIndexOfIDKLIEN);
        }
        _result.setIDKLIEN(_tmpIDKLIEN);
        final String _tmpIDADDON;
        if (_cursor.isNull(_cursorIndexOfIDADDON)) {
          _tmpIDADDON = null;
        } else {
          _tmpIDADDON = _cursor.getString(_cursorIndexOfIDADDON);
        }
        _result.setIDADDON(_tmpIDADDON);
        final String _tmpEXPDATE;
        if (_cursor.isNull(_cursorIndexOfEXPDATE)) {
          _tmpEXPDATE = null;
        } else {
          _tmpEXPDATE = _cursor.getString(_cursorIndexOfEXPDATE);
        }
        _result.setEXPDATE(_tmpEXPDATE);
        final String _tmpSTATUSKEAKTIFAN;
        if (_cursor.isNull(_cursorIndexOfSTATUSKEAKTIFAN)) {
          _tmpSTATUSKEAKTIFAN = null;
        } else {
          _tmpSTATUSKEAKTIFAN = _cursor.getString(_cursorIndexOfSTATUSKEAKTIFAN);
        }
        _result.setSTATUSKEAKTIFAN(_tmpSTATUSKEAKTIFAN);
        final String _tmpNAMAADDON;
        if (_cursor.isNull(_cursorIndexOfNAMAADDON)) {
          _tmpNAMAADDON = null;
        } else {
          _tmpNAMAADDON = _cursor.getString(_cursorIndexOfNAMAADDON);
        }
        _result.setNAMAADDON(_tmpNAMAADDON);
        final String _tmpDURASI;
        if (_cursor.isNull(_cursorIndexOfDURASI)) {
          _tmpDURASI = null;
        } else {
          _tmpDURASI = _cursor.getString(_cursorIndexOfDURASI);
        }
        _result.setDURASI(_tmpDURASI);
        final String _tmpTIPE;
        if (_cursor.isNull(_cursorIndexOfTIPE)) {
          _tmpTIPE = null;
        } else {
          _tmpTIPE = _cursor.getString(_cursorIndexOfTIPE);
        }
        _result.setTIPE(_tmpTIPE);
        final String _tmpJENIS;
        if (_cursor.isNull(_cursorIndexOfJENIS)) {
          _tmpJENIS = null;
        } else {
          _tmpJENIS = _cursor.getString(_cursorIndexOfJENIS);
        }
        _result.setJENIS(_tmpJENIS);
        final String _tmpIDSATUANHARGA;
        if (_cursor.isNull(_cursorIndexOfIDSATUANHARGA)) {
          _tmpIDSATUANHARGA = null;
        } else {
          _tmpIDSATUANHARGA = _cursor.getString(_cursorIndexOfIDSATUANHARGA);
        }
        _result.setIDSATUANHARGA(_tmpIDSATUANHARGA);
        final String _tmpHARGA;
        if (_cursor.isNull(_cursorIndexOfHARGA)) {
          _tmpHARGA = null;
        } else {
          _tmpHARGA = _cursor.getString(_cursorIndexOfHARGA);
        }
        _result.setHARGA(_tmpHARGA);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on both the normal and the exception path,
      // so each query object goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no type converters: every column maps straight to
  // a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
