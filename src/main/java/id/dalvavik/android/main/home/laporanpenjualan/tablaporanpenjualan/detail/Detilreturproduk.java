/*
 * Holds one product line inside a sales return: quantity, selling price, two discount values, a
 * price cut, a manual discount total, string flags and a note. Gson fills it from JSON by key, and
 * Detilretur carries a list of these through a Parcel. The fields mirror part of Detilproduk but
 * leave out its product, category and promo ids and its subtotal. The Parcel order here follows
 * this class's own field order, not Detilproduk's.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detilreturproduk implements Parcelable {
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
    @SerializedName("hargajual")
    private double hargajual = 0;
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
    /**
     * The two string flags start empty here, whereas Detilproduk starts usediskon and
     * usepotonganharga at "0".
     */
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
     * This is the only constructor, and it is protected, so Gson has no no-arg constructor to
     * call. It creates instances without running the field initializers, and any key missing from
     * the JSON leaves a string null and a double 0 rather than the defaults above.
     */
    protected Detilreturproduk(Parcel in) {
        // Thirteen reads alternate between strings and doubles in exactly the sequence
        // writeToParcel uses. The types must match pair by pair, because a read of the wrong type
        // misaligns that slot and all later ones.
        catatan = in.readString();
        diskon1 = in.readDouble();
        diskon2 = in.readDouble();
        hargajual = in.readDouble();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(catatan);
        parcel.writeDouble(diskon1);
        parcel.writeDouble(diskon2);
        parcel.writeDouble(hargajual);
        parcel.writeString(idprodukVar);
        parcel.writeDouble(jumlah);
        parcel.writeString(namaproduk);
        parcel.writeDouble(potonganharga);
        parcel.writeDouble(totaldiskonmanual);
        parcel.writeString(usediskon);
        parcel.writeString(usepotonganharga);
        parcel.writeString(varian1);
        parcel.writeString(varian2);
    }


    /**
     * Detilretur's readList uses this to rebuild each returned line; it also serves any caller
     * unparcelling a single instance.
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

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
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

    public double getHargajual() {
        return hargajual;
    }

    public void setHargajual(double hargajual) {
        this.hargajual = hargajual;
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
