/*
 * Carries one return record from the parent response's detilretur list, filled by Gson from JSON
 * and also passed between Android components as a Parcelable. writeToParcel writes the number,
 * date, total and product list in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order; changing one order without the other misreads every later
 * value. The nested Detilreturproduk entries travel inside the list, each written by its own
 * Parcelable code.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Detilretur implements Parcelable {

    /**
     * The empty list applies only when a constructor runs; with no no-argument constructor, Gson
     * by default allocates the object without running this initializer, so a missing key gives
     * null.
     */
    @Expose
    @SerializedName("detilreturproduk")
    private List<Detilreturproduk> detilreturproduk = new ArrayList<>();
    @Expose
    @SerializedName("noreturpenerimaan")
    private String noreturpenerimaan;
    @Expose
    @SerializedName("tanggal")
    private String tanggal;
    @Expose
    @SerializedName("totalretur")
    private double totalretur;

    protected Detilretur(Parcel in) {
        noreturpenerimaan = in.readString();
        tanggal = in.readString();
        totalretur = in.readDouble();
        // readList fills the fresh list assigned in the same call and uses Detilreturproduk's
        // class loader, so the class name recorded for each element resolves to that Parcelable.
        in.readList(detilreturproduk = new ArrayList<Detilreturproduk>(), Detilreturproduk.class.getClassLoader());
    }

    public static final Creator<Detilretur> CREATOR = new Creator<Detilretur>() {
        @Override
        public Detilretur createFromParcel(Parcel in) {
            return new Detilretur(in);
        }

        @Override
        public Detilretur[] newArray(int size) {
            return new Detilretur[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noreturpenerimaan);
        dest.writeString(tanggal);
        dest.writeDouble(totalretur);
        dest.writeList(detilreturproduk);
    }

    public String getNoreturpenerimaan() {
        return noreturpenerimaan;
    }

    public void setNoreturpenjualan(String noreturpenjualan) {
        this.noreturpenerimaan = noreturpenjualan;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public double getTotalretur() {
        return totalretur;
    }

    public void setTotalretur(double totalretur) {
        this.totalretur = totalretur;
    }

    public List<Detilreturproduk> getDetilreturproduk() {
        return detilreturproduk;
    }

    public void setDetilreturproduk(List<Detilreturproduk> detilreturproduk) {
        this.detilreturproduk = detilreturproduk;
    }
}
