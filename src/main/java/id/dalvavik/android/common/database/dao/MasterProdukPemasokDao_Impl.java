/*
 * Writes product–supplier link rows of MasterProdukPemasok through Room, and each public method
 * runs its work as one transaction on the shared RoomDatabase. The three entity adapters hold the
 * SQL for insert, delete and update, and bind the two string keys idproduk and idpemasok, with a
 * null key bound as SQL NULL. A shared statement removes every link of one product. Every method
 * first checks that it is not inside a suspending transaction, and a failure before commit rolls
 * back the whole call.
 */
package id.dalvavik.android.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.MasterProdukPemasok;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterProdukPemasokDao_Impl extends MasterProdukPemasokDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterProdukPemasok> __insertionAdapterOfMasterProdukPemasok;

  private final EntityDeletionOrUpdateAdapter<MasterProdukPemasok> __deletionAdapterOfMasterProdukPemasok;

  private final EntityDeletionOrUpdateAdapter<MasterProdukPemasok> __updateAdapterOfMasterProdukPemasok;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdProduk;

  public MasterProdukPemasokDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds idproduk to parameter 1 and idpemasok to parameter 2, in the column order of the
    // INSERT. A row that clashes on a key is replaced rather than rejected, so inserting an
    // existing pair does not fail.
    this.__insertionAdapterOfMasterProdukPemasok = new EntityInsertionAdapter<MasterProdukPemasok>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MasterProdukPemasok` (`idproduk`,`idpemasok`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterProdukPemasok value) {
        if (value.getIdproduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdproduk());
        }
        if (value.getIdpemasok() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdpemasok());
        }
      }
    };
    // A row is removed only when both columns equal the entity's values. Because `= NULL` is never
    // true in SQL, an entity with a null key deletes nothing.
    this.__deletionAdapterOfMasterProdukPemasok = new EntityDeletionOrUpdateAdapter<MasterProdukPemasok>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MasterProdukPemasok` WHERE `idproduk` = ? AND `idpemasok` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterProdukPemasok value) {
        if (value.getIdproduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdproduk());
        }
        if (value.getIdpemasok() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdpemasok());
        }
      }
    };
    // The same pair is bound twice: parameters 1–2 feed SET and parameters 3–4 feed WHERE. For
    // ("P1","S1") this runs SET idproduk='P1', idpemasok='S1' WHERE idproduk='P1' AND
    // idpemasok='S1', so a row's keys are never moved to new values. A constraint violation aborts
    // the statement.
    this.__updateAdapterOfMasterProdukPemasok = new EntityDeletionOrUpdateAdapter<MasterProdukPemasok>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MasterProdukPemasok` SET `idproduk` = ?,`idpemasok` = ? WHERE `idproduk` = ? AND `idpemasok` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterProdukPemasok value) {
        if (value.getIdproduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdproduk());
        }
        if (value.getIdpemasok() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdpemasok());
        }
        if (value.getIdproduk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdproduk());
        }
        if (value.getIdpemasok() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdpemasok());
        }
      }
    };
    // Compiled once and reused. Callers must pair each acquire with a release.
    this.__preparedStmtOfDeleteByIdProduk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MasterProdukPemasok WHERE idproduk = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MasterProdukPemasok... obj) {
    // Throws if called from within a suspending (coroutine) transaction, before any statement is
    // touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterProdukPemasok.insert(obj);
      // This is reached only if every insert succeeded. If any insert throws, endTransaction rolls
      // back all rows of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MasterProdukPemasok> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterProdukPemasok.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MasterProdukPemasok... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. The affected-row count it returns is discarded, so a pair
      // with no matching row passes silently.
      __deletionAdapterOfMasterProdukPemasok.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MasterProdukPemasok> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterProdukPemasok.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MasterProdukPemasok... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterProdukPemasok.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIdProduk(final String idproduk) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins. Only the execute step is inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdProduk.acquire();
    int _argIndex = 1;
    // A null idproduk binds NULL, and since `idproduk = NULL` never matches, nothing is deleted.
    if (idproduk == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idproduk);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally lets the next call reuse it even when the delete threw.
      __preparedStmtOfDeleteByIdProduk.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Both columns are plain strings, so no type converters are needed.
    return Collections.emptyList();
  }
}
