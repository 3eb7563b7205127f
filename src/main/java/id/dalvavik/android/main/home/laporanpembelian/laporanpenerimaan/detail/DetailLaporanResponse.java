/*
 * Holds one parsed detail response as a plain Gson target: each field carries the JSON key named
 * in its @SerializedName, Gson fills the fields directly by reflection, and the getters and
 * setters only read or replace those references. Scalars are boxed Double, Long or String, so any
 * key absent from the JSON, or sent as null, leaves its field null. Three list fields hold the
 * nested Detilpembayaran, Detilproduk and Detilretur entries, which Gson builds from the matching
 * JSON arrays. No method calls another or needs a call order, and nothing here checks or derives a
 * value.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses, so a new instance starts with
 * every field null until Gson or a setter assigns it.
 */
public class DetailLaporanResponse {

    /**
     * Double fields accept any JSON number and also a quoted numeric string: 2500 and "2500" both
     * become 2500.0, and a JSON null or a missing key leaves the field null.
     */
    @SerializedName("biayaservis")
    private Double mBiayaservis;
    @SerializedName("catatan")
    private String mCatatan;
    /**
     * Each list holds what Gson builds from the JSON array, in array order; an absent key gives
     * null rather than an empty list, so a loop over a getter's result needs a null check first.
     */
    @SerializedName("detilpembayaran")
    private List<Detilpembayaran> mDetilpembayaran;
    @SerializedName("detilproduk")
    private List<Detilproduk> mDetilproduk;
    @SerializedName("detilretur")
    private List<Detilretur> mDetilretur;
    @SerializedName("diskontambahan1")
    private Double mDiskontambahan1;
    @SerializedName("diskontambahan2")
    private Double mDiskontambahan2;
    @SerializedName("email")
    private String mEmail;
    /**
     * Kept as a String, so a numeric JSON value such as 0 arrives as the text "0"; compare it with
     * equals, because == on strings tests identity.
     */
    @SerializedName("errcode")
    private String mErrcode;
    @SerializedName("hp1")
    private String mHp1;
    @SerializedName("idpemasok")
    private String mIdpemasok;
    /**
     * Long fields take whole numbers only: 7, 7.0 and "7" all become 7L, while 7.5 makes Gson fail
     * the whole parse with a JsonSyntaxException.
     */
    @SerializedName("idpembatal")
    private Long mIdpembatal;
    @SerializedName("idpembuat")
    private String mIdpembuat;
    /**
     * String fields take any JSON primitive as text: true arrives as "true" and 1 as "1", so a
     * check on this flag must match the exact text the JSON carries.
     */
    @SerializedName("isdiffrate")
    private String mIsdiffrate;
    @SerializedName("kembalian")
    private Double mKembalian;
    @SerializedName("kurs")
    private Long mKurs;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("namapemasok")
    private String mNamapemasok;
    @SerializedName("namapembatal")
    private String mNamapembatal;
    @SerializedName("namapembuat")
    private String mNamapembuat;
    @SerializedName("nokontrakpembelian")
    private String mNokontrakpembelian;
    @SerializedName("nopenerimaanproduk")
    private String mNopenerimaanproduk;
    @SerializedName("nopenerimaanproduk_retur")
    private String mNopenerimaanprodukRetur;
    @SerializedName("nosuratjalan")
    private String mNosuratjalan;
    @SerializedName("persentasepajak")
    private Long mPersentasepajak;
    @SerializedName("sisa")
    private Double mSisa;
    @SerializedName("statuskeaktifan")
    private String mStatuskeaktifan;
    @SerializedName("subtotal")
    private Double mSubtotal;
    /**
     * Date fields such as this one stay as the raw JSON text; nothing here parses them or checks
     * their format.
     */
    @SerializedName("tanggal")
    private String mTanggal;
    @SerializedName("tanggalbatal")
    private String mTanggalbatal;
    @SerializedName("totaldiskonmanualperproduk")
    private Double mTotaldiskonmanualperproduk;
    @SerializedName("totaldiskontambahan")
    private Double mTotaldiskontambahan;
    @SerializedName("totalharga")
    private Double mTotalharga;
    @SerializedName("totaljenisproduk")
    private Double mTotaljenisproduk;
    @SerializedName("totallainlain")
    private Double mTotallainlain;
    /**
     * Unlike the other totals this one is a String: the JSON number 15000 is kept as "15000" and
     * 15000.0 as "15000.0", so it has to be parsed, for example with Double.parseDouble, before
     * any arithmetic, with null and non-numeric text handled first.
     */
    @SerializedName("totalongkir")
    private String mTotalongkir;
    @SerializedName("totalpembayaran")
    private Double mTotalpembayaran;
    @SerializedName("totalservis")
    private Double mTotalservis;
    @SerializedName("totalstok")
    private Double mTotalstok;
    @SerializedName("totaltax")
    private Double mTotaltax;
    @SerializedName("useongkir")
    private String mUseongkir;

    /**
     * Getters hand back the boxed field as is; assigning getBiayaservis() to a primitive double
     * unboxes it and throws NullPointerException when the key was missing.
     */
    public Double getBiayaservis() {
        return mBiayaservis;
    }

    public void setBiayaservis(Double biayaservis) {
        mBiayaservis = biayaservis;
    }

    public String getCatatan() {
        return mCatatan;
    }

    public void setCatatan(String catatan) {
        mCatatan = catatan;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * response's contents.
     */
    public List<Detilpembayaran> getDetilpembayaran() {
        return mDetilpembayaran;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getDetilpembayaran().
     */
    public void setDetilpembayaran(List<Detilpembayaran> detilpembayaran) {
        mDetilpembayaran = detilpembayaran;
    }

    public List<Detilproduk> getDetilproduk() {
        return mDetilproduk;
    }

    public void setDetilproduk(List<Detilproduk> detilproduk) {
        mDetilproduk = detilproduk;
    }

    public List<Detilretur> getDetilretur() {
        return mDetilretur;
    }

    public void setDetilretur(List<Detilretur> detilretur) {
        mDetilretur = detilretur;
    }

    public Double getDiskontambahan1() {
        return mDiskontambahan1;
    }

    public void setDiskontambahan1(Double diskontambahan1) {
        mDiskontambahan1 = diskontambahan1;
    }

    public Double getDiskontambahan2() {
        return mDiskontambahan2;
    }

    public void setDiskontambahan2(Double diskontambahan2) {
        mDiskontambahan2 = diskontambahan2;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Returns the raw code text; no method here interprets or compares it.
     */
    public String getErrcode() {
        return mErrcode;
    }

    public void setErrcode(String errcode) {
        mErrcode = errcode;
    }

    public String getHp1() {
        return mHp1;
    }

    public void setHp1(String hp1) {
        mHp1 = hp1;
    }

    public String getIdpemasok() {
        return mIdpemasok;
    }

    public void setIdpemasok(String idpemasok) {
        mIdpemasok = idpemasok;
    }

    public Long getIdpembatal() {
        return mIdpembatal;
    }

    public void setIdpembatal(Long idpembatal) {
        mIdpembatal = idpembatal;
    }

    public String getIdpembuat() {
        return mIdpembuat;
    }

    public void setIdpembuat(String idpembuat) {
        mIdpembuat = idpembuat;
    }

    public String getIsdiffrate() {
        return mIsdiffrate;
    }

    public void setIsdiffrate(String isdiffrate) {
        mIsdiffrate = isdiffrate;
    }

    public Double getKembalian() {
        return mKembalian;
    }

    public void setKembalian(Double kembalian) {
        mKembalian = kembalian;
    }

    /**
     * May return null; a fractional kurs never gets here, because the whole-number rule noted at
     * mIdpembatal makes the parse fail first.
     */
    public Long getKurs() {
        return mKurs;
    }

    public void setKurs(Long kurs) {
        mKurs = kurs;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getNamapemasok() {
        return mNamapemasok;
    }

    public void setNamapemasok(String namapemasok) {
        mNamapemasok = namapemasok;
    }

    public String getNamapembatal() {
        return mNamapembatal;
    }

    public void setNamapembatal(String namapembatal) {
        mNamapembatal = namapembatal;
    }

    public String getNamapembuat() {
        return mNamapembuat;
    }

    public void setNamapembuat(String namapembuat) {
        mNamapembuat = namapembuat;
    }

    public String getNokontrakpembelian() {
        return mNokontrakpembelian;
    }

    public void setNokontrakpembelian(String nokontrakpembelian) {
        mNokontrakpembelian = nokontrakpembelian;
    }

    public String getNopenerimaanproduk() {
        return mNopenerimaanproduk;
    }

    public void setNopenerimaanproduk(String nopenerimaanproduk) {
        mNopenerimaanproduk = nopenerimaanproduk;
    }

    public String getNopenerimaanprodukRetur() {
        return mNopenerimaanprodukRetur;
    }

    public void setNopenerimaanprodukRetur(String nopenerimaanprodukRetur) {
        mNopenerimaanprodukRetur = nopenerimaanprodukRetur;
    }

    public String getNosuratjalan() {
        return mNosuratjalan;
    }

    public void setNosuratjalan(String nosuratjalan) {
        mNosuratjalan = nosuratjalan;
    }

    public Long getPersentasepajak() {
        return mPersentasepajak;
    }

    public void setPersentasepajak(Long persentasepajak) {
        mPersentasepajak = persentasepajak;
    }

    public Double getSisa() {
        return mSisa;
    }

    public void setSisa(Double sisa) {
        mSisa = sisa;
    }

    /**
     * The same plain accessor pair as the others, written on single lines; the text is neither
     * trimmed nor checked.
     */
    public String getStatuskeaktifan() { return mStatuskeaktifan; }

    public void setStatuskeaktifan(String statuskeaktifan) { mStatuskeaktifan = statuskeaktifan; }

    public Double getSubtotal() {
        return mSubtotal;
    }

    public void setSubtotal(Double subtotal) {
        mSubtotal = subtotal;
    }

    public String getTanggal() {
        return mTanggal;
    }

    public void setTanggal(String tanggal) {
        mTanggal = tanggal;
    }

    public String getTanggalbatal() { return mTanggalbatal; }

    public void setTanggalbatal(String tanggalbatal) { mTanggalbatal = tanggalbatal; }

    public Double getTotaldiskonmanualperproduk() {
        return mTotaldiskonmanualperproduk;
    }

    public void setTotaldiskonmanualperproduk(Double totaldiskonmanualperproduk) {
        mTotaldiskonmanualperproduk = totaldiskonmanualperproduk;
    }

    public Double getTotaldiskontambahan() {
        return mTotaldiskontambahan;
    }

    public void setTotaldiskontambahan(Double totaldiskontambahan) {
        mTotaldiskontambahan = totaldiskontambahan;
    }

    public Double getTotalharga() {
        return mTotalharga;
    }

    public void setTotalharga(Double totalharga) {
        mTotalharga = totalharga;
    }

    public Double getTotaljenisproduk() {
        return mTotaljenisproduk;
    }

    public void setTotaljenisproduk(Double totaljenisproduk) {
        mTotaljenisproduk = totaljenisproduk;
    }

    public Double getTotallainlain() {
        return mTotallainlain;
    }

    public void setTotallainlain(Double totallainlain) {
        mTotallainlain = totallainlain;
    }

    /**
     * Returns the stored text unparsed; see the note on mTotalongkir for turning it into a number.
     */
    public String getTotalongkir() {
        return mTotalongkir;
    }

    public void setTotalongkir(String totalongkir) {
        mTotalongkir = totalongkir;
    }

    public Double getTotalpembayaran() {
        return mTotalpembayaran;
    }

    public void setTotalpembayaran(Double totalpembayaran) {
        mTotalpembayaran = totalpembayaran;
    }

    public Double getTotalservis() {
        return mTotalservis;
    }

    public void setTotalservis(Double totalservis) {
        mTotalservis = totalservis;
    }

    public Double getTotalstok() {
        return mTotalstok;
    }

    public void setTotalstok(Double totalstok) {
        mTotalstok = totalstok;
    }

    public Double getTotaltax() {
        return mTotaltax;
    }

    public void setTotaltax(Double totaltax) {
        mTotaltax = totaltax;
    }

    public String getUseongkir() {
        return mUseongkir;
    }

    public void setUseongkir(String useongkir) {
        mUseongkir = useongkir;
    }

}
