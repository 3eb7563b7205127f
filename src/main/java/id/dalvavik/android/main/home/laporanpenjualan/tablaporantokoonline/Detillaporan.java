/*
 * Holds one sales report entry as Gson reads it from JSON, each field bound to the key in its
 * @SerializedName, with nested lists of Detilproduk and Detilpembayaran entries. Nothing here
 * computes or checks values: each setter stores what it is given and each getter returns it
 * unchanged, so any relation between the totals depends on whatever produced the data. Most
 * numbers are boxed Double and stay null when their key is absent, while totalfreeongkir and
 * kodevoucherfreeongkir start at 0 and an empty string. The selected flag exists only on this
 * object, and toString turns the whole object back into JSON.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument
 * constructor, and the field initializers below run before the JSON values are written over them.
 */
public class Detillaporan{

	/**
	 * Boxed Double fields like this one are null when the response lacks the key, so assigning the
	 * getter's result to a primitive double throws NullPointerException in that case.
	 */
	@SerializedName("kembalian")
	private Double kembalian;

	@SerializedName("diskontambahan1")
	private Double diskontambahan1;

	@SerializedName("totaldiskondaripromo")
	private Double totaldiskondaripromo;

	@SerializedName("biayaservis")
	private Double biayaservis;

	/**
	 * Gson fills this list with Detilproduk objects built from the array under the same key; it is
	 * null when the key is missing and empty when the array is empty.
	 */
	@SerializedName("detilproduk")
	private List<Detilproduk> detilproduk;

	@SerializedName("persentasepajak")
	private Double persentasepajak;

	@SerializedName("namakasir")
	private String namakasir;

	@SerializedName("totaldiskontambahan")
	private Double totaldiskontambahan;

	@SerializedName("nopenjualan")
	private String nopenjualan;

	@SerializedName("namanegara")
	private String namanegara;

	@SerializedName("idsatuanharga")
	private String idsatuanharga;

	@SerializedName("totaldiskonmanualperproduk")
	private Double totaldiskonmanualperproduk;

	@SerializedName("sisa")
	private Double sisa;

	@SerializedName("propinsi")
	private String propinsi;

	@SerializedName("jam")
	private String jam;

	@SerializedName("namapelanggan")
	private String namapelanggan;

	/**
	 * Kept as text with no parsing in this class, so callers compare the string themselves;
	 * statuskeaktifan and isdiffrate work the same way.
	 */
	@SerializedName("useongkir")
	private String useongkir;

	@SerializedName("statuskeaktifan")
	private String statuskeaktifan;

	/**
	 * Stored as received; nothing in this class applies it to subtotal or grandtotal.
	 */
	@SerializedName("kurs")
	private Double kurs;

	@SerializedName("totallainlain")
	private Double totallainlain;

	@SerializedName("kodepos")
	private String kodepos;

	@SerializedName("kota")
	private String kota;

	@SerializedName("idnegara")
	private String idnegara;

	@SerializedName("totalstok")
	private Double totalstok;

	@SerializedName("totalpembayaran")
	private Double totalpembayaran;

	@SerializedName("totalongkir")
	private Double totalongkir;

	@SerializedName("totalberat")
	private Double totalberat;

	@SerializedName("telepon")
	private String telepon;

	@SerializedName("alamatpenerima")
	private String alamatpenerima;

	@SerializedName("catatan")
	private String catatan;

	@SerializedName("simbolmatauang")
	private String simbolmatauang;

	@SerializedName("namalogistik")
	private String namalogistik;

	@SerializedName("namasales")
	private String namasales;

	@SerializedName("isdiffrate")
	private String isdiffrate;

	@SerializedName("namasatuanharga")
	private String namasatuanharga;

	@SerializedName("totaltax")
	private Double totaltax;

	@SerializedName("totalservis")
	private Double totalservis;

	@SerializedName("subtotal")
	private Double subtotal;

	@SerializedName("nopenjualanresmi")
	private String nopenjualanresmi;

	@SerializedName("grandtotal")
	private Double grandtotal;

	@SerializedName("kecamatan")
	private String kecamatan;

	/**
	 * Filled from the array under this key with one Detilpembayaran per element; null when the key
	 * is missing.
	 */
	@SerializedName("detilpembayaran")
	private List<Detilpembayaran> detilpembayaran;

	@SerializedName("totaldonasi")
	private Double totaldonasi;

	@SerializedName("namaservislogistik")
	private String namaservislogistik;

	@SerializedName("idpelanggan")
	private String idpelanggan;

	@SerializedName("namapenerima")
	private String namapenerima;

	@SerializedName("diskontambahan2")
	private Double diskontambahan2;

	private boolean selected;


	@SerializedName("catatanpembatalan")
	private String catatanpembatalan;

	/**
	 * Starts as an empty string, so an absent key still leaves a non-null value; an explicit JSON
	 * null replaces it with null, because Gson only skips nulls for primitive fields.
	 */
	@SerializedName("kodevoucherfreeongkir")
	private String kodevoucherfreeongkir = "";

	/**
	 * Primitive, so it stays 0 when the key is absent or null, and unlike the Double totals its
	 * getter can never return null.
	 */
	@SerializedName("totalfreeongkir")
	private double totalfreeongkir = 0;

	public void setKembalian(Double kembalian){
		this.kembalian = kembalian;
	}

	public Double getKembalian(){
		return kembalian;
	}

	public void setDiskontambahan1(Double diskontambahan1){
		this.diskontambahan1 = diskontambahan1;
	}

	public Double getDiskontambahan1(){
		return diskontambahan1;
	}

	public void setTotaldiskondaripromo(Double totaldiskondaripromo){
		this.totaldiskondaripromo = totaldiskondaripromo;
	}

	public Double getTotaldiskondaripromo(){
		return totaldiskondaripromo;
	}

	public void setBiayaservis(Double biayaservis){
		this.biayaservis = biayaservis;
	}

	public Double getBiayaservis(){
		return biayaservis;
	}

	/**
	 * Stores the caller's list itself, so later changes made through that reference also show up
	 * here.
	 */
	public void setDetilproduk(List<Detilproduk> detilproduk){
		this.detilproduk = detilproduk;
	}

	/**
	 * Returns the stored list rather than a copy, so adding or removing items changes this report;
	 * may be null.
	 */
	public List<Detilproduk> getDetilproduk(){
		return detilproduk;
	}

	public void setPersentasepajak(Double persentasepajak){
		this.persentasepajak = persentasepajak;
	}

	public Double getPersentasepajak(){
		return persentasepajak;
	}

	public void setNamakasir(String namakasir){
		this.namakasir = namakasir;
	}

	public String getNamakasir(){
		return namakasir;
	}

	public void setTotaldiskontambahan(Double totaldiskontambahan){
		this.totaldiskontambahan = totaldiskontambahan;
	}

	public Double getTotaldiskontambahan(){
		return totaldiskontambahan;
	}

	public void setNopenjualan(String nopenjualan){
		this.nopenjualan = nopenjualan;
	}

	public String getNopenjualan(){
		return nopenjualan;
	}

	public void setNamanegara(String namanegara){
		this.namanegara = namanegara;
	}

	public String getNamanegara(){
		return namanegara;
	}

	public void setIdsatuanharga(String idsatuanharga){
		this.idsatuanharga = idsatuanharga;
	}

	public String getIdsatuanharga(){
		return idsatuanharga;
	}

	public void setTotaldiskonmanualperproduk(Double totaldiskonmanualperproduk){
		this.totaldiskonmanualperproduk = totaldiskonmanualperproduk;
	}

	public Double getTotaldiskonmanualperproduk(){
		return totaldiskonmanualperproduk;
	}

	public void setSisa(Double sisa){
		this.sisa = sisa;
	}

	public Double getSisa(){
		return sisa;
	}

	public void setPropinsi(String propinsi){
		this.propinsi = propinsi;
	}

	public String getPropinsi(){
		return propinsi;
	}

	public void setJam(String jam){
		this.jam = jam;
	}

	public String getJam(){
		return jam;
	}

	public void setNamapelanggan(String namapelanggan){
		this.namapelanggan = namapelanggan;
	}

	public String getNamapelanggan(){
		return namapelanggan;
	}

	public void setUseongkir(String useongkir){
		this.useongkir = useongkir;
	}

	public String getUseongkir(){
		return useongkir;
	}

	public void setStatuskeaktifan(String statuskeaktifan){
		this.statuskeaktifan = statuskeaktifan;
	}

	public String getStatuskeaktifan(){
		return statuskeaktifan;
	}

	public void setKurs(Double kurs){
		this.kurs = kurs;
	}

	public Double getKurs(){
		return kurs;
	}

	public void setTotallainlain(Double totallainlain){
		this.totallainlain = totallainlain;
	}

	public Double getTotallainlain(){
		return totallainlain;
	}

	public void setKodepos(String kodepos){
		this.kodepos = kodepos;
	}

	public String getKodepos(){
		return kodepos;
	}

	public void setKota(String kota){
		this.kota = kota;
	}

	public String getKota(){
		return kota;
	}

	public void setIdnegara(String idnegara){
		this.idnegara = idnegara;
	}

	public String getIdnegara(){
		return idnegara;
	}

	public void setTotalstok(Double totalstok){
		this.totalstok = totalstok;
	}

	public Double getTotalstok(){
		return totalstok;
	}

	public void setTotalpembayaran(Double totalpembayaran){
		this.totalpembayaran = totalpembayaran;
	}

	public Double getTotalpembayaran(){
		return totalpembayaran;
	}

	public void setTotalongkir(Double totalongkir){
		this.totalongkir = totalongkir;
	}

	public Double getTotalongkir(){
		return totalongkir;
	}

	public void setTotalberat(Double totalberat){
		this.totalberat = totalberat;
	}

	public Double getTotalberat(){
		return totalberat;
	}

	public void setTelepon(String telepon){
		this.telepon = telepon;
	}

	public String getTelepon(){
		return telepon;
	}

	public void setAlamatpenerima(String alamatpenerima){
		this.alamatpenerima = alamatpenerima;
	}

	public String getAlamatpenerima(){
		return alamatpenerima;
	}

	public void setCatatan(String catatan){
		this.catatan = catatan;
	}

	public String getCatatan(){
		return catatan;
	}

	public void setSimbolmatauang(String simbolmatauang){
		this.simbolmatauang = simbolmatauang;
	}

	public String getSimbolmatauang(){
		return simbolmatauang;
	}

	public void setNamalogistik(String namalogistik){
		this.namalogistik = namalogistik;
	}

	public String getNamalogistik(){
		return namalogistik;
	}

	public void setNamasales(String namasales){
		this.namasales = namasales;
	}

	public String getNamasales(){
		return namasales;
	}

	public void setIsdiffrate(String isdiffrate){
		this.isdiffrate = isdiffrate;
	}

	public String getIsdiffrate(){
		return isdiffrate;
	}

	public void setNamasatuanharga(String namasatuanharga){
		this.namasatuanharga = namasatuanharga;
	}

	public String getNamasatuanharga(){
		return namasatuanharga;
	}

	public void setTotaltax(Double totaltax){
		this.totaltax = totaltax;
	}

	public Double getTotaltax(){
		return totaltax;
	}

	public void setTotalservis(Double totalservis){
		this.totalservis = totalservis;
	}

	public Double getTotalservis(){
		return totalservis;
	}

	public void setSubtotal(Double subtotal){
		this.subtotal = subtotal;
	}

	public Double getSubtotal(){
		return subtotal;
	}

	public void setNopenjualanresmi(String nopenjualanresmi){
		this.nopenjualanresmi = nopenjualanresmi;
	}

	public String getNopenjualanresmi(){
		return nopenjualanresmi;
	}

	/**
	 * Stored as given; this class never recomputes it from subtotal, totaltax, totalservis,
	 * totalongkir or the discount fields.
	 */
	public void setGrandtotal(Double grandtotal){
		this.grandtotal = grandtotal;
	}

	/**
	 * Returns the boxed value, so a report read without this key yields null here.
	 */
	public Double getGrandtotal(){
		return grandtotal;
	}

	public void setKecamatan(String kecamatan){
		this.kecamatan = kecamatan;
	}

	public String getKecamatan(){
		return kecamatan;
	}

	public void setDetilpembayaran(List<Detilpembayaran> detilpembayaran){
		this.detilpembayaran = detilpembayaran;
	}

	public List<Detilpembayaran> getDetilpembayaran(){
		return detilpembayaran;
	}

	public void setTotaldonasi(Double totaldonasi){
		this.totaldonasi = totaldonasi;
	}

	public Double getTotaldonasi(){
		return totaldonasi;
	}

	public void setNamaservislogistik(String namaservislogistik){
		this.namaservislogistik = namaservislogistik;
	}

	public String getNamaservislogistik(){
		return namaservislogistik;
	}

	public void setIdpelanggan(String idpelanggan){
		this.idpelanggan = idpelanggan;
	}

	public String getIdpelanggan(){
		return idpelanggan;
	}

	public void setNamapenerima(String namapenerima){
		this.namapenerima = namapenerima;
	}

	public String getNamapenerima(){
		return namapenerima;
	}

	public void setDiskontambahan2(Double diskontambahan2){
		this.diskontambahan2 = diskontambahan2;
	}

	public Double getDiskontambahan2(){
		return diskontambahan2;
	}

	/**
	 * Serialises the object with a new Gson instance each call, walking the nested Detilproduk and
	 * Detilpembayaran objects by reflection instead of calling their own toString. With default
	 * Gson settings, null fields are left out, so a freshly created object prints only the
	 * selected, kodevoucherfreeongkir and totalfreeongkir keys, with the values false, "" and 0.0.
	 */
	@Override
	public String toString(){

		return new Gson().toJson(this);
	}

	/**
	 * Set only through setSelected or from a "selected" key in the JSON; no other code in this
	 * class changes it.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getCatatanpembatalan() {
		return catatanpembatalan;
	}

	public void setCatatanpembatalan(String catatanpembatalan) {
		this.catatanpembatalan = catatanpembatalan;
	}

	/**
	 * Returns "" rather than null when the JSON had no such key, because of the field initializer.
	 */
	public String getKodevoucherfreeongkir() {
		return kodevoucherfreeongkir;
	}

	public void setKodevoucherfreeongkir(String kodevoucherfreeongkir) {
		this.kodevoucherfreeongkir = kodevoucherfreeongkir;
	}

	/**
	 * Returns a primitive, so callers can do arithmetic on it without a null check, which the
	 * other totals need.
	 */
	public double getTotalfreeongkir() {
		return totalfreeongkir;
	}

	public void setTotalfreeongkir(double totalfreeongkir) {
		this.totalfreeongkir = totalfreeongkir;
	}


}
