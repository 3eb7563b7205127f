/*
 * Stores and loads outlet records in three SQLite tables through Room: a short outlet list with
 * coordinates (OutletSimpleEntity), a wide per-outlet settings record (OutletDetailEntity), and a
 * plain id-and-name list (AllOutletEntity). The constructor builds one adapter or shared statement
 * per kind of write, all tied to the same database handle, so each SQL statement can be compiled
 * once and reused. Every write method opens a transaction, runs its adapter or shared statement,
 * marks success and ends the transaction in a finally block, so a failure partway through a batch
 * rolls back the whole batch. Read methods bind arguments into a pooled query, map cursor columns
 * by name onto new entity objects, and release the cursor and query when done. The two LiveData
 * readers instead keep their query until the observing callable is finalized, and rerun it
 * whenever the watched table changes.
 */
package id.dalvavik.android.common.database.dao;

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

import id.dalvavik.android.common.database.OutletDetailEntity;
import id.dalvavik.android.common.database.OutletSimpleEntity;
import id.dalvavik.android.main.home.transferproduk.AllOutletEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete OutletDao for one RoomDatabase. Every field is final and set in the constructor, so the
 * object carries no changing state of its own, and all of its work happens inside the database
 * calls each method makes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OutletDao_Impl extends OutletDao {
  // Database handle that every adapter, shared statement and query in this class runs against;
  // each transaction opened here is begun and ended on it.
  private final RoomDatabase __db;

  // Writes OutletSimpleEntity rows with INSERT OR REPLACE. Both insert and insertAll use it, so
  // those two methods differ only in how the caller packages the entities.
  private final EntityInsertionAdapter<OutletSimpleEntity> __insertionAdapterOfOutletSimpleEntity;

  // Writes OutletDetailEntity rows and is shared by insertOutletDetail and insertAllOutletDetail.
  // Its statement lists all 43 columns, and its bind method has to follow exactly the same order.
  private final EntityInsertionAdapter<OutletDetailEntity> __insertionAdapterOfOutletDetailEntity;

  // Writes AllOutletEntity rows with INSERT OR ABORT. Unlike the other two insert adapters, a
  // conflicting row raises an error instead of overwriting. Only insertAllOutletEntityList uses
  // it.
  private final EntityInsertionAdapter<AllOutletEntity> __insertionAdapterOfAllOutletEntity;

  // Deletes OutletSimpleEntity rows one entity at a time, matching on IDOUTLET alone; every other
  // field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<OutletSimpleEntity> __deletionAdapterOfOutletSimpleEntity;

  // Rewrites all four columns of the OutletSimpleEntity row whose IDOUTLET equals the entity's own
  // IDOUTLET; used only by update.
  private final EntityDeletionOrUpdateAdapter<OutletSimpleEntity> __updateAdapterOfOutletSimpleEntity;

  // Reusable unfiltered DELETE on OutletSimpleEntity. deleteAllOutletSimple takes it with acquire
  // and hands it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOutletSimple;

  // Reusable full-table delete for OutletDetailEntity, used only by deleteAllOutletDetail.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOutletDetail;

  // Reusable full-table delete for AllOutletEntity, used only by deletAllOutletList.
  private final SharedSQLiteStatement __preparedStmtOfDeletAllOutletList;

  // Builds every write adapter and shared statement up front against the given database. None of
  // them runs SQL here: each createQuery string is compiled later, when the statement is first
  // acquired. Keeping them in final fields lets repeated calls reuse compiled statements instead
  // of preparing SQL again.
  public OutletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutletSimpleEntity = new EntityInsertionAdapter<OutletSimpleEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row clashes with an existing one on a uniqueness
        // constraint, SQLite removes the old row and stores the new one. Writing the same outlet
        // twice therefore leaves a single current row rather than failing. The four placeholders
        // are filled by bind below in the listed column order.
        return "INSERT OR REPLACE INTO `OutletSimpleEntity` (`IDOUTLET`,`NAMAOUTLET`,`LAT`,`LON`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletSimpleEntity value) {
        // A Java null becomes SQL NULL; bindString is reached only for non-null text, and the same
        // pattern applies to the name at index 2.
        if (value.getIDOUTLET() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDOUTLET());
        }
        if (value.getNAMAOUTLET() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNAMAOUTLET());
        }
        // LAT and LON are primitive doubles on this entity, so they are bound straight as REAL
        // with no null branch and always store a number.
        stmt.bindDouble(3, value.getLAT());
        stmt.bindDouble(4, value.getLON());
      }
    };
    this.__insertionAdapterOfOutletDetailEntity = new EntityInsertionAdapter<OutletDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists 43 columns, and placeholder n in VALUES is filled by bind index n. Adding or
        // moving a column therefore means changing this list, the bind indexes and the cursor
        // mapping in all three detail readers together. OR REPLACE overwrites on a uniqueness
        // clash, just as the simple-outlet insert does.
        return "INSERT OR REPLACE INTO `OutletDetailEntity` (`ALAMAT`,`BIAYASERVIS`,`CETAKCATATAN`,`CETAKKEBIJAKANRETUR`,`EMAIL`,`FAX`,`IDBANK`,`IDNEGARA`,`IDOUTLET`,`JAMPEMBATALANOTOMATIS`,`KECAMATAN`,`KODEPOS`,`KOTA`,`LOGOOUTLET`,`LOKASI`,`NAMAOUTLET`,`NAMAPENGIRIMEMAIL`,`NAMAREKENING`,`NOMINALCHARGE`,`NOREKENING`,`PERSENTASECHARGE`,`PERSENTASEPAJAK`,`PROPINSI`,`TELEPON1`,`TELEPON2`,`USEGENERATEHARGAUNIK`,`USECHARGE`,`USEPEMBATALANOTOMATIS`,`USESERVIS`,`SERVISWITHTAX`,`USETAX`,`USEPEMBULATANTAXSERVIS`,`TIPEPEMBULATANTAXSERVIS`,`BESARANPEMBULATANTAXSERVIS`,`USEPEMBULATANOTOMATISDIPEMBAYARAN`,`BESARANPEMBULATANOTOMATISDIPEMBAYARAN`,`USEDONASI`,`TIPEDONASI`,`LAT`,`LON`,`PEMBAYARANPENERIMAAN`,`MINIMUMKONTRAKPENJUALAN`,`JARAKMINIMUMKONTRAKPENJUALAN`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletDetailEntity value) {
        // Indexes 1 to 31 are all text fields with the same check: a null getter result stores SQL
        // NULL, and any other value stores the string unchanged.
        if (value.getALAMAT() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getALAMAT());
        }
        if (value.getBIAYASERVIS() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBIAYASERVIS());
        }
        if (value.getCETAKCATATAN() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCETAKCATATAN());
        }
        if (value.getCETAKKEBIJAKANRETUR() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCETAKKEBIJAKANRETUR());
        }
        if (value.getEMAIL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEMAIL());
        }
        if (value.getFAX() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFAX());
        }
        if (value.getIDBANK() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIDBANK());
        }
        if (value.getIDNEGARA() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIDNEGARA());
        }
        // IDOUTLET sits at position 9 here, matching its place in the column list above, not first
        // as in the simple table.
        if (value.getIDOUTLET() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIDOUTLET());
        }
        if (value.getJAMPEMBATALANOTOMATIS() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJAMPEMBATALANOTOMATIS());
        }
        if (value.getKECAMATAN() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKECAMATAN());
        }
        if (value.getKODEPOS() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKODEPOS());
        }
        if (value.getKOTA() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKOTA());
        }
        if (value.getLOGOOUTLET() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLOGOOUTLET());
        }
        if (value.getLOKASI() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLOKASI());
        }
        if (value.getNAMAOUTLET() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNAMAOUTLET());
        }
        if (value.getNAMAPENGIRIMEMAIL() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNAMAPENGIRIMEMAIL());
        }
        if (value.getNAMAREKENING() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNAMAREKENING());
        }
        if (value.getNOMINALCHARGE() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNOMINALCHARGE());
        }
        if (value.getNOREKENING() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNOREKENING());
        }
        if (value.getPERSENTASECHARGE() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPERSENTASECHARGE());
        }
        if (value.getPERSENTASEPAJAK() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPERSENTASEPAJAK());
        }
        if (value.getPROPINSI() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPROPINSI());
        }
        if (value.getTELEPON1() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTELEPON1());
        }
        if (value.getTELEPON2() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTELEPON2());
        }
        if (value.getUSEGENERATEHARGAUNIK() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUSEGENERATEHARGAUNIK());
        }
        if (value.getUSECHARGE() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUSECHARGE());
        }
        if (value.getUSEPEMBATALANOTOMATIS() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUSEPEMBATALANOTOMATIS());
        }
        if (value.getUSESERVIS() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUSESERVIS());
        }
        if (value.getSERVISWITHTAX() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSERVISWITHTAX());
        }
        if (value.getUSETAX() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUSETAX());
        }
        // Positions 32 to 38 come from int getters and are widened to long for binding. There is
        // no null case, so these columns always receive a number.
        stmt.bindLong(32, value.getUSEPEMBULATANTAXSERVIS());
        stmt.bindLong(33, value.getTIPEPEMBULATANTAXSERVIS());
        stmt.bindLong(34, value.getBESARANPEMBULATANTAXSERVIS());
        stmt.bindLong(35, value.getUSEPEMBULATANOTOMATISDIPEMBAYARAN());
        stmt.bindLong(36, value.getBESARANPEMBULATANOTOMATISDIPEMBAYARAN());
        stmt.bindLong(37, value.getUSEDONASI());
        stmt.bindLong(38, value.getTIPEDONASI());
        // LAT and LON are text on this entity, unlike the double columns of OutletSimpleEntity.
        // The same outlet's coordinates therefore pass through different types in the two tables,
        // and comparing them needs a conversion.
        if (value.getLAT() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLAT());
        }
        if (value.getLON() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLON());
        }
        // Position 41 is another int widened to long; 42 and 43 are doubles bound as SQLite REAL,
        // which ends the 43 placeholders.
        stmt.bindLong(41, value.getPEMBAYARANPENERIMAAN());
        stmt.bindDouble(42, value.getMINIMUMKONTRAKPENJUALAN());
        stmt.bindDouble(43, value.getJARAKMINIMUMKONTRAKPENJUALAN());
      }
    };
    this.__insertionAdapterOfAllOutletEntity = new EntityInsertionAdapter<AllOutletEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a table constraint fail the statement with an
        // exception. That exception propagates out of insert, leaving the transaction in
        // insertAllOutletEntityList unmarked, so every row of that call is rolled back.
        return "INSERT OR ABORT INTO `AllOutletEntity` (`idoutlet`,`namaoutlet`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllOutletEntity value) {
        // idoutlet is an int here, bound as a long, while the other two tables carry IDOUTLET as
        // nullable text.
        stmt.bindLong(1, value.getIdoutlet());
        if (value.getNamaoutlet() == null) {
          stmt.bindNull(2);
        } else {
          // namaoutlet is the only nullable value in this table's binding; null is stored as SQL
          // NULL.
          stmt.bindString(2, value.getNamaoutlet());
        }
      }
    };
    this.__deletionAdapterOfOutletSimpleEntity = new EntityDeletionOrUpdateAdapter<OutletSimpleEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id column appears in the WHERE clause. An entity whose IDOUTLET matches no row
        // deletes nothing and raises no error.
        return "DELETE FROM `OutletSimpleEntity` WHERE `IDOUTLET` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletSimpleEntity value) {
        // A null IDOUTLET binds NULL. Because IDOUTLET = NULL is never true in SQL, such an entity
        // deletes no row, not even one whose stored IDOUTLET is NULL.
        if (value.getIDOUTLET() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDOUTLET());
        }
      }
    };
    this.__updateAdapterOfOutletSimpleEntity = new EntityDeletionOrUpdateAdapter<OutletSimpleEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 5 are both filled from getIDOUTLET, so the row is found by the same
        // id it is set to. The update therefore cannot change an outlet's id, and an entity with
        // no matching row changes nothing. OR ABORT turns a constraint clash into an exception.
        return "UPDATE OR ABORT `OutletSimpleEntity` SET `IDOUTLET` = ?,`NAMAOUTLET` = ?,`LAT` = ?,`LON` = ? WHERE `IDOUTLET` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletSimpleEntity value) {
        if (value.getIDOUTLET() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDOUTLET());
        }
        if (value.getNAMAOUTLET() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNAMAOUTLET());
        }
        stmt.bindDouble(3, value.getLAT());
        stmt.bindDouble(4, value.getLON());
        // Placeholder 5 is the WHERE value. For example, an entity with IDOUTLET A, NAMAOUTLET B,
        // LAT 1.5 and LON 2.5 binds A, B, 1.5, 2.5, A, giving SET IDOUTLET=A, NAMAOUTLET=B,
        // LAT=1.5, LON=2.5 WHERE IDOUTLET=A.
        if (value.getIDOUTLET() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIDOUTLET());
        }
      }
    };
    this.__preparedStmtOfDeleteAllOutletSimple = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes. The statement takes no arguments, which is
        // what lets one compiled copy be shared across calls without rebinding.
        final String _query = "DELETE FROM OutletSimpleEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOutletDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole detail table; OutletSimpleEntity and AllOutletEntity are untouched.
        final String _query = "DELETE FROM OutletDetailEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeletAllOutletList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole AllOutletEntity table and nothing else.
        final String _query = "DELETE FROM AllOutletEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OutletSimpleEntity... obj) {
    // Fails fast if called from inside a suspending (coroutine) transaction, where this blocking
    // call is not allowed. Every method that touches the database on the caller's thread starts
    // with this check.
    __db.assertNotSuspendingTransaction();
    // The transaction makes a many-entity call all-or-nothing. The adapter inserts each entity in
    // turn, and any exception skips setTransactionSuccessful, so endTransaction rolls every row
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutletSimpleEntity.insert(obj);
      // Marking success is the last step inside try; anything thrown by the adapter jumps past it.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally whatever happens, and commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Same path as insert but takes a List. An empty list runs an empty transaction and writes
  // nothing.
  @Override
  public void insertAll(final List<OutletSimpleEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutletSimpleEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes detail rows with the 43-column adapter inside one transaction. With OR REPLACE, passing
  // a detail whose row already exists overwrites every column, including ones the caller left
  // null.
  @Override
  public void insertOutletDetail(final OutletDetailEntity... outletDetailEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutletDetailEntity.insert(outletDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of insertOutletDetail, sharing its adapter and its all-or-nothing transaction.
  @Override
  public void insertAllOutletDetail(final List<OutletDetailEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutletDetailEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the other insert methods, a conflicting row here is an error rather than an overwrite.
  // Because the error escapes before setTransactionSuccessful, no row from the list is kept.
  @Override
  public void insertAllOutletEntityList(final List<AllOutletEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllOutletEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the id-matched DELETE once per entity inside the transaction. It returns a
  // total count, which is discarded here, so the caller cannot tell how many rows went.
  @Override
  public void delete(final OutletSimpleEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOutletSimpleEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete. Entities are matched by IDOUTLET only, so entities that carry just an id
  // are enough.
  @Override
  public void deleteAll(final List<OutletSimpleEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOutletSimpleEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the id-matched UPDATE once per entity. An entity with no stored row is skipped silently
  // rather than inserted, unlike the OR REPLACE path of insert.
  @Override
  public void update(final OutletSimpleEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOutletSimpleEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes the shared statement before opening the transaction and returns it only after
  // endTransaction, in finally. The compiled statement is therefore handed back even when the
  // delete throws.
  @Override
  public void deleteAllOutletSimple() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOutletSimple.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOutletSimple.release(_stmt);
    }
  }

  // Empties the detail table with the same acquire, transaction, release order as
  // deleteAllOutletSimple.
  @Override
  public void deleteAllOutletDetail() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOutletDetail.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOutletDetail.release(_stmt);
    }
  }

  // Empties AllOutletEntity. Since that table's insert aborts on conflict, clearing it is the way
  // to start from an empty table before insertAllOutletEntityList.
  @Override
  public void deletAllOutletList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletAllOutletList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletAllOutletList.release(_stmt);
    }
  }

  // Reads every simple outlet sorted by name, with SQLite placing NULL names before all others in
  // ascending order. It is blocking: the query runs on the calling thread.
  @Override
  public List<OutletSimpleEntity> getOutletSimpleList() {
    final String _sql = "SELECT * FROM OutletSimpleEntity ORDER BY NAMAOUTLET ASC";
    // Borrowed from Room's shared query pool with zero arguments. It has to be released, which the
    // finally below does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, so SELECT * keeps working if the
      // table's column order changes; a missing column throws instead of reading the wrong one.
      final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
      final int _cursorIndexOfNAMAOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAOUTLET");
      final int _cursorIndexOfLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
      final int _cursorIndexOfLON = CursorUtil.getColumnIndexOrThrow(_cursor, "LON");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<OutletSimpleEntity> _result = new ArrayList<OutletSimpleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OutletSimpleEntity _item;
        // One new entity per row, filled through setters; the nullable text columns map NULL to
        // Java null.
        _item = new OutletSimpleEntity();
        final String _tmpIDOUTLET;
        if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
          _tmpIDOUTLET = null;
        } else {
          _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
        }
        _item.setIDOUTLET(_tmpIDOUTLET);
        final String _tmpNAMAOUTLET;
        if (_cursor.isNull(_cursorIndexOfNAMAOUTLET)) {
          _tmpNAMAOUTLET = null;
        } else {
          _tmpNAMAOUTLET = _cursor.getString(_cursorIndexOfNAMAOUTLET);
        }
        _item.setNAMAOUTLET(_tmpNAMAOUTLET);
        // LAT and LON are read as primitives without an isNull check. A NULL in those columns
        // would come back as whatever number the cursor gives for NULL, not as null.
        final double _tmpLAT;
        _tmpLAT = _cursor.getDouble(_cursorIndexOfLAT);
        _item.setLAT(_tmpLAT);
        final double _tmpLON;
        _tmpLON = _cursor.getDouble(_cursorIndexOfLON);
        _item.setLON(_tmpLON);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as getOutletSimpleList, but observable. Room reruns it whenever OutletSimpleEntity
  // is written through this database and delivers a new list to active observers.
  @Override
  public LiveData<List<OutletSimpleEntity>> getOutletSimpleListLiveData() {
    final String _sql = "SELECT * FROM OutletSimpleEntity ORDER BY NAMAOUTLET ASC";
    // Acquired once and kept for the life of the LiveData, because every refresh reuses it; it is
    // not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a refresh. The
    // false argument means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OutletSimpleEntity"}, false, new Callable<List<OutletSimpleEntity>>() {
      @Override
      public List<OutletSimpleEntity> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, since Room calls this on its own query
        // executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
          final int _cursorIndexOfNAMAOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAOUTLET");
          final int _cursorIndexOfLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
          final int _cursorIndexOfLON = CursorUtil.getColumnIndexOrThrow(_cursor, "LON");
          final List<OutletSimpleEntity> _result = new ArrayList<OutletSimpleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OutletSimpleEntity _item;
            _item = new OutletSimpleEntity();
            final String _tmpIDOUTLET;
            if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
              _tmpIDOUTLET = null;
            } else {
              _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
            }
            _item.setIDOUTLET(_tmpIDOUTLET);
            final String _tmpNAMAOUTLET;
            if (_cursor.isNull(_cursorIndexOfNAMAOUTLET)) {
              _tmpNAMAOUTLET = null;
            } else {
              _tmpNAMAOUTLET = _cursor.getString(_cursorIndexOfNAMAOUTLET);
            }
            _item.setNAMAOUTLET(_tmpNAMAOUTLET);
            final double _tmpLAT;
            _tmpLAT = _cursor.getDouble(_cursorIndexOfLAT);
            _item.setLAT(_tmpLAT);
            final double _tmpLON;
            _tmpLON = _cursor.getDouble(_cursorIndexOfLON);
            _item.setLON(_tmpLON);
            _result.add(_item);
          }
          // Each run builds a new list, so observers receive a new object on every refresh rather
          // than a changed one.
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays bound for the next refresh.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage-collected, which can happen
      // only after nothing references the LiveData holding it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one simple outlet by id and returns null when none matches. LIMIT 1 makes the first
  // matching row the result if several rows share the id.
  @Override
  public OutletSimpleEntity getOutletSimple(final String idOutlet) {
    final String _sql = "SELECT * FROM OutletSimpleEntity WHERE OutletSimpleEntity.IDOUTLET = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Argument positions start at 1, matching the single placeholder in the query.
    int _argIndex = 1;
    // A null id binds SQL NULL. Since IDOUTLET = NULL matches no row, getOutletSimple(null)
    // returns null whatever the table holds.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
      final int _cursorIndexOfNAMAOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAOUTLET");
      final int _cursorIndexOfLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
      final int _cursorIndexOfLON = CursorUtil.getColumnIndexOrThrow(_cursor, "LON");
      final OutletSimpleEntity _result;
      // moveToFirst is false on an empty cursor, which leads to the null branch; otherwise only
      // the first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new OutletSimpleEntity();
        final String _tmpIDOUTLET;
        if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
          _tmpIDOUTLET = null;
        } else {
          _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
        }
        _result.setIDOUTLET(_tmpIDOUTLET);
        final String _tmpNAMAOUTLET;
        if (_cursor.isNull(_cursorIndexOfNAMAOUTLET)) {
          _tmpNAMAOUTLET = null;
        } else {
          _tmpNAMAOUTLET = _cursor.getString(_cursorIndexOfNAMAOUTLET);
        }
        _result.setNAMAOUTLET(_tmpNAMAOUTLET);
        final double _tmpLAT;
        _tmpLAT = _cursor.getDouble(_cursorIndexOfLAT);
        _result.setLAT(_tmpLAT);
        final double _tmpLON;
        _tmpLON = _cursor.getDouble(_cursorIndexOfLON);
        _result.setLON(_tmpLON);
      } else {
        // No row matched, so the method returns null and the caller has to treat that as a missing
        // outlet.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every detail row sorted by outlet name, with NULL names first.
  @Override
  public List<OutletDetailEntity> getOutletDetailList() {
    final String _sql = "SELECT * FROM OutletDetailEntity ORDER BY NAMAOUTLET ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 43 indexes are looked up by name once, before the loop, so each row costs only
      // positional reads. A column missing from the table makes this throw before any row is read.
      final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
      final int _cursorIndexOfBIAYASERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "BIAYASERVIS");
      final int _cursorIndexOfCETAKCATATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "CETAKCATATAN");
      final int _cursorIndexOfCETAKKEBIJAKANRETUR = CursorUtil.getColumnIndexOrThrow(_cursor, "CETAKKEBIJAKANRETUR");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfFAX = CursorUtil.getColumnIndexOrThrow(_cursor, "FAX");
      final int _cursorIndexOfIDBANK = CursorUtil.getColumnIndexOrThrow(_cursor, "IDBANK");
      final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
      final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
      final int _cursorIndexOfJAMPEMBATALANOTOMATIS = CursorUtil.getColumnIndexOrThrow(_cursor, "JAMPEMBATALANOTOMATIS");
      final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
      final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
      final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
      final int _cursorIndexOfLOGOOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGOOUTLET");
      final int _cursorIndexOfLOKASI = CursorUtil.getColumnIndexOrThrow(_cursor, "LOKASI");
      final int _cursorIndexOfNAMAOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAOUTLET");
      final int _cursorIndexOfNAMAPENGIRIMEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAPENGIRIMEMAIL");
      final int _cursorIndexOfNAMAREKENING = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAREKENING");
      final int _cursorIndexOfNOMINALCHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOMINALCHARGE");
      final int _cursorIndexOfNOREKENING = CursorUtil.getColumnIndexOrThrow(_cursor, "NOREKENING");
      final int _cursorIndexOfPERSENTASECHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASECHARGE");
      final int _cursorIndexOfPERSENTASEPAJAK = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASEPAJAK");
      final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
      final int _cursorIndexOfTELEPON1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPON1");
      final int _cursorIndexOfTELEPON2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPON2");
      final int _cursorIndexOfUSEGENERATEHARGAUNIK = CursorUtil.getColumnIndexOrThrow(_cursor, "USEGENERATEHARGAUNIK");
      final int _cursorIndexOfUSECHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "USECHARGE");
      final int _cursorIndexOfUSEPEMBATALANOTOMATIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBATALANOTOMATIS");
      final int _cursorIndexOfUSESERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USESERVIS");
      final int _cursorIndexOfSERVISWITHTAX = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVISWITHTAX");
      final int _cursorIndexOfUSETAX = CursorUtil.getColumnIndexOrThrow(_cursor, "USETAX");
      final int _cursorIndexOfUSEPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBULATANTAXSERVIS");
      final int _cursorIndexOfTIPEPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPEPEMBULATANTAXSERVIS");
      final int _cursorIndexOfBESARANPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "BESARANPEMBULATANTAXSERVIS");
      final int _cursorIndexOfUSEPEMBULATANOTOMATISDIPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBULATANOTOMATISDIPEMBAYARAN");
      final int _cursorIndexOfBESARANPEMBULATANOTOMATISDIPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "BESARANPEMBULATANOTOMATISDIPEMBAYARAN");
      final int _cursorIndexOfUSEDONASI = CursorUtil.getColumnIndexOrThrow(_cursor, "USEDONASI");
      final int _cursorIndexOfTIPEDONASI = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPEDONASI");
      final int _cursorIndexOfLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
      final int _cursorIndexOfLON = CursorUtil.getColumnIndexOrThrow(_cursor, "LON");
      final int _cursorIndexOfPEMBAYARANPENERIMAAN = CursorUtil.getColumnIndexOrThrow(_cursor, "PEMBAYARANPENERIMAAN");
      final int _cursorIndexOfMINIMUMKONTRAKPENJUALAN = CursorUtil.getColumnIndexOrThrow(_cursor, "MINIMUMKONTRAKPENJUALAN");
      final int _cursorIndexOfJARAKMINIMUMKONTRAKPENJUALAN = CursorUtil.getColumnIndexOrThrow(_cursor, "JARAKMINIMUMKONTRAKPENJUALAN");
      // Pre-sized to the cursor's row count; an empty table gives an empty list.
      final List<OutletDetailEntity> _result = new ArrayList<OutletDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OutletDetailEntity _item;
        // Mapping follows the column list, and each text column passes through its own isNull
        // check.
        _item = new OutletDetailEntity();
        final String _tmpALAMAT;
        if (_cursor.isNull(_cursorIndexOfALAMAT)) {
          _tmpALAMAT = null;
        } else {
          _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
        }
        _item.setALAMAT(_tmpALAMAT);
        final String _tmpBIAYASERVIS;
        if (_cursor.isNull(_cursorIndexOfBIAYASERVIS)) {
          _tmpBIAYASERVIS = null;
        } else {
          _tmpBIAYASERVIS = _cursor.getString(_cursorIndexOfBIAYASERVIS);
        }
        _item.setBIAYASERVIS(_tmpBIAYASERVIS);
        final String _tmpCETAKCATATAN;
        if (_cursor.isNull(_cursorIndexOfCETAKCATATAN)) {
          _tmpCETAKCATATAN = null;
        } else {
          _tmpCETAKCATATAN = _cursor.getString(_cursorIndexOfCETAKCATATAN);
        }
        _item.setCETAKCATATAN(_tmpCETAKCATATAN);
        final String _tmpCETAKKEBIJAKANRETUR;
        if (_cursor.isNull(_cursorIndexOfCETAKKEBIJAKANRETUR)) {
          _tmpCETAKKEBIJAKANRETUR = null;
        } else {
          _tmpCETAKKEBIJAKANRETUR = _cursor.getString(_cursorIndexOfCETAKKEBIJAKANRETUR);
        }
        _item.setCETAKKEBIJAKANRETUR(_tmpCETAKKEBIJAKANRETUR);
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        _item.setEMAIL(_tmpEMAIL);
        final String _tmpFAX;
        if (_cursor.isNull(_cursorIndexOfFAX)) {
          _tmpFAX = null;
        } else {
          _tmpFAX = _cursor.getString(_cursorIndexOfFAX);
        }
        _item.setFAX(_tmpFAX);
        final String _tmpIDBANK;
        if (_cursor.isNull(_cursorIndexOfIDBANK)) {
          _tmpIDBANK = null;
        } else {
          _tmpIDBANK = _cursor.getString(_cursorIndexOfIDBANK);
        }
        _item.setIDBANK(_tmpIDBANK);
        final String _tmpIDNEGARA;
        if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
          _tmpIDNEGARA = null;
        } else {
          _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
        }
        _item.setIDNEGARA(_tmpIDNEGARA);
        // IDOUTLET is text here and comes back null in the entity if the stored value is NULL.
        final String _tmpIDOUTLET;
        if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
          _tmpIDOUTLET = null;
        } else {
          _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
        }
        _item.setIDOUTLET(_tmpIDOUTLET);
        final String _tmpJAMPEMBATALANOTOMATIS;
        if (_cursor.isNull(_cursorIndexOfJAMPEMBATALANOTOMATIS)) {
          _tmpJAMPEMBATALANOTOMATIS = null;
        } else {
          _tmpJAMPEMBATALANOTOMATIS = _cursor.getString(_cursorIndexOfJAMPEMBATALANOTOMATIS);
        }
        _item.setJAMPEMBATALANOTOMATIS(_tmpJAMPEMBATALANOTOMATIS);
        final String _tmpKECAMATAN;
        if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
          _tmpKECAMATAN = null;
        } else {
          _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
        }
        _item.setKECAMATAN(_tmpKECAMATAN);
        final String _tmpKODEPOS;
        if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
          _tmpKODEPOS = null;
        } else {
          _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
        }
        _item.setKODEPOS(_tmpKODEPOS);
        final String _tmpKOTA;
        if (_cursor.isNull(_cursorIndexOfKOTA)) {
          _tmpKOTA = null;
        } else {
          _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
        }
        _item.setKOTA(_tmpKOTA);
        final String _tmpLOGOOUTLET;
        if (_cursor.isNull(_cursorIndexOfLOGOOUTLET)) {
          _tmpLOGOOUTLET = null;
        } else {
          _tmpLOGOOUTLET = _cursor.getString(_cursorIndexOfLOGOOUTLET);
        }
        _item.setLOGOOUTLET(_tmpLOGOOUTLET);
        final String _tmpLOKASI;
        if (_cursor.isNull(_cursorIndexOfLOKASI)) {
          _tmpLOKASI = null;
        } else {
          _tmpLOKASI = _cursor.getString(_cursorIndexOfLOKASI);
        }
        _item.setLOKASI(_tmpLOKASI);
        final String _tmpNAMAOUTLET;
        if (_cursor.isNull(_cursorIndexOfNAMAOUTLET)) {
          _tmpNAMAOUTLET = null;
        } else {
          _tmpNAMAOUTLET = _cursor.getString(_cursorIndexOfNAMAOUTLET);
        }
        _item.setNAMAOUTLET(_tmpNAMAOUTLET);
        final String _tmpNAMAPENGIRIMEMAIL;
        if (_cursor.isNull(_cursorIndexOfNAMAPENGIRIMEMAIL)) {
          _tmpNAMAPENGIRIMEMAIL = null;
        } else {
          _tmpNAMAPENGIRIMEMAIL = _cursor.getString(_cursorIndexOfNAMAPENGIRIMEMAIL);
        }
        _item.setNAMAPENGIRIMEMAIL(_tmpNAMAPENGIRIMEMAIL);
        final String _tmpNAMAREKENING;
        if (_cursor.isNull(_cursorIndexOfNAMAREKENING)) {
          _tmpNAMAREKENING = null;
        } else {
          _tmpNAMAREKENING = _cursor.getString(_cursorIndexOfNAMAREKENING);
        }
        _item.setNAMAREKENING(_tmpNAMAREKENING);
        final String _tmpNOMINALCHARGE;
        if (_cursor.isNull(_cursorIndexOfNOMINALCHARGE)) {
          _tmpNOMINALCHARGE = null;
        } else {
          _tmpNOMINALCHARGE = _cursor.getString(_cursorIndexOfNOMINALCHARGE);
        }
        _item.setNOMINALCHARGE(_tmpNOMINALCHARGE);
        final String _tmpNOREKENING;
        if (_cursor.isNull(_cursorIndexOfNOREKENING)) {
          _tmpNOREKENING = null;
        } else {
          _tmpNOREKENING = _cursor.getString(_cursorIndexOfNOREKENING);
        }
        _item.setNOREKENING(_tmpNOREKENING);
        final String _tmpPERSENTASECHARGE;
        if (_cursor.isNull(_cursorIndexOfPERSENTASECHARGE)) {
          _tmpPERSENTASECHARGE = null;
        } else {
          _tmpPERSENTASECHARGE = _cursor.getString(_cursorIndexOfPERSENTASECHARGE);
        }
        _item.setPERSENTASECHARGE(_tmpPERSENTASECHARGE);
        final String _tmpPERSENTASEPAJAK;
        if (_cursor.isNull(_cursorIndexOfPERSENTASEPAJAK)) {
          _tmpPERSENTASEPAJAK = null;
        } else {
          _tmpPERSENTASEPAJAK = _cursor.getString(_cursorIndexOfPERSENTASEPAJAK);
        }
        _item.setPERSENTASEPAJAK(_tmpPERSENTASEPAJAK);
        final String _tmpPROPINSI;
        if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
          _tmpPROPINSI = null;
        } else {
          _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
        }
        _item.setPROPINSI(_tmpPROPINSI);
        final String _tmpTELEPON1;
        if (_cursor.isNull(_cursorIndexOfTELEPON1)) {
          _tmpTELEPON1 = null;
        } else {
          _tmpTELEPON1 = _cursor.getString(_cursorIndexOfTELEPON1);
        }
        _item.setTELEPON1(_tmpTELEPON1);
        final String _tmpTELEPON2;
        if (_cursor.isNull(_cursorIndexOfTELEPON2)) {
          _tmpTELEPON2 = null;
        } else {
          _tmpTELEPON2 = _cursor.getString(_cursorIndexOfTELEPON2);
        }
        _item.setTELEPON2(_tmpTELEPON2);
        final String _tmpUSEGENERATEHARGAUNIK;
        if (_cursor.isNull(_cursorIndexOfUSEGENERATEHARGAUNIK)) {
          _tmpUSEGENERATEHARGAUNIK = null;
        } else {
          _tmpUSEGENERATEHARGAUNIK = _cursor.getString(_cursorIndexOfUSEGENERATEHARGAUNIK);
        }
        _item.setUSEGENERATEHARGAUNIK(_tmpUSEGENERATEHARGAUNIK);
        final String _tmpUSECHARGE;
        if (_cursor.isNull(_cursorIndexOfUSECHARGE)) {
          _tmpUSECHARGE = null;
        } else {
          _tmpUSECHARGE = _cursor.getString(_cursorIndexOfUSECHARGE);
        }
        _item.setUSECHARGE(_tmpUSECHARGE);
        final String _tmpUSEPEMBATALANOTOMATIS;
        if (_cursor.isNull(_cursorIndexOfUSEPEMBATALANOTOMATIS)) {
          _tmpUSEPEMBATALANOTOMATIS = null;
        } else {
          _tmpUSEPEMBATALANOTOMATIS = _cursor.getString(_cursorIndexOfUSEPEMBATALANOTOMATIS);
        }
        _item.setUSEPEMBATALANOTOMATIS(_tmpUSEPEMBATALANOTOMATIS);
        final String _tmpUSESERVIS;
        if (_cursor.isNull(_cursorIndexOfUSESERVIS)) {
          _tmpUSESERVIS = null;
        } else {
          _tmpUSESERVIS = _cursor.getString(_cursorIndexOfUSESERVIS);
        }
        _item.setUSESERVIS(_tmpUSESERVIS);
        final String _tmpSERVISWITHTAX;
        if (_cursor.isNull(_cursorIndexOfSERVISWITHTAX)) {
          _tmpSERVISWITHTAX = null;
        } else {
          _tmpSERVISWITHTAX = _cursor.getString(_cursorIndexOfSERVISWITHTAX);
        }
        _item.setSERVISWITHTAX(_tmpSERVISWITHTAX);
        final String _tmpUSETAX;
        if (_cursor.isNull(_cursorIndexOfUSETAX)) {
          _tmpUSETAX = null;
        } else {
          _tmpUSETAX = _cursor.getString(_cursorIndexOfUSETAX);
        }
        _item.setUSETAX(_tmpUSETAX);
        // These seven int columns, like PEMBAYARANPENERIMAAN below, have no isNull check, so a
        // stored NULL becomes a number rather than an absent value. getInt also narrows the stored
        // integer to a Java int.
        final int _tmpUSEPEMBULATANTAXSERVIS;
        _tmpUSEPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfUSEPEMBULATANTAXSERVIS);
        _item.setUSEPEMBULATANTAXSERVIS(_tmpUSEPEMBULATANTAXSERVIS);
        final int _tmpTIPEPEMBULATANTAXSERVIS;
        _tmpTIPEPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfTIPEPEMBULATANTAXSERVIS);
        _item.setTIPEPEMBULATANTAXSERVIS(_tmpTIPEPEMBULATANTAXSERVIS);
        final int _tmpBESARANPEMBULATANTAXSERVIS;
        _tmpBESARANPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfBESARANPEMBULATANTAXSERVIS);
        _item.setBESARANPEMBULATANTAXSERVIS(_tmpBESARANPEMBULATANTAXSERVIS);
        final int _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN;
        _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(_cursorIndexOfUSEPEMBULATANOTOMATISDIPEMBAYARAN);
        _item.setUSEPEMBULATANOTOMATISDIPEMBAYARAN(_tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN);
        final int _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN;
        _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(_cursorIndexOfBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
        _item.setBESARANPEMBULATANOTOMATISDIPEMBAYARAN(_tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
        final int _tmpUSEDONASI;
        _tmpUSEDONASI = _cursor.getInt(_cursorIndexOfUSEDONASI);
        _item.setUSEDONASI(_tmpUSEDONASI);
        final int _tmpTIPEDONASI;
        _tmpTIPEDONASI = _cursor.getInt(_cursorIndexOfTIPEDONASI);
        _item.setTIPEDONASI(_tmpTIPEDONASI);
        // LAT and LON are read back as text, matching how bind stored them as strings.
        final String _tmpLAT;
        if (_cursor.isNull(_cursorIndexOfLAT)) {
          _tmpLAT = null;
        } else {
          _tmpLAT = _cursor.getString(_cursorIndexOfLAT);
        }
        _item.setLAT(_tmpLAT);
        final String _tmpLON;
        if (_cursor.isNull(_cursorIndexOfLON)) {
          _tmpLON = null;
        } else {
          _tmpLON = _cursor.getString(_cursorIndexOfLON);
        }
        _item.setLON(_tmpLON);
        final int _tmpPEMBAYARANPENERIMAAN;
        _tmpPEMBAYARANPENERIMAAN = _cursor.getInt(_cursorIndexOfPEMBAYARANPENERIMAAN);
        _item.setPEMBAYARANPENERIMAAN(_tmpPEMBAYARANPENERIMAAN);
        // The last two columns are doubles, read with getDouble and, like the ints, without a null
        // check.
        final double _tmpMINIMUMKONTRAKPENJUALAN;
        _tmpMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(_cursorIndexOfMINIMUMKONTRAKPENJUALAN);
        _item.setMINIMUMKONTRAKPENJUALAN(_tmpMINIMUMKONTRAKPENJUALAN);
        final double _tmpJARAKMINIMUMKONTRAKPENJUALAN;
        _tmpJARAKMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(_cursorIndexOfJARAKMINIMUMKONTRAKPENJUALAN);
        _item.setJARAKMINIMUMKONTRAKPENJUALAN(_tmpJARAKMINIMUMKONTRAKPENJUALAN);
        // The entity is complete only after all 43 setters have run; it is then appended in cursor
        // order, which follows the name sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable version of getOutletDetailList. It refreshes whenever OutletDetailEntity changes
  // and uses the same row mapping as the blocking method.
  @Override
  public LiveData<List<OutletDetailEntity>> getOutletDetailListLiveData() {
    final String _sql = "SELECT * FROM OutletDetailEntity ORDER BY NAMAOUTLET ASC";
    // Held for as long as the LiveData's callable lives, and released in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"OutletDetailEntity"}, false, new Callable<List<OutletDetailEntity>>() {
      @Override
      public List<OutletDetailEntity> call() throws Exception {
        // Runs on Room's query executor for each refresh; the cursor opened here is closed in this
        // call's finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
          final int _cursorIndexOfBIAYASERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "BIAYASERVIS");
          final int _cursorIndexOfCETAKCATATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "CETAKCATATAN");
          final int _cursorIndexOfCETAKKEBIJAKANRETUR = CursorUtil.getColumnIndexOrThrow(_cursor, "CETAKKEBIJAKANRETUR");
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfFAX = CursorUtil.getColumnIndexOrThrow(_cursor, "FAX");
          final int _cursorIndexOfIDBANK = CursorUtil.getColumnIndexOrThrow(_cursor, "IDBANK");
          final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
          final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
          final int _cursorIndexOfJAMPEMBATALANOTOMATIS = CursorUtil.getColumnIndexOrThrow(_cursor, "JAMPEMBATALANOTOMATIS");
          final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
          final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
          final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
          final int _cursorIndexOfLOGOOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGOOUTLET");
          final int _cursorIndexOfLOKASI = CursorUtil.getColumnIndexOrThrow(_cursor, "LOKASI");
          final int _cursorIndexOfNAMAOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAOUTLET");
          final int _cursorIndexOfNAMAPENGIRIMEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAPENGIRIMEMAIL");
          final int _cursorIndexOfNAMAREKENING = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAREKENING");
          final int _cursorIndexOfNOMINALCHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOMINALCHARGE");
          final int _cursorIndexOfNOREKENING = CursorUtil.getColumnIndexOrThrow(_cursor, "NOREKENING");
          final int _cursorIndexOfPERSENTASECHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASECHARGE");
          final int _cursorIndexOfPERSENTASEPAJAK = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASEPAJAK");
          final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
          final int _cursorIndexOfTELEPON1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPON1");
          final int _cursorIndexOfTELEPON2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPON2");
          final int _cursorIndexOfUSEGENERATEHARGAUNIK = CursorUtil.getColumnIndexOrThrow(_cursor, "USEGENERATEHARGAUNIK");
          final int _cursorIndexOfUSECHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "USECHARGE");
          final int _cursorIndexOfUSEPEMBATALANOTOMATIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBATALANOTOMATIS");
          final int _cursorIndexOfUSESERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USESERVIS");
          final int _cursorIndexOfSERVISWITHTAX = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVISWITHTAX");
          final int _cursorIndexOfUSETAX = CursorUtil.getColumnIndexOrThrow(_cursor, "USETAX");
          final int _cursorIndexOfUSEPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBULATANTAXSERVIS");
          final int _cursorIndexOfTIPEPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPEPEMBULATANTAXSERVIS");
          final int _cursorIndexOfBESARANPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "BESARANPEMBULATANTAXSERVIS");
          final int _cursorIndexOfUSEPEMBULATANOTOMATISDIPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBULATANOTOMATISDIPEMBAYARAN");
          final int _cursorIndexOfBESARANPEMBULATANOTOMATISDIPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "BESARANPEMBULATANOTOMATISDIPEMBAYARAN");
          final int _cursorIndexOfUSEDONASI = CursorUtil.getColumnIndexOrThrow(_cursor, "USEDONASI");
          final int _cursorIndexOfTIPEDONASI = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPEDONASI");
          final int _cursorIndexOfLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
          final int _cursorIndexOfLON = CursorUtil.getColumnIndexOrThrow(_cursor, "LON");
          final int _cursorIndexOfPEMBAYARANPENERIMAAN = CursorUtil.getColumnIndexOrThrow(_cursor, "PEMBAYARANPENERIMAAN");
          final int _cursorIndexOfMINIMUMKONTRAKPENJUALAN = CursorUtil.getColumnIndexOrThrow(_cursor, "MINIMUMKONTRAKPENJUALAN");
          final int _cursorIndexOfJARAKMINIMUMKONTRAKPENJUALAN = CursorUtil.getColumnIndexOrThrow(_cursor, "JARAKMINIMUMKONTRAKPENJUALAN");
          // A new list per refresh, sized to that run's row count.
          final List<OutletDetailEntity> _result = new ArrayList<OutletDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OutletDetailEntity _item;
            _item = new OutletDetailEntity();
            final String _tmpALAMAT;
            if (_cursor.isNull(_cursorIndexOfALAMAT)) {
              _tmpALAMAT = null;
            } else {
              _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
            }
            _item.setALAMAT(_tmpALAMAT);
            final String _tmpBIAYASERVIS;
            if (_cursor.isNull(_cursorIndexOfBIAYASERVIS)) {
              _tmpBIAYASERVIS = null;
            } else {
              _tmpBIAYASERVIS = _cursor.getString(_cursorIndexOfBIAYASERVIS);
            }
            _item.setBIAYASERVIS(_tmpBIAYASERVIS);
            final String _tmpCETAKCATATAN;
            if (_cursor.isNull(_cursorIndexOfCETAKCATATAN)) {
              _tmpCETAKCATATAN = null;
            } else {
              _tmpCETAKCATATAN = _cursor.getString(_cursorIndexOfCETAKCATATAN);
            }
            _item.setCETAKCATATAN(_tmpCETAKCATATAN);
            final String _tmpCETAKKEBIJAKANRETUR;
            if (_cursor.isNull(_cursorIndexOfCETAKKEBIJAKANRETUR)) {
              _tmpCETAKKEBIJAKANRETUR = null;
            } else {
              _tmpCETAKKEBIJAKANRETUR = _cursor.getString(_cursorIndexOfCETAKKEBIJAKANRETUR);
            }
            _item.setCETAKKEBIJAKANRETUR(_tmpCETAKKEBIJAKANRETUR);
            final String _tmpEMAIL;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEMAIL = null;
            } else {
              _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
            }
            _item.setEMAIL(_tmpEMAIL);
            final String _tmpFAX;
            if (_cursor.isNull(_cursorIndexOfFAX)) {
              _tmpFAX = null;
            } else {
              _tmpFAX = _cursor.getString(_cursorIndexOfFAX);
            }
            _item.setFAX(_tmpFAX);
            final String _tmpIDBANK;
            if (_cursor.isNull(_cursorIndexOfIDBANK)) {
              _tmpIDBANK = null;
            } else {
              _tmpIDBANK = _cursor.getString(_cursorIndexOfIDBANK);
            }
            _item.setIDBANK(_tmpIDBANK);
            final String _tmpIDNEGARA;
            if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
              _tmpIDNEGARA = null;
            } else {
              _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
            }
            _item.setIDNEGARA(_tmpIDNEGARA);
            final String _tmpIDOUTLET;
            if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
              _tmpIDOUTLET = null;
            } else {
              _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
            }
            _item.setIDOUTLET(_tmpIDOUTLET);
            final String _tmpJAMPEMBATALANOTOMATIS;
            if (_cursor.isNull(_cursorIndexOfJAMPEMBATALANOTOMATIS)) {
              _tmpJAMPEMBATALANOTOMATIS = null;
            } else {
              _tmpJAMPEMBATALANOTOMATIS = _cursor.getString(_cursorIndexOfJAMPEMBATALANOTOMATIS);
            }
            _item.setJAMPEMBATALANOTOMATIS(_tmpJAMPEMBATALANOTOMATIS);
            final String _tmpKECAMATAN;
            if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
              _tmpKECAMATAN = null;
            } else {
              _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
            }
            _item.setKECAMATAN(_tmpKECAMATAN);
            final String _tmpKODEPOS;
            if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
              _tmpKODEPOS = null;
            } else {
              _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
            }
            _item.setKODEPOS(_tmpKODEPOS);
            final String _tmpKOTA;
            if (_cursor.isNull(_cursorIndexOfKOTA)) {
              _tmpKOTA = null;
            } else {
              _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
            }
            _item.setKOTA(_tmpKOTA);
            final String _tmpLOGOOUTLET;
            if (_cursor.isNull(_cursorIndexOfLOGOOUTLET)) {
              _tmpLOGOOUTLET = null;
            } else {
              _tmpLOGOOUTLET = _cursor.getString(_cursorIndexOfLOGOOUTLET);
            }
            _item.setLOGOOUTLET(_tmpLOGOOUTLET);
            final String _tmpLOKASI;
            if (_cursor.isNull(_cursorIndexOfLOKASI)) {
              _tmpLOKASI = null;
            } else {
              _tmpLOKASI = _cursor.getString(_cursorIndexOfLOKASI);
            }
            _item.setLOKASI(_tmpLOKASI);
            final String _tmpNAMAOUTLET;
            if (_cursor.isNull(_cursorIndexOfNAMAOUTLET)) {
              _tmpNAMAOUTLET = null;
            } else {
              _tmpNAMAOUTLET = _cursor.getString(_cursorIndexOfNAMAOUTLET);
            }
            _item.setNAMAOUTLET(_tmpNAMAOUTLET);
            final String _tmpNAMAPENGIRIMEMAIL;
            if (_cursor.isNull(_cursorIndexOfNAMAPENGIRIMEMAIL)) {
              _tmpNAMAPENGIRIMEMAIL = null;
            } else {
              _tmpNAMAPENGIRIMEMAIL = _cursor.getString(_cursorIndexOfNAMAPENGIRIMEMAIL);
            }
            _item.setNAMAPENGIRIMEMAIL(_tmpNAMAPENGIRIMEMAIL);
            final String _tmpNAMAREKENING;
            if (_cursor.isNull(_cursorIndexOfNAMAREKENING)) {
              _tmpNAMAREKENING = null;
            } else {
              _tmpNAMAREKENING = _cursor.getString(_cursorIndexOfNAMAREKENING);
            }
            _item.setNAMAREKENING(_tmpNAMAREKENING);
            final String _tmpNOMINALCHARGE;
            if (_cursor.isNull(_cursorIndexOfNOMINALCHARGE)) {
              _tmpNOMINALCHARGE = null;
            } else {
              _tmpNOMINALCHARGE = _cursor.getString(_cursorIndexOfNOMINALCHARGE);
            }
            _item.setNOMINALCHARGE(_tmpNOMINALCHARGE);
            final String _tmpNOREKENING;
            if (_cursor.isNull(_cursorIndexOfNOREKENING)) {
              _tmpNOREKENING = null;
            } else {
              _tmpNOREKENING = _cursor.getString(_cursorIndexOfNOREKENING);
            }
            _item.setNOREKENING(_tmpNOREKENING);
            final String _tmpPERSENTASECHARGE;
            if (_cursor.isNull(_cursorIndexOfPERSENTASECHARGE)) {
              _tmpPERSENTASECHARGE = null;
            } else {
              _tmpPERSENTASECHARGE = _cursor.getString(_cursorIndexOfPERSENTASECHARGE);
            }
            _item.setPERSENTASECHARGE(_tmpPERSENTASECHARGE);
            final String _tmpPERSENTASEPAJAK;
            if (_cursor.isNull(_cursorIndexOfPERSENTASEPAJAK)) {
              _tmpPERSENTASEPAJAK = null;
            } else {
              _tmpPERSENTASEPAJAK = _cursor.getString(_cursorIndexOfPERSENTASEPAJAK);
            }
            _item.setPERSENTASEPAJAK(_tmpPERSENTASEPAJAK);
            final String _tmpPROPINSI;
            if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
              _tmpPROPINSI = null;
            } else {
              _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
            }
            _item.setPROPINSI(_tmpPROPINSI);
            final String _tmpTELEPON1;
            if (_cursor.isNull(_cursorIndexOfTELEPON1)) {
              _tmpTELEPON1 = null;
            } else {
              _tmpTELEPON1 = _cursor.getString(_cursorIndexOfTELEPON1);
            }
            _item.setTELEPON1(_tmpTELEPON1);
            final String _tmpTELEPON2;
            if (_cursor.isNull(_cursorIndexOfTELEPON2)) {
              _tmpTELEPON2 = null;
            } else {
              _tmpTELEPON2 = _cursor.getString(_cursorIndexOfTELEPON2);
            }
            _item.setTELEPON2(_tmpTELEPON2);
            final String _tmpUSEGENERATEHARGAUNIK;
            if (_cursor.isNull(_cursorIndexOfUSEGENERATEHARGAUNIK)) {
              _tmpUSEGENERATEHARGAUNIK = null;
            } else {
              _tmpUSEGENERATEHARGAUNIK = _cursor.getString(_cursorIndexOfUSEGENERATEHARGAUNIK);
            }
            _item.setUSEGENERATEHARGAUNIK(_tmpUSEGENERATEHARGAUNIK);
            final String _tmpUSECHARGE;
            if (_cursor.isNull(_cursorIndexOfUSECHARGE)) {
              _tmpUSECHARGE = null;
            } else {
              _tmpUSECHARGE = _cursor.getString(_cursorIndexOfUSECHARGE);
            }
            _item.setUSECHARGE(_tmpUSECHARGE);
            final String _tmpUSEPEMBATALANOTOMATIS;
            if (_cursor.isNull(_cursorIndexOfUSEPEMBATALANOTOMATIS)) {
              _tmpUSEPEMBATALANOTOMATIS = null;
            } else {
              _tmpUSEPEMBATALANOTOMATIS = _cursor.getString(_cursorIndexOfUSEPEMBATALANOTOMATIS);
            }
            _item.setUSEPEMBATALANOTOMATIS(_tmpUSEPEMBATALANOTOMATIS);
            final String _tmpUSESERVIS;
            if (_cursor.isNull(_cursorIndexOfUSESERVIS)) {
              _tmpUSESERVIS = null;
            } else {
              _tmpUSESERVIS = _cursor.getString(_cursorIndexOfUSESERVIS);
            }
            _item.setUSESERVIS(_tmpUSESERVIS);
            final String _tmpSERVISWITHTAX;
            if (_cursor.isNull(_cursorIndexOfSERVISWITHTAX)) {
              _tmpSERVISWITHTAX = null;
            } else {
              _tmpSERVISWITHTAX = _cursor.getString(_cursorIndexOfSERVISWITHTAX);
            }
            _item.setSERVISWITHTAX(_tmpSERVISWITHTAX);
            final String _tmpUSETAX;
            if (_cursor.isNull(_cursorIndexOfUSETAX)) {
              _tmpUSETAX = null;
            } else {
              _tmpUSETAX = _cursor.getString(_cursorIndexOfUSETAX);
            }
            _item.setUSETAX(_tmpUSETAX);
            // The int columns are again read without a null check.
            final int _tmpUSEPEMBULATANTAXSERVIS;
            _tmpUSEPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfUSEPEMBULATANTAXSERVIS);
            _item.setUSEPEMBULATANTAXSERVIS(_tmpUSEPEMBULATANTAXSERVIS);
            final int _tmpTIPEPEMBULATANTAXSERVIS;
            _tmpTIPEPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfTIPEPEMBULATANTAXSERVIS);
            _item.setTIPEPEMBULATANTAXSERVIS(_tmpTIPEPEMBULATANTAXSERVIS);
            final int _tmpBESARANPEMBULATANTAXSERVIS;
            _tmpBESARANPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfBESARANPEMBULATANTAXSERVIS);
            _item.setBESARANPEMBULATANTAXSERVIS(_tmpBESARANPEMBULATANTAXSERVIS);
            final int _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN;
            _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(_cursorIndexOfUSEPEMBULATANOTOMATISDIPEMBAYARAN);
            _item.setUSEPEMBULATANOTOMATISDIPEMBAYARAN(_tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN);
            final int _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN;
            _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(_cursorIndexOfBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
            _item.setBESARANPEMBULATANOTOMATISDIPEMBAYARAN(_tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
            final int _tmpUSEDONASI;
            _tmpUSEDONASI = _cursor.getInt(_cursorIndexOfUSEDONASI);
            _item.setUSEDONASI(_tmpUSEDONASI);
            final int _tmpTIPEDONASI;
            _tmpTIPEDONASI = _cursor.getInt(_cursorIndexOfTIPEDONASI);
            _item.setTIPEDONASI(_tmpTIPEDONASI);
            // Text coordinates, null when the stored value is NULL.
            final String _tmpLAT;
            if (_cursor.isNull(_cursorIndexOfLAT)) {
              _tmpLAT = null;
            } else {
              _tmpLAT = _cursor.getString(_cursorIndexOfLAT);
            }
            _item.setLAT(_tmpLAT);
            final String _tmpLON;
            if (_cursor.isNull(_cursorIndexOfLON)) {
              _tmpLON = null;
            } else {
              _tmpLON = _cursor.getString(_cursorIndexOfLON);
            }
            _item.setLON(_tmpLON);
            final int _tmpPEMBAYARANPENERIMAAN;
            _tmpPEMBAYARANPENERIMAAN = _cursor.getInt(_cursorIndexOfPEMBAYARANPENERIMAAN);
            _item.setPEMBAYARANPENERIMAAN(_tmpPEMBAYARANPENERIMAAN);
            final double _tmpMINIMUMKONTRAKPENJUALAN;
            _tmpMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(_cursorIndexOfMINIMUMKONTRAKPENJUALAN);
            _item.setMINIMUMKONTRAKPENJUALAN(_tmpMINIMUMKONTRAKPENJUALAN);
            final double _tmpJARAKMINIMUMKONTRAKPENJUALAN;
            _tmpJARAKMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(_cursorIndexOfJARAKMINIMUMKONTRAKPENJUALAN);
            _item.setJARAKMINIMUMKONTRAKPENJUALAN(_tmpJARAKMINIMUMKONTRAKPENJUALAN);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query is not released here; it is reused on the next invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, ending the pairing begun by the
      // acquire above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single detail lookup by id, returning null when missing. It uses the same 43-column mapping as
  // the list readers, but onto one entity.
  @Override
  public OutletDetailEntity getOutletDetail(final String idOutlet) {
    final String _sql = "SELECT * FROM OutletDetailEntity WHERE OutletDetailEntity.IDOUTLET = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and so matches nothing, giving a null result.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
      final int _cursorIndexOfBIAYASERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "BIAYASERVIS");
      final int _cursorIndexOfCETAKCATATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "CETAKCATATAN");
      final int _cursorIndexOfCETAKKEBIJAKANRETUR = CursorUtil.getColumnIndexOrThrow(_cursor, "CETAKKEBIJAKANRETUR");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfFAX = CursorUtil.getColumnIndexOrThrow(_cursor, "FAX");
      final int _cursorIndexOfIDBANK = CursorUtil.getColumnIndexOrThrow(_cursor, "IDBANK");
      final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
      final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
      final int _cursorIndexOfJAMPEMBATALANOTOMATIS = CursorUtil.getColumnIndexOrThrow(_cursor, "JAMPEMBATALANOTOMATIS");
      final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
      final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
      final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
      final int _cursorIndexOfLOGOOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGOOUTLET");
      final int _cursorIndexOfLOKASI = CursorUtil.getColumnIndexOrThrow(_cursor, "LOKASI");
      final int _cursorIndexOfNAMAOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAOUTLET");
      final int _cursorIndexOfNAMAPENGIRIMEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAPENGIRIMEMAIL");
      final int _cursorIndexOfNAMAREKENING = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAREKENING");
      final int _cursorIndexOfNOMINALCHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOMINALCHARGE");
      final int _cursorIndexOfNOREKENING = CursorUtil.getColumnIndexOrThrow(_cursor, "NOREKENING");
      final int _cursorIndexOfPERSENTASECHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASECHARGE");
      final int _cursorIndexOfPERSENTASEPAJAK = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASEPAJAK");
      final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
      final int _cursorIndexOfTELEPON1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPON1");
      final int _cursorIndexOfTELEPON2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPON2");
      final int _cursorIndexOfUSEGENERATEHARGAUNIK = CursorUtil.getColumnIndexOrThrow(_cursor, "USEGENERATEHARGAUNIK");
      final int _cursorIndexOfUSECHARGE = CursorUtil.getColumnIndexOrThrow(_cursor, "USECHARGE");
      final int _cursorIndexOfUSEPEMBATALANOTOMATIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBATALANOTOMATIS");
      final int _cursorIndexOfUSESERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USESERVIS");
      final int _cursorIndexOfSERVISWITHTAX = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVISWITHTAX");
      final int _cursorIndexOfUSETAX = CursorUtil.getColumnIndexOrThrow(_cursor, "USETAX");
      final int _cursorIndexOfUSEPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBULATANTAXSERVIS");
      final int _cursorIndexOfTIPEPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPEPEMBULATANTAXSERVIS");
      final int _cursorIndexOfBESARANPEMBULATANTAXSERVIS = CursorUtil.getColumnIndexOrThrow(_cursor, "BESARANPEMBULATANTAXSERVIS");
      final int _cursorIndexOfUSEPEMBULATANOTOMATISDIPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "USEPEMBULATANOTOMATISDIPEMBAYARAN");
      final int _cursorIndexOfBESARANPEMBULATANOTOMATISDIPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "BESARANPEMBULATANOTOMATISDIPEMBAYARAN");
      final int _cursorIndexOfUSEDONASI = CursorUtil.getColumnIndexOrThrow(_cursor, "USEDONASI");
      final int _cursorIndexOfTIPEDONASI = CursorUtil.getColumnIndexOrThrow(_cursor, "TIPEDONASI");
      final int _cursorIndexOfLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
      final int _cursorIndexOfLON = CursorUtil.getColumnIndexOrThrow(_cursor, "LON");
      final int _cursorIndexOfPEMBAYARANPENERIMAAN = CursorUtil.getColumnIndexOrThrow(_cursor, "PEMBAYARANPENERIMAAN");
      final int _cursorIndexOfMINIMUMKONTRAKPENJUALAN = CursorUtil.getColumnIndexOrThrow(_cursor, "MINIMUMKONTRAKPENJUALAN");
      final int _cursorIndexOfJARAKMINIMUMKONTRAKPENJUALAN = CursorUtil.getColumnIndexOrThrow(_cursor, "JARAKMINIMUMKONTRAKPENJUALAN");
      final OutletDetailEntity _result;
      // Only the first row is mapped; with LIMIT 1 there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new OutletDetailEntity();
        final String _tmpALAMAT;
        if (_cursor.isNull(_cursorIndexOfALAMAT)) {
          _tmpALAMAT = null;
        } else {
          _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
        }
        _result.setALAMAT(_tmpALAMAT);
        final String _tmpBIAYASERVIS;
        if (_cursor.isNull(_cursorIndexOfBIAYASERVIS)) {
          _tmpBIAYASERVIS = null;
        } else {
          _tmpBIAYASERVIS = _cursor.getString(_cursorIndexOfBIAYASERVIS);
        }
        _result.setBIAYASERVIS(_tmpBIAYASERVIS);
        final String _tmpCETAKCATATAN;
        if (_cursor.isNull(_cursorIndexOfCETAKCATATAN)) {
          _tmpCETAKCATATAN = null;
        } else {
          _tmpCETAKCATATAN = _cursor.getString(_cursorIndexOfCETAKCATATAN);
        }
        _result.setCETAKCATATAN(_tmpCETAKCATATAN);
        final String _tmpCETAKKEBIJAKANRETUR;
        if (_cursor.isNull(_cursorIndexOfCETAKKEBIJAKANRETUR)) {
          _tmpCETAKKEBIJAKANRETUR = null;
        } else {
          _tmpCETAKKEBIJAKANRETUR = _cursor.getString(_cursorIndexOfCETAKKEBIJAKANRETUR);
        }
        _result.setCETAKKEBIJAKANRETUR(_tmpCETAKKEBIJAKANRETUR);
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        _result.setEMAIL(_tmpEMAIL);
        final String _tmpFAX;
        if (_cursor.isNull(_cursorIndexOfFAX)) {
          _tmpFAX = null;
        } else {
          _tmpFAX = _cursor.getString(_cursorIndexOfFAX);
        }
        _result.setFAX(_tmpFAX);
        final String _tmpIDBANK;
        if (_cursor.isNull(_cursorIndexOfIDBANK)) {
          _tmpIDBANK = null;
        } else {
          _tmpIDBANK = _cursor.getString(_cursorIndexOfIDBANK);
        }
        _result.setIDBANK(_tmpIDBANK);
        final String _tmpIDNEGARA;
        if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
          _tmpIDNEGARA = null;
        } else {
          _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
        }
        _result.setIDNEGARA(_tmpIDNEGARA);
        final String _tmpIDOUTLET;
        if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
          _tmpIDOUTLET = null;
        } else {
          _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
        }
        _result.setIDOUTLET(_tmpIDOUTLET);
        final String _tmpJAMPEMBATALANOTOMATIS;
        if (_cursor.isNull(_cursorIndexOfJAMPEMBATALANOTOMATIS)) {
          _tmpJAMPEMBATALANOTOMATIS = null;
        } else {
          _tmpJAMPEMBATALANOTOMATIS = _cursor.getString(_cursorIndexOfJAMPEMBATALANOTOMATIS);
        }
        _result.setJAMPEMBATALANOTOMATIS(_tmpJAMPEMBATALANOTOMATIS);
        final String _tmpKECAMATAN;
        if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
          _tmpKECAMATAN = null;
        } else {
          _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
        }
        _result.setKECAMATAN(_tmpKECAMATAN);
        final String _tmpKODEPOS;
        if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
          _tmpKODEPOS = null;
        } else {
          _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
        }
        _result.setKODEPOS(_tmpKODEPOS);
        final String _tmpKOTA;
        if (_cursor.isNull(_cursorIndexOfKOTA)) {
          _tmpKOTA = null;
        } else {
          _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
        }
        _result.setKOTA(_tmpKOTA);
        final String _tmpLOGOOUTLET;
        if (_cursor.isNull(_cursorIndexOfLOGOOUTLET)) {
          _tmpLOGOOUTLET = null;
        } else {
          _tmpLOGOOUTLET = _cursor.getString(_cursorIndexOfLOGOOUTLET);
        }
        _result.setLOGOOUTLET(_tmpLOGOOUTLET);
        final String _tmpLOKASI;
        if (_cursor.isNull(_cursorIndexOfLOKASI)) {
          _tmpLOKASI = null;
        } else {
          _tmpLOKASI = _cursor.getString(_cursorIndexOfLOKASI);
        }
        _result.setLOKASI(_tmpLOKASI);
        final String _tmpNAMAOUTLET;
        if (_cursor.isNull(_cursorIndexOfNAMAOUTLET)) {
          _tmpNAMAOUTLET = null;
        } else {
          _tmpNAMAOUTLET = _cursor.getString(_cursorIndexOfNAMAOUTLET);
        }
        _result.setNAMAOUTLET(_tmpNAMAOUTLET);
        final String _tmpNAMAPENGIRIMEMAIL;
        if (_cursor.isNull(_cursorIndexOfNAMAPENGIRIMEMAIL)) {
          _tmpNAMAPENGIRIMEMAIL = null;
        } else {
          _tmpNAMAPENGIRIMEMAIL = _cursor.getString(_cursorIndexOfNAMAPENGIRIMEMAIL);
        }
        _result.setNAMAPENGIRIMEMAIL(_tmpNAMAPENGIRIMEMAIL);
        final String _tmpNAMAREKENING;
        if (_cursor.isNull(_cursorIndexOfNAMAREKENING)) {
          _tmpNAMAREKENING = null;
        } else {
          _tmpNAMAREKENING = _cursor.getString(_cursorIndexOfNAMAREKENING);
        }
        _result.setNAMAREKENING(_tmpNAMAREKENING);
        final String _tmpNOMINALCHARGE;
        if (_cursor.isNull(_cursorIndexOfNOMINALCHARGE)) {
          _tmpNOMINALCHARGE = null;
        } else {
          _tmpNOMINALCHARGE = _cursor.getString(_cursorIndexOfNOMINALCHARGE);
        }
        _result.setNOMINALCHARGE(_tmpNOMINALCHARGE);
        final String _tmpNOREKENING;
        if (_cursor.isNull(_cursorIndexOfNOREKENING)) {
          _tmpNOREKENING = null;
        } else {
          _tmpNOREKENING = _cursor.getString(_cursorIndexOfNOREKENING);
        }
        _result.setNOREKENING(_tmpNOREKENING);
        final String _tmpPERSENTASECHARGE;
        if (_cursor.isNull(_cursorIndexOfPERSENTASECHARGE)) {
          _tmpPERSENTASECHARGE = null;
        } else {
          _tmpPERSENTASECHARGE = _cursor.getString(_cursorIndexOfPERSENTASECHARGE);
        }
        _result.setPERSENTASECHARGE(_tmpPERSENTASECHARGE);
        final String _tmpPERSENTASEPAJAK;
        if (_cursor.isNull(_cursorIndexOfPERSENTASEPAJAK)) {
          _tmpPERSENTASEPAJAK = null;
        } else {
          _tmpPERSENTASEPAJAK = _cursor.getString(_cursorIndexOfPERSENTASEPAJAK);
        }
        _result.setPERSENTASEPAJAK(_tmpPERSENTASEPAJAK);
        final String _tmpPROPINSI;
        if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
          _tmpPROPINSI = null;
        } else {
          _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
        }
        _result.setPROPINSI(_tmpPROPINSI);
        final String _tmpTELEPON1;
        if (_cursor.isNull(_cursorIndexOfTELEPON1)) {
          _tmpTELEPON1 = null;
        } else {
          _tmpTELEPON1 = _cursor.getString(_cursorIndexOfTELEPON1);
        }
        _result.setTELEPON1(_tmpTELEPON1);
        final String _tmpTELEPON2;
        if (_cursor.isNull(_cursorIndexOfTELEPON2)) {
          _tmpTELEPON2 = null;
        } else {
          _tmpTELEPON2 = _cursor.getString(_cursorIndexOfTELEPON2);
        }
        _result.setTELEPON2(_tmpTELEPON2);
        final String _tmpUSEGENERATEHARGAUNIK;
        if (_cursor.isNull(_cursorIndexOfUSEGENERATEHARGAUNIK)) {
          _tmpUSEGENERATEHARGAUNIK = null;
        } else {
          _tmpUSEGENERATEHARGAUNIK = _cursor.getString(_cursorIndexOfUSEGENERATEHARGAUNIK);
        }
        _result.setUSEGENERATEHARGAUNIK(_tmpUSEGENERATEHARGAUNIK);
        final String _tmpUSECHARGE;
        if (_cursor.isNull(_cursorIndexOfUSECHARGE)) {
          _tmpUSECHARGE = null;
        } else {
          _tmpUSECHARGE = _cursor.getString(_cursorIndexOfUSECHARGE);
        }
        _result.setUSECHARGE(_tmpUSECHARGE);
        final String _tmpUSEPEMBATALANOTOMATIS;
        if (_cursor.isNull(_cursorIndexOfUSEPEMBATALANOTOMATIS)) {
          _tmpUSEPEMBATALANOTOMATIS = null;
        } else {
          _tmpUSEPEMBATALANOTOMATIS = _cursor.getString(_cursorIndexOfUSEPEMBATALANOTOMATIS);
        }
        _result.setUSEPEMBATALANOTOMATIS(_tmpUSEPEMBATALANOTOMATIS);
        final String _tmpUSESERVIS;
        if (_cursor.isNull(_cursorIndexOfUSESERVIS)) {
          _tmpUSESERVIS = null;
        } else {
          _tmpUSESERVIS = _cursor.getString(_cursorIndexOfUSESERVIS);
        }
        _result.setUSESERVIS(_tmpUSESERVIS);
        final String _tmpSERVISWITHTAX;
        if (_cursor.isNull(_cursorIndexOfSERVISWITHTAX)) {
          _tmpSERVISWITHTAX = null;
        } else {
          _tmpSERVISWITHTAX = _cursor.getString(_cursorIndexOfSERVISWITHTAX);
        }
        _result.setSERVISWITHTAX(_tmpSERVISWITHTAX);
        final String _tmpUSETAX;
        if (_cursor.isNull(_cursorIndexOfUSETAX)) {
          _tmpUSETAX = null;
        } else {
          _tmpUSETAX = _cursor.getString(_cursorIndexOfUSETAX);
        }
        _result.setUSETAX(_tmpUSETAX);
        // Primitive columns are copied straight from the cursor, each in the position the insert
        // bound it.
        final int _tmpUSEPEMBULATANTAXSERVIS;
        _tmpUSEPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfUSEPEMBULATANTAXSERVIS);
        _result.setUSEPEMBULATANTAXSERVIS(_tmpUSEPEMBULATANTAXSERVIS);
        final int _tmpTIPEPEMBULATANTAXSERVIS;
        _tmpTIPEPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfTIPEPEMBULATANTAXSERVIS);
        _result.setTIPEPEMBULATANTAXSERVIS(_tmpTIPEPEMBULATANTAXSERVIS);
        final int _tmpBESARANPEMBULATANTAXSERVIS;
        _tmpBESARANPEMBULATANTAXSERVIS = _cursor.getInt(_cursorIndexOfBESARANPEMBULATANTAXSERVIS);
        _result.setBESARANPEMBULATANTAXSERVIS(_tmpBESARANPEMBULATANTAXSERVIS);
        final int _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN;
        _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(_cursorIndexOfUSEPEMBULATANOTOMATISDIPEMBAYARAN);
        _result.setUSEPEMBULATANOTOMATISDIPEMBAYARAN(_tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN);
        final int _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN;
        _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(_cursorIndexOfBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
        _result.setBESARANPEMBULATANOTOMATISDIPEMBAYARAN(_tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
        final int _tmpUSEDONASI;
        _tmpUSEDONASI = _cursor.getInt(_cursorIndexOfUSEDONASI);
        _result.setUSEDONASI(_tmpUSEDONASI);
        final int _tmpTIPEDONASI;
        _tmpTIPEDONASI = _cursor.getInt(_cursorIndexOfTIPEDONASI);
        _result.setTIPEDONASI(_tmpTIPEDONASI);
        final String _tmpLAT;
        if (_cursor.isNull(_cursorIndexOfLAT)) {
          _tmpLAT = null;
        } else {
          _tmpLAT = _cursor.getString(_cursorIndexOfLAT);
        }
        _result.setLAT(_tmpLAT);
        final String _tmpLON;
        if (_cursor.isNull(_cursorIndexOfLON)) {
          _tmpLON = null;
        } else {
          _tmpLON = _cursor.getString(_cursorIndexOfLON);
        }
        _result.setLON(_tmpLON);
        final int _tmpPEMBAYARANPENERIMAAN;
        _tmpPEMBAYARANPENERIMAAN = _cursor.getInt(_cursorIndexOfPEMBAYARANPENERIMAAN);
        _result.setPEMBAYARANPENERIMAAN(_tmpPEMBAYARANPENERIMAAN);
        final double _tmpMINIMUMKONTRAKPENJUALAN;
        _tmpMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(_cursorIndexOfMINIMUMKONTRAKPENJUALAN);
        _result.setMINIMUMKONTRAKPENJUALAN(_tmpMINIMUMKONTRAKPENJUALAN);
        final double _tmpJARAKMINIMUMKONTRAKPENJUALAN;
        _tmpJARAKMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(_cursorIndexOfJARAKMINIMUMKONTRAKPENJUALAN);
        _result.setJARAKMINIMUMKONTRAKPENJUALAN(_tmpJARAKMINIMUMKONTRAKPENJUALAN);
      } else {
        // No row for this id, so callers receive null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs after the return value is computed, and also on exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every AllOutletEntity row with no ORDER BY, so the list order is whatever SQLite returns
  // and cannot be relied on. Unlike the other readers, it builds each entity through a
  // two-argument constructor.
  @Override
  public List<AllOutletEntity> getAllOutletListTanpaKecuali() {
    final String _sql = "SELECT * FROM AllOutletEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lower-case column names here, unlike the upper-case names of the other two tables; the
      // name lookup is exact text.
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final int _cursorIndexOfNamaoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaoutlet");
      final List<AllOutletEntity> _result = new ArrayList<AllOutletEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllOutletEntity _item;
        final int _tmpIdoutlet;
        // idoutlet is read with getInt and no null check, mirroring the int it was bound from.
        _tmpIdoutlet = _cursor.getInt(_cursorIndexOfIdoutlet);
        final String _tmpNamaoutlet;
        if (_cursor.isNull(_cursorIndexOfNamaoutlet)) {
          _tmpNamaoutlet = null;
        } else {
          _tmpNamaoutlet = _cursor.getString(_cursorIndexOfNamaoutlet);
        }
        // The entity is constructed after both values are read, since it takes them as constructor
        // arguments rather than through setters.
        _item = new AllOutletEntity(_tmpIdoutlet,_tmpNamaoutlet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters: every column maps straight to a String, int or
  // double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
