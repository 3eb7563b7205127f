/*
 * Holds one product line of a report as Gson maps it from the keys shown, one element of
 * Detillaporan's detilproduk list. Each field is a plain stored value with no derived logic, and
 * the numeric fields are boxed Double that stay null when absent. Its toString builds a readable
 * text form by hand instead of producing JSON.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import com.google.gson.annotations.SerializedName;

public class Detilproduk{

	@SerializedName("jumlahretur")
	private Double jumlahretur;

	/**
	 * The Java name differs from the JSON key idproduk_var, and only the annotation binds the two,
	 * so renaming the field is harmless but changing the key string breaks the mapping.
	 */
	@SerializedName("idproduk_var")
	private String idprodukVar;

	@SerializedName("namaproduk")
	private String namaproduk;

	/**
	 * usediskon and usepotonganharga are text values; nothing here turns them into booleans or
	 * ties them to diskon1, diskon2 or potonganharga.
	 */
	@SerializedName("usediskon")
	private String usediskon;

	@SerializedName("catatan")
	private String catatan;

	@SerializedName("usepotonganharga")
	private String usepotonganharga;

	/**
	 * Held as Double, so fractional quantities fit; this class never adjusts it by jumlahretur.
	 */
	@SerializedName("jumlah")
	private Double jumlah;

	@SerializedName("diskon2")
	private Double diskon2;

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
	 * Labels the output DetilprodukItem and uses the JSON key names, including idproduk_var,
	 * rather than the Java field names. Null fields print as 'null' inside the quotes, and Doubles
	 * keep their decimal form, so jumlah 2 with no diskon1 shows jumlah = '2.0' and diskon1 =
	 * 'null'. Unlike the other two classes, this output does not go through Gson.
	 */
	@Override
	public String toString(){
		return
			"DetilprodukItem{" +
			"jumlahretur = '" + jumlahretur + '\'' +
			",idproduk_var = '" + idprodukVar + '\'' +
			",namaproduk = '" + namaproduk + '\'' +
			",usediskon = '" + usediskon + '\'' +
			",catatan = '" + catatan + '\'' +
			",usepotonganharga = '" + usepotonganharga + '\'' +
			",jumlah = '" + jumlah + '\'' +
			",diskon2 = '" + diskon2 + '\'' +
			",diskon1 = '" + diskon1 + '\'' +
			",hargajual = '" + hargajual + '\'' +
			",varian2 = '" + varian2 + '\'' +
			",varian1 = '" + varian1 + '\'' +
			",potonganharga = '" + potonganharga + '\'' +
			",totaldiskonmanual = '" + totaldiskonmanual + '\'' +
			"}";
	}
}
