/*
 * Holds one product line of an order detail, as Gson parses it from the "detilproduk" array of
 * LapPesananDetailResponse. Gson fills the fields by reflection through the @SerializedName keys,
 * so the setters below play no part in parsing. They only matter to code that builds or edits an
 * item by hand. Numeric values are boxed Double, so they stay null when a key is missing from the
 * JSON.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail;

import com.google.gson.annotations.SerializedName;

public class DetilprodukItem {

	@SerializedName("jumlahretur")
	private Double jumlahretur;

	/**
	 * The Java name drops the underscore of the JSON key idproduk_var, and only the annotation
	 * ties the two together; renaming the field is harmless, but changing the annotation string
	 * stops the value from being read.
	 */
	@SerializedName("idproduk_var")
	private String idprodukVar;

	@SerializedName("namaproduk")
	private String namaproduk;

	/**
	 * Public with an empty-string default and no accessors, so callers read and write it directly;
	 * the class has an implicit no-arg constructor, so Gson runs this initializer and a reply
	 * without the key leaves "" rather than null.
	 */
	@SerializedName("namapromoproduk")
	public String namapromoproduk = "";

	@SerializedName("idkategoriproduk")
	public String idkategoriproduk = "";

	/**
	 * Kept as a String rather than a boolean, so any test on it must be a string comparison; the
	 * same holds for usepotonganharga.
	 */
	@SerializedName("usediskon")
	private String usediskon;

	@SerializedName("jumlahkirim")
	private Double jumlahkirim;

	@SerializedName("catatan")
	private String catatan;

	@SerializedName("usepotonganharga")
	private String usepotonganharga;

	@SerializedName("sisa")
	private Double sisa;

	@SerializedName("jumlah")
	private Double jumlah;

	@SerializedName("diskon2")
	private Double diskon2;

	@SerializedName("subtotal")
	private Double subtotal;

	@SerializedName("diskon1")
	private Double diskon1;

	@SerializedName("hargajual")
	private Double hargajual;

	@SerializedName("varian2")
	private String varian2;

	@SerializedName("varian1")
	private String varian1;

	@SerializedName("potonganharga")
	private Double potonganharga;

	@SerializedName("totaldiskonmanual")
	private Double totaldiskonmanual;


	public void setJumlahretur(Double jumlahretur){
		this.jumlahretur = jumlahretur;
	}

	/**
	 * Callers that unbox these Double getters into double, for arithmetic or formatting, throw
	 * NullPointerException when the key was missing from the JSON, so they must check for null
	 * first.
	 */
	public Double getJumlahretur(){
		return jumlahretur;
	}

	public void setIdprodukVar(String idprodukVar){
		this.idprodukVar = idprodukVar;
	}

	public String getIdprodukVar(){
		return idprodukVar;
	}

	public void setNamaproduk(String namaproduk){
		this.namaproduk = namaproduk;
	}

	public String getNamaproduk(){
		return namaproduk;
	}

	public void setUsediskon(String usediskon){
		this.usediskon = usediskon;
	}

	public String getUsediskon(){
		return usediskon;
	}

	public void setJumlahkirim(Double jumlahkirim){
		this.jumlahkirim = jumlahkirim;
	}

	public Double getJumlahkirim(){
		return jumlahkirim;
	}

	public void setCatatan(String catatan){
		this.catatan = catatan;
	}

	public String getCatatan(){
		return catatan;
	}

	public void setUsepotonganharga(String usepotonganharga){
		this.usepotonganharga = usepotonganharga;
	}

	public String getUsepotonganharga(){
		return usepotonganharga;
	}

	public void setSisa(Double sisa){
		this.sisa = sisa;
	}

	public Double getSisa(){
		return sisa;
	}

	public void setJumlah(Double jumlah){
		this.jumlah = jumlah;
	}

	public Double getJumlah(){
		return jumlah;
	}

	public void setDiskon2(Double diskon2){
		this.diskon2 = diskon2;
	}

	public Double getDiskon2(){
		return diskon2;
	}

	public void setSubtotal(Double subtotal){
		this.subtotal = subtotal;
	}

	public Double getSubtotal(){
		return subtotal;
	}

	public void setDiskon1(Double diskon1){
		this.diskon1 = diskon1;
	}

	public Double getDiskon1(){
		return diskon1;
	}

	public void setHargajual(Double hargajual){
		this.hargajual = hargajual;
	}

	public Double getHargajual(){
		return hargajual;
	}

	public void setVarian2(String varian2){
		this.varian2 = varian2;
	}

	public String getVarian2(){
		return varian2;
	}

	public void setVarian1(String varian1){
		this.varian1 = varian1;
	}

	public String getVarian1(){
		return varian1;
	}

	public void setPotonganharga(Double potonganharga){
		this.potonganharga = potonganharga;
	}

	public Double getPotonganharga(){
		return potonganharga;
	}

	public void setTotaldiskonmanual(Double totaldiskonmanual){
		this.totaldiskonmanual = totaldiskonmanual;
	}

	public Double getTotaldiskonmanual(){
		return totaldiskonmanual;
	}

	/**
	 * Labels use the JSON key names, so idproduk_var keeps its underscore, and null fields print
	 * as the text null; the two public fields appear at other positions than where they are
	 * declared.
	 */
	@Override
 	public String toString(){
		return 
			"DetilprodukItem{" + 
			"jumlahretur = '" + jumlahretur + '\'' + 
			",idproduk_var = '" + idprodukVar + '\'' + 
			",namaproduk = '" + namaproduk + '\'' +
			",idkategoriproduk = '" + idkategoriproduk + '\'' +
			",usediskon = '" + usediskon + '\'' + 
			",jumlahkirim = '" + jumlahkirim + '\'' + 
			",catatan = '" + catatan + '\'' + 
			",usepotonganharga = '" + usepotonganharga + '\'' + 
			",sisa = '" + sisa + '\'' + 
			",jumlah = '" + jumlah + '\'' + 
			",diskon2 = '" + diskon2 + '\'' + 
			",subtotal = '" + subtotal + '\'' + 
			",diskon1 = '" + diskon1 + '\'' + 
			",hargajual = '" + hargajual + '\'' + 
			",varian2 = '" + varian2 + '\'' + 
			",varian1 = '" + varian1 + '\'' + 
			",potonganharga = '" + potonganharga + '\'' + 
			",totaldiskonmanual = '" + totaldiskonmanual + '\'' +
			",namapromoproduk = '" + namapromoproduk + '\'' +
			"}";
		}
}
