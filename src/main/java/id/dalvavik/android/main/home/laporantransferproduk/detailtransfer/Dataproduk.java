/*
 * One product line in a transfer detail, holding name, two variants, a note, a quantity, hpp and
 * subtotal, mapped from JSON by Gson and made Parcelable. Only jumlah is numeric and uses a
 * presence byte when parceled. hpp and subtotal stay strings exactly as received, so any
 * arithmetic on them needs parsing first.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dataproduk implements Parcelable {

    @SerializedName("namaproduk")
    @Expose
    private String namaproduk;
    @SerializedName("varian1")
    @Expose
    private String varian1;
    @SerializedName("varian2")
    @Expose
    private String varian2;
    @SerializedName("catatan")
    @Expose
    private String catatan;
    /**
     * Boxed Double so that a missing quantity stays null instead of 0.0.
     */
    @SerializedName("jumlah")
    @Expose
    private Double jumlah;
    @SerializedName("hpp")
    @Expose
    private String hpp;
    @SerializedName("subtotal")
    @Expose
    private String subtotal;

    /**
     * Must mirror writeToParcel: four strings, jumlah behind its presence byte, then hpp and
     * subtotal.
     */
    protected Dataproduk(Parcel in) {
        namaproduk = in.readString();
        varian1 = in.readString();
        varian2 = in.readString();
        catatan = in.readString();
        // A presence byte of 0 means null with no double after it. A quantity of 5.0 is written as
        // byte 1 then 5.0 and reads back as 5.0.
        if (in.readByte() == 0) {
            jumlah = null;
        } else {
            jumlah = in.readDouble();
        }
        hpp = in.readString();
        subtotal = in.readString();
    }

    public static final Creator<Dataproduk> CREATOR = new Creator<Dataproduk>() {
        @Override
        public Dataproduk createFromParcel(Parcel in) {
            return new Dataproduk(in);
        }

        @Override
        public Dataproduk[] newArray(int size) {
            return new Dataproduk[size];
        }
    };

    public String getNamaproduk() {
        return namaproduk;
    }

    public void setNamaproduk(String namaproduk) {
        this.namaproduk = namaproduk;
    }

    public String getVarian1() {
        return varian1;
    }

    public void setVarian1(String varian1) {
        this.varian1 = varian1;
    }

    public String getVarian2() {
        return varian2;
    }

    public void setVarian2(String varian2) {
        this.varian2 = varian2;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public Double getJumlah() {
        return jumlah;
    }

    public void setJumlah(Double jumlah) {
        this.jumlah = jumlah;
    }

    public String getHpp() {
        return hpp;
    }

    public void setHpp(String hpp) {
        this.hpp = hpp;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(namaproduk);
        dest.writeString(varian1);
        dest.writeString(varian2);
        dest.writeString(catatan);
        // Unboxing a null Double in writeDouble would throw, so null is written as byte 0 alone.
        if (jumlah == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(jumlah);
        }
        dest.writeString(hpp);
        dest.writeString(subtotal);
    }
}
