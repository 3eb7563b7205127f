/*
 * Holds one entry of a sales report: identifier, customer, payment and shipping text, nullable
 * money amounts, and UI selection state. Gson fills it through the annotated JSON names. Because
 * Gson uses the no-argument constructor, field defaults remain when keys are missing. The object
 * moves between Android components as a Parcelable, where writeToParcel and the parcel constructor
 * share one fixed field order. toString serializes the whole object back to JSON with a fresh
 * Gson.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Detillaporan implements Parcelable {


    @SerializedName("nopenjualan")
      private String nopenjualan;

    @SerializedName("norekap")
      private String norekap;

    @SerializedName("jam")
      private String jam;

    @SerializedName("namapelanggan")
      private String namapelanggan;

    @SerializedName("namasatuanharga")
      private String namasatuanharga;

    @SerializedName("simbolmatauang")
      private String simbolmatauang;

    @SerializedName("tipepembayaran")
      private String tipepembayaran;

    /**
     * Public and without accessors, unlike most fields around it. It is still parcelled, between
     * tipepembayaran and useongkir.
     */
    @SerializedName("tipepengririman")
    public String tipepengririman;

    @SerializedName("useongkir")
      private String useongkir;

    /**
     * totalongkir, grandtotal, bisabatal and bisaretur are boxed Doubles. A missing key or a JSON
     * null leaves them null, so callers must check before unboxing.
     */
    @SerializedName("totalongkir")
      private Double totalongkir;

    @SerializedName("grandtotal")
      private Double grandtotal;

    @SerializedName("noresi")
      private String noresi;

    @SerializedName("statuskeaktifan")
      private String statuskeaktifan;

    @SerializedName("bisabatal")
      private Double bisabatal;

    @SerializedName("bisaretur")
      private Double bisaretur;

    @SerializedName("urlcode")
      private String urlcode;

    /**
     * Starts as empty text, but an explicit JSON null sets it to null. So does a parcel that
     * carried null.
     */
    @SerializedName("namalogistik")
      public String namalogistik = "";

    /**
     * selected, multiSelected and isFailed each travel as one byte, and any non-zero byte reads
     * back as true.
     */
    @SerializedName("selected")
      private boolean selected;

    @SerializedName("multiSelected")
    public boolean multiSelected = false;

    /**
     * Stays 1 when the JSON has no statuslogistik key. It is parcelled as a full int, not a byte.
     */
    @SerializedName("statuslogistik")
    public int statuslogistik = 1;

    @SerializedName("isFailed")
    public boolean isFailed = false;

      /**
       * Defaults to empty text like namalogistik. It is the last value in the parcel.
       */
      @SerializedName("tanggal")
      public String tanggal = "";


    public Detillaporan() {

    }

    /**
     * Must mirror writeToParcel step for step. A new field needs its read and its write at the
     * same position in both methods, or every later field reads the wrong bytes.
     */
    protected Detillaporan(Parcel in) {
        nopenjualan = in.readString();
        norekap = in.readString();
        jam = in.readString();
        namapelanggan = in.readString();
        namasatuanharga = in.readString();
        simbolmatauang = in.readString();
        tipepembayaran = in.readString();
        tipepengririman = in.readString();
        useongkir = in.readString();
        // Each nullable Double has a presence byte in front of it. A 0 restores null, and any
        // other byte means the next double is read.
        if (in.readByte() == 0) {
            totalongkir = null;
        } else {
            totalongkir = in.readDouble();
        }
        if (in.readByte() == 0) {
            grandtotal = null;
        } else {
            grandtotal = in.readDouble();
        }
        noresi = in.readString();
        statuskeaktifan = in.readString();
        if (in.readByte() == 0) {
            bisabatal = null;
        } else {
            bisabatal = in.readDouble();
        }
        if (in.readByte() == 0) {
            bisaretur = null;
        } else {
            bisaretur = in.readDouble();
        }
        urlcode = in.readString();
        namalogistik = in.readString();
        selected = in.readByte() != 0;
        multiSelected = in.readByte() != 0;
        // Read as an int to match writeInt. Reading a byte here would shift every value after it.
        statuslogistik = in.readInt();
        isFailed = in.readByte() != 0;
        tanggal = in.readString();
    }

    /**
     * Writes every field in declaration order, the same order the parcel constructor reads. flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nopenjualan);
        dest.writeString(norekap);
        dest.writeString(jam);
        dest.writeString(namapelanggan);
        dest.writeString(namasatuanharga);
        dest.writeString(simbolmatauang);
        dest.writeString(tipepembayaran);
        dest.writeString(tipepengririman);
        dest.writeString(useongkir);
        if (totalongkir == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalongkir);
        }
        // Example: a grandtotal of 25000.0 is written as byte 1 and then 25000.0. A null
        // grandtotal is written as byte 0 alone.
        if (grandtotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(grandtotal);
        }
        dest.writeString(noresi);
        dest.writeString(statuskeaktifan);
        if (bisabatal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bisabatal);
        }
        if (bisaretur == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bisaretur);
        }
        dest.writeString(urlcode);
        dest.writeString(namalogistik);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (multiSelected ? 1 : 0));
        dest.writeInt(statuslogistik);
        dest.writeByte((byte) (isFailed ? 1 : 0));
        dest.writeString(tanggal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Datapenjualan passes this CREATOR to createTypedArrayList to rebuild its nested list of
     * entries.
     */
    public static final Creator<Detillaporan> CREATOR = new Creator<Detillaporan>() {
        @Override
        public Detillaporan createFromParcel(Parcel in) {
            return new Detillaporan(in);
        }

        @Override
        public Detillaporan[] newArray(int size) {
            return new Detillaporan[size];
        }
    };

    public String getNopenjualan() {
        return nopenjualan;
    }

    public void setNopenjualan(String nopenjualan) {
        this.nopenjualan = nopenjualan;
    }

    public String getJam() {
        return jam;
    }

    public void setJam(String jam) {
        this.jam = jam;
    }

    public String getNamapelanggan() {
        return namapelanggan;
    }

    public void setNamapelanggan(String namapelanggan) {
        this.namapelanggan = namapelanggan;
    }

    public String getNamasatuanharga() {
        return namasatuanharga;
    }

    public void setNamasatuanharga(String namasatuanharga) {
        this.namasatuanharga = namasatuanharga;
    }

    public String getSimbolmatauang() {
        return simbolmatauang;
    }

    public void setSimbolmatauang(String simbolmatauang) {
        this.simbolmatauang = simbolmatauang;
    }

    public String getTipepembayaran() {
        return tipepembayaran;
    }

    public void setTipepembayaran(String tipepembayaran) {
        this.tipepembayaran = tipepembayaran;
    }

    public String getUseongkir() {
        return useongkir;
    }

    public void setUseongkir(String useongkir) {
        this.useongkir = useongkir;
    }

    public Double getTotalongkir() {
        return totalongkir;
    }

    public void setTotalongkir(Double totalongkir) {
        this.totalongkir = totalongkir;
    }

    public Double getGrandtotal() {
        return grandtotal;
    }

    public void setGrandtotal(Double grandtotal) {
        this.grandtotal = grandtotal;
    }

    public String getNoresi() {
        return noresi;
    }

    public void setNoresi(String noresi) {
        this.noresi = noresi;
    }

    public String getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(String statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public Double getBisabatal() {
        return bisabatal;
    }

    public void setBisabatal(Double bisabatal) {
        this.bisabatal = bisabatal;
    }

    public Double getBisaretur() {
        return bisaretur;
    }

    public void setBisaretur(Double bisaretur) {
        this.bisaretur = bisaretur;
    }

    public String getUrlcode() {
        return urlcode;
    }

    public void setUrlcode(String urlcode) {
        this.urlcode = urlcode;
    }

    public String getNorekap() {
        return norekap;
    }

    public void setNorekap(String norekap) {
        this.norekap = norekap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

      public String getTanggal() {
          return tanggal;
      }

      public void setTanggal(String tanggal) {
          this.tanggal = tanggal;
      }

    /**
     * Creates a new Gson on each call and outputs every field under its JSON name, including UI
     * state such as selected and multiSelected. Null fields are omitted, since Gson skips nulls by
     * default.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
