/*
 * Reads and updates a local SQLite store through Room for a sales module: customer and supplier
 * searches, single lookups of a customer, a product detail row, a product's unit and a package
 * variant's components, plus one stock decrement. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query, maps columns by name onto the model's setters,
 * and closes the cursor and releases the statement in a finally block. The two ProdukItem reads
 * walk one cursor twice: the first pass collects idproduk keys into a map, a private helper fills
 * each key's list with MasterProdukDetail rows, and the second pass builds the items and attaches
 * those lists. The stock decrement is the one write; it reuses a single shared compiled UPDATE and
 * runs inside a transaction. Every method runs synchronously on the calling thread against the one
 * database handle passed to the constructor.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.MasterPelanggan;
import id.dalvavik.android.common.database.MasterPemasok;
import id.dalvavik.android.common.database.MasterProdukDetail;
import id.dalvavik.android.common.database.MasterSatuanProduk;
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun;
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements CommonDao over the RoomDatabase given to the constructor. Besides that handle and the
 * shared UPDATE statement it keeps no state between calls, so each method builds, runs and frees
 * its own query.
 */
@SuppressWarnings("unchecked")
public final class CommonDao_Impl implements CommonDao {
  /**
   * Database handle that every query, transaction and pooled statement in this class is tied to;
   * it is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * One compiled UPDATE shared by all kurangiStok calls. Each call acquires it, binds fresh
   * arguments and hands it back in a finally block so the next call can reuse the same compiled
   * form.
   */
  private final SharedSQLiteStatement __preparedStmtOfKurangiStok;

  /**
   * Stores the handle and wraps the UPDATE text in a SharedSQLiteStatement, which compiles the SQL
   * only when acquire is first called, not here.
   */
  public CommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfKurangiStok = new SharedSQLiteStatement(__db) {
      // Supplies the UPDATE text to the shared statement. The placeholders run qty, idproduk,
      // idproduk_var, idoutlet, and kurangiStok binds indices 1 to 4 in exactly that order, so
      // reordering the SQL without reordering the binds would subtract from the wrong row or treat
      // an id as the quantity.
      @Override
      public String createQuery() {
        final String _query = "UPDATE MasterProdukDetail SET jumlah = jumlah - ? WHERE idproduk = ? AND idproduk_var = ? AND idoutlet = ?";
        return _query;
      }
    };
  }

  /**
   * Subtracts qty from the stored jumlah of the single detail row keyed by product, variant and
   * outlet, doing the arithmetic inside SQLite. With jumlah 10 and qty 2.5 the row holds 7.5
   * afterwards; a negative qty such as -3 raises it to 13. The SQL sets no lower bound, so jumlah
   * 2 with qty 5 is stored as -3. If no row matches, nothing changes and no error is raised, and
   * the affected-row count from executeUpdateDelete is not returned, so the caller cannot tell a
   * hit from a miss.
   */
  @Override
  public void kurangiStok(final double qty, final String idProduk, final String idSubvar,
      final String idOutlet) {
    // The check comes before acquire, so if it throws, the shared statement has not been taken and
    // needs no release.
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement; it must be paired with the release in the
    // finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfKurangiStok.acquire();
    // SQLite bind positions start at 1, so qty goes to the first placeholder in the UPDATE.
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, qty);
    _argIndex = 2;
    // A null id binds SQL NULL, and idproduk = NULL is never true in SQL, so any null key makes
    // the update touch no row.
    if (idProduk == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idProduk);
    }
    _argIndex = 3;
    // Same null rule for the variant key: a null idSubvar leaves every row unchanged.
    if (idSubvar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idSubvar);
    }
    _argIndex = 4;
    // Same null rule for the outlet key: a null idOutlet leaves every row unchanged.
    if (idOutlet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idOutlet);
    }
    // The update runs in its own transaction: endTransaction commits only when
    // setTransactionSuccessful was reached, so an exception from executeUpdateDelete skips that
    // call and the change is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, even when the update
      // throws, which keeps later work on this thread from running inside a half-finished
      // transaction.
      __db.endTransaction();
      // Release comes after endTransaction and also sits in finally, so the shared statement goes
      // back for reuse even on failure; using _stmt after this line could clash with the next
      // acquire.
      __preparedStmtOfKurangiStok.release(_stmt);
    }
  }

  /**
   * Returns every MasterPaketProdukPenyusun row whose idproduk_var equals the argument, in
   * whatever order SQLite yields them since there is no ORDER BY. The list is empty, never null,
   * when nothing matches, including when idProdukVar is null, because idproduk_var = NULL matches
   * no row.
   */
  @Override
  public List<MasterPaketProdukPenyusun> getPenyusunList(final String idProdukVar) {
    final String _sql = "SELECT * FROM MasterPaketProdukPenyusun WHERE idproduk_var = ?";
    // Takes a pooled query object sized for one argument; it must be released exactly once, which
    // the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    // The database assertion runs after binding but before the query, so a failing check leaves
    // only the pooled statement unreleased work undone and no cursor open.
    __db.assertNotSuspendingTransaction();
    // The null last argument means no cancellation signal, so the query runs to completion once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name throw if a column is absent, so a schema that lacks one of these three
      // columns fails before any row is read instead of yielding half-filled items.
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final int _cursorIndexOfIdprodukVarItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var_item");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      // The list is presized to the cursor's row count, so adding each mapped row never forces a
      // resize.
      final List<MasterPaketProdukPenyusun> _result = new ArrayList<MasterPaketProdukPenyusun>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPaketProdukPenyusun _item;
        _item = new MasterPaketProdukPenyusun();
        final String _tmpIdproduk_var;
        // Text columns are checked with isNull first so a SQL NULL becomes a Java null rather than
        // going through getString.
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        final String _tmpIdproduk_var_item;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpIdproduk_var_item = null;
        } else {
          _tmpIdproduk_var_item = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        _item.setIdproduk_var_item(_tmpIdproduk_var_item);
        // jumlah is read as a double with no null check, unlike the two text columns above it.
        _item.setJumlah(_cursor.getDouble(_cursorIndexOfJumlah));
        _result.add(_item);
      }
      // The return happens inside try, so the finally block still closes the cursor and releases
      // the statement before the list reaches the caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches active customers and returns them sorted by namapelanggan. The SQL drops rows with an
   * empty name, the row with idpelanggan 1 and rows whose status is 0, then keeps rows where the
   * keyword matches name, email, hp1 or hp2. The keyword is passed to LIKE unchanged, so callers
   * add their own wildcards: "%ani%" matches any of those fields containing "ani", while plain
   * "ani" matches only a field equal to it, ignoring ASCII case.
   */
  @Override
  public List<MasterPelanggan> queryPelanggan(final String keyword, final String limit) {
    final String _sql = "SELECT * FROM MasterPelanggan WHERE namapelanggan != ''"
        + " AND MasterPelanggan.idpelanggan != 1"
        + " AND MasterPelanggan.status != 0 "
        + " AND ( namapelanggan LIKE ?"
        + " OR email LIKE ?"
        + " OR hp1 LIKE ?"
        + " OR hp2 LIKE ?)"
        + " ORDER BY namapelanggan LIMIT ?";
    // Five placeholders are reserved: the keyword fills the four LIKE slots at indices 1 to 4 and
    // the limit fills index 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The same keyword is bound four times, once per LIKE. A null keyword makes every LIKE
    // evaluate to NULL, so no row passes the OR group and the method returns an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    // The limit is bound as text, so it must be a string SQLite can convert to an integer, such as
    // "20", which caps the result at 20 rows; a negative value such as "-1" means no cap in
    // SQLite.
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, limit);
    }
    // The database assertion runs only after all five arguments are bound, just before the cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 34 column positions are resolved once before the row loop, so each row is read by
      // index instead of by name, and a missing column fails here before any customer is built.
      final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
      final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
      final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
      final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
      final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
      final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
      // Each cursor row becomes one new MasterPelanggan; rows are added in the SQL's name order.
      final List<MasterPelanggan> _result = new ArrayList<MasterPelanggan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPelanggan _item;
        _item = new MasterPelanggan();
        final String _tmpIdpelanggan;
        // Every text field follows the same pattern: SQL NULL becomes Java null, anything else is
        // read with getString.
        if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
          _tmpIdpelanggan = null;
        } else {
          _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
        }
        _item.setIdpelanggan(_tmpIdpelanggan);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _item.setAlamat(_tmpAlamat);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _item.setCp(_tmpCp);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpIdinstagram;
        if (_cursor.isNull(_cursorIndexOfIdinstagram)) {
          _tmpIdinstagram = null;
        } else {
          _tmpIdinstagram = _cursor.getString(_cursorIndexOfIdinstagram);
        }
        _item.setIdinstagram(_tmpIdinstagram);
        final String _tmpHp1;
        if (_cursor.isNull(_cursorIndexOfHp1)) {
          _tmpHp1 = null;
        } else {
          _tmpHp1 = _cursor.getString(_cursorIndexOfHp1);
        }
        _item.setHp1(_tmpHp1);
        final String _tmpHp2;
        if (_cursor.isNull(_cursorIndexOfHp2)) {
          _tmpHp2 = null;
        } else {
          _tmpHp2 = _cursor.getString(_cursorIndexOfHp2);
        }
        _item.setHp2(_tmpHp2);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _item.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _item.setIdbank(_tmpIdbank);
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _item.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _item.setIdnegara(_tmpIdnegara);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _item.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _item.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _item.setKecamatan(_tmpKecamatan);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _item.setKodepos(_tmpKodepos);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _item.setKota(_tmpKota);
        // limitpiutang is read as a double with no null check, unlike the text columns.
        _item.setLimitpiutang(_cursor.getDouble(_cursorIndexOfLimitpiutang));
        final String _tmpNamapelanggan;
        if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
          _tmpNamapelanggan = null;
        } else {
          _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
        }
        _item.setNamapelanggan(_tmpNamapelanggan);
        final String _tmpNamarekening;
        if (_cursor.isNull(_cursorIndexOfNamarekening)) {
          _tmpNamarekening = null;
        } else {
          _tmpNamarekening = _cursor.getString(_cursorIndexOfNamarekening);
        }
        _item.setNamarekening(_tmpNamarekening);
        final String _tmpNorekening;
        if (_cursor.isNull(_cursorIndexOfNorekening)) {
          _tmpNorekening = null;
        } else {
          _tmpNorekening = _cursor.getString(_cursorIndexOfNorekening);
        }
        _item.setNorekening(_tmpNorekening);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _item.setPropinsi(_tmpPropinsi);
        // The balance fields are read as doubles and the point count and activity flag as ints,
        // all without null checks.
        _item.setSisapiutang(_cursor.getDouble(_cursorIndexOfSisapiutang));
        _item.setSisapromopoin(_cursor.getInt(_cursorIndexOfSisapromopoin));
        _item.setSisasaldodp(_cursor.getDouble(_cursorIndexOfSisasaldodp));
        _item.setStatuskeaktifanpiutang(_cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang));
        final String _tmpTelepon1;
        if (_cursor.isNull(_cursorIndexOfTelepon1)) {
          _tmpTelepon1 = null;
        } else {
          _tmpTelepon1 = _cursor.getString(_cursorIndexOfTelepon1);
        }
        _item.setTelepon1(_tmpTelepon1);
        final String _tmpTelepon2;
        if (_cursor.isNull(_cursorIndexOfTelepon2)) {
          _tmpTelepon2 = null;
        } else {
          _tmpTelepon2 = _cursor.getString(_cursorIndexOfTelepon2);
        }
        _item.setTelepon2(_tmpTelepon2);
        // tempopiutang and status are read as ints; status here is always non-zero because the
        // WHERE clause excludes 0.
        _item.setTempopiutang(_cursor.getInt(_cursorIndexOfTempopiutang));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        _item.setLat(_tmpLat);
        final String _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(_cursorIndexOfLon);
        }
        _item.setLon(_tmpLon);
        final String _tmpLokasi;
        if (_cursor.isNull(_cursorIndexOfLokasi)) {
          _tmpLokasi = null;
        } else {
          _tmpLokasi = _cursor.getString(_cursorIndexOfLokasi);
        }
        _item.setLokasi(_tmpLokasi);
        final String _tmpNik;
        if (_cursor.isNull(_cursorIndexOfNik)) {
          _tmpNik = null;
        } else {
          _tmpNik = _cursor.getString(_cursorIndexOfNik);
        }
        _item.setNik(_tmpNik);
        final String _tmpNpwp;
        if (_cursor.isNull(_cursorIndexOfNpwp)) {
          _tmpNpwp = null;
        } else {
          _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
        }
        _item.setNpwp(_tmpNpwp);
        _result.add(_item);
      }
      // Returned from inside try so the cursor is closed and the pooled statement released before
      // the caller sees the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one customer by idpelanggan and returns it, or null when there is no match. Unlike
   * queryPelanggan it applies no status, name or id filter, so the row with idpelanggan 1 and
   * inactive customers are found here. A null id binds NULL, matches nothing and gives null.
   */
  @Override
  public MasterPelanggan queryPelangganById(final String idPelanggan) {
    // LIMIT 1 stops SQLite after the first match; if several rows shared an id, which one is
    // returned is not fixed since there is no ORDER BY.
    final String _sql = "SELECT * FROM MasterPelanggan WHERE idpelanggan=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPelanggan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPelanggan);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same 34 name-to-index lookups as in queryPelanggan; both methods must be kept in step if
      // the MasterPelanggan columns change.
      final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
      final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
      final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
      final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
      final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
      final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
      final MasterPelanggan _result;
      // moveToFirst returns false on an empty cursor, which is the only path that leads to the
      // null result below.
      if (_cursor.moveToFirst()) {
        _result = new MasterPelanggan();
        final String _tmpIdpelanggan;
        if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
          _tmpIdpelanggan = null;
        } else {
          _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
        }
        _result.setIdpelanggan(_tmpIdpelanggan);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _result.setAlamat(_tmpAlamat);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _result.setCp(_tmpCp);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpIdinstagram;
        if (_cursor.isNull(_cursorIndexOfIdinstagram)) {
          _tmpIdinstagram = null;
        } else {
          _tmpIdinstagram = _cursor.getString(_cursorIndexOfIdinstagram);
        }
        _result.setIdinstagram(_tmpIdinstagram);
        final String _tmpHp1;
        if (_cursor.isNull(_cursorIndexOfHp1)) {
          _tmpHp1 = null;
        } else {
          _tmpHp1 = _cursor.getString(_cursorIndexOfHp1);
        }
        _result.setHp1(_tmpHp1);
        final String _tmpHp2;
        if (_cursor.isNull(_cursorIndexOfHp2)) {
          _tmpHp2 = null;
        } else {
          _tmpHp2 = _cursor.getString(_cursorIndexOfHp2);
        }
        _result.setHp2(_tmpHp2);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _result.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _result.setIdbank(_tmpIdbank);
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _result.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _result.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _result.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _result.setKodepos(_tmpKodepos);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        _result.setLimitpiutang(_cursor.getDouble(_cursorIndexOfLimitpiutang));
        final String _tmpNamapelanggan;
        if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
          _tmpNamapelanggan = null;
        } else {
          _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
        }
        _result.setNamapelanggan(_tmpNamapelanggan);
        final String _tmpNamarekening;
        if (_cursor.isNull(_cursorIndexOfNamarekening)) {
          _tmpNamarekening = null;
        } else {
          _tmpNamarekening = _cursor.getString(_cursorIndexOfNamarekening);
        }
        _result.setNamarekening(_tmpNamarekening);
        final String _tmpNorekening;
        if (_cursor.isNull(_cursorIndexOfNorekening)) {
          _tmpNorekening = null;
        } else {
          _tmpNorekening = _cursor.getString(_cursorIndexOfNorekening);
        }
        _result.setNorekening(_tmpNorekening);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        // The numeric fields are read without null checks, the same way as in queryPelanggan.
        _result.setSisapiutang(_cursor.getDouble(_cursorIndexOfSisapiutang));
        _result.setSisapromopoin(_cursor.getInt(_cursorIndexOfSisapromopoin));
        _result.setSisasaldodp(_cursor.getDouble(_cursorIndexOfSisasaldodp));
        _result.setStatuskeaktifanpiutang(_cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang));
        final String _tmpTelepon1;
        if (_cursor.isNull(_cursorIndexOfTelepon1)) {
          _tmpTelepon1 = null;
        } else {
          _tmpTelepon1 = _cursor.getString(_cursorIndexOfTelepon1);
        }
        _result.setTelepon1(_tmpTelepon1);
        final String _tmpTelepon2;
        if (_cursor.isNull(_cursorIndexOfTelepon2)) {
          _tmpTelepon2 = null;
        } else {
          _tmpTelepon2 = _cursor.getString(_cursorIndexOfTelepon2);
        }
        _result.setTelepon2(_tmpTelepon2);
        _result.setTempopiutang(_cursor.getInt(_cursorIndexOfTempopiutang));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        _result.setLat(_tmpLat);
        final String _tmpLon;
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(_cursorIndexOfLon);
        }
        _result.setLon(_tmpLon);
        final String _tmpLokasi;
        if (_cursor.isNull(_cursorIndexOfLokasi)) {
          _tmpLokasi = null;
        } else {
          _tmpLokasi = _cursor.getString(_cursorIndexOfLokasi);
        }
        _result.setLokasi(_tmpLokasi);
        final String _tmpNik;
        if (_cursor.isNull(_cursorIndexOfNik)) {
          _tmpNik = null;
        } else {
          _tmpNik = _cursor.getString(_cursorIndexOfNik);
        }
        _result.setNik(_tmpNik);
        final String _tmpNpwp;
        if (_cursor.isNull(_cursorIndexOfNpwp)) {
          _tmpNpwp = null;
        } else {
          _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
        }
        _result.setNpwp(_tmpNpwp);
      } else {
        // No matching row: the caller gets null rather than an empty customer object, so callers
        // need a null check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one product detail row by barcode within one outlet, or null. LIMIT 1 with no ORDER BY
   * means that if two variants in the same outlet share a barcode, which one comes back is not
   * fixed. A null barcode or outlet binds NULL, matches nothing and returns null.
   */
  @Override
  public MasterProdukDetail getProdukdetailByBarcode(final String barcode,
      final String idOutlet) {
    // Both conditions must hold, so the same barcode in another outlet is not returned.
    final String _sql = "SELECT * FROM MasterProdukDetail WHERE MasterProdukDetail.barcode = ? AND MasterProdukDetail.idoutlet = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    _argIndex = 2;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These 27 columns are the same set, in the same order, that the relation helper reads by
      // fixed position at the end of the class.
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
      final MasterProdukDetail _result;
      // An empty cursor skips all mapping and falls through to a null result.
      if (_cursor.moveToFirst()) {
        _result = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        // Price and cost fields are read as doubles with no null checks; only text columns get the
        // isNull test.
        _result.setHargajual(_cursor.getDouble(_cursorIndexOfHargajual));
        _result.setHpp(_cursor.getDouble(_cursorIndexOfHpp));
        _result.setHppbeli(_cursor.getDouble(_cursorIndexOfHppbeli));
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _result.setIdoutlet(_tmpIdoutlet);
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _result.setIdproduk(_tmpIdproduk);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _result.setIdproduk_var(_tmpIdproduk_var);
        // isprodukfavorit is read as an int, so callers compare numbers, not booleans.
        _result.setIsprodukfavorit(_cursor.getInt(_cursorIndexOfIsprodukfavorit));
        _result.setJumlah(_cursor.getDouble(_cursorIndexOfJumlah));
        _result.setJumlahPo(_cursor.getDouble(_cursorIndexOfJumlahPo));
        _result.setHargaJualMinimum(_cursor.getDouble(_cursorIndexOfHargaJualMinimum));
        _result.setHargaJualMaksimum(_cursor.getDouble(_cursorIndexOfHargaJualMaksimum));
        _result.setNotifikasiMinimalStok(_cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok));
        _result.setNotifikasiMaksimalStok(_cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok));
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
        _result.setJumlahpenjualan_minimal(_cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal));
        _result.setJumlahpenjualan_maksimal(_cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal));
        _result.setJumlahpenjualan_kelipatan(_cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan));
        // isprodukpaket is read as an int, in the same way as isprodukfavorit above.
        _result.setIsprodukpaket(_cursor.getInt(_cursorIndexOfIsprodukpaket));
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _result.setTipe(_tmpTipe);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _result.setSku(_tmpSku);
        _result.setBerat(_cursor.getDouble(_cursorIndexOfBerat));
        _result.setPanjang(_cursor.getDouble(_cursorIndexOfPanjang));
        _result.setLebar(_cursor.getDouble(_cursorIndexOfLebar));
        _result.setTinggi(_cursor.getDouble(_cursorIndexOfTinggi));
        _result.setDiameter(_cursor.getDouble(_cursorIndexOfDiameter));
      } else {
        _result = null;
      }
      // Returned from inside try so the cursor and statement are freed in finally first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the detail row for one product variant in one outlet, or null. All three keys must match
   * exactly; a null for any of them binds NULL, which never equals a stored value, so the method
   * returns null.
   */
  @Override
  public MasterProdukDetail getProdukdetail(final String idProduk, final String idVariant,
      final String idOutlet) {
    // The three WHERE terms bind in order idproduk, idproduk_var, idoutlet, matching the three
    // bind blocks below.
    final String _sql = "SELECT * FROM MasterProdukDetail WHERE MasterProdukDetail.idproduk = ? AND MasterProdukDetail.idproduk_var= ? AND MasterProdukDetail.idoutlet = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    _argIndex = 2;
    if (idVariant == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idVariant);
    }
    _argIndex = 3;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    // The assertion comes after binding and before the cursor opens, the same order as every other
    // read here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final MasterProdukDetail _result;
      // Row mapping is identical to getProdukdetailByBarcode; only the WHERE clause differs
      // between the two methods.
      if (_cursor.moveToFirst()) {
        _result = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        _result.setHargajual(_cursor.getDouble(_cursorIndexOfHargajual));
        _result.setHpp(_cursor.getDouble(_cursorIndexOfHpp));
        _result.setHppbeli(_cursor.getDouble(_cursorIndexOfHppbeli));
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _result.setIdoutlet(_tmpIdoutlet);
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _result.setIdproduk(_tmpIdproduk);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _result.setIdproduk_var(_tmpIdproduk_var);
        _result.setIsprodukfavorit(_cursor.getInt(_cursorIndexOfIsprodukfavorit));
        _result.setJumlah(_cursor.getDouble(_cursorIndexOfJumlah));
        _result.setJumlahPo(_cursor.getDouble(_cursorIndexOfJumlahPo));
        _result.setHargaJualMinimum(_cursor.getDouble(_cursorIndexOfHargaJualMinimum));
        _result.setHargaJualMaksimum(_cursor.getDouble(_cursorIndexOfHargaJualMaksimum));
        _result.setNotifikasiMinimalStok(_cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok));
        _result.setNotifikasiMaksimalStok(_cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok));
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
        _result.setJumlahpenjualan_minimal(_cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal));
        _result.setJumlahpenjualan_maksimal(_cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal));
        _result.setJumlahpenjualan_kelipatan(_cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan));
        _result.setIsprodukpaket(_cursor.getInt(_cursorIndexOfIsprodukpaket));
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _result.setTipe(_tmpTipe);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _result.setSku(_tmpSku);
        _result.setBerat(_cursor.getDouble(_cursorIndexOfBerat));
        _result.setPanjang(_cursor.getDouble(_cursorIndexOfPanjang));
        _result.setLebar(_cursor.getDouble(_cursorIndexOfLebar));
        _result.setTinggi(_cursor.getDouble(_cursorIndexOfTinggi));
        _result.setDiameter(_cursor.getDouble(_cursorIndexOfDiameter));
      } else {
        _result = null;
      }
      // Returned from inside try so the finally block still runs.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches suppliers and returns them sorted by namapemasok. The SQL skips idpemasok 1 and keeps
   * only rows whose status is exactly 1, a stricter test than the customer search, which drops
   * only status 0. The keyword goes to LIKE unchanged against hp1, email and namapemasok, so
   * wildcards such as "%maju%" must come from the caller.
   */
  @Override
  public List<MasterPemasok> queryMasterPemasok(final String keyword, final int limit) {
    final String _sql = "SELECT * FROM MasterPemasok WHERE idpemasok != 1 AND MasterPemasok.status = 1 "
        + "AND (hp1 LIKE ? OR email LIKE ? OR namapemasok LIKE ?) "
        + "ORDER BY namapemasok LIMIT ?";
    // Four placeholders: the keyword at indices 1 to 3, then the limit at 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null keyword makes all three LIKE terms NULL, so the OR group rejects every row and the
    // list is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    // The int limit is bound as a long: 0 returns an empty list and a negative value such as -1
    // means no cap in SQLite.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Twenty-five supplier columns are resolved by name before the loop; a missing column throws
      // before any row is mapped.
      final int _cursorIndexOfIdpemasok = CursorUtil.getColumnIndexOrThrow(_cursor, "idpemasok");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfNamapemasok = CursorUtil.getColumnIndexOrThrow(_cursor, "namapemasok");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfTempohutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempohutang");
      final int _cursorIndexOfSisahutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisahutang");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the row count; each row becomes one new MasterPemasok.
      final List<MasterPemasok> _result = new ArrayList<MasterPemasok>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPemasok _item;
        _item = new MasterPemasok();
        final String _tmpIdpemasok;
        if (_cursor.isNull(_cursorIndexOfIdpemasok)) {
          _tmpIdpemasok = null;
        } else {
          _tmpIdpemasok = _cursor.getString(_cursorIndexOfIdpemasok);
        }
        _item.setIdpemasok(_tmpIdpemasok);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _item.setAlamat(_tmpAlamat);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _item.setCp(_tmpCp);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _item.setFax(_tmpFax);
        final String _tmpHp1;
        if (_cursor.isNull(_cursorIndexOfHp1)) {
          _tmpHp1 = null;
        } else {
          _tmpHp1 = _cursor.getString(_cursorIndexOfHp1);
        }
        _item.setHp1(_tmpHp1);
        final String _tmpHp2;
        if (_cursor.isNull(_cursorIndexOfHp2)) {
          _tmpHp2 = null;
        } else {
          _tmpHp2 = _cursor.getString(_cursorIndexOfHp2);
        }
        _item.setHp2(_tmpHp2);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _item.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _item.setIdbank(_tmpIdbank);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _item.setIdnegara(_tmpIdnegara);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _item.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _item.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _item.setKecamatan(_tmpKecamatan);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _item.setKodepos(_tmpKodepos);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _item.setKota(_tmpKota);
        final String _tmpNamapemasok;
        if (_cursor.isNull(_cursorIndexOfNamapemasok)) {
          _tmpNamapemasok = null;
        } else {
          _tmpNamapemasok = _cursor.getString(_cursorIndexOfNamapemasok);
        }
        _item.setNamapemasok(_tmpNamapemasok);
        final String _tmpNamarekening;
        if (_cursor.isNull(_cursorIndexOfNamarekening)) {
          _tmpNamarekening = null;
        } else {
          _tmpNamarekening = _cursor.getString(_cursorIndexOfNamarekening);
        }
        _item.setNamarekening(_tmpNamarekening);
        final String _tmpNorekening;
        if (_cursor.isNull(_cursorIndexOfNorekening)) {
          _tmpNorekening = null;
        } else {
          _tmpNorekening = _cursor.getString(_cursorIndexOfNorekening);
        }
        _item.setNorekening(_tmpNorekening);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _item.setPropinsi(_tmpPropinsi);
        final String _tmpTelepon1;
        if (_cursor.isNull(_cursorIndexOfTelepon1)) {
          _tmpTelepon1 = null;
        } else {
          _tmpTelepon1 = _cursor.getString(_cursorIndexOfTelepon1);
        }
        _item.setTelepon1(_tmpTelepon1);
        final String _tmpTelepon2;
        if (_cursor.isNull(_cursorIndexOfTelepon2)) {
          _tmpTelepon2 = null;
        } else {
          _tmpTelepon2 = _cursor.getString(_cursorIndexOfTelepon2);
        }
        _item.setTelepon2(_tmpTelepon2);
        // tempohutang, sisahutang and statuskeaktifan are read as strings, so any numeric parsing
        // is left to the model's callers.
        final String _tmpTempohutang;
        if (_cursor.isNull(_cursorIndexOfTempohutang)) {
          _tmpTempohutang = null;
        } else {
          _tmpTempohutang = _cursor.getString(_cursorIndexOfTempohutang);
        }
        _item.setTempohutang(_tmpTempohutang);
        final String _tmpSisahutang;
        if (_cursor.isNull(_cursorIndexOfSisahutang)) {
          _tmpSisahutang = null;
        } else {
          _tmpSisahutang = _cursor.getString(_cursorIndexOfSisahutang);
        }
        _item.setSisahutang(_tmpSisahutang);
        final String _tmpStatuskeaktifan;
        if (_cursor.isNull(_cursorIndexOfStatuskeaktifan)) {
          _tmpStatuskeaktifan = null;
        } else {
          _tmpStatuskeaktifan = _cursor.getString(_cursorIndexOfStatuskeaktifan);
        }
        _item.setStatuskeaktifan(_tmpStatuskeaktifan);
        // status is read as an int; given the WHERE clause, every supplier returned here has
        // status 1.
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      // Returned from inside try so the cursor and statement are freed before the caller gets the
      // list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the unit row that a product points to through idsatuanproduk, or null. The WHERE term
   * on MasterProduk.idproduk discards unit rows with no joined product, so the result is null both
   * when the product id is unknown and when the product's idsatuanproduk has no unit row.
   */
  @Override
  public MasterSatuanProduk getSatuanProdukByIdProduk(final String idProduk) {
    // SELECT * returns the columns of both joined tables; only the unit's id and name are mapped
    // below.
    final String _sql = "SELECT * FROM MasterSatuanProduk LEFT JOIN MasterProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk WHERE MasterProduk.idproduk = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdsatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idsatuanproduk");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      final int _cursorIndexOfIdsatuanproduk1 = CursorUtil.getColumnIndexOrThrow(_cursor, "idsatuanproduk");
      final MasterSatuanProduk _result;
      // No joined row means no unit for that product, and the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new MasterSatuanProduk();
        final String _tmpIdsatuanproduk;
        if (_cursor.isNull(_cursorIndexOfIdsatuanproduk)) {
          _tmpIdsatuanproduk = null;
        } else {
          _tmpIdsatuanproduk = _cursor.getString(_cursorIndexOfIdsatuanproduk);
        }
        _result.setIdsatuanproduk(_tmpIdsatuanproduk);
        final String _tmpNamasatuanproduk;
        if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
          _tmpNamasatuanproduk = null;
        } else {
          _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
        }
        _result.setNamasatuanproduk(_tmpNamasatuanproduk);
        final String _tmpIdsatuanproduk1;
        if (_cursor.isNull(_cursorIndexOfIdsatuanproduk1)) {
          _tmpIdsatuanproduk1 = null;
        } else {
          _tmpIdsatuanproduk1 = _cursor.getString(_cursorIndexOfIdsatuanproduk1);
        }
        _result.setIdsatuanproduk(_tmpIdsatuanproduk1);
      } else {
        _result = null;
      }
      // Returned from inside try so the finally block still closes the cursor and releases the
      // statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one ProdukItem for a product in an outlet: the MasterProduk columns, totals over its
   * detail rows in that outlet, the unit name, and the full list of its MasterProdukDetail rows.
   * Returns null when the product has no detail row in that outlet, because the WHERE on
   * MasterProdukDetail.idoutlet then removes every joined row and the grouped query yields none.
   */
  @Override
  public ProdukItem getProdukItemByIdProduk(final String idProduk, final String idOutlet) {
    // Aggregates over the product's detail rows in the outlet. With two variants holding jumlah 4
    // and 6 and hargajual 10000 and 12000, the row gives jumlahKombinasiVarian 2, totalStok 10,
    // hargaMax 12000 and hargaMin 10000. The subquery keeps one row per package variant, so
    // joining it does not repeat detail rows: without DISTINCT, a variant with three components
    // would be counted three times and its stock tripled. isprodukfavorit and isprodukpaket are
    // not aggregated, so SQLite takes them from one row of the group.
    final String _sql = "\n"
            + "        SELECT MasterProduk.*, COUNT(MasterProdukDetail.idproduk) as jumlahKombinasiVarian, SUM(MasterProdukDetail.jumlah) as totalStok, SUM(MasterProdukDetail.jumlahpo) as totalPo,\n"
            + "        MAX(MasterProdukDetail.hargajual) as hargaMax, MIN(MasterProdukDetail.hargajual) as hargaMin, MasterSatuanProduk.namasatuanproduk as namaSatuan,\n"
            + "        MasterProdukDetail.isprodukfavorit, MasterProdukDetail.isprodukpaket\n"
            + "        FROM MasterProduk\n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk = MasterProduk.idproduk\n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        LEFT JOIN (SELECT DISTINCT idproduk_var FROM MasterPaketProdukPenyusun) AS MasterPaketProdukPenyusun ON MasterProdukDetail.idproduk_var = MasterPaketProdukPenyusun.idproduk_var\n"
            + "        WHERE MasterProduk.idproduk = ? AND MasterProdukDetail.idoutlet = ?\n"
            + "        GROUP BY MasterProdukDetail.idproduk\n"
            + "        LIMIT 1";
    // Two placeholders: idproduk first, then idoutlet, matching their order in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    _argIndex = 2;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice, first to collect product keys and then to build the result, so
    // it stays open across the relation fetch.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // The first sixteen names are MasterProduk columns from MasterProduk.*; the rest are the
      // aliases and detail columns named in the SELECT list.
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfDeskripsiproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "deskripsiproduk");
      final int _cursorIndexOfFotoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "fotoproduk");
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
      final int _cursorIndexOfIdpelangganprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelangganprodukfavorit");
      final int _cursorIndexOfIdsatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idsatuanproduk");
      final int _cursorIndexOfIsprodukfavoritpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavoritpelanggan");
      final int _cursorIndexOfIsprodukkonsinyasi = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukkonsinyasi");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
      final int _cursorIndexOfPersentasekonsinyasi = CursorUtil.getColumnIndexOrThrow(_cursor, "persentasekonsinyasi");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfUsesubstok = CursorUtil.getColumnIndexOrThrow(_cursor, "usesubstok");
      final int _cursorIndexOfIdbrandproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idbrandproduk");
      final int _cursorIndexOfPrintbarcodeunik = CursorUtil.getColumnIndexOrThrow(_cursor, "printbarcodeunik");
      final int _cursorIndexOfShowdikasir = CursorUtil.getColumnIndexOrThrow(_cursor, "showdikasir");
      final int _cursorIndexOfJumlahKombinasiVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKombinasiVarian");
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
      final int _cursorIndexOfTotalPo = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPo");
      final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
      final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
      final int _cursorIndexOfNamaSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaSatuan");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
      // Maps idproduk to its detail list. The first pass puts an empty list under each key, and
      // the helper fills those same list objects.
      final ArrayMap<String, ArrayList<MasterProdukDetail>> _collectionDetails = new ArrayMap<String, ArrayList<MasterProdukDetail>>();
      while (_cursor.moveToNext()) {
        // The key is read without an isNull check, so its value comes straight from getString.
        final String _key = _cursor.getString(_cursorIndexOfIdproduk);
        ArrayList<MasterProdukDetail> _tmpDetailsCollection = _collectionDetails.get(_key);
        // Creates a list only the first time a key is seen, so each product id maps to exactly one
        // list.
        if (_tmpDetailsCollection == null) {
          _tmpDetailsCollection = new ArrayList<MasterProdukDetail>();
          _collectionDetails.put(_key, _tmpDetailsCollection);
        }
      }
      // Rewinds to before the first row once the key pass is done, so the cursor can be read again
      // for the result.
      _cursor.moveToPosition(-1);
      // Loads every MasterProdukDetail row for the collected ids. The helper's query has no outlet
      // filter, so the attached details include rows from every outlet, while the aggregate fields
      // above count only the requested outlet.
      __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(_collectionDetails);
      final ProdukItem _result;
      if (_cursor.moveToFirst()) {
        // Looks the list up by the row's idproduk; if none is found, a new empty list is used so
        // setDetails never receives null.
        final ArrayList<MasterProdukDetail> _tmpDetailsCollection_1 = _collectionDetails.get(_cursor.getString(_cursorIndexOfIdproduk));
        final ArrayList<MasterProdukDetail> _tmpDetails;
        if (_tmpDetailsCollection_1 == null) {
          _tmpDetails = new ArrayList<MasterProdukDetail>();
        } else {
          _tmpDetails = _tmpDetailsCollection_1;
        }
        _result = new ProdukItem();
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _result.setIdproduk(_tmpIdproduk);
        final String _tmpDeskripsiproduk;
        if (_cursor.isNull(_cursorIndexOfDeskripsiproduk)) {
          _tmpDeskripsiproduk = null;
        } else {
          _tmpDeskripsiproduk = _cursor.getString(_cursorIndexOfDeskripsiproduk);
        }
        _result.setDeskripsiproduk(_tmpDeskripsiproduk);
        final String _tmpFotoproduk;
        if (_cursor.isNull(_cursorIndexOfFotoproduk)) {
          _tmpFotoproduk = null;
        } else {
          _tmpFotoproduk = _cursor.getString(_cursorIndexOfFotoproduk);
        }
        _result.setFotoproduk(_tmpFotoproduk);
        final String _tmpIdkategoriproduk;
        if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
          _tmpIdkategoriproduk = null;
        } else {
          _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
        }
        _result.setIdkategoriproduk(_tmpIdkategoriproduk);
        // idpelangganprodukfavorit is read as an int, while the neighbouring flag columns are read
        // as strings.
        _result.setIdpelanganprodukfavorit(_cursor.getInt(_cursorIndexOfIdpelangganprodukfavorit));
        final String _tmpIdsatuanproduk;
        if (_cursor.isNull(_cursorIndexOfIdsatuanproduk)) {
          _tmpIdsatuanproduk = null;
        } else {
          _tmpIdsatuanproduk = _cursor.getString(_cursorIndexOfIdsatuanproduk);
        }
        _result.setIdsatuanproduk(_tmpIdsatuanproduk);
        final String _tmpIsprodukfavoritpelanggan;
        if (_cursor.isNull(_cursorIndexOfIsprodukfavoritpelanggan)) {
          _tmpIsprodukfavoritpelanggan = null;
        } else {
          _tmpIsprodukfavoritpelanggan = _cursor.getString(_cursorIndexOfIsprodukfavoritpelanggan);
        }
        _result.setIsprodukfavoritpelanggan(_tmpIsprodukfavoritpelanggan);
        final String _tmpIsprodukkonsinyasi;
        if (_cursor.isNull(_cursorIndexOfIsprodukkonsinyasi)) {
          _tmpIsprodukkonsinyasi = null;
        } else {
          _tmpIsprodukkonsinyasi = _cursor.getString(_cursorIndexOfIsprodukkonsinyasi);
        }
        _result.setIsprodukkonsinyasi(_tmpIsprodukkonsinyasi);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _result.setNamaproduk(_tmpNamaproduk);
        final String _tmpPersentasekonsinyasi;
        if (_cursor.isNull(_cursorIndexOfPersentasekonsinyasi)) {
          _tmpPersentasekonsinyasi = null;
        } else {
          _tmpPersentasekonsinyasi = _cursor.getString(_cursorIndexOfPersentasekonsinyasi);
        }
        _result.setPersentasekonsinyasi(_tmpPersentasekonsinyasi);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _result.setTipe(_tmpTipe);
        final String _tmpUsesubstok;
        if (_cursor.isNull(_cursorIndexOfUsesubstok)) {
          _tmpUsesubstok = null;
        } else {
          _tmpUsesubstok = _cursor.getString(_cursorIndexOfUsesubstok);
        }
        _result.setUsesubstok(_tmpUsesubstok);
        final String _tmpIdbrandproduk;
        if (_cursor.isNull(_cursorIndexOfIdbrandproduk)) {
          _tmpIdbrandproduk = null;
        } else {
          _tmpIdbrandproduk = _cursor.getString(_cursorIndexOfIdbrandproduk);
        }
        _result.setIdbrandproduk(_tmpIdbrandproduk);
        final String _tmpPrintbarcodeunik;
        if (_cursor.isNull(_cursorIndexOfPrintbarcodeunik)) {
          _tmpPrintbarcodeunik = null;
        } else {
          _tmpPrintbarcodeunik = _cursor.getString(_cursorIndexOfPrintbarcodeunik);
        }
        _result.setPrintbarcodeunik(_tmpPrintbarcodeunik);
        final String _tmpShowdikasir;
        if (_cursor.isNull(_cursorIndexOfShowdikasir)) {
          _tmpShowdikasir = null;
        } else {
          _tmpShowdikasir = _cursor.getString(_cursorIndexOfShowdikasir);
        }
        _result.setShowdikasir(_tmpShowdikasir);
        // The variant count is read as an int and the four aggregates as doubles. Since the WHERE
        // clause needs at least one detail row per group, each SUM, MAX and MIN here covers one or
        // more rows.
        _result.setJumlahKombinasiVarian(_cursor.getInt(_cursorIndexOfJumlahKombinasiVarian));
        _result.setTotalStok(_cursor.getDouble(_cursorIndexOfTotalStok));
        _result.setTotalPo(_cursor.getDouble(_cursorIndexOfTotalPo));
        _result.setHargaMax(_cursor.getDouble(_cursorIndexOfHargaMax));
        _result.setHargaMin(_cursor.getDouble(_cursorIndexOfHargaMin));
        final String _tmpNamaSatuan;
        if (_cursor.isNull(_cursorIndexOfNamaSatuan)) {
          _tmpNamaSatuan = null;
        } else {
          _tmpNamaSatuan = _cursor.getString(_cursorIndexOfNamaSatuan);
        }
        _result.setNamaSatuan(_tmpNamaSatuan);
        _result.setIsprodukfavorit(_cursor.getInt(_cursorIndexOfIsprodukfavorit));
        _result.setIsprodukpaket(_cursor.getInt(_cursorIndexOfIsprodukpaket));
        // The details list is attached last, after all scalar fields are set.
        _result.setDetails(_tmpDetails);
      } else {
        // No grouped row: the product has no detail in that outlet, so the caller gets null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query the caller has built and maps whatever ProdukItem columns it returns. Fields
   * whose column is absent keep ProdukItem's defaults. The key passes read idproduk without the -1
   * check, so the query must return an idproduk column. The query object belongs to the caller;
   * only the cursor is closed here.
   */
  @Override
  public List<ProdukItem> getProdukItemList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // As in getProdukItemByIdProduk, the cursor is walked twice, so it stays open while the
    // details are fetched.
    final Cursor _cursor = DBUtil.query(__db, query, true, null);
    try {
      // getColumnIndex returns -1 for an absent column instead of throwing, which is what lets a
      // caller's query return only some of these columns.
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndex(_cursor, "totalStok");
      final int _cursorIndexOfTotalPo = CursorUtil.getColumnIndex(_cursor, "totalPo");
      final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndex(_cursor, "hargaMax");
      final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndex(_cursor, "hargaMin");
      final int _cursorIndexOfJumlahKombinasiVarian = CursorUtil.getColumnIndex(_cursor, "jumlahKombinasiVarian");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndex(_cursor, "isprodukfavorit");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndex(_cursor, "isprodukpaket");
      final int _cursorIndexOfNamaSatuan = CursorUtil.getColumnIndex(_cursor, "namaSatuan");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndex(_cursor, "idproduk");
      final int _cursorIndexOfDeskripsiproduk = CursorUtil.getColumnIndex(_cursor, "deskripsiproduk");
      final int _cursorIndexOfFotoproduk = CursorUtil.getColumnIndex(_cursor, "fotoproduk");
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndex(_cursor, "idkategoriproduk");
      final int _cursorIndexOfIdpelanggan_produkfavorit = CursorUtil.getColumnIndex(_cursor, "idpelangganprodukfavorit");
      final int _cursorIndexOfIdsatuanproduk = CursorUtil.getColumnIndex(_cursor, "idsatuanproduk");
      final int _cursorIndexOfIsprodukfavoritpelanggan = CursorUtil.getColumnIndex(_cursor, "isprodukfavoritpelanggan");
      final int _cursorIndexOfIsprodukkonsinyasi = CursorUtil.getColumnIndex(_cursor, "isprodukkonsinyasi");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndex(_cursor, "namaproduk");
      final int _cursorIndexOfPersentasekonsinyasi = CursorUtil.getColumnIndex(_cursor, "persentasekonsinyasi");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndex(_cursor, "tipe");
      final int _cursorIndexOfUsesubstok = CursorUtil.getColumnIndex(_cursor, "usesubstok");
      final int _cursorIndexOfIdbrandproduk = CursorUtil.getColumnIndex(_cursor, "idbrandproduk");
      final int _cursorIndexOfPrintbarcodeunik = CursorUtil.getColumnIndex(_cursor, "printbarcodeunik");
      final int _cursorIndexOfShowdikasir = CursorUtil.getColumnIndex(_cursor, "showdikasir");
      // Same key-to-list map as in getProdukItemByIdProduk: one empty list per distinct idproduk,
      // filled later by the helper.
      final ArrayMap<String, ArrayList<MasterProdukDetail>> _collectionDetails = new ArrayMap<String, ArrayList<MasterProdukDetail>>();
      // First pass: only collects product ids, so two rows with the same idproduk share one list.
      while (_cursor.moveToNext()) {
        final String _key = _cursor.getString(_cursorIndexOfIdproduk);
        ArrayList<MasterProdukDetail> _tmpDetailsCollection = _collectionDetails.get(_key);
        if (_tmpDetailsCollection == null) {
          _tmpDetailsCollection = new ArrayList<MasterProdukDetail>();
          _collectionDetails.put(_key, _tmpDetailsCollection);
        }
      }
      // Rewind to before the first row; the moveToNext loop below depends on this and would
      // otherwise see no rows.
      _cursor.moveToPosition(-1);
      // Fills the lists for all collected ids. Duplicate rows for one product end up pointing at
      // the same list object.
      __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(_collectionDetails);
      // Presized to the row count: every cursor row yields one ProdukItem, even when product ids
      // repeat.
      final List<ProdukItem> _result = new ArrayList<ProdukItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A missing key yields a fresh empty list, so every item carries a non-null details list.
        final ArrayList<MasterProdukDetail> _tmpDetailsCollection_1 = _collectionDetails.get(_cursor.getString(_cursorIndexOfIdproduk));
        final ArrayList<MasterProdukDetail> _tmpDetails;
        if (_tmpDetailsCollection_1 == null) {
          _tmpDetails = new ArrayList<MasterProdukDetail>();
        } else {
          _tmpDetails = _tmpDetailsCollection_1;
        }
        final ProdukItem _item;
        _item = new ProdukItem();
        // Each setter is guarded by its column index, so a query that leaves out, for example,
        // totalPo still maps every other field.
        if (_cursorIndexOfTotalStok != -1) {
          _item.setTotalStok(_cursor.getDouble(_cursorIndexOfTotalStok));
        }
        if (_cursorIndexOfTotalPo != -1) {
          _item.setTotalPo(_cursor.getDouble(_cursorIndexOfTotalPo));
        }
        if (_cursorIndexOfHargaMax != -1) {
          _item.setHargaMax(_cursor.getDouble(_cursorIndexOfHargaMax));
        }
        if (_cursorIndexOfHargaMin != -1) {
          _item.setHargaMin(_cursor.getDouble(_cursorIndexOfHargaMin));
        }
        if (_cursorIndexOfJumlahKombinasiVarian != -1) {
          _item.setJumlahKombinasiVarian(_cursor.getInt(_cursorIndexOfJumlahKombinasiVarian));
        }
        if (_cursorIndexOfIsprodukfavorit != -1) {
          _item.setIsprodukfavorit(_cursor.getInt(_cursorIndexOfIsprodukfavorit));
        }
        if (_cursorIndexOfIsprodukpaket != -1) {
          _item.setIsprodukpaket(_cursor.getInt(_cursorIndexOfIsprodukpaket));
        }
        if (_cursorIndexOfNamaSatuan != -1) {
          final String _tmpNamaSatuan;
          if (_cursor.isNull(_cursorIndexOfNamaSatuan)) {
            _tmpNamaSatuan = null;
          } else {
            _tmpNamaSatuan = _cursor.getString(_cursorIndexOfNamaSatuan);
          }
          _item.setNamaSatuan(_tmpNamaSatuan);
        }
        // This guard protects only the field copy; the key reads earlier in the method have
        // already used this index unchecked.
        if (_cursorIndexOfIdproduk != -1) {
          final String _tmpIdproduk;
          if (_cursor.isNull(_cursorIndexOfIdproduk)) {
            _tmpIdproduk = null;
          } else {
            _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
          }
          _item.setIdproduk(_tmpIdproduk);
        }
        if (_cursorIndexOfDeskripsiproduk != -1) {
          final String _tmpDeskripsiproduk;
          if (_cursor.isNull(_cursorIndexOfDeskripsiproduk)) {
            _tmpDeskripsiproduk = null;
          } else {
            _tmpDeskripsiproduk = _cursor.getString(_cursorIndexOfDeskripsiproduk);
          }
          _item.setDeskripsiproduk(_tmpDeskripsiproduk);
        }
        if (_cursorIndexOfFotoproduk != -1) {
          final String _tmpFotoproduk;
          if (_cursor.isNull(_cursorIndexOfFotoproduk)) {
            _tmpFotoproduk = null;
          } else {
            _tmpFotoproduk = _cursor.getString(_cursorIndexOfFotoproduk);
          }
          _item.setFotoproduk(_tmpFotoproduk);
        }
        if (_cursorIndexOfIdkategoriproduk != -1) {
          final String _tmpIdkategoriproduk;
          if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
            _tmpIdkategoriproduk = null;
          } else {
            _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
          }
          _item.setIdkategoriproduk(_tmpIdkategoriproduk);
        }
        if (_cursorIndexOfIdpelanggan_produkfavorit != -1) {
          _item.setIdpelanganprodukfavorit(_cursor.getInt(_cursorIndexOfIdpelanggan_produkfavorit));
        }
        if (_cursorIndexOfIdsatuanproduk != -1) {
          final String _tmpIdsatuanproduk;
          if (_cursor.isNull(_cursorIndexOfIdsatuanproduk)) {
            _tmpIdsatuanproduk = null;
          } else {
            _tmpIdsatuanproduk = _cursor.getString(_cursorIndexOfIdsatuanproduk);
          }
          _item.setIdsatuanproduk(_tmpIdsatuanproduk);
        }
        if (_cursorIndexOfIsprodukfavoritpelanggan != -1) {
          final String _tmpIsprodukfavoritpelanggan;
          if (_cursor.isNull(_cursorIndexOfIsprodukfavoritpelanggan)) {
            _tmpIsprodukfavoritpelanggan = null;
          } else {
            _tmpIsprodukfavoritpelanggan = _cursor.getString(_cursorIndexOfIsprodukfavoritpelanggan);
          }
          _item.setIsprodukfavoritpelanggan(_tmpIsprodukfavoritpelanggan);
        }
        if (_cursorIndexOfIsprodukkonsinyasi != -1) {
          final String _tmpIsprodukkonsinyasi;
          if (_cursor.isNull(_cursorIndexOfIsprodukkonsinyasi)) {
            _tmpIsprodukkonsinyasi = null;
          } else {
            _tmpIsprodukkonsinyasi = _cursor.getString(_cursorIndexOfIsprodukkonsinyasi);
          }
          _item.setIsprodukkonsinyasi(_tmpIsprodukkonsinyasi);
        }
        if (_cursorIndexOfNamaproduk != -1) {
          final String _tmpNamaproduk;
          if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
            _tmpNamaproduk = null;
          } else {
            _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
          }
          _item.setNamaproduk(_tmpNamaproduk);
        }
        if (_cursorIndexOfPersentasekonsinyasi != -1) {
          final String _tmpPersentasekonsinyasi;
          if (_cursor.isNull(_cursorIndexOfPersentasekonsinyasi)) {
            _tmpPersentasekonsinyasi = null;
          } else {
            _tmpPersentasekonsinyasi = _cursor.getString(_cursorIndexOfPersentasekonsinyasi);
          }
          _item.setPersentasekonsinyasi(_tmpPersentasekonsinyasi);
        }
        if (_cursorIndexOfStatus != -1) {
          _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        }
        if (_cursorIndexOfTipe != -1) {
          final String _tmpTipe;
          if (_cursor.isNull(_cursorIndexOfTipe)) {
            _tmpTipe = null;
          } else {
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
          }
          _item.setTipe(_tmpTipe);
        }
        if (_cursorIndexOfUsesubstok != -1) {
          final String _tmpUsesubstok;
          if (_cursor.isNull(_cursorIndexOfUsesubstok)) {
            _tmpUsesubstok = null;
          } else {
            _tmpUsesubstok = _cursor.getString(_cursorIndexOfUsesubstok);
          }
          _item.setUsesubstok(_tmpUsesubstok);
        }
        if (_cursorIndexOfIdbrandproduk != -1) {
          final String _tmpIdbrandproduk;
          if (_cursor.isNull(_cursorIndexOfIdbrandproduk)) {
            _tmpIdbrandproduk = null;
          } else {
            _tmpIdbrandproduk = _cursor.getString(_cursorIndexOfIdbrandproduk);
          }
          _item.setIdbrandproduk(_tmpIdbrandproduk);
        }
        if (_cursorIndexOfPrintbarcodeunik != -1) {
          final String _tmpPrintbarcodeunik;
          if (_cursor.isNull(_cursorIndexOfPrintbarcodeunik)) {
            _tmpPrintbarcodeunik = null;
          } else {
            _tmpPrintbarcodeunik = _cursor.getString(_cursorIndexOfPrintbarcodeunik);
          }
          _item.setPrintbarcodeunik(_tmpPrintbarcodeunik);
        }
        if (_cursorIndexOfShowdikasir != -1) {
          final String _tmpShowdikasir;
          if (_cursor.isNull(_cursorIndexOfShowdikasir)) {
            _tmpShowdikasir = null;
          } else {
            _tmpShowdikasir = _cursor.getString(_cursorIndexOfShowdikasir);
          }
          _item.setShowdikasir(_tmpShowdikasir);
        }
        // Attached after the scalar fields; it is the list the helper filled for this row's
        // idproduk.
        _item.setDetails(_tmpDetails);
        _result.add(_item);
      }
      // Only the cursor is closed in finally; the caller's query object is not released here.
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that the DAO needs no type converter classes: the list is empty because every column
   * maps directly to a String, int or double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in the map with the MasterProdukDetail rows whose idproduk equals that list's
   * key. It adds rows to the list objects already in the map and returns nothing. Keys with no
   * matching row keep an empty list.
   */
  private void __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(
      final ArrayMap<String, ArrayList<MasterProdukDetail>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set, as when the parent cursor had no rows, returns without running any query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys per query.
    if (_map.size() > 999) {
      // Each batch map holds the same list objects as _map, so rows added during a recursive call
      // land in the caller's lists. For example, 2500 keys run as batches of 999, 999 and 502,
      // which is three queries.
      ArrayMap<String, ArrayList<MasterProdukDetail>> _tmpInnerMap = new ArrayMap<String, ArrayList<MasterProdukDetail>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the entry by position, so every key is visited once in ArrayMap order.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once 999 entries are collected, that batch is fetched and a new map is started, because
        // the batch map itself is not cleared for reuse.
        if (_tmpIndex == 999) {
          __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MasterProdukDetail>>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys; in the 2500-key example this is the batch of 502.
      if (_tmpIndex > 0) {
        __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(_tmpInnerMap);
      }
      // Returning here keeps the full key set from also being queried in one oversized IN list.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is explicit and its order fixes the positions 0 to 26 used below, so adding,
    // removing or moving a column here requires matching changes to those constants. There is no
    // outlet filter.
    _stringBuilder.append("SELECT `barcode`,`hargajual`,`hpp`,`hppbeli`,`idoutlet`,`idproduk`,`idproduk_var`,`isprodukfavorit`,`jumlah`,`jumlahpo`,`hargajualminimum`,`hargajualmaksimum`,`notifikasi_minimal_stok`,`notifikasi_maksimal_stok`,`varian1`,`varian2`,`jumlahpenjualan_minimal`,`jumlahpenjualan_maksimal`,`jumlahpenjualan_kelipatan`,`isprodukpaket`,`tipe`,`sku`,`berat`,`panjang`,`lebar`,`tinggi`,`diameter` FROM `MasterProdukDetail` WHERE `idproduk` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key, so three keys produce IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, one per placeholder. A null key binds NULL, which IN never
    // matches, so that key's list stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No database assertion is made here because both callers run it before their own query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The idproduk column decides which list each row joins; if it is absent, the helper returns
      // and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idproduk");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions avoid name lookups and are valid only while the SELECT list above keeps
      // this exact order.
      final int _cursorIndexOfBarcode = 0;
      final int _cursorIndexOfHargajual = 1;
      final int _cursorIndexOfHpp = 2;
      final int _cursorIndexOfHppbeli = 3;
      final int _cursorIndexOfIdoutlet = 4;
      final int _cursorIndexOfIdproduk = 5;
      final int _cursorIndexOfIdprodukVar = 6;
      final int _cursorIndexOfIsprodukfavorit = 7;
      final int _cursorIndexOfJumlah = 8;
      final int _cursorIndexOfJumlahPo = 9;
      final int _cursorIndexOfHargaJualMinimum = 10;
      final int _cursorIndexOfHargaJualMaksimum = 11;
      final int _cursorIndexOfNotifikasiMinimalStok = 12;
      final int _cursorIndexOfNotifikasiMaksimalStok = 13;
      final int _cursorIndexOfVarian1 = 14;
      final int _cursorIndexOfVarian2 = 15;
      final int _cursorIndexOfJumlahpenjualanMinimal = 16;
      final int _cursorIndexOfJumlahpenjualanMaksimal = 17;
      final int _cursorIndexOfJumlahpenjualanKelipatan = 18;
      final int _cursorIndexOfIsprodukpaket = 19;
      final int _cursorIndexOfTipe = 20;
      final int _cursorIndexOfSku = 21;
      final int _cursorIndexOfBerat = 22;
      final int _cursorIndexOfPanjang = 23;
      final int _cursorIndexOfLebar = 24;
      final int _cursorIndexOfTinggi = 25;
      final int _cursorIndexOfDiameter = 26;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose idproduk is not in the map is skipped; in batch mode the map is only the
        // current batch.
        final ArrayList<MasterProdukDetail> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MasterProdukDetail _item_1;
          _item_1 = new MasterProdukDetail();
          final String _tmpBarcode;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode = null;
          } else {
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          }
          _item_1.setBarcode(_tmpBarcode);
          _item_1.setHargajual(_cursor.getDouble(_cursorIndexOfHargajual));
          _item_1.setHpp(_cursor.getDouble(_cursorIndexOfHpp));
          _item_1.setHppbeli(_cursor.getDouble(_cursorIndexOfHppbeli));
          final String _tmpIdoutlet;
          if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
            _tmpIdoutlet = null;
          } else {
            _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
          }
          _item_1.setIdoutlet(_tmpIdoutlet);
          final String _tmpIdproduk;
          if (_cursor.isNull(_cursorIndexOfIdproduk)) {
            _tmpIdproduk = null;
          } else {
            _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
          }
          _item_1.setIdproduk(_tmpIdproduk);
          final String _tmpIdproduk_var;
          if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
            _tmpIdproduk_var = null;
          } else {
            _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
          }
          _item_1.setIdproduk_var(_tmpIdproduk_var);
          _item_1.setIsprodukfavorit(_cursor.getInt(_cursorIndexOfIsprodukfavorit));
          _item_1.setJumlah(_cursor.getDouble(_cursorIndexOfJumlah));
          _item_1.setJumlahPo(_cursor.getDouble(_cursorIndexOfJumlahPo));
          _item_1.setHargaJualMinimum(_cursor.getDouble(_cursorIndexOfHargaJualMinimum));
          _item_1.setHargaJualMaksimum(_cursor.getDouble(_cursorIndexOfHargaJualMaksimum));
          _item_1.setNotifikasiMinimalStok(_cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok));
          _item_1.setNotifikasiMaksimalStok(_cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok));
          final String _tmpVarian1;
          if (_cursor.isNull(_cursorIndexOfVarian1)) {
            _tmpVarian1 = null;
          } else {
            _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
          }
          _item_1.setVarian1(_tmpVarian1);
          final String _tmpVarian2;
          if (_cursor.isNull(_cursorIndexOfVarian2)) {
            _tmpVarian2 = null;
          } else {
            _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
          }
          _item_1.setVarian2(_tmpVarian2);
          _item_1.setJumlahpenjualan_minimal(_cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal));
          _item_1.setJumlahpenjualan_maksimal(_cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal));
          _item_1.setJumlahpenjualan_kelipatan(_cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan));
          _item_1.setIsprodukpaket(_cursor.getInt(_cursorIndexOfIsprodukpaket));
          final String _tmpTipe;
          if (_cursor.isNull(_cursorIndexOfTipe)) {
            _tmpTipe = null;
          } else {
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
          }
          _item_1.setTipe(_tmpTipe);
          final String _tmpSku;
          if (_cursor.isNull(_cursorIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = _cursor.getString(_cursorIndexOfSku);
          }
          _item_1.setSku(_tmpSku);
          _item_1.setBerat(_cursor.getDouble(_cursorIndexOfBerat));
          _item_1.setPanjang(_cursor.getDouble(_cursorIndexOfPanjang));
          _item_1.setLebar(_cursor.getDouble(_cursorIndexOfLebar));
          _item_1.setTinggi(_cursor.getDouble(_cursorIndexOfTinggi));
          _item_1.setDiameter(_cursor.getDouble(_cursorIndexOfDiameter));
          // Rows are appended in cursor order, and with no ORDER BY in the query that order is not
          // fixed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, including after the early return when the idproduk column
      // is missing.
      _cursor.close();
    }
  }
}
