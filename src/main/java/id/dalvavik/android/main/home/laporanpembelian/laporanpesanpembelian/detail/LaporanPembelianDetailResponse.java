/*
 * Models the whole JSON body of a detail response as one flat object. Gson fills each private
 * field by reflection from the key in its @SerializedName and turns the detilproduk array into a
 * list of Detilproduk items, one per element. Status keys such as errcode and message sit beside
 * the data fields, so any key the server leaves out simply stays null. Getters hand back the
 * parsed values, and setters overwrite them without checks.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The suppression only silences warnings for members nothing calls. Gson reaches the fields by
 * reflection regardless, so it has no effect on parsing.
 */
@SuppressWarnings("unused")
public class LaporanPembelianDetailResponse {

	@SerializedName("alamatpenerima")
	private String mAlamatpenerima;

	/**
	 * Numeric keys map to boxed Double, so an absent or null key stays null and must be checked
	 * before unboxing. An integral JSON value such as 3 still parses, giving 3.0.
	 */
	@SerializedName("biayaservis")
	private Double mBiayaservis;

	@SerializedName("catatan")
	private String mCatatan;

	/**
	 * Declared as List<Object>, so Gson picks each element's type from the JSON itself: objects
	 * become maps, arrays become lists, numbers become Double and text becomes String. Callers
	 * must inspect or cast each element.
	 */
	@SerializedName("detilpembayaran")
	private List<Object> mDetilpembayaran;

	/**
	 * Gson reads the generic type from this field and builds one Detilproduk per array element, in
	 * array order. An absent key leaves the list null rather than empty.
	 */
	@SerializedName("detilproduk")
	private List<Detilproduk> mDetilproduk;

	@SerializedName("diskontambahan1")
	private Double mDiskontambahan1;

	@SerializedName("diskontambahan2")
	private Double mDiskontambahan2;

	/**
	 * Held as a String, so the code is compared as text. When the body carries only status keys,
	 * the data fields beside it stay null.
	 */
	@SerializedName("errcode")
	private String mErrcode;

	@SerializedName("idnegara")
	private String mIdnegara;

	@SerializedName("kecamatan")
	private String mKecamatan;

	@SerializedName("kembalian")
	private Double mKembalian;

	@SerializedName("kodepos")
	private String mKodepos;

	@SerializedName("kota")
	private String mKota;

	@SerializedName("namakontrak")
	private String mNamakontrak;

	@SerializedName("namalogistik")
	private String mNamalogistik;

	@SerializedName("namanegara")
	private String mNamanegara;

	@SerializedName("namaoutlet")
	private String mNamaoutlet;

	@SerializedName("namapemasok")
	private String mNamapemasok;

	@SerializedName("namapembatal")
	private String mNamapembatal;

	@SerializedName("namapembuat")
	private String mNamapembuat;

	@SerializedName("namapenerima")
	private String mNamapenerima;

	@SerializedName("namaservislogistik")
	private String mNamaservislogistik;

	@SerializedName("nokontrakpembelian")
	private String mNokontrakpembelian;

	@SerializedName("noresi")
	private String mNoresi;

	@SerializedName("persentasepajak")
	private Double mPersentasepajak;

	@SerializedName("propinsi")
	private String mPropinsi;

	@SerializedName("statuskeaktifan")
	private String mStatuskeaktifan;

	@SerializedName("subtotal")
	private Double mSubtotal;

	@SerializedName("tanggal")
	private String mTanggal;

	@SerializedName("tanggalkirim")
	private String mTanggalkirim;

	@SerializedName("telepon")
	private String mTelepon;

	@SerializedName("tipepengiriman")
	private String mTipepengiriman;

	@SerializedName("total")
	private Double mTotal;

	@SerializedName("totalberat")
	private Double mTotalberat;

	@SerializedName("totaldiskonmanualperproduk")
	private Double mTotaldiskonmanualperproduk;

	@SerializedName("totaldiskontambahan")
	private Double mTotaldiskontambahan;

	@SerializedName("totaljenisproduk")
	private Double mTotaljenisproduk;

	@SerializedName("totallainlain")
	private Double mTotallainlain;

	/**
	 * Unlike the other totals, this one is a String, so its value must be parsed before any
	 * arithmetic with the Double fields. Gson also accepts a JSON number here and stores its text.
	 */
	@SerializedName("totalongkir")
	private String mTotalongkir;

	@SerializedName("totalservis")
	private Double mTotalservis;

	@SerializedName("totalstok")
	private Double mTotalstok;

	@SerializedName("totaltax")
	private Double mTotaltax;

	/**
	 * Flags such as this one and useongkir are Strings, not booleans, so checks must compare the
	 * exact text the server sends.
	 */
	@SerializedName("usediskontambahan")
	private String mUsediskontambahan;

	@SerializedName("useongkir")
	private String mUseongkir;

	/**
	 * Unlike the other fields, this one lacks the m prefix. That only changes the Java name; the
	 * JSON key still comes from the annotation.
	 */
	@SerializedName("message")
	private String message;

	public String getAlamatpenerima(){
		return mAlamatpenerima;
	}

	public void setAlamatpenerima(String alamatpenerima){
		mAlamatpenerima = alamatpenerima;
	}

	public Double getBiayaservis(){
		return mBiayaservis;
	}

	public void setBiayaservis(Double biayaservis){
		mBiayaservis = biayaservis;
	}

	public String getCatatan(){
		return mCatatan;
	}

	public void setCatatan(String catatan){
		mCatatan = catatan;
	}

	/**
	 * Returns the same list object Gson built, not a copy, so changes made through it are seen by
	 * every later caller.
	 */
	public List<Object> getDetilpembayaran(){
		return mDetilpembayaran;
	}

	public void setDetilpembayaran(List<Object> detilpembayaran){
		mDetilpembayaran = detilpembayaran;
	}

	/**
	 * Null when the key was absent, so iterate only after a null check; an empty JSON array gives
	 * an empty list.
	 */
	public List<Detilproduk> getDetilproduk(){
		return mDetilproduk;
	}

	/**
	 * Stores the caller's list by reference, so later changes to that list show through the
	 * getter.
	 */
	public void setDetilproduk(List<Detilproduk> detilproduk){
		mDetilproduk = detilproduk;
	}

	public Double getDiskontambahan1(){
		return mDiskontambahan1;
	}

	public void setDiskontambahan1(Double diskontambahan1){
		mDiskontambahan1 = diskontambahan1;
	}

	public Double getDiskontambahan2(){
		return mDiskontambahan2;
	}

	public void setDiskontambahan2(Double diskontambahan2){
		mDiskontambahan2 = diskontambahan2;
	}

	public String getErrcode(){
		return mErrcode;
	}

	public void setErrcode(String errcode){
		mErrcode = errcode;
	}

	public String getIdnegara(){
		return mIdnegara;
	}

	public void setIdnegara(String idnegara){
		mIdnegara = idnegara;
	}

	public String getKecamatan(){
		return mKecamatan;
	}

	public void setKecamatan(String kecamatan){
		mKecamatan = kecamatan;
	}

	public Double getKembalian(){
		return mKembalian;
	}

	public void setKembalian(Double kembalian){
		mKembalian = kembalian;
	}

	public String getKodepos(){
		return mKodepos;
	}

	public void setKodepos(String kodepos){
		mKodepos = kodepos;
	}

	public String getKota(){
		return mKota;
	}

	public void setKota(String kota){
		mKota = kota;
	}

	public String getNamakontrak(){
		return mNamakontrak;
	}

	public void setNamakontrak(String namakontrak){
		mNamakontrak = namakontrak;
	}

	public String getNamalogistik(){
		return mNamalogistik;
	}

	public void setNamalogistik(String namalogistik){
		mNamalogistik = namalogistik;
	}

	public String getNamanegara(){
		return mNamanegara;
	}

	public void setNamanegara(String namanegara){
		mNamanegara = namanegara;
	}

	public String getNamaoutlet(){
		return mNamaoutlet;
	}

	public void setNamaoutlet(String namaoutlet){
		mNamaoutlet = namaoutlet;
	}

	public String getNamapemasok(){
		return mNamapemasok;
	}

	public void setNamapemasok(String namapemasok){
		mNamapemasok = namapemasok;
	}

	public String getNamapembatal(){
		return mNamapembatal;
	}

	public void setNamapembatal(String namapembatal){
		mNamapembatal = namapembatal;
	}

	public String getNamapembuat(){
		return mNamapembuat;
	}

	public void setNamapembuat(String namapembuat){
		mNamapembuat = namapembuat;
	}

	public String getNamapenerima(){
		return mNamapenerima;
	}

	public void setNamapenerima(String namapenerima){
		mNamapenerima = namapenerima;
	}

	public String getNamaservislogistik(){
		return mNamaservislogistik;
	}

	public void setNamaservislogistik(String namaservislogistik){
		mNamaservislogistik = namaservislogistik;
	}

	public String getNokontrakpembelian(){
		return mNokontrakpembelian;
	}

	public void setNokontrakpembelian(String nokontrakpembelian){
		mNokontrakpembelian = nokontrakpembelian;
	}

	public String getNoresi(){
		return mNoresi;
	}

	public void setNoresi(String noresi){
		mNoresi = noresi;
	}

	public Double getPersentasepajak(){
		return mPersentasepajak;
	}

	public void setPersentasepajak(Double persentasepajak){
		mPersentasepajak = persentasepajak;
	}

	public String getPropinsi(){
		return mPropinsi;
	}

	public void setPropinsi(String propinsi){
		mPropinsi = propinsi;
	}

	public String getStatuskeaktifan(){
		return mStatuskeaktifan;
	}

	public void setStatuskeaktifan(String statuskeaktifan){
		mStatuskeaktifan = statuskeaktifan;
	}

	/**
	 * Each total is returned exactly as parsed. Nothing here derives one value from another, so
	 * the totals agree only as far as the server's JSON does.
	 */
	public Double getSubtotal(){
		return mSubtotal;
	}

	public void setSubtotal(Double subtotal){
		mSubtotal = subtotal;
	}

	public String getTanggal(){
		return mTanggal;
	}

	public void setTanggal(String tanggal){
		mTanggal = tanggal;
	}

	public String getTanggalkirim(){
		return mTanggalkirim;
	}

	public void setTanggalkirim(String tanggalkirim){
		mTanggalkirim = tanggalkirim;
	}

	public String getTelepon(){
		return mTelepon;
	}

	public void setTelepon(String telepon){
		mTelepon = telepon;
	}

	public String getTipepengiriman(){
		return mTipepengiriman;
	}

	public void setTipepengiriman(String tipepengiriman){
		mTipepengiriman = tipepengiriman;
	}

	public Double getTotal(){
		return mTotal;
	}

	public void setTotal(Double total){
		mTotal = total;
	}

	public Double getTotalberat(){
		return mTotalberat;
	}

	public void setTotalberat(Double totalberat){
		mTotalberat = totalberat;
	}

	public Double getTotaldiskonmanualperproduk(){
		return mTotaldiskonmanualperproduk;
	}

	public void setTotaldiskonmanualperproduk(Double totaldiskonmanualperproduk){
		mTotaldiskonmanualperproduk = totaldiskonmanualperproduk;
	}

	public Double getTotaldiskontambahan(){
		return mTotaldiskontambahan;
	}

	public void setTotaldiskontambahan(Double totaldiskontambahan){
		mTotaldiskontambahan = totaldiskontambahan;
	}

	public Double getTotaljenisproduk(){
		return mTotaljenisproduk;
	}

	public void setTotaljenisproduk(Double totaljenisproduk){
		mTotaljenisproduk = totaljenisproduk;
	}

	public Double getTotallainlain(){
		return mTotallainlain;
	}

	public void setTotallainlain(Double totallainlain){
		mTotallainlain = totallainlain;
	}

	/**
	 * Returns raw text. A non-numeric value fails only when parsed; for example,
	 * Double.parseDouble throws NumberFormatException.
	 */
	public String getTotalongkir(){
		return mTotalongkir;
	}

	public void setTotalongkir(String totalongkir){
		mTotalongkir = totalongkir;
	}

	public Double getTotalservis(){
		return mTotalservis;
	}

	public void setTotalservis(Double totalservis){
		mTotalservis = totalservis;
	}

	public Double getTotalstok(){
		return mTotalstok;
	}

	public void setTotalstok(Double totalstok){
		mTotalstok = totalstok;
	}

	public Double getTotaltax(){
		return mTotaltax;
	}

	public void setTotaltax(Double totaltax){
		mTotaltax = totaltax;
	}

	public String getUsediskontambahan(){
		return mUsediskontambahan;
	}

	public void setUsediskontambahan(String usediskontambahan){
		mUsediskontambahan = usediskontambahan;
	}

	public String getUseongkir(){
		return mUseongkir;
	}

	public void setUseongkir(String useongkir){
		mUseongkir = useongkir;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
