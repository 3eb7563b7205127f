package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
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
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo;
import id.dalvavik.android.common.database.OutletDetailEntity;
import id.dalvavik.android.common.database.PembayaranEntity;
import id.dalvavik.android.main.home.penjualan.kasir.Cart;
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Data access for RekapEntity. Every write method wraps its whole batch in one transaction, so a
 * failure part way through leaves none of that batch applied.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RekapEntity> __insertionAdapterOfRekapEntity;

  private final EntityDeletionOrUpdateAdapter<RekapEntity> __deletionAdapterOfRekapEntity;

  private final EntityDeletionOrUpdateAdapter<RekapEntity> __updateAdapterOfRekapEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletAllData;

  /**
   * All statements bind to the database passed in here. The adapters keep a reference to it, so
   * this DAO must not outlive that database.
   */
  public RekapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each entity becomes one execution of a single compiled statement. Every nullable String is
    // bound as NULL explicitly, because a slot that is not rebound could otherwise keep the
    // previous entity's value.
    this.__insertionAdapterOfRekapEntity = new EntityInsertionAdapter<RekapEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose id (or any other unique column) matches an existing
        // row deletes that row and writes this one in full. No column is merged. The id slot is
        // wrapped in nullif so an id of 0 is sent as NULL rather than stored as key 0.
        return "INSERT OR REPLACE INTO `RekapEntity` (`id`,`idKlien`,`idOutlet`,`idPelanggan`,`idPengguna`,`idSales`,`diskonTransaksi1Persen`,`diskonTransaksi2Persen`,`status`,`catatan`,`idCatatan`,`invoiceLocal`,`invoiceServer`,`url`,`tanggal`,`tipepenjualan`,`totalOngkir`,`useService`,`usePajak`,`namaPelanggan`,`namaOutlet`,`emailPelanggan`,`namaKategoriPelanggan`,`hpPelanggan`,`nopenjualan_retur`,`tipeKasir`,`namakontrak`,`nokontrakpenjualan`,`rekap_mode`,`isBayarPesanan`,`idpromoinvoice`,`isDiskonFromPromo`,`jsonPromoInvoice`,`idPembuatSo`,`iddropshipper`,`namaDropshipper`,`noresepdokter`,`nodeliveryorder`,`idKategoriHargaBertingkat`,`tanggalTrx`,`isUlangTrx`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RekapEntity value) {
        // Parameter indexes follow the column list in createQuery one for one, 1 through 41.
        // Adding, removing or reordering a column means renumbering every bind after it, or values
        // land in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getIdKlien() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdKlien());
        }
        if (value.getIdOutlet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdOutlet());
        }
        if (value.getIdPelanggan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdPelanggan());
        }
        if (value.getIdPengguna() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdPengguna());
        }
        if (value.getIdSales() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdSales());
        }
        stmt.bindDouble(7, value.getDiskonTransaksi1Persen());
        stmt.bindDouble(8, value.getDiskonTransaksi2Persen());
        stmt.bindLong(9, value.getStatus());
        if (value.getCatatan() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatatan());
        }
        if (value.getIdCatatan() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdCatatan());
        }
        if (value.getInvoiceLocal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInvoiceLocal());
        }
        if (value.getInvoiceServer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInvoiceServer());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTanggal());
        }
        stmt.bindLong(16, value.getTipepenjualan());
        stmt.bindDouble(17, value.getTotalOngkir());
        // Booleans are stored as integers, 1 for true and 0 for false. The same rule applies to
        // usePajak, isBayarPesanan and isDiskonFromPromo, so queries must compare against 1 or 0.
        final int _tmp;
        _tmp = value.getUseService() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUsePajak() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        if (value.getNamaPelanggan() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNamaPelanggan());
        }
        if (value.getNamaOutlet() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNamaOutlet());
        }
        if (value.getEmailPelanggan() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEmailPelanggan());
        }
        if (value.getNamaKategoriPelanggan() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNamaKategoriPelanggan());
        }
        if (value.getHpPelanggan() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHpPelanggan());
        }
        if (value.getNopenjualan_retur() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNopenjualan_retur());
        }
        stmt.bindLong(26, value.getTipeKasir());
        if (value.getNamakontrak() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNamakontrak());
        }
        if (value.getNokontrakpenjualan() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNokontrakpenjualan());
        }
        if (value.getRekapMode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRekapMode());
        }
        final int _tmp_2;
        _tmp_2 = value.isBayarPesanan() ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
        if (value.getIdpromoinvoice() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIdpromoinvoice());
        }
        final int _tmp_3;
        _tmp_3 = value.isDiskonFromPromo() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        if (value.getJsonPromoInvoice() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getJsonPromoInvoice());
        }
        if (value.getIdPembuatSo() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getIdPembuatSo());
        }
        if (value.getIddropshipper() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getIddropshipper());
        }
        if (value.getNamaDropshipper() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getNamaDropshipper());
        }
        if (value.getNoresepdokter() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNoresepdokter());
        }
        if (value.getNodeliveryorder() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getNodeliveryorder());
        }
        stmt.bindLong(39, value.getIdKategoriHargaBertingkat());
        if (value.getTanggalTrx() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getTanggalTrx());
        }
        stmt.bindLong(41, value.getUlangTrx());
      }
    };
    this.__deletionAdapterOfRekapEntity = new EntityDeletionOrUpdateAdapter<RekapEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so every other field of the passed entity is ignored. An entity
        // with no matching row deletes nothing.
        return "DELETE FROM `RekapEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RekapEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRekapEntity = new EntityDeletionOrUpdateAdapter<RekapEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing rows.
        // An entity whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `RekapEntity` SET `id` = ?,`idKlien` = ?,`idOutlet` = ?,`idPelanggan` = ?,`idPengguna` = ?,`idSales` = ?,`diskonTransaksi1Persen` = ?,`diskonTransaksi2Persen` = ?,`status` = ?,`catatan` = ?,`idCatatan` = ?,`invoiceLocal` = ?,`invoiceServer` = ?,`url` = ?,`tanggal` = ?,`tipepenjualan` = ?,`totalOngkir` = ?,`useService` = ?,`usePajak` = ?,`namaPelanggan` = ?,`namaOutlet` = ?,`emailPelanggan` = ?,`namaKategoriPelanggan` = ?,`hpPelanggan` = ?,`nopenjualan_retur` = ?,`tipeKasir` = ?,`namakontrak` = ?,`nokontrakpenjualan` = ?,`rekap_mode` = ?,`isBayarPesanan` = ?,`idpromoinvoice` = ?,`isDiskonFromPromo` = ?,`jsonPromoInvoice` = ?,`idPembuatSo` = ?,`iddropshipper` = ?,`namaDropshipper` = ?,`noresepdokter` = ?,`nodeliveryorder` = ?,`idKategoriHargaBertingkat` = ?,`tanggalTrx` = ?,`isUlangTrx` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RekapEntity value) {
        // Slots 1 to 41 mirror the insert binding exactly. Any column change has to be made in
        // both adapters.
        stmt.bindLong(1, value.getId());
        if (value.getIdKlien() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdKlien());
        }
        if (value.getIdOutlet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdOutlet());
        }
        if (value.getIdPelanggan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdPelanggan());
        }
        if (value.getIdPengguna() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdPengguna());
        }
        if (value.getIdSales() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdSales());
        }
        stmt.bindDouble(7, value.getDiskonTransaksi1Persen());
        stmt.bindDouble(8, value.getDiskonTransaksi2Persen());
        stmt.bindLong(9, value.getStatus());
        if (value.getCatatan() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatatan());
        }
        if (value.getIdCatatan() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIdCatatan());
        }
        if (value.getInvoiceLocal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInvoiceLocal());
        }
        if (value.getInvoiceServer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInvoiceServer());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getTanggal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTanggal());
        }
        stmt.bindLong(16, value.getTipepenjualan());
        stmt.bindDouble(17, value.getTotalOngkir());
        final int _tmp;
        _tmp = value.getUseService() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUsePajak() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        if (value.getNamaPelanggan() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNamaPelanggan());
        }
        if (value.getNamaOutlet() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNamaOutlet());
        }
        if (value.getEmailPelanggan() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEmailPelanggan());
        }
        if (value.getNamaKategoriPelanggan() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNamaKategoriPelanggan());
        }
        if (value.getHpPelanggan() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHpPelanggan());
        }
        if (value.getNopenjualan_retur() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNopenjualan_retur());
        }
        stmt.bindLong(26, value.getTipeKasir());
        if (value.getNamakontrak() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNamakontrak());
        }
        if (value.getNokontrakpenjualan() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNokontrakpenjualan());
        }
        if (value.getRekapMode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRekapMode());
        }
        final int _tmp_2;
        _tmp_2 = value.isBayarPesanan() ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
        if (value.getIdpromoinvoice() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIdpromoinvoice());
        }
        final int _tmp_3;
        _tmp_3 = value.isDiskonFromPromo() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        if (value.getJsonPromoInvoice() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getJsonPromoInvoice());
        }
        if (value.getIdPembuatSo() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getIdPembuatSo());
        }
        if (value.getIddropshipper() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getIddropshipper());
        }
        if (value.getNamaDropshipper() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getNamaDropshipper());
        }
        if (value.getNoresepdokter() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNoresepdokter());
        }
        if (value.getNodeliveryorder() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getNodeliveryorder());
        }
        stmt.bindLong(39, value.getIdKategoriHargaBertingkat());
        if (value.getTanggalTrx() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getTanggalTrx());
        }
        stmt.bindLong(41, value.getUlangTrx());
        // Slot 42 is the WHERE key. It uses the same id as slot 1, so the key column is rewritten
        // with its current value and never moved.
        stmt.bindLong(42, value.getId());
      }
    };
    this.__preparedStmtOfDeletAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this empties the whole table. The statement object is shared and
        // reused rather than compiled on each call.
        final String _query = "DELETE FROM RekapEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities inside one transaction. An empty array opens and commits a
   * transaction that executes no statements.
   */
  @Override
  public void insert(final RekapEntity... obj) {
    // This throws if the caller is inside a suspending transaction, where blocking begin/end calls
    // on this thread are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRekapEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      // If insert throws before setTransactionSuccessful runs, endTransaction rolls back every row
      // written in this call.
      __db.endTransaction();
    }
  }

  /**
   * This is the list form of insert, with the same replace-on-conflict and all-or-nothing rules.
   */
  @Override
  public void insertAll(final List<RekapEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRekapEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given entity by id, all in one transaction.
   */
  @Override
  public void delete(final RekapEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, reusing the one compiled statement.
      __deletionAdapterOfRekapEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This is the list form of delete, with the same id-only matching.
   */
  @Override
  public void deleteAll(final List<RekapEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRekapEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of each row matched by id, all in one transaction. A conflict aborts
   * the statement and the exception skips setTransactionSuccessful, so the batch is rolled back.
   */
  @Override
  public void update(final RekapEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRekapEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletAllData() {
    // Calling this from inside a suspending transaction fails immediately instead of running the
    // delete.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletAllData.acquire();
    // The delete runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is returned in finally, so a failed delete still frees it for the
      // next call.
      __preparedStmtOfDeletAllData.release(_stmt);
    }
  }

  @Override
  public LiveData<RekapUi> getDraftRekapByKlienAndOutletId(final String idKlien,
      final String idOutlet) {
    // The placeholders are bound in SQL order, so idOutlet is the first argument and idKlien the
    // second, the reverse of the method's parameter order. Only a rekap with status 1 is returned,
    // and LIMIT 1 keeps at most one such row. The LEFT JOIN keeps a rekap with no matching
    // pelanggan, and in that case namaPelanggan comes back NULL.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.idOutlet= ? AND RekapEntity.idKlien= ? AND RekapEntity.status = 1 LIMIT 1";
    // The argument count of 2 must match the number of placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because "= NULL" is never true, a null idOutlet or idKlien
    // always yields no row.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    _argIndex = 2;
    if (idKlien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKlien);
    }
    // LiveData re-runs the query when any of these tables changes. This includes the relation
    // tables that the SQL itself never names. A new relation on RekapUi needs its table added
    // here, or edits to it will not refresh observers. The false argument marks the query as not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Cart","MasterPengguna","OngkirEntity","OutletDetailEntity","PembayaranEntity","MasterPromoInvoiceSyaratPromo","RekapEntity","MasterPelanggan"}, false, new Callable<RekapUi>() {
      @Override
      public RekapUi call() throws Exception {
        // The query runs on Room's background query executor, so the LiveData never blocks the
        // main thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each lookup throws if the column is absent from the result. Renaming an entity column
          // therefore breaks this query at runtime instead of yielding a default.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
          final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
          final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
          final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
          final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
          final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
          final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
          final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
          final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
          final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
          final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
          final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
          final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
          final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
          final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
          final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
          final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
          final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
          final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
          final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
          final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
          final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
          final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
          final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
          final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
          final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
          final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
          final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
          final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
          final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
          final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
          // The relation maps have three kinds of key. Cart, Ongkir and Pembayaran lists are keyed
          // by the rekap id. Sales lists are keyed by idSales, outlet details by idOutlet, and
          // promo rules by idpromoinvoice.
          final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
          final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
          final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
          final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
          final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
          final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
          // The first pass only collects keys. Each key gets an empty list, and the fetch calls
          // below fill that list in place. Rows that share a key share one list.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<Cart> _tmpCollectionCartsItem = _collectionCarts.get(_tmpKey);
            if (_tmpCollectionCartsItem == null) {
              _tmpCollectionCartsItem = new ArrayList<Cart>();
              _collectionCarts.put(_tmpKey, _tmpCollectionCartsItem);
            }
            // idSales is read as text and used as the key into the sales map.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
            ArrayList<MasterPengguna> _tmpCollectionSalesItem = _collectionSales.get(_tmpKey_1);
            if (_tmpCollectionSalesItem == null) {
              _tmpCollectionSalesItem = new ArrayList<MasterPengguna>();
              _collectionSales.put(_tmpKey_1, _tmpCollectionSalesItem);
            }
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OngkirEntity> _tmpCollectionOngkirsItem = _collectionOngkirs.get(_tmpKey_2);
            if (_tmpCollectionOngkirsItem == null) {
              _tmpCollectionOngkirsItem = new ArrayList<OngkirEntity>();
              _collectionOngkirs.put(_tmpKey_2, _tmpCollectionOngkirsItem);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
            ArrayList<OutletDetailEntity> _tmpCollectionOutletDetailsItem = _collectionOutletDetails.get(_tmpKey_3);
            if (_tmpCollectionOutletDetailsItem == null) {
              _tmpCollectionOutletDetailsItem = new ArrayList<OutletDetailEntity>();
              _collectionOutletDetails.put(_tmpKey_3, _tmpCollectionOutletDetailsItem);
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<PembayaranEntity> _tmpCollectionPembayaranListItem = _collectionPembayaranList.get(_tmpKey_4);
            if (_tmpCollectionPembayaranListItem == null) {
              _tmpCollectionPembayaranListItem = new ArrayList<PembayaranEntity>();
              _collectionPembayaranList.put(_tmpKey_4, _tmpCollectionPembayaranListItem);
            }
            // The promo rules are keyed by the rekap's idpromoinvoice text.
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            ArrayList<MasterPromoInvoiceSyaratPromo> _tmpCollectionSyaratsPromoItem = _collectionSyaratsPromo.get(_tmpKey_5);
            if (_tmpCollectionSyaratsPromoItem == null) {
              _tmpCollectionSyaratsPromoItem = new ArrayList<MasterPromoInvoiceSyaratPromo>();
              _collectionSyaratsPromo.put(_tmpKey_5, _tmpCollectionSyaratsPromoItem);
            }
          }
          // This rewinds the cursor after the key pass has run it to the end. The values are then
          // read again, starting from the first row.
          _cursor.moveToPosition(-1);
          // Each fetch fills the lists collected above. They must all finish before the result is
          // built, because RekapUi receives these same list objects.
          __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
          __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
          __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
          __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
          __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
          __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
          final RekapUi _result;
          // Only the first row is mapped. If there is no draft for this outlet and klien, the
          // result is null and observers receive null.
          if (_cursor.moveToFirst()) {
            final ArrayList<Cart> _tmpCartsCollection;
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            final ArrayList<Cart> _tmpCollectionCartsItem_1 = _collectionCarts.get(_tmpKey_6);
            // After the key pass every key has a list, and this fallback still guarantees the
            // setter never receives null.
            if (_tmpCollectionCartsItem_1 == null) {
              _tmpCartsCollection = new ArrayList<Cart>();
            } else {
              _tmpCartsCollection = _tmpCollectionCartsItem_1;
            }
            final ArrayList<MasterPengguna> _tmpSalesCollection;
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
            final ArrayList<MasterPengguna> _tmpCollectionSalesItem_1 = _collectionSales.get(_tmpKey_7);
            if (_tmpCollectionSalesItem_1 == null) {
              _tmpSalesCollection = new ArrayList<MasterPengguna>();
            } else {
              _tmpSalesCollection = _tmpCollectionSalesItem_1;
            }
            final ArrayList<OngkirEntity> _tmpOngkirsCollection;
            final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
            final ArrayList<OngkirEntity> _tmpCollectionOngkirsItem_1 = _collectionOngkirs.get(_tmpKey_8);
            if (_tmpCollectionOngkirsItem_1 == null) {
              _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
            } else {
              _tmpOngkirsCollection = _tmpCollectionOngkirsItem_1;
            }
            final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
            final ArrayList<OutletDetailEntity> _tmpCollectionOutletDetailsItem_1 = _collectionOutletDetails.get(_tmpKey_9);
            if (_tmpCollectionOutletDetailsItem_1 == null) {
              _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
            } else {
              _tmpOutletDetailsCollection = _tmpCollectionOutletDetailsItem_1;
            }
            final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
            final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            final ArrayList<PembayaranEntity> _tmpCollectionPembayaranListItem_1 = _collectionPembayaranList.get(_tmpKey_10);
            if (_tmpCollectionPembayaranListItem_1 == null) {
              _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
            } else {
              _tmpPembayaranListCollection = _tmpCollectionPembayaranListItem_1;
            }
            final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpCollectionSyaratsPromoItem_1 = _collectionSyaratsPromo.get(_tmpKey_11);
            if (_tmpCollectionSyaratsPromoItem_1 == null) {
              _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
            } else {
              _tmpSyaratsPromoCollection = _tmpCollectionSyaratsPromoItem_1;
            }
            _result = new RekapUi();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpIdKlien;
            if (_cursor.isNull(_cursorIndexOfIdKlien)) {
              _tmpIdKlien = null;
            } else {
              _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
            }
            _result.setIdKlien(_tmpIdKlien);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _result.setIdOutlet(_tmpIdOutlet);
            final String _tmpIdPelanggan;
            if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
              _tmpIdPelanggan = null;
            } else {
              _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
            }
            _result.setIdPelanggan(_tmpIdPelanggan);
            final String _tmpIdPengguna;
            if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
              _tmpIdPengguna = null;
            } else {
              _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
            }
            _result.setIdPengguna(_tmpIdPengguna);
            final String _tmpIdSales;
            if (_cursor.isNull(_cursorIndexOfIdSales)) {
              _tmpIdSales = null;
            } else {
              _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
            }
            _result.setIdSales(_tmpIdSales);
            // Numeric columns have no null branch, unlike the string columns, so each setter
            // always receives a number.
            _result.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
            _result.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _result.setCatatan(_tmpCatatan);
            final String _tmpIdCatatan;
            if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
              _tmpIdCatatan = null;
            } else {
              _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
            }
            _result.setIdCatatan(_tmpIdCatatan);
            final String _tmpInvoiceLocal;
            if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
              _tmpInvoiceLocal = null;
            } else {
              _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
            }
            _result.setInvoiceLocal(_tmpInvoiceLocal);
            final String _tmpInvoiceServer;
            if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
              _tmpInvoiceServer = null;
            } else {
              _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
            }
            _result.setInvoiceServer(_tmpInvoiceServer);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpTanggal;
            if (_cursor.isNull(_cursorIndexOfTanggal)) {
              _tmpTanggal = null;
            } else {
              _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            }
            _result.setTanggal(_tmpTanggal);
            _result.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
            _result.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
            // Booleans are stored as integers, and any nonzero value counts as true. For example,
            // 2 gives true and 0 gives false.
            final boolean _tmpUseService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseService);
            _tmpUseService = _tmp != 0;
            _result.setUseService(_tmpUseService);
            final boolean _tmpUsePajak;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
            _tmpUsePajak = _tmp_1 != 0;
            _result.setUsePajak(_tmpUsePajak);
            final String _tmpNamaPelanggan;
            if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
              _tmpNamaPelanggan = null;
            } else {
              _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
            }
            _result.setNamaPelanggan(_tmpNamaPelanggan);
            final String _tmpNamaOutlet;
            if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
              _tmpNamaOutlet = null;
            } else {
              _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
            }
            _result.setNamaOutlet(_tmpNamaOutlet);
            final String _tmpEmailPelanggan;
            if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
              _tmpEmailPelanggan = null;
            } else {
              _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
            }
            _result.setEmailPelanggan(_tmpEmailPelanggan);
            final String _tmpNamaKategoriPelanggan;
            if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
              _tmpNamaKategoriPelanggan = null;
            } else {
              _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
            }
            _result.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
            final String _tmpHpPelanggan;
            if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
              _tmpHpPelanggan = null;
            } else {
              _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
            }
            _result.setHpPelanggan(_tmpHpPelanggan);
            final String _tmpNopenjualan_retur;
            if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
              _tmpNopenjualan_retur = null;
            } else {
              _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
            }
            _result.setNopenjualan_retur(_tmpNopenjualan_retur);
            _result.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
            final String _tmpNamakontrak;
            if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
              _tmpNamakontrak = null;
            } else {
              _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
            }
            _result.setNamakontrak(_tmpNamakontrak);
            final String _tmpNokontrakpenjualan;
            if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
              _tmpNokontrakpenjualan = null;
            } else {
              _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
            }
            _result.setNokontrakpenjualan(_tmpNokontrakpenjualan);
            final String _tmpRekapMode;
            if (_cursor.isNull(_cursorIndexOfRekapMode)) {
              _tmpRekapMode = null;
            } else {
              _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
            }
            _result.setRekapMode(_tmpRekapMode);
            final boolean _tmpIsBayarPesanan;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
            _tmpIsBayarPesanan = _tmp_2 != 0;
            _result.setBayarPesanan(_tmpIsBayarPesanan);
            final String _tmpIdpromoinvoice;
            if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
              _tmpIdpromoinvoice = null;
            } else {
              _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            }
            _result.setIdpromoinvoice(_tmpIdpromoinvoice);
            final boolean _tmpIsDiskonFromPromo;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpIsDiskonFromPromo = _tmp_3 != 0;
            _result.setDiskonFromPromo(_tmpIsDiskonFromPromo);
            final String _tmpJsonPromoInvoice;
            if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
              _tmpJsonPromoInvoice = null;
            } else {
              _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
            }
            _result.setJsonPromoInvoice(_tmpJsonPromoInvoice);
            final String _tmpIdPembuatSo;
            if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
              _tmpIdPembuatSo = null;
            } else {
              _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
            }
            _result.setIdPembuatSo(_tmpIdPembuatSo);
            final String _tmpIddropshipper;
            if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
              _tmpIddropshipper = null;
            } else {
              _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
            }
            _result.setIddropshipper(_tmpIddropshipper);
            final String _tmpNamaDropshipper;
            if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
              _tmpNamaDropshipper = null;
            } else {
              _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
            }
            _result.setNamaDropshipper(_tmpNamaDropshipper);
            final String _tmpNoresepdokter;
            if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
              _tmpNoresepdokter = null;
            } else {
              _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
            }
            _result.setNoresepdokter(_tmpNoresepdokter);
            final String _tmpNodeliveryorder;
            if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
              _tmpNodeliveryorder = null;
            } else {
              _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
            }
            _result.setNodeliveryorder(_tmpNodeliveryorder);
            _result.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
            final String _tmpTanggalTrx;
            if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
              _tmpTanggalTrx = null;
            } else {
              _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
            }
            _result.setTanggalTrx(_tmpTanggalTrx);
            // isUlangTrx is passed through as the raw int, unlike the other "is" columns, which
            // are turned into booleans.
            _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
            final String _tmpNamaPelanggan_1;
            if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
              _tmpNamaPelanggan_1 = null;
            } else {
              _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
            }
            // This second namaPelanggan read replaces the value set earlier, so this column is the
            // one the caller sees.
            _result.setNamaPelanggan(_tmpNamaPelanggan_1);
            // The relation lists are attached last. This happens only after every scalar field has
            // been set.
            _result.setCarts(_tmpCartsCollection);
            _result.setSales(_tmpSalesCollection);
            _result.setOngkirs(_tmpOngkirsCollection);
            _result.setOutletDetails(_tmpOutletDetailsCollection);
            _result.setPembayaranList(_tmpPembayaranListCollection);
            _result.setSyaratsPromo(_tmpSyaratsPromoCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws. Each re-run of the LiveData opens a
          // fresh cursor.
          _cursor.close();
        }
      }

      // The statement stays bound for every re-run of this LiveData, so it cannot be released
      // after the first call. It goes back to the pool only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the draft recaps (status 1) of a client and attaches their carts, sales, shipping,
  // outlet, payment and promo rows.
  @Override
  public List<RekapUi> getAllDraftRekap(final String idKlien) {
    // Only rows with status 1 are returned. A null idKlien is bound as NULL, and "= NULL" never
    // matches in SQL, so a null client gives an empty list rather than every client's drafts.
    final String _sql = "SELECT RekapEntity.* FROM RekapEntity  WHERE  RekapEntity.idKlien= ? AND RekapEntity.status = 1";
    // The statement comes from a shared pool sized for one argument and must go back through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idKlien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKlien);
    }
    // Fails fast when called inside a suspending transaction, where a blocking read on this thread
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // Passing true lets the library hand back an in-memory copy of the cursor, which is what the
    // two passes over the same rows rely on.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if RekapEntity no longer has a column with this exact name, so renaming
      // a field breaks this query at run time, not at build time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdpembuatso = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamedropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // Carts, shipping and payment lists are keyed by the recap's own id, while sales, outlet
      // details and promo terms are keyed by idSales, idOutlet and idpromoinvoice, so those three
      // can be shared across recaps.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only collects keys: every distinct key gets one empty list, which the fetch
      // calls below use to know which related rows to load.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_tmpKey) == null) {
          _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
        }
        final String _tmpKey_1;
        // A NULL idSales comes back as a null key, and all recaps without a sales id are grouped
        // under that one key.
        _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        // The null check keeps the existing list when several recaps share the same idSales, so
        // the key is registered once and the list is not replaced.
        if (_collectionSales.get(_tmpKey_1) == null) {
          _collectionSales.put(_tmpKey_1, new ArrayList<MasterPengguna>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_tmpKey_2) == null) {
          _collectionOngkirs.put(_tmpKey_2, new ArrayList<OngkirEntity>());
        }
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        if (_collectionOutletDetails.get(_tmpKey_3) == null) {
          _collectionOutletDetails.put(_tmpKey_3, new ArrayList<OutletDetailEntity>());
        }
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_tmpKey_4) == null) {
          _collectionPembayaranList.put(_tmpKey_4, new ArrayList<PembayaranEntity>());
        }
        final String _tmpKey_5;
        _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        if (_collectionSyaratsPromo.get(_tmpKey_5) == null) {
          _collectionSyaratsPromo.put(_tmpKey_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds to before the first row so the second loop walks every row again; without it the
      // second loop would find the cursor exhausted and return an empty list.
      _cursor.moveToPosition(-1);
      // Each fetch fills the pre-created lists in place, so all six must run after the key pass
      // and before the rows are read into RekapUi objects.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // Capacity is the row count, since each row becomes exactly one RekapUi.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey_6);
        // Falls back to a fresh empty list, so RekapUi never receives a null relation list even
        // when a key has no entry.
        final ArrayList<Cart> _tmpCarts = _tmpCartsCollection != null ? _tmpCartsCollection : new ArrayList<Cart>();
        // Rows with the same idSales get the very same list instance, so changing one recap's
        // sales list changes it for every other recap in the result that shares that idSales.
        final ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        final ArrayList<MasterPengguna> _tmpSales = _tmpSalesCollection != null ? _tmpSalesCollection : new ArrayList<MasterPengguna>();
        final long _tmpKey_7;
        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_7);
        final ArrayList<OngkirEntity> _tmpOngkirs = _tmpOngkirsCollection != null ? _tmpOngkirsCollection : new ArrayList<OngkirEntity>();
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _tmpOutletDetailsCollection != null ? _tmpOutletDetailsCollection : new ArrayList<OutletDetailEntity>();
        final long _tmpKey_8;
        _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_8);
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _tmpPembayaranListCollection != null ? _tmpPembayaranListCollection : new ArrayList<PembayaranEntity>();
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _tmpSyaratsPromoCollection != null ? _tmpSyaratsPromoCollection : new ArrayList<MasterPromoInvoiceSyaratPromo>();
        _item = new RekapUi();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmp);
        final String _tmp_1;
        // Text columns are checked with isNull so a NULL stays null in RekapUi instead of becoming
        // some other value.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmp_5);
        final double _tmp_6;
        // Numeric columns are read without an isNull check, so a NULL discount comes through as
        // 0.0.
        _tmp_6 = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmp_6);
        final double _tmp_7;
        _tmp_7 = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmp_7);
        final int _tmp_8;
        // A NULL status would come through as 0, but the WHERE clause already limits the rows to
        // status 1.
        _tmp_8 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _item.setIdCatatan(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmp_14);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmp_15);
        final double _tmp_16;
        _tmp_16 = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmp_16);
        final boolean _tmp_17;
        // Flags are stored as integers, and any non-zero value counts as true, so 2 maps to true
        // as well as 1.
        _tmp_17 = _cursor.getInt(_cursorIndexOfUseService) != 0;
        _item.setUseService(_tmp_17);
        final boolean _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfUsePajak) != 0;
        _item.setUsePajak(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmp_20);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmp_22);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmp_24);
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmp_27);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmp_28);
        final boolean _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfBayarPesanan) != 0;
        _item.setBayarPesanan(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmp_30);
        final boolean _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfDiskonFromPromo) != 0;
        _item.setDiskonFromPromo(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfIdpembuatso)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfIdpembuatso);
        }
        _item.setIdPembuatSo(_tmp_33);
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmp_34);
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfNamedropshipper)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfNamedropshipper);
        }
        _item.setNamaDropshipper(_tmp_35);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmp_37);
        final int _tmp_38;
        // Read as a plain int, so a missing tier category shows up as 0 and cannot be told apart
        // from a stored 0.
        _tmp_38 = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmp_38);
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmp_39);
        final int _tmp_40;
        // isUlangTrx is passed on as an int, not turned into a boolean, so values other than 0 and
        // 1 reach RekapUi unchanged.
        _tmp_40 = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _item.setUlangTrx(_tmp_40);
        // Relation lists are attached after the scalar fields, and each one is either the loaded
        // list or an empty one.
        _item.setCarts(_tmpCarts);
        _item.setSales(_tmpSales);
        _item.setOngkirs(_tmpOngkirs);
        _item.setOutletDetails(_tmpOutletDetails);
        _item.setPembayaranList(_tmpPembayaranList);
        _item.setSyaratsPromo(_tmpSyaratsPromo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first draft (status = 1) for the outlet and client, with its related lists filled
  // in, or null when no such row exists. There is no ORDER BY, so when several drafts match, which
  // one comes back is not fixed.
  @Override
  public RekapUi getDraftRekapUiByKlienAndOutletId(final String idKlien, final String idOutlet) {
    // The LEFT JOIN keeps the draft even when no MasterPelanggan row matches; the aliased
    // namaPelanggan is then NULL. All other mapped columns must come from RekapEntity.*, because
    // getColumnIndexOrThrow throws if any name below is absent.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.idOutlet= ? AND RekapEntity.idKlien= ? AND RekapEntity.status = 1 LIMIT 1";
    // The statement comes from a shared pool and is sized for exactly two arguments. It is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The SQL names idOutlet first and idKlien second, the reverse of the parameter order. The
    // indexes must follow the SQL, or the two values get swapped.
    int _argIndex = 1;
    // A null id is bound as SQL NULL. "= NULL" never matches, so a null idOutlet or idKlien always
    // yields a null result.
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    _argIndex = 2;
    if (idKlien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKlien);
    }
    // Guards against reading on a thread that is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice: once to collect relation keys, then again to build the result. A
    // one-pass cursor would break the second read.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      // Each relation is batched by key before any object is built. Carts, ongkirs and payments
      // are keyed by the row id. Sales, outlet details and promo conditions are keyed by idSales,
      // idOutlet and idpromoinvoice.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass: registers an empty list for every distinct key, so each fetch below can load
      // all of its children in one batch.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_tmpKey) == null) {
          _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
        }
        final String _tmpKey_1;
        // getString returns null for a NULL column, and ArrayMap accepts a null key. A draft
        // without sales, outlet or promo id therefore still adds an entry.
        _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        if (_collectionSales.get(_tmpKey_1) == null) {
          _collectionSales.put(_tmpKey_1, new ArrayList<MasterPengguna>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_tmpKey_2) == null) {
          _collectionOngkirs.put(_tmpKey_2, new ArrayList<OngkirEntity>());
        }
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        if (_collectionOutletDetails.get(_tmpKey_3) == null) {
          _collectionOutletDetails.put(_tmpKey_3, new ArrayList<OutletDetailEntity>());
        }
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_tmpKey_4) == null) {
          _collectionPembayaranList.put(_tmpKey_4, new ArrayList<PembayaranEntity>());
        }
        final String _tmpKey_5;
        _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        if (_collectionSyaratsPromo.get(_tmpKey_5) == null) {
          _collectionSyaratsPromo.put(_tmpKey_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds after the key scan. moveToFirst below positions the cursor again for the single
      // result.
      _cursor.moveToPosition(-1);
      // The fetches fill the lists registered above. They must run after the key scan and before
      // the result is built, or the result would get empty lists.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      final RekapUi _result;
      // Only the first row is mapped; LIMIT 1 already allows no more.
      if (_cursor.moveToFirst()) {
        final ArrayList<Cart> _tmpCartsCollection;
        final long _tmpKey_6;
        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpCartsCollection = _collectionCarts.get(_tmpKey_6);
        final ArrayList<Cart> _tmpCarts;
        // A key missing from the map gives an empty list. The relation setters below therefore
        // never receive null.
        if (_tmpCartsCollection != null) {
          _tmpCarts = _tmpCartsCollection;
        } else {
          _tmpCarts = new ArrayList<Cart>();
        }
        final ArrayList<MasterPengguna> _tmpSalesCollection;
        final String _tmpKey_7;
        _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        _tmpSalesCollection = _collectionSales.get(_tmpKey_7);
        final ArrayList<MasterPengguna> _tmpSales;
        if (_tmpSalesCollection != null) {
          _tmpSales = _tmpSalesCollection;
        } else {
          _tmpSales = new ArrayList<MasterPengguna>();
        }
        final ArrayList<OngkirEntity> _tmpOngkirsCollection;
        final long _tmpKey_8;
        _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_8);
        final ArrayList<OngkirEntity> _tmpOngkirs;
        if (_tmpOngkirsCollection != null) {
          _tmpOngkirs = _tmpOngkirsCollection;
        } else {
          _tmpOngkirs = new ArrayList<OngkirEntity>();
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
        final String _tmpKey_9;
        _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_9);
        final ArrayList<OutletDetailEntity> _tmpOutletDetails;
        if (_tmpOutletDetailsCollection != null) {
          _tmpOutletDetails = _tmpOutletDetailsCollection;
        } else {
          _tmpOutletDetails = new ArrayList<OutletDetailEntity>();
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
        final long _tmpKey_10;
        _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_10);
        final ArrayList<PembayaranEntity> _tmpPembayaranList;
        if (_tmpPembayaranListCollection != null) {
          _tmpPembayaranList = _tmpPembayaranListCollection;
        } else {
          _tmpPembayaranList = new ArrayList<PembayaranEntity>();
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
        final String _tmpKey_11;
        _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_11);
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo;
        if (_tmpSyaratsPromoCollection != null) {
          _tmpSyaratsPromo = _tmpSyaratsPromoCollection;
        } else {
          _tmpSyaratsPromo = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        _result = new RekapUi();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _result.setIdKlien(null);
        } else {
          _result.setIdKlien(_cursor.getString(_cursorIndexOfIdKlien));
        }
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _result.setIdOutlet(null);
        } else {
          _result.setIdOutlet(_cursor.getString(_cursorIndexOfIdOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _result.setIdPelanggan(null);
        } else {
          _result.setIdPelanggan(_cursor.getString(_cursorIndexOfIdPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _result.setIdPengguna(null);
        } else {
          _result.setIdPengguna(_cursor.getString(_cursorIndexOfIdPengguna));
        }
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _result.setIdSales(null);
        } else {
          _result.setIdSales(_cursor.getString(_cursorIndexOfIdSales));
        }
        // Numeric columns are read without a null check, so they map straight onto primitive
        // fields.
        _result.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
        _result.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _result.setCatatan(null);
        } else {
          _result.setCatatan(_cursor.getString(_cursorIndexOfCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _result.setIdCatatan(null);
        } else {
          _result.setIdCatatan(_cursor.getString(_cursorIndexOfIdCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _result.setInvoiceLocal(null);
        } else {
          _result.setInvoiceLocal(_cursor.getString(_cursorIndexOfInvoiceLocal));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _result.setInvoiceServer(null);
        } else {
          _result.setInvoiceServer(_cursor.getString(_cursorIndexOfInvoiceServer));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.setUrl(null);
        } else {
          _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _result.setTanggal(null);
        } else {
          _result.setTanggal(_cursor.getString(_cursorIndexOfTanggal));
        }
        _result.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
        _result.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
        // Flags are stored as integers, and any non-zero value counts as true. For example, 2
        // gives true and 0 gives false.
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _tmpUseService = _tmp != 0;
        _result.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _result.setUsePajak(_tmpUsePajak);
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _result.setNamaOutlet(null);
        } else {
          _result.setNamaOutlet(_cursor.getString(_cursorIndexOfNamaOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _result.setEmailPelanggan(null);
        } else {
          _result.setEmailPelanggan(_cursor.getString(_cursorIndexOfEmailPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _result.setNamaKategoriPelanggan(null);
        } else {
          _result.setNamaKategoriPelanggan(_cursor.getString(_cursorIndexOfNamaKategoriPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _result.setHpPelanggan(null);
        } else {
          _result.setHpPelanggan(_cursor.getString(_cursorIndexOfHpPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _result.setNopenjualan_retur(null);
        } else {
          _result.setNopenjualan_retur(_cursor.getString(_cursorIndexOfNopenjualanRetur));
        }
        _result.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _result.setNamakontrak(null);
        } else {
          _result.setNamakontrak(_cursor.getString(_cursorIndexOfNamakontrak));
        }
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _result.setNokontrakpenjualan(null);
        } else {
          _result.setNokontrakpenjualan(_cursor.getString(_cursorIndexOfNokontrakpenjualan));
        }
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _result.setRekapMode(null);
        } else {
          _result.setRekapMode(_cursor.getString(_cursorIndexOfRekapMode));
        }
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpIsBayarPesanan);
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _result.setIdpromoinvoice(null);
        } else {
          _result.setIdpromoinvoice(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        }
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _result.setJsonPromoInvoice(null);
        } else {
          _result.setJsonPromoInvoice(_cursor.getString(_cursorIndexOfJsonPromoInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _result.setIdPembuatSo(null);
        } else {
          _result.setIdPembuatSo(_cursor.getString(_cursorIndexOfIdPembuatSo));
        }
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _result.setIddropshipper(null);
        } else {
          _result.setIddropshipper(_cursor.getString(_cursorIndexOfIddropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _result.setNamaDropshipper(null);
        } else {
          _result.setNamaDropshipper(_cursor.getString(_cursorIndexOfNamaDropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _result.setNoresepdokter(null);
        } else {
          _result.setNoresepdokter(_cursor.getString(_cursorIndexOfNoresepdokter));
        }
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _result.setNodeliveryorder(null);
        } else {
          _result.setNodeliveryorder(_cursor.getString(_cursorIndexOfNodeliveryorder));
        }
        _result.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _result.setTanggalTrx(null);
        } else {
          _result.setTanggalTrx(_cursor.getString(_cursorIndexOfTanggalTrx));
        }
        // isUlangTrx is kept as an int, unlike the flags above, which become booleans.
        _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
        // Both namaPelanggan indexes were looked up by the same column name. This later write is
        // the value the result keeps.
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan_1));
        }
        // Relation lists are attached last, after all scalar fields are set.
        _result.setCarts(_tmpCarts);
        _result.setSales(_tmpSales);
        _result.setOngkirs(_tmpOngkirs);
        _result.setOutletDetails(_tmpOutletDetails);
        _result.setPembayaranList(_tmpPembayaranList);
        _result.setSyaratsPromo(_tmpSyaratsPromo);
      } else {
        // No matching draft: callers get null, not an empty RekapUi.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads a single rekap row by its id, together with its carts, sales, ongkir,
   * outlet details, payments and promo conditions.
   */
  @Override
  public RekapUi getRekapById(final long idRekap) {
    // The LEFT JOIN keeps a rekap even when its idPelanggan has no MasterPelanggan row;
    // namaPelanggan is then NULL. LIMIT 1 means at most one row comes back, so each key map holds
    // at most one key.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, and this query has exactly one placeholder, matching the
    // count of 1 passed to acquire.
    _statement.bindLong(_argIndex, idRekap);
    // Room checks here that no suspending transaction is open on this database before it runs a
    // blocking query.
    __db.assertNotSuspendingTransaction();
    // The true flag lets Room copy the rows into memory, because this cursor is read in two
    // passes: once for relation keys, then again for the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the result set lacks the named column. Every name here other than
      // the joined namaPelanggan must therefore exist on RekapEntity, or this method fails before
      // reading any row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      // namaOutlet, emailPelanggan, namaKategoriPelanggan and hpPelanggan are not joined in the
      // query. They come only from RekapEntity.* columns of those names.
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      // Carts, ongkirs and payments are keyed by the rekap id as a long. Sales, outlet details and
      // promo conditions are keyed by string columns of the same row.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass puts one empty list into each map for every key it meets. A key seen twice
      // reuses its list, so duplicates never create a second entry.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCollectionCartsItem = _collectionCarts.get(_tmpKey);
        if (_tmpCollectionCartsItem == null) {
          _tmpCollectionCartsItem = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCollectionCartsItem);
        }
        // idSales may be SQL NULL, and getString then yields null. ArrayMap accepts a null key, so
        // such a row still gets a sales list under the null key.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpCollectionSalesItem = _collectionSales.get(_tmpKey_1);
        if (_tmpCollectionSalesItem == null) {
          _tmpCollectionSalesItem = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpCollectionSalesItem);
        }
        // This reads the same id as _tmpKey; the ongkir and payment maps are keyed identically to
        // carts.
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpCollectionOngkirsItem = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpCollectionOngkirsItem == null) {
          _tmpCollectionOngkirsItem = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpCollectionOngkirsItem);
        }
        // Outlet details are grouped by the idOutlet string. A null idOutlet is stored under the
        // null key.
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpCollectionOutletDetailsItem = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpCollectionOutletDetailsItem == null) {
          _tmpCollectionOutletDetailsItem = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpCollectionOutletDetailsItem);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpCollectionPembayaranListItem = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpCollectionPembayaranListItem == null) {
          _tmpCollectionPembayaranListItem = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpCollectionPembayaranListItem);
        }
        // A rekap with no promo invoice has a null idpromoinvoice and goes under the null key,
        // like idSales and idOutlet.
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpCollectionSyaratsPromoItem = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpCollectionSyaratsPromoItem == null) {
          _tmpCollectionSyaratsPromoItem = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpCollectionSyaratsPromoItem);
        }
      }
      // Rewinds the cursor after the key pass so the result pass starts again from the first row.
      _cursor.moveToPosition(-1);
      // The relation lists are fetched only after every key is in the six maps and before the
      // result is built. The lists read back below are the same list objects held in those maps.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      final RekapUi _result;
      // An empty cursor, meaning no RekapEntity row has this id, returns null instead of an empty
      // RekapUi. Callers must handle null.
      if (_cursor.moveToFirst()) {
        final ArrayList<Cart> _tmpCartsCollection;
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<Cart> _tmpCartsCollection_1 = _collectionCarts.get(_tmpKey_6);
        // This falls back to a fresh empty list when the key is missing, so every relation field
        // on the result is non-null even if a map has no entry.
        if (_tmpCartsCollection_1 == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
        } else {
          _tmpCartsCollection = _tmpCartsCollection_1;
        }
        final ArrayList<MasterPengguna> _tmpSalesCollection;
        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        final ArrayList<MasterPengguna> _tmpSalesCollection_1 = _collectionSales.get(_tmpKey_7);
        if (_tmpSalesCollection_1 == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
        } else {
          _tmpSalesCollection = _tmpSalesCollection_1;
        }
        final ArrayList<OngkirEntity> _tmpOngkirsCollection;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpKey_8);
        if (_tmpOngkirsCollection_1 == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
        } else {
          _tmpOngkirsCollection = _tmpOngkirsCollection_1;
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_tmpKey_9);
        if (_tmpOutletDetailsCollection_1 == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
        } else {
          _tmpOutletDetailsCollection = _tmpOutletDetailsCollection_1;
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_tmpKey_10);
        if (_tmpPembayaranListCollection_1 == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
        } else {
          _tmpPembayaranListCollection = _tmpPembayaranListCollection_1;
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
        final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_tmpKey_11);
        if (_tmpSyaratsPromoCollection_1 == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        } else {
          _tmpSyaratsPromoCollection = _tmpSyaratsPromoCollection_1;
        }
        // The relation lists are attached at the end, after all scalar fields are set.
        _result = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _result.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _result.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _result.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _result.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _result.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Numeric columns take no isNull check and are read straight into primitives, so the
        // result has no null state for them.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _result.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _result.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _result.setCatatan(_tmpCatatan);
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _result.setIdCatatan(_tmpIdCatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _result.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _result.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _result.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _result.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _result.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // Booleans are stored as integers: 0 gives false, and any other value, such as 1 or 2,
        // gives true.
        _tmpUseService = _tmp != 0;
        _result.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _result.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _result.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _result.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _result.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _result.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _result.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _result.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _result.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _result.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _result.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _result.setRekapMode(_tmpRekapMode);
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _result.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _result.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _result.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _result.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _result.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _result.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _result.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _result.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _result.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        // isUlangTrx stays an int rather than a boolean, so values other than 0 and 1 reach
        // setUlangTrx unchanged.
        _result.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        // This lookup uses the same column name as the earlier namaPelanggan index, so both
        // resolve to one column. This second set writes the same value again, and it is the last
        // write to that field.
        _result.setNamaPelanggan(_tmpNamaPelanggan_1);
        _result.setCarts(_tmpCartsCollection);
        _result.setSales(_tmpSalesCollection);
        _result.setOngkirs(_tmpOngkirsCollection);
        _result.setOutletDetails(_tmpOutletDetailsCollection);
        _result.setPembayaranList(_tmpPembayaranListCollection);
        _result.setSyaratsPromo(_tmpSyaratsPromoCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rekap whose invoiceLocal matches, or null when there is none. Its six relation
  // lists are filled and are never null. This is a blocking call, so it must not run where the
  // thread cannot wait.
  @Override
  public RekapUi getRekapByNoRekap(final String invoiceLocal) {
    // LEFT JOIN keeps a rekap whose idPelanggan has no MasterPelanggan row. In that case
    // namaPelanggan comes back NULL. LIMIT 1 means at most one row is read, even if invoiceLocal
    // repeats.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.invoiceLocal= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null invoiceLocal is bound as SQL NULL. Since NULL = NULL is not true in SQL, that lookup
    // matches no row and the method returns null.
    if (invoiceLocal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceLocal);
    }
    // Room raises an error here if the thread is inside a suspending transaction, because this
    // query would block it.
    __db.assertNotSuspendingTransaction();
    // The rows are walked twice: once to gather keys and once to read the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws IllegalArgumentException when the query no longer returns that column
      // name. Renaming or dropping a column in RekapEntity, or in the SELECT, fails at run time
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      // The alias namaPelanggan is looked up twice, here and below. Both calls use the same name,
      // so they resolve to the same column.
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      // One map per relation. Carts, ongkirs and pembayaran are keyed by the rekap id. Sales,
      // outlet details and promo conditions are keyed by the String in idSales, idOutlet and
      // idpromoinvoice.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass. It puts one empty list in each map for every distinct key, and rows that share
      // a key share that one list. No relation rows are read in this pass.
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_key) == null) {
          _collectionCarts.put(_key, new ArrayList<Cart>());
        }
        final String _key_1;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _key_1 = null;
        } else {
          _key_1 = _cursor.getString(_cursorIndexOfIdSales);
        }
        // ArrayMap accepts a null key. A NULL idSales becomes one null-keyed entry that is still
        // passed to the fetch below.
        if (_collectionSales.get(_key_1) == null) {
          _collectionSales.put(_key_1, new ArrayList<MasterPengguna>());
        }
        final long _key_2;
        _key_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_key_2) == null) {
          _collectionOngkirs.put(_key_2, new ArrayList<OngkirEntity>());
        }
        final String _key_3;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _key_3 = null;
        } else {
          _key_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        if (_collectionOutletDetails.get(_key_3) == null) {
          _collectionOutletDetails.put(_key_3, new ArrayList<OutletDetailEntity>());
        }
        final long _key_4;
        _key_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_key_4) == null) {
          _collectionPembayaranList.put(_key_4, new ArrayList<PembayaranEntity>());
        }
        final String _key_5;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _key_5 = null;
        } else {
          _key_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        if (_collectionSyaratsPromo.get(_key_5) == null) {
          _collectionSyaratsPromo.put(_key_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds the cursor after the key pass. The read below goes through moveToFirst, so only
      // the first row is mapped.
      _cursor.moveToPosition(-1);
      // Each helper is handed the map of keys gathered above. These must run after the key pass
      // and before the lists are taken out below, because the result receives the lists from these
      // maps.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      final RekapUi _result;
      // An empty cursor makes the result null instead of an empty RekapUi.
      if(_cursor.moveToFirst()) {
        final ArrayList<Cart> _tmpCartsCollection;
        final long _key_6;
        _key_6 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<Cart> _tmpCarts = _collectionCarts.get(_key_6);
        // A missing key falls back to a new empty list. That way the setters at the end never get
        // null.
        if (_tmpCarts == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
        } else {
          _tmpCartsCollection = _tmpCarts;
        }
        final ArrayList<MasterPengguna> _tmpSalesCollection;
        final String _key_7;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _key_7 = null;
        } else {
          _key_7 = _cursor.getString(_cursorIndexOfIdSales);
        }
        // The lookup key must be built exactly as in the key pass, including null for a NULL
        // idSales. Otherwise it misses the list that was filled.
        final ArrayList<MasterPengguna> _tmpSales = _collectionSales.get(_key_7);
        if (_tmpSales == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
        } else {
          _tmpSalesCollection = _tmpSales;
        }
        final ArrayList<OngkirEntity> _tmpOngkirsCollection;
        final long _key_8;
        _key_8 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirs = _collectionOngkirs.get(_key_8);
        if (_tmpOngkirs == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
        } else {
          _tmpOngkirsCollection = _tmpOngkirs;
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection;
        final String _key_9;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _key_9 = null;
        } else {
          _key_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _collectionOutletDetails.get(_key_9);
        if (_tmpOutletDetails == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
        } else {
          _tmpOutletDetailsCollection = _tmpOutletDetails;
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection;
        final long _key_10;
        _key_10 = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _collectionPembayaranList.get(_key_10);
        if (_tmpPembayaranList == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
        } else {
          _tmpPembayaranListCollection = _tmpPembayaranList;
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection;
        final String _key_11;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _key_11 = null;
        } else {
          _key_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _collectionSyaratsPromo.get(_key_11);
        if (_tmpSyaratsPromo == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        } else {
          _tmpSyaratsPromoCollection = _tmpSyaratsPromo;
        }
        // Only scalar columns are copied from here on. The relation lists are attached last.
        _result = new RekapUi();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _result.setIdKlien(null);
        } else {
          _result.setIdKlien(_cursor.getString(_cursorIndexOfIdKlien));
        }
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _result.setIdOutlet(null);
        } else {
          _result.setIdOutlet(_cursor.getString(_cursorIndexOfIdOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _result.setIdPelanggan(null);
        } else {
          _result.setIdPelanggan(_cursor.getString(_cursorIndexOfIdPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _result.setIdPengguna(null);
        } else {
          _result.setIdPengguna(_cursor.getString(_cursorIndexOfIdPengguna));
        }
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _result.setIdSales(null);
        } else {
          _result.setIdSales(_cursor.getString(_cursorIndexOfIdSales));
        }
        _result.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
        _result.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _result.setCatatan(null);
        } else {
          _result.setCatatan(_cursor.getString(_cursorIndexOfCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _result.setIdCatatan(null);
        } else {
          _result.setIdCatatan(_cursor.getString(_cursorIndexOfIdCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _result.setInvoiceLocal(null);
        } else {
          _result.setInvoiceLocal(_cursor.getString(_cursorIndexOfInvoiceLocal));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _result.setInvoiceServer(null);
        } else {
          _result.setInvoiceServer(_cursor.getString(_cursorIndexOfInvoiceServer));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.setUrl(null);
        } else {
          _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _result.setTanggal(null);
        } else {
          _result.setTanggal(_cursor.getString(_cursorIndexOfTanggal));
        }
        _result.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
        _result.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
        // Flags are stored as integers, and any non-zero value reads as true. For example, 1 and 2
        // both give true, and 0 gives false.
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _tmpUseService = _tmp != 0;
        _result.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _result.setUsePajak(_tmpUsePajak);
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _result.setNamaOutlet(null);
        } else {
          _result.setNamaOutlet(_cursor.getString(_cursorIndexOfNamaOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _result.setEmailPelanggan(null);
        } else {
          _result.setEmailPelanggan(_cursor.getString(_cursorIndexOfEmailPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _result.setNamaKategoriPelanggan(null);
        } else {
          _result.setNamaKategoriPelanggan(_cursor.getString(_cursorIndexOfNamaKategoriPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _result.setHpPelanggan(null);
        } else {
          _result.setHpPelanggan(_cursor.getString(_cursorIndexOfHpPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _result.setNopenjualan_retur(null);
        } else {
          _result.setNopenjualan_retur(_cursor.getString(_cursorIndexOfNopenjualanRetur));
        }
        _result.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _result.setNamakontrak(null);
        } else {
          _result.setNamakontrak(_cursor.getString(_cursorIndexOfNamakontrak));
        }
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _result.setNokontrakpenjualan(null);
        } else {
          _result.setNokontrakpenjualan(_cursor.getString(_cursorIndexOfNokontrakpenjualan));
        }
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _result.setRekapMode(null);
        } else {
          _result.setRekapMode(_cursor.getString(_cursorIndexOfRekapMode));
        }
        final boolean _tmpBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpBayarPesanan);
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _result.setIdpromoinvoice(null);
        } else {
          _result.setIdpromoinvoice(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        }
        final boolean _tmpDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
        _tmpDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpDiskonFromPromo);
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _result.setJsonPromoInvoice(null);
        } else {
          _result.setJsonPromoInvoice(_cursor.getString(_cursorIndexOfJsonPromoInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _result.setIdPembuatSo(null);
        } else {
          _result.setIdPembuatSo(_cursor.getString(_cursorIndexOfIdPembuatSo));
        }
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _result.setIddropshipper(null);
        } else {
          _result.setIddropshipper(_cursor.getString(_cursorIndexOfIddropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _result.setNamaDropshipper(null);
        } else {
          _result.setNamaDropshipper(_cursor.getString(_cursorIndexOfNamaDropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _result.setNoresepdokter(null);
        } else {
          _result.setNoresepdokter(_cursor.getString(_cursorIndexOfNoresepdokter));
        }
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _result.setNodeliveryorder(null);
        } else {
          _result.setNodeliveryorder(_cursor.getString(_cursorIndexOfNodeliveryorder));
        }
        _result.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _result.setTanggalTrx(null);
        } else {
          _result.setTanggalTrx(_cursor.getString(_cursorIndexOfTanggalTrx));
        }
        // Unlike the flags above, isUlangTrx is passed on as the raw int without a non-zero test.
        _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
        // namaPelanggan is set a second time. Whatever this later write holds is what the caller
        // sees.
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _result.setNamaPelanggan(null);
        } else {
          _result.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan_1));
        }
        // The result holds the same list objects the maps hold, not copies.
        _result.setCarts(_tmpCartsCollection);
        _result.setSales(_tmpSalesCollection);
        _result.setOngkirs(_tmpOngkirsCollection);
        _result.setOutletDetails(_tmpOutletDetailsCollection);
        _result.setPembayaranList(_tmpPembayaranListCollection);
        _result.setSyaratsPromo(_tmpSyaratsPromoCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable lookup of a single rekap by id. It emits null when no row matches, and it emits
  // again after writes to any of the watched tables.
  @Override
  public LiveData<RekapUi> getRekapLiveDataById(final long idRekap) {
    // The LEFT JOIN keeps the rekap row even when no MasterPelanggan matches idPelanggan;
    // namaPelanggan is then NULL. LIMIT 1 means at most one row reaches the mapping below.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.id= ? LIMIT 1";
    // The statement has one bind slot, and bind indexes start at 1. The same bound statement is
    // reused for every re-run of the query, so it is only released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idRekap);
    // The table list includes the child tables read by the relation fetches, not just the joined
    // ones. A write to Cart or PembayaranEntity, for example, must also refresh the result. Adding
    // a relation without adding its table here would leave the LiveData stale for that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Cart","MasterPengguna","OngkirEntity","OutletDetailEntity","PembayaranEntity","MasterPromoInvoiceSyaratPromo","RekapEntity","MasterPelanggan"}, false, new Callable<RekapUi>() {
      @Override
      public RekapUi call() throws Exception {
        // Each emission opens a fresh cursor. It is closed in the finally block even when column
        // lookup or a relation fetch throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Every name looked up here must exist in the SELECT result, or getColumnIndexOrThrow
          // throws and the query fails on each emission. All of these except namaPelanggan come
          // from RekapEntity.*, so renaming an entity column breaks this mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
          final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
          final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
          final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
          final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
          final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
          final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
          final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
          final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
          final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
          final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
          final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
          final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
          final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
          final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
          final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
          final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
          final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
          final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
          final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
          final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
          final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
          final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
          final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
          final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
          final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
          final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
          final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
          final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
          final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
          final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
          final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
          final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
          final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
          final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
          final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
          // namaPelanggan is looked up a second time. The value read through this index is set
          // last, so it is the one RekapUi keeps.
          final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
          // These maps hold one child list per parent key. Carts, ongkirs and payments are keyed
          // by the rekap id. Sales are keyed by idSales, outlet details by idOutlet, and promo
          // conditions by idpromoinvoice.
          final LongSparseArray<ArrayList<Cart>> _collectionCart = new LongSparseArray<ArrayList<Cart>>();
          final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
          final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
          final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
          final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
          final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
          // First pass: register every parent key with an empty list so the relation fetches know
          // which keys to load. A key already seen is not registered again, so duplicate rows
          // share one list.
          while(_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<Cart> _tmpCartsCollection = _collectionCart.get(_tmpKey);
            if (_tmpCartsCollection == null) {
              _tmpCartsCollection = new ArrayList<Cart>();
              _collectionCart.put(_tmpKey, _tmpCartsCollection);
            }
            // A NULL idSales is read as a null string and becomes a null key in the map. The same
            // applies to idOutlet and idpromoinvoice below.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
            ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_1);
            if (_tmpSalesCollection == null) {
              _tmpSalesCollection = new ArrayList<MasterPengguna>();
              _collectionSales.put(_tmpKey_1, _tmpSalesCollection);
            }
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_2);
            if (_tmpOngkirsCollection == null) {
              _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
              _collectionOngkirs.put(_tmpKey_2, _tmpOngkirsCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
            ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_3);
            if (_tmpOutletDetailsCollection == null) {
              _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
              _collectionOutletDetails.put(_tmpKey_3, _tmpOutletDetailsCollection);
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_4);
            if (_tmpPembayaranListCollection == null) {
              _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
              _collectionPembayaranList.put(_tmpKey_4, _tmpPembayaranListCollection);
            }
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_5);
            if (_tmpSyaratsPromoCollection == null) {
              _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
              _collectionSyaratsPromo.put(_tmpKey_5, _tmpSyaratsPromoCollection);
            }
          }
          // Rewind after the key pass, which left the cursor past the last row, so the row can be
          // read again for mapping.
          _cursor.moveToPosition(-1);
          // Each fetch fills the pre-registered lists for all collected keys at once. The fetches
          // must run after the key pass and before any list is attached to the result.
          __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCart);
          __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
          __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
          __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
          __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
          __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
          final RekapUi _result;
          // Second pass: only the first row is mapped. With no row, the result is null rather than
          // an empty RekapUi.
          if(_cursor.moveToFirst()) {
            final ArrayList<Cart> _tmpCartsCollection_1;
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpCartsCollection_1 = _collectionCart.get(_tmpKey_6);
            // A missing entry falls back to a new empty list, so RekapUi never receives a null
            // relation list.
            final ArrayList<Cart> _tmpCartsInitializedCollection = _tmpCartsCollection_1 != null ? _tmpCartsCollection_1 : new ArrayList<Cart>();
            final ArrayList<MasterPengguna> _tmpSalesInitializedCollection;
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
            // The map is read twice with the same key, so both reads return the same list.
            _tmpSalesInitializedCollection = _collectionSales.get(_tmpKey_7) != null ? _collectionSales.get(_tmpKey_7) : new ArrayList<MasterPengguna>();
            final ArrayList<OngkirEntity> _tmpOngkirsCollection_1;
            final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
            _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpKey_8);
            final ArrayList<OngkirEntity> _tmpOngkirsInitializedCollection = _tmpOngkirsCollection_1 != null ? _tmpOngkirsCollection_1 : new ArrayList<OngkirEntity>();
            final ArrayList<OutletDetailEntity> _tmpOutletDetailsInitializedCollection;
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
            _tmpOutletDetailsInitializedCollection = _collectionOutletDetails.get(_tmpKey_9) != null ? _collectionOutletDetails.get(_tmpKey_9) : new ArrayList<OutletDetailEntity>();
            final ArrayList<PembayaranEntity> _tmpPembayaranListInitializedCollection;
            final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpPembayaranListInitializedCollection = _collectionPembayaranList.get(_tmpKey_10) != null ? _collectionPembayaranList.get(_tmpKey_10) : new ArrayList<PembayaranEntity>();
            final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoInitializedCollection;
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            _tmpSyaratsPromoInitializedCollection = _collectionSyaratsPromo.get(_tmpKey_11) != null ? _collectionSyaratsPromo.get(_tmpKey_11) : new ArrayList<MasterPromoInvoiceSyaratPromo>();
            _result = new RekapUi();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpIdKlien;
            if (_cursor.isNull(_cursorIndexOfIdKlien)) {
              _tmpIdKlien = null;
            } else {
              _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
            }
            _result.setIdKlien(_tmpIdKlien);
            final String _tmpIdOutlet;
            if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
              _tmpIdOutlet = null;
            } else {
              _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
            }
            _result.setIdOutlet(_tmpIdOutlet);
            final String _tmpIdPelanggan;
            if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
              _tmpIdPelanggan = null;
            } else {
              _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
            }
            _result.setIdPelanggan(_tmpIdPelanggan);
            final String _tmpIdPengguna;
            if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
              _tmpIdPengguna = null;
            } else {
              _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
            }
            _result.setIdPengguna(_tmpIdPengguna);
            final String _tmpIdSales;
            if (_cursor.isNull(_cursorIndexOfIdSales)) {
              _tmpIdSales = null;
            } else {
              _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
            }
            _result.setIdSales(_tmpIdSales);
            // Numeric columns are read without an isNull check, so these fields cannot carry null.
            // A NULL column yields the cursor's numeric value instead.
            _result.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
            _result.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
            // status, tipepenjualan, tipeKasir and idKategoriHargaBertingkat are passed through as
            // raw ints without range checks.
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final String _tmpCatatan;
            if (_cursor.isNull(_cursorIndexOfCatatan)) {
              _tmpCatatan = null;
            } else {
              _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
            }
            _result.setCatatan(_tmpCatatan);
            final String _tmpIdCatatan;
            if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
              _tmpIdCatatan = null;
            } else {
              _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
            }
            _result.setIdCatatan(_tmpIdCatatan);
            final String _tmpInvoiceLocal;
            if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
              _tmpInvoiceLocal = null;
            } else {
              _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
            }
            _result.setInvoiceLocal(_tmpInvoiceLocal);
            final String _tmpInvoiceServer;
            if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
              _tmpInvoiceServer = null;
            } else {
              _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
            }
            _result.setInvoiceServer(_tmpInvoiceServer);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpTanggal;
            if (_cursor.isNull(_cursorIndexOfTanggal)) {
              _tmpTanggal = null;
            } else {
              _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
            }
            _result.setTanggal(_tmpTanggal);
            _result.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
            _result.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
            final boolean _tmpUseService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseService);
            // Stored ints become booleans by != 0, so 1 and 2 both map to true and only 0 maps to
            // false. useService, usePajak, isBayarPesanan and isDiskonFromPromo all follow this
            // rule.
            _tmpUseService = _tmp != 0;
            _result.setUseService(_tmpUseService);
            final boolean _tmpUsePajak;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
            _tmpUsePajak = _tmp_1 != 0;
            _result.setUsePajak(_tmpUsePajak);
            final String _tmpNamaPelanggan;
            if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
              _tmpNamaPelanggan = null;
            } else {
              _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
            }
            // This value is overwritten further down by the second namaPelanggan read.
            _result.setNamaPelanggan(_tmpNamaPelanggan);
            final String _tmpNamaOutlet;
            if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
              _tmpNamaOutlet = null;
            } else {
              _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
            }
            _result.setNamaOutlet(_tmpNamaOutlet);
            final String _tmpEmailPelanggan;
            if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
              _tmpEmailPelanggan = null;
            } else {
              _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
            }
            _result.setEmailPelanggan(_tmpEmailPelanggan);
            final String _tmpNamaKategoriPelanggan;
            if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
              _tmpNamaKategoriPelanggan = null;
            } else {
              _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
            }
            _result.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
            final String _tmpHpPelanggan;
            if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
              _tmpHpPelanggan = null;
            } else {
              _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
            }
            _result.setHpPelanggan(_tmpHpPelanggan);
            final String _tmpNopenjualan_retur;
            if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
              _tmpNopenjualan_retur = null;
            } else {
              _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
            }
            _result.setNopenjualan_retur(_tmpNopenjualan_retur);
            _result.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
            final String _tmpNamakontrak;
            if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
              _tmpNamakontrak = null;
            } else {
              _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
            }
            _result.setNamakontrak(_tmpNamakontrak);
            final String _tmpNokontrakpenjualan;
            if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
              _tmpNokontrakpenjualan = null;
            } else {
              _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
            }
            _result.setNokontrakpenjualan(_tmpNokontrakpenjualan);
            final String _tmpRekapMode;
            if (_cursor.isNull(_cursorIndexOfRekapMode)) {
              _tmpRekapMode = null;
            } else {
              _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
            }
            _result.setRekapMode(_tmpRekapMode);
            final boolean _tmpBayarPesanan;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
            _tmpBayarPesanan = _tmp_2 != 0;
            _result.setBayarPesanan(_tmpBayarPesanan);
            final String _tmpIdpromoinvoice;
            if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
              _tmpIdpromoinvoice = null;
            } else {
              _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
            }
            _result.setIdpromoinvoice(_tmpIdpromoinvoice);
            final boolean _tmpDiskonFromPromo;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
            _tmpDiskonFromPromo = _tmp_3 != 0;
            _result.setDiskonFromPromo(_tmpDiskonFromPromo);
            final String _tmpJsonPromoInvoice;
            if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
              _tmpJsonPromoInvoice = null;
            } else {
              _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
            }
            _result.setJsonPromoInvoice(_tmpJsonPromoInvoice);
            final String _tmpIdPembuatSo;
            if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
              _tmpIdPembuatSo = null;
            } else {
              _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
            }
            _result.setIdPembuatSo(_tmpIdPembuatSo);
            final String _tmpIddropshipper;
            if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
              _tmpIddropshipper = null;
            } else {
              _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
            }
            _result.setIddropshipper(_tmpIddropshipper);
            final String _tmpNamaDropshipper;
            if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
              _tmpNamaDropshipper = null;
            } else {
              _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
            }
            _result.setNamaDropshipper(_tmpNamaDropshipper);
            final String _tmpNoresepdokter;
            if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
              _tmpNoresepdokter = null;
            } else {
              _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
            }
            _result.setNoresepdokter(_tmpNoresepdokter);
            final String _tmpNodeliveryorder;
            if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
              _tmpNodeliveryorder = null;
            } else {
              _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
            }
            _result.setNodeliveryorder(_tmpNodeliveryorder);
            _result.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
            final String _tmpTanggalTrx;
            if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
              _tmpTanggalTrx = null;
            } else {
              _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
            }
            _result.setTanggalTrx(_tmpTanggalTrx);
            // isUlangTrx is passed as the raw int rather than converted to a boolean like the
            // other is* flags.
            _result.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
            final String _tmpNamaPelanggan_1;
            if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
              _tmpNamaPelanggan_1 = null;
            } else {
              _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
            }
            // Set after the first namaPelanggan read, so this value wins if the two indexes point
            // to different columns.
            _result.setNamaPelanggan(_tmpNamaPelanggan_1);
            // Relation lists are attached only after all scalar fields have been set, using the
            // lists filled by the fetches above.
            _result.setCarts(_tmpCartsInitializedCollection);
            _result.setSales(_tmpSalesInitializedCollection);
            _result.setOngkirs(_tmpOngkirsInitializedCollection);
            _result.setOutletDetails(_tmpOutletDetailsInitializedCollection);
            _result.setPembayaranList(_tmpPembayaranListInitializedCollection);
            _result.setSyaratsPromo(_tmpSyaratsPromoInitializedCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is returned to the RoomSQLiteQuery pool only when this Callable is
      // collected. Releasing it after a single call would break later re-queries triggered by
      // table changes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every transaction with status 2 as a RekapUi, each with its carts, sales, ongkirs,
  // outlet details, payments and promo conditions attached. It returns an empty list when no row
  // matches, and it blocks the calling thread.
  @Override
  public List<RekapUi> getDoneTransaksiList() {
    // Only rows with status 2 are returned. The LEFT JOIN keeps transactions that have no matching
    // MasterPelanggan row, and for those namaPelanggan comes back NULL.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.status= 2";
    // The statement has no bind arguments, hence 0. It is taken from Room's pool and must be
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects a blocking query made inside a suspending transaction. This check throws before
    // the cursor is opened, so nothing needs closing yet.
    __db.assertNotSuspendingTransaction();
    // The true flag lets Room copy the result if needed. This cursor is walked twice, with six
    // relation loads run between the passes, so it must still be readable after those other
    // queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the column is absent. namaOutlet, emailPelanggan, hpPelanggan and
      // the like are not among the joined columns, so they must be columns of RekapEntity. If one
      // is missing, the method fails here before reading any row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // This looks up the same name as the earlier namaPelanggan index, so both indexes resolve to
      // the same column.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // Collect the relation keys first, then load all related rows in bulk
      while(_cursor.moveToNext()) {
        // Carts, ongkirs and payments all use the transaction id. The three reads of it here give
        // the same value for one row.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCartsCollection);
        }
        // A NULL idSales is read as a null key, so every row without a sales id shares the one
        // null-key entry.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_1);
        if (_tmpSalesCollection == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpSalesCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpOngkirsCollection == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpOngkirsCollection);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpOutletDetailsCollection == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpOutletDetailsCollection);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpPembayaranListCollection == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpPembayaranListCollection);
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpSyaratsPromoCollection == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpSyaratsPromoCollection);
        }
      }
      // Rewind to before the first row so the second loop starts again at row 0. Without this,
      // moveToNext would return false at once and the result would be empty.
      _cursor.moveToPosition(-1);
      // The second pass reads related rows out of these same maps, so all six loads must finish
      // before it starts. Carts, ongkirs and pembayaran are keyed by the transaction id. Sales,
      // outlet details and syarat promo are keyed by idSales, idOutlet and idpromoinvoice.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // Capacity is the row count, and the second pass adds exactly one item per row.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RekapUi _item;
        _item = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        // String columns are checked with isNull first, so a NULL in the table becomes a null
        // field rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales);
        // Numeric and flag columns get no null check and go straight into primitives. Their
        // setters never receive null, unlike the string fields.
        final double _tmpDiskonTransaksi1Persen;
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _item.setIdCatatan(_tmpIdCatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // Any nonzero stored value counts as true. For example, 0 gives false, and 1 or 2 give
        // true.
        _tmpUseService = _tmp != 0;
        _item.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _item.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmpRekapMode);
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _item.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _item.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        // isUlangTrx stays an int and is passed on as read. It is not folded into a boolean like
        // useService, usePajak, isBayarPesanan and isDiskonFromPromo.
        _item.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan_1);
        // Related lists are attached only after every scalar field is set. The keys are read again
        // from the current row rather than reused from the first pass.
        ArrayList<Cart> _tmpCartsCollection_1 = null;
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpCartsCollection_1 = _collectionCarts.get(_tmpKey_6);
        // The first pass put every id into the map, so this lookup should always hit. The empty
        // list only keeps setCarts from ever receiving null.
        if (_tmpCartsCollection_1 == null) {
          _tmpCartsCollection_1 = new ArrayList<Cart>();
        }
        _item.setCarts(_tmpCartsCollection_1);
        ArrayList<MasterPengguna> _tmpSalesCollection_1 = null;
        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        _tmpSalesCollection_1 = _collectionSales.get(_tmpKey_7);
        if (_tmpSalesCollection_1 == null) {
          _tmpSalesCollection_1 = new ArrayList<MasterPengguna>();
        }
        // Rows with equal idSales get the very same ArrayList instance, not a copy. Changing one
        // item's sales list changes it for every item sharing that key. The same holds for outlet
        // details and syarat promo.
        _item.setSales(_tmpSalesCollection_1);
        ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = null;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpKey_8);
        if (_tmpOngkirsCollection_1 == null) {
          _tmpOngkirsCollection_1 = new ArrayList<OngkirEntity>();
        }
        _item.setOngkirs(_tmpOngkirsCollection_1);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = null;
        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_tmpKey_9);
        if (_tmpOutletDetailsCollection_1 == null) {
          _tmpOutletDetailsCollection_1 = new ArrayList<OutletDetailEntity>();
        }
        _item.setOutletDetails(_tmpOutletDetailsCollection_1);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = null;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_tmpKey_10);
        if (_tmpPembayaranListCollection_1 == null) {
          _tmpPembayaranListCollection_1 = new ArrayList<PembayaranEntity>();
        }
        _item.setPembayaranList(_tmpPembayaranListCollection_1);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = null;
        // A null idpromoinvoice matches the null-key entry made in the first pass. If no entry is
        // found, the item gets a fresh empty list.
        final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_tmpKey_11);
        if (_tmpSyaratsPromoCollection_1 == null) {
          _tmpSyaratsPromoCollection_1 = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        _item.setSyaratsPromo(_tmpSyaratsPromoCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of RekapEntity rows with status 0 that match strSearch, each with its Cart,
  // MasterPengguna, OngkirEntity, OutletDetailEntity, PembayaranEntity and
  // MasterPromoInvoiceSyaratPromo lists attached.
  @Override
  public List<RekapUi> getFailedTransaction(String strSearch, int limit, int offset) {
    // strSearch fills both LIKE placeholders, so one term matches either invoiceLocal or the
    // customer name. Wildcards must be part of the term, e.g. "%INV%", and LIKE ignores ASCII
    // case. A null term makes both tests NULL, so no row matches. The LEFT JOIN keeps rows with no
    // matching customer, and their namaPelanggan is null.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.status= 0 AND (RekapEntity.invoiceLocal LIKE ? OR MasterPelanggan.namapelanggan LIKE ?) LIMIT ? OFFSET ?";
    final int _argCount = 4;
    // The statement comes from a shared pool and is sized for four placeholders. It is returned in
    // the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind order must follow the placeholders in the SQL: search term, search term, limit, offset.
    int _argIndex = 1;
    if (strSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strSearch);
    }
    _argIndex = 2;
    if (strSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strSearch);
    }
    _argIndex = 3;
    // SQLite treats a negative LIMIT as no limit, so -1 returns every row after offset.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // This throws if a suspending transaction is active, because this blocking read must not run
    // inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Every name below must be in the result, from RekapEntity.* or the alias, or this throws
      // IllegalArgumentException. Renaming a column means updating these lookups as well.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // This resolves the same column name as the earlier namaPelanggan lookup. Its setter runs
      // later, so its value is the one the item keeps.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      // This map is keyed by idSales, not by row id, so rows with the same idSales share one list
      // instance. Changing one item's sales list changes it for every item with that key, and the
      // same holds for outlet details and promo terms. A NULL key column is stored under the null
      // key.
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only gathers keys. Each distinct id, idSales, idOutlet and idpromoinvoice
      // gets one empty list, so each relation can then be loaded with a single batch query.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpOldList = _collectionCarts.get(_tmpKey);
        if (_tmpOldList == null) {
          _tmpOldList = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpOldList);
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpOldList_1 = _collectionSales.get(_tmpKey_1);
        if (_tmpOldList_1 == null) {
          _tmpOldList_1 = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpOldList_1);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOldList_2 = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpOldList_2 == null) {
          _tmpOldList_2 = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpOldList_2);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOldList_3 = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpOldList_3 == null) {
          _tmpOldList_3 = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpOldList_3);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpOldList_4 = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpOldList_4 == null) {
          _tmpOldList_4 = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpOldList_4);
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpOldList_5 = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpOldList_5 == null) {
          _tmpOldList_5 = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpOldList_5);
        }
      }
      // Rewinds to before the first row. The second pass starts with moveToNext, so without this
      // it would see no rows and return an empty list.
      _cursor.moveToPosition(-1);
      // These calls run after every key is collected and before any item is built. The second pass
      // reads the filled lists back from the same maps.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // The list is sized to the row count, which is at most limit.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        _item = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        // String columns are checked with isNull first, so an SQL NULL reaches the setter as null.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Primitive columns are read without a NULL check, so a NULL reads as 0 or 0.0. The same
        // applies to status, tipepenjualan, tipeKasir, totalOngkir and idKategoriHargaBertingkat.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _item.setIdCatatan(_tmpIdcatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // The flag is stored as an integer. Any nonzero value, e.g. 1 or 2, is true, and NULL
        // reads as 0, which is false.
        _tmpUseService = _tmp != 0;
        _item.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _item.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualanRetur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualanRetur = null;
        } else {
          _tmpNopenjualanRetur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmpNopenjualanRetur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmpRekapMode);
        final boolean _tmpBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
        _tmpDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _item.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _item.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        // Unlike the other flags this stays an int, so any stored value reaches the item
        // unchanged.
        _item.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan_1);
        final ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_cursor.getLong(_cursorIndexOfId));
        // Every key was registered in the first pass, so a list is found here. The fallback still
        // ensures an item never holds a null collection.
        _item.setCarts(_tmpCartsCollection != null ? _tmpCartsCollection : new ArrayList<Cart>());
        final ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        _item.setSales(_tmpSalesCollection != null ? _tmpSalesCollection : new ArrayList<MasterPengguna>());
        final ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_cursor.getLong(_cursorIndexOfId));
        _item.setOngkirs(_tmpOngkirsCollection != null ? _tmpOngkirsCollection : new ArrayList<OngkirEntity>());
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        _item.setOutletDetails(_tmpOutletDetailsCollection != null ? _tmpOutletDetailsCollection : new ArrayList<OutletDetailEntity>());
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_cursor.getLong(_cursorIndexOfId));
        _item.setPembayaranList(_tmpPembayaranListCollection != null ? _tmpPembayaranListCollection : new ArrayList<PembayaranEntity>());
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        _item.setSyaratsPromo(_tmpSyaratsPromoCollection != null ? _tmpSyaratsPromoCollection : new ArrayList<MasterPromoInvoiceSyaratPromo>());
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one rekap by local or server invoice number and fills in carts, sales, ongkirs, outlet
   * details, payments and promo syarat. Returns null when no row matches.
   */
  @Override
  public RekapUi getRekapByInvoice(final String invoice) {
    // The same invoice value is bound to both placeholders, so a row matches on either its local
    // or its server invoice number. LIMIT 1 keeps at most one row. With no ORDER BY, SQLite does
    // not define which row is kept when several rows match, for example one by invoiceLocal and
    // another by invoiceServer. A null invoice binds NULL, and in SQL "= NULL" is never true, so
    // the method then returns null.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.invoiceLocal= ? OR RekapEntity.invoiceServer= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (invoice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoice);
    }
    _argIndex = 2;
    if (invoice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoice);
    }
    // This guards against running this blocking query inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The true flag lets the query helper copy the result into memory. The cursor is walked twice,
    // and the relation fetches run their own queries between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Every name here must exist as a column in the result, or getColumnIndexOrThrow throws.
      // Apart from namaPelanggan, the SQL only selects RekapEntity.*, so namaOutlet,
      // emailPelanggan and the rest must be columns of RekapEntity itself.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // This looks up the same "namaPelanggan" name as the index above, so both resolve to the
      // same column. The second setNamaPelanggan call below writes the value the first one already
      // wrote, and the later call is the one that stands.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      // Carts, ongkirs and pembayaran are keyed by the row id, held as a long. Sales, outlet
      // details and promo syarat are keyed by string columns of the same row, so they use
      // ArrayMap.
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only records relation keys and gives each key an empty list. Because of
      // LIMIT 1, each collection ends up holding at most one key.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCartsCollection);
        }
        // A NULL idSales comes back as a null key. ArrayMap accepts null keys, so that entry is
        // stored like any other. The same applies to idOutlet and idpromoinvoice below.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_1);
        if (_tmpSalesCollection == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpSalesCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpOngkirsCollection == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpOngkirsCollection);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpOutletDetailsCollection == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpOutletDetailsCollection);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpPembayaranListCollection == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpPembayaranListCollection);
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpSyaratsPromoCollection == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpSyaratsPromoCollection);
        }
      }
      // This rewinds the cursor after the key-collecting pass. The second pass starts with
      // moveToFirst.
      _cursor.moveToPosition(-1);
      // The relation fetches must run before the result is built. They fill the lists already
      // placed in the six collections, and those same list instances are attached to the result
      // further down.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // The result is assigned exactly once on each branch, either a filled RekapUi or null.
      final RekapUi _result;
      // An empty result, meaning no invoice match, gives null rather than an empty RekapUi.
      // Callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new RekapUi();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _result.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _result.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _result.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _result.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _result.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Numeric columns are read without a null check, so these columns are expected to hold a
        // value.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _result.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _result.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _result.setCatatan(_tmpCatatan);
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _result.setIdCatatan(_tmpIdCatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _result.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _result.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _result.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _result.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _result.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // The flag is stored as an integer and any non-zero value counts as true. For example, 0
        // gives false, while 1 and 2 both give true.
        _tmpUseService = _tmp != 0;
        _result.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _result.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _result.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _result.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _result.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _result.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _result.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _result.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _result.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _result.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _result.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _result.setRekapMode(_tmpRekapMode);
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _result.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _result.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _result.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _result.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _result.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _result.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _result.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _result.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _result.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _result.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _result.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        // This value is passed through as an int rather than turned into a boolean. Values other
        // than 0 and 1 reach setUlangTrx unchanged.
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _result.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _result.setNamaPelanggan(_tmpNamaPelanggan_1);
        // If a key has no list in the collection, a new empty list is used instead. The result's
        // relation lists are therefore never null.
        final ArrayList<Cart> _tmpCartsCollection_1 = _collectionCarts.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<Cart> _tmpCarts;
        if (_tmpCartsCollection_1 != null) {
          _tmpCarts = _tmpCartsCollection_1;
        } else {
          _tmpCarts = new ArrayList<Cart>();
        }
        _result.setCarts(_tmpCarts);
        // The lookup key is read again from the same column used in the first pass, so it finds
        // the list that the fetch filled.
        final ArrayList<MasterPengguna> _tmpSalesCollection_1 = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        final ArrayList<MasterPengguna> _tmpSales;
        if (_tmpSalesCollection_1 != null) {
          _tmpSales = _tmpSalesCollection_1;
        } else {
          _tmpSales = new ArrayList<MasterPengguna>();
        }
        _result.setSales(_tmpSales);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = _collectionOngkirs.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<OngkirEntity> _tmpOngkirs;
        if (_tmpOngkirsCollection_1 != null) {
          _tmpOngkirs = _tmpOngkirsCollection_1;
        } else {
          _tmpOngkirs = new ArrayList<OngkirEntity>();
        }
        _result.setOngkirs(_tmpOngkirs);
        // Outlet details are matched by the row's idOutlet string, not by the row id.
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        final ArrayList<OutletDetailEntity> _tmpOutletDetails;
        if (_tmpOutletDetailsCollection_1 != null) {
          _tmpOutletDetails = _tmpOutletDetailsCollection_1;
        } else {
          _tmpOutletDetails = new ArrayList<OutletDetailEntity>();
        }
        _result.setOutletDetails(_tmpOutletDetails);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PembayaranEntity> _tmpPembayaranList;
        if (_tmpPembayaranListCollection_1 != null) {
          _tmpPembayaranList = _tmpPembayaranListCollection_1;
        } else {
          _tmpPembayaranList = new ArrayList<PembayaranEntity>();
        }
        _result.setPembayaranList(_tmpPembayaranList);
        // Promo syarat are matched by idpromoinvoice, so a row without a promo looks up the null
        // key.
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo;
        if (_tmpSyaratsPromoCollection_1 != null) {
          _tmpSyaratsPromo = _tmpSyaratsPromoCollection_1;
        } else {
          _tmpSyaratsPromo = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        _result.setSyaratsPromo(_tmpSyaratsPromo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RekapEntity> getAllSentTransaksi() {
    // The status value is a literal in the SQL, so the query has no bind arguments. That is why
    // acquire below is given a count of 0.
    final String _sql = "SELECT * FROM RekapEntity WHERE RekapEntity.status = 3";
    // The statement comes from a shared pool. It must be handed back through release in the
    // finally block, and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if this blocking query is called from inside a suspending transaction, where it
    // could deadlock or run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // The last two arguments mean the cursor is not copied into memory first and no cancellation
    // signal is attached. The query therefore runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and each lookup throws if the column
      // is absent. A table missing any of these columns therefore fails before a single row is
      // read, not partway through.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // The list is sized to the row count, so it does not grow while filling.
      final List<RekapEntity> _result = new ArrayList<RekapEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapEntity _item;
        _item = new RekapEntity();
        final long _tmpId;
        // The id is read without a NULL check. On SQLite a NULL here comes back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        // Text columns are checked for NULL first, so a SQL NULL stays a Java null in the entity.
        // getString is only called on non-NULL values.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Numeric columns have no NULL check. A NULL reads as 0.0 for doubles and 0 for ints,
        // which cannot be told apart from a stored zero.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        // Read back as an int. The query has already limited this to 3 for every returned row.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _item.setIdCatatan(_tmpIdCatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        // Booleans are stored as integers. Any nonzero value counts as true: for example, 1 or 2
        // gives true, while 0 or NULL gives false.
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _tmpUseService = _tmp != 0;
        _item.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _item.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmpRekapMode);
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        // The column is named "isBayarPesanan", but the setter drops the "is" prefix. A rename on
        // either side must keep this pairing.
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        // Same integer-to-boolean rule as useService: nonzero means true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _item.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _item.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        // Kept as a plain int with no NULL check. A missing category therefore arrives as 0.
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        // Unlike the other "is" columns, this one is not turned into a boolean. The raw integer,
        // for example 2, is passed through to setUlangTrx unchanged.
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _item.setUlangTrx(_tmpIsUlangTrx);
        // Rows are added in cursor order. The SQL has no ORDER BY, so the order is whatever SQLite
        // returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column lookup or read throws. This way the cursor is always closed and the
      // pooled statement always returned.
      _cursor.close();
      // Released only after the cursor is closed, since the cursor was produced from this
      // statement.
      _statement.release();
    }
  }

  @Override
  public List<RekapUi> getSentTransactions(final String search, final int limit, final int page) {
    // The search text is bound as-is, so the caller supplies any % or _ wildcards. A null search
    // binds NULL to all three LIKEs. x LIKE NULL is NULL, so every row is filtered out and the
    // result is an empty list. Only rows with status 3 are returned.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE RekapEntity.status= 3 AND (RekapEntity.invoiceServer LIKE ? OR RekapEntity.invoiceLocal LIKE ? OR MasterPelanggan.namapelanggan LIKE ?) LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (search == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, search);
    }
    if (search == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, search);
    }
    if (search == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, search);
    }
    int _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    // page is bound straight to OFFSET, so it counts rows to skip, not pages. With limit 20,
    // passing 40 returns rows 41 to 60. limit and page are both bound as longs, so any int is
    // accepted.
    _statement.bindLong(_argIndex, page);
    // Room throws here if this blocking query runs inside a transaction opened by a suspending
    // call.
    __db.assertNotSuspendingTransaction();
    // Passing true lets Room copy the result into memory when needed. That keeps the second pass
    // below able to read every row after the relation queries have run on the same database.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. A renamed
      // or dropped RekapEntity column therefore fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanretur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // This looks up the same name as _cursorIndexOfNamaPelanggan, so both resolve to the same
      // column index. The setNamaPelanggan call near the end of the row therefore decides the
      // value that is kept.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass: collect every relation key and give each one an empty list to fill. Carts,
      // ongkirs and pembayaran are keyed by id. Sales are keyed by idSales, outlet details by
      // idOutlet, and promo conditions by idpromoinvoice. Rows that share a key share one list
      // instance, so a duplicate key adds no second entry.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCollectionCartsItem = _collectionCarts.get(_tmpKey);
        if (_tmpCollectionCartsItem == null) {
          _tmpCollectionCartsItem = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCollectionCartsItem);
        }
        // getString returns null for a NULL column. ArrayMap accepts a null key, so rows without
        // idSales all share the entry under null. The same holds for idOutlet and idpromoinvoice.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpCollectionSalesItem = _collectionSales.get(_tmpKey_1);
        if (_tmpCollectionSalesItem == null) {
          _tmpCollectionSalesItem = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpCollectionSalesItem);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpCollectionOngkirsItem = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpCollectionOngkirsItem == null) {
          _tmpCollectionOngkirsItem = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpCollectionOngkirsItem);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpCollectionOutletDetailsItem = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpCollectionOutletDetailsItem == null) {
          _tmpCollectionOutletDetailsItem = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpCollectionOutletDetailsItem);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpCollectionPembayaranListItem = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpCollectionPembayaranListItem == null) {
          _tmpCollectionPembayaranListItem = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpCollectionPembayaranListItem);
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpCollectionSyaratsPromoItem = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpCollectionSyaratsPromoItem == null) {
          _tmpCollectionSyaratsPromoItem = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpCollectionSyaratsPromoItem);
        }
      }
      // Rewinds to before the first row so the building loop below starts from the first result
      // again. Without it, the second moveToNext would return false and the list would be empty.
      _cursor.moveToPosition(-1);
      // The relation lists must be filled before the second pass. Rows built earlier hold these
      // same list objects, so filling them afterwards would still work, but the order here keeps
      // every list complete before any row is returned.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // The capacity is the row count, which is at most limit.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        // A key missing from the map gets a fresh empty list. Each relation setter therefore
        // always receives a non-null list, even when no related rows exist.
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey_6);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
        }
        final ArrayList<Cart> _tmpCarts = _tmpCartsCollection;
        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_7);
        if (_tmpSalesCollection == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
        }
        final ArrayList<MasterPengguna> _tmpSales = _tmpSalesCollection;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_8);
        if (_tmpOngkirsCollection == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
        }
        final ArrayList<OngkirEntity> _tmpOngkirs = _tmpOngkirsCollection;
        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_9);
        if (_tmpOutletDetailsCollection == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
        }
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _tmpOutletDetailsCollection;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_10);
        if (_tmpPembayaranListCollection == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
        }
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _tmpPembayaranListCollection;
        final String _tmpKey_11 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_11);
        if (_tmpSyaratsPromoCollection == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _tmpSyaratsPromoCollection;
        _item = new RekapUi();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _item.setIdKlien(null);
        } else {
          _item.setIdKlien(_cursor.getString(_cursorIndexOfIdKlien));
        }
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _item.setIdOutlet(null);
        } else {
          _item.setIdOutlet(_cursor.getString(_cursorIndexOfIdOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _item.setIdPelanggan(null);
        } else {
          _item.setIdPelanggan(_cursor.getString(_cursorIndexOfIdPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _item.setIdPengguna(null);
        } else {
          _item.setIdPengguna(_cursor.getString(_cursorIndexOfIdPengguna));
        }
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _item.setIdSales(null);
        } else {
          _item.setIdSales(_cursor.getString(_cursorIndexOfIdSales));
        }
        // Numeric columns are read without an isNull check, so a SQL NULL here becomes 0 or 0.0.
        _item.setDiskonTransaksi1Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen));
        _item.setDiskonTransaksi2Persen(_cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _item.setCatatan(null);
        } else {
          _item.setCatatan(_cursor.getString(_cursorIndexOfCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _item.setIdCatatan(null);
        } else {
          _item.setIdCatatan(_cursor.getString(_cursorIndexOfIdCatatan));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _item.setInvoiceLocal(null);
        } else {
          _item.setInvoiceLocal(_cursor.getString(_cursorIndexOfInvoiceLocal));
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _item.setInvoiceServer(null);
        } else {
          _item.setInvoiceServer(_cursor.getString(_cursorIndexOfInvoiceServer));
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _item.setTanggal(null);
        } else {
          _item.setTanggal(_cursor.getString(_cursorIndexOfTanggal));
        }
        _item.setTipepenjualan(_cursor.getInt(_cursorIndexOfTipepenjualan));
        _item.setTotalOngkir(_cursor.getDouble(_cursorIndexOfTotalOngkir));
        // Boolean columns are stored as integers, and any nonzero value reads as true. For
        // example, 2 gives true and 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _item.setUseService(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _item.setUsePajak(_tmp_1 != 0);
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _item.setNamaPelanggan(null);
        } else {
          _item.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _item.setNamaOutlet(null);
        } else {
          _item.setNamaOutlet(_cursor.getString(_cursorIndexOfNamaOutlet));
        }
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _item.setEmailPelanggan(null);
        } else {
          _item.setEmailPelanggan(_cursor.getString(_cursorIndexOfEmailPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _item.setNamaKategoriPelanggan(null);
        } else {
          _item.setNamaKategoriPelanggan(_cursor.getString(_cursorIndexOfNamaKategoriPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _item.setHpPelanggan(null);
        } else {
          _item.setHpPelanggan(_cursor.getString(_cursorIndexOfHpPelanggan));
        }
        if (_cursor.isNull(_cursorIndexOfNopenjualanretur)) {
          _item.setNopenjualan_retur(null);
        } else {
          _item.setNopenjualan_retur(_cursor.getString(_cursorIndexOfNopenjualanretur));
        }
        _item.setTipeKasir(_cursor.getInt(_cursorIndexOfTipeKasir));
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _item.setNamakontrak(null);
        } else {
          _item.setNamakontrak(_cursor.getString(_cursorIndexOfNamakontrak));
        }
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _item.setNokontrakpenjualan(null);
        } else {
          _item.setNokontrakpenjualan(_cursor.getString(_cursorIndexOfNokontrakpenjualan));
        }
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _item.setRekapMode(null);
        } else {
          _item.setRekapMode(_cursor.getString(_cursorIndexOfRekapMode));
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _item.setBayarPesanan(_tmp_2 != 0);
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _item.setIdpromoinvoice(null);
        } else {
          _item.setIdpromoinvoice(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _item.setDiskonFromPromo(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _item.setJsonPromoInvoice(null);
        } else {
          _item.setJsonPromoInvoice(_cursor.getString(_cursorIndexOfJsonPromoInvoice));
        }
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _item.setIdPembuatSo(null);
        } else {
          _item.setIdPembuatSo(_cursor.getString(_cursorIndexOfIdPembuatSo));
        }
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _item.setIddropshipper(null);
        } else {
          _item.setIddropshipper(_cursor.getString(_cursorIndexOfIddropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _item.setNamaDropshipper(null);
        } else {
          _item.setNamaDropshipper(_cursor.getString(_cursorIndexOfNamaDropshipper));
        }
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _item.setNoresepdokter(null);
        } else {
          _item.setNoresepdokter(_cursor.getString(_cursorIndexOfNoresepdokter));
        }
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _item.setNodeliveryorder(null);
        } else {
          _item.setNodeliveryorder(_cursor.getString(_cursorIndexOfNodeliveryorder));
        }
        _item.setIdKategoriHargaBertingkat(_cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat));
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _item.setTanggalTrx(null);
        } else {
          _item.setTanggalTrx(_cursor.getString(_cursorIndexOfTanggalTrx));
        }
        // isUlangTrx is passed on as the raw int rather than converted to a boolean like the other
        // flags.
        _item.setUlangTrx(_cursor.getInt(_cursorIndexOfIsUlangTrx));
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _item.setNamaPelanggan(null);
        } else {
          _item.setNamaPelanggan(_cursor.getString(_cursorIndexOfNamaPelanggan_1));
        }
        _item.setCarts(_tmpCarts);
        _item.setSales(_tmpSales);
        _item.setOngkirs(_tmpOngkirs);
        _item.setOutletDetails(_tmpOutletDetails);
        _item.setPembayaranList(_tmpPembayaranList);
        _item.setSyaratsPromo(_tmpSyaratsPromo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of recaps whose status is 2 or 3 and whose invoice numbers or customer name
  // match query. limit and offset go straight into LIMIT and OFFSET.
  @Override
  public List<RekapUi> getSentAndDoneTransactions(final String query, final int limit,
      final int offset) {
    // The same search text is bound to all three LIKE placeholders, and no wildcards are added
    // here, so a plain value matches only exactly and a caller wanting a partial match must
    // include % itself. Only status 2 or 3 rows are returned, and the LEFT JOIN keeps recaps that
    // have no matching customer.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE (RekapEntity.status= 3 OR RekapEntity.status= 2) AND (RekapEntity.invoiceServer LIKE ? OR RekapEntity.invoiceLocal LIKE ? OR MasterPelanggan.namapelanggan LIKE ?) LIMIT ? OFFSET ?";
    // The argument count must equal the five placeholders in the statement above. Adding a filter
    // means changing both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (query == null) {
      // Binding NULL makes every LIKE comparison NULL, so a null query returns no rows rather than
      // all rows.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    // SQLite treats a negative LIMIT as no limit, so -1 returns every match starting at offset.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // This blocking query must not run inside a suspending transaction owned by another context.
    // The check throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // Passing true allows a copied cursor. The rows are read in two passes with the relation
    // queries in between, and both passes need to reach every row.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the column is absent, so renaming an entity field or changing the
      // projection fails here on the first call rather than returning silently wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfIsBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIsDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // This looks up the same name as the earlier namaPelanggan index, so both give the same
      // column index and the later set call writes the same value again.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      // Rows that share an idSales value share one list here, so the same ArrayList instance ends
      // up on several items, and changing one item's sales list changes the others. The outlet and
      // promo maps below behave the same way.
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // First pass: collect the relation keys so the related rows can be fetched in bulk.
      while (_cursor.moveToNext()) {
        // Carts, ongkirs and payments are keyed by the recap id. Sales, outlet details and promo
        // terms are keyed by the string columns read below.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionCarts.get(_tmpKey) == null) {
          _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
        }
        // A NULL idSales reads as a null key, and ArrayMap accepts null keys, so every row without
        // a sales id shares one entry.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        if (_collectionSales.get(_tmpKey_1) == null) {
          _collectionSales.put(_tmpKey_1, new ArrayList<MasterPengguna>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionOngkirs.get(_tmpKey_2) == null) {
          _collectionOngkirs.put(_tmpKey_2, new ArrayList<OngkirEntity>());
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        if (_collectionOutletDetails.get(_tmpKey_3) == null) {
          _collectionOutletDetails.put(_tmpKey_3, new ArrayList<OutletDetailEntity>());
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPembayaranList.get(_tmpKey_4) == null) {
          _collectionPembayaranList.put(_tmpKey_4, new ArrayList<PembayaranEntity>());
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        if (_collectionSyaratsPromo.get(_tmpKey_5) == null) {
          _collectionSyaratsPromo.put(_tmpKey_5, new ArrayList<MasterPromoInvoiceSyaratPromo>());
        }
      }
      // Rewinds to before the first row so the second loop starts at row one. Without this it
      // would read nothing, because the first loop left the cursor past the end.
      _cursor.moveToPosition(-1);
      // The relation loads run after all keys are collected and before the second pass. Each
      // related table is then queried once per call rather than once per recap row.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // Capacity is taken from the row count, since every row yields exactly one item.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_cursor.getLong(_cursorIndexOfId));
        // The fallback to a new empty list means an item never gets a null relation list, even
        // when its key has no entry.
        final ArrayList<Cart> _tmpCarts = _tmpCartsCollection != null ? _tmpCartsCollection : new ArrayList<Cart>();
        final ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_cursor.getString(_cursorIndexOfIdSales));
        final ArrayList<MasterPengguna> _tmpSales = _tmpSalesCollection != null ? _tmpSalesCollection : new ArrayList<MasterPengguna>();
        final ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<OngkirEntity> _tmpOngkirs = _tmpOngkirsCollection != null ? _tmpOngkirsCollection : new ArrayList<OngkirEntity>();
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_cursor.getString(_cursorIndexOfIdOutlet));
        final ArrayList<OutletDetailEntity> _tmpOutletDetails = _tmpOutletDetailsCollection != null ? _tmpOutletDetailsCollection : new ArrayList<OutletDetailEntity>();
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PembayaranEntity> _tmpPembayaranList = _tmpPembayaranListCollection != null ? _tmpPembayaranListCollection : new ArrayList<PembayaranEntity>();
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_cursor.getString(_cursorIndexOfIdpromoinvoice));
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromo = _tmpSyaratsPromoCollection != null ? _tmpSyaratsPromoCollection : new ArrayList<MasterPromoInvoiceSyaratPromo>();
        _item = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet = null;
        } else {
          _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales = null;
        } else {
          _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales);
        final double _tmpDiskonTransaksi1Persen;
        // Primitive columns are read without a null check, so a stored NULL comes back as 0 or
        // 0.0.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpIdCatatan;
        if (_cursor.isNull(_cursorIndexOfIdCatatan)) {
          _tmpIdCatatan = null;
        } else {
          _tmpIdCatatan = _cursor.getString(_cursorIndexOfIdCatatan);
        }
        _item.setIdCatatan(_tmpIdCatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmpTotalOngkir);
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        // Booleans are stored as integers, and any non-zero value counts as true.
        _tmpUseService = _tmp != 0;
        _item.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _item.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmpRekapMode);
        final boolean _tmpIsBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBayarPesanan);
        _tmpIsBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpIsBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _item.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _item.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmpTanggalTrx);
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        // Unlike the other flags, this value is passed on as the raw integer and is not turned
        // into a boolean.
        _item.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan_1);
        // The relation lists are attached last. They were resolved at the top of this iteration
        // from the maps filled before this pass.
        _item.setCarts(_tmpCarts);
        _item.setSales(_tmpSales);
        _item.setOngkirs(_tmpOngkirs);
        _item.setOutletDetails(_tmpOutletDetails);
        _item.setPembayaranList(_tmpPembayaranList);
        _item.setSyaratsPromo(_tmpSyaratsPromo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is returned to the shared pool even when mapping
      // throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads offline rekap transactions from the database and attaches their related carts,
   * sales, shipping costs, outlet details, payments and promo terms to each result.
   */
  @Override
  public List<RekapUi> getOfflineTransaction(final String norekap) {
    // The result holds at most one row because of LIMIT 1. LIKE keeps wildcard meaning, so a
    // norekap containing % or _ can match other invoices, and which row wins among several matches
    // is not fixed without an ORDER BY. An exact invoice string without those characters matches
    // only itself, ignoring ASCII case.
    final String _sql = "SELECT RekapEntity.*, MasterPelanggan.namapelanggan as namaPelanggan FROM RekapEntity LEFT JOIN MasterPelanggan ON RekapEntity.idPelanggan= MasterPelanggan.idpelanggan WHERE  RekapEntity.invoiceLocal LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // A null norekap binds SQL NULL. "invoiceLocal LIKE NULL" is never true, so the query returns
    // no row and the method returns an empty list.
    if (norekap == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, norekap);
    }
    // This is a blocking query. Room throws here if it is called from inside a transaction opened
    // by a suspending block, because that would block the transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent. Every name here must
      // therefore be produced by RekapEntity.* or by the namaPelanggan alias, or the whole call
      // fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "idKlien");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idPelanggan");
      final int _cursorIndexOfIdPengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idPengguna");
      final int _cursorIndexOfIdSales = CursorUtil.getColumnIndexOrThrow(_cursor, "idSales");
      final int _cursorIndexOfDiskonTransaksi1Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi1Persen");
      final int _cursorIndexOfDiskonTransaksi2Persen = CursorUtil.getColumnIndexOrThrow(_cursor, "diskonTransaksi2Persen");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "catatan");
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idCatatan");
      final int _cursorIndexOfInvoiceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLocal");
      final int _cursorIndexOfInvoiceServer = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceServer");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTanggal = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggal");
      final int _cursorIndexOfTipepenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepenjualan");
      final int _cursorIndexOfTotalOngkir = CursorUtil.getColumnIndexOrThrow(_cursor, "totalOngkir");
      final int _cursorIndexOfUseService = CursorUtil.getColumnIndexOrThrow(_cursor, "useService");
      final int _cursorIndexOfUsePajak = CursorUtil.getColumnIndexOrThrow(_cursor, "usePajak");
      final int _cursorIndexOfNamaPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final int _cursorIndexOfNamaOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "namaOutlet");
      final int _cursorIndexOfEmailPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPelanggan");
      final int _cursorIndexOfNamaKategoriPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriPelanggan");
      final int _cursorIndexOfHpPelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "hpPelanggan");
      final int _cursorIndexOfNopenjualanRetur = CursorUtil.getColumnIndexOrThrow(_cursor, "nopenjualan_retur");
      final int _cursorIndexOfTipeKasir = CursorUtil.getColumnIndexOrThrow(_cursor, "tipeKasir");
      final int _cursorIndexOfNamakontrak = CursorUtil.getColumnIndexOrThrow(_cursor, "namakontrak");
      final int _cursorIndexOfNokontrakpenjualan = CursorUtil.getColumnIndexOrThrow(_cursor, "nokontrakpenjualan");
      final int _cursorIndexOfRekapMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rekap_mode");
      final int _cursorIndexOfBayarPesanan = CursorUtil.getColumnIndexOrThrow(_cursor, "isBayarPesanan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfDiskonFromPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiskonFromPromo");
      final int _cursorIndexOfJsonPromoInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonPromoInvoice");
      final int _cursorIndexOfIdPembuatSo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPembuatSo");
      final int _cursorIndexOfIddropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "iddropshipper");
      final int _cursorIndexOfNamaDropshipper = CursorUtil.getColumnIndexOrThrow(_cursor, "namaDropshipper");
      final int _cursorIndexOfNoresepdokter = CursorUtil.getColumnIndexOrThrow(_cursor, "noresepdokter");
      final int _cursorIndexOfNodeliveryorder = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeliveryorder");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfTanggalTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "tanggalTrx");
      final int _cursorIndexOfIsUlangTrx = CursorUtil.getColumnIndexOrThrow(_cursor, "isUlangTrx");
      // This looks up the same name as the earlier namaPelanggan index, so both indexes point at
      // the same column. The value set from this index is applied last and overwrites the earlier
      // setNamaPelanggan call.
      final int _cursorIndexOfNamaPelanggan_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "namaPelanggan");
      final LongSparseArray<ArrayList<Cart>> _collectionCarts = new LongSparseArray<ArrayList<Cart>>();
      final ArrayMap<String, ArrayList<MasterPengguna>> _collectionSales = new ArrayMap<String, ArrayList<MasterPengguna>>();
      final LongSparseArray<ArrayList<OngkirEntity>> _collectionOngkirs = new LongSparseArray<ArrayList<OngkirEntity>>();
      final ArrayMap<String, ArrayList<OutletDetailEntity>> _collectionOutletDetails = new ArrayMap<String, ArrayList<OutletDetailEntity>>();
      final LongSparseArray<ArrayList<PembayaranEntity>> _collectionPembayaranList = new LongSparseArray<ArrayList<PembayaranEntity>>();
      final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _collectionSyaratsPromo = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>();
      // The first pass only collects relation keys, creating one empty list per distinct key. The
      // fetch calls below fill those same list objects in place. The second loop looks them up by
      // the same keys, so both loops must read keys from the same columns. Rows that share a key
      // share one list instance.
      while (_cursor.moveToNext()) {
        // Carts, shipping costs and payments are all keyed by the rekap's own id. Sales, outlet
        // details and promo terms are keyed by string ids read from this row.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Cart> _tmpCartsCollection = _collectionCarts.get(_tmpKey);
        if (_tmpCartsCollection == null) {
          _tmpCartsCollection = new ArrayList<Cart>();
          _collectionCarts.put(_tmpKey, _tmpCartsCollection);
        }
        // A NULL idSales, idOutlet or idpromoinvoice is read as a null key, and ArrayMap accepts
        // null as an ordinary key.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection = _collectionSales.get(_tmpKey_1);
        if (_tmpSalesCollection == null) {
          _tmpSalesCollection = new ArrayList<MasterPengguna>();
          _collectionSales.put(_tmpKey_1, _tmpSalesCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<OngkirEntity> _tmpOngkirsCollection = _collectionOngkirs.get(_tmpKey_2);
        if (_tmpOngkirsCollection == null) {
          _tmpOngkirsCollection = new ArrayList<OngkirEntity>();
          _collectionOngkirs.put(_tmpKey_2, _tmpOngkirsCollection);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection = _collectionOutletDetails.get(_tmpKey_3);
        if (_tmpOutletDetailsCollection == null) {
          _tmpOutletDetailsCollection = new ArrayList<OutletDetailEntity>();
          _collectionOutletDetails.put(_tmpKey_3, _tmpOutletDetailsCollection);
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection = _collectionPembayaranList.get(_tmpKey_4);
        if (_tmpPembayaranListCollection == null) {
          _tmpPembayaranListCollection = new ArrayList<PembayaranEntity>();
          _collectionPembayaranList.put(_tmpKey_4, _tmpPembayaranListCollection);
        }
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection = _collectionSyaratsPromo.get(_tmpKey_5);
        if (_tmpSyaratsPromoCollection == null) {
          _tmpSyaratsPromoCollection = new ArrayList<MasterPromoInvoiceSyaratPromo>();
          _collectionSyaratsPromo.put(_tmpKey_5, _tmpSyaratsPromoCollection);
        }
      }
      // The first pass leaves the cursor after the last row. Rewinding to -1 lets the next loop's
      // moveToNext start again at row 0; without it the result would always be empty.
      _cursor.moveToPosition(-1);
      // All six relations are loaded after every key is known and before any RekapUi is built.
      // Moving these calls after the second loop would attach lists that are still empty.
      __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_collectionCarts);
      __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_collectionSales);
      __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_collectionOngkirs);
      __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_collectionOutletDetails);
      __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_collectionPembayaranList);
      __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_collectionSyaratsPromo);
      // With LIMIT 1 this capacity is 0 or 1.
      final List<RekapUi> _result = new ArrayList<RekapUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RekapUi _item;
        final long _tmpIdCart;
        _tmpIdCart = _cursor.getLong(_cursorIndexOfId);
        // The fallback keeps every relation list non-null on the returned item, even when a key
        // was never collected.
        final ArrayList<Cart> _tmpCartsCollection_1 = _collectionCarts.get(_tmpIdCart);
        ArrayList<Cart> _tmpCartsCollection_2;
        if (_tmpCartsCollection_1 != null) {
          _tmpCartsCollection_2 = _tmpCartsCollection_1;
        } else {
          _tmpCartsCollection_2 = new ArrayList<Cart>();
        }
        final String _tmpIdSales;
        _tmpIdSales = _cursor.getString(_cursorIndexOfIdSales);
        final ArrayList<MasterPengguna> _tmpSalesCollection_1 = _collectionSales.get(_tmpIdSales);
        ArrayList<MasterPengguna> _tmpSalesCollection_2;
        if (_tmpSalesCollection_1 != null) {
          _tmpSalesCollection_2 = _tmpSalesCollection_1;
        } else {
          _tmpSalesCollection_2 = new ArrayList<MasterPengguna>();
        }
        final long _tmpIdOngkir;
        _tmpIdOngkir = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<OngkirEntity> _tmpOngkirsCollection_1 = _collectionOngkirs.get(_tmpIdOngkir);
        ArrayList<OngkirEntity> _tmpOngkirsCollection_2;
        if (_tmpOngkirsCollection_1 != null) {
          _tmpOngkirsCollection_2 = _tmpOngkirsCollection_1;
        } else {
          _tmpOngkirsCollection_2 = new ArrayList<OngkirEntity>();
        }
        final String _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getString(_cursorIndexOfIdOutlet);
        final ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_1 = _collectionOutletDetails.get(_tmpIdOutlet);
        ArrayList<OutletDetailEntity> _tmpOutletDetailsCollection_2;
        if (_tmpOutletDetailsCollection_1 != null) {
          _tmpOutletDetailsCollection_2 = _tmpOutletDetailsCollection_1;
        } else {
          _tmpOutletDetailsCollection_2 = new ArrayList<OutletDetailEntity>();
        }
        final long _tmpIdPembayaran;
        _tmpIdPembayaran = _cursor.getLong(_cursorIndexOfId);
        final ArrayList<PembayaranEntity> _tmpPembayaranListCollection_1 = _collectionPembayaranList.get(_tmpIdPembayaran);
        ArrayList<PembayaranEntity> _tmpPembayaranListCollection_2;
        if (_tmpPembayaranListCollection_1 != null) {
          _tmpPembayaranListCollection_2 = _tmpPembayaranListCollection_1;
        } else {
          _tmpPembayaranListCollection_2 = new ArrayList<PembayaranEntity>();
        }
        final String _tmpIdPromo;
        _tmpIdPromo = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_1 = _collectionSyaratsPromo.get(_tmpIdPromo);
        ArrayList<MasterPromoInvoiceSyaratPromo> _tmpSyaratsPromoCollection_2;
        if (_tmpSyaratsPromoCollection_1 != null) {
          _tmpSyaratsPromoCollection_2 = _tmpSyaratsPromoCollection_1;
        } else {
          _tmpSyaratsPromoCollection_2 = new ArrayList<MasterPromoInvoiceSyaratPromo>();
        }
        // Each row gets a fresh RekapUi, and every column is copied through its setter before the
        // relation lists are attached.
        _item = new RekapUi();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdKlien;
        // String columns keep SQL NULL as Java null instead of turning it into an empty string.
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final String _tmpIdOutlet_1;
        if (_cursor.isNull(_cursorIndexOfIdOutlet)) {
          _tmpIdOutlet_1 = null;
        } else {
          _tmpIdOutlet_1 = _cursor.getString(_cursorIndexOfIdOutlet);
        }
        _item.setIdOutlet(_tmpIdOutlet_1);
        final String _tmpIdPelanggan;
        if (_cursor.isNull(_cursorIndexOfIdPelanggan)) {
          _tmpIdPelanggan = null;
        } else {
          _tmpIdPelanggan = _cursor.getString(_cursorIndexOfIdPelanggan);
        }
        _item.setIdPelanggan(_tmpIdPelanggan);
        final String _tmpIdPengguna;
        if (_cursor.isNull(_cursorIndexOfIdPengguna)) {
          _tmpIdPengguna = null;
        } else {
          _tmpIdPengguna = _cursor.getString(_cursorIndexOfIdPengguna);
        }
        _item.setIdPengguna(_tmpIdPengguna);
        final String _tmpIdSales_1;
        if (_cursor.isNull(_cursorIndexOfIdSales)) {
          _tmpIdSales_1 = null;
        } else {
          _tmpIdSales_1 = _cursor.getString(_cursorIndexOfIdSales);
        }
        _item.setIdSales(_tmpIdSales_1);
        final double _tmpDiskonTransaksi1Persen;
        // Numeric columns have no null check, so a NULL value arrives as 0 or 0.0 and cannot be
        // told apart from a stored zero.
        _tmpDiskonTransaksi1Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi1Persen);
        _item.setDiskonTransaksi1Persen(_tmpDiskonTransaksi1Persen);
        final double _tmpDiskonTransaksi2Persen;
        _tmpDiskonTransaksi2Persen = _cursor.getDouble(_cursorIndexOfDiskonTransaksi2Persen);
        _item.setDiskonTransaksi2Persen(_tmpDiskonTransaksi2Persen);
        // status, tipepenjualan, tipeKasir and idKategoriHargaBertingkat are copied as raw ints
        // without range checks.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCatatan;
        if (_cursor.isNull(_cursorIndexOfCatatan)) {
          _tmpCatatan = null;
        } else {
          _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
        }
        _item.setCatatan(_tmpCatatan);
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _item.setIdCatatan(_tmpIdcatatan);
        final String _tmpInvoiceLocal;
        if (_cursor.isNull(_cursorIndexOfInvoiceLocal)) {
          _tmpInvoiceLocal = null;
        } else {
          _tmpInvoiceLocal = _cursor.getString(_cursorIndexOfInvoiceLocal);
        }
        _item.setInvoiceLocal(_tmpInvoiceLocal);
        final String _tmpInvoiceServer;
        if (_cursor.isNull(_cursorIndexOfInvoiceServer)) {
          _tmpInvoiceServer = null;
        } else {
          _tmpInvoiceServer = _cursor.getString(_cursorIndexOfInvoiceServer);
        }
        _item.setInvoiceServer(_tmpInvoiceServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTanggal;
        if (_cursor.isNull(_cursorIndexOfTanggal)) {
          _tmpTanggal = null;
        } else {
          _tmpTanggal = _cursor.getString(_cursorIndexOfTanggal);
        }
        _item.setTanggal(_tmpTanggal);
        final int _tmpTipepenjualan;
        _tmpTipepenjualan = _cursor.getInt(_cursorIndexOfTipepenjualan);
        _item.setTipepenjualan(_tmpTipepenjualan);
        final double _tmpTotalOngkir;
        _tmpTotalOngkir = _cursor.getDouble(_cursorIndexOfTotalOngkir);
        _item.setTotalOngkir(_tmpTotalOngkir);
        // Booleans are stored as integers. Any non-zero value is true, so 1 and 2 both give true,
        // while 0 or NULL give false.
        final boolean _tmpUseService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseService);
        _tmpUseService = _tmp != 0;
        _item.setUseService(_tmpUseService);
        final boolean _tmpUsePajak;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUsePajak);
        _tmpUsePajak = _tmp_1 != 0;
        _item.setUsePajak(_tmpUsePajak);
        final String _tmpNamaPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan)) {
          _tmpNamaPelanggan = null;
        } else {
          _tmpNamaPelanggan = _cursor.getString(_cursorIndexOfNamaPelanggan);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan);
        final String _tmpNamaOutlet;
        if (_cursor.isNull(_cursorIndexOfNamaOutlet)) {
          _tmpNamaOutlet = null;
        } else {
          _tmpNamaOutlet = _cursor.getString(_cursorIndexOfNamaOutlet);
        }
        _item.setNamaOutlet(_tmpNamaOutlet);
        final String _tmpEmailPelanggan;
        if (_cursor.isNull(_cursorIndexOfEmailPelanggan)) {
          _tmpEmailPelanggan = null;
        } else {
          _tmpEmailPelanggan = _cursor.getString(_cursorIndexOfEmailPelanggan);
        }
        _item.setEmailPelanggan(_tmpEmailPelanggan);
        final String _tmpNamaKategoriPelanggan;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriPelanggan)) {
          _tmpNamaKategoriPelanggan = null;
        } else {
          _tmpNamaKategoriPelanggan = _cursor.getString(_cursorIndexOfNamaKategoriPelanggan);
        }
        _item.setNamaKategoriPelanggan(_tmpNamaKategoriPelanggan);
        final String _tmpHpPelanggan;
        if (_cursor.isNull(_cursorIndexOfHpPelanggan)) {
          _tmpHpPelanggan = null;
        } else {
          _tmpHpPelanggan = _cursor.getString(_cursorIndexOfHpPelanggan);
        }
        _item.setHpPelanggan(_tmpHpPelanggan);
        final String _tmpNopenjualan_retur;
        if (_cursor.isNull(_cursorIndexOfNopenjualanRetur)) {
          _tmpNopenjualan_retur = null;
        } else {
          _tmpNopenjualan_retur = _cursor.getString(_cursorIndexOfNopenjualanRetur);
        }
        _item.setNopenjualan_retur(_tmpNopenjualan_retur);
        final int _tmpTipeKasir;
        _tmpTipeKasir = _cursor.getInt(_cursorIndexOfTipeKasir);
        _item.setTipeKasir(_tmpTipeKasir);
        final String _tmpNamakontrak;
        if (_cursor.isNull(_cursorIndexOfNamakontrak)) {
          _tmpNamakontrak = null;
        } else {
          _tmpNamakontrak = _cursor.getString(_cursorIndexOfNamakontrak);
        }
        _item.setNamakontrak(_tmpNamakontrak);
        final String _tmpNokontrakpenjualan;
        if (_cursor.isNull(_cursorIndexOfNokontrakpenjualan)) {
          _tmpNokontrakpenjualan = null;
        } else {
          _tmpNokontrakpenjualan = _cursor.getString(_cursorIndexOfNokontrakpenjualan);
        }
        _item.setNokontrakpenjualan(_tmpNokontrakpenjualan);
        final String _tmpRekapMode;
        if (_cursor.isNull(_cursorIndexOfRekapMode)) {
          _tmpRekapMode = null;
        } else {
          _tmpRekapMode = _cursor.getString(_cursorIndexOfRekapMode);
        }
        _item.setRekapMode(_tmpRekapMode);
        // isBayarPesanan follows the same rule: non-zero is true.
        final boolean _tmpBayarPesanan;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBayarPesanan);
        _tmpBayarPesanan = _tmp_2 != 0;
        _item.setBayarPesanan(_tmpBayarPesanan);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        // isDiskonFromPromo follows the same non-zero rule.
        final boolean _tmpIsDiskonFromPromo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
        _tmpIsDiskonFromPromo = _tmp_3 != 0;
        _item.setDiskonFromPromo(_tmpIsDiskonFromPromo);
        // The promo JSON is copied as text here and is not parsed or validated in this method.
        final String _tmpJsonPromoInvoice;
        if (_cursor.isNull(_cursorIndexOfJsonPromoInvoice)) {
          _tmpJsonPromoInvoice = null;
        } else {
          _tmpJsonPromoInvoice = _cursor.getString(_cursorIndexOfJsonPromoInvoice);
        }
        _item.setJsonPromoInvoice(_tmpJsonPromoInvoice);
        final String _tmpIdPembuatSo;
        if (_cursor.isNull(_cursorIndexOfIdPembuatSo)) {
          _tmpIdPembuatSo = null;
        } else {
          _tmpIdPembuatSo = _cursor.getString(_cursorIndexOfIdPembuatSo);
        }
        _item.setIdPembuatSo(_tmpIdPembuatSo);
        final String _tmpIddropshipper;
        if (_cursor.isNull(_cursorIndexOfIddropshipper)) {
          _tmpIddropshipper = null;
        } else {
          _tmpIddropshipper = _cursor.getString(_cursorIndexOfIddropshipper);
        }
        _item.setIddropshipper(_tmpIddropshipper);
        final String _tmpNamaDropshipper;
        if (_cursor.isNull(_cursorIndexOfNamaDropshipper)) {
          _tmpNamaDropshipper = null;
        } else {
          _tmpNamaDropshipper = _cursor.getString(_cursorIndexOfNamaDropshipper);
        }
        _item.setNamaDropshipper(_tmpNamaDropshipper);
        final String _tmpNoresepdokter;
        if (_cursor.isNull(_cursorIndexOfNoresepdokter)) {
          _tmpNoresepdokter = null;
        } else {
          _tmpNoresepdokter = _cursor.getString(_cursorIndexOfNoresepdokter);
        }
        _item.setNoresepdokter(_tmpNoresepdokter);
        final String _tmpNodeliveryorder;
        if (_cursor.isNull(_cursorIndexOfNodeliveryorder)) {
          _tmpNodeliveryorder = null;
        } else {
          _tmpNodeliveryorder = _cursor.getString(_cursorIndexOfNodeliveryorder);
        }
        _item.setNodeliveryorder(_tmpNodeliveryorder);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        _item.setIdKategoriHargaBertingkat(_tmpIdKategoriHargaBertingkat);
        final String _tmpTanggalTrx;
        if (_cursor.isNull(_cursorIndexOfTanggalTrx)) {
          _tmpTanggalTrx = null;
        } else {
          _tmpTanggalTrx = _cursor.getString(_cursorIndexOfTanggalTrx);
        }
        _item.setTanggalTrx(_tmpTanggalTrx);
        // Unlike the other flags, isUlangTrx stays an int, so values other than 0 and 1 reach
        // RekapUi unchanged.
        final int _tmpIsUlangTrx;
        _tmpIsUlangTrx = _cursor.getInt(_cursorIndexOfIsUlangTrx);
        _item.setUlangTrx(_tmpIsUlangTrx);
        final String _tmpNamaPelanggan_1;
        if (_cursor.isNull(_cursorIndexOfNamaPelanggan_1)) {
          _tmpNamaPelanggan_1 = null;
        } else {
          _tmpNamaPelanggan_1 = _cursor.getString(_cursorIndexOfNamaPelanggan_1);
        }
        _item.setNamaPelanggan(_tmpNamaPelanggan_1);
        // The relation lists are attached after all scalar fields. With more than one row, items
        // sharing a key would hold the same list object, so changing one item's list would change
        // the others.
        _item.setCarts(_tmpCartsCollection_2);
        _item.setSales(_tmpSalesCollection_2);
        _item.setOngkirs(_tmpOngkirsCollection_2);
        _item.setOutletDetails(_tmpOutletDetailsCollection_2);
        _item.setPembayaranList(_tmpPembayaranListCollection_2);
        _item.setSyaratsPromo(_tmpSyaratsPromoCollection_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters need to be supplied from outside for this DAO. Any conversion it needs is
  // done by direct static calls, such as MasterPengguna.Converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the Cart rows whose idRekap equals that list's key. It adds to
  // the caller's lists in place and returns nothing. Keys with no matching row keep their lists
  // unchanged, and rows whose idRekap is not a key are skipped.
  private void __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(
      final LongSparseArray<ArrayList<Cart>> _map) {
    // An empty map returns before any SQL is built, so the statement never ends up with an empty
    // "IN ()".
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many bound parameters one statement may hold, and this query binds one per
    // key. Larger maps are split into batches of MAX_BIND_PARAMETER_CNT keys. With Room's limit of
    // 999, 2000 keys run as batches of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Cart>> _tmpInnerMap = new LongSparseArray<ArrayList<Cart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each batch holds the same ArrayList objects as _map, so rows the recursive call adds
        // land in the caller's lists. No merge step is needed afterwards.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is at most the limit, so the recursive call always takes the single-query
        // path below and never splits again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new LongSparseArray<ArrayList<Cart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      // Sends the leftover keys that did not fill a whole batch, for example the final 2 of 2000.
      // When the key count is an exact multiple of the limit, _tmpIndex is 0 here and nothing more
      // is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipCartAsidDalvavikAndroidMainHomePenjualanKasirCart(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT fixes the constant cursor indexes set below. Adding,
    // removing or reordering a column here means renumbering those indexes to match.
    _stringBuilder.append("SELECT `idOutlet`,`jumlahKirim`,`jumlahRetur`,`id`,`idRekap`,`idProduk`,`idProdukVarian`,`jumlah`,`jumlahSo`,`hpp`,`hargaJualFinal`,`diskonSatuan`,`potonganHarga`,`diskonPlus1`,`diskonPlus2`,`gratisProduk`,`jenisDiskon`,`isDiskonFromPromo`,`catatan`,`isUseCatatan`,`idpromoproduk`,`jsonPromoProduk`,`minvar`,`berat`,`tipe`,`disk1SebelumEdit`,`disk2SebelumEdit`,`potonganSebelumEdit`,`JumlahPenjualanMinimum`,`JumlahPenjualanMaksimum`,`JumlahPenjualanKelipatan`,`barcodeUnik`,`isProdukPaket`,`isUsedByDoOrInvoice` FROM `Cart` WHERE `idRekap` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter positions are 1-based, so binding starts at 1 rather than 0.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs without a cancellation signal. For a key set above the limit, each batch runs
    // as its own separate query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idRekap");
      // If the result has no idRekap column, the method returns without adding anything. The
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are positions in the SELECT list above, not lookups by name. They stay
      // correct only while that list keeps its order.
      final int _cursorIndexOfIdOutlet = 0;
      final int _cursorIndexOfJumlahKirim = 1;
      final int _cursorIndexOfJumlahRetur = 2;
      final int _cursorIndexOfId = 3;
      final int _cursorIndexOfIdRekap = 4;
      final int _cursorIndexOfIdProduk = 5;
      final int _cursorIndexOfIdProdukVarian = 6;
      final int _cursorIndexOfJumlah = 7;
      final int _cursorIndexOfJumlahSo = 8;
      final int _cursorIndexOfHpp = 9;
      final int _cursorIndexOfHargaJualFinal = 10;
      final int _cursorIndexOfDiskonSatuan = 11;
      final int _cursorIndexOfPotonganHarga = 12;
      final int _cursorIndexOfDiskonPlus1 = 13;
      final int _cursorIndexOfDiskonPlus2 = 14;
      final int _cursorIndexOfGratisProduk = 15;
      final int _cursorIndexOfJenisDiskon = 16;
      final int _cursorIndexOfDiskonFromPromo = 17;
      final int _cursorIndexOfCatatan = 18;
      final int _cursorIndexOfUseCatatan = 19;
      final int _cursorIndexOfIdpromoproduk = 20;
      final int _cursorIndexOfJsonPromoProduk = 21;
      final int _cursorIndexOfMinvar = 22;
      final int _cursorIndexOfBerat = 23;
      final int _cursorIndexOfTipe = 24;
      final int _cursorIndexOfDisk1SebelumEdit = 25;
      final int _cursorIndexOfDisk2SebelumEdit = 26;
      final int _cursorIndexOfPotonganSebelumEdit = 27;
      final int _cursorIndexOfJumlahPenjualanMinimum = 28;
      final int _cursorIndexOfJumlahPenjualanMaksimum = 29;
      final int _cursorIndexOfJumlahPenjualanKelipatan = 30;
      final int _cursorIndexOfBarcodeUnik = 31;
      final int _cursorIndexOfProdukPaket = 32;
      final int _cursorIndexOfIsUsedByDoOrInvoice = 33;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // This looks up the matching list by the row's idRekap. A null result means the row's key
        // was not requested in this batch.
        final ArrayList<Cart> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Cart _item_1;
          final long _tmpIdOutlet;
          _tmpIdOutlet = _cursor.getLong(_cursorIndexOfIdOutlet);
          // idOutlet goes in through the constructor. Every other column is applied with a setter
          // afterwards.
          _item_1 = new Cart(_tmpIdOutlet);
          final double _tmpJumlahKirim;
          _tmpJumlahKirim = _cursor.getDouble(_cursorIndexOfJumlahKirim);
          _item_1.setJumlahKirim(_tmpJumlahKirim);
          final double _tmpJumlahRetur;
          _tmpJumlahRetur = _cursor.getDouble(_cursorIndexOfJumlahRetur);
          _item_1.setJumlahRetur(_tmpJumlahRetur);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final long _tmpIdRekap;
          _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
          _item_1.setIdRekap(_tmpIdRekap);
          final String _tmpIdProduk;
          if (_cursor.isNull(_cursorIndexOfIdProduk)) {
            _tmpIdProduk = null;
          } else {
            _tmpIdProduk = _cursor.getString(_cursorIndexOfIdProduk);
          }
          _item_1.setIdProduk(_tmpIdProduk);
          final String _tmpIdProdukVarian;
          if (_cursor.isNull(_cursorIndexOfIdProdukVarian)) {
            _tmpIdProdukVarian = null;
          } else {
            _tmpIdProdukVarian = _cursor.getString(_cursorIndexOfIdProdukVarian);
          }
          _item_1.setIdProdukVarian(_tmpIdProdukVarian);
          final double _tmpJumlah;
          _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
          _item_1.setJumlah(_tmpJumlah);
          final double _tmpJumlahSo;
          _tmpJumlahSo = _cursor.getDouble(_cursorIndexOfJumlahSo);
          _item_1.setJumlahSo(_tmpJumlahSo);
          final double _tmpHpp;
          _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
          _item_1.setHpp(_tmpHpp);
          final double _tmpHargaJualFinal;
          _tmpHargaJualFinal = _cursor.getDouble(_cursorIndexOfHargaJualFinal);
          _item_1.setHargaJualFinal(_tmpHargaJualFinal);
          final double _tmpDiskonSatuan;
          _tmpDiskonSatuan = _cursor.getDouble(_cursorIndexOfDiskonSatuan);
          _item_1.setDiskonSatuan(_tmpDiskonSatuan);
          final double _tmpPotonganHarga;
          _tmpPotonganHarga = _cursor.getDouble(_cursorIndexOfPotonganHarga);
          _item_1.setPotonganHarga(_tmpPotonganHarga);
          final double _tmpDiskonPlus1;
          _tmpDiskonPlus1 = _cursor.getDouble(_cursorIndexOfDiskonPlus1);
          _item_1.setDiskonPlus1(_tmpDiskonPlus1);
          final double _tmpDiskonPlus2;
          _tmpDiskonPlus2 = _cursor.getDouble(_cursorIndexOfDiskonPlus2);
          _item_1.setDiskonPlus2(_tmpDiskonPlus2);
          final double _tmpGratisProduk;
          _tmpGratisProduk = _cursor.getDouble(_cursorIndexOfGratisProduk);
          _item_1.setGratisProduk(_tmpGratisProduk);
          final int _tmpJenisDiskon;
          _tmpJenisDiskon = _cursor.getInt(_cursorIndexOfJenisDiskon);
          _item_1.setJenisDiskon(_tmpJenisDiskon);
          final boolean _tmpIsDiskonFromPromo;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDiskonFromPromo);
          // Boolean fields are stored as integers. Any nonzero value reads as true, not just 1.
          _tmpIsDiskonFromPromo = _tmp != 0;
          _item_1.setDiskonFromPromo(_tmpIsDiskonFromPromo);
          final String _tmpCatatan;
          if (_cursor.isNull(_cursorIndexOfCatatan)) {
            _tmpCatatan = null;
          } else {
            _tmpCatatan = _cursor.getString(_cursorIndexOfCatatan);
          }
          _item_1.setCatatan(_tmpCatatan);
          final boolean _tmpUseCatatan;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUseCatatan);
          _tmpUseCatatan = _tmp_1 != 0;
          _item_1.setUseCatatan(_tmpUseCatatan);
          final String _tmpIdpromoproduk;
          if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
            _tmpIdpromoproduk = null;
          } else {
            _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
          }
          _item_1.setIdpromoproduk(_tmpIdpromoproduk);
          final String _tmpJsonPromoProduk;
          if (_cursor.isNull(_cursorIndexOfJsonPromoProduk)) {
            _tmpJsonPromoProduk = null;
          } else {
            _tmpJsonPromoProduk = _cursor.getString(_cursorIndexOfJsonPromoProduk);
          }
          _item_1.setJsonPromoProduk(_tmpJsonPromoProduk);
          final String _tmpMinvar;
          if (_cursor.isNull(_cursorIndexOfMinvar)) {
            _tmpMinvar = null;
          } else {
            _tmpMinvar = _cursor.getString(_cursorIndexOfMinvar);
          }
          _item_1.setMinvar(_tmpMinvar);
          final double _tmpBerat;
          _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
          _item_1.setBerat(_tmpBerat);
          final String _tmpTipe;
          if (_cursor.isNull(_cursorIndexOfTipe)) {
            _tmpTipe = null;
          } else {
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
          }
          _item_1.setTipe(_tmpTipe);
          final double _tmpDisk1SebelumEdit;
          _tmpDisk1SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk1SebelumEdit);
          _item_1.setDisk1SebelumEdit(_tmpDisk1SebelumEdit);
          final double _tmpDisk2SebelumEdit;
          _tmpDisk2SebelumEdit = _cursor.getDouble(_cursorIndexOfDisk2SebelumEdit);
          _item_1.setDisk2SebelumEdit(_tmpDisk2SebelumEdit);
          final double _tmpPotonganSebelumEdit;
          _tmpPotonganSebelumEdit = _cursor.getDouble(_cursorIndexOfPotonganSebelumEdit);
          _item_1.setPotonganSebelumEdit(_tmpPotonganSebelumEdit);
          final double _tmpJumlahPenjualanMinimum;
          _tmpJumlahPenjualanMinimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMinimum);
          _item_1.setJumlahPenjualanMinimum(_tmpJumlahPenjualanMinimum);
          final double _tmpJumlahPenjualanMaksimum;
          _tmpJumlahPenjualanMaksimum = _cursor.getDouble(_cursorIndexOfJumlahPenjualanMaksimum);
          _item_1.setJumlahPenjualanMaksimum(_tmpJumlahPenjualanMaksimum);
          final double _tmpJumlahPenjualanKelipatan;
          _tmpJumlahPenjualanKelipatan = _cursor.getDouble(_cursorIndexOfJumlahPenjualanKelipatan);
          _item_1.setJumlahPenjualanKelipatan(_tmpJumlahPenjualanKelipatan);
          final String _tmpBarcodeUnik;
          if (_cursor.isNull(_cursorIndexOfBarcodeUnik)) {
            _tmpBarcodeUnik = null;
          } else {
            _tmpBarcodeUnik = _cursor.getString(_cursorIndexOfBarcodeUnik);
          }
          _item_1.setBarcodeUnik(_tmpBarcodeUnik);
          final boolean _tmpProdukPaket;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfProdukPaket);
          _tmpProdukPaket = _tmp_2 != 0;
          _item_1.setProdukPaket(_tmpProdukPaket);
          final boolean _tmpIsUsedByDoOrInvoice;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsedByDoOrInvoice);
          _tmpIsUsedByDoOrInvoice = _tmp_3 != 0;
          _item_1.setUsedByDoOrInvoice(_tmpIsUsedByDoOrInvoice);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  // Fills each list in _map with the MasterPengguna rows whose idpengguna matches that list's
  // String key. Like the Cart helper, it adds to the caller's lists in place and splits large key
  // sets into batches.
  private void __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(
      final ArrayMap<String, ArrayList<MasterPengguna>> _map) {
    Set<String> __mapKeySet = null;
    // The key set drives both the empty check and the binding loop below. Its size equals
    // _map.size(), so the placeholder count matches the number of values bound.
    __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // This follows the same batching rule as the Cart helper. Each batch shares the caller's
    // ArrayList values, so the recursive calls fill the original lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<MasterPengguna>> _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPengguna>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPengguna>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMasterPenggunaAsidDalvavikAndroidCommonDatabaseMasterPengguna(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the constant indexes assigned below. Keep the two in step when
    // editing either.
    _stringBuilder.append("SELECT `idpengguna`,`namapengguna`,`idkategoripengguna`,`status`,`daftaroutlet` FROM `MasterPengguna` WHERE `idpengguna` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. In an IN list, NULL never equals a row's value, so a list
      // stored under a null key receives no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idpengguna");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdpengguna = 0;
      final int _cursorIndexOfNamapengguna = 1;
      final int _cursorIndexOfIdkategoripengguna = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfDaftaroutlet = 4;
      while (_cursor.moveToNext()) {
        // The key is read as text, while the same column is read with getInt below. For an integer
        // value, the map key must equal its decimal text form, for example "42", or the row is
        // skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // This matches rows to lists by exact String equality on the key read from the cursor.
        final ArrayList<MasterPengguna> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MasterPengguna _item_1;
          _item_1 = new MasterPengguna();
          final int _tmpIdpengguna;
          _tmpIdpengguna = _cursor.getInt(_cursorIndexOfIdpengguna);
          _item_1.setIdpengguna(_tmpIdpengguna);
          final String _tmpNamapengguna;
          if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
            _tmpNamapengguna = null;
          } else {
            _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
          }
          _item_1.setNamapengguna(_tmpNamapengguna);
          final int _tmpIdkategoripengguna;
          _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
          _item_1.setIdkategoripengguna(_tmpIdkategoripengguna);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item_1.setStatus(_tmpStatus);
          final List<Integer> _tmpDaftaroutlet;
          final String _tmp;
          // daftaroutlet is held as a single text column and turned into a List by
          // MasterPengguna.Converter. A NULL column passes null into that converter.
          if (_cursor.isNull(_cursorIndexOfDaftaroutlet)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDaftaroutlet);
          }
          // The converter is called directly rather than through a registered Room converter. That
          // fits getRequiredConverters returning an empty list.
          _tmpDaftaroutlet = MasterPengguna.Converter.stringToList(_tmp);
          _item_1.setDaftaroutlet(_tmpDaftaroutlet);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the OngkirEntity rows whose idRekap equals that list's key. It
  // uses the same in-place, batched approach as the Cart helper.
  private void __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(
      final LongSparseArray<ArrayList<OngkirEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // This uses the same batching by MAX_BIND_PARAMETER_CNT as the Cart helper, so at most that
    // many keys are bound per statement.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OngkirEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<OngkirEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new LongSparseArray<ArrayList<OngkirEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOngkirEntityAsidDalvavikAndroidMainHomePenjualanOngkirOngkirEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // idRekap is both the first selected column and the match key, so _itemKeyIndex and
    // _cursorIndexOfIdRekap both refer to column 0 here.
    _stringBuilder.append("SELECT `idRekap`,`tipepengiriman`,`namapenerima`,`alamatpenerima`,`kodepos`,`idnegara`,`idpropinsi_ongkir`,`propinsi`,`idkota_ongkir`,`kota`,`idkecamatan_ongkir`,`kecamatan`,`telepon`,`email`,`idlogistik`,`namalogistik`,`namaservislogistik`,`totalberat`,`tanggalkirim`,`pakeTanggalKirim`,`nominalBiaya`,`status`,`calculatedBerat`,`jamKirim`,`noresi`,`lat`,`lon`,`idKurirInstant`,`destinationnote`,`tipeservislogistik`,`lokasi` FROM `OngkirEntity` WHERE `idRekap` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs without a cancellation signal, so a large batch runs to completion once it
    // has started.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing idRekap column ends the method with every list left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idRekap");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdRekap = 0;
      final int _cursorIndexOfTipepengiriman = 1;
      final int _cursorIndexOfNamapenerima = 2;
      final int _cursorIndexOfAlamatpenerima = 3;
      final int _cursorIndexOfKodepos = 4;
      final int _cursorIndexOfIdnegara = 5;
      final int _cursorIndexOfIdpropinsiOngkir = 6;
      final int _cursorIndexOfPropinsi = 7;
      final int _cursorIndexOfIdkotaOngkir = 8;
      final int _cursorIndexOfKota = 9;
      final int _cursorIndexOfIdkecamatanOngkir = 10;
      final int _cursorIndexOfKecamatan = 11;
      final int _cursorIndexOfTelepon = 12;
      final int _cursorIndexOfEmail = 13;
      final int _cursorIndexOfIdlogistik = 14;
      final int _cursorIndexOfNamalogistik = 15;
      final int _cursorIndexOfNamaservislogistik = 16;
      final int _cursorIndexOfTotalberat = 17;
      final int _cursorIndexOfTanggalkirim = 18;
      final int _cursorIndexOfPakeTanggalKirim = 19;
      final int _cursorIndexOfNominalBiaya = 20;
      // The status index is named with a _1 suffix so it does not clash with another name. It is
      // still column 21 of the SELECT above.
      final int _cursorIndexOfStatus_1 = 21;
      final int _cursorIndexOfCalculatedBerat = 22;
      final int _cursorIndexOfJamKirim = 23;
      final int _cursorIndexOfNoresi = 24;
      final int _cursorIndexOfLat = 25;
      final int _cursorIndexOfLon = 26;
      final int _cursorIndexOfIdKurirInstant = 27;
      final int _cursorIndexOfDestinationnote = 28;
      final int _cursorIndexOfTipeservislogistik = 29;
      final int _cursorIndexOfLokasi = 30;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Every row with a requested idRekap is added, so one key can collect several OngkirEntity
        // rows in its list.
        final ArrayList<OngkirEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OngkirEntity _item_1;
          _item_1 = new OngkirEntity();
          final long _tmpIdRekap;
          _tmpIdRekap = _cursor.getLong(_cursorIndexOfIdRekap);
          _item_1.setIdRekap(_tmpIdRekap);
          final int _tmpTipepengiriman;
          _tmpTipepengiriman = _cursor.getInt(_cursorIndexOfTipepengiriman);
          _item_1.setTipepengiriman(_tmpTipepengiriman);
          final String _tmpNamapenerima;
          if (_cursor.isNull(_cursorIndexOfNamapenerima)) {
            _tmpNamapenerima = null;
          } else {
            _tmpNamapenerima = _cursor.getString(_cursorIndexOfNamapenerima);
          }
          _item_1.setNamapenerima(_tmpNamapenerima);
          final String _tmpAlamatpenerima;
          if (_cursor.isNull(_cursorIndexOfAlamatpenerima)) {
            _tmpAlamatpenerima = null;
          } else {
            _tmpAlamatpenerima = _cursor.getString(_cursorIndexOfAlamatpenerima);
          }
          _item_1.setAlamatpenerima(_tmpAlamatpenerima);
          final String _tmpKodepos;
          if (_cursor.isNull(_cursorIndexOfKodepos)) {
            _tmpKodepos = null;
          } else {
            _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
          }
          _item_1.setKodepos(_tmpKodepos);
          final int _tmpIdnegara;
          _tmpIdnegara = _cursor.getInt(_cursorIndexOfIdnegara);
          _item_1.setIdnegara(_tmpIdnegara);
          final int _tmpIdpropinsi_ongkir;
          _tmpIdpropinsi_ongkir = _cursor.getInt(_cursorIndexOfIdpropinsiOngkir);
          _item_1.setIdpropinsi_ongkir(_tmpIdpropinsi_ongkir);
          final String _tmpPropinsi;
          if (_cursor.isNull(_cursorIndexOfPropinsi)) {
            _tmpPropinsi = null;
          } else {
            _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
          }
          _item_1.setPropinsi(_tmpPropinsi);
          final int _tmpIdkota_ongkir;
          _tmpIdkota_ongkir = _cursor.getInt(_cursorIndexOfIdkotaOngkir);
          _item_1.setIdkota_ongkir(_tmpIdkota_ongkir);
          final String _tmpKota;
          if (_cursor.isNull(_cursorIndexOfKota)) {
            _tmpKota = null;
          } else {
            _tmpKota = _cursor.getString(_cursorIndexOfKota);
          }
          _item_1.setKota(_tmpKota);
          final int _tmpIdkecamatan_ongkir;
          _tmpIdkecamatan_ongkir = _cursor.getInt(_cursorIndexOfIdkecamatanOngkir);
          _item_1.setIdkecamatan_ongkir(_tmpIdkecamatan_ongkir);
          final String _tmpKecamatan;
          if (_cursor.isNull(_cursorIndexOfKecamatan)) {
            _tmpKecamatan = null;
          } else {
            _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
          }
          _item_1.setKecamatan(_tmpKecamatan);
          final String _tmpTelepon;
          if (_cursor.isNull(_cursorIndexOfTelepon)) {
            _tmpTelepon = null;
          } else {
            _tmpTelepon = _cursor.getString(_cursorIndexOfTelepon);
          }
          _item_1.setTelepon(_tmpTelepon);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_1.setEmail(_tmpEmail);
          final String _tmpIdlogistik;
          if (_cursor.isNull(_cursorIndexOfIdlogistik)) {
            _tmpIdlogistik = null;
          } else {
            _tmpIdlogistik = _cursor.getString(_cursorIndexOfIdlogistik);
          }
          _item_1.setIdlogistik(_tmpIdlogistik);
          final String _tmpNamalogistik;
          if (_cursor.isNull(_cursorIndexOfNamalogistik)) {
            _tmpNamalogistik = null;
          } else {
            _tmpNamalogistik = _cursor.getString(_cursorIndexOfNamalogistik);
          }
          _item_1.setNamalogistik(_tmpNamalogistik);
          final String _tmpNamaservislogistik;
          if (_cursor.isNull(_cursorIndexOfNamaservislogistik)) {
            _tmpNamaservislogistik = null;
          } else {
            _tmpNamaservislogistik = _cursor.getString(_cursorIndexOfNamaservislogistik);
          }
          _item_1.setNamaservislogistik(_tmpNamaservislogistik);
          final double _tmpTotalberat;
          _tmpTotalberat = _cursor.getDouble(_cursorIndexOfTotalberat);
          _item_1.setTotalberat(_tmpTotalberat);
          final String _tmpTanggalkirim;
          if (_cursor.isNull(_cursorIndexOfTanggalkirim)) {
            _tmpTanggalkirim = null;
          } else {
            _tmpTanggalkirim = _cursor.getString(_cursorIndexOfTanggalkirim);
          }
          _item_1.setTanggalkirim(_tmpTanggalkirim);
          final int _tmpPakeTanggalKirim;
          _tmpPakeTanggalKirim = _cursor.getInt(_cursorIndexOfPakeTanggalKirim);
          _item_1.setPakeTanggalKirim(_tmpPakeTanggalKirim);
          final double _tmpNominalBiaya;
          _tmpNominalBiaya = _cursor.getDouble(_cursorIndexOfNominalBiaya);
          _item_1.setNominalBiaya(_tmpNominalBiaya);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus_1);
          _item_1.setStatus(_tmpStatus);
          final double _tmpCalculatedBerat;
          _tmpCalculatedBerat = _cursor.getDouble(_cursorIndexOfCalculatedBerat);
          _item_1.setCalculatedBerat(_tmpCalculatedBerat);
          final String _tmpJamKirim;
          if (_cursor.isNull(_cursorIndexOfJamKirim)) {
            _tmpJamKirim = null;
          } else {
            _tmpJamKirim = _cursor.getString(_cursorIndexOfJamKirim);
          }
          _item_1.setJamKirim(_tmpJamKirim);
          final String _tmpNoresi;
          if (_cursor.isNull(_cursorIndexOfNoresi)) {
            _tmpNoresi = null;
          } else {
            _tmpNoresi = _cursor.getString(_cursorIndexOfNoresi);
          }
          _item_1.setNoresi(_tmpNoresi);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          _item_1.setLat(_tmpLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          _item_1.setLon(_tmpLon);
          final int _tmpIdKurirInstant;
          _tmpIdKurirInstant = _cursor.getInt(_cursorIndexOfIdKurirInstant);
          _item_1.setIdKurirInstant(_tmpIdKurirInstant);
          final String _tmpDestinationnote;
          if (_cursor.isNull(_cursorIndexOfDestinationnote)) {
            _tmpDestinationnote = null;
          } else {
            _tmpDestinationnote = _cursor.getString(_cursorIndexOfDestinationnote);
          }
          _item_1.setDestinationnote(_tmpDestinationnote);
          final String _tmpTipeservislogistik;
          if (_cursor.isNull(_cursorIndexOfTipeservislogistik)) {
            _tmpTipeservislogistik = null;
          } else {
            _tmpTipeservislogistik = _cursor.getString(_cursorIndexOfTipeservislogistik);
          }
          _item_1.setTipeservislogistik(_tmpTipeservislogistik);
          final String _tmpLokasi;
          if (_cursor.isNull(_cursorIndexOfLokasi)) {
            _tmpLokasi = null;
          } else {
            _tmpLokasi = _cursor.getString(_cursorIndexOfLokasi);
          }
          _item_1.setLokasi(_tmpLokasi);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed here on both the normal path and the early return.
      _cursor.close();
    }
  }

  // Loads OutletDetailEntity rows whose IDOUTLET is one of the map's keys and appends each row to
  // the list stored under that key. The caller supplies both keys and lists, and the lists are
  // filled in place.
  private void __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(
      @NonNull final ArrayMap<String, ArrayList<OutletDetailEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fill, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each slice is sized to the limit, since no slice ever holds more keys than that.
      ArrayMap<String, ArrayList<OutletDetailEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OutletDetailEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Recursing with a slice of at most MAX_BIND_PARAMETER_CNT keys keeps each IN list
          // within the bind-parameter limit. The slice holds the same ArrayList objects as the
          // outer map, so rows found in the recursive call land in the caller's lists.
          __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OutletDetailEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial slice. For example, with a limit of 999 and 2,500 keys, the slices
      // are 999, 999 and 502. Without this check the last 502 keys would get no rows.
      if(_tmpIndex > 0) {
        __fetchRelationshipOutletDetailEntityAsidDalvavikAndroidCommonDatabaseOutletDetailEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions 0 to 42 below follow this SELECT list. Adding, removing or reordering a
    // column means renumbering every getter that reads by position. Only the key column is looked
    // up by name.
    _stringBuilder.append("SELECT `ALAMAT`,`BIAYASERVIS`,`CETAKCATATAN`,`CETAKKEBIJAKANRETUR`,`EMAIL`,`FAX`,`IDBANK`,`IDNEGARA`,`IDOUTLET`,`JAMPEMBATALANOTOMATIS`,`KECAMATAN`,`KODEPOS`,`KOTA`,`LOGOOUTLET`,`LOKASI`,`NAMAOUTLET`,`NAMAPENGIRIMEMAIL`,`NAMAREKENING`,`NOMINALCHARGE`,`NOREKENING`,`PERSENTASECHARGE`,`PERSENTASEPAJAK`,`PROPINSI`,`TELEPON1`,`TELEPON2`,`USEGENERATEHARGAUNIK`,`USECHARGE`,`USEPEMBATALANOTOMATIS`,`USESERVIS`,`SERVISWITHTAX`,`USETAX`,`USEPEMBULATANTAXSERVIS`,`TIPEPEMBULATANTAXSERVIS`,`BESARANPEMBULATANTAXSERVIS`,`USEPEMBULATANOTOMATISDIPEMBAYARAN`,`BESARANPEMBULATANOTOMATISDIPEMBAYARAN`,`USEDONASI`,`TIPEDONASI`,`LAT`,`LON`,`PEMBAYARANPENERIMAAN`,`MINIMUMKONTRAKPENJUALAN`,`JARAKMINIMUMKONTRAKPENJUALAN` FROM `OutletDetailEntity` WHERE `IDOUTLET` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL, and `IDOUTLET IN (NULL)` is never true, so the list under
      // a null key always stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false means the cursor is used as returned rather than copied, and null means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "IDOUTLET");
      // If the result has no key column, no row can be matched to a list, and every list is left
      // as it was. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key has no entry in the map are skipped. The lookup uses the exact String
        // key.
        final ArrayList<OutletDetailEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OutletDetailEntity _item_1;
          _item_1 = new OutletDetailEntity();
          final String _tmpALAMAT;
          if (_cursor.isNull(0)) {
            _tmpALAMAT = null;
          } else {
            _tmpALAMAT = _cursor.getString(0);
          }
          _item_1.setALAMAT(_tmpALAMAT);
          final String _tmpBIAYASERVIS;
          if (_cursor.isNull(1)) {
            _tmpBIAYASERVIS = null;
          } else {
            _tmpBIAYASERVIS = _cursor.getString(1);
          }
          _item_1.setBIAYASERVIS(_tmpBIAYASERVIS);
          final String _tmpCETAKCATATAN;
          if (_cursor.isNull(2)) {
            _tmpCETAKCATATAN = null;
          } else {
            _tmpCETAKCATATAN = _cursor.getString(2);
          }
          _item_1.setCETAKCATATAN(_tmpCETAKCATATAN);
          final String _tmpCETAKKEBIJAKANRETUR;
          if (_cursor.isNull(3)) {
            _tmpCETAKKEBIJAKANRETUR = null;
          } else {
            _tmpCETAKKEBIJAKANRETUR = _cursor.getString(3);
          }
          _item_1.setCETAKKEBIJAKANRETUR(_tmpCETAKKEBIJAKANRETUR);
          final String _tmpEMAIL;
          if (_cursor.isNull(4)) {
            _tmpEMAIL = null;
          } else {
            _tmpEMAIL = _cursor.getString(4);
          }
          _item_1.setEMAIL(_tmpEMAIL);
          final String _tmpFAX;
          if (_cursor.isNull(5)) {
            _tmpFAX = null;
          } else {
            _tmpFAX = _cursor.getString(5);
          }
          _item_1.setFAX(_tmpFAX);
          final String _tmpIDBANK;
          if (_cursor.isNull(6)) {
            _tmpIDBANK = null;
          } else {
            _tmpIDBANK = _cursor.getString(6);
          }
          _item_1.setIDBANK(_tmpIDBANK);
          final String _tmpIDNEGARA;
          if (_cursor.isNull(7)) {
            _tmpIDNEGARA = null;
          } else {
            _tmpIDNEGARA = _cursor.getString(7);
          }
          _item_1.setIDNEGARA(_tmpIDNEGARA);
          final String _tmpIDOUTLET;
          if (_cursor.isNull(8)) {
            _tmpIDOUTLET = null;
          } else {
            _tmpIDOUTLET = _cursor.getString(8);
          }
          _item_1.setIDOUTLET(_tmpIDOUTLET);
          final String _tmpJAMPEMBATALANOTOMATIS;
          if (_cursor.isNull(9)) {
            _tmpJAMPEMBATALANOTOMATIS = null;
          } else {
            _tmpJAMPEMBATALANOTOMATIS = _cursor.getString(9);
          }
          _item_1.setJAMPEMBATALANOTOMATIS(_tmpJAMPEMBATALANOTOMATIS);
          final String _tmpKECAMATAN;
          if (_cursor.isNull(10)) {
            _tmpKECAMATAN = null;
          } else {
            _tmpKECAMATAN = _cursor.getString(10);
          }
          _item_1.setKECAMATAN(_tmpKECAMATAN);
          final String _tmpKODEPOS;
          if (_cursor.isNull(11)) {
            _tmpKODEPOS = null;
          } else {
            _tmpKODEPOS = _cursor.getString(11);
          }
          _item_1.setKODEPOS(_tmpKODEPOS);
          final String _tmpKOTA;
          if (_cursor.isNull(12)) {
            _tmpKOTA = null;
          } else {
            _tmpKOTA = _cursor.getString(12);
          }
          _item_1.setKOTA(_tmpKOTA);
          final String _tmpLOGOOUTLET;
          if (_cursor.isNull(13)) {
            _tmpLOGOOUTLET = null;
          } else {
            _tmpLOGOOUTLET = _cursor.getString(13);
          }
          _item_1.setLOGOOUTLET(_tmpLOGOOUTLET);
          final String _tmpLOKASI;
          if (_cursor.isNull(14)) {
            _tmpLOKASI = null;
          } else {
            _tmpLOKASI = _cursor.getString(14);
          }
          _item_1.setLOKASI(_tmpLOKASI);
          final String _tmpNAMAOUTLET;
          if (_cursor.isNull(15)) {
            _tmpNAMAOUTLET = null;
          } else {
            _tmpNAMAOUTLET = _cursor.getString(15);
          }
          _item_1.setNAMAOUTLET(_tmpNAMAOUTLET);
          final String _tmpNAMAPENGIRIMEMAIL;
          if (_cursor.isNull(16)) {
            _tmpNAMAPENGIRIMEMAIL = null;
          } else {
            _tmpNAMAPENGIRIMEMAIL = _cursor.getString(16);
          }
          _item_1.setNAMAPENGIRIMEMAIL(_tmpNAMAPENGIRIMEMAIL);
          final String _tmpNAMAREKENING;
          if (_cursor.isNull(17)) {
            _tmpNAMAREKENING = null;
          } else {
            _tmpNAMAREKENING = _cursor.getString(17);
          }
          _item_1.setNAMAREKENING(_tmpNAMAREKENING);
          final String _tmpNOMINALCHARGE;
          if (_cursor.isNull(18)) {
            _tmpNOMINALCHARGE = null;
          } else {
            _tmpNOMINALCHARGE = _cursor.getString(18);
          }
          _item_1.setNOMINALCHARGE(_tmpNOMINALCHARGE);
          final String _tmpNOREKENING;
          if (_cursor.isNull(19)) {
            _tmpNOREKENING = null;
          } else {
            _tmpNOREKENING = _cursor.getString(19);
          }
          _item_1.setNOREKENING(_tmpNOREKENING);
          final String _tmpPERSENTASECHARGE;
          if (_cursor.isNull(20)) {
            _tmpPERSENTASECHARGE = null;
          } else {
            _tmpPERSENTASECHARGE = _cursor.getString(20);
          }
          _item_1.setPERSENTASECHARGE(_tmpPERSENTASECHARGE);
          final String _tmpPERSENTASEPAJAK;
          if (_cursor.isNull(21)) {
            _tmpPERSENTASEPAJAK = null;
          } else {
            _tmpPERSENTASEPAJAK = _cursor.getString(21);
          }
          _item_1.setPERSENTASEPAJAK(_tmpPERSENTASEPAJAK);
          final String _tmpPROPINSI;
          if (_cursor.isNull(22)) {
            _tmpPROPINSI = null;
          } else {
            _tmpPROPINSI = _cursor.getString(22);
          }
          _item_1.setPROPINSI(_tmpPROPINSI);
          final String _tmpTELEPON1;
          if (_cursor.isNull(23)) {
            _tmpTELEPON1 = null;
          } else {
            _tmpTELEPON1 = _cursor.getString(23);
          }
          _item_1.setTELEPON1(_tmpTELEPON1);
          final String _tmpTELEPON2;
          if (_cursor.isNull(24)) {
            _tmpTELEPON2 = null;
          } else {
            _tmpTELEPON2 = _cursor.getString(24);
          }
          _item_1.setTELEPON2(_tmpTELEPON2);
          final String _tmpUSEGENERATEHARGAUNIK;
          if (_cursor.isNull(25)) {
            _tmpUSEGENERATEHARGAUNIK = null;
          } else {
            _tmpUSEGENERATEHARGAUNIK = _cursor.getString(25);
          }
          _item_1.setUSEGENERATEHARGAUNIK(_tmpUSEGENERATEHARGAUNIK);
          final String _tmpUSECHARGE;
          if (_cursor.isNull(26)) {
            _tmpUSECHARGE = null;
          } else {
            _tmpUSECHARGE = _cursor.getString(26);
          }
          _item_1.setUSECHARGE(_tmpUSECHARGE);
          final String _tmpUSEPEMBATALANOTOMATIS;
          if (_cursor.isNull(27)) {
            _tmpUSEPEMBATALANOTOMATIS = null;
          } else {
            _tmpUSEPEMBATALANOTOMATIS = _cursor.getString(27);
          }
          _item_1.setUSEPEMBATALANOTOMATIS(_tmpUSEPEMBATALANOTOMATIS);
          final String _tmpUSESERVIS;
          if (_cursor.isNull(28)) {
            _tmpUSESERVIS = null;
          } else {
            _tmpUSESERVIS = _cursor.getString(28);
          }
          _item_1.setUSESERVIS(_tmpUSESERVIS);
          final String _tmpSERVISWITHTAX;
          if (_cursor.isNull(29)) {
            _tmpSERVISWITHTAX = null;
          } else {
            _tmpSERVISWITHTAX = _cursor.getString(29);
          }
          _item_1.setSERVISWITHTAX(_tmpSERVISWITHTAX);
          final String _tmpUSETAX;
          if (_cursor.isNull(30)) {
            _tmpUSETAX = null;
          } else {
            _tmpUSETAX = _cursor.getString(30);
          }
          _item_1.setUSETAX(_tmpUSETAX);
          // Integer and double columns are read without an isNull check, so a NULL in any of them
          // reaches the entity as 0.
          final int _tmpUSEPEMBULATANTAXSERVIS;
          _tmpUSEPEMBULATANTAXSERVIS = _cursor.getInt(31);
          _item_1.setUSEPEMBULATANTAXSERVIS(_tmpUSEPEMBULATANTAXSERVIS);
          final int _tmpTIPEPEMBULATANTAXSERVIS;
          _tmpTIPEPEMBULATANTAXSERVIS = _cursor.getInt(32);
          _item_1.setTIPEPEMBULATANTAXSERVIS(_tmpTIPEPEMBULATANTAXSERVIS);
          final int _tmpBESARANPEMBULATANTAXSERVIS;
          _tmpBESARANPEMBULATANTAXSERVIS = _cursor.getInt(33);
          _item_1.setBESARANPEMBULATANTAXSERVIS(_tmpBESARANPEMBULATANTAXSERVIS);
          final int _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN;
          _tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(34);
          _item_1.setUSEPEMBULATANOTOMATISDIPEMBAYARAN(_tmpUSEPEMBULATANOTOMATISDIPEMBAYARAN);
          final int _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN;
          _tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN = _cursor.getInt(35);
          _item_1.setBESARANPEMBULATANOTOMATISDIPEMBAYARAN(_tmpBESARANPEMBULATANOTOMATISDIPEMBAYARAN);
          final int _tmpUSEDONASI;
          _tmpUSEDONASI = _cursor.getInt(36);
          _item_1.setUSEDONASI(_tmpUSEDONASI);
          final int _tmpTIPEDONASI;
          _tmpTIPEDONASI = _cursor.getInt(37);
          _item_1.setTIPEDONASI(_tmpTIPEDONASI);
          final String _tmpLAT;
          if (_cursor.isNull(38)) {
            _tmpLAT = null;
          } else {
            _tmpLAT = _cursor.getString(38);
          }
          _item_1.setLAT(_tmpLAT);
          final String _tmpLON;
          if (_cursor.isNull(39)) {
            _tmpLON = null;
          } else {
            _tmpLON = _cursor.getString(39);
          }
          _item_1.setLON(_tmpLON);
          final int _tmpPEMBAYARANPENERIMAAN;
          _tmpPEMBAYARANPENERIMAAN = _cursor.getInt(40);
          _item_1.setPEMBAYARANPENERIMAAN(_tmpPEMBAYARANPENERIMAAN);
          final double _tmpMINIMUMKONTRAKPENJUALAN;
          _tmpMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(41);
          _item_1.setMINIMUMKONTRAKPENJUALAN(_tmpMINIMUMKONTRAKPENJUALAN);
          final double _tmpJARAKMINIMUMKONTRAKPENJUALAN;
          _tmpJARAKMINIMUMKONTRAKPENJUALAN = _cursor.getDouble(42);
          _item_1.setJARAKMINIMUMKONTRAKPENJUALAN(_tmpJARAKMINIMUMKONTRAKPENJUALAN);
          // Rows are appended without clearing the list first. Calling this twice with the same
          // lists therefore adds every row twice.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same fill as the outlet relation, but keyed by idRekap as primitive long values, so no key can
  // be null and no null binding is needed.
  private void __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(
      @NonNull final LongSparseArray<ArrayList<PembayaranEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: split into batches and fetch each batch
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PembayaranEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PembayaranEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PembayaranEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipPembayaranEntityAsidDalvavikAndroidCommonDatabasePembayaranEntity(_tmpInnerMap);
      }
      return;
    }
    // query: SELECT columns FROM PembayaranEntity WHERE idRekap IN (keys)
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`idRekap`,`nominal`,`waktu`,`catatan`,`idCatatan`,`jenisPembayaran`,`namaJenisPembayaran`,`apprcode`,`biayacharge`,`kolompilihan`,`idmdr`,`persentasecharge`,`nominalcharge`,`noref`,`idpembayaranwallet`,`catatandompet`,`idtipepembayaranwallet`,`namatipepembayaranwallet`,`nohp`,`fromEditPesanan` FROM `PembayaranEntity` WHERE `idRekap` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray has no key set, so keys are read by index. Bind positions start at 1, as
    // SQLite requires.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key is matched by column name, while the entity fields below are read by their
      // position in the SELECT list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idRekap");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PembayaranEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PembayaranEntity _item_1;
          _item_1 = new PembayaranEntity();
          final long _tmpId;
          // id, idRekap, nominal and the other primitive columns have no isNull check, so a NULL
          // in any of them becomes 0.
          _tmpId = _cursor.getLong(0);
          _item_1.setId(_tmpId);
          final long _tmpIdRekap;
          _tmpIdRekap = _cursor.getLong(1);
          _item_1.setIdRekap(_tmpIdRekap);
          final double _tmpNominal;
          _tmpNominal = _cursor.getDouble(2);
          _item_1.setNominal(_tmpNominal);
          final String _tmpWaktu;
          if (_cursor.isNull(3)) {
            _tmpWaktu = null;
          } else {
            _tmpWaktu = _cursor.getString(3);
          }
          _item_1.setWaktu(_tmpWaktu);
          final String _tmpCatatan;
          if (_cursor.isNull(4)) {
            _tmpCatatan = null;
          } else {
            _tmpCatatan = _cursor.getString(4);
          }
          _item_1.setCatatan(_tmpCatatan);
          final String _tmpIdCatatan;
          if (_cursor.isNull(5)) {
            _tmpIdCatatan = null;
          } else {
            _tmpIdCatatan = _cursor.getString(5);
          }
          _item_1.setIdCatatan(_tmpIdCatatan);
          final int _tmpJenisPembayaran;
          _tmpJenisPembayaran = _cursor.getInt(6);
          _item_1.setJenisPembayaran(_tmpJenisPembayaran);
          final String _tmpNamaJenisPembayaran;
          if (_cursor.isNull(7)) {
            _tmpNamaJenisPembayaran = null;
          } else {
            _tmpNamaJenisPembayaran = _cursor.getString(7);
          }
          _item_1.setNamaJenisPembayaran(_tmpNamaJenisPembayaran);
          final String _tmpApprcode;
          if (_cursor.isNull(8)) {
            _tmpApprcode = null;
          } else {
            _tmpApprcode = _cursor.getString(8);
          }
          _item_1.setApprcode(_tmpApprcode);
          final double _tmpBiayacharge;
          _tmpBiayacharge = _cursor.getDouble(9);
          _item_1.setBiayacharge(_tmpBiayacharge);
          final int _tmpKolompilihan;
          _tmpKolompilihan = _cursor.getInt(10);
          _item_1.setKolompilihan(_tmpKolompilihan);
          final int _tmpIdmdr;
          _tmpIdmdr = _cursor.getInt(11);
          _item_1.setIdmdr(_tmpIdmdr);
          final double _tmpPersentasecharge;
          _tmpPersentasecharge = _cursor.getDouble(12);
          _item_1.setPersentasecharge(_tmpPersentasecharge);
          final double _tmpNominalcharge;
          _tmpNominalcharge = _cursor.getDouble(13);
          _item_1.setNominalcharge(_tmpNominalcharge);
          final String _tmpNoref;
          if (_cursor.isNull(14)) {
            _tmpNoref = null;
          } else {
            _tmpNoref = _cursor.getString(14);
          }
          _item_1.setNoref(_tmpNoref);
          final String _tmpIdpembayaranwallet;
          if (_cursor.isNull(15)) {
            _tmpIdpembayaranwallet = null;
          } else {
            _tmpIdpembayaranwallet = _cursor.getString(15);
          }
          _item_1.setIdpembayaranwallet(_tmpIdpembayaranwallet);
          final String _tmpCatatandompet;
          if (_cursor.isNull(16)) {
            _tmpCatatandompet = null;
          } else {
            _tmpCatatandompet = _cursor.getString(16);
          }
          _item_1.setCatatandompet(_tmpCatatandompet);
          final String _tmpIdtipepembayaranwallet;
          if (_cursor.isNull(17)) {
            _tmpIdtipepembayaranwallet = null;
          } else {
            _tmpIdtipepembayaranwallet = _cursor.getString(17);
          }
          _item_1.setIdtipepembayaranwallet(_tmpIdtipepembayaranwallet);
          final String _tmpNamatipepembayaranwallet;
          if (_cursor.isNull(18)) {
            _tmpNamatipepembayaranwallet = null;
          } else {
            _tmpNamatipepembayaranwallet = _cursor.getString(18);
          }
          _item_1.setNamatipepembayaranwallet(_tmpNamatipepembayaranwallet);
          final String _tmpNohp;
          if (_cursor.isNull(19)) {
            _tmpNohp = null;
          } else {
            _tmpNohp = _cursor.getString(19);
          }
          _item_1.setNohp(_tmpNohp);
          // The flag is stored as an integer, and any nonzero value reads as true.
          final boolean _tmpFromEditPesanan;
          final int _tmp;
          _tmp = _cursor.getInt(20);
          _tmpFromEditPesanan = _tmp != 0;
          _item_1.setFromEditPesanan(_tmpFromEditPesanan);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills lists keyed by idpromoinvoice with MasterPromoInvoiceSyaratPromo rows. The batching,
  // empty-map and null-key rules are the same as for the outlet relation.
  private void __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(
      @NonNull final ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>> _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MasterPromoInvoiceSyaratPromo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipMasterPromoInvoiceSyaratPromoAsidDalvavikAndroidCommonDatabaseMasterPromoInvoiceSyaratPromo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions 0 to 4 below follow this SELECT list, so any change here needs the getters
    // renumbered.
    _stringBuilder.append("SELECT `id`,`idpromoinvoice`,`jumlah`,`diskon1`,`diskon2` FROM `MasterPromoInvoiceSyaratPromo` WHERE `idpromoinvoice` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key matches nothing in the IN list, so its list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idpromoinvoice");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose idpromoinvoice has no entry in the map are skipped.
        final ArrayList<MasterPromoInvoiceSyaratPromo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MasterPromoInvoiceSyaratPromo _item_1;
          _item_1 = new MasterPromoInvoiceSyaratPromo();
          final long _tmpId;
          // id, jumlah and both discounts are read as primitives, so a NULL arrives as 0.
          _tmpId = _cursor.getLong(0);
          _item_1.setId(_tmpId);
          final String _tmpIdpromoinvoice;
          if (_cursor.isNull(1)) {
            _tmpIdpromoinvoice = null;
          } else {
            _tmpIdpromoinvoice = _cursor.getString(1);
          }
          _item_1.setIdpromoinvoice(_tmpIdpromoinvoice);
          final double _tmpJumlah;
          _tmpJumlah = _cursor.getDouble(2);
          _item_1.setJumlah(_tmpJumlah);
          final double _tmpDiskon1;
          _tmpDiskon1 = _cursor.getDouble(3);
          _item_1.setDiskon1(_tmpDiskon1);
          final double _tmpDiskon2;
          _tmpDiskon2 = _cursor.getDouble(4);
          _item_1.setDiskon2(_tmpDiskon2);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
