/*
 * Holds a dated group of Detillaporan rows together with a currency symbol string, a subtotal type
 * label and a nullable subtotal, and Gson fills these fields through their SerializedName keys.
 * Instances also travel between Android components as Parcelable objects. writeToParcel writes the
 * fields, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datapenerimaan implements Parcelable {

    @SerializedName("detillaporan")
    private ArrayList<Detillaporan> mDetillaporan;
    @SerializedName("simbolmatauang")
    private String mSimbolmatauang;
    @SerializedName("tanggal")
    private String mTanggal;
    @SerializedName("tipesubtotal")
    private String mTipesubtotal;
    @SerializedName("totalsubtotal")
    private Double mTotalsubtotal;

    /**
     * Reads must match writeToParcel in fields and in order: a byte 0 means the subtotal was null
     * and no double follows, while a byte 1 means a double follows.
     */
    protected Datapenerimaan(Parcel in) {
        mSimbolmatauang = in.readString();
        mTanggal = in.readString();
        mTipesubtotal = in.readString();
        if (in.readByte() == 0) {
            mTotalsubtotal = null;
        } else {
            mTotalsubtotal = in.readDouble();
        }
    }

    /**
     * Used by Parcel to rebuild instances; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<Datapenerimaan> CREATOR = new Creator<Datapenerimaan>() {
        @Override
        public Datapenerimaan createFromParcel(Parcel in) {
            return new Datapenerimaan(in);
        }

        @Override
        public Datapenerimaan[] newArray(int size) {
            return new Datapenerimaan[size];
        }
    };

    public ArrayList<Detillaporan> getDetillaporan() {
        return mDetillaporan;
    }

    public void setDetillaporan(ArrayList<Detillaporan> detillaporan) {
        mDetillaporan = detillaporan;
    }

    public String getSimbolmatauang() {
        return mSimbolmatauang;
    }

    public void setSimbolmatauang(String simbolmatauang) {
        mSimbolmatauang = simbolmatauang;
    }

    public String getTanggal() {
        return mTanggal;
    }

    public void setTanggal(String tanggal) {
        mTanggal = tanggal;
    }

    public String getTipesubtotal() {
        return mTipesubtotal;
    }

    public void setTipesubtotal(String tipesubtotal) {
        mTipesubtotal = tipesubtotal;
    }

    public Double getTotalsubtotal() {
        return mTotalsubtotal;
    }

    public void setTotalsubtotal(Double totalsubtotal) {
        mTotalsubtotal = totalsubtotal;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSimbolmatauang);
        dest.writeString(mTanggal);
        dest.writeString(mTipesubtotal);
        // For example, a subtotal of 12500.0 writes byte 1 and then the double, while null writes
        // only byte 0, which the constructor reads back as null.
        if (mTotalsubtotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mTotalsubtotal);
        }
    }
}
