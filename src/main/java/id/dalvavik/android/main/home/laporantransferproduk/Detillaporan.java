/*
 * Holds one transfer report entry as Gson parses it from JSON and as it is passed between Android
 * components as a Parcelable. Gson fills the annotated fields by their serialized names, including
 * a nested list of Detilproduk, while selected carries no Gson annotation. writeToParcel and the
 * Parcel constructor must handle the fields in the same order with matching calls, since the
 * parcel carries no field names. CREATOR rebuilds instances through that constructor.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Detillaporan implements Parcelable {

    @Expose
    @SerializedName("notransfer")
    private String notransfer;
    @Expose
    @SerializedName("notransfer2")
    private String notransfer2;
    @Expose
    @SerializedName("tanggalkirim")
    private String tanggalkirim;
    @Expose
    @SerializedName("jamkirim")
    private String jamkirim;
    @Expose
    @SerializedName("outlet")
    private String outlet;
    /**
     * Boxed, so a missing JSON value stays null instead of becoming zero.
     */
    @Expose
    @SerializedName("totalstok")
    private Double totalstok;
    @Expose
    @SerializedName("statuskeaktifan")
    private Integer statuskeaktifan;
    /**
     * Null when the JSON lacks the key; the parcel round trip keeps null as null.
     */
    @Expose
    @SerializedName("detilproduk")
    private List<Detilproduk> detilproduk = null;

    /**
     * Has no Gson annotation and is carried across parcelling as a single byte.
     */
    private boolean selected;

    public String getNotransfer() {
        return notransfer;
    }

    public void setNotransfer(String notransfer) {
        this.notransfer = notransfer;
    }

    public String getNotransfer2() {
        return notransfer2;
    }

    public void setNotransfer2(String notransfer2) {
        this.notransfer2 = notransfer2;
    }

    public String getTanggalkirim() {
        return tanggalkirim;
    }

    public void setTanggalkirim(String tanggalkirim) {
        this.tanggalkirim = tanggalkirim;
    }

    public String getJamkirim() {
        return jamkirim;
    }

    public void setJamkirim(String jamkirim) {
        this.jamkirim = jamkirim;
    }

    public String getOutlet() {
        return outlet;
    }

    public void setOutlet(String outlet) {
        this.outlet = outlet;
    }

    public Double getTotalstok() {
        return totalstok;
    }

    public void setTotalstok(Double totalstok) {
        this.totalstok = totalstok;
    }

    public Integer getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(Integer statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public List<Detilproduk> getDetilproduk() {
        return detilproduk;
    }

    public void setDetilproduk(List<Detilproduk> detilproduk) {
        this.detilproduk = detilproduk;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notransfer);
        dest.writeString(this.notransfer2);
        dest.writeString(this.tanggalkirim);
        dest.writeString(this.jamkirim);
        dest.writeString(this.outlet);
        // writeValue tags the type, so a null Double or Integer survives and comes back as null.
        dest.writeValue(this.totalstok);
        dest.writeValue(this.statuskeaktifan);
        // writeTypedList writes each Detilproduk through its own writeToParcel. A null list is
        // written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.detilproduk);
        // Stored as 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public Detillaporan() {
    }

    /**
     * Reads in exactly the write order: five strings, two tagged values, the typed list, then the
     * selection byte. A new field must be added at the same position in both methods.
     */
    protected Detillaporan(Parcel in) {
        this.notransfer = in.readString();
        this.notransfer2 = in.readString();
        this.tanggalkirim = in.readString();
        this.jamkirim = in.readString();
        this.outlet = in.readString();
        this.totalstok = (Double) in.readValue(Double.class.getClassLoader());
        this.statuskeaktifan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.detilproduk = in.createTypedArrayList(Detilproduk.CREATOR);
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Detillaporan> CREATOR = new Parcelable.Creator<Detillaporan>() {
        @Override
        public Detillaporan createFromParcel(Parcel source) {
            return new Detillaporan(source);
        }

        @Override
        public Detillaporan[] newArray(int size) {
            return new Detillaporan[size];
        }
    };
}
