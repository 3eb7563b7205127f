/*
 * Persists cart rows in the Cart table and reads them back, either as plain Cart objects or as
 * CartUi objects enriched with product, unit and promo data. The constructor builds three entity
 * adapters and two shared statements once, and every write method then reuses them inside its own
 * transaction, so a batch either commits whole or rolls back whole. Read methods run one LEFT JOIN
 * query, first collect each row's idpromoproduk, then call
 * __fetchRelationshipMasterPromoProdukSyaratPromo to load matching promo-condition rows in one IN
 * query, and finally walk the cursor again to build items. LiveData readers re-run their query
 * whenever a table they read changes and keep their pooled statement until the Callable is
 * finalized. Blocking readers return the statement to the pool as soon as they finish.
 */
package id.dalvavik.android.common.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import id.dalvavik.android.common.database.MasterPromoProdukSyaratPromo;
import id.dalvavik.android.main.home.penjualan.kasir.Cart;
import id.dalvavik.android.main.home.penjualan.kasir.CartUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements each CartDao operation against the RoomDatabase given to the constructor. All fields
 * are final and assigned there, so every later call shares the same adapters and statement
 * holders. Every CartUi read repeats the same column mapping, so a Cart column added or renamed
 * must be changed in each copy of that mapping and in both adapter bind methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDao_Impl extends CartDao {
  // Database that every statement runs on. It also supplies the transaction calls wrapped around
  // each write, and the invalidation tracker that makes the LiveData readers refresh when their
  // tables change.
  private final RoomDatabase __db;

  // Holds the 34-column INSERT OR REPLACE statement and binds one Cart per execution. Both insert
  // and insertAll go through it, so both follow its replace-on-conflict rule and its handling of
  // an id of 0.
  private final EntityInsertionAdapter<Cart> __insertionAdapterOfCart;

  // Deletes by primary key only. The bind method reads nothing but getId, so the other fields of a
  // Cart passed for deletion make no difference to which row goes.
  private final EntityDeletionOrUpdateAdapter<Cart> __deletionAdapterOfCart;

  // Rewrites every column of the row whose id matches. The id is bound twice: once as a SET value
  // and once as the WHERE key. Both come from the same getId call, so the key itself never changes
  // through this adapter.
  private final EntityDeletionOrUpdateAdapter<Cart> __updateAdapterOfCart;

  // Reusable holder for the statement that empties the whole Cart table. It is acquired and
  // released around each deletAllData call, so concurrent callers do not share one bound statement
  // at the same moment.
  private final SharedSQLiteStatement __preparedStmtOfDeletAllData;

  // Reusable holder for the statement that deletes every Cart row with a given idRekap.
  // deletCartByIdRekap binds the value fresh on each acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeletCartByIdRekap;

  // Builds every adapter and statement holder against the same database. No SQL runs here; each
  // holder reads its query string only when its statement is first acquired.
  public CartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's statement text and its bind order form a contract: position N in bind
    // must fill the Nth placeholder in createQuery.
    this.__insertionAdapterOfCart = new EntityInsertionAdapter<Cart>(__db) {
      // Returns the text the adapter compiles. A column added to or removed from the list must be
      // matched by a change in the bind method below.
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts with the new values and writes the new one
        // instead of failing. The nullif(?, 0) wrapper on the fourth slot, the id, turns an id of
        // 0 into NULL. For an integer primary key SQLite then assigns a fresh rowid, so a new Cart
        // whose id is 0 gets a generated key, while a Cart whose id is 42 replaces row 42 if that
        // row exists.
        return "INSERT OR REPLACE INTO `Cart` (`idOutlet`,`jumlahKirim`,`jumlahRetur`,`id`,`idRekap`,`idProduk`,`idProdukVarian`,`jumlah`,`jumlahSo`,`hpp`,`hargaJualFinal`,`diskonSatuan`,`potonganHarga`,`diskonPlus1`,`diskonPlus2`,`gratisProduk`,`jenisDiskon`,`isDiskonFromPromo`,`catatan`,`isUseCatatan`,`idpromoproduk`,`jsonPromoProduk`,`minvar`,`berat`,`tipe`,`disk1SebelumEdit`,`disk2SebelumEdit`,`potonganSebelumEdit`,`JumlahPenjualanMinimum`,`JumlahPenjualanMaksimum`,`JumlahPenjualanKelipatan`,`barcodeUnik`,`isProdukPaket`,`isUsedByDoOrInvoice`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Cart into the 34 placeholders in the exact column order of createQuery. Numeric
      // and boolean fields are always bound. Each String field is bound as NULL when it is absent,
      // so bindString only ever receives non-null text.
      @Override
      public void bind(SupportSQLiteStatement stmt, Cart value) {
        // Slot 1 is idOutlet. It is bound as a long, and the CartUi readers later pass it to the
        // CartUi constructor.
        stmt.bindLong(1, value.getIdOutlet());
        stmt.bindDouble(2, value.getJumlahKirim());
        stmt.bindDouble(3, value.getJumlahRetur());
        // The id goes into the nullif slot. Binding 0 stores NULL there, which is how a new row
        // gets its key assigned on insert.
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getIdRekap());
        // Product id is text and may be absent. When it is null, the column is written as SQL NULL
        // instead of an empty string, and the join readers then find no MasterProduk row for it.
        if (value.getIdProduk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdProduk());
        }
        if (value.getIdProdukVarian() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdProdukVarian());
        }
        // The quantity, price and discount fields from here through slot 16 are doubles written as
        // they are. Fractional quantities such as 1.5 therefore survive a round trip.
        stmt.bindDouble(8, value.getJumlah());
        stmt.bindDouble(9, value.getJumlahSo());
        stmt.bindDouble(10, value.getHpp());
        stmt.bindDouble(11, value.getHargaJualFinal());
        stmt.bindDouble(12, value.getDiskonSatuan());
        stmt.bindDouble(13, value.getPotonganHarga());
        stmt.bindDouble(14, value.getDiskonPlus1());
        stmt.bindDouble(15, value.getDiskonPlus2());
        stmt.bindDouble(16, value.getGratisProduk());
        // The discount type is stored as a long. The readers narrow it back with getInt, so values
        // outside the int range would not come back unchanged.
        stmt.bindLong(17, value.getJenisDiskon());
        // SQLite has no boolean type, so each flag is stored as 1 or 0. Readers treat any nonzero
        // value as true.
        final int _tmp;
        _tmp = value.isDiskonFromPromo() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        if (value.getCatatan() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCatatan());
        }
        final int _tmp_1;
        _tmp_1 = value.isUseCatatan() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        // The promo id bound here is also the key the readers later use to attach promo-condition
        // rows. A null here means the row gets an empty condition list when read.
        if (value.getIdpromoproduk() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdpromoproduk());
        }
        if (value.getJsonPromoProduk() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getJsonPromoProduk());
        }
        // Nullable text fields follow the same pattern: NULL when absent, otherwise the string as
        // given.
        if (value.getMinvar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMinvar());
        }
        // Weight is stored as a double with no null option. An unset weight is therefore stored as
        // whatever default the Cart object holds.
        stmt.bindDouble(24, value.getBerat());
        if (value.getTipe() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTipe());
        }
        // Values from before an edit are kept in their own three columns, so both the current and
        // the earlier discounts persist side by side.
        stmt.bindDouble(26, value.getDisk1SebelumEdit());
        stmt.bindDouble(27, value.getDisk2SebelumEdit());
        stmt.bindDouble(28, value.getPotonganSebelumEdit());
        // Minimum, maximum and multiple sales quantities stored on the cart row itself. They are
        // separate from the product-level limits that the join readers pull from
        // MasterProdukDetail under different names.
        stmt.bindDouble(29, value.getJumlahPenjualanMinimum());
        stmt.bindDouble(30, value.getJumlahPenjualanMaksimum());
        stmt.bindDouble(31, value.getJumlahPenjualanKelipatan());
        // The unique barcode is optional text. It is bound as NULL when the Cart has none.
        if (value.getBarcodeUnik() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBarcodeUnik());
        }
        // The last two flags fill slots 33 and 34. The final placeholder in createQuery must stay
        // at 34 to match.
        final int _tmp_2;
        _tmp_2 = value.isProdukPaket() ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        // The last boolean closes the column list. Any new column appended to createQuery needs a
        // matching bind at slot 35 or later.
        final int _tmp_3;
        _tmp_3 = value.isUsedByDoOrInvoice() ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
      }
    };
    // The delete adapter's query and bind use the id column only.
    this.__deletionAdapterOfCart = new EntityDeletionOrUpdateAdapter<Cart>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses id alone. A Cart whose id has no matching row deletes nothing and
        // raises no error.
        return "DELETE FROM `Cart` WHERE `id` = ?";
      }

      // Binds the single placeholder from getId. An unsaved Cart with id 0 matches only a row
      // whose stored id is 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, Cart value) {
        // Only getId is read. Changes to other fields of the passed object have no effect on the
        // delete.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter. Its statement has 35 placeholders: 34 SET values followed by the WHERE id.
    this.__updateAdapterOfCart = new EntityDeletionOrUpdateAdapter<Cart>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its partial change.
        // Because update wraps the whole batch in one transaction that is then not marked
        // successful, rows already updated in the same call are rolled back too. A Cart whose id
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `Cart` SET `idOutlet` = ?,`jumlahKirim` = ?,`jumlahRetur` = ?,`id` = ?,`idRekap` = ?,`idProduk` = ?,`idProdukVarian` = ?,`jumlah` = ?,`jumlahSo` = ?,`hpp` = ?,`hargaJualFinal` = ?,`diskonSatuan` = ?,`potonganHarga` = ?,`diskonPlus1` = ?,`diskonPlus2` = ?,`gratisProduk` = ?,`jenisDiskon` = ?,`isDiskonFromPromo` = ?,`catatan` = ?,`isUseCatatan` = ?,`idpromoproduk` = ?,`jsonPromoProduk` = ?,`minvar` = ?,`berat` = ?,`tipe` = ?,`disk1SebelumEdit` = ?,`disk2SebelumEdit` = ?,`potonganSebelumEdit` = ?,`JumlahPenjualanMinimum` = ?,`JumlahPenjualanMaksimum` = ?,`JumlahPenjualanKelipatan` = ?,`barcodeUnik` = ?,`isProdukPaket` = ?,`isUsedByDoOrInvoice` = ? WHERE `id` = ?";
      }

      // Binds the 34 SET values in the same order as the insert adapter, then the id again for the
      // WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Cart value) {
        // Slots 1 to 34 mirror the insert adapter's bind one for one. The two must stay in step
        // when columns change.
        stmt.bindLong(1, value.getIdOutlet());
        stmt.bindDouble(2, value.getJumlahKirim());
        stmt.bindDouble(3, value.getJumlahRetur());
        // The id is written back unchanged in SET. Unlike insert, there is no nullif here, so an
        // id of 0 stays 0.
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getIdRekap());
        if (value.getIdProduk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdProduk());
        }
        if (value.getIdProdukVarian() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdProdukVarian());
        }
        stmt.bindDouble(8, value.getJumlah());
        stmt.bindDouble(9, value.getJumlahSo());
        stmt.bindDouble(10, value.getHpp());
        stmt.bindDouble(11, value.getHargaJualFinal());
        stmt.bindDouble(12, value.getDiskonSatuan());
        stmt.bindDouble(13, value.getPotonganHarga());
        stmt.bindDouble(14, value.getDiskonPlus1());
        stmt.bindDouble(15, value.getDiskonPlus2());
        stmt.bindDouble(16, value.getGratisProduk());
        // The discount type is bound as a long, as on insert.
        stmt.bindLong(17, value.getJenisDiskon());
        // The booleans go back to 1 or 0, as on insert.
        final int _tmp;
        _tmp = value.isDiskonFromPromo() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        if (value.getCatatan() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCatatan());
        }
        final int _tmp_1;
        _tmp_1 = value.isUseCatatan() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (value.getIdpromoproduk() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdpromoproduk());
        }
        if (value.getJsonPromoProduk() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getJsonPromoProduk());
        }
        if (value.getMinvar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMinvar());
        }
        // Weight is again bound without a null check, because it is a primitive double.
        stmt.bindDouble(24, value.getBerat());
        if (value.getTipe() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTipe());
        }
        stmt.bindDouble(26, value.getDisk1SebelumEdit());
        stmt.bindDouble(27, value.getDisk2SebelumEdit());
        stmt.bindDouble(28, value.getPotonganSebelumEdit());
        stmt.bindDouble(29, value.getJumlahPenjualanMinimum());
        stmt.bindDouble(30, value.getJumlahPenjualanMaksimum());
        stmt.bindDouble(31, value.getJumlahPenjualanKelipatan());
        if (value.getBarcodeUnik() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBarcodeUnik());
        }
        final int _tmp_2;
        _tmp_2 = value.isProdukPaket() ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUsedByDoOrInvoice() ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        // Slot 35 is the WHERE key. It uses the same getId value as slot 4, so the row is found by
        // its current id.
        stmt.bindLong(35, value.getId());
      }
    };
    // Statement that clears the table. It needs no arguments, so it can be reused without any
    // binding.
    this.__preparedStmtOfDeletAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every Cart row for every idRekap is removed.
        final String _query = "DELETE FROM Cart";
        return _query;
      }
    };
    // Statement for clearing one group of rows by idRekap. Its single placeholder is bound on each
    // call.
    this.__preparedStmtOfDeletCartByIdRekap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats == the same as =. Rows whose idRekap is NULL never match.
        final String _query = "DELETE FROM Cart WHERE Cart.idRekap == ?";
        return _query;
      }
    };
  }

  // Inserts each given Cart in one transaction. With three carts where the second fails,
  // endTransaction rolls back the first as well and none are stored.
  @Override
  public void insert(final Cart... carts) {
    // Throws when called from inside a suspending transaction, where this blocking call would run
    // outside it.
    __db.assertNotSuspendingTransaction();
    // The transaction groups every row of the batch. SQLite also writes faster when many inserts
    // share one commit.
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once per element. An exception here skips the success mark
      // below.
      __insertionAdapterOfCart.insert(carts);
      // Marks the transaction for commit. It is reached only if every insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked, or rolls back otherwise. It sits in finally so the
      // transaction never stays open after an exception.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch insert as insert, for a List. An empty list opens and commits a
  // transaction that writes nothing.
  @Override
  public void insertAll(final List<Cart> carts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter as the varargs form, so replace-on-conflict and the id-of-0 rule apply here
      // too.
      __insertionAdapterOfCart.insert(carts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given Cart by id in one transaction. All deletions commit together or none do.
  @Override
  public void delete(final Cart... carts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows it removed, but the count is dropped. Callers
      // cannot tell whether any id matched.
      __deletionAdapterOfCart.handleMultiple(carts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes only the Carts in the list, matched by id. deletAllData, further down, is the method
  // that empties the table.
  @Override
  public void deleteAll(final List<Cart> carts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transactional id-based deletion as delete, for a List.
      __deletionAdapterOfCart.handleMultiple(carts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the current field values of each given Cart over the row with the same id, all in one
  // transaction.
  @Override
  public void update(final Cart... carts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT once per element. Any abort leaves the success mark unset, so the
      // whole batch rolls back.
      __updateAdapterOfCart.handleMultiple(carts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every Cart row in one statement inside a transaction.
  @Override
  public void deletAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends.
    // Another caller cannot take the same statement until this one is done.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletAllData.acquire();
    __db.beginTransaction();
    try {
      // Executes the DELETE. The affected row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder even when the delete throws. Without this, the next
      // caller could not reuse it.
      __preparedStmtOfDeletAllData.release(_stmt);
    }
  }

  // Deletes every Cart row whose idRekap equals the given number.
  @Override
  public void deletCartByIdRekap(final long idRekap) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletCartByIdRekap.acquire();
    // One placeholder, so binding starts and ends at index 1.
    int _argIndex = 1;
    // Binds the group id as a long. The read queries receive idRekap as a String and bind it as
    // text instead.
    _stmt.bindLong(_argIndex, idRekap);
    __db.beginTransaction();
    try {
      // Runs the DELETE inside the transaction. Zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, mirroring deletAllData, so the statement is never
      // reused while its transaction is still open.
      __preparedStmtOfDeletCartByIdRekap.release(_stmt);
    }
  }

  // Returns a LiveData list of the cart lines for one idRekap, each enriched with product detail,
  // product name, unit name and promo conditions. It refreshes whenever any of the five tables it
  // reads changes.
  @Override
  public LiveData<List<CartUi>> getCartListLiveDataByIdRekap(final String idRekap) {
    // Cart.* supplies all 34 cart columns. The aliases keep joined names apart from cart names:
    // MasterProdukDetail.jumlah becomes totalStok so it does not clash with Cart.jumlah, and the
    // kelipatan limit gets a Db suffix. The LEFT JOINs keep every matching Cart row even without
    // product data. A Cart row appears once per matching MasterProdukDetail row, and once with
    // NULL joined columns when nothing matches.
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe, \n"
            + "        MasterSatuanProduk.namasatuanproduk \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk  \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.idRekap=?";
    // Takes a pooled query object sized for one argument. It must be released exactly once; here
    // that happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null idRekap is bound as NULL. Cart.idRekap=NULL is never true in SQL, so the list then
    // comes back empty.
    if (idRekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRekap);
    }
    // The table list decides when the query re-runs. MasterPromoProdukSyaratPromo is listed even
    // though the main SQL never names it, because the promo lists come from that table. The false
    // argument means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterPromoProdukSyaratPromo",
                    "Cart",
                    "MasterProdukDetail",
                    "MasterProduk",
                    "MasterSatuanProduk"}, false, new Callable<List<CartUi>>() {
      // Runs the query once and maps every row to a CartUi. The tracker calls it again each time
      // the LiveData is active and a watched table changes.
      @Override
      public List<CartUi> call() throws Exception {
        // Runs with the copy flag set, unlike getAllCartLiveData. This cursor is walked twice,
        // first for promo keys and then for items.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up by name. A name missing from the result throws at once
          // instead of silently reading the wrong column.
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
          final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
          final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
          final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
          final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
          final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
          final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
          final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
          final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
          final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
          final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
          final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
          final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
          final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
          final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
          final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
          final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
          final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
          // From here on the columns come from the joined tables, via the names or aliases written
          // in the SELECT.
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          // totalStok is the alias for MasterProdukDetail.jumlah. Reading plain jumlah would
          // return the cart's own quantity instead.
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          // hargaMax and hargaMin are the detail table's maximum and minimum selling prices,
          // renamed in the SELECT.
          final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
          final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
          final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
          final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
          // The Db suffix separates the product-level sales multiple from the cart's own
          // JumlahPenjualanKelipatan column.
          final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
          // Maps each distinct idpromoproduk to the list that will hold its promo conditions.
          // Several cart lines with the same promo id share one entry.
          final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
          while (_cursor.moveToNext()) {
            // getString returns null for a NULL column, so rows without a promo all share the null
            // key.
            final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
            // Adds an entry only the first time a key appears. For rows with promo ids A, A, B,
            // the map ends with two keys.
            if (_collectionSyaratsPromo.get(_tmpKey) == null) {
              _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
            }
          }
          // Rewinds to before the first row, so the next moveToNext lands on row 0 for the second
          // pass.
          _cursor.moveToPosition(-1);
          // Fills the lists in place with one IN query over all collected keys. It must run
          // between the two passes, so the lists are full before items take them.
          __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
          // Pre-sized to the row count, since the second pass adds exactly one item per row.
          final List<CartUi> _result = new ArrayList<CartUi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CartUi _item;
            final long _tmpIdOutlet;
            _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
            // Looks up the promo key again for this row, to find the list filled during the fetch.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
            _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
            // Every collected key was put into the map, so a miss is not expected here. The fresh
            // empty list still guarantees setSyaratsPromo never receives null.
            if (_tmpSyaratsPromo == null) {
              _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
            } else {
              _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
            }
            // idOutlet is the only constructor argument. Every other field is applied through
            // setters below.
            _item = new CartUi(_tmpIdOutlet);
            final double _tmpJumlahKirim;
            // Cart columns are non-null doubles in the adapters, so they are read without an
            // isNull check.
            _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
            _item.setJumlahKirim(_tmpJumlahKirim);
            final double _tmpJumlahRetur;
            _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
            _item.setJumlahRetur(_tmpJumlahRetur);
            final long _tmpId;
            // id and idRekap are read as longs from the Cart.* part of the row.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdRekap;
            // idRekap is stored as a number. The text argument bound in the WHERE clause still
            // compares equal to it through SQLite's column affinity.
            _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
            _item.setIdRekap(_tmpIdRekap);
            final String _tmpIdProduk;
            // Each text column is read with an isNull check, so a SQL NULL becomes a Java null
            // rather than a string.
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final double _tmpJumlah;
            // Quantity and price fields through gratisProduk are read straight as doubles, in the
            // column order looked up above.
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final double _tmpJumlahSo;
            _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
            _item.setJumlahSo(_tmpJumlahSo);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpHargaJualFinal;
            _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
            _item.setHargaJualFinal(_tmpHargaJualFinal);
            final double _tmpDiskonSatuan;
            _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
            _item.setDiskonSatuan(_tmpDiskonSatuan);
            final double _tmpPotonganHarga;
            _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
            _item.setPotonganHarga(_tmpPotonganHarga);
            final double _tmpDiskonPlus1;
            _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
            _item.setDiskonPlus1(_tmpDiskonPlus1);
            final double _tmpDiskonPlus2;
            _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
            _item.setDiskonPlus2(_tmpDiskonPlus2);
            final double _tmpGratisProduk;
            _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
            _item.setGratisProduk(_tmpGratisProduk);
            final int _tmpJenisDiskon;
            // Read back as an int, matching the long written by the adapters.
            _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
            _item.setJenisDiskon(_tmpJenisDiskon);
            final boolean _tmpIsDiskonFromPromo;
            final int _tmp;
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, 2 would also
            // give true.
            _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpIsDiskonFromPromo = _tmp != 0;
            _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final boolean _tmpIsUseCatatan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
            _tmpIsUseCatatan = _tmp_1 != 0;
            _item.setUseCatatan(_tmpIsUseCatatan);
            final String _tmpIdpromoproduk;
            // The promo id read here is the same value used above as the map key. The item's
            // idpromoproduk and its condition list therefore always agree.
            if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
              _tmpIdpromoproduk = null;
            } else {
              _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
            }
            _item.setIdpromoproduk(_tmpIdpromoproduk);
            final String _tmpJsonPromoProduk;
            if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
              _tmpJsonPromoProduk = null;
            } else {
              _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
            }
            _item.setJsonPromoProduk(_tmpJsonPromoProduk);
            final String _tmpMinvar;
            if (_cursor.isNull(_cursorIndexOfMinvar)) {
              _tmpMinvar = null;
            } else {
              _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
            }
            _item.setMinvar(_tmpMinvar);
            final double _tmpBerat;
            // Weight and the before-edit discounts come back as doubles, mirroring slots 24 to 28
            // on insert.
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _item.setBerat(_tmpBerat);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            final double _tmpDisk1SebelumEdit;
            _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
            _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
            final double _tmpDisk2SebelumEdit;
            _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
            _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
            final double _tmpPotonganSebelumEdit;
            _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
            _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
            final double _tmpJumlahPenjualanMinimum;
            // The cart's own stored sales limits, distinct from the product-level ones read
            // further down under their aliases.
            _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
            _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
            final double _tmpJumlahPenjualanMaksimum;
            _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
            _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
            final double _tmpJumlahPenjualanKelipatan;
            _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
            _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final boolean _tmpIsProdukPaket;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
            _tmpIsProdukPaket = _tmp_2 != 0;
            _item.setProdukPaket(_tmpIsProdukPaket);
            final boolean _tmpIsUsedByDoOrInvoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
            _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
            _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
            final String _tmpVarian1;
            // Variant names come from the LEFT JOIN. When no detail row matches they are NULL and
            // end up as Java nulls.
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _item.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _item.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            // Joined numeric columns are read with getDouble and no isNull check. A Cart row
            // without a matching detail row therefore gets whatever the cursor returns for NULL,
            // not a Java null.
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item.setHargajual(_tmpHargajual);
            final double _tmpTotalStok;
            // Stock comes from the aliased totalStok column, the detail row's jumlah.
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _item.setTotalStok(_tmpTotalStok);
            final double _tmpHargaMax;
            _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
            _item.setHargaMax(_tmpHargaMax);
            final double _tmpHargaMin;
            _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
            _item.setHargaMin(_tmpHargaMin);
            final double _tmpJumlahPenjualanMinimal;
            _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
            _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
            final double _tmpJumlahPenjualanMaksimal;
            _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
            _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
            final double _tmpJumlahPenjualanKelipatanDb;
            // Product-level sales multiple, read through its Db-suffixed alias.
            _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
            _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _item.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe_1;
            if (_cursor.isNull(_cursorIndexOfTipe_1)) {
              _tmpTipe_1 = null;
            } else {
              _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
            }
            _item.setTipe(_tmpTipe_1);
            final String _tmpNamasatuanproduk;
            if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
              _tmpNamasatuanproduk = null;
            } else {
              _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
            }
            _item.setNamasatuanproduk(_tmpNamasatuanproduk);
            // Every row with the same idpromoproduk is handed the same list object from the map.
            _item.setSyaratsPromo(_tmpSyaratsPromo_1);
            // Items are added in cursor order. The SQL has no ORDER BY, so that order is whatever
            // SQLite returns.
            _result.add(_item);
          }
          // An empty list, never null, is emitted when no rows match.
          return _result;
        } finally {
          // The cursor is closed on each run. The statement stays open for the next refresh.
          _cursor.close();
        }
      }

      // Runs when the garbage collector finalizes the Callable. The statement must outlive every
      // refresh, so it cannot be released at the end of call.
      @Override
      protected void finalize() {
        // Returns the pooled query object once nothing can run the Callable again.
        _statement.release();
      }
    });
  }

  // Blocking version of getCartListLiveDataByIdRekap. It runs the same query once on the caller's
  // thread and returns the list directly.
  @Override
  public List<CartUi> getCartListByIdRekap(final String idRekap) {
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe, \n"
            + "        MasterSatuanProduk.namasatuanproduk \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk  \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.idRekap=?";
    // Pooled query with one argument. It is released in the finally block at the end of this
    // method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idRekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRekap);
    }
    // Refuses to run from inside a suspending transaction, where this blocking read would bypass
    // that transaction.
    __db.assertNotSuspendingTransaction();
    // Copy flag set, because the cursor is walked twice, as in the LiveData version.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // The column lookups and the row mapping below match the LiveData version line for line. A
      // change to one should be made to the other.
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
      final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
      final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
      final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
      final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
      final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
      final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
      final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
      final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
      final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
      final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
      final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
      final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
      final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
      final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
      final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
      final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
      final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
      final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
      final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
      final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
      final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
      final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
      final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
      final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      // First pass: collect the distinct promo keys, null included, before loading their condition
      // rows.
      final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
        if (_collectionSyaratsPromo.get(_tmpKey) == null) {
          _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
        }
      }
      // Rewind so the second pass starts again from row 0.
      _cursor.moveToPosition(-1);
      // One extra query, or several when there are many keys, fills every list before any CartUi
      // is built.
      __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
      // Capacity matches the row count, since one item is produced per row.
      final List<CartUi> _result = new ArrayList<CartUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CartUi _item;
        final long _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
        final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
        // The key is looked up with the same getString call used in the first pass, so it always
        // finds its entry.
        _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
        final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
        if (_tmpSyaratsPromo == null) {
          _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
        } else {
          _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
        }
        // Built from idOutlet, then filled field by field below.
        _item = new CartUi(_tmpIdOutlet);
        final double _tmpJumlahKirim;
        _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
        _item.setJumlahKirim(_tmpJumlahKirim);
        final double _tmpJumlahRetur;
        _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
        _item.setJumlahRetur(_tmpJumlahRetur);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIdRekap;
        _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
        _item.setIdRekap(_tmpIdRekap);
        final String _tmpIdProduk;
        if (_cursor.isNull(_cursorIndexOfIdProduk)) {
          _tmpIdProduk = null;
        } else {
          _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
        }
        _item.setIdProduk(_tmpIdProduk);
        final String _tmpIdProdukVarian;
        if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
          _tmpIdProdukVarian = null;
        } else {
          _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
        }
        _item.setIdProdukVarian(_tmpIdProdukVarian);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpJumlahSo;
        _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
        _item.setJumlahSo(_tmpJumlahSo);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpHargaJualFinal;
        _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
        _item.setHargaJualFinal(_tmpHargaJualFinal);
        final double _tmpDiskonSatuan;
        _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
        _item.setDiskonSatuan(_tmpDiskonSatuan);
        final double _tmpPotonganHarga;
        _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
        _item.setPotonganHarga(_tmpPotonganHarga);
        final double _tmpDiskonPlus1;
        _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
        _item.setDiskonPlus1(_tmpDiskonPlus1);
        final double _tmpDiskonPlus2;
        _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
        _item.setDiskonPlus2(_tmpDiskonPlus2);
        final double _tmpGratisProduk;
        _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
        _item.setGratisProduk(_tmpGratisProduk);
        final int _tmpJenisDiskon;
        _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
        _item.setJenisDiskon(_tmpJenisDiskon);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        // Nonzero means true, as in every boolean read in this class.
        _tmpIsDiskonFromPromo = _tmp != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final boolean _tmpIsUseCatatan;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
        _tmpIsUseCatatan = _tmp_1 != 0;
        _item.setUseCatatan(_tmpIsUseCatatan);
        final String _tmpIdpromoproduk;
        // Null-checked read of the promo id, kept on the item alongside its condition list.
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final String _tmpJsonPromoProduk;
        if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
          _tmpJsonPromoProduk = null;
        } else {
          _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
        }
        _item.setJsonPromoProduk(_tmpJsonPromoProduk);
        final String _tmpMinvar;
        if (_cursor.isNull(_cursorIndexOfMinvar)) {
          _tmpMinvar = null;
        } else {
          _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
        }
        _item.setMinvar(_tmpMinvar);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
        final double _tmpDisk1SebelumEdit;
        _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
        _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
        final double _tmpDisk2SebelumEdit;
        _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
        _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
        final double _tmpPotonganSebelumEdit;
        _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
        _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
        final double _tmpJumlahPenjualanMinimum;
        _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
        _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
        final double _tmpJumlahPenjualanMaksimum;
        _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
        _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
        final double _tmpJumlahPenjualanKelipatan;
        _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
        _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
        final String _tmpBarcodeUnik;
        if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
          _tmpBarcodeUnik = null;
        } else {
          _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
        }
        _item.setBarcodeUnik(_tmpBarcodeUnik);
        final boolean _tmpIsProdukPaket;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
        _tmpIsProdukPaket = _tmp_2 != 0;
        _item.setProdukPaket(_tmpIsProdukPaket);
        final boolean _tmpIsUsedByDoOrInvoice;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
        _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
        _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
        final String _tmpVarian1;
        if (_cursor.isNull(_cursorIndexOfVarian1)) {
          _tmpVarian1 = null;
        } else {
          _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
        }
        _item.setVarian1(_tmpVarian1);
        final String _tmpVarian2;
        if (_cursor.isNull(_cursorIndexOfVarian2)) {
          _tmpVarian2 = null;
        } else {
          _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
        }
        _item.setVarian2(_tmpVarian2);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        // Joined selling price. It is not null-checked, so a row without product detail carries
        // what the cursor returns for NULL.
        _item.setHargajual(_tmpHargajual);
        final double _tmpTotalStok;
        _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
        _item.setTotalStok(_tmpTotalStok);
        final double _tmpHargaMax;
        _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
        _item.setHargaMax(_tmpHargaMax);
        final double _tmpHargaMin;
        _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
        _item.setHargaMin(_tmpHargaMin);
        final double _tmpJumlahPenjualanMinimal;
        _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
        _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
        final double _tmpJumlahPenjualanMaksimal;
        _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
        _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
        final double _tmpJumlahPenjualanKelipatanDb;
        _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
        _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _item.setNamaproduk(_tmpNamaproduk);
        final String _tmpTipe_1;
        if (_cursor.isNull(_cursorIndexOfTipe_1)) {
          _tmpTipe_1 = null;
        } else {
          _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
        }
        _item.setTipe(_tmpTipe_1);
        final String _tmpNamasatuanproduk;
        if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
          _tmpNamasatuanproduk = null;
        } else {
          _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
        }
        _item.setNamasatuanproduk(_tmpNamasatuanproduk);
        // Rows that share a promo id receive the very same list instance.
        _item.setSyaratsPromo(_tmpSyaratsPromo_1);
        _result.add(_item);
      }
      // Returns the built list. An empty list means no row had this idRekap.
      return _result;
    } finally {
      // Closes the cursor even if mapping throws partway through.
      _cursor.close();
      // Releases the statement right away, since nothing reuses it once this call returns.
      _statement.release();
    }
  }

  // Watches the single cart line for one product variant within one idRekap. It emits null while
  // no such line exists.
  @Override
  public LiveData<CartUi> getSingleCartLiveData(final String idRekap, final String idProduk,
      final String idProdukVarian) {
    // Same joins and aliases as the list queries. The WHERE clause narrows to one product, variant
    // and idRekap, and LIMIT 1 keeps at most one row.
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe,\n"
            + "        MasterSatuanProduk.namasatuanproduk \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk  \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.idProduk=? AND Cart.idProdukVarian=? AND Cart.idRekap = ? \n"
            + "        LIMIT 1";
    // Three argument slots, one for each placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the placeholder order in the SQL (idProduk, idProdukVarian, idRekap), not
    // the method's parameter order, which puts idRekap first.
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    // A null variant is bound as NULL. Cart.idProdukVarian=NULL is never true, so a null argument
    // always yields no row.
    _argIndex = 2;
    if (idProdukVarian == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVarian);
    }
    // idRekap fills the third placeholder, so it is bound last even though it is the first
    // parameter.
    _argIndex = 3;
    if (idRekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRekap);
    }
    // Watches all five tables, so a change to a product name, a price or a promo condition also
    // re-emits the line.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterPromoProdukSyaratPromo",
                    "Cart",
                    "MasterProdukDetail",
                    "MasterProduk",
                    "MasterSatuanProduk"}, false, new Callable<CartUi>() {
      @Override
      public CartUi call() throws Exception {
        // Copy flag set, as in the list readers, since the cursor is walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
          final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
          final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
          final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
          final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
          final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
          final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
          final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
          final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
          final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
          final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
          final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
          final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
          final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
          final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
          final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
          final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
          final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
          final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
          final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
          final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
          final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
          final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
          // With LIMIT 1 this first pass sees at most one row, so the map holds at most one key.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
            if (_collectionSyaratsPromo.get(_tmpKey) == null) {
              _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
            }
          }
          // Rewind before reading the single row.
          _cursor.moveToPosition(-1);
          __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
          // Stays null when the query finds nothing.
          final CartUi _result;
          // moveToFirst is used instead of a loop, because only the first row is ever turned into
          // an item.
          if(_cursor.moveToFirst()) {
            final CartUi _item;
            final long _tmpIdOutlet;
            _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
            // Picks the list filled by the relation fetch for this row's promo id.
            _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
            if (_tmpSyaratsPromo == null) {
              _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
            } else {
              _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
            }
            // The single item is built the same way as in the list readers.
            _item = new CartUi(_tmpIdOutlet);
            final double _tmpJumlahKirim;
            _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
            _item.setJumlahKirim(_tmpJumlahKirim);
            final double _tmpJumlahRetur;
            _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
            _item.setJumlahRetur(_tmpJumlahRetur);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdRekap;
            _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
            _item.setIdRekap(_tmpIdRekap);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final double _tmpJumlahSo;
            _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
            _item.setJumlahSo(_tmpJumlahSo);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpHargaJualFinal;
            _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
            _item.setHargaJualFinal(_tmpHargaJualFinal);
            final double _tmpDiskonSatuan;
            _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
            _item.setDiskonSatuan(_tmpDiskonSatuan);
            final double _tmpPotonganHarga;
            _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
            _item.setPotonganHarga(_tmpPotonganHarga);
            final double _tmpDiskonPlus1;
            _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
            _item.setDiskonPlus1(_tmpDiskonPlus1);
            final double _tmpDiskonPlus2;
            _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
            _item.setDiskonPlus2(_tmpDiskonPlus2);
            final double _tmpGratisProduk;
            _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
            _item.setGratisProduk(_tmpGratisProduk);
            final int _tmpJenisDiskon;
            _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
            _item.setJenisDiskon(_tmpJenisDiskon);
            final boolean _tmpIsDiskonFromPromo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            // A stored nonzero value sets the promo-discount flag.
            _tmpIsDiskonFromPromo = _tmp != 0;
            _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final boolean _tmpIsUseCatatan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
            _tmpIsUseCatatan = _tmp_1 != 0;
            _item.setUseCatatan(_tmpIsUseCatatan);
            final String _tmpIdpromoproduk;
            if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
              _tmpIdpromoproduk = null;
            } else {
              _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
            }
            _item.setIdpromoproduk(_tmpIdpromoproduk);
            final String _tmpJsonPromoProduk;
            if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
              _tmpJsonPromoProduk = null;
            } else {
              _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
            }
            _item.setJsonPromoProduk(_tmpJsonPromoProduk);
            final String _tmpMinvar;
            if (_cursor.isNull(_cursorIndexOfMinvar)) {
              _tmpMinvar = null;
            } else {
              _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
            }
            _item.setMinvar(_tmpMinvar);
            final double _tmpBerat;
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _item.setBerat(_tmpBerat);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            final double _tmpDisk1SebelumEdit;
            _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
            _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
            final double _tmpDisk2SebelumEdit;
            _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
            _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
            final double _tmpPotonganSebelumEdit;
            _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
            _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
            final double _tmpJumlahPenjualanMinimum;
            _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
            _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
            final double _tmpJumlahPenjualanMaksimum;
            _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
            _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
            final double _tmpJumlahPenjualanKelipatan;
            _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
            _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final boolean _tmpIsProdukPaket;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
            _tmpIsProdukPaket = _tmp_2 != 0;
            _item.setProdukPaket(_tmpIsProdukPaket);
            final boolean _tmpIsUsedByDoOrInvoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
            _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
            _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _item.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _item.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            // Product-level price, read without a null check like the other joined doubles.
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item.setHargajual(_tmpHargajual);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _item.setTotalStok(_tmpTotalStok);
            final double _tmpHargaMax;
            _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
            _item.setHargaMax(_tmpHargaMax);
            final double _tmpHargaMin;
            _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
            _item.setHargaMin(_tmpHargaMin);
            final double _tmpJumlahPenjualanMinimal;
            _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
            _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
            final double _tmpJumlahPenjualanMaksimal;
            _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
            _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
            final double _tmpJumlahPenjualanKelipatanDb;
            _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
            _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _item.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe_1;
            if (_cursor.isNull(_cursorIndexOfTipe_1)) {
              _tmpTipe_1 = null;
            } else {
              _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
            }
            _item.setTipe(_tmpTipe_1);
            final String _tmpNamasatuanproduk;
            if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
              _tmpNamasatuanproduk = null;
            } else {
              _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
            }
            _item.setNamasatuanproduk(_tmpNamasatuanproduk);
            // Attaches the promo conditions, or an empty list when the row has no promo.
            _item.setSyaratsPromo(_tmpSyaratsPromo_1);
            // Exactly one CartUi when a row matched.
            _result = _item;
          } else {
            // null is what observers receive when no cart line matches.
            _result = null;
          }
          // A null result still reaches observers as a LiveData value.
          return _result;
        } finally {
          // Closes the cursor. The statement stays alive for later refreshes.
          _cursor.close();
        }
      }

      // Releases the statement once the Callable is collected, since refreshes reuse it until
      // then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches one cart line by its id, and only while it belongs to the given idRekap. A line moved
  // to another group makes it emit null.
  @Override
  public LiveData<CartUi> getSingleCartLiveData(final String idRekap, final String idCart) {
    // The same SELECT as the other single-line readers, filtered by Cart.id and Cart.idRekap with
    // LIMIT 1.
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe,\n"
            + "        MasterSatuanProduk.namasatuanproduk  \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk  \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.id=? AND Cart.idRekap = ? \n"
            + "        LIMIT 1";
    // Two argument slots, for id and idRekap in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // idCart is bound first because Cart.id=? comes first in the WHERE clause. The text is
    // compared with the numeric id column.
    if (idCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCart);
    }
    // idRekap goes into slot 2. A null here, like a null idCart, means no row can match.
    _argIndex = 2;
    if (idRekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRekap);
    }
    // The same five-table watch as the other CartUi readers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterPromoProdukSyaratPromo",
                    "Cart",
                    "MasterProdukDetail",
                    "MasterProduk",
                    "MasterSatuanProduk"}, false, new Callable<CartUi>() {
      @Override
      public CartUi call() throws Exception {
        // The cursor is walked twice, so the copy flag is set.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
          final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
          final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
          final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
          final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
          final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
          final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
          final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
          final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
          final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
          final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
          final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
          final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
          final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
          final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
          final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
          final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
          final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
          final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
          final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
          final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
          final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
          final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
          // Collects at most one promo key, because of LIMIT 1.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
            if (_collectionSyaratsPromo.get(_tmpKey) == null) {
              _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
          final CartUi _result;
          // The first row, if any, becomes the result.
          if(_cursor.moveToFirst()) {
            final CartUi _item;
            final long _tmpIdOutlet;
            _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
            // Finds the condition list for this line's promo id.
            _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
            if (_tmpSyaratsPromo == null) {
              _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
            } else {
              _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
            }
            // Builds the item from idOutlet, then applies the remaining columns.
            _item = new CartUi(_tmpIdOutlet);
            final double _tmpJumlahKirim;
            _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
            _item.setJumlahKirim(_tmpJumlahKirim);
            final double _tmpJumlahRetur;
            _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
            _item.setJumlahRetur(_tmpJumlahRetur);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdRekap;
            _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
            _item.setIdRekap(_tmpIdRekap);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final double _tmpJumlahSo;
            _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
            _item.setJumlahSo(_tmpJumlahSo);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpHargaJualFinal;
            _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
            _item.setHargaJualFinal(_tmpHargaJualFinal);
            final double _tmpDiskonSatuan;
            _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
            _item.setDiskonSatuan(_tmpDiskonSatuan);
            final double _tmpPotonganHarga;
            _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
            _item.setPotonganHarga(_tmpPotonganHarga);
            final double _tmpDiskonPlus1;
            _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
            _item.setDiskonPlus1(_tmpDiskonPlus1);
            final double _tmpDiskonPlus2;
            _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
            _item.setDiskonPlus2(_tmpDiskonPlus2);
            final double _tmpGratisProduk;
            _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
            _item.setGratisProduk(_tmpGratisProduk);
            final int _tmpJenisDiskon;
            _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
            _item.setJenisDiskon(_tmpJenisDiskon);
            final boolean _tmpIsDiskonFromPromo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpIsDiskonFromPromo = _tmp != 0;
            _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final boolean _tmpIsUseCatatan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
            _tmpIsUseCatatan = _tmp_1 != 0;
            _item.setUseCatatan(_tmpIsUseCatatan);
            final String _tmpIdpromoproduk;
            if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
              _tmpIdpromoproduk = null;
            } else {
              _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
            }
            _item.setIdpromoproduk(_tmpIdpromoproduk);
            final String _tmpJsonPromoProduk;
            if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
              _tmpJsonPromoProduk = null;
            } else {
              _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
            }
            _item.setJsonPromoProduk(_tmpJsonPromoProduk);
            final String _tmpMinvar;
            if (_cursor.isNull(_cursorIndexOfMinvar)) {
              _tmpMinvar = null;
            } else {
              _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
            }
            _item.setMinvar(_tmpMinvar);
            final double _tmpBerat;
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _item.setBerat(_tmpBerat);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            final double _tmpDisk1SebelumEdit;
            _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
            _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
            final double _tmpDisk2SebelumEdit;
            _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
            _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
            final double _tmpPotonganSebelumEdit;
            _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
            _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
            final double _tmpJumlahPenjualanMinimum;
            _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
            _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
            final double _tmpJumlahPenjualanMaksimum;
            _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
            _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
            final double _tmpJumlahPenjualanKelipatan;
            _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
            _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final boolean _tmpIsProdukPaket;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
            _tmpIsProdukPaket = _tmp_2 != 0;
            _item.setProdukPaket(_tmpIsProdukPaket);
            final boolean _tmpIsUsedByDoOrInvoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
            _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
            _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _item.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _item.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item.setHargajual(_tmpHargajual);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _item.setTotalStok(_tmpTotalStok);
            final double _tmpHargaMax;
            _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
            _item.setHargaMax(_tmpHargaMax);
            final double _tmpHargaMin;
            _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
            _item.setHargaMin(_tmpHargaMin);
            final double _tmpJumlahPenjualanMinimal;
            _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
            _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
            final double _tmpJumlahPenjualanMaksimal;
            _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
            _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
            final double _tmpJumlahPenjualanKelipatanDb;
            _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
            _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _item.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe_1;
            if (_cursor.isNull(_cursorIndexOfTipe_1)) {
              _tmpTipe_1 = null;
            } else {
              _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
            }
            _item.setTipe(_tmpTipe_1);
            final String _tmpNamasatuanproduk;
            if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
              _tmpNamasatuanproduk = null;
            } else {
              _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
            }
            _item.setNamasatuanproduk(_tmpNamasatuanproduk);
            _item.setSyaratsPromo(_tmpSyaratsPromo_1);
            // The one matching line becomes the emitted value.
            _result = _item;
          } else {
            // No matching line, or a line in a different idRekap, emits null.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor after each run.
          _cursor.close();
        }
      }

      // Statement release is deferred to finalization for the same reason as in the other LiveData
      // readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches one cart line by id alone, whatever idRekap it belongs to.
  @Override
  public LiveData<CartUi> getSingleCartLiveData(final String idCart) {
    // Identical SELECT to the other single-line readers apart from its WHERE clause, which uses
    // only Cart.id.
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe,\n"
            + "        MasterSatuanProduk.namasatuanproduk   \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.id=? \n"
            + "        LIMIT 1";
    // One argument slot, for the cart id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL and matches nothing, so observers receive null.
    if (idCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCart);
    }
    // Watches the same five tables, so edits to joined product data re-emit the line.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MasterPromoProdukSyaratPromo",
                    "Cart",
                    "MasterProdukDetail",
                    "MasterProduk",
                    "MasterSatuanProduk"}, false, new Callable<CartUi>() {
      @Override
      public CartUi call() throws Exception {
        // Copy flag set, because the cursor is walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
          final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
          final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
          final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
          final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
          final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
          final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
          final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
          final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
          final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
          final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
          final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
          final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
          final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
          final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
          final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
          final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
          final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
          final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
          final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
          final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
          final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
          final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
          final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
          final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
          final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
          // The first pass covers at most one row.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
            if (_collectionSyaratsPromo.get(_tmpKey) == null) {
              _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
          final CartUi _result;
          // Builds a CartUi only when the single row exists.
          if(_cursor.moveToFirst()) {
            final CartUi _item;
            final long _tmpIdOutlet;
            _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
            // Fetches the condition list filled for this line's promo id.
            _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
            final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
            if (_tmpSyaratsPromo == null) {
              _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
            } else {
              _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
            }
            _item = new CartUi(_tmpIdOutlet);
            final double _tmpJumlahKirim;
            _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
            _item.setJumlahKirim(_tmpJumlahKirim);
            final double _tmpJumlahRetur;
            _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
            _item.setJumlahRetur(_tmpJumlahRetur);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdRekap;
            _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
            _item.setIdRekap(_tmpIdRekap);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final double _tmpJumlahSo;
            _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
            _item.setJumlahSo(_tmpJumlahSo);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpHargaJualFinal;
            _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
            _item.setHargaJualFinal(_tmpHargaJualFinal);
            final double _tmpDiskonSatuan;
            _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
            _item.setDiskonSatuan(_tmpDiskonSatuan);
            final double _tmpPotonganHarga;
            _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
            _item.setPotonganHarga(_tmpPotonganHarga);
            final double _tmpDiskonPlus1;
            _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
            _item.setDiskonPlus1(_tmpDiskonPlus1);
            final double _tmpDiskonPlus2;
            _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
            _item.setDiskonPlus2(_tmpDiskonPlus2);
            final double _tmpGratisProduk;
            _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
            _item.setGratisProduk(_tmpGratisProduk);
            final int _tmpJenisDiskon;
            _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
            _item.setJenisDiskon(_tmpJenisDiskon);
            final boolean _tmpIsDiskonFromPromo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpIsDiskonFromPromo = _tmp != 0;
            _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final boolean _tmpIsUseCatatan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
            _tmpIsUseCatatan = _tmp_1 != 0;
            _item.setUseCatatan(_tmpIsUseCatatan);
            final String _tmpIdpromoproduk;
            if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
              _tmpIdpromoproduk = null;
            } else {
              _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
            }
            _item.setIdpromoproduk(_tmpIdpromoproduk);
            final String _tmpJsonPromoProduk;
            if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
              _tmpJsonPromoProduk = null;
            } else {
              _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
            }
            _item.setJsonPromoProduk(_tmpJsonPromoProduk);
            final String _tmpMinvar;
            if (_cursor.isNull(_cursorIndexOfMinvar)) {
              _tmpMinvar = null;
            } else {
              _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
            }
            _item.setMinvar(_tmpMinvar);
            final double _tmpBerat;
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _item.setBerat(_tmpBerat);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            final double _tmpDisk1SebelumEdit;
            _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
            _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
            final double _tmpDisk2SebelumEdit;
            _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
            _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
            final double _tmpPotonganSebelumEdit;
            _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
            _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
            final double _tmpJumlahPenjualanMinimum;
            _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
            _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
            final double _tmpJumlahPenjualanMaksimum;
            _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
            _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
            final double _tmpJumlahPenjualanKelipatan;
            _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
            _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final boolean _tmpIsProdukPaket;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
            _tmpIsProdukPaket = _tmp_2 != 0;
            _item.setProdukPaket(_tmpIsProdukPaket);
            final boolean _tmpIsUsedByDoOrInvoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
            _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
            _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
            final String _tmpVarian1;
            if (_cursor.isNull(_cursorIndexOfVarian1)) {
              _tmpVarian1 = null;
            } else {
              _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
            }
            _item.setVarian1(_tmpVarian1);
            final String _tmpVarian2;
            if (_cursor.isNull(_cursorIndexOfVarian2)) {
              _tmpVarian2 = null;
            } else {
              _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
            }
            _item.setVarian2(_tmpVarian2);
            final double _tmpHargajual;
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item.setHargajual(_tmpHargajual);
            final double _tmpTotalStok;
            _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
            _item.setTotalStok(_tmpTotalStok);
            final double _tmpHargaMax;
            _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
            _item.setHargaMax(_tmpHargaMax);
            final double _tmpHargaMin;
            _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
            _item.setHargaMin(_tmpHargaMin);
            final double _tmpJumlahPenjualanMinimal;
            _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
            _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
            final double _tmpJumlahPenjualanMaksimal;
            _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
            _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
            final double _tmpJumlahPenjualanKelipatanDb;
            _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
            _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
            final String _tmpNamaproduk;
            if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
              _tmpNamaproduk = null;
            } else {
              _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
            }
            _item.setNamaproduk(_tmpNamaproduk);
            final String _tmpTipe_1;
            if (_cursor.isNull(_cursorIndexOfTipe_1)) {
              _tmpTipe_1 = null;
            } else {
              _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
            }
            _item.setTipe(_tmpTipe_1);
            final String _tmpNamasatuanproduk;
            if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
              _tmpNamasatuanproduk = null;
            } else {
              _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
            }
            _item.setNamasatuanproduk(_tmpNamasatuanproduk);
            _item.setSyaratsPromo(_tmpSyaratsPromo_1);
            _result = _item;
          } else {
            _result = null;
          }
          // Either the one CartUi or null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, as in every LiveData reader in this class.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one cart line by id. It returns null when no row has that id.
  @Override
  public CartUi getSingleCart(final String idCart) {
    // Same SELECT as getSingleCartLiveData(String), run once instead of observed.
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe,\n"
            + "        MasterSatuanProduk.namasatuanproduk  \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk  \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.id=? \n"
            + "        LIMIT 1";
    // One slot, released in the finally block at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCart);
    }
    // Refuses to run inside a suspending transaction, where this blocking read would bypass it.
    __db.assertNotSuspendingTransaction();
    // Copy flag set, because of the two passes over the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
      final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
      final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
      final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
      final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
      final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
      final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
      final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
      final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
      final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
      final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
      final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
      final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
      final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
      final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
      final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
      final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
      final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
      final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
      final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
      final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
      final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
      final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
      final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
      final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      // Promo-key map for the single possible row.
      final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
        if (_collectionSyaratsPromo.get(_tmpKey) == null) {
          _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
        }
      }
      // Rewind so moveToFirst below reads the same row again.
      _cursor.moveToPosition(-1);
      __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
      final CartUi _result;
      // When the cursor is empty, the method skips straight to a null result.
      if(_cursor.moveToFirst()) {
        final CartUi _item;
        final long _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
        final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
        // The list for this row's promo key, filled in by the relation fetch above.
        _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
        final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
        if (_tmpSyaratsPromo == null) {
          _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
        } else {
          _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
        }
        _item = new CartUi(_tmpIdOutlet);
        final double _tmpJumlahKirim;
        _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
        _item.setJumlahKirim(_tmpJumlahKirim);
        final double _tmpJumlahRetur;
        _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
        _item.setJumlahRetur(_tmpJumlahRetur);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIdRekap;
        _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
        _item.setIdRekap(_tmpIdRekap);
        final String _tmpIdProduk;
        if (_cursor.isNull(_cursorIndexOfIdProduk)) {
          _tmpIdProduk = null;
        } else {
          _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
        }
        _item.setIdProduk(_tmpIdProduk);
        final String _tmpIdProdukVarian;
        if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
          _tmpIdProdukVarian = null;
        } else {
          _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
        }
        _item.setIdProdukVarian(_tmpIdProdukVarian);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpJumlahSo;
        _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
        _item.setJumlahSo(_tmpJumlahSo);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpHargaJualFinal;
        _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
        _item.setHargaJualFinal(_tmpHargaJualFinal);
        final double _tmpDiskonSatuan;
        _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
        _item.setDiskonSatuan(_tmpDiskonSatuan);
        final double _tmpPotonganHarga;
        _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
        _item.setPotonganHarga(_tmpPotonganHarga);
        final double _tmpDiskonPlus1;
        _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
        _item.setDiskonPlus1(_tmpDiskonPlus1);
        final double _tmpDiskonPlus2;
        _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
        _item.setDiskonPlus2(_tmpDiskonPlus2);
        final double _tmpGratisProduk;
        _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
        _item.setGratisProduk(_tmpGratisProduk);
        final int _tmpJenisDiskon;
        _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
        _item.setJenisDiskon(_tmpJenisDiskon);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final boolean _tmpIsUseCatatan;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
        _tmpIsUseCatatan = _tmp_1 != 0;
        _item.setUseCatatan(_tmpIsUseCatatan);
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final String _tmpJsonPromoProduk;
        if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
          _tmpJsonPromoProduk = null;
        } else {
          _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
        }
        _item.setJsonPromoProduk(_tmpJsonPromoProduk);
        final String _tmpMinvar;
        if (_cursor.isNull(_cursorIndexOfMinvar)) {
          _tmpMinvar = null;
        } else {
          _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
        }
        _item.setMinvar(_tmpMinvar);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
        final double _tmpDisk1SebelumEdit;
        _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
        _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
        final double _tmpDisk2SebelumEdit;
        _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
        _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
        final double _tmpPotonganSebelumEdit;
        _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
        _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
        final double _tmpJumlahPenjualanMinimum;
        _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
        _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
        final double _tmpJumlahPenjualanMaksimum;
        _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
        _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
        final double _tmpJumlahPenjualanKelipatan;
        _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
        _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
        final String _tmpBarcodeUnik;
        if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
          _tmpBarcodeUnik = null;
        } else {
          _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
        }
        _item.setBarcodeUnik(_tmpBarcodeUnik);
        final boolean _tmpIsProdukPaket;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
        _tmpIsProdukPaket = _tmp_2 != 0;
        _item.setProdukPaket(_tmpIsProdukPaket);
        final boolean _tmpIsUsedByDoOrInvoice;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
        _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
        _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
        final String _tmpVarian1;
        if (_cursor.isNull(_cursorIndexOfVarian1)) {
          _tmpVarian1 = null;
        } else {
          _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
        }
        _item.setVarian1(_tmpVarian1);
        final String _tmpVarian2;
        if (_cursor.isNull(_cursorIndexOfVarian2)) {
          _tmpVarian2 = null;
        } else {
          _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
        }
        _item.setVarian2(_tmpVarian2);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _item.setHargajual(_tmpHargajual);
        final double _tmpTotalStok;
        _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
        _item.setTotalStok(_tmpTotalStok);
        final double _tmpHargaMax;
        _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
        _item.setHargaMax(_tmpHargaMax);
        final double _tmpHargaMin;
        _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
        _item.setHargaMin(_tmpHargaMin);
        final double _tmpJumlahPenjualanMinimal;
        _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
        _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
        final double _tmpJumlahPenjualanMaksimal;
        _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
        _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
        final double _tmpJumlahPenjualanKelipatanDb;
        _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
        _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _item.setNamaproduk(_tmpNamaproduk);
        final String _tmpTipe_1;
        if (_cursor.isNull(_cursorIndexOfTipe_1)) {
          _tmpTipe_1 = null;
        } else {
          _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
        }
        _item.setTipe(_tmpTipe_1);
        final String _tmpNamasatuanproduk;
        if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
          _tmpNamasatuanproduk = null;
        } else {
          _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
        }
        _item.setNamasatuanproduk(_tmpNamasatuanproduk);
        _item.setSyaratsPromo(_tmpSyaratsPromo_1);
        // The built CartUi is returned to the caller.
        _result = _item;
      } else {
        // Null signals that no cart line has this id.
        _result = null;
      }
      // Returns after the finally block has closed and released everything.
      return _result;
    } finally {
      // Closes the cursor whether the mapping succeeded or threw.
      _cursor.close();
      // Releases the statement at once, since this blocking read has no later refreshes.
      _statement.release();
    }
  }

  // Blocking lookup of the cart line for one product variant within one idRekap. It returns null
  // when none exists.
  @Override
  public CartUi getSingleCart(final String idRekap, final String idProduk,
      final String idProdukVarian) {
    final String _sql = "SELECT Cart.*, \n"
            + "        MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterProdukDetail.hargajual, MasterProdukDetail.jumlah as totalStok, MasterProdukDetail.hargajualmaksimum as hargaMax, \n"
            + "        MasterProdukDetail.hargajualminimum as hargaMin, MasterProdukDetail.jumlahpenjualan_minimal as jumlahPenjualanMinimal, MasterProdukDetail.jumlahpenjualan_maksimal as jumlahPenjualanMaksimal,\n"
            + "        MasterProdukDetail.jumlahpenjualan_kelipatan as jumlahPenjualanKelipatanDb,\n"
            + "        MasterProduk.namaproduk, MasterProduk.tipe,\n"
            + "        MasterSatuanProduk.namasatuanproduk   \n"
            + "        FROM Cart  \n"
            + "        LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = Cart.idProdukVarian AND  MasterProdukDetail.idproduk =Cart.idProduk AND  MasterProdukDetail.idoutlet = Cart.idOutlet \n"
            + "        LEFT JOIN MasterProduk ON Cart.idProduk = MasterProduk.idproduk \n"
            + "        LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk \n"
            + "        WHERE Cart.idProduk=? AND Cart.idProdukVarian=? AND Cart.idRekap = ? \n"
            + "        LIMIT 1";
    // Three argument slots, released in the finally block at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binds in SQL placeholder order: idProduk, then idProdukVarian, then idRekap. A null in any
    // slot makes the match fail.
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    _argIndex = 2;
    if (idProdukVarian == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVarian);
    }
    _argIndex = 3;
    if (idRekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRekap);
    }
    // Refuses to run inside a suspending transaction before touching the database.
    __db.assertNotSuspendingTransaction();
    // Copy flag set, because the cursor is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
      final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
      final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
      final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
      final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
      final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
      final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
      final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
      final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
      final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
      final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
      final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
      final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
      final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
      final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
      final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
      final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
      final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
      final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfTotalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStok");
      final int _cursorIndexOfHargaMax = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMax");
      final int _cursorIndexOfHargaMin = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaMin");
      final int _cursorIndexOfJumlahPenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMinimal");
      final int _cursorIndexOfJumlahPenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanMaksimal");
      final int _cursorIndexOfJumlahPenjualanKelipatanDb = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahPenjualanKelipatanDb");
      final int _cursorIndexOfNamaproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namaproduk");
      final int _cursorIndexOfTipe_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      // The map gets at most one key, because of LIMIT 1.
      final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfIdpromoproduk);
        if (_collectionSyaratsPromo.get(_tmpKey) == null) {
          _collectionSyaratsPromo.put(_tmpKey, new ArrayList<MasterPromoProdukSyaratPromo>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipMasterPromoProdukSyaratPromo(_collectionSyaratsPromo);
      final CartUi _result;
      // Only the first row is read, and LIMIT 1 means there is no other.
      if(_cursor.moveToFirst()) {
        final CartUi _item;
        final long _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
        final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo;
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdpromoproduk);
        // Condition list for this line's promo id, or an empty list via the fallback below.
        _tmpSyaratsPromo = _collectionSyaratsPromo.get(_tmpKey_1);
        final ArrayList<MasterPromoProdukSyaratPromo> _tmpSyaratsPromo_1;
        if (_tmpSyaratsPromo == null) {
          _tmpSyaratsPromo_1 = new ArrayList<MasterPromoProdukSyaratPromo>();
        } else {
          _tmpSyaratsPromo_1 = _tmpSyaratsPromo;
        }
        _item = new CartUi(_tmpIdOutlet);
        final double _tmpJumlahKirim;
        _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
        _item.setJumlahKirim(_tmpJumlahKirim);
        final double _tmpJumlahRetur;
        _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
        _item.setJumlahRetur(_tmpJumlahRetur);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIdRekap;
        _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
        _item.setIdRekap(_tmpIdRekap);
        final String _tmpIdProduk;
        if (_cursor.isNull(_cursorIndexOfIdProduk)) {
          _tmpIdProduk = null;
        } else {
          _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
        }
        _item.setIdProduk(_tmpIdProduk);
        final String _tmpIdProdukVarian;
        if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
          _tmpIdProdukVarian = null;
        } else {
          _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
        }
        _item.setIdProdukVarian(_tmpIdProdukVarian);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpJumlahSo;
        _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
        _item.setJumlahSo(_tmpJumlahSo);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpHargaJualFinal;
        _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
        _item.setHargaJualFinal(_tmpHargaJualFinal);
        final double _tmpDiskonSatuan;
        _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
        _item.setDiskonSatuan(_tmpDiskonSatuan);
        final double _tmpPotonganHarga;
        _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
        _item.setPotonganHarga(_tmpPotonganHarga);
        final double _tmpDiskonPlus1;
        _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
        _item.setDiskonPlus1(_tmpDiskonPlus1);
        final double _tmpDiskonPlus2;
        _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
        _item.setDiskonPlus2(_tmpDiskonPlus2);
        final double _tmpGratisProduk;
        _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
        _item.setGratisProduk(_tmpGratisProduk);
        final int _tmpJenisDiskon;
        _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
        _item.setJenisDiskon(_tmpJenisDiskon);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final boolean _tmpIsUseCatatan;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
        _tmpIsUseCatatan = _tmp_1 != 0;
        _item.setUseCatatan(_tmpIsUseCatatan);
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final String _tmpJsonPromoProduk;
        if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
          _tmpJsonPromoProduk = null;
        } else {
          _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
        }
        _item.setJsonPromoProduk(_tmpJsonPromoProduk);
        final String _tmpMinvar;
        if (_cursor.isNull(_cursorIndexOfMinvar)) {
          _tmpMinvar = null;
        } else {
          _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
        }
        _item.setMinvar(_tmpMinvar);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
        final double _tmpDisk1SebelumEdit;
        _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
        _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
        final double _tmpDisk2SebelumEdit;
        _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
        _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
        final double _tmpPotonganSebelumEdit;
        _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
        _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
        final double _tmpJumlahPenjualanMinimum;
        _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
        _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
        final double _tmpJumlahPenjualanMaksimum;
        _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
        _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
        final double _tmpJumlahPenjualanKelipatan;
        _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
        _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
        final String _tmpBarcodeUnik;
        if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
          _tmpBarcodeUnik = null;
        } else {
          _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
        }
        _item.setBarcodeUnik(_tmpBarcodeUnik);
        final boolean _tmpIsProdukPaket;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
        _tmpIsProdukPaket = _tmp_2 != 0;
        _item.setProdukPaket(_tmpIsProdukPaket);
        final boolean _tmpIsUsedByDoOrInvoice;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
        _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
        _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
        final String _tmpVarian1;
        if (_cursor.isNull(_cursorIndexOfVarian1)) {
          _tmpVarian1 = null;
        } else {
          _tmpVarian1 = _cursor.getString(_cursorIndexOfVarian1);
        }
        _item.setVarian1(_tmpVarian1);
        final String _tmpVarian2;
        if (_cursor.isNull(_cursorIndexOfVarian2)) {
          _tmpVarian2 = null;
        } else {
          _tmpVarian2 = _cursor.getString(_cursorIndexOfVarian2);
        }
        _item.setVarian2(_tmpVarian2);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _item.setHargajual(_tmpHargajual);
        final double _tmpTotalStok;
        _tmpTotalStok = _cursor.getDouble(_cursorIndexOfTotalStok);
        _item.setTotalStok(_tmpTotalStok);
        final double _tmpHargaMax;
        _tmpHargaMax = _cursor.getDouble(_cursorIndexOfHargaMax);
        _item.setHargaMax(_tmpHargaMax);
        final double _tmpHargaMin;
        _tmpHargaMin = _cursor.getDouble(_cursorIndexOfHargaMin);
        _item.setHargaMin(_tmpHargaMin);
        final double _tmpJumlahPenjualanMinimal;
        _tmpJumlahPenjualanMinimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimal);
        _item.setJumlahPenjualanMinimal(_tmpJumlahPenjualanMinimal);
        final double _tmpJumlahPenjualanMaksimal;
        _tmpJumlahPenjualanMaksimal = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimal);
        _item.setJumlahPenjualanMaksimal(_tmpJumlahPenjualanMaksimal);
        final double _tmpJumlahPenjualanKelipatanDb;
        _tmpJumlahPenjualanKelipatanDb = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatanDb);
        _item.setJumlahPenjualanKelipatanDb(_tmpJumlahPenjualanKelipatanDb);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _item.setNamaproduk(_tmpNamaproduk);
        final String _tmpTipe_1;
        if (_cursor.isNull(_cursorIndexOfTipe_1)) {
          _tmpTipe_1 = null;
        } else {
          _tmpTipe_1 = _cursor.getString(_cursorIndexOfTipe_1);
        }
        _item.setTipe(_tmpTipe_1);
        final String _tmpNamasatuanproduk;
        if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
          _tmpNamasatuanproduk = null;
        } else {
          _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
        }
        _item.setNamasatuanproduk(_tmpNamasatuanproduk);
        _item.setSyaratsPromo(_tmpSyaratsPromo_1);
        _result = _item;
      } else {
        // Null when no cart line matches all three values.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor even on a mapping failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Watches every Cart row as plain Cart objects. There are no joins and no promo lists.
  @Override
  public LiveData<List<Cart>> getAllCartLiveData() {
    // Reads the Cart table alone, with no filter and no ORDER BY.
    final String _sql = "SELECT * FROM Cart";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only Cart is watched, because no other table is read. Changes to product or promo tables do
    // not re-emit.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Cart"}, false, new Callable<List<Cart>>() {
      // Maps every row to a Cart. It runs again on each Cart table change while observed.
      @Override
      public List<Cart> call() throws Exception {
        // Copy flag off. The cursor is walked only once, since there is no relation pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the 34 Cart columns are looked up. The result holds nothing from the joined
          // tables.
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfJumlahKirim = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahKirim");
          final int _cursorIndexOfJumlahRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahRetur");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdRekap = CursorUtil.getColumnIndexOrThrow(_cursor, "idRekap");
          final int _cursorIndexOfIdProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idProduk");
          final int _cursorIndexOfIdProdukVarian = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVarian");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfJumlahSo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahSo");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfHargaJualFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJualFinal");
          final int _cursorIndexOfDiskonSatuan = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonSatuan");
          final int _cursorIndexOfPotonganHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganHarga");
          final int _cursorIndexOfDiskonPlus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus1");
          final int _cursorIndexOfDiskonPlus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonPlus2");
          final int _cursorIndexOfGratisProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "gratisProduk");
          final int _cursorIndexOfJenisDiskon = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisDiskon");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIsUseCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseCatatan");
          final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
          final int _cursorIndexOfJsonPromoProduk = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoProduk");
          final int _cursorIndexOfMinvar = CursorUtil.getColumnIndexOrThrow(_cursor, "minvar");
          final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfDisk1SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk1SebelumEdit");
          final int _cursorIndexOfDisk2SebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "disk2SebelumEdit");
          final int _cursorIndexOfPotonganSebelumEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganSebelumEdit");
          final int _cursorIndexOfJumlahPenjualanMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMinimum");
          final int _cursorIndexOfJumlahPenjualanMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanMaksimum");
          final int _cursorIndexOfJumlahPenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "JumlahPenjualanKelipatan");
          final int _cursorIndexOfBarcodeUnik = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUnik");
          final int _cursorIndexOfIsProdukPaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isProdukPaket");
          final int _cursorIndexOfIsUsedByDoOrInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsedByDoOrInvoice");
          // Pre-sized to the row count, with one Cart per row.
          final List<Cart> _result = new ArrayList<Cart>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Cart _item;
            final long _tmpIdOutlet;
            _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
            // Cart, like CartUi, takes idOutlet in its constructor and the rest through setters.
            _item = new Cart(_tmpIdOutlet);
            final double _tmpJumlahKirim;
            _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
            _item.setJumlahKirim(_tmpJumlahKirim);
            final double _tmpJumlahRetur;
            _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
            _item.setJumlahRetur(_tmpJumlahRetur);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Same id and idRekap reads as in the CartUi mapping.
            _item.setId(_tmpId);
            final long _tmpIdRekap;
            _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
            _item.setIdRekap(_tmpIdRekap);
            final String _tmpIdProduk;
            if (_cursor.isNull(_cursorIndexOfIdProduk)) {
              _tmpIdProduk = null;
            } else {
              _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
            }
            _item.setIdProduk(_tmpIdProduk);
            final String _tmpIdProdukVarian;
            if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
              _tmpIdProdukVarian = null;
            } else {
              _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
            }
            _item.setIdProdukVarian(_tmpIdProdukVarian);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item.setJumlah(_tmpJumlah);
            final double _tmpJumlahSo;
            _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
            _item.setJumlahSo(_tmpJumlahSo);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item.setHpp(_tmpHpp);
            final double _tmpHargaJualFinal;
            _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
            _item.setHargaJualFinal(_tmpHargaJualFinal);
            final double _tmpDiskonSatuan;
            _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
            _item.setDiskonSatuan(_tmpDiskonSatuan);
            final double _tmpPotonganHarga;
            _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
            _item.setPotonganHarga(_tmpPotonganHarga);
            final double _tmpDiskonPlus1;
            _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
            _item.setDiskonPlus1(_tmpDiskonPlus1);
            final double _tmpDiskonPlus2;
            _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
            _item.setDiskonPlus2(_tmpDiskonPlus2);
            final double _tmpGratisProduk;
            _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
            _item.setGratisProduk(_tmpGratisProduk);
            final int _tmpJenisDiskon;
            _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
            _item.setJenisDiskon(_tmpJenisDiskon);
            final boolean _tmpIsDiskonFromPromo;
            final int _tmp;
            // Nonzero stored values read as true, matching the 1 or 0 written by the adapters.
            _tmp = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpIsDiskonFromPromo = _tmp != 0;
            _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _item.setCatatan(_tmpCatatan);
            final boolean _tmpIsUseCatatan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseCatatan);
            _tmpIsUseCatatan = _tmp_1 != 0;
            _item.setUseCatatan(_tmpIsUseCatatan);
            final String _tmpIdpromoproduk;
            if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
              _tmpIdpromoproduk = null;
            } else {
              _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
            }
            _item.setIdpromoproduk(_tmpIdpromoproduk);
            final String _tmpJsonPromoProduk;
            if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
              _tmpJsonPromoProduk = null;
            } else {
              _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
            }
            _item.setJsonPromoProduk(_tmpJsonPromoProduk);
            final String _tmpMinvar;
            if (_cursor.isNull(_cursorIndexOfMinvar)) {
              _tmpMinvar = null;
            } else {
              _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
            }
            _item.setMinvar(_tmpMinvar);
            final double _tmpBerat;
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _item.setBerat(_tmpBerat);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item.setTipe(_tmpTipe);
            final double _tmpDisk1SebelumEdit;
            _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
            _item.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
            final double _tmpDisk2SebelumEdit;
            _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
            _item.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
            final double _tmpPotonganSebelumEdit;
            _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
            _item.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
            final double _tmpJumlahPenjualanMinimum;
            _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
            _item.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
            final double _tmpJumlahPenjualanMaksimum;
            _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
            _item.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
            final double _tmpJumlahPenjualanKelipatan;
            _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
            _item.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
            final String _tmpBarcodeUnik;
            if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
              _tmpBarcodeUnik = null;
            } else {
              _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
            }
            _item.setBarcodeUnik(_tmpBarcodeUnik);
            final boolean _tmpIsProdukPaket;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProdukPaket);
            _tmpIsProdukPaket = _tmp_2 != 0;
            _item.setProdukPaket(_tmpIsProdukPaket);
            final boolean _tmpIsUsedByDoOrInvoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
            _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
            _item.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
            // Rows are added in the order SQLite returns them.
            _result.add(_item);
          }
          // An empty table emits an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement once the Callable is finalized, since refreshes reuse it until
      // then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converters this DAO needs. The list is empty because every column maps to a
  // primitive or a String directly.
  public static List<Class<?>> getRequiredConverters() {
    // An immutable empty list, so callers cannot add to it.
    return Collections.emptyList();
  }

  // Fills each list in the map with the MasterPromoProdukSyaratPromo rows whose idpromoproduk
  // equals that list's key. It works in place: it adds to the lists already in the map and returns
  // nothing, so callers must read the map afterwards.
  private void __fetchRelationshipMasterPromoProdukSyaratPromo(
      final ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _map) {
    // The key set drives both the placeholder count and the bound values below.
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query. This happens when the main query returned no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized key sets, because one statement may carry at most
    // RoomDatabase.MAX_BIND_PARAMETER_CNT arguments. With that limit at 999 and 2,100 keys, the
    // loop makes calls of 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk is a new map that shares the original list objects. Rows added through a chunk
      // therefore land in the caller's map.
      ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>> _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks the original map by index, copying key and list pairs into the current chunk.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent off and a new one is started.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The recursive call takes the non-chunked path, since the chunk's size equals the limit
          // and is not greater than it.
          __fetchRelationshipMasterPromoProdukSyaratPromo(_tmpInnerMap);
          // A new chunk map, so the one just processed is not reused.
          _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPromoProdukSyaratPromo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining keys, for example the last 102 of 2,100.
      if (_tmpIndex > 0) {
        __fetchRelationshipMasterPromoProdukSyaratPromo(_tmpInnerMap);
      }
      // All rows arrived through the chunked calls, so the single-query path below is skipped.
      return;
    }
    // Builds a SELECT with an IN list sized to the key count.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The six columns listed here fix the cursor positions used below, from id at 0 to
    // potonganharga at 5.
    _stringBuilder.append("SELECT `id`,`idpromoproduk`,`jumlah`,`diskon1`,`diskon2`,`potonganharga` FROM `MasterPromoProdukSyaratPromo` WHERE `idpromoproduk` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key, for example ?,?,? for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key, with no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    // Pooled query with exactly as many slots as placeholders. It is not released in this method.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set iteration order, slots 1 to n.
    for (Object value : __mapKeySet) {
      String item = (String) value;
      // A null key is bound as NULL. IN (NULL) matches no row, so lines without a promo keep empty
      // lists.
      if (item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, item);
      }
      _argIndex++;
    }
    // Copy flag off, since these rows are read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the key column by name to route each row to its list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idpromoproduk");
      // Stops early if the key column is missing from the result.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT column order above. Reordering that column list
      // would require changing these numbers too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdpromoproduk = 1;
      final int _cursorIndexOfJumlah = 2;
      final int _cursorIndexOfDiskon1 = 3;
      final int _cursorIndexOfDiskon2 = 4;
      final int _cursorIndexOfPotonganharga = 5;
      // Each returned condition row is added to the list for its key.
      while (_cursor.moveToNext()) {
        // The key as stored in the condition row. It is used for the lookup and, through the
        // column read below, also kept on the item.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list this row belongs to in the map passed in, which may be a chunk sharing
        // the caller's lists.
        ArrayList<MasterPromoProdukSyaratPromo> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key has no entry in the map are skipped.
        if (_tmpRelation != null) {
          final MasterPromoProdukSyaratPromo _item_1;
          // A new condition object per row, filled by setters.
          _item_1 = new MasterPromoProdukSyaratPromo();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpIdpromoproduk;
          if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
            _tmpIdpromoproduk = null;
          } else {
            _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
          }
          _item_1.setIdpromoproduk(_tmpIdpromoproduk);
          final double _tmpJumlah;
          _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
          _item_1.setJumlah(_tmpJumlah);
          final double _tmpDiskon1;
          _tmpDiskon1 = _cursor.getDouble(_cursorIndexOfDiskon1);
          _item_1.setDiskon1(_tmpDiskon1);
          final double _tmpDiskon2;
          _tmpDiskon2 = _cursor.getDouble(_cursorIndexOfDiskon2);
          _item_1.setDiskon2(_tmpDiskon2);
          final double _tmpPotonganharga;
          _tmpPotonganharga = _cursor.getDouble(_cursorIndexOfPotonganharga);
          _item_1.setPotonganharga(_tmpPotonganharga);
          // Adds to the list already in the map, so items later handed that list see every
          // condition for their promo id.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor, including after the early return above.
      _cursor.close();
    }
  }
}
