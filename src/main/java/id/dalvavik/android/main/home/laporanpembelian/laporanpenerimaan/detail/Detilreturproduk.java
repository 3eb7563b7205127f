/*
 * Holds one product line of a return, parsed by Gson from the detilreturproduk array and sent
 * through a Parcel together with its parent Detilretur. writeToParcel emits all 13 fields as
 * strings and doubles in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order, since a Parcel stores values without names. Unlike
 * Detilproduk it has no idproduk, jumlah_retur, sisa, margin or kadaluarsa fields, and its numbers
 * are primitive doubles.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detilreturproduk implements Parcelable {

    /**
     * The empty-string and 0 defaults apply when a constructor runs; with only the Parcel
     * constructor, Gson by default allocates instances without running them, so an absent string
     * key yields null, while an absent double is 0 either way.
     */
    @Expose
    @SerializedName("catatan")
    private String catatan = "";
    @Expose
    @SerializedName("diskon1")
    private double diskon1 = 0;
    @Expose
    @SerializedName("diskon2")
    private double diskon2 = 0;
    @Expose
    @SerializedName("hargabeli")
    private double hargabeli = 0;
    @Expose
    @SerializedName("idproduk_var")
    private String idprodukVar = "";
    @Expose
    @SerializedName("jumlah")
    private double jumlah = 0;
    @Expose
    @SerializedName("namaproduk")
    private String namaproduk = "";
    @Expose
    @SerializedName("potonganharga")
    private double potonganharga = 0;
    @Expose
    @SerializedName("totaldiskonmanual")
    private double totaldiskonmanual = 0;
    @Expose
    @SerializedName("usediskon")
    private String usediskon = "";
    @Expose
    @SerializedName("usepotonganharga")
    private String usepotonganharga = "";
    @Expose
    @SerializedName("varian1")
    private String varian1 = "";
    @Expose
    @SerializedName("varian2")
    private String varian2 = "";

    /**
     * Reads 13 values, seven strings and six doubles, in the exact sequence writeToParcel writes
     * them; readString gives back null where a null was written.
     */
    protected Detilreturproduk(Parcel in) {
        catatan = in.readString();
        diskon1 = in.readDouble();
        diskon2 = in.readDouble();
        hargabeli = in.readDouble();
        idprodukVar = in.readString();
        jumlah = in.readDouble();
        namaproduk = in.readString();
        potonganharga = in.readDouble();
        totaldiskonmanual = in.readDouble();
        usediskon = in.readString();
        usepotonganharga = in.readString();
        varian1 = in.readString();
        varian2 = in.readString();
    }

    /**
     * Parcel readers such as the readList call in Detilretur find this creator from the class name
     * written with each element and use it to rebuild instances; newArray lets Parcel create typed
     * arrays.
     */
    public static final Creator<Detilreturproduk> CREATOR = new Creator<Detilreturproduk>() {
        @Override
        public Detilreturproduk createFromParcel(Parcel in) {
            return new Detilreturproduk(in);
        }

        @Override
        public Detilreturproduk[] newArray(int size) {
            return new Detilreturproduk[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means a write here and a read at the same position in the constructor; a
     * double written where a string is read shifts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catatan);
        dest.writeDouble(diskon1);
        dest.writeDouble(diskon2);
        dest.writeDouble(hargabeli);
        dest.writeString(idprodukVar);
        dest.writeDouble(jumlah);
        dest.writeString(namaproduk);
        dest.writeDouble(potonganharga);
        dest.writeDouble(totaldiskonmanual);
        dest.writeString(usediskon);
        dest.writeString(usepotonganharga);
        dest.writeString(varian1);
        dest.writeString(varian2);
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    /**
     * Returns the primitive, so a missing key reads as 0.0 and no unboxing can throw.
     */
    public double getDiskon1() {
        return diskon1;
    }

    public void setDiskon1(double diskon1) {
        this.diskon1 = diskon1;
    }

    public double getDiskon2() {
        return diskon2;
    }

    public void setDiskon2(double diskon2) {
        this.diskon2 = diskon2;
    }

    public double getHargabeli() {
        return hargabeli;
    }

    public void setHargabeli(double hargabeli) {
        this.hargabeli = hargabeli;
    }

    public String getIdprodukVar() {
        return idprodukVar;
    }

    public void setIdprodukVar(String idprodukVar) {
        this.idprodukVar = idprodukVar;
    }

    public double getJumlah() {
        return jumlah;
    }

    public void setJumlah(double jumlah) {
        this.jumlah = jumlah;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public void setNamaproduk(String namaproduk) {
        this.namaproduk = namaproduk;
    }

    public double getPotonganharga() {
        return potonganharga;
    }

    public void setPotonganharga(double potonganharga) {
        this.potonganharga = potonganharga;
    }

    public double getTotaldiskonmanual() {
        return totaldiskonmanual;
    }

    public void setTotaldiskonmanual(double totaldiskonmanual) {
        this.totaldiskonmanual = totaldiskonmanual;
    }

    public String getUsediskon() {
        return usediskon;
    }

    public void setUsediskon(String usediskon) {
        this.usediskon = usediskon;
    }

    public String getUsepotonganharga() {
        return usepotonganharga;
    }

    public void setUsepotonganharga(String usepotonganharga) {
        this.usepotonganharga = usepotonganharga;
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
}
