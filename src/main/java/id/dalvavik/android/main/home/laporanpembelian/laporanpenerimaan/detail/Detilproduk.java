/*
 * Maps one element of the parent response's detilproduk array onto fields by @SerializedName. Most
 * fields are boxed Double or String and stay null when their key is absent, while margin and
 * hargajualmargin are primitive doubles that start at 0. Gson builds each instance through the
 * implicit no-argument constructor and sets fields directly; the getters and setters only read and
 * store, and no method calls another.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import com.google.gson.annotations.SerializedName;

public class Detilproduk {

    @SerializedName("catatan")
    private String mCatatan;
    /**
     * The diskon values are boxed Double, so an entry without them yields null from getDiskon1()
     * and getDiskon2(), not 0.
     */
    @SerializedName("diskon1")
    private Double mDiskon1;
    @SerializedName("diskon2")
    private Double mDiskon2;
    @SerializedName("hargabeli")
    private Double mHargabeli;
    @SerializedName("idproduk")
    private String mIdproduk;
    @SerializedName("idproduk_var")
    private String mIdprodukVar;
    @SerializedName("jumlah")
    private Double mJumlah;
    /**
     * jumlah_retur is a String while jumlah is a Double: a JSON 3 arrives here as "3", so it must
     * be parsed before it is compared with jumlah.
     */
    @SerializedName("jumlah_retur")
    private String mJumlahRetur;
    @SerializedName("namaproduk")
    private String mNamaproduk;
    @SerializedName("potonganharga")
    private Double mPotonganharga;
    /**
     * sisa is text in each product entry, although the parent response's own sisa is a Double; a
     * JSON 2.5 is kept here as "2.5".
     */
    @SerializedName("sisa")
    private String mSisa;
    @SerializedName("totaldiskonmanual")
    private Double mTotaldiskonmanual;
    @SerializedName("usediskon")
    private String mUsediskon;
    @SerializedName("usepotonganharga")
    private String mUsepotonganharga;
    @SerializedName("varian1")
    private String mVarian1;
    @SerializedName("varian2")
    private String mVarian2;

    /**
     * The 0 initializer runs because Gson uses the no-argument constructor, and Gson does not
     * assign a JSON null to a primitive field, so a missing or null margin reads as 0.0 instead of
     * failing the parse.
     */
    @SerializedName("margin")
    private double margin = 0;

    @SerializedName("hargajualmargin")
    private double hargajualmargin = 0;

    /**
     * Stored as the raw JSON text, with no date parsing, and null when the key is absent.
     */
    @SerializedName("kadaluarsa")
    private String kadaluarsa;

    /**
     * Never returns null, unlike the boxed getters; 0.0 can mean either a real zero margin or an
     * absent key.
     */
    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getHargajualmargin() {
        return hargajualmargin;
    }

    public void setHargajualmargin(double hargajualmargin) {
        this.hargajualmargin = hargajualmargin;
    }

    public String getCatatan() {
        return mCatatan;
    }

    public void setCatatan(String catatan) {
        mCatatan = catatan;
    }

    public Double getDiskon1() {
        return mDiskon1;
    }

    public void setDiskon1(Double diskon1) {
        mDiskon1 = diskon1;
    }

    public Double getDiskon2() {
        return mDiskon2;
    }

    public void setDiskon2(Double diskon2) {
        mDiskon2 = diskon2;
    }

    /**
     * Assigning this to a primitive double throws NullPointerException when hargabeli was missing
     * from the entry.
     */
    public Double getHargabeli() {
        return mHargabeli;
    }

    public void setHargabeli(Double hargabeli) {
        mHargabeli = hargabeli;
    }

    public String getIdproduk() {
        return mIdproduk;
    }

    public void setIdproduk(String idproduk) {
        mIdproduk = idproduk;
    }

    public String getIdprodukVar() {
        return mIdprodukVar;
    }

    public void setIdprodukVar(String idprodukVar) {
        mIdprodukVar = idprodukVar;
    }

    public Double getJumlah() {
        return mJumlah;
    }

    public void setJumlah(Double jumlah) {
        mJumlah = jumlah;
    }

    /**
     * Returns text; code that needs a count must parse it and handle null first.
     */
    public String getJumlahRetur() {
        return mJumlahRetur;
    }

    public void setJumlahRetur(String jumlahRetur) {
        mJumlahRetur = jumlahRetur;
    }

    public String getNamaproduk() {
        return mNamaproduk;
    }

    public void setNamaproduk(String namaproduk) {
        mNamaproduk = namaproduk;
    }

    public Double getPotonganharga() {
        return mPotonganharga;
    }

    public void setPotonganharga(Double potonganharga) {
        mPotonganharga = potonganharga;
    }

    public String getSisa() {
        return mSisa;
    }

    public void setSisa(String sisa) {
        mSisa = sisa;
    }

    public Double getTotaldiskonmanual() {
        return mTotaldiskonmanual;
    }

    public void setTotaldiskonmanual(Double totaldiskonmanual) {
        mTotaldiskonmanual = totaldiskonmanual;
    }

    public String getUsediskon() {
        return mUsediskon;
    }

    public void setUsediskon(String usediskon) {
        mUsediskon = usediskon;
    }

    public String getUsepotonganharga() {
        return mUsepotonganharga;
    }

    public void setUsepotonganharga(String usepotonganharga) {
        mUsepotonganharga = usepotonganharga;
    }

    public String getVarian1() {
        return mVarian1;
    }

    public void setVarian1(String varian1) {
        mVarian1 = varian1;
    }

    public String getVarian2() {
        return mVarian2;
    }

    public void setVarian2(String varian2) {
        mVarian2 = varian2;
    }

    public String getKadaluarsa() {
        return kadaluarsa;
    }

    public void setKadaluarsa(String kadaluarsa) {
        this.kadaluarsa = kadaluarsa;
    }
}
