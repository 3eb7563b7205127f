/*
 * Holds one element of the detilpembayaran list in DetailLaporanResponse: Gson fills it from JSON
 * keys, and the parcel methods move it as four values in a fixed order.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no no-arg constructor, so Gson creates it without running a constructor. Field
 * initializers then do not run, and keys missing from the JSON leave strings null and doubles 0.
 */
public class Detilpembayaran implements Parcelable {

    @SerializedName("nopembayaran")
    @Expose
    private double nopembayaran = 0;
    @SerializedName("namatipepembayaran")
    @Expose
    private String namatipepembayaran = "";
    @SerializedName("jumlah")
    @Expose
    private double jumlah = 0;
    @SerializedName("catatan")
    @Expose
    private String catatan = "";

    /**
     * Values are read as double, string, double, string, the same order writeToParcel writes them;
     * changing the order on one side only would put values in the wrong fields.
     */
    protected Detilpembayaran(Parcel in) {
        nopembayaran = in.readDouble();
        namatipepembayaran = in.readString();
        jumlah = in.readDouble();
        catatan = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(nopembayaran);
        dest.writeString(namatipepembayaran);
        dest.writeDouble(jumlah);
        dest.writeString(catatan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When the parent's list is read back, the Parcel uses this CREATOR for each element that was
     * written as this Parcelable class.
     */
    public static final Creator<Detilpembayaran> CREATOR = new Creator<Detilpembayaran>() {
        @Override
        public Detilpembayaran createFromParcel(Parcel in) {
            return new Detilpembayaran(in);
        }

        @Override
        public Detilpembayaran[] newArray(int size) {
            return new Detilpembayaran[size];
        }
    };

    public double getNopembayaran() {
        return nopembayaran;
    }

    public void setNopembayaran(double nopembayaran) {
        this.nopembayaran = nopembayaran;
    }

    public String getNamatipepembayaran() {
        return namatipepembayaran;
    }

    public void setNamatipepembayaran(String namatipepembayaran) {
        this.namatipepembayaran = namatipepembayaran;
    }

    public double getJumlah() {
        return jumlah;
    }

    public void setJumlah(double jumlah) {
        this.jumlah = jumlah;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

}
