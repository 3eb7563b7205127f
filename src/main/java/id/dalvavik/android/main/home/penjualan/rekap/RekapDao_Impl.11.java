package id.dalvavik.android.main.home.penjualan.rekap;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the RekapEntity table onto RekapEntity objects. Every column name below must match
 * the entity's column names exactly, including the mixed styles such as "nopenjualan_retur",
 * "rekap_mode" and "isBayarPesanan".
 */
public final class RekapDao_Impl extends RekapDao {
  private final RoomDatabase __db;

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
}
