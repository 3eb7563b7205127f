/*
 * Holds one sales return with its number, date and total, plus the returned product lines as a
 * list of Detilreturproduk. Gson parses it and it travels as a Parcelable. Writing and reading
 * keep the order string, string, double, list.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Detilretur implements Parcelable {
    @Expose
    @SerializedName("noreturpenjualan")
    private String noreturpenjualan;
    @Expose
    @SerializedName("tanggal")
    private String tanggal;
    @Expose
    @SerializedName("totalretur")
    private double totalretur;
    /**
     * There is no no-arg constructor, so Gson allocates instances without running this
     * initializer, and the list is null when the JSON lacks the key.
     */
    @Expose
    @SerializedName("detilreturproduk")
    private List<Detilreturproduk> detilreturproduk = new ArrayList<>();

    protected Detilretur(Parcel in) {
        noreturpenjualan = in.readString();
        tanggal = in.readString();
        totalretur = in.readDouble();
        // A fresh list is assigned and filled in one call. The Detilreturproduk class loader lets
        // readList rebuild each element through that class's CREATOR.
        in.readList(detilreturproduk = new ArrayList<>(), Detilreturproduk.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(noreturpenjualan);
        parcel.writeString(tanggal);
        parcel.writeDouble(totalretur);
        // writeList stores each Parcelable element with its class name, which readList later needs
        // to find the matching CREATOR.
        parcel.writeList(detilreturproduk);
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

    public String getNoreturpenjualan() {
        return noreturpenjualan;
    }

    public void setNoreturpenjualan(String noreturpenjualan) {
        this.noreturpenjualan = noreturpenjualan;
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
