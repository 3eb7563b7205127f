/*
 * Holds one group of sales report entries with its date text, subtotal type, nullable total,
 * currency symbol and a list of Detillaporan rows. Gson fills it from the JSON keys named in the
 * annotations, and it moves between Android components as a Parcelable. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them. The nullable total travels as a
 * presence byte followed by the double, and the nested list travels through the Detillaporan
 * CREATOR.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datapenjualan implements Parcelable {
        @SerializedName("tanggal")
      private String tanggal;
    @SerializedName("tipesubtotal")
      private String tipesubtotal;
    @SerializedName("totalsubtotal")
      private Double totalsubtotal;
    @SerializedName("simbolmatauang")
      private String simbolmatauang;
    @SerializedName("detillaporan")
      private ArrayList<Detillaporan> detillaporan;

    /**
     * It has a JSON name and a parcel slot but no accessor here. Gson uses the no-argument
     * constructor, so the flag stays false when the key is missing.
     */
    @SerializedName("isFailedTransactions")
    private boolean isFailedTransactions = false;

    public Datapenjualan() {
    }

    /**
     * Reads in the same order as writeToParcel: two strings, the byte-prefixed total, the currency
     * string, the typed list, then the flag byte.
     */
    protected Datapenjualan(Parcel in) {
        tanggal = in.readString();
        tipesubtotal = in.readString();
        // A 0 byte means the total was null when written, and no double follows it.
        if (in.readByte() == 0) {
            totalsubtotal = null;
        } else {
            totalsubtotal = in.readDouble();
        }
        simbolmatauang = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        detillaporan = in.createTypedArrayList(Detillaporan.CREATOR);
        // Only a byte equal to 1 restores true. That matches the writer, which only ever writes 1
        // or 0.
        isFailedTransactions = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tanggal);
        dest.writeString(tipesubtotal);
        // Example: a total of 15000.0 writes byte 1 and then 15000.0. A null total writes only
        // byte 0, so the reader consumes one value fewer.
        if (totalsubtotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalsubtotal);
        }
        dest.writeString(simbolmatauang);
        dest.writeTypedList(detillaporan);
        dest.writeByte((byte) (isFailedTransactions ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Datapenjualan> CREATOR = new Creator<Datapenjualan>() {
        @Override
        public Datapenjualan createFromParcel(Parcel in) {
            return new Datapenjualan(in);
        }

        @Override
        public Datapenjualan[] newArray(int size) {
            return new Datapenjualan[size];
        }
    };

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getTipesubtotal() {
        return tipesubtotal;
    }

    public void setTipesubtotal(String tipesubtotal) {
        this.tipesubtotal = tipesubtotal;
    }

    public Double getTotalsubtotal() {
        return totalsubtotal;
    }

    public void setTotalsubtotal(Double totalsubtotal) {
        this.totalsubtotal = totalsubtotal;
    }

    public String getSimbolmatauang() {
        return simbolmatauang;
    }

    public void setSimbolmatauang(String simbolmatauang) {
        this.simbolmatauang = simbolmatauang;
    }

    public ArrayList<Detillaporan> getDetillaporan() {
        return detillaporan;
    }

    public void setDetillaporan(ArrayList<Detillaporan> detillaporan) {
        this.detillaporan = detillaporan;
    }
}
