/*
 * Holds one product line of a transfer report, both as Gson parses it from the detilproduk array
 * and as it travels inside a Detillaporan parcel. Fields map to JSON keys through SerializedName,
 * for example idproduk_var to idprodukVar. writeToParcel and the Parcel constructor handle the
 * same seven fields in the same order. Detillaporan relies on that order when it writes and reads
 * its list through CREATOR.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detilproduk implements Parcelable {

    @Expose
    @SerializedName("idproduk_var")
    private String idprodukVar;
    @Expose
    @SerializedName("namaproduk")
    private String namaproduk;
    @Expose
    @SerializedName("varian1")
    private String varian1;
    @Expose
    @SerializedName("varian2")
    private String varian2;
    /**
     * A boxed Double, so a missing JSON number stays null.
     */
    @Expose
    @SerializedName("jumlah")
    private Double jumlah;
    @Expose
    @SerializedName("hpp")
    private Double hpp;
    @Expose
    @SerializedName("catatan")
    private String catatan;

    public String getIdprodukVar() {
        return idprodukVar;
    }

    public void setIdprodukVar(String idprodukVar) {
        this.idprodukVar = idprodukVar;
    }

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

    public Double getJumlah() {
        return jumlah;
    }

    public void setJumlah(Double jumlah) {
        this.jumlah = jumlah;
    }

    public Double getHpp() {
        return hpp;
    }

    public void setHpp(Double hpp) {
        this.hpp = hpp;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idprodukVar);
        dest.writeString(this.namaproduk);
        dest.writeString(this.varian1);
        dest.writeString(this.varian2);
        // writeValue tags each value, so a null jumlah or hpp comes back as null rather than zero;
        // a plain writeDouble could not carry null.
        dest.writeValue(this.jumlah);
        dest.writeValue(this.hpp);
        dest.writeString(this.catatan);
    }

    public Detilproduk() {
    }

    /**
     * Reads four strings, two tagged values, then catatan, matching the write order exactly. A
     * mismatch would shift every later field.
     */
    protected Detilproduk(Parcel in) {
        this.idprodukVar = in.readString();
        this.namaproduk = in.readString();
        this.varian1 = in.readString();
        this.varian2 = in.readString();
        this.jumlah = (Double) in.readValue(Double.class.getClassLoader());
        this.hpp = (Double) in.readValue(Double.class.getClassLoader());
        this.catatan = in.readString();
    }

    /**
     * Used by Detillaporan's createTypedArrayList to rebuild each list element.
     */
    public static final Parcelable.Creator<Detilproduk> CREATOR = new Parcelable.Creator<Detilproduk>() {
        @Override
        public Detilproduk createFromParcel(Parcel source) {
            return new Detilproduk(source);
        }

        @Override
        public Detilproduk[] newArray(int size) {
            return new Detilproduk[size];
        }
    };
}
