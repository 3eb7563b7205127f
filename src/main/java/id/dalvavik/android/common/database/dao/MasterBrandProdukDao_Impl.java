/*
 * Writes MasterBrandProduk rows to the MasterBrandProduk table through Room; deletes and updates
 * match rows on idbrandproduk, and both columns are handled as nullable strings. The constructor
 * builds one insert adapter and two key-based adapters over the shared RoomDatabase. Each public
 * method runs one of them inside a transaction, so a batch commits whole or rolls back. There is
 * no read method here.
 */
package id.dalvavik.android.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.dalvavik.android.common.database.MasterBrandProduk;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterBrandProdukDao_Impl extends MasterBrandProdukDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts on a unique or primary key is replaced instead
  // of the insert failing.
  private final EntityInsertionAdapter<MasterBrandProduk> __insertionAdapterOfMasterBrandProduk;

  private final EntityDeletionOrUpdateAdapter<MasterBrandProduk> __deletionAdapterOfMasterBrandProduk;

  private final EntityDeletionOrUpdateAdapter<MasterBrandProduk> __updateAdapterOfMasterBrandProduk;

  public MasterBrandProdukDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterBrandProduk = new EntityInsertionAdapter<MasterBrandProduk>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MasterBrandProduk` (`idbrandproduk`,`namabrandproduk`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterBrandProduk value) {
        if (value.getIdbrandproduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdbrandproduk());
        }
        if (value.getNamabrandproduk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNamabrandproduk());
        }
      }
    };
    this.__deletionAdapterOfMasterBrandProduk = new EntityDeletionOrUpdateAdapter<MasterBrandProduk>(__db) {
      @Override
      public String createQuery() {
        // A null idbrandproduk is bound as NULL, and idbrandproduk = NULL matches no row, so such
        // an entity deletes nothing.
        return "DELETE FROM `MasterBrandProduk` WHERE `idbrandproduk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterBrandProduk value) {
        if (value.getIdbrandproduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdbrandproduk());
        }
      }
    };
    this.__updateAdapterOfMasterBrandProduk = new EntityDeletionOrUpdateAdapter<MasterBrandProduk>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MasterBrandProduk` SET `idbrandproduk` = ?,`namabrandproduk` = ? WHERE `idbrandproduk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterBrandProduk value) {
        if (value.getIdbrandproduk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdbrandproduk());
        }
        if (value.getNamabrandproduk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNamabrandproduk());
        }
        // The third placeholder is the WHERE key and reuses idbrandproduk, so an update changes
        // only namabrandproduk. Example: an entity with idbrandproduk B7 rewrites the row keyed B7
        // and leaves the table unchanged if that row is absent.
        if (value.getIdbrandproduk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdbrandproduk());
        }
      }
    };
  }

  @Override
  public void insert(final MasterBrandProduk... obj) {
    // Throws if called inside a suspending Room transaction, since this method opens its own
    // blocking one.
    __db.assertNotSuspendingTransaction();
    // If any entity throws, setTransactionSuccessful is skipped and endTransaction undoes the rows
    // already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterBrandProduk.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MasterBrandProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterBrandProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MasterBrandProduk... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterBrandProduk.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes only the rows whose idbrandproduk matches an entry in the list; an empty list changes
  // nothing.
  @Override
  public void deleteAll(final List<MasterBrandProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterBrandProduk.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MasterBrandProduk... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT makes a constraint violation throw, which rolls back every update made earlier in
      // the same call.
      __updateAdapterOfMasterBrandProduk.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because both columns are mapped as plain strings, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
