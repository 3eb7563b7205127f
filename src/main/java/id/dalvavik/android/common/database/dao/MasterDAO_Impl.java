package id.dalvavik.android.common.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import id.dalvavik.android.common.MasterHargaBertingkat;
import id.dalvavik.android.common.database.MasterBadanUsaha;
import id.dalvavik.android.common.database.MasterBank;
import id.dalvavik.android.common.database.MasterCatatan;
import id.dalvavik.android.common.database.MasterDropshipper;
import id.dalvavik.android.common.database.MasterKategoriDropshipper;
import id.dalvavik.android.common.database.MasterKategoriPelanggan;
import id.dalvavik.android.common.database.MasterKategoriPengguna;
import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.database.MasterKecamatan;
import id.dalvavik.android.common.database.MasterLogistik;
import id.dalvavik.android.common.database.MasterMdr;
import id.dalvavik.android.common.database.MasterNegara;
import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.database.MasterPelanggan;
import id.dalvavik.android.common.database.MasterPemasok;
import id.dalvavik.android.common.database.MasterPengguna;
import id.dalvavik.android.common.database.MasterProduk;
import id.dalvavik.android.common.database.MasterProdukDetail;
import id.dalvavik.android.common.database.MasterPromoInvoice;
import id.dalvavik.android.common.database.MasterPromoInvoiceKategoriPelanggan;
import id.dalvavik.android.common.database.MasterPromoInvoiceOutlet;
import id.dalvavik.android.common.database.MasterPromoInvoiceSyaratPromo;
import id.dalvavik.android.common.database.MasterPromoProduk;
import id.dalvavik.android.common.database.MasterPromoProdukDataProduk;
import id.dalvavik.android.common.database.MasterPromoProdukKategoriPelanggan;
import id.dalvavik.android.common.database.MasterPromoProdukOutlet;
import id.dalvavik.android.common.database.MasterPromoProdukSyaratPromo;
import id.dalvavik.android.common.database.MasterSatuanHarga;
import id.dalvavik.android.common.database.MasterSatuanProduk;
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun;
import id.dalvavik.android.common.model.MasterPaketProdukPenyusunDetail;
import id.dalvavik.android.common.model.MasterPromoProdukUi;
import id.dalvavik.android.main.home.penjualan.ongkir.TipePengirimanEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDAO_Impl implements MasterDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterBank> __insertionAdapterOfMasterBank;

  private final EntityInsertionAdapter<MasterBadanUsaha> __insertionAdapterOfMasterBadanUsaha;

  private final EntityInsertionAdapter<MasterCatatan> __insertionAdapterOfMasterCatatan;

  private final EntityInsertionAdapter<MasterKategoriProduk> __insertionAdapterOfMasterKategoriProduk;

  private final EntityInsertionAdapter<MasterKecamatan> __insertionAdapterOfMasterKecamatan;

  private final EntityInsertionAdapter<MasterNegara> __insertionAdapterOfMasterNegara;

  private final EntityInsertionAdapter<MasterKategoriPelanggan> __insertionAdapterOfMasterKategoriPelanggan;

  private final EntityInsertionAdapter<MasterPelanggan> __insertionAdapterOfMasterPelanggan;

  private final EntityInsertionAdapter<MasterPemasok> __insertionAdapterOfMasterPemasok;

  private final EntityInsertionAdapter<MasterKategoriPengguna> __insertionAdapterOfMasterKategoriPengguna;

  private final EntityInsertionAdapter<MasterPengguna> __insertionAdapterOfMasterPengguna;

  private final EntityInsertionAdapter<MasterProduk> __insertionAdapterOfMasterProduk;

  private final EntityInsertionAdapter<MasterProdukDetail> __insertionAdapterOfMasterProdukDetail;

  private final EntityInsertionAdapter<MasterPromoProduk> __insertionAdapterOfMasterPromoProduk;

  private final EntityInsertionAdapter<MasterPromoProdukDataProduk> __insertionAdapterOfMasterPromoProdukDataProduk;

  private final EntityInsertionAdapter<MasterPromoProdukSyaratPromo> __insertionAdapterOfMasterPromoProdukSyaratPromo;

  private final EntityInsertionAdapter<MasterPromoProdukKategoriPelanggan> __insertionAdapterOfMasterPromoProdukKategoriPelanggan;

  private final EntityInsertionAdapter<MasterPromoProdukOutlet> __insertionAdapterOfMasterPromoProdukOutlet;

  private final EntityInsertionAdapter<MasterPromoInvoice> __insertionAdapterOfMasterPromoInvoice;

  private final EntityInsertionAdapter<MasterPromoInvoiceOutlet> __insertionAdapterOfMasterPromoInvoiceOutlet;

  private final EntityInsertionAdapter<MasterPromoInvoiceSyaratPromo> __insertionAdapterOfMasterPromoInvoiceSyaratPromo;

  private final EntityInsertionAdapter<MasterPromoInvoiceKategoriPelanggan> __insertionAdapterOfMasterPromoInvoiceKategoriPelanggan;

  private final EntityInsertionAdapter<MasterSatuanHarga> __insertionAdapterOfMasterSatuanHarga;

  private final EntityInsertionAdapter<MasterSatuanProduk> __insertionAdapterOfMasterSatuanProduk;

  private final EntityInsertionAdapter<MasterLogistik> __insertionAdapterOfMasterLogistik;

  private final EntityInsertionAdapter<MasterDropshipper> __insertionAdapterOfMasterDropshipper;

  private final EntityInsertionAdapter<MasterKategoriDropshipper> __insertionAdapterOfMasterKategoriDropshipper;

  private final EntityInsertionAdapter<MasterOutletTipePembayaran> __insertionAdapterOfMasterOutletTipePembayaran;

  private final EntityInsertionAdapter<MasterPaketProdukPenyusun> __insertionAdapterOfMasterPaketProdukPenyusun;

  private final EntityInsertionAdapter<TipePengirimanEntity> __insertionAdapterOfTipePengirimanEntity;

  private final EntityInsertionAdapter<MasterHargaBertingkat> __insertionAdapterOfMasterHargaBertingkat;

  private final EntityInsertionAdapter<MasterMdr> __insertionAdapterOfMasterMdr;

  private final EntityDeletionOrUpdateAdapter<MasterBank> __deletionAdapterOfMasterBank;

  private final EntityDeletionOrUpdateAdapter<MasterBadanUsaha> __deletionAdapterOfMasterBadanUsaha;

  private final EntityDeletionOrUpdateAdapter<MasterSatuanProduk> __deletionAdapterOfMasterSatuanProduk;

  private final EntityDeletionOrUpdateAdapter<MasterCatatan> __deletionAdapterOfMasterCatatan;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriProduk> __deletionAdapterOfMasterKategoriProduk;

  private final EntityDeletionOrUpdateAdapter<MasterKecamatan> __deletionAdapterOfMasterKecamatan;

  private final EntityDeletionOrUpdateAdapter<MasterNegara> __deletionAdapterOfMasterNegara;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriPelanggan> __deletionAdapterOfMasterKategoriPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterPelanggan> __deletionAdapterOfMasterPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterPemasok> __deletionAdapterOfMasterPemasok;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriPengguna> __deletionAdapterOfMasterKategoriPengguna;

  private final EntityDeletionOrUpdateAdapter<MasterPengguna> __deletionAdapterOfMasterPengguna;

  private final EntityDeletionOrUpdateAdapter<MasterProduk> __deletionAdapterOfMasterProduk;

  private final EntityDeletionOrUpdateAdapter<MasterProdukDetail> __deletionAdapterOfMasterProdukDetail;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProduk> __deletionAdapterOfMasterPromoProduk;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProdukDataProduk> __deletionAdapterOfMasterPromoProdukDataProduk;

  private final EntityDeletionOrUpdateAdapter<MasterPromoInvoice> __deletionAdapterOfMasterPromoInvoice;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProdukKategoriPelanggan> __deletionAdapterOfMasterPromoProdukKategoriPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProdukOutlet> __deletionAdapterOfMasterPromoProdukOutlet;

  private final EntityDeletionOrUpdateAdapter<MasterPromoInvoiceOutlet> __deletionAdapterOfMasterPromoInvoiceOutlet;

  private final EntityDeletionOrUpdateAdapter<MasterPromoInvoiceKategoriPelanggan> __deletionAdapterOfMasterPromoInvoiceKategoriPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterSatuanHarga> __deletionAdapterOfMasterSatuanHarga;

  private final EntityDeletionOrUpdateAdapter<MasterLogistik> __deletionAdapterOfMasterLogistik;

  private final EntityDeletionOrUpdateAdapter<MasterDropshipper> __deletionAdapterOfMasterDropshipper;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriDropshipper> __deletionAdapterOfMasterKategoriDropshipper;

  private final EntityDeletionOrUpdateAdapter<MasterOutletTipePembayaran> __deletionAdapterOfMasterOutletTipePembayaran;

  private final EntityDeletionOrUpdateAdapter<MasterPaketProdukPenyusun> __deletionAdapterOfMasterPaketProdukPenyusun;

  private final EntityDeletionOrUpdateAdapter<MasterHargaBertingkat> __deletionAdapterOfMasterHargaBertingkat;

  private final EntityDeletionOrUpdateAdapter<MasterMdr> __deletionAdapterOfMasterMdr;

  private final EntityDeletionOrUpdateAdapter<MasterBank> __updateAdapterOfMasterBank;

  private final EntityDeletionOrUpdateAdapter<MasterBadanUsaha> __updateAdapterOfMasterBadanUsaha;

  private final EntityDeletionOrUpdateAdapter<MasterCatatan> __updateAdapterOfMasterCatatan;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriProduk> __updateAdapterOfMasterKategoriProduk;

  private final EntityDeletionOrUpdateAdapter<MasterKecamatan> __updateAdapterOfMasterKecamatan;

  private final EntityDeletionOrUpdateAdapter<MasterNegara> __updateAdapterOfMasterNegara;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriPelanggan> __updateAdapterOfMasterKategoriPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterPelanggan> __updateAdapterOfMasterPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterPemasok> __updateAdapterOfMasterPemasok;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriPengguna> __updateAdapterOfMasterKategoriPengguna;

  private final EntityDeletionOrUpdateAdapter<MasterPengguna> __updateAdapterOfMasterPengguna;

  private final EntityDeletionOrUpdateAdapter<MasterProduk> __updateAdapterOfMasterProduk;

  private final EntityDeletionOrUpdateAdapter<MasterProdukDetail> __updateAdapterOfMasterProdukDetail;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProduk> __updateAdapterOfMasterPromoProduk;

  private final EntityDeletionOrUpdateAdapter<MasterPromoInvoice> __updateAdapterOfMasterPromoInvoice;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProdukDataProduk> __updateAdapterOfMasterPromoProdukDataProduk;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProdukKategoriPelanggan> __updateAdapterOfMasterPromoProdukKategoriPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterPromoProdukOutlet> __updateAdapterOfMasterPromoProdukOutlet;

  private final EntityDeletionOrUpdateAdapter<MasterPromoInvoiceOutlet> __updateAdapterOfMasterPromoInvoiceOutlet;

  private final EntityDeletionOrUpdateAdapter<MasterPromoInvoiceKategoriPelanggan> __updateAdapterOfMasterPromoInvoiceKategoriPelanggan;

  private final EntityDeletionOrUpdateAdapter<MasterSatuanHarga> __updateAdapterOfMasterSatuanHarga;

  private final EntityDeletionOrUpdateAdapter<MasterSatuanProduk> __updateAdapterOfMasterSatuanProduk;

  private final EntityDeletionOrUpdateAdapter<MasterLogistik> __updateAdapterOfMasterLogistik;

  private final EntityDeletionOrUpdateAdapter<MasterDropshipper> __updateAdapterOfMasterDropshipper;

  private final EntityDeletionOrUpdateAdapter<MasterKategoriDropshipper> __updateAdapterOfMasterKategoriDropshipper;

  private final EntityDeletionOrUpdateAdapter<MasterOutletTipePembayaran> __updateAdapterOfMasterOutletTipePembayaran;

  private final EntityDeletionOrUpdateAdapter<MasterPaketProdukPenyusun> __updateAdapterOfMasterPaketProdukPenyusun;

  private final EntityDeletionOrUpdateAdapter<MasterHargaBertingkat> __updateAdapterOfMasterHargaBertingkat;

  private final EntityDeletionOrUpdateAdapter<MasterMdr> __updateAdapterOfMasterMdr;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterBank;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterBadanUsaha;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterCatatan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterKategoriProduk;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterKecamatan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterNegara;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterKategoriPelanggan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPelanggan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPemasok;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterKategoriPenggunaa;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPenggunaa;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterProduk;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterProdukDetail;

  private final SharedSQLiteStatement __preparedStmtOfKurangiStokProduk;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoProduk;

  private final SharedSQLiteStatement __preparedStmtOfDeletePromoProdukNonAktif;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoProdukDataProduk;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoProdukSyartaPromo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoProdukKategoriPelanggan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoProdukOutlet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoInvoice;

  private final SharedSQLiteStatement __preparedStmtOfDeletePromoInvoiceNonAktif;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoInvoiceOutlet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoInvoiceSyartaPromo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPromoInvoiceKategoriPelanggan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterSatuanHarga;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterSatuanProduk;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterLogistik;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterDropshipper;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterDropshipperTidakAktif;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterKategoriDropshipper;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterOutltTipePembayaran;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPaketProdukPenyusun;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLogistikTipePengiriman;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterHargaBertingkat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterMdr;

  public MasterDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterBank = new EntityInsertionAdapter<MasterBank>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterBank` (`idbank`,`namabank`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterBank entity) {
        if (entity.getIdbank() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdbank());
        }
        if (entity.getNamabank() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamabank());
        }
      }
    };
    this.__insertionAdapterOfMasterBadanUsaha = new EntityInsertionAdapter<MasterBadanUsaha>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterBadanUsaha` (`idbadanusaha`,`tipebadanusaha`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterBadanUsaha entity) {
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdbadanusaha());
        }
        if (entity.getTipebadanusaha() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTipebadanusaha());
        }
      }
    };
    this.__insertionAdapterOfMasterCatatan = new EntityInsertionAdapter<MasterCatatan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterCatatan` (`idcatatan`,`isicatatan`,`status`,`tipecatatan`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterCatatan entity) {
        if (entity.getIdcatatan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdcatatan());
        }
        if (entity.getIsicatatan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIsicatatan());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        if (entity.getTipecatatan() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipecatatan());
        }
      }
    };
    this.__insertionAdapterOfMasterKategoriProduk = new EntityInsertionAdapter<MasterKategoriProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterKategoriProduk` (`idkategoriproduk`,`namakategoriproduk`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriProduk entity) {
        if (entity.getIdkategoriproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoriproduk());
        }
        if (entity.getNamakategoriproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamakategoriproduk());
        }
      }
    };
    this.__insertionAdapterOfMasterKecamatan = new EntityInsertionAdapter<MasterKecamatan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterKecamatan` (`idkecamatan`,`idkota`,`kecamatan`,`kota`,`propinsi`,`idpropinsi`,`idnegara`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKecamatan entity) {
        if (entity.getIdkecamatan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkecamatan());
        }
        if (entity.getIdkota() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdkota());
        }
        if (entity.getKecamatan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKecamatan());
        }
        if (entity.getKota() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKota());
        }
        if (entity.getPropinsi() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPropinsi());
        }
        if (entity.getIdpropinsi() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIdpropinsi());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIdnegara());
        }
      }
    };
    this.__insertionAdapterOfMasterNegara = new EntityInsertionAdapter<MasterNegara>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterNegara` (`idnegara`,`namanegara`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterNegara entity) {
        if (entity.getIdnegara() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdnegara());
        }
        if (entity.getNamanegara() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamanegara());
        }
      }
    };
    this.__insertionAdapterOfMasterKategoriPelanggan = new EntityInsertionAdapter<MasterKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterKategoriPelanggan` (`idkategoripelanggan`,`namakategoripelanggan`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
        if (entity.getNamakategoripelanggan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamakategoripelanggan());
        }
      }
    };
    this.__insertionAdapterOfMasterPelanggan = new EntityInsertionAdapter<MasterPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPelanggan` (`idpelanggan`,`idbadanusaha`,`namapelanggan`,`alamat`,`kota`,`kecamatan`,`propinsi`,`idnegara`,`kodepos`,`cp`,`telepon1`,`telepon2`,`hp1`,`hp2`,`email`,`idinstagram`,`namarekening`,`norekening`,`kabupatenbank`,`idbank`,`idnegarabank`,`idkategoripelanggan`,`status`,`lat`,`lon`,`lokasi`,`npwp`,`nik`,`sisapromopoin`,`sisasaldodp`,`sisapiutang`,`limitpiutang`,`tempopiutang`,`statuskeaktifanpiutang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPelanggan entity) {
        if (entity.getIdpelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpelanggan());
        }
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdbadanusaha());
        }
        if (entity.getNamapelanggan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNamapelanggan());
        }
        if (entity.getAlamat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlamat());
        }
        if (entity.getKota() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKota());
        }
        if (entity.getKecamatan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getKecamatan());
        }
        if (entity.getPropinsi() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPropinsi());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdnegara());
        }
        if (entity.getKodepos() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getKodepos());
        }
        if (entity.getCp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCp());
        }
        if (entity.getTelepon1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTelepon1());
        }
        if (entity.getTelepon2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTelepon2());
        }
        if (entity.getHp1() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getHp1());
        }
        if (entity.getHp2() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHp2());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEmail());
        }
        if (entity.getIdinstagram() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getIdinstagram());
        }
        if (entity.getNamarekening() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNamarekening());
        }
        if (entity.getNorekening() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNorekening());
        }
        if (entity.getKabupatenbank() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getKabupatenbank());
        }
        if (entity.getIdbank() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getIdbank());
        }
        if (entity.getIdnegarabank() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIdnegarabank());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getIdkategoripelanggan());
        }
        statement.bindLong(23, entity.getStatus());
        if (entity.getLat() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getLon());
        }
        if (entity.getLokasi() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLokasi());
        }
        if (entity.getNpwp() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getNpwp());
        }
        if (entity.getNik() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getNik());
        }
        statement.bindLong(29, entity.getSisapromopoin());
        statement.bindDouble(30, entity.getSisasaldodp());
        statement.bindDouble(31, entity.getSisapiutang());
        statement.bindDouble(32, entity.getLimitpiutang());
        statement.bindLong(33, entity.getTempopiutang());
        statement.bindLong(34, entity.getStatuskeaktifanpiutang());
      }
    };
    this.__insertionAdapterOfMasterPemasok = new EntityInsertionAdapter<MasterPemasok>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPemasok` (`status`,`idpemasok`,`alamat`,`cp`,`email`,`fax`,`hp1`,`hp2`,`idbadanusaha`,`idbank`,`idnegara`,`idnegarabank`,`kabupatenbank`,`kecamatan`,`kodepos`,`kota`,`namapemasok`,`namarekening`,`norekening`,`propinsi`,`telepon1`,`telepon2`,`tempohutang`,`sisahutang`,`statuskeaktifan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPemasok entity) {
        statement.bindLong(1, entity.getStatus());
        if (entity.getIdpemasok() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdpemasok());
        }
        if (entity.getAlamat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlamat());
        }
        if (entity.getCp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCp());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getFax() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFax());
        }
        if (entity.getHp1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHp1());
        }
        if (entity.getHp2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getHp2());
        }
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIdbadanusaha());
        }
        if (entity.getIdbank() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdbank());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIdnegara());
        }
        if (entity.getIdnegarabank() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIdnegarabank());
        }
        if (entity.getKabupatenbank() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKabupatenbank());
        }
        if (entity.getKecamatan() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getKecamatan());
        }
        if (entity.getKodepos() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getKodepos());
        }
        if (entity.getKota() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getKota());
        }
        if (entity.getNamapemasok() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNamapemasok());
        }
        if (entity.getNamarekening() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNamarekening());
        }
        if (entity.getNorekening() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNorekening());
        }
        if (entity.getPropinsi() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPropinsi());
        }
        if (entity.getTelepon1() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTelepon1());
        }
        if (entity.getTelepon2() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTelepon2());
        }
        if (entity.getTempohutang() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getTempohutang());
        }
        if (entity.getSisahutang() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSisahutang());
        }
        if (entity.getStatuskeaktifan() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getStatuskeaktifan());
        }
      }
    };
    this.__insertionAdapterOfMasterKategoriPengguna = new EntityInsertionAdapter<MasterKategoriPengguna>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterKategoriPengguna` (`idkategoripengguna`,`pemasukkanpengeluaran`,`jabatan`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriPengguna entity) {
        statement.bindLong(1, entity.getIdkategoripengguna());
        statement.bindLong(2, entity.getPemasukkanpengeluaran());
        if (entity.getJabatan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJabatan());
        }
      }
    };
    this.__insertionAdapterOfMasterPengguna = new EntityInsertionAdapter<MasterPengguna>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPengguna` (`idkategoripengguna`,`idpengguna`,`namapengguna`,`status`,`daftaroutlet`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPengguna entity) {
        statement.bindLong(1, entity.getIdkategoripengguna());
        statement.bindLong(2, entity.getIdpengguna());
        if (entity.getNamapengguna() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNamapengguna());
        }
        statement.bindLong(4, entity.getStatus());
        final String _tmp = MasterPengguna.Converter.listToString(entity.getDaftaroutlet());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMasterProduk = new EntityInsertionAdapter<MasterProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterProduk` (`idpelangganprodukfavorit`,`idproduk`,`deskripsiproduk`,`fotoproduk`,`idkategoriproduk`,`idsatuanproduk`,`isprodukfavoritpelanggan`,`isprodukkonsinyasi`,`namaproduk`,`persentasekonsinyasi`,`status`,`tipe`,`usesubstok`,`idbrandproduk`,`printbarcodeunik`,`showdikasir`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterProduk entity) {
        statement.bindLong(1, entity.getIdpelanganprodukfavorit());
        if (entity.getIdproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdproduk());
        }
        if (entity.getDeskripsiproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeskripsiproduk());
        }
        if (entity.getFotoproduk() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFotoproduk());
        }
        if (entity.getIdkategoriproduk() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdkategoriproduk());
        }
        if (entity.getIdsatuanproduk() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIdsatuanproduk());
        }
        if (entity.getIsprodukfavoritpelanggan() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIsprodukfavoritpelanggan());
        }
        if (entity.getIsprodukkonsinyasi() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIsprodukkonsinyasi());
        }
        if (entity.getNamaproduk() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNamaproduk());
        }
        if (entity.getPersentasekonsinyasi() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPersentasekonsinyasi());
        }
        statement.bindLong(11, entity.getStatus());
        if (entity.getTipe() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTipe());
        }
        if (entity.getUsesubstok() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUsesubstok());
        }
        if (entity.getIdbrandproduk() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getIdbrandproduk());
        }
        if (entity.getPrintbarcodeunik() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrintbarcodeunik());
        }
        if (entity.getShowdikasir() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getShowdikasir());
        }
      }
    };
    this.__insertionAdapterOfMasterProdukDetail = new EntityInsertionAdapter<MasterProdukDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterProdukDetail` (`barcode`,`berat`,`diameter`,`hargajualmaksimum`,`hargajualminimum`,`hargajual`,`hpp`,`hppbeli`,`idoutlet`,`idproduk`,`idproduk_var`,`isprodukfavorit`,`isprodukpaket`,`jumlah`,`jumlahpo`,`jumlahpenjualan_kelipatan`,`jumlahpenjualan_maksimal`,`jumlahpenjualan_minimal`,`lebar`,`notifikasi_maksimal_stok`,`notifikasi_minimal_stok`,`panjang`,`sku`,`tinggi`,`tipe`,`varian1`,`varian2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterProdukDetail entity) {
        if (entity.getBarcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBarcode());
        }
        statement.bindDouble(2, entity.getBerat());
        statement.bindDouble(3, entity.getDiameter());
        statement.bindDouble(4, entity.getHargaJualMaksimum());
        statement.bindDouble(5, entity.getHargaJualMinimum());
        statement.bindDouble(6, entity.getHargajual());
        statement.bindDouble(7, entity.getHpp());
        statement.bindDouble(8, entity.getHppbeli());
        if (entity.getIdoutlet() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIdoutlet());
        }
        if (entity.getIdproduk() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdproduk());
        }
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIdproduk_var());
        }
        statement.bindLong(12, entity.getIsprodukfavorit());
        statement.bindLong(13, entity.getIsprodukpaket());
        statement.bindDouble(14, entity.getJumlah());
        statement.bindDouble(15, entity.getJumlahPo());
        statement.bindDouble(16, entity.getJumlahpenjualan_kelipatan());
        statement.bindDouble(17, entity.getJumlahpenjualan_maksimal());
        statement.bindDouble(18, entity.getJumlahpenjualan_minimal());
        statement.bindDouble(19, entity.getLebar());
        statement.bindDouble(20, entity.getNotifikasiMaksimalStok());
        statement.bindDouble(21, entity.getNotifikasiMinimalStok());
        statement.bindDouble(22, entity.getPanjang());
        if (entity.getSku() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getSku());
        }
        statement.bindDouble(24, entity.getTinggi());
        if (entity.getTipe() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTipe());
        }
        if (entity.getVarian1() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getVarian1());
        }
        if (entity.getVarian2() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getVarian2());
        }
      }
    };
    this.__insertionAdapterOfMasterPromoProduk = new EntityInsertionAdapter<MasterPromoProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoProduk` (`enddate`,`endtime`,`idpromoproduk`,`jenispromo`,`jumat`,`kamis`,`minggu`,`namapromo`,`rabu`,`sabtu`,`selasa`,`senin`,`startdate`,`starttime`,`statuskeaktifan`,`tipepembulatan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProduk entity) {
        if (entity.getEnddate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEnddate());
        }
        if (entity.getEndtime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEndtime());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoproduk());
        }
        statement.bindLong(4, entity.getJenispromo());
        statement.bindLong(5, entity.getJumat());
        statement.bindLong(6, entity.getKamis());
        statement.bindLong(7, entity.getMinggu());
        if (entity.getNamapromo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNamapromo());
        }
        statement.bindLong(9, entity.getRabu());
        statement.bindLong(10, entity.getSabtu());
        statement.bindLong(11, entity.getSelasa());
        statement.bindLong(12, entity.getSenin());
        if (entity.getStartdate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStartdate());
        }
        if (entity.getStarttime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStarttime());
        }
        statement.bindLong(15, entity.getStatuskeaktifan());
        statement.bindLong(16, entity.getTipepembulatan());
      }
    };
    this.__insertionAdapterOfMasterPromoProdukDataProduk = new EntityInsertionAdapter<MasterPromoProdukDataProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoProdukDataProduk` (`idpromoproduk`,`idprodukVar`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukDataProduk entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdprodukVar() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdprodukVar());
        }
      }
    };
    this.__insertionAdapterOfMasterPromoProdukSyaratPromo = new EntityInsertionAdapter<MasterPromoProdukSyaratPromo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoProdukSyaratPromo` (`idpromoproduk`,`jumlah`,`diskon1`,`diskon2`,`potonganharga`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukSyaratPromo entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        statement.bindDouble(2, entity.getJumlah());
        statement.bindDouble(3, entity.getDiskon1());
        statement.bindDouble(4, entity.getDiskon2());
        statement.bindDouble(5, entity.getPotonganharga());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__insertionAdapterOfMasterPromoProdukKategoriPelanggan = new EntityInsertionAdapter<MasterPromoProdukKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoProdukKategoriPelanggan` (`idkategoripelanggan`,`idpromoproduk`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdpromoproduk());
        }
      }
    };
    this.__insertionAdapterOfMasterPromoProdukOutlet = new EntityInsertionAdapter<MasterPromoProdukOutlet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoProdukOutlet` (`idpromoproduk`,`idoutlet`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukOutlet entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
      }
    };
    this.__insertionAdapterOfMasterPromoInvoice = new EntityInsertionAdapter<MasterPromoInvoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoInvoice` (`enddate`,`endtime`,`idpromoinvoice`,`jenispromo`,`jumat`,`kamis`,`minggu`,`namapromo`,`rabu`,`sabtu`,`selasa`,`senin`,`startdate`,`starttime`,`statuskeaktifan`,`tipepembulatan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoice entity) {
        if (entity.getEnddate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEnddate());
        }
        if (entity.getEndtime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEndtime());
        }
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoinvoice());
        }
        statement.bindLong(4, entity.getJenispromo());
        statement.bindLong(5, entity.getJumat());
        statement.bindLong(6, entity.getKamis());
        statement.bindLong(7, entity.getMinggu());
        if (entity.getNamapromo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNamapromo());
        }
        statement.bindLong(9, entity.getRabu());
        statement.bindLong(10, entity.getSabtu());
        statement.bindLong(11, entity.getSelasa());
        statement.bindLong(12, entity.getSenin());
        if (entity.getStartdate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStartdate());
        }
        if (entity.getStarttime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStarttime());
        }
        statement.bindLong(15, entity.getStatuskeaktifan());
        statement.bindLong(16, entity.getTipepembulatan());
      }
    };
    this.__insertionAdapterOfMasterPromoInvoiceOutlet = new EntityInsertionAdapter<MasterPromoInvoiceOutlet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoInvoiceOutlet` (`idpromoinvoice`,`idoutlet`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceOutlet entity) {
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoinvoice());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
      }
    };
    this.__insertionAdapterOfMasterPromoInvoiceSyaratPromo = new EntityInsertionAdapter<MasterPromoInvoiceSyaratPromo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoInvoiceSyaratPromo` (`diskon1`,`diskon2`,`id`,`jumlah`,`idpromoinvoice`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceSyaratPromo entity) {
        statement.bindDouble(1, entity.getDiskon1());
        statement.bindDouble(2, entity.getDiskon2());
        statement.bindLong(3, entity.getId());
        statement.bindDouble(4, entity.getJumlah());
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdpromoinvoice());
        }
      }
    };
    this.__insertionAdapterOfMasterPromoInvoiceKategoriPelanggan = new EntityInsertionAdapter<MasterPromoInvoiceKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPromoInvoiceKategoriPelanggan` (`idkategoripelanggan`,`idpromoinvoice`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdpromoinvoice());
        }
      }
    };
    this.__insertionAdapterOfMasterSatuanHarga = new EntityInsertionAdapter<MasterSatuanHarga>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterSatuanHarga` (`idsatuanharga`,`simbolmatauang`,`namasatuanharga`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterSatuanHarga entity) {
        if (entity.getIdsatuanharga() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdsatuanharga());
        }
        if (entity.getSimbolmatauang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSimbolmatauang());
        }
        if (entity.getNamasatuanharga() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNamasatuanharga());
        }
      }
    };
    this.__insertionAdapterOfMasterSatuanProduk = new EntityInsertionAdapter<MasterSatuanProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterSatuanProduk` (`idsatuanproduk`,`namasatuanproduk`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterSatuanProduk entity) {
        if (entity.getIdsatuanproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdsatuanproduk());
        }
        if (entity.getNamasatuanproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamasatuanproduk());
        }
      }
    };
    this.__insertionAdapterOfMasterLogistik = new EntityInsertionAdapter<MasterLogistik>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterLogistik` (`idlogistik`,`namalogistik`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterLogistik entity) {
        if (entity.getIdlogistik() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdlogistik());
        }
        if (entity.getNamalogistik() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamalogistik());
        }
      }
    };
    this.__insertionAdapterOfMasterDropshipper = new EntityInsertionAdapter<MasterDropshipper>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterDropshipper` (`ALAMAT`,`HP`,`IDDROPSHIPPER`,`IDKATEGORIDROPSHIPPER`,`IDNEGARA`,`KECAMATAN`,`KODEPOS`,`KOTA`,`NAMADROPSHIPPER`,`NAMATOKO`,`PROPINSI`,`EMAIL`,`NAMAKATEGORIDROPSHIPPER`,`STATUSKEAKTIFAN`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterDropshipper entity) {
        if (entity.getALAMAT() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getALAMAT());
        }
        if (entity.getHP() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHP());
        }
        if (entity.getIDDROPSHIPPER() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIDDROPSHIPPER());
        }
        if (entity.getIDKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIDKATEGORIDROPSHIPPER());
        }
        if (entity.getIDNEGARA() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIDNEGARA());
        }
        if (entity.getKECAMATAN() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getKECAMATAN());
        }
        if (entity.getKODEPOS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKODEPOS());
        }
        if (entity.getKOTA() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getKOTA());
        }
        if (entity.getNAMADROPSHIPPER() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNAMADROPSHIPPER());
        }
        if (entity.getNAMATOKO() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNAMATOKO());
        }
        if (entity.getPROPINSI() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPROPINSI());
        }
        if (entity.getEMAIL() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEMAIL());
        }
        if (entity.getNAMAKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNAMAKATEGORIDROPSHIPPER());
        }
        statement.bindLong(14, entity.getSTATUSKEAKTIFAN());
      }
    };
    this.__insertionAdapterOfMasterKategoriDropshipper = new EntityInsertionAdapter<MasterKategoriDropshipper>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterKategoriDropshipper` (`IDKATEGORIDROPSHIPPER`,`NAMAKATEGORIDROPSHIPPER`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriDropshipper entity) {
        if (entity.getIDKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDKATEGORIDROPSHIPPER());
        }
        if (entity.getNAMAKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNAMAKATEGORIDROPSHIPPER());
        }
      }
    };
    this.__insertionAdapterOfMasterOutletTipePembayaran = new EntityInsertionAdapter<MasterOutletTipePembayaran>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterOutletTipePembayaran` (`IDOUTLET`,`IDTIPEPEMBAYARAN`,`NAMATIPEPEMBAYARAN`,`apspay`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterOutletTipePembayaran entity) {
        if (entity.getIDOUTLET() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDOUTLET());
        }
        statement.bindLong(2, entity.getIDTIPEPEMBAYARAN());
        if (entity.getNAMATIPEPEMBAYARAN() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNAMATIPEPEMBAYARAN());
        }
        final int _tmp = entity.getApspay() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfMasterPaketProdukPenyusun = new EntityInsertionAdapter<MasterPaketProdukPenyusun>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterPaketProdukPenyusun` (`idproduk_var_item`,`jumlah`,`idproduk_var`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPaketProdukPenyusun entity) {
        if (entity.getIdproduk_var_item() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdproduk_var_item());
        }
        statement.bindDouble(2, entity.getJumlah());
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdproduk_var());
        }
      }
    };
    this.__insertionAdapterOfTipePengirimanEntity = new EntityInsertionAdapter<TipePengirimanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TipePengirimanEntity` (`biaya`,`status`,`tipepengiriman`,`namatipepengiriman`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TipePengirimanEntity entity) {
        statement.bindDouble(1, entity.getBiaya());
        statement.bindLong(2, entity.getStatus());
        statement.bindLong(3, entity.getTipepengiriman());
        if (entity.getNamatipepengiriman() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNamatipepengiriman());
        }
      }
    };
    this.__insertionAdapterOfMasterHargaBertingkat = new EntityInsertionAdapter<MasterHargaBertingkat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterHargaBertingkat` (`hargaJual`,`idKategoriHargaBertingkat`,`idOutlet`,`idProdukVar`,`namaKategoriHargaBertingkat`,`statusKeaktifan`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterHargaBertingkat entity) {
        statement.bindDouble(1, entity.getHargaJual());
        statement.bindLong(2, entity.getIdKategoriHargaBertingkat());
        statement.bindLong(3, entity.getIdOutlet());
        if (entity.getIdProdukVar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdProdukVar());
        }
        if (entity.getNamaKategoriHargaBertingkat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNamaKategoriHargaBertingkat());
        }
        statement.bindLong(6, entity.getStatusKeaktifan());
      }
    };
    this.__insertionAdapterOfMasterMdr = new EntityInsertionAdapter<MasterMdr>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MasterMdr` (`IDMDR`,`NAMAMDR`,`STATUSKEAKTIFAN`,`NOMINAL`,`PERSENTASE`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterMdr entity) {
        if (entity.getIDMDR() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDMDR());
        }
        if (entity.getNAMAMDR() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNAMAMDR());
        }
        statement.bindLong(3, entity.getSTATUSKEAKTIFAN());
        statement.bindDouble(4, entity.getNOMINAL());
        if (entity.getPERSENTASE() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPERSENTASE());
        }
      }
    };
    this.__deletionAdapterOfMasterBank = new EntityDeletionOrUpdateAdapter<MasterBank>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterBank` WHERE `idbank` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterBank entity) {
        if (entity.getIdbank() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdbank());
        }
      }
    };
    this.__deletionAdapterOfMasterBadanUsaha = new EntityDeletionOrUpdateAdapter<MasterBadanUsaha>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterBadanUsaha` WHERE `idbadanusaha` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterBadanUsaha entity) {
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdbadanusaha());
        }
      }
    };
    this.__deletionAdapterOfMasterSatuanProduk = new EntityDeletionOrUpdateAdapter<MasterSatuanProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterSatuanProduk` WHERE `idsatuanproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterSatuanProduk entity) {
        if (entity.getIdsatuanproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdsatuanproduk());
        }
      }
    };
    this.__deletionAdapterOfMasterCatatan = new EntityDeletionOrUpdateAdapter<MasterCatatan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterCatatan` WHERE `idcatatan` = ? AND `tipecatatan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterCatatan entity) {
        if (entity.getIdcatatan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdcatatan());
        }
        if (entity.getTipecatatan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTipecatatan());
        }
      }
    };
    this.__deletionAdapterOfMasterKategoriProduk = new EntityDeletionOrUpdateAdapter<MasterKategoriProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterKategoriProduk` WHERE `idkategoriproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriProduk entity) {
        if (entity.getIdkategoriproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoriproduk());
        }
      }
    };
    this.__deletionAdapterOfMasterKecamatan = new EntityDeletionOrUpdateAdapter<MasterKecamatan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterKecamatan` WHERE `idkecamatan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKecamatan entity) {
        if (entity.getIdkecamatan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkecamatan());
        }
      }
    };
    this.__deletionAdapterOfMasterNegara = new EntityDeletionOrUpdateAdapter<MasterNegara>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterNegara` WHERE `idnegara` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterNegara entity) {
        if (entity.getIdnegara() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdnegara());
        }
      }
    };
    this.__deletionAdapterOfMasterKategoriPelanggan = new EntityDeletionOrUpdateAdapter<MasterKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterKategoriPelanggan` WHERE `idkategoripelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
      }
    };
    this.__deletionAdapterOfMasterPelanggan = new EntityDeletionOrUpdateAdapter<MasterPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPelanggan` WHERE `idpelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPelanggan entity) {
        if (entity.getIdpelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpelanggan());
        }
      }
    };
    this.__deletionAdapterOfMasterPemasok = new EntityDeletionOrUpdateAdapter<MasterPemasok>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPemasok` WHERE `idpemasok` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPemasok entity) {
        if (entity.getIdpemasok() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpemasok());
        }
      }
    };
    this.__deletionAdapterOfMasterKategoriPengguna = new EntityDeletionOrUpdateAdapter<MasterKategoriPengguna>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterKategoriPengguna` WHERE `idkategoripengguna` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriPengguna entity) {
        statement.bindLong(1, entity.getIdkategoripengguna());
      }
    };
    this.__deletionAdapterOfMasterPengguna = new EntityDeletionOrUpdateAdapter<MasterPengguna>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPengguna` WHERE `idpengguna` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPengguna entity) {
        statement.bindLong(1, entity.getIdpengguna());
      }
    };
    this.__deletionAdapterOfMasterProduk = new EntityDeletionOrUpdateAdapter<MasterProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterProduk` WHERE `idproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterProduk entity) {
        if (entity.getIdproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdproduk());
        }
      }
    };
    this.__deletionAdapterOfMasterProdukDetail = new EntityDeletionOrUpdateAdapter<MasterProdukDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterProdukDetail` WHERE `idproduk_var` = ? AND `idoutlet` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterProdukDetail entity) {
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdproduk_var());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoProduk = new EntityDeletionOrUpdateAdapter<MasterPromoProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoProduk` WHERE `idpromoproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProduk entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoProdukDataProduk = new EntityDeletionOrUpdateAdapter<MasterPromoProdukDataProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoProdukDataProduk` WHERE `idpromoproduk` = ? AND `idprodukVar` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukDataProduk entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdprodukVar() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdprodukVar());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoInvoice = new EntityDeletionOrUpdateAdapter<MasterPromoInvoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoInvoice` WHERE `idpromoinvoice` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoice entity) {
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoinvoice());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoProdukKategoriPelanggan = new EntityDeletionOrUpdateAdapter<MasterPromoProdukKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoProdukKategoriPelanggan` WHERE `idpromoproduk` = ? AND `idkategoripelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukKategoriPelanggan entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdkategoripelanggan());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoProdukOutlet = new EntityDeletionOrUpdateAdapter<MasterPromoProdukOutlet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoProdukOutlet` WHERE `idpromoproduk` = ? AND `idoutlet` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukOutlet entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoInvoiceOutlet = new EntityDeletionOrUpdateAdapter<MasterPromoInvoiceOutlet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoInvoiceOutlet` WHERE `idpromoinvoice` = ? AND `idoutlet` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceOutlet entity) {
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoinvoice());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
      }
    };
    this.__deletionAdapterOfMasterPromoInvoiceKategoriPelanggan = new EntityDeletionOrUpdateAdapter<MasterPromoInvoiceKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPromoInvoiceKategoriPelanggan` WHERE `idpromoinvoice` = ? AND `idkategoripelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceKategoriPelanggan entity) {
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoinvoice());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdkategoripelanggan());
        }
      }
    };
    this.__deletionAdapterOfMasterSatuanHarga = new EntityDeletionOrUpdateAdapter<MasterSatuanHarga>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterSatuanHarga` WHERE `idsatuanharga` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterSatuanHarga entity) {
        if (entity.getIdsatuanharga() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdsatuanharga());
        }
      }
    };
    this.__deletionAdapterOfMasterLogistik = new EntityDeletionOrUpdateAdapter<MasterLogistik>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterLogistik` WHERE `idlogistik` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterLogistik entity) {
        if (entity.getIdlogistik() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdlogistik());
        }
      }
    };
    this.__deletionAdapterOfMasterDropshipper = new EntityDeletionOrUpdateAdapter<MasterDropshipper>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterDropshipper` WHERE `IDDROPSHIPPER` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterDropshipper entity) {
        if (entity.getIDDROPSHIPPER() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDDROPSHIPPER());
        }
      }
    };
    this.__deletionAdapterOfMasterKategoriDropshipper = new EntityDeletionOrUpdateAdapter<MasterKategoriDropshipper>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterKategoriDropshipper` WHERE `IDKATEGORIDROPSHIPPER` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriDropshipper entity) {
        if (entity.getIDKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDKATEGORIDROPSHIPPER());
        }
      }
    };
    this.__deletionAdapterOfMasterOutletTipePembayaran = new EntityDeletionOrUpdateAdapter<MasterOutletTipePembayaran>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterOutletTipePembayaran` WHERE `IDOUTLET` = ? AND `IDTIPEPEMBAYARAN` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterOutletTipePembayaran entity) {
        if (entity.getIDOUTLET() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDOUTLET());
        }
        statement.bindLong(2, entity.getIDTIPEPEMBAYARAN());
      }
    };
    this.__deletionAdapterOfMasterPaketProdukPenyusun = new EntityDeletionOrUpdateAdapter<MasterPaketProdukPenyusun>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterPaketProdukPenyusun` WHERE `idproduk_var` = ? AND `idproduk_var_item` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPaketProdukPenyusun entity) {
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdproduk_var());
        }
        if (entity.getIdproduk_var_item() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdproduk_var_item());
        }
      }
    };
    this.__deletionAdapterOfMasterHargaBertingkat = new EntityDeletionOrUpdateAdapter<MasterHargaBertingkat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterHargaBertingkat` WHERE `idKategoriHargaBertingkat` = ? AND `idOutlet` = ? AND `idProdukVar` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterHargaBertingkat entity) {
        statement.bindLong(1, entity.getIdKategoriHargaBertingkat());
        statement.bindLong(2, entity.getIdOutlet());
        if (entity.getIdProdukVar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdProdukVar());
        }
      }
    };
    this.__deletionAdapterOfMasterMdr = new EntityDeletionOrUpdateAdapter<MasterMdr>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MasterMdr` WHERE `IDMDR` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterMdr entity) {
        if (entity.getIDMDR() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDMDR());
        }
      }
    };
    this.__updateAdapterOfMasterBank = new EntityDeletionOrUpdateAdapter<MasterBank>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterBank` SET `idbank` = ?,`namabank` = ? WHERE `idbank` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterBank entity) {
        if (entity.getIdbank() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdbank());
        }
        if (entity.getNamabank() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamabank());
        }
        if (entity.getIdbank() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdbank());
        }
      }
    };
    this.__updateAdapterOfMasterBadanUsaha = new EntityDeletionOrUpdateAdapter<MasterBadanUsaha>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterBadanUsaha` SET `idbadanusaha` = ?,`tipebadanusaha` = ? WHERE `idbadanusaha` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterBadanUsaha entity) {
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdbadanusaha());
        }
        if (entity.getTipebadanusaha() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTipebadanusaha());
        }
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdbadanusaha());
        }
      }
    };
    this.__updateAdapterOfMasterCatatan = new EntityDeletionOrUpdateAdapter<MasterCatatan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterCatatan` SET `idcatatan` = ?,`isicatatan` = ?,`status` = ?,`tipecatatan` = ? WHERE `idcatatan` = ? AND `tipecatatan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterCatatan entity) {
        if (entity.getIdcatatan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdcatatan());
        }
        if (entity.getIsicatatan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIsicatatan());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        if (entity.getTipecatatan() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTipecatatan());
        }
        if (entity.getIdcatatan() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdcatatan());
        }
        if (entity.getTipecatatan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTipecatatan());
        }
      }
    };
    this.__updateAdapterOfMasterKategoriProduk = new EntityDeletionOrUpdateAdapter<MasterKategoriProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterKategoriProduk` SET `idkategoriproduk` = ?,`namakategoriproduk` = ? WHERE `idkategoriproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriProduk entity) {
        if (entity.getIdkategoriproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoriproduk());
        }
        if (entity.getNamakategoriproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamakategoriproduk());
        }
        if (entity.getIdkategoriproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdkategoriproduk());
        }
      }
    };
    this.__updateAdapterOfMasterKecamatan = new EntityDeletionOrUpdateAdapter<MasterKecamatan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterKecamatan` SET `idkecamatan` = ?,`idkota` = ?,`kecamatan` = ?,`kota` = ?,`propinsi` = ?,`idpropinsi` = ?,`idnegara` = ? WHERE `idkecamatan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKecamatan entity) {
        if (entity.getIdkecamatan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkecamatan());
        }
        if (entity.getIdkota() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdkota());
        }
        if (entity.getKecamatan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKecamatan());
        }
        if (entity.getKota() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKota());
        }
        if (entity.getPropinsi() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPropinsi());
        }
        if (entity.getIdpropinsi() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIdpropinsi());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIdnegara());
        }
        if (entity.getIdkecamatan() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdkecamatan());
        }
      }
    };
    this.__updateAdapterOfMasterNegara = new EntityDeletionOrUpdateAdapter<MasterNegara>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterNegara` SET `idnegara` = ?,`namanegara` = ? WHERE `idnegara` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterNegara entity) {
        if (entity.getIdnegara() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdnegara());
        }
        if (entity.getNamanegara() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamanegara());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdnegara());
        }
      }
    };
    this.__updateAdapterOfMasterKategoriPelanggan = new EntityDeletionOrUpdateAdapter<MasterKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterKategoriPelanggan` SET `idkategoripelanggan` = ?,`namakategoripelanggan` = ? WHERE `idkategoripelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
        if (entity.getNamakategoripelanggan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamakategoripelanggan());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdkategoripelanggan());
        }
      }
    };
    this.__updateAdapterOfMasterPelanggan = new EntityDeletionOrUpdateAdapter<MasterPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPelanggan` SET `idpelanggan` = ?,`idbadanusaha` = ?,`namapelanggan` = ?,`alamat` = ?,`kota` = ?,`kecamatan` = ?,`propinsi` = ?,`idnegara` = ?,`kodepos` = ?,`cp` = ?,`telepon1` = ?,`telepon2` = ?,`hp1` = ?,`hp2` = ?,`email` = ?,`idinstagram` = ?,`namarekening` = ?,`norekening` = ?,`kabupatenbank` = ?,`idbank` = ?,`idnegarabank` = ?,`idkategoripelanggan` = ?,`status` = ?,`lat` = ?,`lon` = ?,`lokasi` = ?,`npwp` = ?,`nik` = ?,`sisapromopoin` = ?,`sisasaldodp` = ?,`sisapiutang` = ?,`limitpiutang` = ?,`tempopiutang` = ?,`statuskeaktifanpiutang` = ? WHERE `idpelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPelanggan entity) {
        if (entity.getIdpelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpelanggan());
        }
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdbadanusaha());
        }
        if (entity.getNamapelanggan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNamapelanggan());
        }
        if (entity.getAlamat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlamat());
        }
        if (entity.getKota() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKota());
        }
        if (entity.getKecamatan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getKecamatan());
        }
        if (entity.getPropinsi() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPropinsi());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdnegara());
        }
        if (entity.getKodepos() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getKodepos());
        }
        if (entity.getCp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCp());
        }
        if (entity.getTelepon1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTelepon1());
        }
        if (entity.getTelepon2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTelepon2());
        }
        if (entity.getHp1() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getHp1());
        }
        if (entity.getHp2() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHp2());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEmail());
        }
        if (entity.getIdinstagram() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getIdinstagram());
        }
        if (entity.getNamarekening() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNamarekening());
        }
        if (entity.getNorekening() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNorekening());
        }
        if (entity.getKabupatenbank() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getKabupatenbank());
        }
        if (entity.getIdbank() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getIdbank());
        }
        if (entity.getIdnegarabank() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getIdnegarabank());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getIdkategoripelanggan());
        }
        statement.bindLong(23, entity.getStatus());
        if (entity.getLat() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getLon());
        }
        if (entity.getLokasi() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLokasi());
        }
        if (entity.getNpwp() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getNpwp());
        }
        if (entity.getNik() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getNik());
        }
        statement.bindLong(29, entity.getSisapromopoin());
        statement.bindDouble(30, entity.getSisasaldodp());
        statement.bindDouble(31, entity.getSisapiutang());
        statement.bindDouble(32, entity.getLimitpiutang());
        statement.bindLong(33, entity.getTempopiutang());
        statement.bindLong(34, entity.getStatuskeaktifanpiutang());
        if (entity.getIdpelanggan() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getIdpelanggan());
        }
      }
    };
    this.__updateAdapterOfMasterPemasok = new EntityDeletionOrUpdateAdapter<MasterPemasok>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPemasok` SET `status` = ?,`idpemasok` = ?,`alamat` = ?,`cp` = ?,`email` = ?,`fax` = ?,`hp1` = ?,`hp2` = ?,`idbadanusaha` = ?,`idbank` = ?,`idnegara` = ?,`idnegarabank` = ?,`kabupatenbank` = ?,`kecamatan` = ?,`kodepos` = ?,`kota` = ?,`namapemasok` = ?,`namarekening` = ?,`norekening` = ?,`propinsi` = ?,`telepon1` = ?,`telepon2` = ?,`tempohutang` = ?,`sisahutang` = ?,`statuskeaktifan` = ? WHERE `idpemasok` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPemasok entity) {
        statement.bindLong(1, entity.getStatus());
        if (entity.getIdpemasok() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdpemasok());
        }
        if (entity.getAlamat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlamat());
        }
        if (entity.getCp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCp());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getFax() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFax());
        }
        if (entity.getHp1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHp1());
        }
        if (entity.getHp2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getHp2());
        }
        if (entity.getIdbadanusaha() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIdbadanusaha());
        }
        if (entity.getIdbank() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdbank());
        }
        if (entity.getIdnegara() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIdnegara());
        }
        if (entity.getIdnegarabank() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIdnegarabank());
        }
        if (entity.getKabupatenbank() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKabupatenbank());
        }
        if (entity.getKecamatan() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getKecamatan());
        }
        if (entity.getKodepos() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getKodepos());
        }
        if (entity.getKota() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getKota());
        }
        if (entity.getNamapemasok() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNamapemasok());
        }
        if (entity.getNamarekening() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNamarekening());
        }
        if (entity.getNorekening() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNorekening());
        }
        if (entity.getPropinsi() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPropinsi());
        }
        if (entity.getTelepon1() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTelepon1());
        }
        if (entity.getTelepon2() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTelepon2());
        }
        if (entity.getTempohutang() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getTempohutang());
        }
        if (entity.getSisahutang() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSisahutang());
        }
        if (entity.getStatuskeaktifan() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getStatuskeaktifan());
        }
        if (entity.getIdpemasok() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getIdpemasok());
        }
      }
    };
    this.__updateAdapterOfMasterKategoriPengguna = new EntityDeletionOrUpdateAdapter<MasterKategoriPengguna>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterKategoriPengguna` SET `idkategoripengguna` = ?,`pemasukkanpengeluaran` = ?,`jabatan` = ? WHERE `idkategoripengguna` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriPengguna entity) {
        statement.bindLong(1, entity.getIdkategoripengguna());
        statement.bindLong(2, entity.getPemasukkanpengeluaran());
        if (entity.getJabatan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJabatan());
        }
        statement.bindLong(4, entity.getIdkategoripengguna());
      }
    };
    this.__updateAdapterOfMasterPengguna = new EntityDeletionOrUpdateAdapter<MasterPengguna>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPengguna` SET `idkategoripengguna` = ?,`idpengguna` = ?,`namapengguna` = ?,`status` = ?,`daftaroutlet` = ? WHERE `idpengguna` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPengguna entity) {
        statement.bindLong(1, entity.getIdkategoripengguna());
        statement.bindLong(2, entity.getIdpengguna());
        if (entity.getNamapengguna() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNamapengguna());
        }
        statement.bindLong(4, entity.getStatus());
        final String _tmp = MasterPengguna.Converter.listToString(entity.getDaftaroutlet());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getIdpengguna());
      }
    };
    this.__updateAdapterOfMasterProduk = new EntityDeletionOrUpdateAdapter<MasterProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterProduk` SET `idpelangganprodukfavorit` = ?,`idproduk` = ?,`deskripsiproduk` = ?,`fotoproduk` = ?,`idkategoriproduk` = ?,`idsatuanproduk` = ?,`isprodukfavoritpelanggan` = ?,`isprodukkonsinyasi` = ?,`namaproduk` = ?,`persentasekonsinyasi` = ?,`status` = ?,`tipe` = ?,`usesubstok` = ?,`idbrandproduk` = ?,`printbarcodeunik` = ?,`showdikasir` = ? WHERE `idproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterProduk entity) {
        statement.bindLong(1, entity.getIdpelanganprodukfavorit());
        if (entity.getIdproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdproduk());
        }
        if (entity.getDeskripsiproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeskripsiproduk());
        }
        if (entity.getFotoproduk() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFotoproduk());
        }
        if (entity.getIdkategoriproduk() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdkategoriproduk());
        }
        if (entity.getIdsatuanproduk() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIdsatuanproduk());
        }
        if (entity.getIsprodukfavoritpelanggan() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIsprodukfavoritpelanggan());
        }
        if (entity.getIsprodukkonsinyasi() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIsprodukkonsinyasi());
        }
        if (entity.getNamaproduk() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNamaproduk());
        }
        if (entity.getPersentasekonsinyasi() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPersentasekonsinyasi());
        }
        statement.bindLong(11, entity.getStatus());
        if (entity.getTipe() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTipe());
        }
        if (entity.getUsesubstok() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUsesubstok());
        }
        if (entity.getIdbrandproduk() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getIdbrandproduk());
        }
        if (entity.getPrintbarcodeunik() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrintbarcodeunik());
        }
        if (entity.getShowdikasir() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getShowdikasir());
        }
        if (entity.getIdproduk() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIdproduk());
        }
      }
    };
    this.__updateAdapterOfMasterProdukDetail = new EntityDeletionOrUpdateAdapter<MasterProdukDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterProdukDetail` SET `barcode` = ?,`berat` = ?,`diameter` = ?,`hargajualmaksimum` = ?,`hargajualminimum` = ?,`hargajual` = ?,`hpp` = ?,`hppbeli` = ?,`idoutlet` = ?,`idproduk` = ?,`idproduk_var` = ?,`isprodukfavorit` = ?,`isprodukpaket` = ?,`jumlah` = ?,`jumlahpo` = ?,`jumlahpenjualan_kelipatan` = ?,`jumlahpenjualan_maksimal` = ?,`jumlahpenjualan_minimal` = ?,`lebar` = ?,`notifikasi_maksimal_stok` = ?,`notifikasi_minimal_stok` = ?,`panjang` = ?,`sku` = ?,`tinggi` = ?,`tipe` = ?,`varian1` = ?,`varian2` = ? WHERE `idproduk_var` = ? AND `idoutlet` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterProdukDetail entity) {
        if (entity.getBarcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBarcode());
        }
        statement.bindDouble(2, entity.getBerat());
        statement.bindDouble(3, entity.getDiameter());
        statement.bindDouble(4, entity.getHargaJualMaksimum());
        statement.bindDouble(5, entity.getHargaJualMinimum());
        statement.bindDouble(6, entity.getHargajual());
        statement.bindDouble(7, entity.getHpp());
        statement.bindDouble(8, entity.getHppbeli());
        if (entity.getIdoutlet() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIdoutlet());
        }
        if (entity.getIdproduk() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIdproduk());
        }
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIdproduk_var());
        }
        statement.bindLong(12, entity.getIsprodukfavorit());
        statement.bindLong(13, entity.getIsprodukpaket());
        statement.bindDouble(14, entity.getJumlah());
        statement.bindDouble(15, entity.getJumlahPo());
        statement.bindDouble(16, entity.getJumlahpenjualan_kelipatan());
        statement.bindDouble(17, entity.getJumlahpenjualan_maksimal());
        statement.bindDouble(18, entity.getJumlahpenjualan_minimal());
        statement.bindDouble(19, entity.getLebar());
        statement.bindDouble(20, entity.getNotifikasiMaksimalStok());
        statement.bindDouble(21, entity.getNotifikasiMinimalStok());
        statement.bindDouble(22, entity.getPanjang());
        if (entity.getSku() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getSku());
        }
        statement.bindDouble(24, entity.getTinggi());
        if (entity.getTipe() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTipe());
        }
        if (entity.getVarian1() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getVarian1());
        }
        if (entity.getVarian2() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getVarian2());
        }
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getIdproduk_var());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getIdoutlet());
        }
      }
    };
    this.__updateAdapterOfMasterPromoProduk = new EntityDeletionOrUpdateAdapter<MasterPromoProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoProduk` SET `enddate` = ?,`endtime` = ?,`idpromoproduk` = ?,`jenispromo` = ?,`jumat` = ?,`kamis` = ?,`minggu` = ?,`namapromo` = ?,`rabu` = ?,`sabtu` = ?,`selasa` = ?,`senin` = ?,`startdate` = ?,`starttime` = ?,`statuskeaktifan` = ?,`tipepembulatan` = ? WHERE `idpromoproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProduk entity) {
        if (entity.getEnddate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEnddate());
        }
        if (entity.getEndtime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEndtime());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoproduk());
        }
        statement.bindLong(4, entity.getJenispromo());
        statement.bindLong(5, entity.getJumat());
        statement.bindLong(6, entity.getKamis());
        statement.bindLong(7, entity.getMinggu());
        if (entity.getNamapromo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNamapromo());
        }
        statement.bindLong(9, entity.getRabu());
        statement.bindLong(10, entity.getSabtu());
        statement.bindLong(11, entity.getSelasa());
        statement.bindLong(12, entity.getSenin());
        if (entity.getStartdate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStartdate());
        }
        if (entity.getStarttime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStarttime());
        }
        statement.bindLong(15, entity.getStatuskeaktifan());
        statement.bindLong(16, entity.getTipepembulatan());
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIdpromoproduk());
        }
      }
    };
    this.__updateAdapterOfMasterPromoInvoice = new EntityDeletionOrUpdateAdapter<MasterPromoInvoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoInvoice` SET `enddate` = ?,`endtime` = ?,`idpromoinvoice` = ?,`jenispromo` = ?,`jumat` = ?,`kamis` = ?,`minggu` = ?,`namapromo` = ?,`rabu` = ?,`sabtu` = ?,`selasa` = ?,`senin` = ?,`startdate` = ?,`starttime` = ?,`statuskeaktifan` = ?,`tipepembulatan` = ? WHERE `idpromoinvoice` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoice entity) {
        if (entity.getEnddate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEnddate());
        }
        if (entity.getEndtime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEndtime());
        }
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoinvoice());
        }
        statement.bindLong(4, entity.getJenispromo());
        statement.bindLong(5, entity.getJumat());
        statement.bindLong(6, entity.getKamis());
        statement.bindLong(7, entity.getMinggu());
        if (entity.getNamapromo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNamapromo());
        }
        statement.bindLong(9, entity.getRabu());
        statement.bindLong(10, entity.getSabtu());
        statement.bindLong(11, entity.getSelasa());
        statement.bindLong(12, entity.getSenin());
        if (entity.getStartdate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStartdate());
        }
        if (entity.getStarttime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStarttime());
        }
        statement.bindLong(15, entity.getStatuskeaktifan());
        statement.bindLong(16, entity.getTipepembulatan());
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIdpromoinvoice());
        }
      }
    };
    this.__updateAdapterOfMasterPromoProdukDataProduk = new EntityDeletionOrUpdateAdapter<MasterPromoProdukDataProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoProdukDataProduk` SET `idpromoproduk` = ?,`idprodukVar` = ? WHERE `idpromoproduk` = ? AND `idprodukVar` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukDataProduk entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdprodukVar() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdprodukVar());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoproduk());
        }
        if (entity.getIdprodukVar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdprodukVar());
        }
      }
    };
    this.__updateAdapterOfMasterPromoProdukKategoriPelanggan = new EntityDeletionOrUpdateAdapter<MasterPromoProdukKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoProdukKategoriPelanggan` SET `idkategoripelanggan` = ?,`idpromoproduk` = ? WHERE `idpromoproduk` = ? AND `idkategoripelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdpromoproduk());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoproduk());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdkategoripelanggan());
        }
      }
    };
    this.__updateAdapterOfMasterPromoProdukOutlet = new EntityDeletionOrUpdateAdapter<MasterPromoProdukOutlet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoProdukOutlet` SET `idpromoproduk` = ?,`idoutlet` = ? WHERE `idpromoproduk` = ? AND `idoutlet` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoProdukOutlet entity) {
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoproduk());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
        if (entity.getIdpromoproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoproduk());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdoutlet());
        }
      }
    };
    this.__updateAdapterOfMasterPromoInvoiceOutlet = new EntityDeletionOrUpdateAdapter<MasterPromoInvoiceOutlet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoInvoiceOutlet` SET `idpromoinvoice` = ?,`idoutlet` = ? WHERE `idpromoinvoice` = ? AND `idoutlet` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceOutlet entity) {
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdpromoinvoice());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdoutlet());
        }
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoinvoice());
        }
        if (entity.getIdoutlet() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdoutlet());
        }
      }
    };
    this.__updateAdapterOfMasterPromoInvoiceKategoriPelanggan = new EntityDeletionOrUpdateAdapter<MasterPromoInvoiceKategoriPelanggan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPromoInvoiceKategoriPelanggan` SET `idkategoripelanggan` = ?,`idpromoinvoice` = ? WHERE `idpromoinvoice` = ? AND `idkategoripelanggan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPromoInvoiceKategoriPelanggan entity) {
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdkategoripelanggan());
        }
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdpromoinvoice());
        }
        if (entity.getIdpromoinvoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdpromoinvoice());
        }
        if (entity.getIdkategoripelanggan() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdkategoripelanggan());
        }
      }
    };
    this.__updateAdapterOfMasterSatuanHarga = new EntityDeletionOrUpdateAdapter<MasterSatuanHarga>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterSatuanHarga` SET `idsatuanharga` = ?,`simbolmatauang` = ?,`namasatuanharga` = ? WHERE `idsatuanharga` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterSatuanHarga entity) {
        if (entity.getIdsatuanharga() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdsatuanharga());
        }
        if (entity.getSimbolmatauang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSimbolmatauang());
        }
        if (entity.getNamasatuanharga() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNamasatuanharga());
        }
        if (entity.getIdsatuanharga() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdsatuanharga());
        }
      }
    };
    this.__updateAdapterOfMasterSatuanProduk = new EntityDeletionOrUpdateAdapter<MasterSatuanProduk>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterSatuanProduk` SET `idsatuanproduk` = ?,`namasatuanproduk` = ? WHERE `idsatuanproduk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterSatuanProduk entity) {
        if (entity.getIdsatuanproduk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdsatuanproduk());
        }
        if (entity.getNamasatuanproduk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamasatuanproduk());
        }
        if (entity.getIdsatuanproduk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdsatuanproduk());
        }
      }
    };
    this.__updateAdapterOfMasterLogistik = new EntityDeletionOrUpdateAdapter<MasterLogistik>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterLogistik` SET `idlogistik` = ?,`namalogistik` = ? WHERE `idlogistik` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterLogistik entity) {
        if (entity.getIdlogistik() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdlogistik());
        }
        if (entity.getNamalogistik() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNamalogistik());
        }
        if (entity.getIdlogistik() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdlogistik());
        }
      }
    };
    this.__updateAdapterOfMasterDropshipper = new EntityDeletionOrUpdateAdapter<MasterDropshipper>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterDropshipper` SET `ALAMAT` = ?,`HP` = ?,`IDDROPSHIPPER` = ?,`IDKATEGORIDROPSHIPPER` = ?,`IDNEGARA` = ?,`KECAMATAN` = ?,`KODEPOS` = ?,`KOTA` = ?,`NAMADROPSHIPPER` = ?,`NAMATOKO` = ?,`PROPINSI` = ?,`EMAIL` = ?,`NAMAKATEGORIDROPSHIPPER` = ?,`STATUSKEAKTIFAN` = ? WHERE `IDDROPSHIPPER` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterDropshipper entity) {
        if (entity.getALAMAT() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getALAMAT());
        }
        if (entity.getHP() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHP());
        }
        if (entity.getIDDROPSHIPPER() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIDDROPSHIPPER());
        }
        if (entity.getIDKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIDKATEGORIDROPSHIPPER());
        }
        if (entity.getIDNEGARA() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIDNEGARA());
        }
        if (entity.getKECAMATAN() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getKECAMATAN());
        }
        if (entity.getKODEPOS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getKODEPOS());
        }
        if (entity.getKOTA() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getKOTA());
        }
        if (entity.getNAMADROPSHIPPER() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNAMADROPSHIPPER());
        }
        if (entity.getNAMATOKO() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNAMATOKO());
        }
        if (entity.getPROPINSI() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPROPINSI());
        }
        if (entity.getEMAIL() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEMAIL());
        }
        if (entity.getNAMAKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNAMAKATEGORIDROPSHIPPER());
        }
        statement.bindLong(14, entity.getSTATUSKEAKTIFAN());
        if (entity.getIDDROPSHIPPER() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getIDDROPSHIPPER());
        }
      }
    };
    this.__updateAdapterOfMasterKategoriDropshipper = new EntityDeletionOrUpdateAdapter<MasterKategoriDropshipper>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterKategoriDropshipper` SET `IDKATEGORIDROPSHIPPER` = ?,`NAMAKATEGORIDROPSHIPPER` = ? WHERE `IDKATEGORIDROPSHIPPER` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterKategoriDropshipper entity) {
        if (entity.getIDKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDKATEGORIDROPSHIPPER());
        }
        if (entity.getNAMAKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNAMAKATEGORIDROPSHIPPER());
        }
        if (entity.getIDKATEGORIDROPSHIPPER() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIDKATEGORIDROPSHIPPER());
        }
      }
    };
    this.__updateAdapterOfMasterOutletTipePembayaran = new EntityDeletionOrUpdateAdapter<MasterOutletTipePembayaran>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterOutletTipePembayaran` SET `IDOUTLET` = ?,`IDTIPEPEMBAYARAN` = ?,`NAMATIPEPEMBAYARAN` = ?,`apspay` = ? WHERE `IDOUTLET` = ? AND `IDTIPEPEMBAYARAN` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterOutletTipePembayaran entity) {
        if (entity.getIDOUTLET() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDOUTLET());
        }
        statement.bindLong(2, entity.getIDTIPEPEMBAYARAN());
        if (entity.getNAMATIPEPEMBAYARAN() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNAMATIPEPEMBAYARAN());
        }
        final int _tmp = entity.getApspay() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getIDOUTLET() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIDOUTLET());
        }
        statement.bindLong(6, entity.getIDTIPEPEMBAYARAN());
      }
    };
    this.__updateAdapterOfMasterPaketProdukPenyusun = new EntityDeletionOrUpdateAdapter<MasterPaketProdukPenyusun>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterPaketProdukPenyusun` SET `idproduk_var_item` = ?,`jumlah` = ?,`idproduk_var` = ? WHERE `idproduk_var` = ? AND `idproduk_var_item` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterPaketProdukPenyusun entity) {
        if (entity.getIdproduk_var_item() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIdproduk_var_item());
        }
        statement.bindDouble(2, entity.getJumlah());
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdproduk_var());
        }
        if (entity.getIdproduk_var() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdproduk_var());
        }
        if (entity.getIdproduk_var_item() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIdproduk_var_item());
        }
      }
    };
    this.__updateAdapterOfMasterHargaBertingkat = new EntityDeletionOrUpdateAdapter<MasterHargaBertingkat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterHargaBertingkat` SET `hargaJual` = ?,`idKategoriHargaBertingkat` = ?,`idOutlet` = ?,`idProdukVar` = ?,`namaKategoriHargaBertingkat` = ?,`statusKeaktifan` = ? WHERE `idKategoriHargaBertingkat` = ? AND `idOutlet` = ? AND `idProdukVar` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterHargaBertingkat entity) {
        statement.bindDouble(1, entity.getHargaJual());
        statement.bindLong(2, entity.getIdKategoriHargaBertingkat());
        statement.bindLong(3, entity.getIdOutlet());
        if (entity.getIdProdukVar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdProdukVar());
        }
        if (entity.getNamaKategoriHargaBertingkat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNamaKategoriHargaBertingkat());
        }
        statement.bindLong(6, entity.getStatusKeaktifan());
        statement.bindLong(7, entity.getIdKategoriHargaBertingkat());
        statement.bindLong(8, entity.getIdOutlet());
        if (entity.getIdProdukVar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIdProdukVar());
        }
      }
    };
    this.__updateAdapterOfMasterMdr = new EntityDeletionOrUpdateAdapter<MasterMdr>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MasterMdr` SET `IDMDR` = ?,`NAMAMDR` = ?,`STATUSKEAKTIFAN` = ?,`NOMINAL` = ?,`PERSENTASE` = ? WHERE `IDMDR` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MasterMdr entity) {
        if (entity.getIDMDR() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIDMDR());
        }
        if (entity.getNAMAMDR() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNAMAMDR());
        }
        statement.bindLong(3, entity.getSTATUSKEAKTIFAN());
        statement.bindDouble(4, entity.getNOMINAL());
        if (entity.getPERSENTASE() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPERSENTASE());
        }
        if (entity.getIDMDR() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIDMDR());
        }
      }
    };
    this.__preparedStmtOfDeleteAllMasterBank = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterBank";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterBadanUsaha = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterBadanUsaha";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterCatatan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterCatatan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterKategoriProduk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterKategoriProduk";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterKecamatan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterKecamatan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterNegara = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterNegara";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterKategoriPelanggan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterKategoriPelanggan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPelanggan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPelanggan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPemasok = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPemasok";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterKategoriPenggunaa = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterKategoriPengguna";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPenggunaa = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPengguna";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterProduk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterProduk";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterProdukDetail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterProdukDetail";
        return _query;
      }
    };
    this.__preparedStmtOfKurangiStokProduk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update MasterProdukDetail set jumlah = (case when jumlah-? < 0 then 0 else jumlah-? end) where idoutlet = ? AND idproduk_var = ? AND idproduk = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoProduk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoProduk";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePromoProdukNonAktif = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoProduk where enddate || ' ' || endtime <= CURRENT_TIMESTAMP";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoProdukDataProduk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoProdukDataProduk";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoProdukSyartaPromo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoProdukSyaratPromo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoProdukKategoriPelanggan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoProdukKategoriPelanggan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoProdukOutlet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoProdukOutlet";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoInvoice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoInvoice";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePromoInvoiceNonAktif = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoInvoice where enddate || ' ' || endtime < CURRENT_TIMESTAMP";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoInvoiceOutlet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoInvoiceOutlet";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoInvoiceSyartaPromo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoInvoiceSyaratPromo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPromoInvoiceKategoriPelanggan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPromoInvoiceKategoriPelanggan";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterSatuanHarga = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterSatuanHarga";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterSatuanProduk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterSatuanProduk";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterLogistik = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterLogistik";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterDropshipper = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterDropshipper";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterDropshipperTidakAktif = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterDropshipper where STATUSKEAKTIFAN <> 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterKategoriDropshipper = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterKategoriDropshipper";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterOutltTipePembayaran = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterOutletTipePembayaran";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterPaketProdukPenyusun = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterPaketProdukPenyusun";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLogistikTipePengiriman = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from TipePengirimanEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterHargaBertingkat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterHargaBertingkat";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMasterMdr = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MasterMdr";
        return _query;
      }
    };
  }

  @Override
  public void insertMasterBank(final List<MasterBank> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterBank.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterBadanUsaha(final List<MasterBadanUsaha> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterBadanUsaha.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterCatatan(final List<? extends MasterCatatan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterCatatan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterKategoriProduk(final List<? extends MasterKategoriProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterKategoriProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterKecamatan(final List<? extends MasterKecamatan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterKecamatan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterNegara(final List<? extends MasterNegara> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterNegara.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterKategoriPelanggan(final List<? extends MasterKategoriPelanggan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterKategoriPelanggan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPelanggan(final List<? extends MasterPelanggan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPelanggan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPemasok(final List<? extends MasterPemasok> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPemasok.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterKategoriPengguna(final List<MasterKategoriPengguna> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterKategoriPengguna.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPengguna(final List<? extends MasterPengguna> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPengguna.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterProduk(final List<? extends MasterProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterProdukDetail(final List<? extends MasterProdukDetail> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterProdukDetail.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoProduk(final List<? extends MasterPromoProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoProdukDataProduk(final List<MasterPromoProdukDataProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoProdukDataProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoProdukSyaratPromo(final List<MasterPromoProdukSyaratPromo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoProdukSyaratPromo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoProdukKategoriPelanggan(
      final List<MasterPromoProdukKategoriPelanggan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoProdukKategoriPelanggan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoProdukOutlet(final List<MasterPromoProdukOutlet> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoProdukOutlet.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoInvoice(final List<MasterPromoInvoice> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoInvoice.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoInvoiceOutlet(final List<MasterPromoInvoiceOutlet> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoInvoiceOutlet.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoInvoiceSyaratPromo(final List<MasterPromoInvoiceSyaratPromo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoInvoiceSyaratPromo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPromoInvoiceKategoriPelanggan(
      final List<MasterPromoInvoiceKategoriPelanggan> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPromoInvoiceKategoriPelanggan.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterSatuanHarga(final List<? extends MasterSatuanHarga> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterSatuanHarga.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterSatuanProduk(final List<? extends MasterSatuanProduk> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterSatuanProduk.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterLogistik(final List<? extends MasterLogistik> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterLogistik.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterDropshipper(final List<MasterDropshipper> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterDropshipper.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterKategoriDropshipper(final List<MasterKategoriDropshipper> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterKategoriDropshipper.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterOutletTipePembayaran(final List<MasterOutletTipePembayaran> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterOutletTipePembayaran.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterPaketProdukPenyusun(
      final List<? extends MasterPaketProdukPenyusun> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterPaketProdukPenyusun.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLogistikTipePengiriman(final List<TipePengirimanEntity> isidata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTipePengirimanEntity.insert(isidata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterHargaBertingkat(final List<MasterHargaBertingkat> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterHargaBertingkat.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMasterMdr(final List<MasterMdr> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterMdr.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterBank(final MasterBank masterSatuanProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterBank.handle(masterSatuanProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterSatuanProduk(final MasterBadanUsaha masterSatuanProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterBadanUsaha.handle(masterSatuanProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterSatuanProduk(final MasterSatuanProduk masterSatuanProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterSatuanProduk.handle(masterSatuanProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterCatatan(final MasterCatatan masterCatatan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterCatatan.handle(masterCatatan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterKategoriProduk(final MasterKategoriProduk masterKategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterKategoriProduk.handle(masterKategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterKecamatan(final MasterKecamatan masterKecamatan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterKecamatan.handle(masterKecamatan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterNegara(final MasterNegara masterNegara) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterNegara.handle(masterNegara);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterKategoriPelanggan(final MasterKategoriPelanggan masterKategoriPelanggan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterKategoriPelanggan.handle(masterKategoriPelanggan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPelanggan(final MasterPelanggan masterOutlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPelanggan.handle(masterOutlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPemasok(final MasterPemasok masterPemasok) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPemasok.handle(masterPemasok);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterKategoriPengguna(final MasterKategoriPengguna masterKategoriPengguna) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterKategoriPengguna.handle(masterKategoriPengguna);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPengguna(final MasterPengguna masterPengguna) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPengguna.handle(masterPengguna);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterProduk(final MasterProduk masterProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterProduk.handle(masterProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterProdukDetail(final MasterProdukDetail masterProdukDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterProdukDetail.handle(masterProdukDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoDataProduk(final MasterPromoProduk masterPromoProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoProduk.handle(masterPromoProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoDataProduk(
      final MasterPromoProdukDataProduk masterPromoProdukDataProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoProdukDataProduk.handle(masterPromoProdukDataProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoDataProduk(final MasterPromoInvoice masterPromoProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoInvoice.handle(masterPromoProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoProdukKategoriPelanggan(
      final MasterPromoProdukKategoriPelanggan masterPromoProdukKategoriPelanggan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoProdukKategoriPelanggan.handle(masterPromoProdukKategoriPelanggan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoProdukOutlet(final MasterPromoProdukOutlet masterPromoOutlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoProdukOutlet.handle(masterPromoOutlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoInvoiceOutlet(
      final MasterPromoInvoiceOutlet masterPromoInvoiceOutlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoInvoiceOutlet.handle(masterPromoInvoiceOutlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPromoInvoiceKategoriPelanggan(
      final MasterPromoInvoiceKategoriPelanggan masterPromoInvoiceKategoriPelanggan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPromoInvoiceKategoriPelanggan.handle(masterPromoInvoiceKategoriPelanggan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterSatuanHarga(final MasterSatuanHarga masterSatuanHarga) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterSatuanHarga.handle(masterSatuanHarga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterLogistik(final MasterLogistik masterKecamatan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterLogistik.handle(masterKecamatan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterDrpshipper(final MasterDropshipper masterDropshipper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterDropshipper.handle(masterDropshipper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterKategoriDropshipper(
      final MasterKategoriDropshipper masterKategoriDropshipper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterKategoriDropshipper.handle(masterKategoriDropshipper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterOutltTipePembayaran(
      final MasterOutletTipePembayaran masterOutletTipePembayaran) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterOutletTipePembayaran.handle(masterOutletTipePembayaran);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterPaketProdukPenyusun(final MasterPaketProdukPenyusun masterProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPaketProdukPenyusun.handle(masterProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterHargaBertingkat(final MasterHargaBertingkat masterHargaBertingkat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterHargaBertingkat.handle(masterHargaBertingkat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterMdr(final MasterMdr masterMdr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterMdr.handle(masterMdr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterBank(final MasterBank masterSatuanProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterBank.handle(masterSatuanProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterBadanUsaha(final MasterBadanUsaha masterSatuanProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterBadanUsaha.handle(masterSatuanProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterCatatan(final MasterCatatan masterCatatan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterCatatan.handle(masterCatatan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterKategoriProduk(final MasterKategoriProduk masterKategoriProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterKategoriProduk.handle(masterKategoriProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterKecamatan(final MasterKecamatan masterKecamatan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterKecamatan.handle(masterKecamatan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterNegara(final MasterNegara masterNegara) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterNegara.handle(masterNegara);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterKategoriPelanggan(final MasterKategoriPelanggan masterKategoriPelanggan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterKategoriPelanggan.handle(masterKategoriPelanggan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPelanggan(final MasterPelanggan masterOutlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPelanggan.handle(masterOutlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPemasok(final MasterPemasok masterPemasok) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPemasok.handle(masterPemasok);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterKategoriPengguna(final MasterKategoriPengguna masterKategoriPengguna) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterKategoriPengguna.handle(masterKategoriPengguna);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPengguna(final MasterPengguna masterPengguna) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPengguna.handle(masterPengguna);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterProduk(final MasterProduk masterProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterProduk.handle(masterProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterProdukDetail(final MasterProdukDetail masterProdukDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterProdukDetail.handle(masterProdukDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoDataProduk(final MasterPromoProduk masterPromoProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoProduk.handle(masterPromoProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoDataProduk(final MasterPromoInvoice masterPromoProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoInvoice.handle(masterPromoProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoDataProdukDataProduk(
      final MasterPromoProdukDataProduk masterPromoProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoProdukDataProduk.handle(masterPromoProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoProdukKategoriPelanggan(
      final MasterPromoProdukKategoriPelanggan masterPromoProdukKategoriPelanggan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoProdukKategoriPelanggan.handle(masterPromoProdukKategoriPelanggan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoProdukOutlet(final MasterPromoProdukOutlet masterPromoOutlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoProdukOutlet.handle(masterPromoOutlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoInvoiceOutlet(
      final MasterPromoInvoiceOutlet masterPromoInvoiceOutlet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoInvoiceOutlet.handle(masterPromoInvoiceOutlet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPromoInvoiceKategoriPelanggan(
      final MasterPromoInvoiceKategoriPelanggan masterPromoInvoiceKategoriPelanggan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPromoInvoiceKategoriPelanggan.handle(masterPromoInvoiceKategoriPelanggan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterSatuanHarga(final MasterSatuanHarga masterSatuanHarga) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterSatuanHarga.handle(masterSatuanHarga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterSatuanProduk(final MasterSatuanProduk masterSatuanProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterSatuanProduk.handle(masterSatuanProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterLogistik(final MasterLogistik masterKecamatan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterLogistik.handle(masterKecamatan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterDropshipper(final MasterDropshipper masterDropshipper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterDropshipper.handle(masterDropshipper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterKategoriDropshipper(
      final MasterKategoriDropshipper masterKategoriDropshipper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterKategoriDropshipper.handle(masterKategoriDropshipper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterOutltTipePembayaran(
      final MasterOutletTipePembayaran masterOutletTipePembayaran) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterOutletTipePembayaran.handle(masterOutletTipePembayaran);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPaketProdukPenyusun(final MasterPaketProdukPenyusun masterProduk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPaketProdukPenyusun.handle(masterProduk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterHargaBertingkat(final MasterHargaBertingkat masterHargaBertingkat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterHargaBertingkat.handle(masterHargaBertingkat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterMdr(final MasterMdr masterMdr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterMdr.handle(masterMdr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMasterBank() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterBank.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterBank.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterBadanUsaha() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterBadanUsaha.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterBadanUsaha.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterCatatan() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterCatatan.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterCatatan.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterKategoriProduk() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterKategoriProduk.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterKategoriProduk.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterKecamatan() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterKecamatan.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterKecamatan.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterNegara() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterNegara.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterNegara.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterKategoriPelanggan() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterKategoriPelanggan.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterKategoriPelanggan.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPelanggan() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPelanggan.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPelanggan.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPemasok() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPemasok.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPemasok.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterKategoriPenggunaa() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterKategoriPenggunaa.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterKategoriPenggunaa.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPenggunaa() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPenggunaa.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPenggunaa.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterProduk() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterProduk.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterProduk.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterProdukDetail() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterProdukDetail.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterProdukDetail.release(_stmt);
    }
  }

  @Override
  public void kurangiStokProduk(final String idProduk, final String idProdukVarian,
      final String idOutlet, final double jml) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfKurangiStokProduk.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, jml);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, jml);
    _argIndex = 3;
    if (idOutlet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idOutlet);
    }
    _argIndex = 4;
    if (idProdukVarian == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idProdukVarian);
    }
    _argIndex = 5;
    if (idProduk == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idProduk);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfKurangiStokProduk.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoProduk() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoProduk.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoProduk.release(_stmt);
    }
  }

  @Override
  public void deletePromoProdukNonAktif() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoProdukNonAktif.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePromoProdukNonAktif.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoProdukDataProduk() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoProdukDataProduk.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoProdukDataProduk.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoProdukSyartaPromo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoProdukSyartaPromo.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoProdukSyartaPromo.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoProdukKategoriPelanggan() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoProdukKategoriPelanggan.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoProdukKategoriPelanggan.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoProdukOutlet() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoProdukOutlet.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoProdukOutlet.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoInvoice() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoInvoice.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoInvoice.release(_stmt);
    }
  }

  @Override
  public void deletePromoInvoiceNonAktif() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoInvoiceNonAktif.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePromoInvoiceNonAktif.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoInvoiceOutlet() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoInvoiceOutlet.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoInvoiceOutlet.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoInvoiceSyartaPromo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoInvoiceSyartaPromo.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoInvoiceSyartaPromo.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPromoInvoiceKategoriPelanggan() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPromoInvoiceKategoriPelanggan.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPromoInvoiceKategoriPelanggan.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterSatuanHarga() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterSatuanHarga.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterSatuanHarga.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterSatuanProduk() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterSatuanProduk.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterSatuanProduk.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterLogistik() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterLogistik.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterLogistik.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterDropshipper() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterDropshipper.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterDropshipper.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterDropshipperTidakAktif() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterDropshipperTidakAktif.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterDropshipperTidakAktif.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterKategoriDropshipper() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterKategoriDropshipper.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterKategoriDropshipper.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterOutltTipePembayaran() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterOutltTipePembayaran.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterOutltTipePembayaran.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterPaketProdukPenyusun() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPaketProdukPenyusun.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterPaketProdukPenyusun.release(_stmt);
    }
  }

  @Override
  public void deleteAllLogistikTipePengiriman() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLogistikTipePengiriman.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLogistikTipePengiriman.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterHargaBertingkat() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterHargaBertingkat.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterHargaBertingkat.release(_stmt);
    }
  }

  @Override
  public void deleteAllMasterMdr() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterMdr.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMasterMdr.release(_stmt);
    }
  }

  @Override
  public List<MasterBank> getAllMasterBank() {
    final String _sql = "select * from MasterBank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfNamabank = CursorUtil.getColumnIndexOrThrow(_cursor, "namabank");
      final List<MasterBank> _result = new ArrayList<MasterBank>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterBank _item;
        _item = new MasterBank();
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _item.setIdbank(_tmpIdbank);
        final String _tmpNamabank;
        if (_cursor.isNull(_cursorIndexOfNamabank)) {
          _tmpNamabank = null;
        } else {
          _tmpNamabank = _cursor.getString(_cursorIndexOfNamabank);
        }
        _item.setNamabank(_tmpNamabank);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterBadanUsaha> getAllMasterBadanUsaha() {
    final String _sql = "select * from MasterBadanUsaha";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfTipebadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "tipebadanusaha");
      final List<MasterBadanUsaha> _result = new ArrayList<MasterBadanUsaha>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterBadanUsaha _item;
        _item = new MasterBadanUsaha();
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _item.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpTipebadanusaha;
        if (_cursor.isNull(_cursorIndexOfTipebadanusaha)) {
          _tmpTipebadanusaha = null;
        } else {
          _tmpTipebadanusaha = _cursor.getString(_cursorIndexOfTipebadanusaha);
        }
        _item.setTipebadanusaha(_tmpTipebadanusaha);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterCatatan> getAllMasterCatatan() {
    final String _sql = "select * from MasterCatatan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idcatatan");
      final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isicatatan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipecatatan");
      final List<MasterCatatan> _result = new ArrayList<MasterCatatan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterCatatan _item;
        _item = new MasterCatatan();
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _item.setIdcatatan(_tmpIdcatatan);
        final String _tmpIsicatatan;
        if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
          _tmpIsicatatan = null;
        } else {
          _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
        }
        _item.setIsicatatan(_tmpIsicatatan);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpTipecatatan;
        if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
          _tmpTipecatatan = null;
        } else {
          _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
        }
        _item.setTipecatatan(_tmpTipecatatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterCatatan> queryCatatan(final String query, final int limit, final String tipe) {
    final String _sql = "select * from MasterCatatan where tipecatatan = ? AND isicatatan LIKE ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tipe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipe);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idcatatan");
      final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isicatatan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipecatatan");
      final List<MasterCatatan> _result = new ArrayList<MasterCatatan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterCatatan _item;
        _item = new MasterCatatan();
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _item.setIdcatatan(_tmpIdcatatan);
        final String _tmpIsicatatan;
        if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
          _tmpIsicatatan = null;
        } else {
          _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
        }
        _item.setIsicatatan(_tmpIsicatatan);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpTipecatatan;
        if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
          _tmpTipecatatan = null;
        } else {
          _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
        }
        _item.setTipecatatan(_tmpTipecatatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterCatatan getMasterCatatanById(final String idcatatan) {
    final String _sql = "select * from MasterCatatan where idcatatan = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idcatatan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idcatatan);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdcatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idcatatan");
      final int _cursorIndexOfIsicatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "isicatatan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTipecatatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipecatatan");
      final MasterCatatan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterCatatan();
        final String _tmpIdcatatan;
        if (_cursor.isNull(_cursorIndexOfIdcatatan)) {
          _tmpIdcatatan = null;
        } else {
          _tmpIdcatatan = _cursor.getString(_cursorIndexOfIdcatatan);
        }
        _result.setIdcatatan(_tmpIdcatatan);
        final String _tmpIsicatatan;
        if (_cursor.isNull(_cursorIndexOfIsicatatan)) {
          _tmpIsicatatan = null;
        } else {
          _tmpIsicatatan = _cursor.getString(_cursorIndexOfIsicatatan);
        }
        _result.setIsicatatan(_tmpIsicatatan);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpTipecatatan;
        if (_cursor.isNull(_cursorIndexOfTipecatatan)) {
          _tmpTipecatatan = null;
        } else {
          _tmpTipecatatan = _cursor.getString(_cursorIndexOfTipecatatan);
        }
        _result.setTipecatatan(_tmpTipecatatan);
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
  public LiveData<List<MasterKategoriProduk>> getAllMasterKategoriProdukLiveData() {
    final String _sql = "select * from MasterKategoriProduk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterKategoriProduk"}, false, new Callable<List<MasterKategoriProduk>>() {
      @Override
      @Nullable
      public List<MasterKategoriProduk> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
          final int _cursorIndexOfNamakategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoriproduk");
          final List<MasterKategoriProduk> _result = new ArrayList<MasterKategoriProduk>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterKategoriProduk _item;
            _item = new MasterKategoriProduk();
            final String _tmpIdkategoriproduk;
            if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
              _tmpIdkategoriproduk = null;
            } else {
              _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
            }
            _item.setIdkategoriproduk(_tmpIdkategoriproduk);
            final String _tmpNamakategoriproduk;
            if (_cursor.isNull(_cursorIndexOfNamakategoriproduk)) {
              _tmpNamakategoriproduk = null;
            } else {
              _tmpNamakategoriproduk = _cursor.getString(_cursorIndexOfNamakategoriproduk);
            }
            _item.setNamakategoriproduk(_tmpNamakategoriproduk);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MasterKategoriProduk> getAllMasterKategoriProduk() {
    final String _sql = "select * from MasterKategoriProduk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
      final int _cursorIndexOfNamakategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoriproduk");
      final List<MasterKategoriProduk> _result = new ArrayList<MasterKategoriProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKategoriProduk _item;
        _item = new MasterKategoriProduk();
        final String _tmpIdkategoriproduk;
        if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
          _tmpIdkategoriproduk = null;
        } else {
          _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
        }
        _item.setIdkategoriproduk(_tmpIdkategoriproduk);
        final String _tmpNamakategoriproduk;
        if (_cursor.isNull(_cursorIndexOfNamakategoriproduk)) {
          _tmpNamakategoriproduk = null;
        } else {
          _tmpNamakategoriproduk = _cursor.getString(_cursorIndexOfNamakategoriproduk);
        }
        _item.setNamakategoriproduk(_tmpNamakategoriproduk);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterKategoriProduk> getAllMasterKategoriProduk(final String filter) {
    final String _sql = "select * from MasterKategoriProduk where (namakategoriproduk like '%'||?||'%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
      final int _cursorIndexOfNamakategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoriproduk");
      final List<MasterKategoriProduk> _result = new ArrayList<MasterKategoriProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKategoriProduk _item;
        _item = new MasterKategoriProduk();
        final String _tmpIdkategoriproduk;
        if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
          _tmpIdkategoriproduk = null;
        } else {
          _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
        }
        _item.setIdkategoriproduk(_tmpIdkategoriproduk);
        final String _tmpNamakategoriproduk;
        if (_cursor.isNull(_cursorIndexOfNamakategoriproduk)) {
          _tmpNamakategoriproduk = null;
        } else {
          _tmpNamakategoriproduk = _cursor.getString(_cursorIndexOfNamakategoriproduk);
        }
        _item.setNamakategoriproduk(_tmpNamakategoriproduk);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterKecamatan> getAllMasterKecamatan() {
    final String _sql = "select * from MasterKecamatan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
      final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final List<MasterKecamatan> _result = new ArrayList<MasterKecamatan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKecamatan _item;
        _item = new MasterKecamatan();
        final String _tmpIdkecamatan;
        if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
          _tmpIdkecamatan = null;
        } else {
          _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
        }
        _item.setIdkecamatan(_tmpIdkecamatan);
        final String _tmpIdkota;
        if (_cursor.isNull(_cursorIndexOfIdkota)) {
          _tmpIdkota = null;
        } else {
          _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
        }
        _item.setIdkota(_tmpIdkota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _item.setKecamatan(_tmpKecamatan);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _item.setKota(_tmpKota);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _item.setPropinsi(_tmpPropinsi);
        final String _tmpIdpropinsi;
        if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
          _tmpIdpropinsi = null;
        } else {
          _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
        }
        _item.setIdpropinsi(_tmpIdpropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _item.setIdnegara(_tmpIdnegara);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterKecamatan getKecamatanByName(final String kecamatan, final String kabupaten,
      final String propinsi) {
    final String _sql = "select * from MasterKecamatan where kecamatan = ? AND kota LIKE ? AND propinsi LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (kecamatan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kecamatan);
    }
    _argIndex = 2;
    if (kabupaten == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kabupaten);
    }
    _argIndex = 3;
    if (propinsi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propinsi);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
      final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final MasterKecamatan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterKecamatan();
        final String _tmpIdkecamatan;
        if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
          _tmpIdkecamatan = null;
        } else {
          _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
        }
        _result.setIdkecamatan(_tmpIdkecamatan);
        final String _tmpIdkota;
        if (_cursor.isNull(_cursorIndexOfIdkota)) {
          _tmpIdkota = null;
        } else {
          _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
        }
        _result.setIdkota(_tmpIdkota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final String _tmpIdpropinsi;
        if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
          _tmpIdpropinsi = null;
        } else {
          _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
        }
        _result.setIdpropinsi(_tmpIdpropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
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
  public List<MasterKecamatan> getKecamatanByName(final String kecamatan) {
    final String _sql = "select * from MasterKecamatan where kecamatan like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kecamatan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kecamatan);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
      final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final List<MasterKecamatan> _result = new ArrayList<MasterKecamatan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKecamatan _item;
        _item = new MasterKecamatan();
        final String _tmpIdkecamatan;
        if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
          _tmpIdkecamatan = null;
        } else {
          _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
        }
        _item.setIdkecamatan(_tmpIdkecamatan);
        final String _tmpIdkota;
        if (_cursor.isNull(_cursorIndexOfIdkota)) {
          _tmpIdkota = null;
        } else {
          _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
        }
        _item.setIdkota(_tmpIdkota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _item.setKecamatan(_tmpKecamatan);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _item.setKota(_tmpKota);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _item.setPropinsi(_tmpPropinsi);
        final String _tmpIdpropinsi;
        if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
          _tmpIdpropinsi = null;
        } else {
          _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
        }
        _item.setIdpropinsi(_tmpIdpropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _item.setIdnegara(_tmpIdnegara);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterKecamatan getKecamatanByKabupatenName(final String kabupaten,
      final String propinsi) {
    final String _sql = "SELECT * from MasterKecamatan where kota LIKE ? AND propinsi LIKE ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (kabupaten == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kabupaten);
    }
    _argIndex = 2;
    if (propinsi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propinsi);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
      final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final MasterKecamatan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterKecamatan();
        final String _tmpIdkecamatan;
        if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
          _tmpIdkecamatan = null;
        } else {
          _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
        }
        _result.setIdkecamatan(_tmpIdkecamatan);
        final String _tmpIdkota;
        if (_cursor.isNull(_cursorIndexOfIdkota)) {
          _tmpIdkota = null;
        } else {
          _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
        }
        _result.setIdkota(_tmpIdkota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final String _tmpIdpropinsi;
        if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
          _tmpIdpropinsi = null;
        } else {
          _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
        }
        _result.setIdpropinsi(_tmpIdpropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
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
  public MasterKecamatan getKecamatanByPropinsiName(final String propinsi) {
    final String _sql = "SELECT * from MasterKecamatan where propinsi LIKE '%' || ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (propinsi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propinsi);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
      final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final MasterKecamatan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterKecamatan();
        final String _tmpIdkecamatan;
        if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
          _tmpIdkecamatan = null;
        } else {
          _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
        }
        _result.setIdkecamatan(_tmpIdkecamatan);
        final String _tmpIdkota;
        if (_cursor.isNull(_cursorIndexOfIdkota)) {
          _tmpIdkota = null;
        } else {
          _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
        }
        _result.setIdkota(_tmpIdkota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final String _tmpIdpropinsi;
        if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
          _tmpIdpropinsi = null;
        } else {
          _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
        }
        _result.setIdpropinsi(_tmpIdpropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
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
  public LiveData<List<MasterKecamatan>> queryKecamatanLiveData(final String filter,
      final int limit, final String idKota) {
    final String _sql = "SELECT * FROM MasterKecamatan WHERE (kecamatan LIKE '%' || ?)  AND idkota = ? ORDER BY kecamatan ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (idKota == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKota);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterKecamatan"}, false, new Callable<List<MasterKecamatan>>() {
      @Override
      @Nullable
      public List<MasterKecamatan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
          final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
          final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
          final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
          final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
          final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
          final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
          final List<MasterKecamatan> _result = new ArrayList<MasterKecamatan>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterKecamatan _item;
            _item = new MasterKecamatan();
            final String _tmpIdkecamatan;
            if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
              _tmpIdkecamatan = null;
            } else {
              _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
            }
            _item.setIdkecamatan(_tmpIdkecamatan);
            final String _tmpIdkota;
            if (_cursor.isNull(_cursorIndexOfIdkota)) {
              _tmpIdkota = null;
            } else {
              _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
            }
            _item.setIdkota(_tmpIdkota);
            final String _tmpKecamatan;
            if (_cursor.isNull(_cursorIndexOfKecamatan)) {
              _tmpKecamatan = null;
            } else {
              _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
            }
            _item.setKecamatan(_tmpKecamatan);
            final String _tmpKota;
            if (_cursor.isNull(_cursorIndexOfKota)) {
              _tmpKota = null;
            } else {
              _tmpKota = _cursor.getString(_cursorIndexOfKota);
            }
            _item.setKota(_tmpKota);
            final String _tmpPropinsi;
            if (_cursor.isNull(_cursorIndexOfPropinsi)) {
              _tmpPropinsi = null;
            } else {
              _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
            }
            _item.setPropinsi(_tmpPropinsi);
            final String _tmpIdpropinsi;
            if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
              _tmpIdpropinsi = null;
            } else {
              _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
            }
            _item.setIdpropinsi(_tmpIdpropinsi);
            final String _tmpIdnegara;
            if (_cursor.isNull(_cursorIndexOfIdnegara)) {
              _tmpIdnegara = null;
            } else {
              _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
            }
            _item.setIdnegara(_tmpIdnegara);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MasterKecamatan>> queryKotaLiveData(final String filter, final int limit,
      final String idPropinsi) {
    final String _sql = "SELECT * FROM MasterKecamatan WHERE (kota LIKE '%' || ? || '%') AND idpropinsi = ? GROUP BY idkota ORDER BY kota ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (idPropinsi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPropinsi);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterKecamatan"}, false, new Callable<List<MasterKecamatan>>() {
      @Override
      @Nullable
      public List<MasterKecamatan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
          final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
          final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
          final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
          final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
          final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
          final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
          final List<MasterKecamatan> _result = new ArrayList<MasterKecamatan>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterKecamatan _item;
            _item = new MasterKecamatan();
            final String _tmpIdkecamatan;
            if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
              _tmpIdkecamatan = null;
            } else {
              _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
            }
            _item.setIdkecamatan(_tmpIdkecamatan);
            final String _tmpIdkota;
            if (_cursor.isNull(_cursorIndexOfIdkota)) {
              _tmpIdkota = null;
            } else {
              _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
            }
            _item.setIdkota(_tmpIdkota);
            final String _tmpKecamatan;
            if (_cursor.isNull(_cursorIndexOfKecamatan)) {
              _tmpKecamatan = null;
            } else {
              _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
            }
            _item.setKecamatan(_tmpKecamatan);
            final String _tmpKota;
            if (_cursor.isNull(_cursorIndexOfKota)) {
              _tmpKota = null;
            } else {
              _tmpKota = _cursor.getString(_cursorIndexOfKota);
            }
            _item.setKota(_tmpKota);
            final String _tmpPropinsi;
            if (_cursor.isNull(_cursorIndexOfPropinsi)) {
              _tmpPropinsi = null;
            } else {
              _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
            }
            _item.setPropinsi(_tmpPropinsi);
            final String _tmpIdpropinsi;
            if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
              _tmpIdpropinsi = null;
            } else {
              _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
            }
            _item.setIdpropinsi(_tmpIdpropinsi);
            final String _tmpIdnegara;
            if (_cursor.isNull(_cursorIndexOfIdnegara)) {
              _tmpIdnegara = null;
            } else {
              _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
            }
            _item.setIdnegara(_tmpIdnegara);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MasterKecamatan>> queryPropinsiLiveData(final String filter,
      final int limit) {
    final String _sql = "SELECT * FROM MasterKecamatan WHERE (propinsi LIKE '%' || ? || '%') GROUP BY idpropinsi ORDER BY propinsi ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterKecamatan"}, false, new Callable<List<MasterKecamatan>>() {
      @Override
      @Nullable
      public List<MasterKecamatan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdkecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkecamatan");
          final int _cursorIndexOfIdkota = CursorUtil.getColumnIndexOrThrow(_cursor, "idkota");
          final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
          final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
          final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
          final int _cursorIndexOfIdpropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "idpropinsi");
          final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
          final List<MasterKecamatan> _result = new ArrayList<MasterKecamatan>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterKecamatan _item;
            _item = new MasterKecamatan();
            final String _tmpIdkecamatan;
            if (_cursor.isNull(_cursorIndexOfIdkecamatan)) {
              _tmpIdkecamatan = null;
            } else {
              _tmpIdkecamatan = _cursor.getString(_cursorIndexOfIdkecamatan);
            }
            _item.setIdkecamatan(_tmpIdkecamatan);
            final String _tmpIdkota;
            if (_cursor.isNull(_cursorIndexOfIdkota)) {
              _tmpIdkota = null;
            } else {
              _tmpIdkota = _cursor.getString(_cursorIndexOfIdkota);
            }
            _item.setIdkota(_tmpIdkota);
            final String _tmpKecamatan;
            if (_cursor.isNull(_cursorIndexOfKecamatan)) {
              _tmpKecamatan = null;
            } else {
              _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
            }
            _item.setKecamatan(_tmpKecamatan);
            final String _tmpKota;
            if (_cursor.isNull(_cursorIndexOfKota)) {
              _tmpKota = null;
            } else {
              _tmpKota = _cursor.getString(_cursorIndexOfKota);
            }
            _item.setKota(_tmpKota);
            final String _tmpPropinsi;
            if (_cursor.isNull(_cursorIndexOfPropinsi)) {
              _tmpPropinsi = null;
            } else {
              _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
            }
            _item.setPropinsi(_tmpPropinsi);
            final String _tmpIdpropinsi;
            if (_cursor.isNull(_cursorIndexOfIdpropinsi)) {
              _tmpIdpropinsi = null;
            } else {
              _tmpIdpropinsi = _cursor.getString(_cursorIndexOfIdpropinsi);
            }
            _item.setIdpropinsi(_tmpIdpropinsi);
            final String _tmpIdnegara;
            if (_cursor.isNull(_cursorIndexOfIdnegara)) {
              _tmpIdnegara = null;
            } else {
              _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
            }
            _item.setIdnegara(_tmpIdnegara);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MasterNegara> getAllMasterNegara() {
    final String _sql = "select * from MasterNegara";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfNamanegara = CursorUtil.getColumnIndexOrThrow(_cursor, "namanegara");
      final List<MasterNegara> _result = new ArrayList<MasterNegara>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterNegara _item;
        _item = new MasterNegara();
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _item.setIdnegara(_tmpIdnegara);
        final String _tmpNamanegara;
        if (_cursor.isNull(_cursorIndexOfNamanegara)) {
          _tmpNamanegara = null;
        } else {
          _tmpNamanegara = _cursor.getString(_cursorIndexOfNamanegara);
        }
        _item.setNamanegara(_tmpNamanegara);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterKategoriPelanggan> getAllMasterKategoriPelanggan() {
    final String _sql = "select * from MasterKategoriPelanggan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfNamakategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoripelanggan");
      final List<MasterKategoriPelanggan> _result = new ArrayList<MasterKategoriPelanggan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKategoriPelanggan _item;
        _item = new MasterKategoriPelanggan();
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _item.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final String _tmpNamakategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfNamakategoripelanggan)) {
          _tmpNamakategoripelanggan = null;
        } else {
          _tmpNamakategoripelanggan = _cursor.getString(_cursorIndexOfNamakategoripelanggan);
        }
        _item.setNamakategoripelanggan(_tmpNamakategoripelanggan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterKategoriPelanggan getMasterKategoriPelanggan(final String idKategori) {
    final String _sql = "select * from MasterKategoriPelanggan where idkategoripelanggan = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idKategori == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKategori);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfNamakategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namakategoripelanggan");
      final MasterKategoriPelanggan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterKategoriPelanggan();
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _result.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final String _tmpNamakategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfNamakategoripelanggan)) {
          _tmpNamakategoripelanggan = null;
        } else {
          _tmpNamakategoripelanggan = _cursor.getString(_cursorIndexOfNamakategoripelanggan);
        }
        _result.setNamakategoripelanggan(_tmpNamakategoripelanggan);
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
  public List<MasterPelanggan> getAllMasterPelanggan() {
    final String _sql = "select * from MasterPelanggan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
      final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
      final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
      final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
      final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
      final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
      final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
      final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
      final List<MasterPelanggan> _result = new ArrayList<MasterPelanggan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPelanggan _item;
        _item = new MasterPelanggan();
        final String _tmpIdpelanggan;
        if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
          _tmpIdpelanggan = null;
        } else {
          _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
        }
        _item.setIdpelanggan(_tmpIdpelanggan);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _item.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpNamapelanggan;
        if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
          _tmpNamapelanggan = null;
        } else {
          _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
        }
        _item.setNamapelanggan(_tmpNamapelanggan);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _item.setAlamat(_tmpAlamat);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _item.setKota(_tmpKota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _item.setKecamatan(_tmpKecamatan);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _item.setPropinsi(_tmpPropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _item.setIdnegara(_tmpIdnegara);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _item.setKodepos(_tmpKodepos);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _item.setCp(_tmpCp);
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
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _item.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _item.setIdbank(_tmpIdbank);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _item.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _item.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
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
        final String _tmpNpwp;
        if (_cursor.isNull(_cursorIndexOfNpwp)) {
          _tmpNpwp = null;
        } else {
          _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
        }
        _item.setNpwp(_tmpNpwp);
        final String _tmpNik;
        if (_cursor.isNull(_cursorIndexOfNik)) {
          _tmpNik = null;
        } else {
          _tmpNik = _cursor.getString(_cursorIndexOfNik);
        }
        _item.setNik(_tmpNik);
        final int _tmpSisapromopoin;
        _tmpSisapromopoin = _cursor.getInt(_cursorIndexOfSisapromopoin);
        _item.setSisapromopoin(_tmpSisapromopoin);
        final double _tmpSisasaldodp;
        _tmpSisasaldodp = _cursor.getDouble(_cursorIndexOfSisasaldodp);
        _item.setSisasaldodp(_tmpSisasaldodp);
        final double _tmpSisapiutang;
        _tmpSisapiutang = _cursor.getDouble(_cursorIndexOfSisapiutang);
        _item.setSisapiutang(_tmpSisapiutang);
        final double _tmpLimitpiutang;
        _tmpLimitpiutang = _cursor.getDouble(_cursorIndexOfLimitpiutang);
        _item.setLimitpiutang(_tmpLimitpiutang);
        final int _tmpTempopiutang;
        _tmpTempopiutang = _cursor.getInt(_cursorIndexOfTempopiutang);
        _item.setTempopiutang(_tmpTempopiutang);
        final int _tmpStatuskeaktifanpiutang;
        _tmpStatuskeaktifanpiutang = _cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang);
        _item.setStatuskeaktifanpiutang(_tmpStatuskeaktifanpiutang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterPelanggan getMasterPelanggan(final String idPelanggan) {
    final String _sql = "select * from MasterPelanggan where idpelanggan = ?";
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
      final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
      final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
      final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
      final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
      final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
      final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
      final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
      final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
      final MasterPelanggan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterPelanggan();
        final String _tmpIdpelanggan;
        if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
          _tmpIdpelanggan = null;
        } else {
          _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
        }
        _result.setIdpelanggan(_tmpIdpelanggan);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _result.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpNamapelanggan;
        if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
          _tmpNamapelanggan = null;
        } else {
          _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
        }
        _result.setNamapelanggan(_tmpNamapelanggan);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _result.setAlamat(_tmpAlamat);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _result.setKodepos(_tmpKodepos);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _result.setCp(_tmpCp);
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
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _result.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _result.setIdbank(_tmpIdbank);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _result.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _result.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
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
        final String _tmpNpwp;
        if (_cursor.isNull(_cursorIndexOfNpwp)) {
          _tmpNpwp = null;
        } else {
          _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
        }
        _result.setNpwp(_tmpNpwp);
        final String _tmpNik;
        if (_cursor.isNull(_cursorIndexOfNik)) {
          _tmpNik = null;
        } else {
          _tmpNik = _cursor.getString(_cursorIndexOfNik);
        }
        _result.setNik(_tmpNik);
        final int _tmpSisapromopoin;
        _tmpSisapromopoin = _cursor.getInt(_cursorIndexOfSisapromopoin);
        _result.setSisapromopoin(_tmpSisapromopoin);
        final double _tmpSisasaldodp;
        _tmpSisasaldodp = _cursor.getDouble(_cursorIndexOfSisasaldodp);
        _result.setSisasaldodp(_tmpSisasaldodp);
        final double _tmpSisapiutang;
        _tmpSisapiutang = _cursor.getDouble(_cursorIndexOfSisapiutang);
        _result.setSisapiutang(_tmpSisapiutang);
        final double _tmpLimitpiutang;
        _tmpLimitpiutang = _cursor.getDouble(_cursorIndexOfLimitpiutang);
        _result.setLimitpiutang(_tmpLimitpiutang);
        final int _tmpTempopiutang;
        _tmpTempopiutang = _cursor.getInt(_cursorIndexOfTempopiutang);
        _result.setTempopiutang(_tmpTempopiutang);
        final int _tmpStatuskeaktifanpiutang;
        _tmpStatuskeaktifanpiutang = _cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang);
        _result.setStatuskeaktifanpiutang(_tmpStatuskeaktifanpiutang);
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
  public LiveData<MasterPelanggan> getMasterPelangganLiveData(final String idPelanggan) {
    final String _sql = "select * from MasterPelanggan where idpelanggan = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPelanggan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPelanggan);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterPelanggan"}, false, new Callable<MasterPelanggan>() {
      @Override
      @Nullable
      public MasterPelanggan call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
          final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
          final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
          final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
          final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
          final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
          final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
          final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
          final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
          final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
          final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
          final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
          final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
          final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
          final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
          final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
          final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
          final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
          final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
          final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
          final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
          final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
          final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
          final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
          final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
          final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
          final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
          final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
          final MasterPelanggan _result;
          if (_cursor.moveToFirst()) {
            _result = new MasterPelanggan();
            final String _tmpIdpelanggan;
            if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
              _tmpIdpelanggan = null;
            } else {
              _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
            }
            _result.setIdpelanggan(_tmpIdpelanggan);
            final String _tmpIdbadanusaha;
            if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
              _tmpIdbadanusaha = null;
            } else {
              _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
            }
            _result.setIdbadanusaha(_tmpIdbadanusaha);
            final String _tmpNamapelanggan;
            if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
              _tmpNamapelanggan = null;
            } else {
              _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
            }
            _result.setNamapelanggan(_tmpNamapelanggan);
            final String _tmpAlamat;
            if (_cursor.isNull(_cursorIndexOfAlamat)) {
              _tmpAlamat = null;
            } else {
              _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
            }
            _result.setAlamat(_tmpAlamat);
            final String _tmpKota;
            if (_cursor.isNull(_cursorIndexOfKota)) {
              _tmpKota = null;
            } else {
              _tmpKota = _cursor.getString(_cursorIndexOfKota);
            }
            _result.setKota(_tmpKota);
            final String _tmpKecamatan;
            if (_cursor.isNull(_cursorIndexOfKecamatan)) {
              _tmpKecamatan = null;
            } else {
              _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
            }
            _result.setKecamatan(_tmpKecamatan);
            final String _tmpPropinsi;
            if (_cursor.isNull(_cursorIndexOfPropinsi)) {
              _tmpPropinsi = null;
            } else {
              _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
            }
            _result.setPropinsi(_tmpPropinsi);
            final String _tmpIdnegara;
            if (_cursor.isNull(_cursorIndexOfIdnegara)) {
              _tmpIdnegara = null;
            } else {
              _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
            }
            _result.setIdnegara(_tmpIdnegara);
            final String _tmpKodepos;
            if (_cursor.isNull(_cursorIndexOfKodepos)) {
              _tmpKodepos = null;
            } else {
              _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
            }
            _result.setKodepos(_tmpKodepos);
            final String _tmpCp;
            if (_cursor.isNull(_cursorIndexOfCp)) {
              _tmpCp = null;
            } else {
              _tmpCp = _cursor.getString(_cursorIndexOfCp);
            }
            _result.setCp(_tmpCp);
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
            final String _tmpKabupatenbank;
            if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
              _tmpKabupatenbank = null;
            } else {
              _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
            }
            _result.setKabupatenbank(_tmpKabupatenbank);
            final String _tmpIdbank;
            if (_cursor.isNull(_cursorIndexOfIdbank)) {
              _tmpIdbank = null;
            } else {
              _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
            }
            _result.setIdbank(_tmpIdbank);
            final String _tmpIdnegarabank;
            if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
              _tmpIdnegarabank = null;
            } else {
              _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
            }
            _result.setIdnegarabank(_tmpIdnegarabank);
            final String _tmpIdkategoripelanggan;
            if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
              _tmpIdkategoripelanggan = null;
            } else {
              _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
            }
            _result.setIdkategoripelanggan(_tmpIdkategoripelanggan);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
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
            final String _tmpNpwp;
            if (_cursor.isNull(_cursorIndexOfNpwp)) {
              _tmpNpwp = null;
            } else {
              _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
            }
            _result.setNpwp(_tmpNpwp);
            final String _tmpNik;
            if (_cursor.isNull(_cursorIndexOfNik)) {
              _tmpNik = null;
            } else {
              _tmpNik = _cursor.getString(_cursorIndexOfNik);
            }
            _result.setNik(_tmpNik);
            final int _tmpSisapromopoin;
            _tmpSisapromopoin = _cursor.getInt(_cursorIndexOfSisapromopoin);
            _result.setSisapromopoin(_tmpSisapromopoin);
            final double _tmpSisasaldodp;
            _tmpSisasaldodp = _cursor.getDouble(_cursorIndexOfSisasaldodp);
            _result.setSisasaldodp(_tmpSisasaldodp);
            final double _tmpSisapiutang;
            _tmpSisapiutang = _cursor.getDouble(_cursorIndexOfSisapiutang);
            _result.setSisapiutang(_tmpSisapiutang);
            final double _tmpLimitpiutang;
            _tmpLimitpiutang = _cursor.getDouble(_cursorIndexOfLimitpiutang);
            _result.setLimitpiutang(_tmpLimitpiutang);
            final int _tmpTempopiutang;
            _tmpTempopiutang = _cursor.getInt(_cursorIndexOfTempopiutang);
            _result.setTempopiutang(_tmpTempopiutang);
            final int _tmpStatuskeaktifanpiutang;
            _tmpStatuskeaktifanpiutang = _cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang);
            _result.setStatuskeaktifanpiutang(_tmpStatuskeaktifanpiutang);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MasterPelanggan getMasterPelangganByNama(final String nama, final String hp) {
    final String _sql = "select * from MasterPelanggan where namapelanggan = ? AND hp1 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nama == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nama);
    }
    _argIndex = 2;
    if (hp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
      final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
      final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
      final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
      final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
      final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
      final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
      final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
      final MasterPelanggan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterPelanggan();
        final String _tmpIdpelanggan;
        if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
          _tmpIdpelanggan = null;
        } else {
          _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
        }
        _result.setIdpelanggan(_tmpIdpelanggan);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _result.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpNamapelanggan;
        if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
          _tmpNamapelanggan = null;
        } else {
          _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
        }
        _result.setNamapelanggan(_tmpNamapelanggan);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _result.setAlamat(_tmpAlamat);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _result.setKodepos(_tmpKodepos);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _result.setCp(_tmpCp);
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
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _result.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _result.setIdbank(_tmpIdbank);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _result.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _result.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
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
        final String _tmpNpwp;
        if (_cursor.isNull(_cursorIndexOfNpwp)) {
          _tmpNpwp = null;
        } else {
          _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
        }
        _result.setNpwp(_tmpNpwp);
        final String _tmpNik;
        if (_cursor.isNull(_cursorIndexOfNik)) {
          _tmpNik = null;
        } else {
          _tmpNik = _cursor.getString(_cursorIndexOfNik);
        }
        _result.setNik(_tmpNik);
        final int _tmpSisapromopoin;
        _tmpSisapromopoin = _cursor.getInt(_cursorIndexOfSisapromopoin);
        _result.setSisapromopoin(_tmpSisapromopoin);
        final double _tmpSisasaldodp;
        _tmpSisasaldodp = _cursor.getDouble(_cursorIndexOfSisasaldodp);
        _result.setSisasaldodp(_tmpSisasaldodp);
        final double _tmpSisapiutang;
        _tmpSisapiutang = _cursor.getDouble(_cursorIndexOfSisapiutang);
        _result.setSisapiutang(_tmpSisapiutang);
        final double _tmpLimitpiutang;
        _tmpLimitpiutang = _cursor.getDouble(_cursorIndexOfLimitpiutang);
        _result.setLimitpiutang(_tmpLimitpiutang);
        final int _tmpTempopiutang;
        _tmpTempopiutang = _cursor.getInt(_cursorIndexOfTempopiutang);
        _result.setTempopiutang(_tmpTempopiutang);
        final int _tmpStatuskeaktifanpiutang;
        _tmpStatuskeaktifanpiutang = _cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang);
        _result.setStatuskeaktifanpiutang(_tmpStatuskeaktifanpiutang);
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
  public MasterPelanggan getMasterPelangganByNamaAndIdInstagram(final String nama,
      final String instagram) {
    final String _sql = "select * from MasterPelanggan where namapelanggan = ? AND idinstagram = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nama == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nama);
    }
    _argIndex = 2;
    if (instagram == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instagram);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelanggan");
      final int _cursorIndexOfIdbadanusaha = CursorUtil.getColumnIndexOrThrow(_cursor, "idbadanusaha");
      final int _cursorIndexOfNamapelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "namapelanggan");
      final int _cursorIndexOfAlamat = CursorUtil.getColumnIndexOrThrow(_cursor, "alamat");
      final int _cursorIndexOfKota = CursorUtil.getColumnIndexOrThrow(_cursor, "kota");
      final int _cursorIndexOfKecamatan = CursorUtil.getColumnIndexOrThrow(_cursor, "kecamatan");
      final int _cursorIndexOfPropinsi = CursorUtil.getColumnIndexOrThrow(_cursor, "propinsi");
      final int _cursorIndexOfIdnegara = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegara");
      final int _cursorIndexOfKodepos = CursorUtil.getColumnIndexOrThrow(_cursor, "kodepos");
      final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfTelepon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon1");
      final int _cursorIndexOfTelepon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "telepon2");
      final int _cursorIndexOfHp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp1");
      final int _cursorIndexOfHp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp2");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIdinstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "idinstagram");
      final int _cursorIndexOfNamarekening = CursorUtil.getColumnIndexOrThrow(_cursor, "namarekening");
      final int _cursorIndexOfNorekening = CursorUtil.getColumnIndexOrThrow(_cursor, "norekening");
      final int _cursorIndexOfKabupatenbank = CursorUtil.getColumnIndexOrThrow(_cursor, "kabupatenbank");
      final int _cursorIndexOfIdbank = CursorUtil.getColumnIndexOrThrow(_cursor, "idbank");
      final int _cursorIndexOfIdnegarabank = CursorUtil.getColumnIndexOrThrow(_cursor, "idnegarabank");
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLokasi = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi");
      final int _cursorIndexOfNpwp = CursorUtil.getColumnIndexOrThrow(_cursor, "npwp");
      final int _cursorIndexOfNik = CursorUtil.getColumnIndexOrThrow(_cursor, "nik");
      final int _cursorIndexOfSisapromopoin = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapromopoin");
      final int _cursorIndexOfSisasaldodp = CursorUtil.getColumnIndexOrThrow(_cursor, "sisasaldodp");
      final int _cursorIndexOfSisapiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "sisapiutang");
      final int _cursorIndexOfLimitpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "limitpiutang");
      final int _cursorIndexOfTempopiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "tempopiutang");
      final int _cursorIndexOfStatuskeaktifanpiutang = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifanpiutang");
      final MasterPelanggan _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterPelanggan();
        final String _tmpIdpelanggan;
        if (_cursor.isNull(_cursorIndexOfIdpelanggan)) {
          _tmpIdpelanggan = null;
        } else {
          _tmpIdpelanggan = _cursor.getString(_cursorIndexOfIdpelanggan);
        }
        _result.setIdpelanggan(_tmpIdpelanggan);
        final String _tmpIdbadanusaha;
        if (_cursor.isNull(_cursorIndexOfIdbadanusaha)) {
          _tmpIdbadanusaha = null;
        } else {
          _tmpIdbadanusaha = _cursor.getString(_cursorIndexOfIdbadanusaha);
        }
        _result.setIdbadanusaha(_tmpIdbadanusaha);
        final String _tmpNamapelanggan;
        if (_cursor.isNull(_cursorIndexOfNamapelanggan)) {
          _tmpNamapelanggan = null;
        } else {
          _tmpNamapelanggan = _cursor.getString(_cursorIndexOfNamapelanggan);
        }
        _result.setNamapelanggan(_tmpNamapelanggan);
        final String _tmpAlamat;
        if (_cursor.isNull(_cursorIndexOfAlamat)) {
          _tmpAlamat = null;
        } else {
          _tmpAlamat = _cursor.getString(_cursorIndexOfAlamat);
        }
        _result.setAlamat(_tmpAlamat);
        final String _tmpKota;
        if (_cursor.isNull(_cursorIndexOfKota)) {
          _tmpKota = null;
        } else {
          _tmpKota = _cursor.getString(_cursorIndexOfKota);
        }
        _result.setKota(_tmpKota);
        final String _tmpKecamatan;
        if (_cursor.isNull(_cursorIndexOfKecamatan)) {
          _tmpKecamatan = null;
        } else {
          _tmpKecamatan = _cursor.getString(_cursorIndexOfKecamatan);
        }
        _result.setKecamatan(_tmpKecamatan);
        final String _tmpPropinsi;
        if (_cursor.isNull(_cursorIndexOfPropinsi)) {
          _tmpPropinsi = null;
        } else {
          _tmpPropinsi = _cursor.getString(_cursorIndexOfPropinsi);
        }
        _result.setPropinsi(_tmpPropinsi);
        final String _tmpIdnegara;
        if (_cursor.isNull(_cursorIndexOfIdnegara)) {
          _tmpIdnegara = null;
        } else {
          _tmpIdnegara = _cursor.getString(_cursorIndexOfIdnegara);
        }
        _result.setIdnegara(_tmpIdnegara);
        final String _tmpKodepos;
        if (_cursor.isNull(_cursorIndexOfKodepos)) {
          _tmpKodepos = null;
        } else {
          _tmpKodepos = _cursor.getString(_cursorIndexOfKodepos);
        }
        _result.setKodepos(_tmpKodepos);
        final String _tmpCp;
        if (_cursor.isNull(_cursorIndexOfCp)) {
          _tmpCp = null;
        } else {
          _tmpCp = _cursor.getString(_cursorIndexOfCp);
        }
        _result.setCp(_tmpCp);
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
        final String _tmpKabupatenbank;
        if (_cursor.isNull(_cursorIndexOfKabupatenbank)) {
          _tmpKabupatenbank = null;
        } else {
          _tmpKabupatenbank = _cursor.getString(_cursorIndexOfKabupatenbank);
        }
        _result.setKabupatenbank(_tmpKabupatenbank);
        final String _tmpIdbank;
        if (_cursor.isNull(_cursorIndexOfIdbank)) {
          _tmpIdbank = null;
        } else {
          _tmpIdbank = _cursor.getString(_cursorIndexOfIdbank);
        }
        _result.setIdbank(_tmpIdbank);
        final String _tmpIdnegarabank;
        if (_cursor.isNull(_cursorIndexOfIdnegarabank)) {
          _tmpIdnegarabank = null;
        } else {
          _tmpIdnegarabank = _cursor.getString(_cursorIndexOfIdnegarabank);
        }
        _result.setIdnegarabank(_tmpIdnegarabank);
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        _result.setIdkategoripelanggan(_tmpIdkategoripelanggan);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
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
        final String _tmpNpwp;
        if (_cursor.isNull(_cursorIndexOfNpwp)) {
          _tmpNpwp = null;
        } else {
          _tmpNpwp = _cursor.getString(_cursorIndexOfNpwp);
        }
        _result.setNpwp(_tmpNpwp);
        final String _tmpNik;
        if (_cursor.isNull(_cursorIndexOfNik)) {
          _tmpNik = null;
        } else {
          _tmpNik = _cursor.getString(_cursorIndexOfNik);
        }
        _result.setNik(_tmpNik);
        final int _tmpSisapromopoin;
        _tmpSisapromopoin = _cursor.getInt(_cursorIndexOfSisapromopoin);
        _result.setSisapromopoin(_tmpSisapromopoin);
        final double _tmpSisasaldodp;
        _tmpSisasaldodp = _cursor.getDouble(_cursorIndexOfSisasaldodp);
        _result.setSisasaldodp(_tmpSisasaldodp);
        final double _tmpSisapiutang;
        _tmpSisapiutang = _cursor.getDouble(_cursorIndexOfSisapiutang);
        _result.setSisapiutang(_tmpSisapiutang);
        final double _tmpLimitpiutang;
        _tmpLimitpiutang = _cursor.getDouble(_cursorIndexOfLimitpiutang);
        _result.setLimitpiutang(_tmpLimitpiutang);
        final int _tmpTempopiutang;
        _tmpTempopiutang = _cursor.getInt(_cursorIndexOfTempopiutang);
        _result.setTempopiutang(_tmpTempopiutang);
        final int _tmpStatuskeaktifanpiutang;
        _tmpStatuskeaktifanpiutang = _cursor.getInt(_cursorIndexOfStatuskeaktifanpiutang);
        _result.setStatuskeaktifanpiutang(_tmpStatuskeaktifanpiutang);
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
  public List<MasterPemasok> getAllMasterPemasok() {
    final String _sql = "select * from MasterPemasok";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      final List<MasterPemasok> _result = new ArrayList<MasterPemasok>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPemasok _item;
        _item = new MasterPemasok();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterPemasok getMasterPemasok(final String idPemasok) {
    final String _sql = "select * from MasterPemasok where idpemasok = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPemasok == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPemasok);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      final MasterPemasok _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterPemasok();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpIdpemasok;
        if (_cursor.isNull(_cursorIndexOfIdpemasok)) {
          _tmpIdpemasok = null;
        } else {
          _tmpIdpemasok = _cursor.getString(_cursorIndexOfIdpemasok);
        }
        _result.setIdpemasok(_tmpIdpemasok);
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
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _result.setFax(_tmpFax);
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
        final String _tmpNamapemasok;
        if (_cursor.isNull(_cursorIndexOfNamapemasok)) {
          _tmpNamapemasok = null;
        } else {
          _tmpNamapemasok = _cursor.getString(_cursorIndexOfNamapemasok);
        }
        _result.setNamapemasok(_tmpNamapemasok);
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
        final String _tmpTempohutang;
        if (_cursor.isNull(_cursorIndexOfTempohutang)) {
          _tmpTempohutang = null;
        } else {
          _tmpTempohutang = _cursor.getString(_cursorIndexOfTempohutang);
        }
        _result.setTempohutang(_tmpTempohutang);
        final String _tmpSisahutang;
        if (_cursor.isNull(_cursorIndexOfSisahutang)) {
          _tmpSisahutang = null;
        } else {
          _tmpSisahutang = _cursor.getString(_cursorIndexOfSisahutang);
        }
        _result.setSisahutang(_tmpSisahutang);
        final String _tmpStatuskeaktifan;
        if (_cursor.isNull(_cursorIndexOfStatuskeaktifan)) {
          _tmpStatuskeaktifan = null;
        } else {
          _tmpStatuskeaktifan = _cursor.getString(_cursorIndexOfStatuskeaktifan);
        }
        _result.setStatuskeaktifan(_tmpStatuskeaktifan);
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
  public List<MasterKategoriPengguna> getAllMasterKategoriPengguna() {
    final String _sql = "select * from MasterKategoriPengguna";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoripengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripengguna");
      final int _cursorIndexOfPemasukkanpengeluaran = CursorUtil.getColumnIndexOrThrow(_cursor, "pemasukkanpengeluaran");
      final int _cursorIndexOfJabatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jabatan");
      final List<MasterKategoriPengguna> _result = new ArrayList<MasterKategoriPengguna>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKategoriPengguna _item;
        _item = new MasterKategoriPengguna();
        final int _tmpIdkategoripengguna;
        _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
        _item.setIdkategoripengguna(_tmpIdkategoripengguna);
        final int _tmpPemasukkanpengeluaran;
        _tmpPemasukkanpengeluaran = _cursor.getInt(_cursorIndexOfPemasukkanpengeluaran);
        _item.setPemasukkanpengeluaran(_tmpPemasukkanpengeluaran);
        final String _tmpJabatan;
        if (_cursor.isNull(_cursorIndexOfJabatan)) {
          _tmpJabatan = null;
        } else {
          _tmpJabatan = _cursor.getString(_cursorIndexOfJabatan);
        }
        _item.setJabatan(_tmpJabatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPengguna> getAllMasterPengguna() {
    final String _sql = "select * from MasterPengguna";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoripengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripengguna");
      final int _cursorIndexOfIdpengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "idpengguna");
      final int _cursorIndexOfNamapengguna = CursorUtil.getColumnIndexOrThrow(_cursor, "namapengguna");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDaftaroutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "daftaroutlet");
      final List<MasterPengguna> _result = new ArrayList<MasterPengguna>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPengguna _item;
        _item = new MasterPengguna();
        final int _tmpIdkategoripengguna;
        _tmpIdkategoripengguna = _cursor.getInt(_cursorIndexOfIdkategoripengguna);
        _item.setIdkategoripengguna(_tmpIdkategoripengguna);
        final int _tmpIdpengguna;
        _tmpIdpengguna = _cursor.getInt(_cursorIndexOfIdpengguna);
        _item.setIdpengguna(_tmpIdpengguna);
        final String _tmpNamapengguna;
        if (_cursor.isNull(_cursorIndexOfNamapengguna)) {
          _tmpNamapengguna = null;
        } else {
          _tmpNamapengguna = _cursor.getString(_cursorIndexOfNamapengguna);
        }
        _item.setNamapengguna(_tmpNamapengguna);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final List<Integer> _tmpDaftaroutlet;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDaftaroutlet)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDaftaroutlet);
        }
        _tmpDaftaroutlet = MasterPengguna.Converter.stringToList(_tmp);
        _item.setDaftaroutlet(_tmpDaftaroutlet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterProduk getMasterprodukById(final String idProduk) {
    final String _sql = "select * from MasterProduk where idproduk = ?";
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
      final int _cursorIndexOfIdpelanganprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelangganprodukfavorit");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfDeskripsiproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "deskripsiproduk");
      final int _cursorIndexOfFotoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "fotoproduk");
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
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
      final MasterProduk _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterProduk();
        final int _tmpIdpelanganprodukfavorit;
        _tmpIdpelanganprodukfavorit = _cursor.getInt(_cursorIndexOfIdpelanganprodukfavorit);
        _result.setIdpelanganprodukfavorit(_tmpIdpelanganprodukfavorit);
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
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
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
  public MasterPemasok getPemasokById(final String id) {
    final String _sql = "select * from MasterPemasok where idpemasok = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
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
      final MasterPemasok _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterPemasok();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpIdpemasok;
        if (_cursor.isNull(_cursorIndexOfIdpemasok)) {
          _tmpIdpemasok = null;
        } else {
          _tmpIdpemasok = _cursor.getString(_cursorIndexOfIdpemasok);
        }
        _result.setIdpemasok(_tmpIdpemasok);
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
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _result.setFax(_tmpFax);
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
        final String _tmpNamapemasok;
        if (_cursor.isNull(_cursorIndexOfNamapemasok)) {
          _tmpNamapemasok = null;
        } else {
          _tmpNamapemasok = _cursor.getString(_cursorIndexOfNamapemasok);
        }
        _result.setNamapemasok(_tmpNamapemasok);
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
        final String _tmpTempohutang;
        if (_cursor.isNull(_cursorIndexOfTempohutang)) {
          _tmpTempohutang = null;
        } else {
          _tmpTempohutang = _cursor.getString(_cursorIndexOfTempohutang);
        }
        _result.setTempohutang(_tmpTempohutang);
        final String _tmpSisahutang;
        if (_cursor.isNull(_cursorIndexOfSisahutang)) {
          _tmpSisahutang = null;
        } else {
          _tmpSisahutang = _cursor.getString(_cursorIndexOfSisahutang);
        }
        _result.setSisahutang(_tmpSisahutang);
        final String _tmpStatuskeaktifan;
        if (_cursor.isNull(_cursorIndexOfStatuskeaktifan)) {
          _tmpStatuskeaktifan = null;
        } else {
          _tmpStatuskeaktifan = _cursor.getString(_cursorIndexOfStatuskeaktifan);
        }
        _result.setStatuskeaktifan(_tmpStatuskeaktifan);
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
  public List<MasterProduk> getAllMasterProduk() {
    final String _sql = "select * from MasterProduk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpelanganprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "idpelangganprodukfavorit");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfDeskripsiproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "deskripsiproduk");
      final int _cursorIndexOfFotoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "fotoproduk");
      final int _cursorIndexOfIdkategoriproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoriproduk");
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
      final List<MasterProduk> _result = new ArrayList<MasterProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterProduk _item;
        _item = new MasterProduk();
        final int _tmpIdpelanganprodukfavorit;
        _tmpIdpelanganprodukfavorit = _cursor.getInt(_cursorIndexOfIdpelanganprodukfavorit);
        _item.setIdpelanganprodukfavorit(_tmpIdpelanganprodukfavorit);
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _item.setIdproduk(_tmpIdproduk);
        final String _tmpDeskripsiproduk;
        if (_cursor.isNull(_cursorIndexOfDeskripsiproduk)) {
          _tmpDeskripsiproduk = null;
        } else {
          _tmpDeskripsiproduk = _cursor.getString(_cursorIndexOfDeskripsiproduk);
        }
        _item.setDeskripsiproduk(_tmpDeskripsiproduk);
        final String _tmpFotoproduk;
        if (_cursor.isNull(_cursorIndexOfFotoproduk)) {
          _tmpFotoproduk = null;
        } else {
          _tmpFotoproduk = _cursor.getString(_cursorIndexOfFotoproduk);
        }
        _item.setFotoproduk(_tmpFotoproduk);
        final String _tmpIdkategoriproduk;
        if (_cursor.isNull(_cursorIndexOfIdkategoriproduk)) {
          _tmpIdkategoriproduk = null;
        } else {
          _tmpIdkategoriproduk = _cursor.getString(_cursorIndexOfIdkategoriproduk);
        }
        _item.setIdkategoriproduk(_tmpIdkategoriproduk);
        final String _tmpIdsatuanproduk;
        if (_cursor.isNull(_cursorIndexOfIdsatuanproduk)) {
          _tmpIdsatuanproduk = null;
        } else {
          _tmpIdsatuanproduk = _cursor.getString(_cursorIndexOfIdsatuanproduk);
        }
        _item.setIdsatuanproduk(_tmpIdsatuanproduk);
        final String _tmpIsprodukfavoritpelanggan;
        if (_cursor.isNull(_cursorIndexOfIsprodukfavoritpelanggan)) {
          _tmpIsprodukfavoritpelanggan = null;
        } else {
          _tmpIsprodukfavoritpelanggan = _cursor.getString(_cursorIndexOfIsprodukfavoritpelanggan);
        }
        _item.setIsprodukfavoritpelanggan(_tmpIsprodukfavoritpelanggan);
        final String _tmpIsprodukkonsinyasi;
        if (_cursor.isNull(_cursorIndexOfIsprodukkonsinyasi)) {
          _tmpIsprodukkonsinyasi = null;
        } else {
          _tmpIsprodukkonsinyasi = _cursor.getString(_cursorIndexOfIsprodukkonsinyasi);
        }
        _item.setIsprodukkonsinyasi(_tmpIsprodukkonsinyasi);
        final String _tmpNamaproduk;
        if (_cursor.isNull(_cursorIndexOfNamaproduk)) {
          _tmpNamaproduk = null;
        } else {
          _tmpNamaproduk = _cursor.getString(_cursorIndexOfNamaproduk);
        }
        _item.setNamaproduk(_tmpNamaproduk);
        final String _tmpPersentasekonsinyasi;
        if (_cursor.isNull(_cursorIndexOfPersentasekonsinyasi)) {
          _tmpPersentasekonsinyasi = null;
        } else {
          _tmpPersentasekonsinyasi = _cursor.getString(_cursorIndexOfPersentasekonsinyasi);
        }
        _item.setPersentasekonsinyasi(_tmpPersentasekonsinyasi);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
        final String _tmpUsesubstok;
        if (_cursor.isNull(_cursorIndexOfUsesubstok)) {
          _tmpUsesubstok = null;
        } else {
          _tmpUsesubstok = _cursor.getString(_cursorIndexOfUsesubstok);
        }
        _item.setUsesubstok(_tmpUsesubstok);
        final String _tmpIdbrandproduk;
        if (_cursor.isNull(_cursorIndexOfIdbrandproduk)) {
          _tmpIdbrandproduk = null;
        } else {
          _tmpIdbrandproduk = _cursor.getString(_cursorIndexOfIdbrandproduk);
        }
        _item.setIdbrandproduk(_tmpIdbrandproduk);
        final String _tmpPrintbarcodeunik;
        if (_cursor.isNull(_cursorIndexOfPrintbarcodeunik)) {
          _tmpPrintbarcodeunik = null;
        } else {
          _tmpPrintbarcodeunik = _cursor.getString(_cursorIndexOfPrintbarcodeunik);
        }
        _item.setPrintbarcodeunik(_tmpPrintbarcodeunik);
        final String _tmpShowdikasir;
        if (_cursor.isNull(_cursorIndexOfShowdikasir)) {
          _tmpShowdikasir = null;
        } else {
          _tmpShowdikasir = _cursor.getString(_cursorIndexOfShowdikasir);
        }
        _item.setShowdikasir(_tmpShowdikasir);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterProdukDetail> getListMasterProdukDetailByIdProduk(final String idProduk,
      final String idOutlet) {
    final String _sql = "select * from MasterProdukDetail where idproduk = ? AND (idoutlet = '0' OR idoutlet = ?)";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
      final int _cursorIndexOfHargaJualMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualmaksimum");
      final int _cursorIndexOfHargaJualMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualminimum");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHppbeli = CursorUtil.getColumnIndexOrThrow(_cursor, "hppbeli");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahPo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpo");
      final int _cursorIndexOfJumlahpenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_kelipatan");
      final int _cursorIndexOfJumlahpenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_maksimal");
      final int _cursorIndexOfJumlahpenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_minimal");
      final int _cursorIndexOfLebar = CursorUtil.getColumnIndexOrThrow(_cursor, "lebar");
      final int _cursorIndexOfNotifikasiMaksimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_maksimal_stok");
      final int _cursorIndexOfNotifikasiMinimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_minimal_stok");
      final int _cursorIndexOfPanjang = CursorUtil.getColumnIndexOrThrow(_cursor, "panjang");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfTinggi = CursorUtil.getColumnIndexOrThrow(_cursor, "tinggi");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final List<MasterProdukDetail> _result = new ArrayList<MasterProdukDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterProdukDetail _item;
        _item = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final double _tmpDiameter;
        _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
        _item.setDiameter(_tmpDiameter);
        final double _tmpHargaJualMaksimum;
        _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
        _item.setHargaJualMaksimum(_tmpHargaJualMaksimum);
        final double _tmpHargaJualMinimum;
        _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
        _item.setHargaJualMinimum(_tmpHargaJualMinimum);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _item.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpHppbeli;
        _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
        _item.setHppbeli(_tmpHppbeli);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _item.setIdproduk(_tmpIdproduk);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        final int _tmpIsprodukfavorit;
        _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
        _item.setIsprodukfavorit(_tmpIsprodukfavorit);
        final int _tmpIsprodukpaket;
        _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
        _item.setIsprodukpaket(_tmpIsprodukpaket);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpJumlahPo;
        _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
        _item.setJumlahPo(_tmpJumlahPo);
        final double _tmpJumlahpenjualan_kelipatan;
        _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
        _item.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
        final double _tmpJumlahpenjualan_maksimal;
        _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
        _item.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
        final double _tmpJumlahpenjualan_minimal;
        _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
        _item.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
        final double _tmpLebar;
        _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
        _item.setLebar(_tmpLebar);
        final double _tmpNotifikasiMaksimalStok;
        _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
        _item.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
        final double _tmpNotifikasiMinimalStok;
        _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
        _item.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
        final double _tmpPanjang;
        _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
        _item.setPanjang(_tmpPanjang);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        final double _tmpTinggi;
        _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
        _item.setTinggi(_tmpTinggi);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterProdukDetail getMasterProdukDetailByIdVarian(final String idProdukVar,
      final String idOutlet) {
    final String _sql = "select * from MasterProdukDetail where idproduk_var = ? AND (idoutlet = '0' OR idoutlet = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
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
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
      final int _cursorIndexOfHargaJualMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualmaksimum");
      final int _cursorIndexOfHargaJualMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualminimum");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHppbeli = CursorUtil.getColumnIndexOrThrow(_cursor, "hppbeli");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahPo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpo");
      final int _cursorIndexOfJumlahpenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_kelipatan");
      final int _cursorIndexOfJumlahpenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_maksimal");
      final int _cursorIndexOfJumlahpenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_minimal");
      final int _cursorIndexOfLebar = CursorUtil.getColumnIndexOrThrow(_cursor, "lebar");
      final int _cursorIndexOfNotifikasiMaksimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_maksimal_stok");
      final int _cursorIndexOfNotifikasiMinimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_minimal_stok");
      final int _cursorIndexOfPanjang = CursorUtil.getColumnIndexOrThrow(_cursor, "panjang");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfTinggi = CursorUtil.getColumnIndexOrThrow(_cursor, "tinggi");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final MasterProdukDetail _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _result.setBerat(_tmpBerat);
        final double _tmpDiameter;
        _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
        _result.setDiameter(_tmpDiameter);
        final double _tmpHargaJualMaksimum;
        _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
        _result.setHargaJualMaksimum(_tmpHargaJualMaksimum);
        final double _tmpHargaJualMinimum;
        _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
        _result.setHargaJualMinimum(_tmpHargaJualMinimum);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _result.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _result.setHpp(_tmpHpp);
        final double _tmpHppbeli;
        _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
        _result.setHppbeli(_tmpHppbeli);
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
        final int _tmpIsprodukfavorit;
        _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
        _result.setIsprodukfavorit(_tmpIsprodukfavorit);
        final int _tmpIsprodukpaket;
        _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
        _result.setIsprodukpaket(_tmpIsprodukpaket);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _result.setJumlah(_tmpJumlah);
        final double _tmpJumlahPo;
        _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
        _result.setJumlahPo(_tmpJumlahPo);
        final double _tmpJumlahpenjualan_kelipatan;
        _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
        _result.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
        final double _tmpJumlahpenjualan_maksimal;
        _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
        _result.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
        final double _tmpJumlahpenjualan_minimal;
        _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
        _result.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
        final double _tmpLebar;
        _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
        _result.setLebar(_tmpLebar);
        final double _tmpNotifikasiMaksimalStok;
        _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
        _result.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
        final double _tmpNotifikasiMinimalStok;
        _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
        _result.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
        final double _tmpPanjang;
        _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
        _result.setPanjang(_tmpPanjang);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _result.setSku(_tmpSku);
        final double _tmpTinggi;
        _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
        _result.setTinggi(_tmpTinggi);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _result.setTipe(_tmpTipe);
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
  public LiveData<MasterProdukDetail> getMasterProdukDetailByIdVarianLiveData(
      final String idProdukVar, final String idOutlet) {
    final String _sql = "select * from MasterProdukDetail where idproduk_var = ? AND (idoutlet = '0' OR idoutlet = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    _argIndex = 2;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterProdukDetail"}, false, new Callable<MasterProdukDetail>() {
      @Override
      @Nullable
      public MasterProdukDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
          final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
          final int _cursorIndexOfHargaJualMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualmaksimum");
          final int _cursorIndexOfHargaJualMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualminimum");
          final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
          final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
          final int _cursorIndexOfHppbeli = CursorUtil.getColumnIndexOrThrow(_cursor, "hppbeli");
          final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
          final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
          final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
          final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
          final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
          final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
          final int _cursorIndexOfJumlahPo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpo");
          final int _cursorIndexOfJumlahpenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_kelipatan");
          final int _cursorIndexOfJumlahpenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_maksimal");
          final int _cursorIndexOfJumlahpenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_minimal");
          final int _cursorIndexOfLebar = CursorUtil.getColumnIndexOrThrow(_cursor, "lebar");
          final int _cursorIndexOfNotifikasiMaksimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_maksimal_stok");
          final int _cursorIndexOfNotifikasiMinimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_minimal_stok");
          final int _cursorIndexOfPanjang = CursorUtil.getColumnIndexOrThrow(_cursor, "panjang");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfTinggi = CursorUtil.getColumnIndexOrThrow(_cursor, "tinggi");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
          final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
          final MasterProdukDetail _result;
          if (_cursor.moveToFirst()) {
            _result = new MasterProdukDetail();
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _result.setBarcode(_tmpBarcode);
            final double _tmpBerat;
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _result.setBerat(_tmpBerat);
            final double _tmpDiameter;
            _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
            _result.setDiameter(_tmpDiameter);
            final double _tmpHargaJualMaksimum;
            _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
            _result.setHargaJualMaksimum(_tmpHargaJualMaksimum);
            final double _tmpHargaJualMinimum;
            _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
            _result.setHargaJualMinimum(_tmpHargaJualMinimum);
            final double _tmpHargajual;
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _result.setHargajual(_tmpHargajual);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _result.setHpp(_tmpHpp);
            final double _tmpHppbeli;
            _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
            _result.setHppbeli(_tmpHppbeli);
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
            final int _tmpIsprodukfavorit;
            _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
            _result.setIsprodukfavorit(_tmpIsprodukfavorit);
            final int _tmpIsprodukpaket;
            _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
            _result.setIsprodukpaket(_tmpIsprodukpaket);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _result.setJumlah(_tmpJumlah);
            final double _tmpJumlahPo;
            _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
            _result.setJumlahPo(_tmpJumlahPo);
            final double _tmpJumlahpenjualan_kelipatan;
            _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
            _result.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
            final double _tmpJumlahpenjualan_maksimal;
            _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
            _result.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
            final double _tmpJumlahpenjualan_minimal;
            _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
            _result.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
            final double _tmpLebar;
            _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
            _result.setLebar(_tmpLebar);
            final double _tmpNotifikasiMaksimalStok;
            _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
            _result.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
            final double _tmpNotifikasiMinimalStok;
            _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
            _result.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
            final double _tmpPanjang;
            _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
            _result.setPanjang(_tmpPanjang);
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            _result.setSku(_tmpSku);
            final double _tmpTinggi;
            _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
            _result.setTinggi(_tmpTinggi);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _result.setTipe(_tmpTipe);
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
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MasterProdukDetail getMasterProdukDetailById(final String idProduk,
      final String idProdukVar, final String idOutlet) {
    final String _sql = "select * from MasterProdukDetail where (idproduk = ?  OR idproduk_var = ?) AND (idoutlet = '0' OR idoutlet = ?) ORDER BY (idproduk_var = ?) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    _argIndex = 2;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    _argIndex = 3;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    _argIndex = 4;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
      final int _cursorIndexOfHargaJualMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualmaksimum");
      final int _cursorIndexOfHargaJualMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualminimum");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHppbeli = CursorUtil.getColumnIndexOrThrow(_cursor, "hppbeli");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahPo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpo");
      final int _cursorIndexOfJumlahpenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_kelipatan");
      final int _cursorIndexOfJumlahpenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_maksimal");
      final int _cursorIndexOfJumlahpenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_minimal");
      final int _cursorIndexOfLebar = CursorUtil.getColumnIndexOrThrow(_cursor, "lebar");
      final int _cursorIndexOfNotifikasiMaksimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_maksimal_stok");
      final int _cursorIndexOfNotifikasiMinimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_minimal_stok");
      final int _cursorIndexOfPanjang = CursorUtil.getColumnIndexOrThrow(_cursor, "panjang");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfTinggi = CursorUtil.getColumnIndexOrThrow(_cursor, "tinggi");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final MasterProdukDetail _result;
      if (_cursor.moveToFirst()) {
        _result = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _result.setBerat(_tmpBerat);
        final double _tmpDiameter;
        _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
        _result.setDiameter(_tmpDiameter);
        final double _tmpHargaJualMaksimum;
        _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
        _result.setHargaJualMaksimum(_tmpHargaJualMaksimum);
        final double _tmpHargaJualMinimum;
        _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
        _result.setHargaJualMinimum(_tmpHargaJualMinimum);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _result.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _result.setHpp(_tmpHpp);
        final double _tmpHppbeli;
        _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
        _result.setHppbeli(_tmpHppbeli);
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
        final int _tmpIsprodukfavorit;
        _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
        _result.setIsprodukfavorit(_tmpIsprodukfavorit);
        final int _tmpIsprodukpaket;
        _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
        _result.setIsprodukpaket(_tmpIsprodukpaket);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _result.setJumlah(_tmpJumlah);
        final double _tmpJumlahPo;
        _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
        _result.setJumlahPo(_tmpJumlahPo);
        final double _tmpJumlahpenjualan_kelipatan;
        _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
        _result.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
        final double _tmpJumlahpenjualan_maksimal;
        _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
        _result.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
        final double _tmpJumlahpenjualan_minimal;
        _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
        _result.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
        final double _tmpLebar;
        _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
        _result.setLebar(_tmpLebar);
        final double _tmpNotifikasiMaksimalStok;
        _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
        _result.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
        final double _tmpNotifikasiMinimalStok;
        _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
        _result.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
        final double _tmpPanjang;
        _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
        _result.setPanjang(_tmpPanjang);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _result.setSku(_tmpSku);
        final double _tmpTinggi;
        _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
        _result.setTinggi(_tmpTinggi);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _result.setTipe(_tmpTipe);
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
  public List<MasterProdukDetail> getAllMasterProdukDetail() {
    final String _sql = "select * from MasterProdukDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBerat = CursorUtil.getColumnIndexOrThrow(_cursor, "berat");
      final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
      final int _cursorIndexOfHargaJualMaksimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualmaksimum");
      final int _cursorIndexOfHargaJualMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajualminimum");
      final int _cursorIndexOfHargajual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargajual");
      final int _cursorIndexOfHpp = CursorUtil.getColumnIndexOrThrow(_cursor, "hpp");
      final int _cursorIndexOfHppbeli = CursorUtil.getColumnIndexOrThrow(_cursor, "hppbeli");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final int _cursorIndexOfIdproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final int _cursorIndexOfIsprodukfavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukfavorit");
      final int _cursorIndexOfIsprodukpaket = CursorUtil.getColumnIndexOrThrow(_cursor, "isprodukpaket");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfJumlahPo = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpo");
      final int _cursorIndexOfJumlahpenjualanKelipatan = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_kelipatan");
      final int _cursorIndexOfJumlahpenjualanMaksimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_maksimal");
      final int _cursorIndexOfJumlahpenjualanMinimal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlahpenjualan_minimal");
      final int _cursorIndexOfLebar = CursorUtil.getColumnIndexOrThrow(_cursor, "lebar");
      final int _cursorIndexOfNotifikasiMaksimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_maksimal_stok");
      final int _cursorIndexOfNotifikasiMinimalStok = CursorUtil.getColumnIndexOrThrow(_cursor, "notifikasi_minimal_stok");
      final int _cursorIndexOfPanjang = CursorUtil.getColumnIndexOrThrow(_cursor, "panjang");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfTinggi = CursorUtil.getColumnIndexOrThrow(_cursor, "tinggi");
      final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final List<MasterProdukDetail> _result = new ArrayList<MasterProdukDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterProdukDetail _item;
        _item = new MasterProdukDetail();
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final double _tmpBerat;
        _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
        _item.setBerat(_tmpBerat);
        final double _tmpDiameter;
        _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
        _item.setDiameter(_tmpDiameter);
        final double _tmpHargaJualMaksimum;
        _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
        _item.setHargaJualMaksimum(_tmpHargaJualMaksimum);
        final double _tmpHargaJualMinimum;
        _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
        _item.setHargaJualMinimum(_tmpHargaJualMinimum);
        final double _tmpHargajual;
        _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
        _item.setHargajual(_tmpHargajual);
        final double _tmpHpp;
        _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
        _item.setHpp(_tmpHpp);
        final double _tmpHppbeli;
        _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
        _item.setHppbeli(_tmpHppbeli);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        final String _tmpIdproduk;
        if (_cursor.isNull(_cursorIndexOfIdproduk)) {
          _tmpIdproduk = null;
        } else {
          _tmpIdproduk = _cursor.getString(_cursorIndexOfIdproduk);
        }
        _item.setIdproduk(_tmpIdproduk);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        final int _tmpIsprodukfavorit;
        _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
        _item.setIsprodukfavorit(_tmpIsprodukfavorit);
        final int _tmpIsprodukpaket;
        _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
        _item.setIsprodukpaket(_tmpIsprodukpaket);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpJumlahPo;
        _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
        _item.setJumlahPo(_tmpJumlahPo);
        final double _tmpJumlahpenjualan_kelipatan;
        _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
        _item.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
        final double _tmpJumlahpenjualan_maksimal;
        _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
        _item.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
        final double _tmpJumlahpenjualan_minimal;
        _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
        _item.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
        final double _tmpLebar;
        _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
        _item.setLebar(_tmpLebar);
        final double _tmpNotifikasiMaksimalStok;
        _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
        _item.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
        final double _tmpNotifikasiMinimalStok;
        _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
        _item.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
        final double _tmpPanjang;
        _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
        _item.setPanjang(_tmpPanjang);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        final double _tmpTinggi;
        _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
        _item.setTinggi(_tmpTinggi);
        final String _tmpTipe;
        if (_cursor.isNull(_cursorIndexOfTipe)) {
          _tmpTipe = null;
        } else {
          _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
        }
        _item.setTipe(_tmpTipe);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProduk> getAllMasterPromoProduk() {
    final String _sql = "select * from MasterPromoProduk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final List<MasterPromoProduk> _result = new ArrayList<MasterPromoProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProduk _item;
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _item = new MasterPromoProduk(_tmpEnddate,_tmpEndtime,_tmpIdpromoproduk,_tmpJenispromo,_tmpJumat,_tmpKamis,_tmpMinggu,_tmpNamapromo,_tmpRabu,_tmpSabtu,_tmpSelasa,_tmpSenin,_tmpStartdate,_tmpStarttime,_tmpStatuskeaktifan,_tmpTipepembulatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterPromoProduk getPromoProdukById(final String idPromoProduk) {
    final String _sql = "select * from MasterPromoProduk where idpromoproduk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPromoProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPromoProduk);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final MasterPromoProduk _result;
      if (_cursor.moveToFirst()) {
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _result = new MasterPromoProduk(_tmpEnddate,_tmpEndtime,_tmpIdpromoproduk,_tmpJenispromo,_tmpJumat,_tmpKamis,_tmpMinggu,_tmpNamapromo,_tmpRabu,_tmpSabtu,_tmpSelasa,_tmpSenin,_tmpStartdate,_tmpStarttime,_tmpStatuskeaktifan,_tmpTipepembulatan);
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
  public List<MasterPromoProduk> getPromoProduk(final String dateString, final String timeString,
      final String idProdukVar, final String idKategoriPelanggan, final String idOutlet) {
    final String _sql = "SELECT * FROM MasterPromoProduk WHERE startdate<=? AND enddate>=? AND starttime<=? AND endtime>=? AND statuskeaktifan = 1 AND idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukDataProduk WHERE idprodukVar = ?) AND idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukKategoriPelanggan WHERE idkategoripelanggan = ?) AND idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukOutlet WHERE idoutlet = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (dateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateString);
    }
    _argIndex = 2;
    if (dateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateString);
    }
    _argIndex = 3;
    if (timeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeString);
    }
    _argIndex = 4;
    if (timeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeString);
    }
    _argIndex = 5;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    _argIndex = 6;
    if (idKategoriPelanggan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKategoriPelanggan);
    }
    _argIndex = 7;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final List<MasterPromoProduk> _result = new ArrayList<MasterPromoProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProduk _item;
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _item = new MasterPromoProduk(_tmpEnddate,_tmpEndtime,_tmpIdpromoproduk,_tmpJenispromo,_tmpJumat,_tmpKamis,_tmpMinggu,_tmpNamapromo,_tmpRabu,_tmpSabtu,_tmpSelasa,_tmpSenin,_tmpStartdate,_tmpStarttime,_tmpStatuskeaktifan,_tmpTipepembulatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProdukUi> getPromoProduk(final String idProduk, final String idProdukLike,
      final String idOutlet) {
    final String _sql = "SELECT MasterPromoProduk.*, MasterPromoProdukSyaratPromo.diskon1, MasterPromoProdukSyaratPromo.diskon2, MasterPromoProdukSyaratPromo.jumlah, MasterPromoProdukSyaratPromo.potonganharga, MasterPromoProdukDataProduk.idprodukVar, MasterProdukDetail.varian1, MasterProdukDetail.varian2, MasterSatuanProduk.namasatuanproduk FROM MasterPromoProduk JOIN MasterPromoProdukDataProduk ON MasterPromoProdukDataProduk.idpromoproduk = MasterPromoProduk.idpromoproduk JOIN MasterPromoProdukSyaratPromo ON MasterPromoProdukSyaratPromo.idpromoproduk = MasterPromoProduk.idpromoproduk LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = MasterPromoProdukDataProduk.idprodukVar AND MasterProdukDetail.idoutlet = ? LEFT JOIN MasterProduk ON MasterProduk.idproduk = MasterProdukDetail.idproduk LEFT JOIN MasterSatuanProduk ON MasterSatuanProduk.idsatuanproduk = MasterProduk.idsatuanproduk WHERE (MasterPromoProdukDataProduk.idprodukVar = ? OR MasterPromoProdukDataProduk.idprodukVar LIKE ?) AND MasterPromoProduk.statuskeaktifan = 1 AND MasterPromoProduk.idpromoproduk IN (SELECT idpromoproduk FROM MasterPromoProdukOutlet WHERE idoutlet = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    _argIndex = 2;
    if (idProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProduk);
    }
    _argIndex = 3;
    if (idProdukLike == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukLike);
    }
    _argIndex = 4;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final int _cursorIndexOfDiskon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon1");
      final int _cursorIndexOfDiskon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon2");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfPotonganharga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganharga");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idprodukVar");
      final int _cursorIndexOfVarian1 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian1");
      final int _cursorIndexOfVarian2 = CursorUtil.getColumnIndexOrThrow(_cursor, "varian2");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      final List<MasterPromoProdukUi> _result = new ArrayList<MasterPromoProdukUi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProdukUi _item;
        _item = new MasterPromoProdukUi();
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        _item.setEnddate(_tmpEnddate);
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        _item.setEndtime(_tmpEndtime);
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        _item.setJenispromo(_tmpJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        _item.setJumat(_tmpJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        _item.setKamis(_tmpKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        _item.setMinggu(_tmpMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        _item.setNamapromo(_tmpNamapromo);
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        _item.setRabu(_tmpRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        _item.setSabtu(_tmpSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        _item.setSelasa(_tmpSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        _item.setSenin(_tmpSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        _item.setStartdate(_tmpStartdate);
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        _item.setStarttime(_tmpStarttime);
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        _item.setStatuskeaktifan(_tmpStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _item.setTipepembulatan(_tmpTipepembulatan);
        final double _tmpDiskon1;
        _tmpDiskon1 = _cursor.getDouble(_cursorIndexOfDiskon1);
        _item.setDiskon1(_tmpDiskon1);
        final double _tmpDiskon2;
        _tmpDiskon2 = _cursor.getDouble(_cursorIndexOfDiskon2);
        _item.setDiskon2(_tmpDiskon2);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpPotonganharga;
        _tmpPotonganharga = _cursor.getDouble(_cursorIndexOfPotonganharga);
        _item.setPotonganharga(_tmpPotonganharga);
        final String _tmpIdprodukVar;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdprodukVar = null;
        } else {
          _tmpIdprodukVar = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdprodukVar(_tmpIdprodukVar);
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
        final String _tmpNamasatuanproduk;
        if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
          _tmpNamasatuanproduk = null;
        } else {
          _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
        }
        _item.setNamasatuanproduk(_tmpNamasatuanproduk);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProdukDataProduk> getAllMasterPromoProdukDataProduk() {
    final String _sql = "select * from MasterPromoProdukDataProduk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idprodukVar");
      final List<MasterPromoProdukDataProduk> _result = new ArrayList<MasterPromoProdukDataProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProdukDataProduk _item;
        _item = new MasterPromoProdukDataProduk();
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final String _tmpIdprodukVar;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdprodukVar = null;
        } else {
          _tmpIdprodukVar = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdprodukVar(_tmpIdprodukVar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProdukSyaratPromo> getAllMasterPromoProdukSyaratPromo() {
    final String _sql = "select * from MasterPromoProdukSyaratPromo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfDiskon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon1");
      final int _cursorIndexOfDiskon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon2");
      final int _cursorIndexOfPotonganharga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganharga");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MasterPromoProdukSyaratPromo> _result = new ArrayList<MasterPromoProdukSyaratPromo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProdukSyaratPromo _item;
        _item = new MasterPromoProdukSyaratPromo();
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpDiskon1;
        _tmpDiskon1 = _cursor.getDouble(_cursorIndexOfDiskon1);
        _item.setDiskon1(_tmpDiskon1);
        final double _tmpDiskon2;
        _tmpDiskon2 = _cursor.getDouble(_cursorIndexOfDiskon2);
        _item.setDiskon2(_tmpDiskon2);
        final double _tmpPotonganharga;
        _tmpPotonganharga = _cursor.getDouble(_cursorIndexOfPotonganharga);
        _item.setPotonganharga(_tmpPotonganharga);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProdukSyaratPromo> getSyaratPromoProdukList(final String idPromoProduk) {
    final String _sql = "select * from MasterPromoProdukSyaratPromo where idpromoproduk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPromoProduk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPromoProduk);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfDiskon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon1");
      final int _cursorIndexOfDiskon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon2");
      final int _cursorIndexOfPotonganharga = CursorUtil.getColumnIndexOrThrow(_cursor, "potonganharga");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MasterPromoProdukSyaratPromo> _result = new ArrayList<MasterPromoProdukSyaratPromo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProdukSyaratPromo _item;
        _item = new MasterPromoProdukSyaratPromo();
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final double _tmpDiskon1;
        _tmpDiskon1 = _cursor.getDouble(_cursorIndexOfDiskon1);
        _item.setDiskon1(_tmpDiskon1);
        final double _tmpDiskon2;
        _tmpDiskon2 = _cursor.getDouble(_cursorIndexOfDiskon2);
        _item.setDiskon2(_tmpDiskon2);
        final double _tmpPotonganharga;
        _tmpPotonganharga = _cursor.getDouble(_cursorIndexOfPotonganharga);
        _item.setPotonganharga(_tmpPotonganharga);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProdukKategoriPelanggan> getAllMasterPromoProdukKategoriPelanggan() {
    final String _sql = "select * from MasterPromoProdukKategoriPelanggan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final List<MasterPromoProdukKategoriPelanggan> _result = new ArrayList<MasterPromoProdukKategoriPelanggan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProdukKategoriPelanggan _item;
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item = new MasterPromoProdukKategoriPelanggan(_tmpIdkategoripelanggan,_tmpIdpromoproduk);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoProdukOutlet> getAllMasterPromoProdukOutlet() {
    final String _sql = "select * from MasterPromoProdukOutlet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpromoproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoproduk");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final List<MasterPromoProdukOutlet> _result = new ArrayList<MasterPromoProdukOutlet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoProdukOutlet _item;
        _item = new MasterPromoProdukOutlet();
        final String _tmpIdpromoproduk;
        if (_cursor.isNull(_cursorIndexOfIdpromoproduk)) {
          _tmpIdpromoproduk = null;
        } else {
          _tmpIdpromoproduk = _cursor.getString(_cursorIndexOfIdpromoproduk);
        }
        _item.setIdpromoproduk(_tmpIdpromoproduk);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoInvoice> getAllMasterPromoInvoice() {
    final String _sql = "select * from MasterPromoInvoice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final List<MasterPromoInvoice> _result = new ArrayList<MasterPromoInvoice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoInvoice _item;
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _item = new MasterPromoInvoice(_tmpEnddate,_tmpEndtime,_tmpIdpromoinvoice,_tmpJenispromo,_tmpJumat,_tmpKamis,_tmpMinggu,_tmpNamapromo,_tmpRabu,_tmpSabtu,_tmpSelasa,_tmpSenin,_tmpStartdate,_tmpStarttime,_tmpStatuskeaktifan,_tmpTipepembulatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterPromoInvoice getPromoInvoiceById(final String idPromoInvoice) {
    final String _sql = "select * from MasterPromoInvoice where idpromoinvoice = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPromoInvoice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPromoInvoice);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final MasterPromoInvoice _result;
      if (_cursor.moveToFirst()) {
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _result = new MasterPromoInvoice(_tmpEnddate,_tmpEndtime,_tmpIdpromoinvoice,_tmpJenispromo,_tmpJumat,_tmpKamis,_tmpMinggu,_tmpNamapromo,_tmpRabu,_tmpSabtu,_tmpSelasa,_tmpSenin,_tmpStartdate,_tmpStarttime,_tmpStatuskeaktifan,_tmpTipepembulatan);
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
  public List<MasterPromoInvoice> getPromoInvoice(final String dateString, final String timeString,
      final String idKategoriPelanggan, final String idOutlet) {
    final String _sql = "select * FROM MasterPromoInvoice WHERE startdate<=? AND enddate>=? AND starttime<=? AND endtime>=? AND statuskeaktifan = 1 AND idpromoinvoice IN (SELECT idpromoinvoice FROM MasterPromoInvoiceKategoriPelanggan WHERE idkategoripelanggan = ?) AND idpromoinvoice IN (SELECT idpromoinvoice FROM MasterPromoInvoiceOutlet WHERE idoutlet = ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (dateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateString);
    }
    _argIndex = 2;
    if (dateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateString);
    }
    _argIndex = 3;
    if (timeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeString);
    }
    _argIndex = 4;
    if (timeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeString);
    }
    _argIndex = 5;
    if (idKategoriPelanggan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKategoriPelanggan);
    }
    _argIndex = 6;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfJenispromo = CursorUtil.getColumnIndexOrThrow(_cursor, "jenispromo");
      final int _cursorIndexOfJumat = CursorUtil.getColumnIndexOrThrow(_cursor, "jumat");
      final int _cursorIndexOfKamis = CursorUtil.getColumnIndexOrThrow(_cursor, "kamis");
      final int _cursorIndexOfMinggu = CursorUtil.getColumnIndexOrThrow(_cursor, "minggu");
      final int _cursorIndexOfNamapromo = CursorUtil.getColumnIndexOrThrow(_cursor, "namapromo");
      final int _cursorIndexOfRabu = CursorUtil.getColumnIndexOrThrow(_cursor, "rabu");
      final int _cursorIndexOfSabtu = CursorUtil.getColumnIndexOrThrow(_cursor, "sabtu");
      final int _cursorIndexOfSelasa = CursorUtil.getColumnIndexOrThrow(_cursor, "selasa");
      final int _cursorIndexOfSenin = CursorUtil.getColumnIndexOrThrow(_cursor, "senin");
      final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfStatuskeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statuskeaktifan");
      final int _cursorIndexOfTipepembulatan = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepembulatan");
      final List<MasterPromoInvoice> _result = new ArrayList<MasterPromoInvoice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoInvoice _item;
        final String _tmpEnddate;
        if (_cursor.isNull(_cursorIndexOfEnddate)) {
          _tmpEnddate = null;
        } else {
          _tmpEnddate = _cursor.getString(_cursorIndexOfEnddate);
        }
        final String _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getString(_cursorIndexOfEndtime);
        }
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        final int _tmpJenispromo;
        _tmpJenispromo = _cursor.getInt(_cursorIndexOfJenispromo);
        final int _tmpJumat;
        _tmpJumat = _cursor.getInt(_cursorIndexOfJumat);
        final int _tmpKamis;
        _tmpKamis = _cursor.getInt(_cursorIndexOfKamis);
        final int _tmpMinggu;
        _tmpMinggu = _cursor.getInt(_cursorIndexOfMinggu);
        final String _tmpNamapromo;
        if (_cursor.isNull(_cursorIndexOfNamapromo)) {
          _tmpNamapromo = null;
        } else {
          _tmpNamapromo = _cursor.getString(_cursorIndexOfNamapromo);
        }
        final int _tmpRabu;
        _tmpRabu = _cursor.getInt(_cursorIndexOfRabu);
        final int _tmpSabtu;
        _tmpSabtu = _cursor.getInt(_cursorIndexOfSabtu);
        final int _tmpSelasa;
        _tmpSelasa = _cursor.getInt(_cursorIndexOfSelasa);
        final int _tmpSenin;
        _tmpSenin = _cursor.getInt(_cursorIndexOfSenin);
        final String _tmpStartdate;
        if (_cursor.isNull(_cursorIndexOfStartdate)) {
          _tmpStartdate = null;
        } else {
          _tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
        }
        final String _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getString(_cursorIndexOfStarttime);
        }
        final int _tmpStatuskeaktifan;
        _tmpStatuskeaktifan = _cursor.getInt(_cursorIndexOfStatuskeaktifan);
        final int _tmpTipepembulatan;
        _tmpTipepembulatan = _cursor.getInt(_cursorIndexOfTipepembulatan);
        _item = new MasterPromoInvoice(_tmpEnddate,_tmpEndtime,_tmpIdpromoinvoice,_tmpJenispromo,_tmpJumat,_tmpKamis,_tmpMinggu,_tmpNamapromo,_tmpRabu,_tmpSabtu,_tmpSelasa,_tmpSenin,_tmpStartdate,_tmpStarttime,_tmpStatuskeaktifan,_tmpTipepembulatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoInvoiceOutlet> getAllMasterPromoInvoiceOutlet() {
    final String _sql = "select * from MasterPromoInvoiceOutlet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final int _cursorIndexOfIdoutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idoutlet");
      final List<MasterPromoInvoiceOutlet> _result = new ArrayList<MasterPromoInvoiceOutlet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoInvoiceOutlet _item;
        _item = new MasterPromoInvoiceOutlet();
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        final String _tmpIdoutlet;
        if (_cursor.isNull(_cursorIndexOfIdoutlet)) {
          _tmpIdoutlet = null;
        } else {
          _tmpIdoutlet = _cursor.getString(_cursorIndexOfIdoutlet);
        }
        _item.setIdoutlet(_tmpIdoutlet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoInvoiceSyaratPromo> getAllMasterPromoInvoiceSyaratPromo() {
    final String _sql = "select * from MasterPromoInvoiceSyaratPromo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiskon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon1");
      final int _cursorIndexOfDiskon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon2");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final List<MasterPromoInvoiceSyaratPromo> _result = new ArrayList<MasterPromoInvoiceSyaratPromo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoInvoiceSyaratPromo _item;
        _item = new MasterPromoInvoiceSyaratPromo();
        final double _tmpDiskon1;
        _tmpDiskon1 = _cursor.getDouble(_cursorIndexOfDiskon1);
        _item.setDiskon1(_tmpDiskon1);
        final double _tmpDiskon2;
        _tmpDiskon2 = _cursor.getDouble(_cursorIndexOfDiskon2);
        _item.setDiskon2(_tmpDiskon2);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoInvoiceSyaratPromo> getSyaratPromoInvoiceList(
      final String idPromoInvoice) {
    final String _sql = "select * from MasterPromoInvoiceSyaratPromo where idpromoinvoice = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idPromoInvoice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idPromoInvoice);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDiskon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon1");
      final int _cursorIndexOfDiskon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "diskon2");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final List<MasterPromoInvoiceSyaratPromo> _result = new ArrayList<MasterPromoInvoiceSyaratPromo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoInvoiceSyaratPromo _item;
        _item = new MasterPromoInvoiceSyaratPromo();
        final double _tmpDiskon1;
        _tmpDiskon1 = _cursor.getDouble(_cursorIndexOfDiskon1);
        _item.setDiskon1(_tmpDiskon1);
        final double _tmpDiskon2;
        _tmpDiskon2 = _cursor.getDouble(_cursorIndexOfDiskon2);
        _item.setDiskon2(_tmpDiskon2);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item.setIdpromoinvoice(_tmpIdpromoinvoice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPromoInvoiceKategoriPelanggan> getAllMasterPromoInvoiceKategoriPelanggan() {
    final String _sql = "select * from MasterPromoInvoiceKategoriPelanggan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkategoripelanggan = CursorUtil.getColumnIndexOrThrow(_cursor, "idkategoripelanggan");
      final int _cursorIndexOfIdpromoinvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "idpromoinvoice");
      final List<MasterPromoInvoiceKategoriPelanggan> _result = new ArrayList<MasterPromoInvoiceKategoriPelanggan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPromoInvoiceKategoriPelanggan _item;
        final String _tmpIdkategoripelanggan;
        if (_cursor.isNull(_cursorIndexOfIdkategoripelanggan)) {
          _tmpIdkategoripelanggan = null;
        } else {
          _tmpIdkategoripelanggan = _cursor.getString(_cursorIndexOfIdkategoripelanggan);
        }
        final String _tmpIdpromoinvoice;
        if (_cursor.isNull(_cursorIndexOfIdpromoinvoice)) {
          _tmpIdpromoinvoice = null;
        } else {
          _tmpIdpromoinvoice = _cursor.getString(_cursorIndexOfIdpromoinvoice);
        }
        _item = new MasterPromoInvoiceKategoriPelanggan(_tmpIdkategoripelanggan,_tmpIdpromoinvoice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterSatuanHarga> getAllMasterSatuanHarga() {
    final String _sql = "select * from MasterSatuanHarga";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdsatuanharga = CursorUtil.getColumnIndexOrThrow(_cursor, "idsatuanharga");
      final int _cursorIndexOfSimbolmatauang = CursorUtil.getColumnIndexOrThrow(_cursor, "simbolmatauang");
      final int _cursorIndexOfNamasatuanharga = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanharga");
      final List<MasterSatuanHarga> _result = new ArrayList<MasterSatuanHarga>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterSatuanHarga _item;
        _item = new MasterSatuanHarga();
        final String _tmpIdsatuanharga;
        if (_cursor.isNull(_cursorIndexOfIdsatuanharga)) {
          _tmpIdsatuanharga = null;
        } else {
          _tmpIdsatuanharga = _cursor.getString(_cursorIndexOfIdsatuanharga);
        }
        _item.setIdsatuanharga(_tmpIdsatuanharga);
        final String _tmpSimbolmatauang;
        if (_cursor.isNull(_cursorIndexOfSimbolmatauang)) {
          _tmpSimbolmatauang = null;
        } else {
          _tmpSimbolmatauang = _cursor.getString(_cursorIndexOfSimbolmatauang);
        }
        _item.setSimbolmatauang(_tmpSimbolmatauang);
        final String _tmpNamasatuanharga;
        if (_cursor.isNull(_cursorIndexOfNamasatuanharga)) {
          _tmpNamasatuanharga = null;
        } else {
          _tmpNamasatuanharga = _cursor.getString(_cursorIndexOfNamasatuanharga);
        }
        _item.setNamasatuanharga(_tmpNamasatuanharga);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterSatuanProduk> getAllMasterSatuanProduk() {
    final String _sql = "select * from MasterSatuanProduk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdsatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idsatuanproduk");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      final List<MasterSatuanProduk> _result = new ArrayList<MasterSatuanProduk>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterSatuanProduk _item;
        _item = new MasterSatuanProduk();
        final String _tmpIdsatuanproduk;
        if (_cursor.isNull(_cursorIndexOfIdsatuanproduk)) {
          _tmpIdsatuanproduk = null;
        } else {
          _tmpIdsatuanproduk = _cursor.getString(_cursorIndexOfIdsatuanproduk);
        }
        _item.setIdsatuanproduk(_tmpIdsatuanproduk);
        final String _tmpNamasatuanproduk;
        if (_cursor.isNull(_cursorIndexOfNamasatuanproduk)) {
          _tmpNamasatuanproduk = null;
        } else {
          _tmpNamasatuanproduk = _cursor.getString(_cursorIndexOfNamasatuanproduk);
        }
        _item.setNamasatuanproduk(_tmpNamasatuanproduk);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterSatuanProduk getMasterSatuanProduk(final String idSatuan) {
    final String _sql = "select * from MasterSatuanProduk where idsatuanproduk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idSatuan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idSatuan);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdsatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "idsatuanproduk");
      final int _cursorIndexOfNamasatuanproduk = CursorUtil.getColumnIndexOrThrow(_cursor, "namasatuanproduk");
      final MasterSatuanProduk _result;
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
  public List<MasterLogistik> getAllMasterLogistik() {
    final String _sql = "select * from MasterLogistik";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdlogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "idlogistik");
      final int _cursorIndexOfNamalogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "namalogistik");
      final List<MasterLogistik> _result = new ArrayList<MasterLogistik>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterLogistik _item;
        _item = new MasterLogistik();
        final String _tmpIdlogistik;
        if (_cursor.isNull(_cursorIndexOfIdlogistik)) {
          _tmpIdlogistik = null;
        } else {
          _tmpIdlogistik = _cursor.getString(_cursorIndexOfIdlogistik);
        }
        _item.setIdlogistik(_tmpIdlogistik);
        final String _tmpNamalogistik;
        if (_cursor.isNull(_cursorIndexOfNamalogistik)) {
          _tmpNamalogistik = null;
        } else {
          _tmpNamalogistik = _cursor.getString(_cursorIndexOfNamalogistik);
        }
        _item.setNamalogistik(_tmpNamalogistik);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterDropshipper> getAllMasterDropshipper() {
    final String _sql = "select * from MasterDropshipper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
      final int _cursorIndexOfHP = CursorUtil.getColumnIndexOrThrow(_cursor, "HP");
      final int _cursorIndexOfIDDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDROPSHIPPER");
      final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
      final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
      final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
      final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
      final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
      final int _cursorIndexOfNAMADROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMADROPSHIPPER");
      final int _cursorIndexOfNAMATOKO = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATOKO");
      final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
      final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
      final List<MasterDropshipper> _result = new ArrayList<MasterDropshipper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterDropshipper _item;
        final String _tmpALAMAT;
        if (_cursor.isNull(_cursorIndexOfALAMAT)) {
          _tmpALAMAT = null;
        } else {
          _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
        }
        final String _tmpHP;
        if (_cursor.isNull(_cursorIndexOfHP)) {
          _tmpHP = null;
        } else {
          _tmpHP = _cursor.getString(_cursorIndexOfHP);
        }
        final String _tmpIDDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDDROPSHIPPER)) {
          _tmpIDDROPSHIPPER = null;
        } else {
          _tmpIDDROPSHIPPER = _cursor.getString(_cursorIndexOfIDDROPSHIPPER);
        }
        final String _tmpIDKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
          _tmpIDKATEGORIDROPSHIPPER = null;
        } else {
          _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
        }
        final String _tmpIDNEGARA;
        if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
          _tmpIDNEGARA = null;
        } else {
          _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
        }
        final String _tmpKECAMATAN;
        if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
          _tmpKECAMATAN = null;
        } else {
          _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
        }
        final String _tmpKODEPOS;
        if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
          _tmpKODEPOS = null;
        } else {
          _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
        }
        final String _tmpKOTA;
        if (_cursor.isNull(_cursorIndexOfKOTA)) {
          _tmpKOTA = null;
        } else {
          _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
        }
        final String _tmpNAMADROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMADROPSHIPPER)) {
          _tmpNAMADROPSHIPPER = null;
        } else {
          _tmpNAMADROPSHIPPER = _cursor.getString(_cursorIndexOfNAMADROPSHIPPER);
        }
        final String _tmpNAMATOKO;
        if (_cursor.isNull(_cursorIndexOfNAMATOKO)) {
          _tmpNAMATOKO = null;
        } else {
          _tmpNAMATOKO = _cursor.getString(_cursorIndexOfNAMATOKO);
        }
        final String _tmpPROPINSI;
        if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
          _tmpPROPINSI = null;
        } else {
          _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
        }
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        final String _tmpNAMAKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
          _tmpNAMAKATEGORIDROPSHIPPER = null;
        } else {
          _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
        }
        final int _tmpSTATUSKEAKTIFAN;
        _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
        _item = new MasterDropshipper(_tmpALAMAT,_tmpHP,_tmpIDDROPSHIPPER,_tmpIDKATEGORIDROPSHIPPER,_tmpIDNEGARA,_tmpKECAMATAN,_tmpKODEPOS,_tmpKOTA,_tmpNAMADROPSHIPPER,_tmpNAMATOKO,_tmpPROPINSI,_tmpEMAIL,_tmpNAMAKATEGORIDROPSHIPPER,_tmpSTATUSKEAKTIFAN);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MasterDropshipper getMasterDropshipper(final String idDropshipper) {
    final String _sql = "select * from MasterDropshipper where IDDROPSHIPPER = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idDropshipper == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idDropshipper);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
      final int _cursorIndexOfHP = CursorUtil.getColumnIndexOrThrow(_cursor, "HP");
      final int _cursorIndexOfIDDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDROPSHIPPER");
      final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
      final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
      final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
      final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
      final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
      final int _cursorIndexOfNAMADROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMADROPSHIPPER");
      final int _cursorIndexOfNAMATOKO = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATOKO");
      final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
      final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
      final MasterDropshipper _result;
      if (_cursor.moveToFirst()) {
        final String _tmpALAMAT;
        if (_cursor.isNull(_cursorIndexOfALAMAT)) {
          _tmpALAMAT = null;
        } else {
          _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
        }
        final String _tmpHP;
        if (_cursor.isNull(_cursorIndexOfHP)) {
          _tmpHP = null;
        } else {
          _tmpHP = _cursor.getString(_cursorIndexOfHP);
        }
        final String _tmpIDDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDDROPSHIPPER)) {
          _tmpIDDROPSHIPPER = null;
        } else {
          _tmpIDDROPSHIPPER = _cursor.getString(_cursorIndexOfIDDROPSHIPPER);
        }
        final String _tmpIDKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
          _tmpIDKATEGORIDROPSHIPPER = null;
        } else {
          _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
        }
        final String _tmpIDNEGARA;
        if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
          _tmpIDNEGARA = null;
        } else {
          _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
        }
        final String _tmpKECAMATAN;
        if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
          _tmpKECAMATAN = null;
        } else {
          _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
        }
        final String _tmpKODEPOS;
        if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
          _tmpKODEPOS = null;
        } else {
          _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
        }
        final String _tmpKOTA;
        if (_cursor.isNull(_cursorIndexOfKOTA)) {
          _tmpKOTA = null;
        } else {
          _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
        }
        final String _tmpNAMADROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMADROPSHIPPER)) {
          _tmpNAMADROPSHIPPER = null;
        } else {
          _tmpNAMADROPSHIPPER = _cursor.getString(_cursorIndexOfNAMADROPSHIPPER);
        }
        final String _tmpNAMATOKO;
        if (_cursor.isNull(_cursorIndexOfNAMATOKO)) {
          _tmpNAMATOKO = null;
        } else {
          _tmpNAMATOKO = _cursor.getString(_cursorIndexOfNAMATOKO);
        }
        final String _tmpPROPINSI;
        if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
          _tmpPROPINSI = null;
        } else {
          _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
        }
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        final String _tmpNAMAKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
          _tmpNAMAKATEGORIDROPSHIPPER = null;
        } else {
          _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
        }
        final int _tmpSTATUSKEAKTIFAN;
        _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
        _result = new MasterDropshipper(_tmpALAMAT,_tmpHP,_tmpIDDROPSHIPPER,_tmpIDKATEGORIDROPSHIPPER,_tmpIDNEGARA,_tmpKECAMATAN,_tmpKODEPOS,_tmpKOTA,_tmpNAMADROPSHIPPER,_tmpNAMATOKO,_tmpPROPINSI,_tmpEMAIL,_tmpNAMAKATEGORIDROPSHIPPER,_tmpSTATUSKEAKTIFAN);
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
  public LiveData<MasterDropshipper> getMasterDropshipperLiveData(final String idDropshipper) {
    final String _sql = "select * from MasterDropshipper where IDDROPSHIPPER = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idDropshipper == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idDropshipper);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterDropshipper"}, false, new Callable<MasterDropshipper>() {
      @Override
      @Nullable
      public MasterDropshipper call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
          final int _cursorIndexOfHP = CursorUtil.getColumnIndexOrThrow(_cursor, "HP");
          final int _cursorIndexOfIDDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDROPSHIPPER");
          final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
          final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
          final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
          final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
          final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
          final int _cursorIndexOfNAMADROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMADROPSHIPPER");
          final int _cursorIndexOfNAMATOKO = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATOKO");
          final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
          final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
          final MasterDropshipper _result;
          if (_cursor.moveToFirst()) {
            final String _tmpALAMAT;
            if (_cursor.isNull(_cursorIndexOfALAMAT)) {
              _tmpALAMAT = null;
            } else {
              _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
            }
            final String _tmpHP;
            if (_cursor.isNull(_cursorIndexOfHP)) {
              _tmpHP = null;
            } else {
              _tmpHP = _cursor.getString(_cursorIndexOfHP);
            }
            final String _tmpIDDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDDROPSHIPPER)) {
              _tmpIDDROPSHIPPER = null;
            } else {
              _tmpIDDROPSHIPPER = _cursor.getString(_cursorIndexOfIDDROPSHIPPER);
            }
            final String _tmpIDKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
              _tmpIDKATEGORIDROPSHIPPER = null;
            } else {
              _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
            }
            final String _tmpIDNEGARA;
            if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
              _tmpIDNEGARA = null;
            } else {
              _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
            }
            final String _tmpKECAMATAN;
            if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
              _tmpKECAMATAN = null;
            } else {
              _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
            }
            final String _tmpKODEPOS;
            if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
              _tmpKODEPOS = null;
            } else {
              _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
            }
            final String _tmpKOTA;
            if (_cursor.isNull(_cursorIndexOfKOTA)) {
              _tmpKOTA = null;
            } else {
              _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
            }
            final String _tmpNAMADROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMADROPSHIPPER)) {
              _tmpNAMADROPSHIPPER = null;
            } else {
              _tmpNAMADROPSHIPPER = _cursor.getString(_cursorIndexOfNAMADROPSHIPPER);
            }
            final String _tmpNAMATOKO;
            if (_cursor.isNull(_cursorIndexOfNAMATOKO)) {
              _tmpNAMATOKO = null;
            } else {
              _tmpNAMATOKO = _cursor.getString(_cursorIndexOfNAMATOKO);
            }
            final String _tmpPROPINSI;
            if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
              _tmpPROPINSI = null;
            } else {
              _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
            }
            final String _tmpEMAIL;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEMAIL = null;
            } else {
              _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
            }
            final String _tmpNAMAKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
              _tmpNAMAKATEGORIDROPSHIPPER = null;
            } else {
              _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
            }
            final int _tmpSTATUSKEAKTIFAN;
            _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
            _result = new MasterDropshipper(_tmpALAMAT,_tmpHP,_tmpIDDROPSHIPPER,_tmpIDKATEGORIDROPSHIPPER,_tmpIDNEGARA,_tmpKECAMATAN,_tmpKODEPOS,_tmpKOTA,_tmpNAMADROPSHIPPER,_tmpNAMATOKO,_tmpPROPINSI,_tmpEMAIL,_tmpNAMAKATEGORIDROPSHIPPER,_tmpSTATUSKEAKTIFAN);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MasterDropshipper getMasterDropshipperAktifByEmail(final String email) {
    final String _sql = "select * from MasterDropshipper where EMAIL = ? AND STATUSKEAKTIFAN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
      final int _cursorIndexOfHP = CursorUtil.getColumnIndexOrThrow(_cursor, "HP");
      final int _cursorIndexOfIDDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDROPSHIPPER");
      final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
      final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
      final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
      final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
      final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
      final int _cursorIndexOfNAMADROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMADROPSHIPPER");
      final int _cursorIndexOfNAMATOKO = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATOKO");
      final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
      final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
      final MasterDropshipper _result;
      if (_cursor.moveToFirst()) {
        final String _tmpALAMAT;
        if (_cursor.isNull(_cursorIndexOfALAMAT)) {
          _tmpALAMAT = null;
        } else {
          _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
        }
        final String _tmpHP;
        if (_cursor.isNull(_cursorIndexOfHP)) {
          _tmpHP = null;
        } else {
          _tmpHP = _cursor.getString(_cursorIndexOfHP);
        }
        final String _tmpIDDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDDROPSHIPPER)) {
          _tmpIDDROPSHIPPER = null;
        } else {
          _tmpIDDROPSHIPPER = _cursor.getString(_cursorIndexOfIDDROPSHIPPER);
        }
        final String _tmpIDKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
          _tmpIDKATEGORIDROPSHIPPER = null;
        } else {
          _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
        }
        final String _tmpIDNEGARA;
        if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
          _tmpIDNEGARA = null;
        } else {
          _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
        }
        final String _tmpKECAMATAN;
        if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
          _tmpKECAMATAN = null;
        } else {
          _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
        }
        final String _tmpKODEPOS;
        if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
          _tmpKODEPOS = null;
        } else {
          _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
        }
        final String _tmpKOTA;
        if (_cursor.isNull(_cursorIndexOfKOTA)) {
          _tmpKOTA = null;
        } else {
          _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
        }
        final String _tmpNAMADROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMADROPSHIPPER)) {
          _tmpNAMADROPSHIPPER = null;
        } else {
          _tmpNAMADROPSHIPPER = _cursor.getString(_cursorIndexOfNAMADROPSHIPPER);
        }
        final String _tmpNAMATOKO;
        if (_cursor.isNull(_cursorIndexOfNAMATOKO)) {
          _tmpNAMATOKO = null;
        } else {
          _tmpNAMATOKO = _cursor.getString(_cursorIndexOfNAMATOKO);
        }
        final String _tmpPROPINSI;
        if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
          _tmpPROPINSI = null;
        } else {
          _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
        }
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        final String _tmpNAMAKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
          _tmpNAMAKATEGORIDROPSHIPPER = null;
        } else {
          _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
        }
        final int _tmpSTATUSKEAKTIFAN;
        _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
        _result = new MasterDropshipper(_tmpALAMAT,_tmpHP,_tmpIDDROPSHIPPER,_tmpIDKATEGORIDROPSHIPPER,_tmpIDNEGARA,_tmpKECAMATAN,_tmpKODEPOS,_tmpKOTA,_tmpNAMADROPSHIPPER,_tmpNAMATOKO,_tmpPROPINSI,_tmpEMAIL,_tmpNAMAKATEGORIDROPSHIPPER,_tmpSTATUSKEAKTIFAN);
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
  public LiveData<List<MasterDropshipper>> getMasterDropshipperAktifListLiveData(
      final String filter) {
    final String _sql = "select * from MasterDropshipper where (NAMADROPSHIPPER like '%'||?||'%') AND (STATUSKEAKTIFAN = 1) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterDropshipper"}, false, new Callable<List<MasterDropshipper>>() {
      @Override
      @Nullable
      public List<MasterDropshipper> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
          final int _cursorIndexOfHP = CursorUtil.getColumnIndexOrThrow(_cursor, "HP");
          final int _cursorIndexOfIDDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDROPSHIPPER");
          final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
          final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
          final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
          final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
          final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
          final int _cursorIndexOfNAMADROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMADROPSHIPPER");
          final int _cursorIndexOfNAMATOKO = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATOKO");
          final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
          final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
          final List<MasterDropshipper> _result = new ArrayList<MasterDropshipper>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterDropshipper _item;
            final String _tmpALAMAT;
            if (_cursor.isNull(_cursorIndexOfALAMAT)) {
              _tmpALAMAT = null;
            } else {
              _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
            }
            final String _tmpHP;
            if (_cursor.isNull(_cursorIndexOfHP)) {
              _tmpHP = null;
            } else {
              _tmpHP = _cursor.getString(_cursorIndexOfHP);
            }
            final String _tmpIDDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDDROPSHIPPER)) {
              _tmpIDDROPSHIPPER = null;
            } else {
              _tmpIDDROPSHIPPER = _cursor.getString(_cursorIndexOfIDDROPSHIPPER);
            }
            final String _tmpIDKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
              _tmpIDKATEGORIDROPSHIPPER = null;
            } else {
              _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
            }
            final String _tmpIDNEGARA;
            if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
              _tmpIDNEGARA = null;
            } else {
              _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
            }
            final String _tmpKECAMATAN;
            if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
              _tmpKECAMATAN = null;
            } else {
              _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
            }
            final String _tmpKODEPOS;
            if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
              _tmpKODEPOS = null;
            } else {
              _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
            }
            final String _tmpKOTA;
            if (_cursor.isNull(_cursorIndexOfKOTA)) {
              _tmpKOTA = null;
            } else {
              _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
            }
            final String _tmpNAMADROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMADROPSHIPPER)) {
              _tmpNAMADROPSHIPPER = null;
            } else {
              _tmpNAMADROPSHIPPER = _cursor.getString(_cursorIndexOfNAMADROPSHIPPER);
            }
            final String _tmpNAMATOKO;
            if (_cursor.isNull(_cursorIndexOfNAMATOKO)) {
              _tmpNAMATOKO = null;
            } else {
              _tmpNAMATOKO = _cursor.getString(_cursorIndexOfNAMATOKO);
            }
            final String _tmpPROPINSI;
            if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
              _tmpPROPINSI = null;
            } else {
              _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
            }
            final String _tmpEMAIL;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEMAIL = null;
            } else {
              _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
            }
            final String _tmpNAMAKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
              _tmpNAMAKATEGORIDROPSHIPPER = null;
            } else {
              _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
            }
            final int _tmpSTATUSKEAKTIFAN;
            _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
            _item = new MasterDropshipper(_tmpALAMAT,_tmpHP,_tmpIDDROPSHIPPER,_tmpIDKATEGORIDROPSHIPPER,_tmpIDNEGARA,_tmpKECAMATAN,_tmpKODEPOS,_tmpKOTA,_tmpNAMADROPSHIPPER,_tmpNAMATOKO,_tmpPROPINSI,_tmpEMAIL,_tmpNAMAKATEGORIDROPSHIPPER,_tmpSTATUSKEAKTIFAN);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MasterDropshipper>> getMasterDropshipperListLiveData(final String filter) {
    final String _sql = "select * from MasterDropshipper where NAMADROPSHIPPER like '%'||?||'%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterDropshipper"}, false, new Callable<List<MasterDropshipper>>() {
      @Override
      @Nullable
      public List<MasterDropshipper> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfALAMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ALAMAT");
          final int _cursorIndexOfHP = CursorUtil.getColumnIndexOrThrow(_cursor, "HP");
          final int _cursorIndexOfIDDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDDROPSHIPPER");
          final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
          final int _cursorIndexOfIDNEGARA = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNEGARA");
          final int _cursorIndexOfKECAMATAN = CursorUtil.getColumnIndexOrThrow(_cursor, "KECAMATAN");
          final int _cursorIndexOfKODEPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "KODEPOS");
          final int _cursorIndexOfKOTA = CursorUtil.getColumnIndexOrThrow(_cursor, "KOTA");
          final int _cursorIndexOfNAMADROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMADROPSHIPPER");
          final int _cursorIndexOfNAMATOKO = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATOKO");
          final int _cursorIndexOfPROPINSI = CursorUtil.getColumnIndexOrThrow(_cursor, "PROPINSI");
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
          final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
          final List<MasterDropshipper> _result = new ArrayList<MasterDropshipper>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterDropshipper _item;
            final String _tmpALAMAT;
            if (_cursor.isNull(_cursorIndexOfALAMAT)) {
              _tmpALAMAT = null;
            } else {
              _tmpALAMAT = _cursor.getString(_cursorIndexOfALAMAT);
            }
            final String _tmpHP;
            if (_cursor.isNull(_cursorIndexOfHP)) {
              _tmpHP = null;
            } else {
              _tmpHP = _cursor.getString(_cursorIndexOfHP);
            }
            final String _tmpIDDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDDROPSHIPPER)) {
              _tmpIDDROPSHIPPER = null;
            } else {
              _tmpIDDROPSHIPPER = _cursor.getString(_cursorIndexOfIDDROPSHIPPER);
            }
            final String _tmpIDKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
              _tmpIDKATEGORIDROPSHIPPER = null;
            } else {
              _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
            }
            final String _tmpIDNEGARA;
            if (_cursor.isNull(_cursorIndexOfIDNEGARA)) {
              _tmpIDNEGARA = null;
            } else {
              _tmpIDNEGARA = _cursor.getString(_cursorIndexOfIDNEGARA);
            }
            final String _tmpKECAMATAN;
            if (_cursor.isNull(_cursorIndexOfKECAMATAN)) {
              _tmpKECAMATAN = null;
            } else {
              _tmpKECAMATAN = _cursor.getString(_cursorIndexOfKECAMATAN);
            }
            final String _tmpKODEPOS;
            if (_cursor.isNull(_cursorIndexOfKODEPOS)) {
              _tmpKODEPOS = null;
            } else {
              _tmpKODEPOS = _cursor.getString(_cursorIndexOfKODEPOS);
            }
            final String _tmpKOTA;
            if (_cursor.isNull(_cursorIndexOfKOTA)) {
              _tmpKOTA = null;
            } else {
              _tmpKOTA = _cursor.getString(_cursorIndexOfKOTA);
            }
            final String _tmpNAMADROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMADROPSHIPPER)) {
              _tmpNAMADROPSHIPPER = null;
            } else {
              _tmpNAMADROPSHIPPER = _cursor.getString(_cursorIndexOfNAMADROPSHIPPER);
            }
            final String _tmpNAMATOKO;
            if (_cursor.isNull(_cursorIndexOfNAMATOKO)) {
              _tmpNAMATOKO = null;
            } else {
              _tmpNAMATOKO = _cursor.getString(_cursorIndexOfNAMATOKO);
            }
            final String _tmpPROPINSI;
            if (_cursor.isNull(_cursorIndexOfPROPINSI)) {
              _tmpPROPINSI = null;
            } else {
              _tmpPROPINSI = _cursor.getString(_cursorIndexOfPROPINSI);
            }
            final String _tmpEMAIL;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEMAIL = null;
            } else {
              _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
            }
            final String _tmpNAMAKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
              _tmpNAMAKATEGORIDROPSHIPPER = null;
            } else {
              _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
            }
            final int _tmpSTATUSKEAKTIFAN;
            _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
            _item = new MasterDropshipper(_tmpALAMAT,_tmpHP,_tmpIDDROPSHIPPER,_tmpIDKATEGORIDROPSHIPPER,_tmpIDNEGARA,_tmpKECAMATAN,_tmpKODEPOS,_tmpKOTA,_tmpNAMADROPSHIPPER,_tmpNAMATOKO,_tmpPROPINSI,_tmpEMAIL,_tmpNAMAKATEGORIDROPSHIPPER,_tmpSTATUSKEAKTIFAN);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MasterKategoriDropshipper> getAllMasterKategoriDropshipper() {
    final String _sql = "select * from MasterKategoriDropshipper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
      final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
      final List<MasterKategoriDropshipper> _result = new ArrayList<MasterKategoriDropshipper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterKategoriDropshipper _item;
        final String _tmpIDKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
          _tmpIDKATEGORIDROPSHIPPER = null;
        } else {
          _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
        }
        final String _tmpNAMAKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
          _tmpNAMAKATEGORIDROPSHIPPER = null;
        } else {
          _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
        }
        _item = new MasterKategoriDropshipper(_tmpIDKATEGORIDROPSHIPPER,_tmpNAMAKATEGORIDROPSHIPPER);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MasterKategoriDropshipper>> getAllMasterKategoriDropshipperLiveData() {
    final String _sql = "select * from MasterKategoriDropshipper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterKategoriDropshipper"}, false, new Callable<List<MasterKategoriDropshipper>>() {
      @Override
      @Nullable
      public List<MasterKategoriDropshipper> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
          final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
          final List<MasterKategoriDropshipper> _result = new ArrayList<MasterKategoriDropshipper>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterKategoriDropshipper _item;
            final String _tmpIDKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
              _tmpIDKATEGORIDROPSHIPPER = null;
            } else {
              _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
            }
            final String _tmpNAMAKATEGORIDROPSHIPPER;
            if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
              _tmpNAMAKATEGORIDROPSHIPPER = null;
            } else {
              _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
            }
            _item = new MasterKategoriDropshipper(_tmpIDKATEGORIDROPSHIPPER,_tmpNAMAKATEGORIDROPSHIPPER);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MasterKategoriDropshipper getMasterKategoriDropshipper(final String idKategori) {
    final String _sql = "select * from MasterKategoriDropshipper where IDKATEGORIDROPSHIPPER = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idKategori == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idKategori);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "IDKATEGORIDROPSHIPPER");
      final int _cursorIndexOfNAMAKATEGORIDROPSHIPPER = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAKATEGORIDROPSHIPPER");
      final MasterKategoriDropshipper _result;
      if (_cursor.moveToFirst()) {
        final String _tmpIDKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfIDKATEGORIDROPSHIPPER)) {
          _tmpIDKATEGORIDROPSHIPPER = null;
        } else {
          _tmpIDKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfIDKATEGORIDROPSHIPPER);
        }
        final String _tmpNAMAKATEGORIDROPSHIPPER;
        if (_cursor.isNull(_cursorIndexOfNAMAKATEGORIDROPSHIPPER)) {
          _tmpNAMAKATEGORIDROPSHIPPER = null;
        } else {
          _tmpNAMAKATEGORIDROPSHIPPER = _cursor.getString(_cursorIndexOfNAMAKATEGORIDROPSHIPPER);
        }
        _result = new MasterKategoriDropshipper(_tmpIDKATEGORIDROPSHIPPER,_tmpNAMAKATEGORIDROPSHIPPER);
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
  public List<MasterOutletTipePembayaran> getAllMasterOutletTipePembayaran() {
    final String _sql = "select * from MasterOutletTipePembayaran";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
      final int _cursorIndexOfIDTIPEPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTIPEPEMBAYARAN");
      final int _cursorIndexOfNAMATIPEPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATIPEPEMBAYARAN");
      final int _cursorIndexOfApspay = CursorUtil.getColumnIndexOrThrow(_cursor, "apspay");
      final List<MasterOutletTipePembayaran> _result = new ArrayList<MasterOutletTipePembayaran>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterOutletTipePembayaran _item;
        _item = new MasterOutletTipePembayaran();
        final String _tmpIDOUTLET;
        if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
          _tmpIDOUTLET = null;
        } else {
          _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
        }
        _item.setIDOUTLET(_tmpIDOUTLET);
        final int _tmpIDTIPEPEMBAYARAN;
        _tmpIDTIPEPEMBAYARAN = _cursor.getInt(_cursorIndexOfIDTIPEPEMBAYARAN);
        _item.setIDTIPEPEMBAYARAN(_tmpIDTIPEPEMBAYARAN);
        final String _tmpNAMATIPEPEMBAYARAN;
        if (_cursor.isNull(_cursorIndexOfNAMATIPEPEMBAYARAN)) {
          _tmpNAMATIPEPEMBAYARAN = null;
        } else {
          _tmpNAMATIPEPEMBAYARAN = _cursor.getString(_cursorIndexOfNAMATIPEPEMBAYARAN);
        }
        _item.setNAMATIPEPEMBAYARAN(_tmpNAMATIPEPEMBAYARAN);
        final boolean _tmpApspay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfApspay);
        _tmpApspay = _tmp != 0;
        _item.setApspay(_tmpApspay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MasterOutletTipePembayaran>> getMasterOutletTipePembayaranListLiveData(
      final String idOutlet) {
    final String _sql = "select * from MasterOutletTipePembayaran where IDOUTLET = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterOutletTipePembayaran"}, false, new Callable<List<MasterOutletTipePembayaran>>() {
      @Override
      @Nullable
      public List<MasterOutletTipePembayaran> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
          final int _cursorIndexOfIDTIPEPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTIPEPEMBAYARAN");
          final int _cursorIndexOfNAMATIPEPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATIPEPEMBAYARAN");
          final int _cursorIndexOfApspay = CursorUtil.getColumnIndexOrThrow(_cursor, "apspay");
          final List<MasterOutletTipePembayaran> _result = new ArrayList<MasterOutletTipePembayaran>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterOutletTipePembayaran _item;
            _item = new MasterOutletTipePembayaran();
            final String _tmpIDOUTLET;
            if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
              _tmpIDOUTLET = null;
            } else {
              _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
            }
            _item.setIDOUTLET(_tmpIDOUTLET);
            final int _tmpIDTIPEPEMBAYARAN;
            _tmpIDTIPEPEMBAYARAN = _cursor.getInt(_cursorIndexOfIDTIPEPEMBAYARAN);
            _item.setIDTIPEPEMBAYARAN(_tmpIDTIPEPEMBAYARAN);
            final String _tmpNAMATIPEPEMBAYARAN;
            if (_cursor.isNull(_cursorIndexOfNAMATIPEPEMBAYARAN)) {
              _tmpNAMATIPEPEMBAYARAN = null;
            } else {
              _tmpNAMATIPEPEMBAYARAN = _cursor.getString(_cursorIndexOfNAMATIPEPEMBAYARAN);
            }
            _item.setNAMATIPEPEMBAYARAN(_tmpNAMATIPEPEMBAYARAN);
            final boolean _tmpApspay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfApspay);
            _tmpApspay = _tmp != 0;
            _item.setApspay(_tmpApspay);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MasterOutletTipePembayaran> getMasterOutletTipePembayaranList(final String idOutlet) {
    final String _sql = "select * from MasterOutletTipePembayaran where IDOUTLET = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDOUTLET = CursorUtil.getColumnIndexOrThrow(_cursor, "IDOUTLET");
      final int _cursorIndexOfIDTIPEPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "IDTIPEPEMBAYARAN");
      final int _cursorIndexOfNAMATIPEPEMBAYARAN = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMATIPEPEMBAYARAN");
      final int _cursorIndexOfApspay = CursorUtil.getColumnIndexOrThrow(_cursor, "apspay");
      final List<MasterOutletTipePembayaran> _result = new ArrayList<MasterOutletTipePembayaran>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterOutletTipePembayaran _item;
        _item = new MasterOutletTipePembayaran();
        final String _tmpIDOUTLET;
        if (_cursor.isNull(_cursorIndexOfIDOUTLET)) {
          _tmpIDOUTLET = null;
        } else {
          _tmpIDOUTLET = _cursor.getString(_cursorIndexOfIDOUTLET);
        }
        _item.setIDOUTLET(_tmpIDOUTLET);
        final int _tmpIDTIPEPEMBAYARAN;
        _tmpIDTIPEPEMBAYARAN = _cursor.getInt(_cursorIndexOfIDTIPEPEMBAYARAN);
        _item.setIDTIPEPEMBAYARAN(_tmpIDTIPEPEMBAYARAN);
        final String _tmpNAMATIPEPEMBAYARAN;
        if (_cursor.isNull(_cursorIndexOfNAMATIPEPEMBAYARAN)) {
          _tmpNAMATIPEPEMBAYARAN = null;
        } else {
          _tmpNAMATIPEPEMBAYARAN = _cursor.getString(_cursorIndexOfNAMATIPEPEMBAYARAN);
        }
        _item.setNAMATIPEPEMBAYARAN(_tmpNAMATIPEPEMBAYARAN);
        final boolean _tmpApspay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfApspay);
        _tmpApspay = _tmp != 0;
        _item.setApspay(_tmpApspay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPaketProdukPenyusun> getAllMasterPaketProdukPenyusun() {
    final String _sql = "select * from MasterPaketProdukPenyusun";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdprodukVarItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var_item");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final List<MasterPaketProdukPenyusun> _result = new ArrayList<MasterPaketProdukPenyusun>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPaketProdukPenyusun _item;
        _item = new MasterPaketProdukPenyusun();
        final String _tmpIdproduk_var_item;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpIdproduk_var_item = null;
        } else {
          _tmpIdproduk_var_item = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        _item.setIdproduk_var_item(_tmpIdproduk_var_item);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPaketProdukPenyusunDetail> getListMasterPaketProdukPenyusunByIdProdukVar(
      final String idProdukVar, final String idOutlet) {
    final String _sql = "SELECT MasterPaketProdukPenyusun.* FROM MasterPaketProdukPenyusun LEFT JOIN MasterProdukDetail ON MasterProdukDetail.idproduk_var = MasterPaketProdukPenyusun.idproduk_var_item AND MasterProdukDetail.idoutlet = ? WHERE MasterPaketProdukPenyusun.idproduk_var = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idOutlet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOutlet);
    }
    _argIndex = 2;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfIdprodukVarItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var_item");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final ArrayMap<String, ArrayList<MasterProdukDetail>> _collectionProdukDetails = new ArrayMap<String, ArrayList<MasterProdukDetail>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        if (_tmpKey != null) {
          if (!_collectionProdukDetails.containsKey(_tmpKey)) {
            _collectionProdukDetails.put(_tmpKey, new ArrayList<MasterProdukDetail>());
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(_collectionProdukDetails);
      final List<MasterPaketProdukPenyusunDetail> _result = new ArrayList<MasterPaketProdukPenyusunDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPaketProdukPenyusunDetail _item;
        final ArrayList<MasterProdukDetail> _tmpProdukDetailsCollection;
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        if (_tmpKey_1 != null) {
          _tmpProdukDetailsCollection = _collectionProdukDetails.get(_tmpKey_1);
        } else {
          _tmpProdukDetailsCollection = new ArrayList<MasterProdukDetail>();
        }
        _item = new MasterPaketProdukPenyusunDetail();
        final String _tmpIdproduk_var_item;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpIdproduk_var_item = null;
        } else {
          _tmpIdproduk_var_item = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        _item.setIdproduk_var_item(_tmpIdproduk_var_item);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        _item.setProdukDetails(_tmpProdukDetailsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterPaketProdukPenyusunDetail> getListMasterPaketProdukPenyusunByIdProdukVarItem(
      final String idprodukVarItem) {
    final String _sql = "SELECT * FROM MasterPaketProdukPenyusun WHERE idproduk_var_item = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idprodukVarItem == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idprodukVarItem);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfIdprodukVarItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var_item");
      final int _cursorIndexOfJumlah = CursorUtil.getColumnIndexOrThrow(_cursor, "jumlah");
      final int _cursorIndexOfIdprodukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idproduk_var");
      final ArrayMap<String, ArrayList<MasterProdukDetail>> _collectionProdukDetails = new ArrayMap<String, ArrayList<MasterProdukDetail>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        if (_tmpKey != null) {
          if (!_collectionProdukDetails.containsKey(_tmpKey)) {
            _collectionProdukDetails.put(_tmpKey, new ArrayList<MasterProdukDetail>());
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(_collectionProdukDetails);
      final List<MasterPaketProdukPenyusunDetail> _result = new ArrayList<MasterPaketProdukPenyusunDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterPaketProdukPenyusunDetail _item;
        final ArrayList<MasterProdukDetail> _tmpProdukDetailsCollection;
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        if (_tmpKey_1 != null) {
          _tmpProdukDetailsCollection = _collectionProdukDetails.get(_tmpKey_1);
        } else {
          _tmpProdukDetailsCollection = new ArrayList<MasterProdukDetail>();
        }
        _item = new MasterPaketProdukPenyusunDetail();
        final String _tmpIdproduk_var_item;
        if (_cursor.isNull(_cursorIndexOfIdprodukVarItem)) {
          _tmpIdproduk_var_item = null;
        } else {
          _tmpIdproduk_var_item = _cursor.getString(_cursorIndexOfIdprodukVarItem);
        }
        _item.setIdproduk_var_item(_tmpIdproduk_var_item);
        final double _tmpJumlah;
        _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
        _item.setJumlah(_tmpJumlah);
        final String _tmpIdproduk_var;
        if (_cursor.isNull(_cursorIndexOfIdprodukVar)) {
          _tmpIdproduk_var = null;
        } else {
          _tmpIdproduk_var = _cursor.getString(_cursorIndexOfIdprodukVar);
        }
        _item.setIdproduk_var(_tmpIdproduk_var);
        _item.setProdukDetails(_tmpProdukDetailsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TipePengirimanEntity>> getLogistikTipePengirimanAktifLiveData() {
    final String _sql = "select * from TipePengirimanEntity where status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TipePengirimanEntity"}, false, new Callable<List<TipePengirimanEntity>>() {
      @Override
      @Nullable
      public List<TipePengirimanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBiaya = CursorUtil.getColumnIndexOrThrow(_cursor, "biaya");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTipepengiriman = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepengiriman");
          final int _cursorIndexOfNamatipepengiriman = CursorUtil.getColumnIndexOrThrow(_cursor, "namatipepengiriman");
          final List<TipePengirimanEntity> _result = new ArrayList<TipePengirimanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TipePengirimanEntity _item;
            _item = new TipePengirimanEntity();
            final double _tmpBiaya;
            _tmpBiaya = _cursor.getDouble(_cursorIndexOfBiaya);
            _item.setBiaya(_tmpBiaya);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpTipepengiriman;
            _tmpTipepengiriman = _cursor.getInt(_cursorIndexOfTipepengiriman);
            _item.setTipepengiriman(_tmpTipepengiriman);
            final String _tmpNamatipepengiriman;
            if (_cursor.isNull(_cursorIndexOfNamatipepengiriman)) {
              _tmpNamatipepengiriman = null;
            } else {
              _tmpNamatipepengiriman = _cursor.getString(_cursorIndexOfNamatipepengiriman);
            }
            _item.setNamatipepengiriman(_tmpNamatipepengiriman);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TipePengirimanEntity> getAllLogistikTipePengiriman() {
    final String _sql = "select * from TipePengirimanEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBiaya = CursorUtil.getColumnIndexOrThrow(_cursor, "biaya");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTipepengiriman = CursorUtil.getColumnIndexOrThrow(_cursor, "tipepengiriman");
      final int _cursorIndexOfNamatipepengiriman = CursorUtil.getColumnIndexOrThrow(_cursor, "namatipepengiriman");
      final List<TipePengirimanEntity> _result = new ArrayList<TipePengirimanEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TipePengirimanEntity _item;
        _item = new TipePengirimanEntity();
        final double _tmpBiaya;
        _tmpBiaya = _cursor.getDouble(_cursorIndexOfBiaya);
        _item.setBiaya(_tmpBiaya);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpTipepengiriman;
        _tmpTipepengiriman = _cursor.getInt(_cursorIndexOfTipepengiriman);
        _item.setTipepengiriman(_tmpTipepengiriman);
        final String _tmpNamatipepengiriman;
        if (_cursor.isNull(_cursorIndexOfNamatipepengiriman)) {
          _tmpNamatipepengiriman = null;
        } else {
          _tmpNamatipepengiriman = _cursor.getString(_cursorIndexOfNamatipepengiriman);
        }
        _item.setNamatipepengiriman(_tmpNamatipepengiriman);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MasterLogistik>> getLogistikListLiveData() {
    final String _sql = "SELECT * FROM MasterLogistik";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterLogistik"}, false, new Callable<List<MasterLogistik>>() {
      @Override
      @Nullable
      public List<MasterLogistik> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdlogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "idlogistik");
          final int _cursorIndexOfNamalogistik = CursorUtil.getColumnIndexOrThrow(_cursor, "namalogistik");
          final List<MasterLogistik> _result = new ArrayList<MasterLogistik>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterLogistik _item;
            _item = new MasterLogistik();
            final String _tmpIdlogistik;
            if (_cursor.isNull(_cursorIndexOfIdlogistik)) {
              _tmpIdlogistik = null;
            } else {
              _tmpIdlogistik = _cursor.getString(_cursorIndexOfIdlogistik);
            }
            _item.setIdlogistik(_tmpIdlogistik);
            final String _tmpNamalogistik;
            if (_cursor.isNull(_cursorIndexOfNamalogistik)) {
              _tmpNamalogistik = null;
            } else {
              _tmpNamalogistik = _cursor.getString(_cursorIndexOfNamalogistik);
            }
            _item.setNamalogistik(_tmpNamalogistik);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MasterHargaBertingkat> getMasterHargaBertingkat(final int idOutlet,
      final String idProdukVar) {
    final String _sql = "select * from MasterHargaBertingkat where idOutlet = ? AND idProdukVar = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idOutlet);
    _argIndex = 2;
    if (idProdukVar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProdukVar);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHargaJual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJual");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdProdukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVar");
      final int _cursorIndexOfNamaKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriHargaBertingkat");
      final int _cursorIndexOfStatusKeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statusKeaktifan");
      final List<MasterHargaBertingkat> _result = new ArrayList<MasterHargaBertingkat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterHargaBertingkat _item;
        final double _tmpHargaJual;
        _tmpHargaJual = _cursor.getDouble(_cursorIndexOfHargaJual);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        final int _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getInt(_cursorIndexOfIdOutlet);
        final String _tmpIdProdukVar;
        if (_cursor.isNull(_cursorIndexOfIdProdukVar)) {
          _tmpIdProdukVar = null;
        } else {
          _tmpIdProdukVar = _cursor.getString(_cursorIndexOfIdProdukVar);
        }
        final String _tmpNamaKategoriHargaBertingkat;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriHargaBertingkat)) {
          _tmpNamaKategoriHargaBertingkat = null;
        } else {
          _tmpNamaKategoriHargaBertingkat = _cursor.getString(_cursorIndexOfNamaKategoriHargaBertingkat);
        }
        final int _tmpStatusKeaktifan;
        _tmpStatusKeaktifan = _cursor.getInt(_cursorIndexOfStatusKeaktifan);
        _item = new MasterHargaBertingkat(_tmpHargaJual,_tmpIdKategoriHargaBertingkat,_tmpIdOutlet,_tmpIdProdukVar,_tmpNamaKategoriHargaBertingkat,_tmpStatusKeaktifan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterHargaBertingkat> getListKategoriHargaBertingkat(final int idOutlet) {
    final String _sql = "select * from MasterHargaBertingkat where idOutlet = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idOutlet);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHargaJual = CursorUtil.getColumnIndexOrThrow(_cursor, "hargaJual");
      final int _cursorIndexOfIdKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "idKategoriHargaBertingkat");
      final int _cursorIndexOfIdOutlet = CursorUtil.getColumnIndexOrThrow(_cursor, "idOutlet");
      final int _cursorIndexOfIdProdukVar = CursorUtil.getColumnIndexOrThrow(_cursor, "idProdukVar");
      final int _cursorIndexOfNamaKategoriHargaBertingkat = CursorUtil.getColumnIndexOrThrow(_cursor, "namaKategoriHargaBertingkat");
      final int _cursorIndexOfStatusKeaktifan = CursorUtil.getColumnIndexOrThrow(_cursor, "statusKeaktifan");
      final List<MasterHargaBertingkat> _result = new ArrayList<MasterHargaBertingkat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterHargaBertingkat _item;
        final double _tmpHargaJual;
        _tmpHargaJual = _cursor.getDouble(_cursorIndexOfHargaJual);
        final int _tmpIdKategoriHargaBertingkat;
        _tmpIdKategoriHargaBertingkat = _cursor.getInt(_cursorIndexOfIdKategoriHargaBertingkat);
        final int _tmpIdOutlet;
        _tmpIdOutlet = _cursor.getInt(_cursorIndexOfIdOutlet);
        final String _tmpIdProdukVar;
        if (_cursor.isNull(_cursorIndexOfIdProdukVar)) {
          _tmpIdProdukVar = null;
        } else {
          _tmpIdProdukVar = _cursor.getString(_cursorIndexOfIdProdukVar);
        }
        final String _tmpNamaKategoriHargaBertingkat;
        if (_cursor.isNull(_cursorIndexOfNamaKategoriHargaBertingkat)) {
          _tmpNamaKategoriHargaBertingkat = null;
        } else {
          _tmpNamaKategoriHargaBertingkat = _cursor.getString(_cursorIndexOfNamaKategoriHargaBertingkat);
        }
        final int _tmpStatusKeaktifan;
        _tmpStatusKeaktifan = _cursor.getInt(_cursorIndexOfStatusKeaktifan);
        _item = new MasterHargaBertingkat(_tmpHargaJual,_tmpIdKategoriHargaBertingkat,_tmpIdOutlet,_tmpIdProdukVar,_tmpNamaKategoriHargaBertingkat,_tmpStatusKeaktifan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterMdr> getAllMasterMdr() {
    final String _sql = "select * from MasterMdr";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDMDR = CursorUtil.getColumnIndexOrThrow(_cursor, "IDMDR");
      final int _cursorIndexOfNAMAMDR = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAMDR");
      final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
      final int _cursorIndexOfNOMINAL = CursorUtil.getColumnIndexOrThrow(_cursor, "NOMINAL");
      final int _cursorIndexOfPERSENTASE = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASE");
      final List<MasterMdr> _result = new ArrayList<MasterMdr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterMdr _item;
        _item = new MasterMdr();
        final String _tmpIDMDR;
        if (_cursor.isNull(_cursorIndexOfIDMDR)) {
          _tmpIDMDR = null;
        } else {
          _tmpIDMDR = _cursor.getString(_cursorIndexOfIDMDR);
        }
        _item.setIDMDR(_tmpIDMDR);
        final String _tmpNAMAMDR;
        if (_cursor.isNull(_cursorIndexOfNAMAMDR)) {
          _tmpNAMAMDR = null;
        } else {
          _tmpNAMAMDR = _cursor.getString(_cursorIndexOfNAMAMDR);
        }
        _item.setNAMAMDR(_tmpNAMAMDR);
        final int _tmpSTATUSKEAKTIFAN;
        _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
        _item.setSTATUSKEAKTIFAN(_tmpSTATUSKEAKTIFAN);
        final double _tmpNOMINAL;
        _tmpNOMINAL = _cursor.getDouble(_cursorIndexOfNOMINAL);
        _item.setNOMINAL(_tmpNOMINAL);
        final String _tmpPERSENTASE;
        if (_cursor.isNull(_cursorIndexOfPERSENTASE)) {
          _tmpPERSENTASE = null;
        } else {
          _tmpPERSENTASE = _cursor.getString(_cursorIndexOfPERSENTASE);
        }
        _item.setPERSENTASE(_tmpPERSENTASE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MasterMdr> getMasterMdrList(final String filter) {
    final String _sql = "select * from MasterMdr Where NAMAMDR like '%'||?||'%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIDMDR = CursorUtil.getColumnIndexOrThrow(_cursor, "IDMDR");
      final int _cursorIndexOfNAMAMDR = CursorUtil.getColumnIndexOrThrow(_cursor, "NAMAMDR");
      final int _cursorIndexOfSTATUSKEAKTIFAN = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUSKEAKTIFAN");
      final int _cursorIndexOfNOMINAL = CursorUtil.getColumnIndexOrThrow(_cursor, "NOMINAL");
      final int _cursorIndexOfPERSENTASE = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSENTASE");
      final List<MasterMdr> _result = new ArrayList<MasterMdr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MasterMdr _item;
        _item = new MasterMdr();
        final String _tmpIDMDR;
        if (_cursor.isNull(_cursorIndexOfIDMDR)) {
          _tmpIDMDR = null;
        } else {
          _tmpIDMDR = _cursor.getString(_cursorIndexOfIDMDR);
        }
        _item.setIDMDR(_tmpIDMDR);
        final String _tmpNAMAMDR;
        if (_cursor.isNull(_cursorIndexOfNAMAMDR)) {
          _tmpNAMAMDR = null;
        } else {
          _tmpNAMAMDR = _cursor.getString(_cursorIndexOfNAMAMDR);
        }
        _item.setNAMAMDR(_tmpNAMAMDR);
        final int _tmpSTATUSKEAKTIFAN;
        _tmpSTATUSKEAKTIFAN = _cursor.getInt(_cursorIndexOfSTATUSKEAKTIFAN);
        _item.setSTATUSKEAKTIFAN(_tmpSTATUSKEAKTIFAN);
        final double _tmpNOMINAL;
        _tmpNOMINAL = _cursor.getDouble(_cursorIndexOfNOMINAL);
        _item.setNOMINAL(_tmpNOMINAL);
        final String _tmpPERSENTASE;
        if (_cursor.isNull(_cursorIndexOfPERSENTASE)) {
          _tmpPERSENTASE = null;
        } else {
          _tmpPERSENTASE = _cursor.getString(_cursorIndexOfPERSENTASE);
        }
        _item.setPERSENTASE(_tmpPERSENTASE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(
      @NonNull final ArrayMap<String, ArrayList<MasterProdukDetail>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipMasterProdukDetailAsidDalvavikAndroidCommonDatabaseMasterProdukDetail(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `barcode`,`berat`,`diameter`,`hargajualmaksimum`,`hargajualminimum`,`hargajual`,`hpp`,`hppbeli`,`idoutlet`,`idproduk`,`idproduk_var`,`isprodukfavorit`,`isprodukpaket`,`jumlah`,`jumlahpo`,`jumlahpenjualan_kelipatan`,`jumlahpenjualan_maksimal`,`jumlahpenjualan_minimal`,`lebar`,`notifikasi_maksimal_stok`,`notifikasi_minimal_stok`,`panjang`,`sku`,`tinggi`,`tipe`,`varian1`,`varian2` FROM `MasterProdukDetail` WHERE `idproduk_var` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "idproduk_var");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBarcode = 0;
      final int _cursorIndexOfBerat = 1;
      final int _cursorIndexOfDiameter = 2;
      final int _cursorIndexOfHargaJualMaksimum = 3;
      final int _cursorIndexOfHargaJualMinimum = 4;
      final int _cursorIndexOfHargajual = 5;
      final int _cursorIndexOfHpp = 6;
      final int _cursorIndexOfHppbeli = 7;
      final int _cursorIndexOfIdoutlet = 8;
      final int _cursorIndexOfIdproduk = 9;
      final int _cursorIndexOfIdprodukVar = 10;
      final int _cursorIndexOfIsprodukfavorit = 11;
      final int _cursorIndexOfIsprodukpaket = 12;
      final int _cursorIndexOfJumlah = 13;
      final int _cursorIndexOfJumlahPo = 14;
      final int _cursorIndexOfJumlahpenjualanKelipatan = 15;
      final int _cursorIndexOfJumlahpenjualanMaksimal = 16;
      final int _cursorIndexOfJumlahpenjualanMinimal = 17;
      final int _cursorIndexOfLebar = 18;
      final int _cursorIndexOfNotifikasiMaksimalStok = 19;
      final int _cursorIndexOfNotifikasiMinimalStok = 20;
      final int _cursorIndexOfPanjang = 21;
      final int _cursorIndexOfSku = 22;
      final int _cursorIndexOfTinggi = 23;
      final int _cursorIndexOfTipe = 24;
      final int _cursorIndexOfVarian1 = 25;
      final int _cursorIndexOfVarian2 = 26;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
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
            final double _tmpBerat;
            _tmpBerat = _cursor.getDouble(_cursorIndexOfBerat);
            _item_1.setBerat(_tmpBerat);
            final double _tmpDiameter;
            _tmpDiameter = _cursor.getDouble(_cursorIndexOfDiameter);
            _item_1.setDiameter(_tmpDiameter);
            final double _tmpHargaJualMaksimum;
            _tmpHargaJualMaksimum = _cursor.getDouble(_cursorIndexOfHargaJualMaksimum);
            _item_1.setHargaJualMaksimum(_tmpHargaJualMaksimum);
            final double _tmpHargaJualMinimum;
            _tmpHargaJualMinimum = _cursor.getDouble(_cursorIndexOfHargaJualMinimum);
            _item_1.setHargaJualMinimum(_tmpHargaJualMinimum);
            final double _tmpHargajual;
            _tmpHargajual = _cursor.getDouble(_cursorIndexOfHargajual);
            _item_1.setHargajual(_tmpHargajual);
            final double _tmpHpp;
            _tmpHpp = _cursor.getDouble(_cursorIndexOfHpp);
            _item_1.setHpp(_tmpHpp);
            final double _tmpHppbeli;
            _tmpHppbeli = _cursor.getDouble(_cursorIndexOfHppbeli);
            _item_1.setHppbeli(_tmpHppbeli);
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
            final int _tmpIsprodukfavorit;
            _tmpIsprodukfavorit = _cursor.getInt(_cursorIndexOfIsprodukfavorit);
            _item_1.setIsprodukfavorit(_tmpIsprodukfavorit);
            final int _tmpIsprodukpaket;
            _tmpIsprodukpaket = _cursor.getInt(_cursorIndexOfIsprodukpaket);
            _item_1.setIsprodukpaket(_tmpIsprodukpaket);
            final double _tmpJumlah;
            _tmpJumlah = _cursor.getDouble(_cursorIndexOfJumlah);
            _item_1.setJumlah(_tmpJumlah);
            final double _tmpJumlahPo;
            _tmpJumlahPo = _cursor.getDouble(_cursorIndexOfJumlahPo);
            _item_1.setJumlahPo(_tmpJumlahPo);
            final double _tmpJumlahpenjualan_kelipatan;
            _tmpJumlahpenjualan_kelipatan = _cursor.getDouble(_cursorIndexOfJumlahpenjualanKelipatan);
            _item_1.setJumlahpenjualan_kelipatan(_tmpJumlahpenjualan_kelipatan);
            final double _tmpJumlahpenjualan_maksimal;
            _tmpJumlahpenjualan_maksimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMaksimal);
            _item_1.setJumlahpenjualan_maksimal(_tmpJumlahpenjualan_maksimal);
            final double _tmpJumlahpenjualan_minimal;
            _tmpJumlahpenjualan_minimal = _cursor.getDouble(_cursorIndexOfJumlahpenjualanMinimal);
            _item_1.setJumlahpenjualan_minimal(_tmpJumlahpenjualan_minimal);
            final double _tmpLebar;
            _tmpLebar = _cursor.getDouble(_cursorIndexOfLebar);
            _item_1.setLebar(_tmpLebar);
            final double _tmpNotifikasiMaksimalStok;
            _tmpNotifikasiMaksimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMaksimalStok);
            _item_1.setNotifikasiMaksimalStok(_tmpNotifikasiMaksimalStok);
            final double _tmpNotifikasiMinimalStok;
            _tmpNotifikasiMinimalStok = _cursor.getDouble(_cursorIndexOfNotifikasiMinimalStok);
            _item_1.setNotifikasiMinimalStok(_tmpNotifikasiMinimalStok);
            final double _tmpPanjang;
            _tmpPanjang = _cursor.getDouble(_cursorIndexOfPanjang);
            _item_1.setPanjang(_tmpPanjang);
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            _item_1.setSku(_tmpSku);
            final double _tmpTinggi;
            _tmpTinggi = _cursor.getDouble(_cursorIndexOfTinggi);
            _item_1.setTinggi(_tmpTinggi);
            final String _tmpTipe;
            if (_cursor.isNull(_cursorIndexOfTipe)) {
              _tmpTipe = null;
            } else {
              _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            }
            _item_1.setTipe(_tmpTipe);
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
