/*
 * Holds one element of a JSON array as a plain mutable record. Gson builds it through the implicit
 * no-argument constructor and writes each private field by reflection from the key named in its
 * @SerializedName, without calling the setters. Callers then read the parsed values through the
 * getters. The setters only let other code overwrite a value afterwards, with no checks.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail;

import com.google.gson.annotations.SerializedName;

public class Detilproduk{

	/**
	 * Each annotation string must match the JSON key exactly. Renaming the Java field is harmless,
	 * but changing the string makes Gson skip that key and leave the field null.
	 */
	@SerializedName("catatan")
	private String mCatatan;

	/**
	 * Numbers use boxed Double, so a key that is absent or JSON null leaves the field null, and
	 * unboxing it into a double throws NullPointerException. An integral JSON value such as 2
	 * still parses, giving 2.0.
	 */
	@SerializedName("diskon1")
	private Double mDiskon1;

	@SerializedName("diskon2")
	private Double mDiskon2;

	@SerializedName("hargabeli")
	private Double mHargabeli;

	@SerializedName("idproduk_var")
	private String mIdprodukVar;

	@SerializedName("jumlah")
	private Double mJumlah;

	@SerializedName("jumlahkirim")
	private Double mJumlahkirim;

	@SerializedName("jumlahretur")
	private Double mJumlahretur;

	@SerializedName("namaproduk")
	private String mNamaproduk;

	@SerializedName("potonganharga")
	private Double mPotonganharga;

	@SerializedName("sisa")
	private Double mSisa;

	@SerializedName("subtotal")
	private Double mSubtotal;

	@SerializedName("totaldiskonmanual")
	private Double mTotaldiskonmanual;

	/**
	 * This field is kept as a String rather than a boolean, so the value arrives exactly as the
	 * server sends it and any test on it has to compare text.
	 */
	@SerializedName("usediskon")
	private String mUsediskon;

	@SerializedName("usepotonganharga")
	private String mUsepotonganharga;

	@SerializedName("varian1")
	private String mVarian1;

	@SerializedName("varian2")
	private String mVarian2;

	/**
	 * Getters return each field as parsed, null included; nothing here supplies a default.
	 */
	public String getCatatan(){
		return mCatatan;
	}

	public void setCatatan(String catatan){
		mCatatan = catatan;
	}

	public Double getDiskon1(){
		return mDiskon1;
	}

	public void setDiskon1(Double diskon1){
		mDiskon1 = diskon1;
	}

	public Double getDiskon2(){
		return mDiskon2;
	}

	public void setDiskon2(Double diskon2){
		mDiskon2 = diskon2;
	}

	public Double getHargabeli(){
		return mHargabeli;
	}

	public void setHargabeli(Double hargabeli){
		mHargabeli = hargabeli;
	}

	public String getIdprodukVar(){
		return mIdprodukVar;
	}

	public void setIdprodukVar(String idprodukVar){
		mIdprodukVar = idprodukVar;
	}

	public Double getJumlah(){
		return mJumlah;
	}

	public void setJumlah(Double jumlah){
		mJumlah = jumlah;
	}

	public Double getJumlahkirim(){
		return mJumlahkirim;
	}

	public void setJumlahkirim(Double jumlahkirim){
		mJumlahkirim = jumlahkirim;
	}

	public Double getJumlahretur(){
		return mJumlahretur;
	}

	public void setJumlahretur(Double jumlahretur){
		mJumlahretur = jumlahretur;
	}

	public String getNamaproduk(){
		return mNamaproduk;
	}

	public void setNamaproduk(String namaproduk){
		mNamaproduk = namaproduk;
	}

	public Double getPotonganharga(){
		return mPotonganharga;
	}

	public void setPotonganharga(Double potonganharga){
		mPotonganharga = potonganharga;
	}

	public Double getSisa(){
		return mSisa;
	}

	public void setSisa(Double sisa){
		mSisa = sisa;
	}

	public Double getSubtotal(){
		return mSubtotal;
	}

	public void setSubtotal(Double subtotal){
		mSubtotal = subtotal;
	}

	public Double getTotaldiskonmanual(){
		return mTotaldiskonmanual;
	}

	public void setTotaldiskonmanual(Double totaldiskonmanual){
		mTotaldiskonmanual = totaldiskonmanual;
	}

	public String getUsediskon(){
		return mUsediskon;
	}

	public void setUsediskon(String usediskon){
		mUsediskon = usediskon;
	}

	public String getUsepotonganharga(){
		return mUsepotonganharga;
	}

	public void setUsepotonganharga(String usepotonganharga){
		mUsepotonganharga = usepotonganharga;
	}

	public String getVarian1(){
		return mVarian1;
	}

	public void setVarian1(String varian1){
		mVarian1 = varian1;
	}

	public String getVarian2(){
		return mVarian2;
	}

	public void setVarian2(String varian2){
		mVarian2 = varian2;
	}

}
