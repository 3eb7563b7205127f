/*
 * Holds one purchase order entry, filled by Gson from the JSON keys named in each @SerializedName,
 * and carries it between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so both must change together. The payment
 * type id is a nullable Integer, so it goes through writeValue and readValue; the selected flag
 * travels as one byte.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Datapesanan implements Parcelable {

    /**
     * When Gson builds the object with the no-arg constructor and the key is absent, this default
     * of an empty string is kept instead of null.
     */
    @SerializedName("namapemasok")
    private String mNamapemasok = "";
    @SerializedName("namakasir")
    private String mNamakasir = "";
    @SerializedName("grandtotal")
    private String mGrandtotal;
    @SerializedName("idtipepembayaran")
    private Integer mIdtipepembayaran;
    @SerializedName("jam")
    private String mJam;
    @SerializedName("namatipepembayaran")
    private String mNamatipepembayaran;
    @SerializedName("namakontrak")
    private String mNamakontrak;
    @SerializedName("nomorkontrak")
    private String mNomorkontrak;
    @SerializedName("statuskeaktifan")
    private String mStatus;
    @SerializedName("selected")
    private boolean selected;
    public Datapesanan() {
    }

    public String getGrandtotal() {
        return mGrandtotal;
    }

    public void setGrandtotal(String grandtotal) {
        mGrandtotal = grandtotal;
    }

    /**
     * Returns Object, so callers must cast to Integer; the value may be null when the JSON has no
     * such key.
     */
    public Object getIdtipepembayaran() {
        return mIdtipepembayaran;
    }

    public void setIdtipepembayaran(Integer idtipepembayaran) {
        mIdtipepembayaran = idtipepembayaran;
    }

    public String getJam() {
        return mJam;
    }

    public void setJam(String  jam) {
        mJam = jam;
    }

    public String getNamapemasok() {
        return mNamapemasok;
    }

    public void setNamapemasok(String  namapemasok) {
        mNamapemasok = namapemasok;
    }

    public String getNamakasir() {
        return mNamakasir;
    }

    public void setNamakasir(String namakasir) {
        mNamakasir = namakasir;
    }

    public String getNamatipepembayaran() {
        return mNamatipepembayaran;
    }

    public void setNamatipepembayaran(String namatipepembayaran) {
        mNamatipepembayaran = namatipepembayaran;
    }

    public String getNomorkontrak() {
        return mNomorkontrak;
    }

    public void setNomorkontrak(String nomorkontrak) {
        mNomorkontrak = nomorkontrak;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getNamakontrak() {
        return mNamakontrak;
    }

    public void setNamakontrak(String namakontrak) {
        mNamakontrak = namakontrak;
    }

    /**
     * Reads in the same sequence as writeToParcel: grand total, payment type id, time, supplier,
     * cashier, payment type name, contract name, contract number, status, selected. A field read
     * out of place takes the next field's bytes. Strings written as null come back null and
     * replace the empty-string defaults.
     */
    protected Datapesanan(Parcel in) {
        mGrandtotal = in.readString();
        // readValue restores either null or an Integer, matching writeValue in writeToParcel.
        mIdtipepembayaran = (Integer) in.readValue(Integer.class.getClassLoader());
        mJam = in.readString();
        mNamapemasok = in.readString();
        mNamakasir = in.readString();
        mNamatipepembayaran = in.readString();
        mNamakontrak = in.readString();
        mNomorkontrak = in.readString();
        mStatus = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGrandtotal);
        dest.writeValue(mIdtipepembayaran);
        dest.writeString(mJam);
        dest.writeString(mNamapemasok);
        dest.writeString(mNamakasir);
        dest.writeString(mNamatipepembayaran);
        dest.writeString(mNamakontrak);
        dest.writeString(mNomorkontrak);
        dest.writeString(mStatus);
        dest.writeByte((byte) (selected ? 0x01 : 0x00));
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Datapesanan> CREATOR = new Parcelable.Creator<Datapesanan>() {
        @Override
        public Datapesanan createFromParcel(Parcel in) {
            return new Datapesanan(in);
        }

        @Override
        public Datapesanan[] newArray(int size) {
            return new Datapesanan[size];
        }
    };
}
