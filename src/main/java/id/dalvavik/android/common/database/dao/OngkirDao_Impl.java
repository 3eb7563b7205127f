/*
 * Stores and reads OngkirEntity rows in the `OngkirEntity` table through Room, implementing the
 * abstract OngkirDao. The constructor builds four reusable SQL adapters over the one RoomDatabase:
 * an insert-or-replace adapter, delete and update adapters keyed on idRekap, and a shared delete
 * statement that takes a bare idRekap value. Each write method first checks that it is not inside
 * a suspending transaction. It then does its work between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a batch lands whole or not at all. The two
 * readers run the same single-row SELECT by idRekap, once as a blocking call and once as LiveData
 * that re-queries when the table changes, and both map all 31 columns onto a new OngkirEntity or
 * yield null when no row matches.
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

import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase given at construction. Every adapter is created once in the constructor
 * against that database and reused across calls, so a Room adapter keeps its prepared statement
 * between calls instead of building it per call.
 */
public final class OngkirDao_Impl extends OngkirDao {
  /**
   * Database through which every statement and query runs; it also supplies the transaction calls
   * and the invalidation tracker that drives the LiveData reader.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 31 columns with INSERT OR REPLACE, so inserting an entity whose key collides with a
   * stored row overwrites that row instead of throwing.
   */
  private final EntityInsertionAdapter<OngkirEntity> __insertionAdapterOfOngkirEntity;

  /**
   * Deletes by matching idRekap alone; every other field of the passed entity is ignored when
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<OngkirEntity> __deletionAdapterOfOngkirEntity;

  /**
   * Rewrites all 31 columns of the row whose idRekap matches the entity; when no row matches,
   * nothing is written and no row is created.
   */
  private final EntityDeletionOrUpdateAdapter<OngkirEntity> __updateAdapterOfOngkirEntity;

  /**
   * Deletes by a raw idRekap value, for callers that hold only the key and not a full entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOngkirByIdRekap;

  public OngkirDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Query and bind must stay in step: the column list fixes placeholder positions 1 to 31, and
    // bind fills them in exactly that order, so adding or moving a column means editing the list,
    // the VALUES count and the bind sequence together.
    this.__insertionAdapterOfOngkirEntity = new EntityInsertionAdapter<OngkirEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a key or unique conflict by removing the old row before inserting,
        // so inserting idRekap 7 twice leaves one row holding the second entity's values.
        return "INSERT OR REPLACE INTO `OngkirEntity` (`idRekap`,`tipepengiriman`,`namapenerima`,`alamatpenerima`,`kodepos`,`idnegara`,`idpropinsi_ongkir`,`propinsi`,`idkota_ongkir`,`kota`,`idkecamatan_ongkir`,`kecamatan`,`telepon`,`email`,`idlogistik`,`namalogistik`,`namaservislogistik`,`totalberat`,`tanggalkirim`,`pakeTanggalKirim`,`nominalBiaya`,`status`,`calculatedBerat`,`jamKirim`,`noresi`,`lat`,`lon`,`idKurirInstant`,`destinationnote`,`tipeservislogistik`,`lokasi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OngkirEntity value) {
        // Numeric fields are bound with no null branch; only the text fields below test for null
        // before binding.
        stmt.bindLong(1, value.getIdRekap());
        stmt.bindLong(2, value.getTipepengiriman());
        // Each text field is tested first so a Java null becomes SQL NULL through bindNull,
        // because the framework's bindString does not accept a null value.
        if (value.getNamapenerima() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNamapenerima());
        }
        if (value.getAlamatpenerima() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlamatpenerima());
        }
        if (value.getKodepos() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKodepos());
        }
        // Whole-number fields such as these ids go through bindLong and are stored as SQLite
        // INTEGER; the readers bring them back with getInt, except idRekap, which uses getLong.
        stmt.bindLong(6, value.getIdnegara());
        stmt.bindLong(7, value.getIdpropinsi_ongkir());
        if (value.getPropinsi() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPropinsi());
        }
        stmt.bindLong(9, value.getIdkota_ongkir());
        if (value.getKota() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKota());
        }
        stmt.bindLong(11, value.getIdkecamatan_ongkir());
        if (value.getKecamatan() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKecamatan());
        }
        if (value.getTelepon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTelepon());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmail());
        }
        if (value.getIdlogistik() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdlogistik());
        }
        if (value.getNamalogistik() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNamalogistik());
        }
        if (value.getNamaservislogistik() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNamaservislogistik());
        }
        // Weights, the cost amount and the coordinates are bound as REAL with bindDouble. A 0.0 in
        // the entity is stored as 0.0, not NULL, since these positions have no null branch.
        stmt.bindDouble(18, value.getTotalberat());
        if (value.getTanggalkirim() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTanggalkirim());
        }
        // Stored as INTEGER and read back with getInt, so the value round-trips as a whole number.
        stmt.bindLong(20, value.getPakeTanggalKirim());
        stmt.bindDouble(21, value.getNominalBiaya());
        stmt.bindLong(22, value.getStatus());
        stmt.bindDouble(23, value.getCalculatedBerat());
        if (value.getJamKirim() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getJamKirim());
        }
        if (value.getNoresi() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNoresi());
        }
        stmt.bindDouble(26, value.getLat());
        stmt.bindDouble(27, value.getLon());
        stmt.bindLong(28, value.getIdKurirInstant());
        if (value.getDestinationnote() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDestinationnote());
        }
        if (value.getTipeservislogistik() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTipeservislogistik());
        }
        // lokasi fills position 31, the last placeholder in the VALUES list; a bind index past 31
        // would not match any placeholder.
        if (value.getLokasi() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLokasi());
        }
      }
    };
    // The query has a single placeholder, so bind fills only idRekap. handleMultiple runs the
    // statement once per entity and adds up the affected-row counts.
    this.__deletionAdapterOfOngkirEntity = new EntityDeletionOrUpdateAdapter<OngkirEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OngkirEntity` WHERE `idRekap` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OngkirEntity value) {
        stmt.bindLong(1, value.getIdRekap());
      }
    };
    // The query has 32 placeholders: the 31 SET values in the same order as the insert list, plus
    // the WHERE key at position 32.
    this.__updateAdapterOfOngkirEntity = new EntityDeletionOrUpdateAdapter<OngkirEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes the statement throw. The calling update
        // method then never reaches setTransactionSuccessful, so every entity in that batch is
        // rolled back.
        return "UPDATE OR ABORT `OngkirEntity` SET `idRekap` = ?,`tipepengiriman` = ?,`namapenerima` = ?,`alamatpenerima` = ?,`kodepos` = ?,`idnegara` = ?,`idpropinsi_ongkir` = ?,`propinsi` = ?,`idkota_ongkir` = ?,`kota` = ?,`idkecamatan_ongkir` = ?,`kecamatan` = ?,`telepon` = ?,`email` = ?,`idlogistik` = ?,`namalogistik` = ?,`namaservislogistik` = ?,`totalberat` = ?,`tanggalkirim` = ?,`pakeTanggalKirim` = ?,`nominalBiaya` = ?,`status` = ?,`calculatedBerat` = ?,`jamKirim` = ?,`noresi` = ?,`lat` = ?,`lon` = ?,`idKurirInstant` = ?,`destinationnote` = ?,`tipeservislogistik` = ?,`lokasi` = ? WHERE `idRekap` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OngkirEntity value) {
        // Positions 1 and 32 both come from getIdRekap, so an entity with idRekap 7 produces SET
        // idRekap = 7 … WHERE idRekap = 7. This update can change every other column but cannot
        // move a row to a new key.
        stmt.bindLong(1, value.getIdRekap());
        stmt.bindLong(2, value.getTipepengiriman());
        if (value.getNamapenerima() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNamapenerima());
        }
        if (value.getAlamatpenerima() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlamatpenerima());
        }
        if (value.getKodepos() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKodepos());
        }
        stmt.bindLong(6, value.getIdnegara());
        stmt.bindLong(7, value.getIdpropinsi_ongkir());
        if (value.getPropinsi() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPropinsi());
        }
        stmt.bindLong(9, value.getIdkota_ongkir());
        if (value.getKota() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKota());
        }
        stmt.bindLong(11, value.getIdkecamatan_ongkir());
        if (value.getKecamatan() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKecamatan());
        }
        if (value.getTelepon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTelepon());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmail());
        }
        if (value.getIdlogistik() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIdlogistik());
        }
        if (value.getNamalogistik() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNamalogistik());
        }
        if (value.getNamaservislogistik() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNamaservislogistik());
        }
        stmt.bindDouble(18, value.getTotalberat());
        if (value.getTanggalkirim() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTanggalkirim());
        }
        stmt.bindLong(20, value.getPakeTanggalKirim());
        stmt.bindDouble(21, value.getNominalBiaya());
        stmt.bindLong(22, value.getStatus());
        stmt.bindDouble(23, value.getCalculatedBerat());
        if (value.getJamKirim() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getJamKirim());
        }
        if (value.getNoresi() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNoresi());
        }
        stmt.bindDouble(26, value.getLat());
        stmt.bindDouble(27, value.getLon());
        stmt.bindLong(28, value.getIdKurirInstant());
        if (value.getDestinationnote() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDestinationnote());
        }
        if (value.getTipeservislogistik() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTipeservislogistik());
        }
        if (value.getLokasi() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLokasi());
        }
        // If no row has this idRekap, the statement changes nothing and raises no error; that
        // entity contributes 0 to the row count.
        stmt.bindLong(32, value.getIdRekap());
      }
    };
    // Unlike the adapters, this statement has no bind method. The caller binds idRekap itself
    // after acquire and must release the statement afterwards so the cached copy can be handed out
    // again.
    this.__preparedStmtOfDeleteOngkirByIdRekap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OngkirEntity WHERE idRekap = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts zero or more entities in one transaction. Because of OR REPLACE, two entities with the
   * same idRekap in one call leave only the later one's values.
   */
  @Override
  public void insert(final OngkirEntity... obj) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction; it runs before any SQL executes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the prepared insert once per element. If the third of five throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
      __insertionAdapterOfOngkirEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. It commits only when the success flag was set and rolls
      // back otherwise; without it the transaction would stay open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Same flow as insert but takes a List. An empty list still opens and commits an empty
   * transaction.
   */
  @Override
  public void insertAll(final List<OngkirEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngkirEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by idRekap. An entity with no matching row removes nothing and does
   * not fail the batch.
   */
  @Override
  public void delete(final OngkirEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows removed, but the count is dropped because
      // this method returns void.
      __deletionAdapterOfOngkirEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete, with the same all-or-nothing transaction around the whole list.
   */
  @Override
  public void deleteAll(final List<OngkirEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOngkirEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every given entity in one transaction; a throw from any one rolls back all of them.
   */
  @Override
  public void update(final OngkirEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity rewrites the row matching its idRekap. An entity with no stored row is
      // skipped, not inserted; only insert's OR REPLACE creates rows.
      __updateAdapterOfOngkirEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by key alone through the shared statement rather than an entity adapter.
   */
  @Override
  public void deleteOngkirByIdRekap(final long idRekap) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached statement when no other caller holds it, and otherwise a new one.
    // The release in the finally block hands it back in either case.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOngkirByIdRekap.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens. Binding touches no table, so its place before
    // beginTransaction does not affect atomicity.
    _stmt.bindLong(_argIndex, idRekap);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is 0 when idRekap is absent;
      // the value is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, in finally, so the statement goes back to the cache even
      // when the delete throws. If it were never released, each later call would have to build a
      // new statement.
      __preparedStmtOfDeleteOngkirByIdRekap.release(_stmt);
    }
  }

  /**
   * Returns LiveData that holds the row for idRekap, or null when there is none, and recomputes
   * after writes to the OngkirEntity table while it is observed.
   */
  @Override
  public LiveData<OngkirEntity> getOngkirLiveDataByIdrekap(final long idRekap) {
    final String _sql = "SELECT * FROM OngkirEntity WHERE OngkirEntity.idRekap=? LIMIT 1";
    // Pooled query object sized for one argument. The Callable below captures it, and it must
    // outlive this method because every invalidation runs the same bound query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idRekap);
    // The table array decides which invalidations trigger a re-query. Any write to OngkirEntity,
    // even one touching another idRekap, reruns call() and produces a new entity object. false
    // means the computation is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OngkirEntity"}, false, new Callable<OngkirEntity>() {
      @Override
      public OngkirEntity call() throws Exception {
        // Runs on the thread Room's LiveData uses for the computation, not on the caller's thread.
        // false skips copying the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name rather than assumed from SELECT *, so the
          // mapping does not depend on column order. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing.
          final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
          final int _cursorIndexOfTipepengiriman = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepengiriman");
          final int _cursorIndexOfNamapenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "namapenerima");
          final int _cursorIndexOfAlamatpenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "alamatpenerima");
          final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
          final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
          final int _cursorIndexOfIdpropinsiOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi_ongkir");
          final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
          final int _cursorIndexOfIdkotaOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota_ongkir");
          final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
          final int _cursorIndexOfIdkecamatanOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan_ongkir");
          final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
          final int _cursorIndexOfTelepon = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIdlogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "idlogistik");
          final int _cursorIndexOfNamalogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "namalogistik");
          final int _cursorIndexOfNamaservislogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "namaservislogistik");
          final int _cursorIndexOfTotalberat = CursorUtil.getColumnIndexOrThrow(_cursor, "totalberat");
          final int _cursorIndexOfTanggalkirim = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalkirim");
          final int _cursorIndexOfPakeTanggalKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "pakeTanggalKirim");
          final int _cursorIndexOfNominalBiaya = CursorUtil.getColumnIndexOrThrow(_cursor, "nominalBiaya");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCalculatedBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedBerat");
          final int _cursorIndexOfJamKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jamKirim");
          final int _cursorIndexOfNoresi = CursorUtil.getColumnIndexOrThrow(_cursor, "noresi");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfIdKurirInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "idKurirInstant");
          final int _cursorIndexOfDestinationnote = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationnote");
          final int _cursorIndexOfTipeservislogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeservislogistik");
          final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
          final OngkirEntity _result;
          // moveToFirst is false on an empty result, which gives a null value. With LIMIT 1 at
          // most one row comes back, so no later row is ever read.
          if(_cursor.moveToFirst()) {
            // A new entity is built on each run, so successive emissions never share one mutated
            // instance.
            _result = new OngkirEntity();
            final long _tmpIdRekap;
            // Numeric columns are copied straight into the entity; only the text columns test
            // isNull first.
            _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
            _result.setIdRekap(_tmpIdRekap);
            final int _tmpTipepengiriman;
            _tmpTipepengiriman = _cursor.getInt(_cursorIndexOfTipepengiriman);
            _result.setTipepengiriman(_tmpTipepengiriman);
            final String _tmpNamapenerima;
            // Text columns test isNull so an SQL NULL maps back to a Java null, mirroring the
            // bindNull branch used on write.
            if (_cursor.isNull(_cursorIndexOfNamapenerima)) {
              _tmpNamapenerima = null;
            } else {
              _tmpNamapenerima = _cursor.getString(_cursorIndexOfNamapenerima);
            }
            _result.setNamapenerima(_tmpNamapenerima);
            final String _tmpAlamatpenerima;
            if (_cursor.isNull(_cursorIndexOfAlamatpenerima)) {
              _tmpAlamatpenerima = null;
            } else {
              _tmpAlamatpenerima = _cursor.getString(_cursorIndexOfAlamatpenerima);
            }
            _result.setAlamatpenerima(_tmpAlamatpenerima);
            final String _tmpKodepos;
            if (_cursor.isNull(_cursorIndexOfKodepos)) {
              _tmpKodepos = null;
            } else {
              _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
            }
            _result.setKodepos(_tmpKodepos);
            final int _tmpIdnegara;
            _tmpIdnegara = _cursor.getInt(_cursorIndexOfIdnegara);
            _result.setIdnegara(_tmpIdnegara);
            final int _tmpIdpropinsi_ongkir;
            _tmpIdpropinsi_ongkir = _cursor.getInt(_cursorIndexOfIdpropinsiOngkir);
            _result.setIdpropinsi_ongkir(_tmpIdpropinsi_ongkir);
            final String _tmpPropinsi;
            if (_cursor.isNull(_cursorIndexOfPropinsi)) {
              _tmpPropinsi = null;
            } else {
              _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
            }
            _result.setPropinsi(_tmpPropinsi);
            final int _tmpIdkota_ongkir;
            _tmpIdkota_ongkir = _cursor.getInt(_cursorIndexOfIdkotaOngkir);
            _result.setIdkota_ongkir(_tmpIdkota_ongkir);
            final String _tmpKota;
            if (_cursor.isNull(_cursorIndexOfKota)) {
              _tmpKota = null;
            } else {
              _tmpKota = _cursor.getString(_cursorIndexOfKota);
            }
            _result.setKota(_tmpKota);
            final int _tmpIdkecamatan_ongkir;
            _tmpIdkecamatan_ongkir = _cursor.getInt(_cursorIndexOfIdkecamatanOngkir);
            _result.setIdkecamatan_ongkir(_tmpIdkecamatan_ongkir);
            final String _tmpKecamatan;
            if (_cursor.isNull(_cursorIndexOfKecamatan)) {
              _tmpKecamatan = null;
            } else {
              _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
            }
            _result.setKecamatan(_tmpKecamatan);
            final String _tmpTelepon;
            if (_cursor.isNull(_cursorIndexOfTelepon)) {
              _tmpTelepon = null;
            } else {
              _tmpTelepon = _cursor.getString(_cursorIndexOfTelepon);
            }
            _result.setTelepon(_tmpTelepon);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpIdlogistik;
            if (_cursor.isNull(_cursorIndexOfIdlogistik)) {
              _tmpIdlogistik = null;
            } else {
              _tmpIdlogistik = _cursor.getString(_cursorIndexOfIdlogistik);
            }
            _result.setIdlogistik(_tmpIdlogistik);
            final String _tmpNamalogistik;
            if (_cursor.isNull(_cursorIndexOfNamalogistik)) {
              _tmpNamalogistik = null;
            } else {
              _tmpNamalogistik = _cursor.getString(_cursorIndexOfNamalogistik);
            }
            _result.setNamalogistik(_tmpNamalogistik);
            final String _tmpNamaservislogistik;
            if (_cursor.isNull(_cursorIndexOfNamaservislogistik)) {
              _tmpNamaservislogistik = null;
            } else {
              _tmpNamaservislogistik = _cursor.getString(_cursorIndexOfNamaservislogistik);
            }
            _result.setNamaservislogistik(_tmpNamaservislogistik);
            final double _tmpTotalberat;
            // REAL columns come back through getDouble, matching the bindDouble calls on write.
            _tmpTotalberat = _cursor.getDouble(_cursorIndexOfTotalberat);
            _result.setTotalberat(_tmpTotalberat);
            final String _tmpTanggalkirim;
            if (_cursor.isNull(_cursorIndexOfTanggalkirim)) {
              _tmpTanggalkirim = null;
            } else {
              _tmpTanggalkirim = _cursor.getString(_cursorIndexOfTanggalkirim);
            }
            _result.setTanggalkirim(_tmpTanggalkirim);
            final int _tmpPakeTanggalKirim;
            _tmpPakeTanggalKirim = _cursor.getInt(_cursorIndexOfPakeTanggalKirim);
            _result.setPakeTanggalKirim(_tmpPakeTanggalKirim);
            final double _tmpNominalBiaya;
            _tmpNominalBiaya = _cursor.getDouble(_cursorIndexOfNominalBiaya);
            _result.setNominalBiaya(_tmpNominalBiaya);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final double _tmpCalculatedBerat;
            _tmpCalculatedBerat = _cursor.getDouble(_cursorIndexOfCalculatedBerat);
            _result.setCalculatedBerat(_tmpCalculatedBerat);
            final String _tmpJamKirim;
            if (_cursor.isNull(_cursorIndexOfJamKirim)) {
              _tmpJamKirim = null;
            } else {
              _tmpJamKirim = _cursor.getString(_cursorIndexOfJamKirim);
            }
            _result.setJamKirim(_tmpJamKirim);
            final String _tmpNoresi;
            if (_cursor.isNull(_cursorIndexOfNoresi)) {
              _tmpNoresi = null;
            } else {
              _tmpNoresi = _cursor.getString(_cursorIndexOfNoresi);
            }
            _result.setNoresi(_tmpNoresi);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            _result.setLon(_tmpLon);
            final int _tmpIdKurirInstant;
            _tmpIdKurirInstant = _cursor.getInt(_cursorIndexOfIdKurirInstant);
            _result.setIdKurirInstant(_tmpIdKurirInstant);
            final String _tmpDestinationnote;
            if (_cursor.isNull(_cursorIndexOfDestinationnote)) {
              _tmpDestinationnote = null;
            } else {
              _tmpDestinationnote = _cursor.getString(_cursorIndexOfDestinationnote);
            }
            _result.setDestinationnote(_tmpDestinationnote);
            final String _tmpTipeservislogistik;
            if (_cursor.isNull(_cursorIndexOfTipeservislogistik)) {
              _tmpTipeservislogistik = null;
            } else {
              _tmpTipeservislogistik = _cursor.getString(_cursorIndexOfTipeservislogistik);
            }
            _result.setTipeservislogistik(_tmpTipeservislogistik);
            final String _tmpLokasi;
            if (_cursor.isNull(_cursorIndexOfLokasi)) {
              _tmpLokasi = null;
            } else {
              _tmpLokasi = _cursor.getString(_cursorIndexOfLokasi);
            }
            _result.setLokasi(_tmpLokasi);
          } else {
            _result = null;
          }
          // A null result is posted as the LiveData value, so observers must accept null for a
          // missing row.
          return _result;
        } finally {
          // Closed in finally so an exception while mapping still frees the cursor. The query
          // object is kept for the next run.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is garbage-collected, because call()
      // may run many times with the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-shot read of the same row on the caller's thread; returns null when no row has
   * this idRekap.
   */
  @Override
  public OngkirEntity getOngkirByIdrekap(final long idRekap) {
    final String _sql = "SELECT * FROM OngkirEntity WHERE OngkirEntity.idRekap=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idRekap);
    // Checked after the argument is bound but before the cursor opens.
    __db.assertNotSuspendingTransaction();
    // Executes directly, with no transaction opened by this method and no copy of the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
      final int _cursorIndexOfTipepengiriman = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepengiriman");
      final int _cursorIndexOfNamapenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "namapenerima");
      final int _cursorIndexOfAlamatpenerima = CursorUtil.getColumnIndexOrThrow(_cursor, "alamatpenerima");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfIdpropinsiOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi_ongkir");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdkotaOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota_ongkir");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfIdkecamatanOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan_ongkir");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfTelepon = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdlogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "idlogistik");
      final int _cursorIndexOfNamalogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "namalogistik");
      final int _cursorIndexOfNamaservislogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "namaservislogistik");
      final int _cursorIndexOfTotalberat = CursorUtil.getColumnIndexOrThrow(_cursor, "totalberat");
      final int _cursorIndexOfTanggalkirim = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalkirim");
      final int _cursorIndexOfPakeTanggalKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "pakeTanggalKirim");
      final int _cursorIndexOfNominalBiaya = CursorUtil.getColumnIndexOrThrow(_cursor, "nominalBiaya");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCalculatedBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedBerat");
      final int _cursorIndexOfJamKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jamKirim");
      final int _cursorIndexOfNoresi = CursorUtil.getColumnIndexOrThrow(_cursor, "noresi");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfIdKurirInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "idKurirInstant");
      final int _cursorIndexOfDestinationnote = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationnote");
      final int _cursorIndexOfTipeservislogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeservislogistik");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final OngkirEntity _result;
      // Same mapping as the LiveData reader. A column change must be made here, there, and in both
      // bind methods to keep all four in step.
      if(_cursor.moveToFirst()) {
        _result = new OngkirEntity();
        final long _tmpIdRekap;
        _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
        _result.setIdRekap(_tmpIdRekap);
        final int _tmpTipepengiriman;
        _tmpTipepengiriman = _cursor.getInt(_cursorIndexOfTipepengiriman);
        _result.setTipepengiriman(_tmpTipepengiriman);
        final String _tmpNamapenerima;
        if (_cursor.isNull(_cursorIndexOfNamapenerima)) {
          _tmpNamapenerima = null;
        } else {
          _tmpNamapenerima = _cursor.getString(_cursorIndexOfNamapenerima);
        }
        _result.setNamapenerima(_tmpNamapenerima);
        final String _tmpAlamatpenerima;
        if (_cursor.isNull(_cursorIndexOfAlamatpenerima)) {
          _tmpAlamatpenerima = null;
        } else {
          _tmpAlamatpenerima = _cursor.getString(_cursorIndexOfAlamatpenerima);
        }
        _result.setAlamatpenerima(_tmpAlamatpenerima);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _result.setKodepos(_tmpKodepos);
        final int _tmpIdnegara;
        _tmpIdnegara = _cursor.getInt(_cursorIndexOfIdnegara);
        _result.setIdnegara(_tmpIdnegara);
        final int _tmpIdpropinsi_ongkir;
        _tmpIdpropinsi_ongkir = _cursor.getInt(_cursorIndexOfIdpropinsiOngkir);
        _result.setIdpropinsi_ongkir(_tmpIdpropinsi_ongkir);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final int _tmpIdkota_ongkir;
        _tmpIdkota_ongkir = _cursor.getInt(_cursorIndexOfIdkotaOngkir);
        _result.setIdkota_ongkir(_tmpIdkota_ongkir);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final int _tmpIdkecamatan_ongkir;
        _tmpIdkecamatan_ongkir = _cursor.getInt(_cursorIndexOfIdkecamatanOngkir);
        _result.setIdkecamatan_ongkir(_tmpIdkecamatan_ongkir);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpTelepon;
        if (_cursor.isNull(_cursorIndexOfTelepon)) {
          _tmpTelepon = null;
        } else {
          _tmpTelepon = _cursor.getString(_cursorIndexOfTelepon);
        }
        _result.setTelepon(_tmpTelepon);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpIdlogistik;
        if (_cursor.isNull(_cursorIndexOfIdlogistik)) {
          _tmpIdlogistik = null;
        } else {
          _tmpIdlogistik = _cursor.getString(_cursorIndexOfIdlogistik);
        }
        _result.setIdlogistik(_tmpIdlogistik);
        final String _tmpNamalogistik;
        if (_cursor.isNull(_cursorIndexOfNamalogistik)) {
          _tmpNamalogistik = null;
        } else {
          _tmpNamalogistik = _cursor.getString(_cursorIndexOfNamalogistik);
        }
        _result.setNamalogistik(_tmpNamalogistik);
        final String _tmpNamaservislogistik;
        if (_cursor.isNull(_cursorIndexOfNamaservislogistik)) {
          _tmpNamaservislogistik = null;
        } else {
          _tmpNamaservislogistik = _cursor.getString(_cursorIndexOfNamaservislogistik);
        }
        _result.setNamaservislogistik(_tmpNamaservislogistik);
        final double _tmpTotalberat;
        _tmpTotalberat = _cursor.getDouble(_cursorIndexOfTotalberat);
        _result.setTotalberat(_tmpTotalberat);
        final String _tmpTanggalkirim;
        if (_cursor.isNull(_cursorIndexOfTanggalkirim)) {
          _tmpTanggalkirim = null;
        } else {
          _tmpTanggalkirim = _cursor.getString(_cursorIndexOfTanggalkirim);
        }
        _result.setTanggalkirim(_tmpTanggalkirim);
        final int _tmpPakeTanggalKirim;
        _tmpPakeTanggalKirim = _cursor.getInt(_cursorIndexOfPakeTanggalKirim);
        _result.setPakeTanggalKirim(_tmpPakeTanggalKirim);
        final double _tmpNominalBiaya;
        _tmpNominalBiaya = _cursor.getDouble(_cursorIndexOfNominalBiaya);
        _result.setNominalBiaya(_tmpNominalBiaya);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final double _tmpCalculatedBerat;
        _tmpCalculatedBerat = _cursor.getDouble(_cursorIndexOfCalculatedBerat);
        _result.setCalculatedBerat(_tmpCalculatedBerat);
        final String _tmpJamKirim;
        if (_cursor.isNull(_cursorIndexOfJamKirim)) {
          _tmpJamKirim = null;
        } else {
          _tmpJamKirim = _cursor.getString(_cursorIndexOfJamKirim);
        }
        _result.setJamKirim(_tmpJamKirim);
        final String _tmpNoresi;
        if (_cursor.isNull(_cursorIndexOfNoresi)) {
          _tmpNoresi = null;
        } else {
          _tmpNoresi = _cursor.getString(_cursorIndexOfNoresi);
        }
        _result.setNoresi(_tmpNoresi);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
        final int _tmpIdKurirInstant;
        _tmpIdKurirInstant = _cursor.getInt(_cursorIndexOfIdKurirInstant);
        _result.setIdKurirInstant(_tmpIdKurirInstant);
        final String _tmpDestinationnote;
        if (_cursor.isNull(_cursorIndexOfDestinationnote)) {
          _tmpDestinationnote = null;
        } else {
          _tmpDestinationnote = _cursor.getString(_cursorIndexOfDestinationnote);
        }
        _result.setDestinationnote(_tmpDestinationnote);
        final String _tmpTipeservislogistik;
        if (_cursor.isNull(_cursorIndexOfTipeservislogistik)) {
          _tmpTipeservislogistik = null;
        } else {
          _tmpTipeservislogistik = _cursor.getString(_cursorIndexOfTipeservislogistik);
        }
        _result.setTipeservislogistik(_tmpTipeservislogistik);
        final String _tmpLokasi;
        if (_cursor.isNull(_cursorIndexOfLokasi)) {
          _tmpLokasi = null;
        } else {
          _tmpLokasi = _cursor.getString(_cursorIndexOfLokasi);
        }
        _result.setLokasi(_tmpLokasi);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reader, the query is released as soon as the cursor closes, since it
      // never runs again.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is a number or a String that SQLite binds directly,
   * so this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
