/*
 * Stores and reads Faktur objects in the SQLite table FakturUpdateSaldo through Room. The
 * constructor builds, once, the insert, delete and update adapters and two reusable delete
 * statements, all tied to the same RoomDatabase. Each write method runs its adapter or statement
 * inside a transaction that is committed only if every row succeeds. Each read method binds its
 * parameters, runs the query through DBUtil, copies the cursor columns into Faktur objects, and
 * closes the cursor and releases the pooled query in a finally block. Every public method first
 * calls assertNotSuspendingTransaction, so these blocking calls expect not to be inside a
 * coroutine-based Room transaction.
 */
package id.dalvavik.android.main.home.updatesaldo.common.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.main.home.updatesaldo.common.Faktur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete FakturDao whose methods all share one database handle and the prepared adapters created
 * in the constructor; no other state is kept between calls.
 */
public final class FakturDao_Impl extends FakturDao {
  /**
   * Database used for every transaction, query and statement; the adapters and shared statements
   * below are also built against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Faktur as one row, binding the fourteen columns in the order listed in its
   * INSERT statement.
   */
  private final EntityInsertionAdapter<Faktur> __insertionAdapterOfFaktur;

  /**
   * Deletes by matching only the id column, so the other fields of the passed Faktur play no part
   * in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<Faktur> __deletionAdapterOfFaktur;

  /**
   * Rewrites all fourteen columns of the row whose id equals the entity's id, which is bound a
   * second time as parameter 15.
   */
  private final EntityDeletionOrUpdateAdapter<Faktur> __updateAdapterOfFaktur;

  /**
   * Reusable statement that empties the whole table; acquired and released around each
   * deleteAllFaktur call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFaktur;

  /**
   * Reusable statement that removes rows for one idkasbank; its single parameter is rebound on
   * every deleteByKasbank call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKasbank;

  public FakturDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaktur = new EntityInsertionAdapter<Faktur>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert that breaks a uniqueness constraint delete the
        // conflicting row and write the new one instead of failing.
        return "INSERT OR REPLACE INTO `FakturUpdateSaldo` (`id`,`tanggal`,`jam`,`tipefaktur`,`nofaktur`,`norekap`,`namatipepembayaran`,`jumlah`,`catatan`,`namapengguna`,`nopembayaran`,`selected`,`kategori`,`idkasbank`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Faktur value) {
        // Each nullable String is bound as SQL NULL when absent, because bindString does not take
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTanggal());
        }
        if (value.getJam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJam());
        }
        if (value.getTipeFaktur() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTipeFaktur());
        }
        if (value.getNoFaktur() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNoFaktur());
        }
        if (value.getNoRekap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNoRekap());
        }
        if (value.getNamaTipePembayaran() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNamaTipePembayaran());
        }
        // jumlah is a primitive double, so it is always bound directly with no null branch.
        stmt.bindDouble(8, value.getJumlah());
        if (value.getCatatan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCatatan());
        }
        if (value.getNamaPengguna() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNamaPengguna());
        }
        if (value.getNoPembayaran() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNoPembayaran());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, matching the
        // nonzero test used when reading rows back.
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getKategori() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKategori());
        }
        if (value.getIdKasbank() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdKasbank());
        }
      }
    };
    this.__deletionAdapterOfFaktur = new EntityDeletionOrUpdateAdapter<Faktur>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides the row; a Faktur whose id matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `FakturUpdateSaldo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Faktur value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFaktur = new EntityDeletionOrUpdateAdapter<Faktur>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means a constraint violation stops the statement with an exception,
        // which leaves the surrounding transaction uncommitted.
        return "UPDATE OR ABORT `FakturUpdateSaldo` SET `id` = ?,`tanggal` = ?,`jam` = ?,`tipefaktur` = ?,`nofaktur` = ?,`norekap` = ?,`namatipepembayaran` = ?,`jumlah` = ?,`catatan` = ?,`namapengguna` = ?,`nopembayaran` = ?,`selected` = ?,`kategori` = ?,`idkasbank` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Faktur value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTanggal());
        }
        if (value.getJam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJam());
        }
        if (value.getTipeFaktur() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTipeFaktur());
        }
        if (value.getNoFaktur() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNoFaktur());
        }
        if (value.getNoRekap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNoRekap());
        }
        if (value.getNamaTipePembayaran() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNamaTipePembayaran());
        }
        stmt.bindDouble(8, value.getJumlah());
        if (value.getCatatan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCatatan());
        }
        if (value.getNamaPengguna() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNamaPengguna());
        }
        if (value.getNoPembayaran() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNoPembayaran());
        }
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getKategori() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKategori());
        }
        if (value.getIdKasbank() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdKasbank());
        }
        // If the id is null, the WHERE clause compares id = NULL, which is never true in SQL, so
        // no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFaktur = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed regardless of kasbank or kategori.
        final String _query = "delete from FakturUpdateSaldo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKasbank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by idkasbank only; a null argument becomes id = NULL, which matches no
        // rows.
        final String _query = "delete from FakturUpdateSaldo where FakturUpdateSaldo.idkasbank = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts every given Faktur in one transaction; if any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back the whole batch.
   */
  @Override
  public void insert(final Faktur... fakturs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs array leaves the table unchanged and still commits the empty transaction.
      __insertionAdapterOfFaktur.insert(fakturs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insert with the same all-or-nothing transaction; for example a list of three
   * where the third insert fails stores none of them.
   */
  @Override
  public void insertAll(final List<Faktur> fakturs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaktur.insert(fakturs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given Faktur by id inside one transaction, so a failure part way through undoes
   * the earlier deletes in the call.
   */
  @Override
  public void delete(final Faktur... fakturs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per entity, rebinding the id each time.
      __deletionAdapterOfFaktur.handleMultiple(fakturs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete with the same single-transaction behaviour; despite the name it removes
   * only the listed rows, unlike deleteAllFaktur.
   */
  @Override
  public void deleteAll(final List<Faktur> fakturs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFaktur.handleMultiple(fakturs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given Faktur by id within one transaction, so either all listed rows are
   * rewritten or, on an abort, none are.
   */
  @Override
  public void update(final Faktur... fakturs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFaktur.handleMultiple(fakturs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table inside a transaction.
   */
  @Override
  public void deleteAllFaktur() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and handed back in finally after
    // it ends, so it can be reused even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFaktur.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFaktur.release(_stmt);
    }
  }

  /**
   * Removes every row whose idkasbank equals the argument, in one transaction; other kasbank rows
   * are untouched.
   */
  @Override
  public void deleteByKasbank(final String idKasbank) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKasbank.acquire();
    // Only one placeholder exists, so the argument always goes to position 1; a null value is
    // bound as NULL and matches nothing.
    int _argIndex = 1;
    if (idKasbank == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idKasbank);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes before release so the statement is only returned once the delete is
      // committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteByKasbank.release(_stmt);
    }
  }

  /**
   * Looks up one Faktur by id and returns null when no row has that id or when id is null.
   */
  @Override
  public Faktur getFaktur(final String id) {
    final String _sql = "select * from FakturUpdateSaldo where FakturUpdateSaldo.id = ?";
    // Acquires a pooled query object sized for one argument; it must be released in finally so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no copying of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before reading, and getColumnIndexOrThrow throws
      // if a column is absent, so the entity and table must keep these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfJam = CursorUtil.getColumnIndexOrThrow(_cursor, "jam");
      final int _cursorIndexOfTipeFaktur = CursorUtil.getColumnIndexOrThrow(_cursor, "tipefaktur");
      final int _cursorIndexOfNoFaktur = CursorUtil.getColumnIndexOrThrow(_cursor, "nofaktur");
      final int _cursorIndexOfNoRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "norekap");
      final int _cursorIndexOfNamaTipePembayaran = CursorUtil.getColumnIndexOrThrow(_cursor, "namatipepembayaran");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfNamaPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final int _cursorIndexOfNoPembayaran = CursorUtil.getColumnIndexOrThrow(_cursor, "nopembayaran");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfKategori = CursorUtil.getColumnIndexOrThrow(_cursor, "kategori");
      final int _cursorIndexOfIdKasbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idkasbank");
      final Faktur _result;
      // Only the first row is read; if several rows shared the id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new Faktur();
        final String _tmpId;
        // Each nullable text column is checked with isNull first so a SQL NULL becomes a Java null
        // instead of whatever getString would give.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _result.setTanggal(_tmpTanggal);
        final String _tmpJam;
        if (_cursor.isNull(_cursorIndexOfJam)) {
          _tmpJam = null;
        } else {
          _tmpJam = _cursor.getString(_cursorIndexOfJam);
        }
        _result.setJam(_tmpJam);
        final String _tmpTipeFaktur;
        if (_cursor.isNull(_cursorIndexOfTipeFaktur)) {
          _tmpTipeFaktur = null;
        } else {
          _tmpTipeFaktur = _cursor.getString(_cursorIndexOfTipeFaktur);
        }
        _result.setTipeFaktur(_tmpTipeFaktur);
        final String _tmpNoFaktur;
        if (_cursor.isNull(_cursorIndexOfNoFaktur)) {
          _tmpNoFaktur = null;
        } else {
          _tmpNoFaktur = _cursor.getString(_cursorIndexOfNoFaktur);
        }
        _result.setNoFaktur(_tmpNoFaktur);
        final String _tmpNoRekap;
        if (_cursor.isNull(_cursorIndexOfNoRekap)) {
          _tmpNoRekap = null;
        } else {
          _tmpNoRekap = _cursor.getString(_cursorIndexOfNoRekap);
        }
        _result.setNoRekap(_tmpNoRekap);
        final String _tmpNamaTipePembayaran;
        if (_cursor.isNull(_cursorIndexOfNamaTipePembayaran)) {
          _tmpNamaTipePembayaran = null;
        } else {
          _tmpNamaTipePembayaran = _cursor.getString(_cursorIndexOfNamaTipePembayaran);
        }
        _result.setNamaTipePembayaran(_tmpNamaTipePembayaran);
        final double _tmpJumlah;
        // jumlah is read without a null check; a stored NULL would come back as 0.0 from the
        // cursor.
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _result.setJumlah(_tmpJumlah);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _result.setCatatan(_tmpCatatan);
        final String _tmpNamaPengguna;
        if (_cursor.isNull(_cursorIndexOfNamaPengguna)) {
          _tmpNamaPengguna = null;
        } else {
          _tmpNamaPengguna = _cursor.getString(_cursorIndexOfNamaPengguna);
        }
        _result.setNamaPengguna(_tmpNamaPengguna);
        final String _tmpNoPembayaran;
        if (_cursor.isNull(_cursorIndexOfNoPembayaran)) {
          _tmpNoPembayaran = null;
        } else {
          _tmpNoPembayaran = _cursor.getString(_cursorIndexOfNoPembayaran);
        }
        _result.setNoPembayaran(_tmpNoPembayaran);
        final boolean _tmpSelected;
        final int _tmp;
        // selected is read as an integer and turned into a boolean by a nonzero test: 1 gives
        // true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
        final String _tmpKategori;
        if (_cursor.isNull(_cursorIndexOfKategori)) {
          _tmpKategori = null;
        } else {
          _tmpKategori = _cursor.getString(_cursorIndexOfKategori);
        }
        _result.setKategori(_tmpKategori);
        final String _tmpIdKasbank;
        if (_cursor.isNull(_cursorIndexOfIdKasbank)) {
          _tmpIdKasbank = null;
        } else {
          _tmpIdKasbank = _cursor.getString(_cursorIndexOfIdKasbank);
        }
        _result.setIdKasbank(_tmpIdKasbank);
      } else {
        // No matching row leaves the cursor empty, so moveToFirst fails and the caller receives
        // null, not an empty Faktur.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums jumlah over rows matching both kategori and idkasbank; for example rows with jumlah
   * 1500.0 and 250.5 in that pair give 1750.5.
   */
  @Override
  public double getTotal(final String kategori, final String idKasbank) {
    // SQL sum returns NULL when no rows match, and a null argument matches no rows, since a column
    // = NULL comparison is never true.
    final String _sql = "select sum(FakturUpdateSaldo.jumlah) from FakturUpdateSaldo where FakturUpdateSaldo.kategori = ? AND FakturUpdateSaldo.idkasbank = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (kategori == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kategori);
    }
    // The second placeholder takes idKasbank; swapping the two bindings would filter kategori by
    // kasbank and the reverse.
    _argIndex = 2;
    if (idKasbank == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKasbank);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate query always yields one row, so this branch runs; a NULL sum is read by
      // getDouble as 0.0, giving the same result as the else branch.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all Faktur rows with the given kategori in a new list, empty when none match or when
   * kategori is null.
   */
  @Override
  public List<Faktur> getList(final String kategori) {
    final String _sql = "select * from FakturUpdateSaldo where FakturUpdateSaldo.kategori = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kategori == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kategori);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in full and closed before returning, so the list holds plain objects
    // detached from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once outside the loop rather than per row, which keeps each row's
      // reads to direct index access.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfJam = CursorUtil.getColumnIndexOrThrow(_cursor, "jam");
      final int _cursorIndexOfTipeFaktur = CursorUtil.getColumnIndexOrThrow(_cursor, "tipefaktur");
      final int _cursorIndexOfNoFaktur = CursorUtil.getColumnIndexOrThrow(_cursor, "nofaktur");
      final int _cursorIndexOfNoRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "norekap");
      final int _cursorIndexOfNamaTipePembayaran = CursorUtil.getColumnIndexOrThrow(_cursor, "namatipepembayaran");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfNamaPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final int _cursorIndexOfNoPembayaran = CursorUtil.getColumnIndexOrThrow(_cursor, "nopembayaran");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfKategori = CursorUtil.getColumnIndexOrThrow(_cursor, "kategori");
      final int _cursorIndexOfIdKasbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idkasbank");
      // The list is sized to the row count up front so adding each row does not grow the backing
      // array.
      final List<Faktur> _result = new ArrayList<Faktur>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and does nothing
      // for an empty result.
      while(_cursor.moveToNext()) {
        final Faktur _item;
        _item = new Faktur();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final String _tmpJam;
        if (_cursor.isNull(_cursorIndexOfJam)) {
          _tmpJam = null;
        } else {
          _tmpJam = _cursor.getString(_cursorIndexOfJam);
        }
        _item.setJam(_tmpJam);
        final String _tmpTipeFaktur;
        if (_cursor.isNull(_cursorIndexOfTipeFaktur)) {
          _tmpTipeFaktur = null;
        } else {
          _tmpTipeFaktur = _cursor.getString(_cursorIndexOfTipeFaktur);
        }
        _item.setTipeFaktur(_tmpTipeFaktur);
        final String _tmpNoFaktur;
        if (_cursor.isNull(_cursorIndexOfNoFaktur)) {
          _tmpNoFaktur = null;
        } else {
          _tmpNoFaktur = _cursor.getString(_cursorIndexOfNoFaktur);
        }
        _item.setNoFaktur(_tmpNoFaktur);
        final String _tmpNoRekap;
        if (_cursor.isNull(_cursorIndexOfNoRekap)) {
          _tmpNoRekap = null;
        } else {
          _tmpNoRekap = _cursor.getString(_cursorIndexOfNoRekap);
        }
        _item.setNoRekap(_tmpNoRekap);
        final String _tmpNamaTipePembayaran;
        if (_cursor.isNull(_cursorIndexOfNamaTipePembayaran)) {
          _tmpNamaTipePembayaran = null;
        } else {
          _tmpNamaTipePembayaran = _cursor.getString(_cursorIndexOfNamaTipePembayaran);
        }
        _item.setNamaTipePembayaran(_tmpNamaTipePembayaran);
        final double _tmpJumlah;
        // As in getFaktur, jumlah has no null branch and a NULL value would read as 0.0.
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpNamaPengguna;
        if (_cursor.isNull(_cursorIndexOfNamaPengguna)) {
          _tmpNamaPengguna = null;
        } else {
          _tmpNamaPengguna = _cursor.getString(_cursorIndexOfNamaPengguna);
        }
        _item.setNamaPengguna(_tmpNamaPengguna);
        final String _tmpNoPembayaran;
        if (_cursor.isNull(_cursorIndexOfNoPembayaran)) {
          _tmpNoPembayaran = null;
        } else {
          _tmpNoPembayaran = _cursor.getString(_cursorIndexOfNoPembayaran);
        }
        _item.setNoPembayaran(_tmpNoPembayaran);
        final boolean _tmpSelected;
        final int _tmp;
        // Same integer to boolean rule as elsewhere: any nonzero stored value, not just 1, reads
        // as true.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final String _tmpKategori;
        if (_cursor.isNull(_cursorIndexOfKategori)) {
          _tmpKategori = null;
        } else {
          _tmpKategori = _cursor.getString(_cursorIndexOfKategori);
        }
        _item.setKategori(_tmpKategori);
        final String _tmpIdKasbank;
        if (_cursor.isNull(_cursorIndexOfIdKasbank)) {
          _tmpIdKasbank = null;
        } else {
          _tmpIdKasbank = _cursor.getString(_cursorIndexOfIdKasbank);
        }
        _item.setIdKasbank(_tmpIdKasbank);
        // Each row makes a new Faktur, so the returned objects share no state with one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all Faktur rows belonging to one idkasbank, across every kategori; the same mapping as
   * getList with a different filter column.
   */
  @Override
  public List<Faktur> getFakturs(final String idKasbank) {
    // Filters on idkasbank, the same column deleteByKasbank and getTotal use, so these methods all
    // see the same set of rows for one kasbank.
    final String _sql = "select * from FakturUpdateSaldo where FakturUpdateSaldo.idkasbank = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idKasbank == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKasbank);
    }
    __db.assertNotSuspendingTransaction();
    // Query execution and cursor handling match getList: no copy, no cancellation signal, cursor
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfJam = CursorUtil.getColumnIndexOrThrow(_cursor, "jam");
      final int _cursorIndexOfTipeFaktur = CursorUtil.getColumnIndexOrThrow(_cursor, "tipefaktur");
      final int _cursorIndexOfNoFaktur = CursorUtil.getColumnIndexOrThrow(_cursor, "nofaktur");
      final int _cursorIndexOfNoRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "norekap");
      final int _cursorIndexOfNamaTipePembayaran = CursorUtil.getColumnIndexOrThrow(_cursor, "namatipepembayaran");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfNamaPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final int _cursorIndexOfNoPembayaran = CursorUtil.getColumnIndexOrThrow(_cursor, "nopembayaran");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfKategori = CursorUtil.getColumnIndexOrThrow(_cursor, "kategori");
      final int _cursorIndexOfIdKasbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idkasbank");
      // Preallocated to the row count; an empty result gives an empty list, never null.
      final List<Faktur> _result = new ArrayList<Faktur>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Faktur _item;
        _item = new Faktur();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final String _tmpJam;
        if (_cursor.isNull(_cursorIndexOfJam)) {
          _tmpJam = null;
        } else {
          _tmpJam = _cursor.getString(_cursorIndexOfJam);
        }
        _item.setJam(_tmpJam);
        final String _tmpTipeFaktur;
        if (_cursor.isNull(_cursorIndexOfTipeFaktur)) {
          _tmpTipeFaktur = null;
        } else {
          _tmpTipeFaktur = _cursor.getString(_cursorIndexOfTipeFaktur);
        }
        _item.setTipeFaktur(_tmpTipeFaktur);
        final String _tmpNoFaktur;
        if (_cursor.isNull(_cursorIndexOfNoFaktur)) {
          _tmpNoFaktur = null;
        } else {
          _tmpNoFaktur = _cursor.getString(_cursorIndexOfNoFaktur);
        }
        _item.setNoFaktur(_tmpNoFaktur);
        final String _tmpNoRekap;
        if (_cursor.isNull(_cursorIndexOfNoRekap)) {
          _tmpNoRekap = null;
        } else {
          _tmpNoRekap = _cursor.getString(_cursorIndexOfNoRekap);
        }
        _item.setNoRekap(_tmpNoRekap);
        final String _tmpNamaTipePembayaran;
        if (_cursor.isNull(_cursorIndexOfNamaTipePembayaran)) {
          _tmpNamaTipePembayaran = null;
        } else {
          _tmpNamaTipePembayaran = _cursor.getString(_cursorIndexOfNamaTipePembayaran);
        }
        _item.setNamaTipePembayaran(_tmpNamaTipePembayaran);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpNamaPengguna;
        if (_cursor.isNull(_cursorIndexOfNamaPengguna)) {
          _tmpNamaPengguna = null;
        } else {
          _tmpNamaPengguna = _cursor.getString(_cursorIndexOfNamaPengguna);
        }
        _item.setNamaPengguna(_tmpNamaPengguna);
        final String _tmpNoPembayaran;
        if (_cursor.isNull(_cursorIndexOfNoPembayaran)) {
          _tmpNoPembayaran = null;
        } else {
          _tmpNoPembayaran = _cursor.getString(_cursorIndexOfNoPembayaran);
        }
        _item.setNoPembayaran(_tmpNoPembayaran);
        final boolean _tmpSelected;
        final int _tmp;
        // selected is read through an int and compared with zero, mirroring the 1 or 0 written by
        // the insert and update adapters.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final String _tmpKategori;
        if (_cursor.isNull(_cursorIndexOfKategori)) {
          _tmpKategori = null;
        } else {
          _tmpKategori = _cursor.getString(_cursorIndexOfKategori);
        }
        _item.setKategori(_tmpKategori);
        final String _tmpIdKasbank;
        if (_cursor.isNull(_cursorIndexOfIdKasbank)) {
          _tmpIdKasbank = null;
        } else {
          _tmpIdKasbank = _cursor.getString(_cursorIndexOfIdKasbank);
        }
        _item.setIdKasbank(_tmpIdKasbank);
        // Rows are added in cursor order, and the query has no ORDER BY, so the order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here happens on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a String, double or boolean that Room
   * handles without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
