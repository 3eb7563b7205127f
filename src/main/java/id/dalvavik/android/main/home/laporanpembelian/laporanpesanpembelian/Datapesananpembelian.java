/*
 * Groups the purchase order entries for one date together with their order total, as parsed by
 * Gson from the datapesanan, tanggal and totalpesanan keys. It is parcelled field by field, with
 * the nested list delegated to Datapesanan.CREATOR. The nullable Double total is written with a
 * presence byte.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datapesananpembelian implements Parcelable {
    @SerializedName("datapesanan")
    private ArrayList<Datapesanan> mDatapesanan;
    @SerializedName("tanggal")
    private String mTanggal;
    @SerializedName("totalpesanan")
    private Double mTotalpesanan;

    public ArrayList<Datapesanan> getDatapesanan() {
        return mDatapesanan;
    }

    public void setDatapesanan(ArrayList<Datapesanan> datapesanan) {
        mDatapesanan = datapesanan;
    }

    public String getTanggal() {
        return mTanggal;
    }

    public void setTanggal(String tanggal) {
        mTanggal = tanggal;
    }

    public Double getTotalpesanan() {
        return mTotalpesanan;
    }

    public void setTotalpesanan(Double totalpesanan) {
        mTotalpesanan = totalpesanan;
    }

    protected Datapesananpembelian(Parcel in) {
        // A list written as null is read back as null, and each element is rebuilt through
        // Datapesanan.CREATOR.
        mDatapesanan = in.createTypedArrayList(Datapesanan.CREATOR);
        mTanggal = in.readString();
        // A zero presence byte means no double follows. For example, a null total writes only
        // 0x00, so reading must stop here and not call readDouble.
        if (in.readByte() == 0x00) {
            mTotalpesanan = null;
        } else {
            mTotalpesanan = in.readDouble();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDatapesanan);
        dest.writeString(mTanggal);
        // The byte goes before the value so the reader knows whether a double follows; a total of
        // 12.5 is written as 0x01 and then 12.5.
        if (mTotalpesanan == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(mTotalpesanan);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Datapesananpembelian> CREATOR = new Parcelable.Creator<Datapesananpembelian>() {
        @Override
        public Datapesananpembelian createFromParcel(Parcel in) {
            return new Datapesananpembelian(in);
        }

        @Override
        public Datapesananpembelian[] newArray(int size) {
            return new Datapesananpembelian[size];
        }
    };
}
