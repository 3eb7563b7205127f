/*
 * Holds one sold product line of a sales report detail: quantity, selling price, discount and
 * price-cut values with their string flags, a note, ids and an optional promo. Gson fills it from
 * JSON by the @SerializedName keys, and the Parcelable side lets it pass between Android
 * components. writeToParcel and the Parcel constructor must touch the fields in the same sequence,
 * so a field added to one needs the matching call at the same position in the other.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detilproduk implements Parcelable {
    @Expose
    @SerializedName("idproduk_var")
    private String idprodukVar = "";
    @Expose
    @SerializedName("namaproduk")
    private String namaproduk = "";
    /**
     * Unlike its neighbours this field is public. In both Parcel methods it comes last rather than
     * third, so moving it in only one of them shifts every value after it.
     */
    @Expose @SerializedName("idkategoriproduk")
    public String idkategoriproduk = "";
    @Expose
    @SerializedName("varian1")
    private String varian1 = "";
    @Expose
    @SerializedName("varian2")
    private String varian2 = "";
    @Expose
    @SerializedName("jumlah")
    private double jumlah = 0;
    @Expose
    @SerializedName("hargajual")
    private double hargajual = 0;
    /**
     * Kept as a string flag, not a boolean, with "0" as its default; the same field in
     * Detilreturproduk defaults to an empty string instead.
     */
    @Expose
    @SerializedName("usediskon")
    private String usediskon = "0";
    @Expose
    @SerializedName("diskon1")
    private double diskon1 = 0;
    @Expose
    @SerializedName("diskon2")
    private double diskon2 = 0;
    @Expose
    @SerializedName("usepotonganharga")
    private String usepotonganharga = "0";
    @Expose
    @SerializedName("potonganharga")
    private double potonganharga = 0;
    @Expose
    @SerializedName("totaldiskonmanual")
    private double totaldiskonmanual = 0;
    @Expose
    @SerializedName("catatan")
    private String catatan = "";
    @Expose
    @SerializedName("idproduk")
    private String idproduk = "";
    private double subtotal1 = 0;

    @SerializedName("idpromoproduk")
    String idpromoproduk = "";

    @SerializedName("namapromoproduk")
    String namapromoproduk = "";

    /**
     * Gson calls this no-arg constructor, so keys missing from the JSON keep the field initializer
     * values above instead of becoming null.
     */
    public Detilproduk(){}

    /**
     * Android finds this public static field by its name to rebuild instances; createFromParcel
     * hands off to the Parcel constructor and newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<Detilproduk> CREATOR = new Parcelable.Creator<Detilproduk>() {
        @Override
        public Detilproduk createFromParcel(Parcel in) {
            return new Detilproduk(in);
        }

        @Override
        public Detilproduk[] newArray(int size) {
            return new Detilproduk[size];
        }
    };

    /**
     * Reads strictly in the order writeToParcel wrote. A readDouble where a string was written
     * misreads that slot and every one after it. Strings come back exactly as written, null
     * included, because the field defaults do not apply on this path.
     */
    protected Detilproduk(Parcel in) {
        idprodukVar = in.readString();
        namaproduk = in.readString();
        varian1 = in.readString();
        varian2 = in.readString();
        jumlah = in.readDouble();
        hargajual = in.readDouble();
        usediskon = in.readString();
        diskon1 = in.readDouble();
        diskon2 = in.readDouble();
        usepotonganharga = in.readString();
        potonganharga = in.readDouble();
        totaldiskonmanual = in.readDouble();
        catatan = in.readString();
        idproduk = in.readString();
        subtotal1 = in.readDouble();
        idpromoproduk = in.readString();
        namapromoproduk = in.readString();
        idkategoriproduk = in.readString();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idprodukVar);
        dest.writeString(namaproduk);
        dest.writeString(varian1);
        dest.writeString(varian2);
        dest.writeDouble(jumlah);
        dest.writeDouble(hargajual);
        dest.writeString(usediskon);
        dest.writeDouble(diskon1);
        dest.writeDouble(diskon2);
        dest.writeString(usepotonganharga);
        dest.writeDouble(potonganharga);
        dest.writeDouble(totaldiskonmanual);
        dest.writeString(catatan);
        dest.writeString(idproduk);
        // same order as the Parcel constructor reads
        dest.writeDouble(subtotal1);
        dest.writeString(idpromoproduk);
        dest.writeString(namapromoproduk);
        dest.writeString(idkategoriproduk);
    }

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

    public double getJumlah() {
        return jumlah;
    }

    public void setJumlah(double jumlah) {
        this.jumlah = jumlah;
    }

    public double getHargajual() {
        return hargajual;
    }

    public void setHargajual(double hargajual) {
        this.hargajual = hargajual;
    }

    public String getUsediskon() {
        return usediskon;
    }

    public void setUsediskon(String usediskon) {
        this.usediskon = usediskon;
    }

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

    public String getUsepotonganharga() {
        return usepotonganharga;
    }

    public void setUsepotonganharga(String usepotonganharga) {
        this.usepotonganharga = usepotonganharga;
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

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public String getIdproduk() {
        return idproduk;
    }

    public void setIdproduk(String idproduk) {
        this.idproduk = idproduk;
    }

    public double getSubtotal1() {
        return subtotal1;
    }

    public void setSubtotal1(double subtotal1) {
        this.subtotal1 = subtotal1;
    }
}
