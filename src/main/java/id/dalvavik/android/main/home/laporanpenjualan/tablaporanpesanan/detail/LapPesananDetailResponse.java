/*
 * Models the whole order-detail reply that Gson builds from the server JSON: header names, dates
 * and totals, the recipient address, a list of DetilprodukItem product lines, and a list of
 * Detilpembayaran entries from the tablaporanpenjualan.detail package. Gson writes the annotated
 * fields directly by reflection, so the accessors exist for callers. DialogDetailPengirim reads
 * the address fields of the instance kept in LaporanPesananRepo. errcode and message travel in the
 * same object as the data fields.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail;

import com.google.gson.annotations.SerializedName;

import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilpembayaran;

import java.util.List;

public class LapPesananDetailResponse {

	/**
	 * errcode and message are plain strings that nothing in this class interprets, so whoever
	 * receives the reply has to check them before using the data fields.
	 */
	@SerializedName("errcode")
	private String errcode;

	/**
	 * Amounts are boxed Double: a key missing from the JSON leaves null, and unboxing such a
	 * getter result into double throws NullPointerException.
	 */
	@SerializedName("kembalian")
	private Double kembalian;

	@SerializedName("biayaservis")
	private Double biayaservis;

	@SerializedName("namanegara")
	private String namanegara;

	@SerializedName("noresi")
	private String noresi;

	@SerializedName("kodeshare")
	private String kodeshare;

	@SerializedName("namapelanggan")
	private String namapelanggan;

	@SerializedName("totallainlain")
	private Double totallainlain;

	/**
	 * kodepos and telepon are Strings, which keeps the leading zeros and separators that a numeric
	 * type would lose.
	 */
	@SerializedName("kodepos")
	private String kodepos;

	@SerializedName("idnegara")
	private String idnegara;

	/**
	 * Unlike the other totals, totalongkir is a String; Gson's string adapter also accepts a JSON
	 * number here, but any arithmetic on it needs an explicit parse first.
	 */
	@SerializedName("totalongkir")
	private String totalongkir;

	@SerializedName("totalberat")
	private Double totalberat;

	@SerializedName("telepon")
	private String telepon;

	/**
	 * DialogDetailPengirim reads this field, together with namapenerima, kecamatan, kota,
	 * propinsi, namanegara, kodepos and telepon, to fill its shipping dialog.
	 */
	@SerializedName("alamatpenerima")
	private String alamatpenerima;

	@SerializedName("namasales")
	private String namasales;

	@SerializedName("namalogistik")
	private String namalogistik;

	@SerializedName("totaltax")
	private Double totaltax;

	@SerializedName("subtotal")
	private Double subtotal;

	/**
	 * Both dates stay as the raw text the server sends; nothing in this class parses or formats
	 * them.
	 */
	@SerializedName("tanggalkirim")
	private String tanggalkirim;

	@SerializedName("tanggal")
	private String tanggal;

	@SerializedName("namakontrak")
	private String namakontrak;

	@SerializedName("diskontambahan1")
	private Double diskontambahan1;

	/**
	 * Public with an empty-string default and no accessors; Gson runs this initializer through the
	 * implicit no-arg constructor, so a reply without the key leaves "" instead of null.
	 */
	@SerializedName("namapromoinvoice")
	public String namapromoinvoice = "";

	@SerializedName("totaldiskondaripromo")
	private Double totaldiskondaripromo;

	/**
	 * Product lines of the order; the list is null, not empty, when the key is absent, so any loop
	 * over getDetilproduk needs a null check.
	 */
	@SerializedName("detilproduk")
	private List<DetilprodukItem> detilproduk;

	@SerializedName("persentasepajak")
	private Double persentasepajak;

	@SerializedName("namakasir")
	private String namakasir;

	/**
	 * Stored as its own value beside diskontambahan1 and diskontambahan2; the class keeps all
	 * three as received and never relates them.
	 */
	@SerializedName("totaldiskontambahan")
	private Double totaldiskontambahan;

	@SerializedName("tipepengiriman")
	private String tipepengiriman;

	@SerializedName("nokontrakpenjualan")
	private String nokontrakpenjualan;

	/**
	 * Flags such as usediskontambahan, statuskeaktifan and useongkir arrive as Strings, not
	 * booleans, so any test on them is a string comparison.
	 */
	@SerializedName("usediskontambahan")
	private String usediskontambahan;

	/**
	 * A single reply-level Double, kept apart from each DetilprodukItem's own totaldiskonmanual;
	 * this class does not add up the per-item values, so as far as this code goes the two are
	 * independent.
	 */
	@SerializedName("totaldiskonmanualperproduk")
	private Double totaldiskonmanualperproduk;

	@SerializedName("propinsi")
	private String propinsi;

	/**
	 * The reply supplies total, subtotal, totaltax, persentasepajak and the discount totals as
	 * separate values; nothing here derives one from another.
	 */
	@SerializedName("total")
	private Double total;

	@SerializedName("statuskeaktifan")
	private String statuskeaktifan;

	@SerializedName("useongkir")
	private String useongkir;

	/**
	 * Counts such as totaljenisproduk and totalstok are Double too, so a whole number prints with
	 * a decimal part (3 shows as 3.0) unless it is formatted.
	 */
	@SerializedName("totaljenisproduk")
	private Double totaljenisproduk;

	@SerializedName("kota")
	private String kota;

	@SerializedName("totalstok")
	private Double totalstok;

	@SerializedName("catatan")
	private String catatan;

	@SerializedName("norekap")
	private String norekap;

	@SerializedName("message")
	private String message;

	@SerializedName("namapembatal")
	private String namapembatal;

	@SerializedName("totalservis")
	private Double totalservis;

	@SerializedName("kecamatan")
	private String kecamatan;

	/**
	 * Uses the Detilpembayaran type from the tablaporanpenjualan.detail package, so a change to
	 * that class also changes how this reply is parsed.
	 */
	@SerializedName("detilpembayaran")
	private List<Detilpembayaran> detilpembayaran;

	@SerializedName("namaservislogistik")
	private String namaservislogistik;

	@SerializedName("namapenerima")
	private String namapenerima;

	@SerializedName("namaoutlet")
	private String namaoutlet;

	@SerializedName("diskontambahan2")
	private Double diskontambahan2;

	/**
	 * Package-private with empty-string defaults and no accessors, so only classes in this detail
	 * package can read the two dropshipper fields.
	 */
	@SerializedName("iddropshipper")
	  String iddropshipper = "";

	@SerializedName("namadropshipper")
	  String namadropshipper = "";

	/**
	 * Public with an empty-string default; unlike the fields above it, it is left out of toString.
	 */
	@SerializedName("destinationnote")
	public String destinationnote = "";

	/**
	 * A primitive double defaulting to 0, so an absent key yields 0.0 rather than null, unlike the
	 * boxed totals; it has no accessors and toString does not print it.
	 */
	@SerializedName("sisa")
	public double sisa = 0D;
	/**
	 * The getter and setter pairs below only store or return the private fields, with no copying,
	 * conversion or null handling.
	 */
	public void setErrcode(String errcode){
		this.errcode = errcode;
	}

	public String getErrcode(){
		return errcode;
	}

	public void setKembalian(Double kembalian){
		this.kembalian = kembalian;
	}

	public Double getKembalian(){
		return kembalian;
	}

	public void setBiayaservis(Double biayaservis){
		this.biayaservis = biayaservis;
	}

	public Double getBiayaservis(){
		return biayaservis;
	}

	public void setNamanegara(String namanegara){
		this.namanegara = namanegara;
	}

	public String getNamanegara(){
		return namanegara;
	}

	public void setNoresi(String noresi){
		this.noresi = noresi;
	}

	public String getNoresi(){
		return noresi;
	}

	public void setKodeshare(String kodeshare){
		this.kodeshare = kodeshare;
	}

	public String getKodeshare(){
		return kodeshare;
	}

	public void setNamapelanggan(String namapelanggan){
		this.namapelanggan = namapelanggan;
	}

	public String getNamapelanggan(){
		return namapelanggan;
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

	public void setIdnegara(String idnegara){
		this.idnegara = idnegara;
	}

	public String getIdnegara(){
		return idnegara;
	}

	public void setTotalongkir(String totalongkir){
		this.totalongkir = totalongkir;
	}

	public String getTotalongkir(){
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

	public void setNamasales(String namasales){
		this.namasales = namasales;
	}

	public String getNamasales(){
		return namasales;
	}

	public void setNamalogistik(String namalogistik){
		this.namalogistik = namalogistik;
	}

	public String getNamalogistik(){
		return namalogistik;
	}

	public void setTotaltax(Double totaltax){
		this.totaltax = totaltax;
	}

	public Double getTotaltax(){
		return totaltax;
	}

	public void setSubtotal(Double subtotal){
		this.subtotal = subtotal;
	}

	public Double getSubtotal(){
		return subtotal;
	}

	public void setTanggalkirim(String tanggalkirim){
		this.tanggalkirim = tanggalkirim;
	}

	public String getTanggalkirim(){
		return tanggalkirim;
	}

	public void setTanggal(String tanggal){
		this.tanggal = tanggal;
	}

	public String getTanggal(){
		return tanggal;
	}

	public void setNamakontrak(String namakontrak){
		this.namakontrak = namakontrak;
	}

	public String getNamakontrak(){
		return namakontrak;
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

	/**
	 * Stores the list reference as given, so later changes to that list are visible through
	 * getDetilproduk.
	 */
	public void setDetilproduk(List<DetilprodukItem> detilproduk){
		this.detilproduk = detilproduk;
	}

	public List<DetilprodukItem> getDetilproduk(){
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

	public void setTipepengiriman(String tipepengiriman){
		this.tipepengiriman = tipepengiriman;
	}

	public String getTipepengiriman(){
		return tipepengiriman;
	}

	public void setNokontrakpenjualan(String nokontrakpenjualan){
		this.nokontrakpenjualan = nokontrakpenjualan;
	}

	public String getNokontrakpenjualan(){
		return nokontrakpenjualan;
	}

	public void setUsediskontambahan(String usediskontambahan){
		this.usediskontambahan = usediskontambahan;
	}

	public String getUsediskontambahan(){
		return usediskontambahan;
	}

	public void setTotaldiskonmanualperproduk(Double totaldiskonmanualperproduk){
		this.totaldiskonmanualperproduk = totaldiskonmanualperproduk;
	}

	public Double getTotaldiskonmanualperproduk(){
		return totaldiskonmanualperproduk;
	}

	public void setPropinsi(String propinsi){
		this.propinsi = propinsi;
	}

	public String getPropinsi(){
		return propinsi;
	}

	public void setTotal(Double total){
		this.total = total;
	}

	public Double getTotal(){
		return total;
	}

	public void setStatuskeaktifan(String statuskeaktifan){
		this.statuskeaktifan = statuskeaktifan;
	}

	public String getStatuskeaktifan(){
		return statuskeaktifan;
	}

	public void setUseongkir(String useongkir){
		this.useongkir = useongkir;
	}

	public String getUseongkir(){
		return useongkir;
	}

	public void setTotaljenisproduk(Double totaljenisproduk){
		this.totaljenisproduk = totaljenisproduk;
	}

	public Double getTotaljenisproduk(){
		return totaljenisproduk;
	}

	public void setKota(String kota){
		this.kota = kota;
	}

	public String getKota(){
		return kota;
	}

	public void setTotalstok(Double totalstok){
		this.totalstok = totalstok;
	}

	public Double getTotalstok(){
		return totalstok;
	}

	public void setCatatan(String catatan){
		this.catatan = catatan;
	}

	public String getCatatan(){
		return catatan;
	}

	public void setNorekap(String norekap){
		this.norekap = norekap;
	}

	public String getNorekap(){
		return norekap;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setNamapembatal(String namapembatal){
		this.namapembatal = namapembatal;
	}

	public String getNamapembatal(){
		return namapembatal;
	}

	public void setTotalservis(Double totalservis){
		this.totalservis = totalservis;
	}

	public Double getTotalservis(){
		return totalservis;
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

	/**
	 * Returns the held list, or null when the key was absent, the same as getDetilproduk.
	 */
	public List<Detilpembayaran> getDetilpembayaran(){
		return detilpembayaran;
	}

	public void setNamaservislogistik(String namaservislogistik){
		this.namaservislogistik = namaservislogistik;
	}

	public String getNamaservislogistik(){
		return namaservislogistik;
	}

	public void setNamapenerima(String namapenerima){
		this.namapenerima = namapenerima;
	}

	public String getNamapenerima(){
		return namapenerima;
	}

	public void setNamaoutlet(String namaoutlet){
		this.namaoutlet = namaoutlet;
	}

	public String getNamaoutlet(){
		return namaoutlet;
	}

	public void setDiskontambahan2(Double diskontambahan2){
		this.diskontambahan2 = diskontambahan2;
	}

	public Double getDiskontambahan2(){
		return diskontambahan2;
	}

	/**
	 * Builds one line from the JSON key names and values, with the nested lists printed through
	 * their own toString; null values print as null, and destinationnote and sisa are not
	 * included.
	 */
	@Override
 	public String toString(){
		return 
			"LapPesananDetailResponse{" + 
			"errcode = '" + errcode + '\'' +
			",kembalian = '" + kembalian + '\'' + 
			",biayaservis = '" + biayaservis + '\'' + 
			",namanegara = '" + namanegara + '\'' + 
			",noresi = '" + noresi + '\'' + 
			",kodeshare = '" + kodeshare + '\'' + 
			",namapelanggan = '" + namapelanggan + '\'' + 
			",totallainlain = '" + totallainlain + '\'' + 
			",kodepos = '" + kodepos + '\'' + 
			",idnegara = '" + idnegara + '\'' + 
			",totalongkir = '" + totalongkir + '\'' + 
			",totalberat = '" + totalberat + '\'' + 
			",telepon = '" + telepon + '\'' + 
			",alamatpenerima = '" + alamatpenerima + '\'' +
			",namasales = '" + namasales + '\'' + 
			",namalogistik = '" + namalogistik + '\'' + 
			",totaltax = '" + totaltax + '\'' + 
			",subtotal = '" + subtotal + '\'' + 
			",tanggalkirim = '" + tanggalkirim + '\'' + 
			",tanggal = '" + tanggal + '\'' + 
			",namakontrak = '" + namakontrak + '\'' + 
			",diskontambahan1 = '" + diskontambahan1 + '\'' + 
			",totaldiskondaripromo = '" + totaldiskondaripromo + '\'' +
			",detilproduk = '" + detilproduk + '\'' +
			",persentasepajak = '" + persentasepajak + '\'' + 
			",namakasir = '" + namakasir + '\'' + 
			",totaldiskontambahan = '" + totaldiskontambahan + '\'' +
			",tipepengiriman = '" + tipepengiriman + '\'' + 
			",nokontrakpenjualan = '" + nokontrakpenjualan + '\'' + 
			",usediskontambahan = '" + usediskontambahan + '\'' + 
			",totaldiskonmanualperproduk = '" + totaldiskonmanualperproduk + '\'' +
			",propinsi = '" + propinsi + '\'' + 
			",total = '" + total + '\'' + 
			",statuskeaktifan = '" + statuskeaktifan + '\'' + 
			",useongkir = '" + useongkir + '\'' + 
			",totaljenisproduk = '" + totaljenisproduk + '\'' + 
			",kota = '" + kota + '\'' + 
			",totalstok = '" + totalstok + '\'' + 
			",catatan = '" + catatan + '\'' + 
			",norekap = '" + norekap + '\'' + 
			",message = '" + message + '\'' + 
			",namapembatal = '" + namapembatal + '\'' + 
			",totalservis = '" + totalservis + '\'' + 
			",kecamatan = '" + kecamatan + '\'' + 
			",detilpembayaran = '" + detilpembayaran + '\'' +
			",namaservislogistik = '" + namaservislogistik + '\'' + 
			",namapenerima = '" + namapenerima + '\'' + 
			",namaoutlet = '" + namaoutlet + '\'' + 
			",diskontambahan2 = '" + diskontambahan2 + '\'' + 
			",namapromoinvoice = '" + namapromoinvoice + '\'' + 
			",iddropshipper = '" + iddropshipper + '\'' +
			",namadropshipper = '" + namadropshipper + '\'' +
			"}";
		}
}
