/*
 * Writes payment rows of PembayaranEntity through Room, and each public method runs its work as
 * one transaction on the shared RoomDatabase. The insertion and update adapters bind all 21
 * columns in one fixed order. Numbers go in as long or double, nullable strings as NULL or text,
 * and the boolean fromEditPesanan as 1 or 0. Delete and update find a row by its id alone, and a
 * shared statement removes every payment of one idRekap. Every method first checks that it is not
 * inside a suspending transaction, and a failure before commit rolls back the whole call.
 */
package id.dalvavik.android.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.PembayaranEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PembayaranDao_Impl extends PembayaranDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PembayaranEntity> __insertionAdapterOfPembayaranEntity;

  private final EntityDeletionOrUpdateAdapter<PembayaranEntity> __deletionAdapterOfPembayaranEntity;

  private final EntityDeletionOrUpdateAdapter<PembayaranEntity> __updateAdapterOfPembayaranEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePembayaranByIdRekap;

  public PembayaranDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1–21 follow the column list of the INSERT. Adding or reordering a column
    // means changing this query, this bind and the update adapter together. A row that clashes on
    // a key is replaced rather than rejected.
    this.__insertionAdapterOfPembayaranEntity = new EntityInsertionAdapter<PembayaranEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PembayaranEntity` (`id`,`idRekap`,`nominal`,`waktu`,`catatan`,`idCatatan`,`jenisPembayaran`,`namaJenisPembayaran`,`apprcode`,`biayacharge`,`kolompilihan`,`idmdr`,`persentasecharge`,`nominalcharge`,`noref`,`idpembayaranwallet`,`catatandompet`,`idtipepembayaranwallet`,`namatipepembayaranwallet`,`nohp`,`fromEditPesanan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PembayaranEntity value) {
        // The id, idRekap, jenisPembayaran, kolompilihan and idmdr values are bound as integers
        // without a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdRekap());
        // The nominal, biayacharge, persentasecharge and nominalcharge values are bound as
        // doubles.
        stmt.bindDouble(3, value.getNominal());
        // Each nullable text field binds SQL NULL when absent, so a missing value is stored as
        // NULL rather than an empty string.
        if (value.getWaktu() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWaktu());
        }
        if (value.getCatatan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCatatan());
        }
        if (value.getIdCatatan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdCatatan());
        }
        stmt.bindLong(7, value.getJenisPembayaran());
        if (value.getNamaJenisPembayaran() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNamaJenisPembayaran());
        }
        if (value.getApprcode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getApprcode());
        }
        stmt.bindDouble(10, value.getBiayacharge());
        stmt.bindLong(11, value.getKolompilihan());
        stmt.bindLong(12, value.getIdmdr());
        stmt.bindDouble(13, value.getPersentasecharge());
        stmt.bindDouble(14, value.getNominalcharge());
        if (value.getNoref() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNoref());
        }
        if (value.getIdpembayaranwallet() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIdpembayaranwallet());
        }
        if (value.getCatatandompet() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCatatandompet());
        }
        if (value.getIdtipepembayaranwallet() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIdtipepembayaranwallet());
        }
        if (value.getNamatipepembayaranwallet() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNamatipepembayaranwallet());
        }
        if (value.getNohp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNohp());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp;
        _tmp = value.getFromEditPesanan() ? 1 : 0;
        stmt.bindLong(21, _tmp);
      }
    };
    // Only the id is bound; every other field of the entity is ignored. An entity with id 7
    // deletes row 7 whatever its nominal, and an id with no row deletes nothing.
    this.__deletionAdapterOfPembayaranEntity = new EntityDeletionOrUpdateAdapter<PembayaranEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PembayaranEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PembayaranEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // All 21 columns are rewritten from the entity, and the row is matched by id. If the entity's
    // id matches no row, nothing changes and no error is raised. A constraint violation aborts the
    // statement, and the exception it throws makes update() roll back.
    this.__updateAdapterOfPembayaranEntity = new EntityDeletionOrUpdateAdapter<PembayaranEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PembayaranEntity` SET `id` = ?,`idRekap` = ?,`nominal` = ?,`waktu` = ?,`catatan` = ?,`idCatatan` = ?,`jenisPembayaran` = ?,`namaJenisPembayaran` = ?,`apprcode` = ?,`biayacharge` = ?,`kolompilihan` = ?,`idmdr` = ?,`persentasecharge` = ?,`nominalcharge` = ?,`noref` = ?,`idpembayaranwallet` = ?,`catatandompet` = ?,`idtipepembayaranwallet` = ?,`namatipepembayaranwallet` = ?,`nohp` = ?,`fromEditPesanan` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PembayaranEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdRekap());
        stmt.bindDouble(3, value.getNominal());
        if (value.getWaktu() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWaktu());
        }
        if (value.getCatatan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCatatan());
        }
        if (value.getIdCatatan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdCatatan());
        }
        stmt.bindLong(7, value.getJenisPembayaran());
        if (value.getNamaJenisPembayaran() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNamaJenisPembayaran());
        }
        if (value.getApprcode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getApprcode());
        }
        stmt.bindDouble(10, value.getBiayacharge());
        stmt.bindLong(11, value.getKolompilihan());
        stmt.bindLong(12, value.getIdmdr());
        stmt.bindDouble(13, value.getPersentasecharge());
        stmt.bindDouble(14, value.getNominalcharge());
        if (value.getNoref() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNoref());
        }
        if (value.getIdpembayaranwallet() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIdpembayaranwallet());
        }
        if (value.getCatatandompet() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCatatandompet());
        }
        if (value.getIdtipepembayaranwallet() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIdtipepembayaranwallet());
        }
        if (value.getNamatipepembayaranwallet() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNamatipepembayaranwallet());
        }
        if (value.getNohp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNohp());
        }
        final int _tmp;
        _tmp = value.getFromEditPesanan() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // Parameter 22 is the WHERE id. It must stay last and carry the same value as parameter 1,
        // so the row keeps its id.
        stmt.bindLong(22, value.getId());
      }
    };
    this.__preparedStmtOfDeletePembayaranByIdRekap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every payment of this rekap is removed. An idRekap with no rows deletes nothing and
        // does not fail.
        final String _query = "DELETE FROM PembayaranEntity WHERE idRekap = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PembayaranEntity... obj) {
    // Throws if called from within a suspending (coroutine) transaction, before any statement is
    // touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the array is bound and inserted in turn.
      __insertionAdapterOfPembayaranEntity.insert(obj);
      // This is reached only if every insert succeeded. Otherwise endTransaction rolls back all
      // rows of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PembayaranEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insert, but takes the rows from a list.
      __insertionAdapterOfPembayaranEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PembayaranEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. The affected-row count is discarded, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfPembayaranEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<PembayaranEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPembayaranEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PembayaranEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id. The count of rows changed is not returned to the
      // caller.
      __updateAdapterOfPembayaranEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePembayaranByIdRekap(final long idRekap) {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is borrowed here and must be given back through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePembayaranByIdRekap.acquire();
    int _argIndex = 1;
    // idRekap is a primitive long, so there is no null case to bind.
    _stmt.bindLong(_argIndex, idRekap);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even when the delete threw, so later calls can
      // reuse it.
      __preparedStmtOfDeletePembayaranByIdRekap.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because the one boolean column is converted inline when
    // binding.
    return Collections.emptyList();
  }
}
