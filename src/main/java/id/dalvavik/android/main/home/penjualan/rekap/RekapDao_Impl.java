package id.dalvavik.android.main.home.penjualan.rekap;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;

/**
 * Data access for RekapEntity. Every write method wraps its whole batch in one transaction, so a
 * failure part way through leaves none of that batch applied.
 */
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

}
