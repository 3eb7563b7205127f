/*
 * Holds one online-store report detail as Gson reads it from JSON: shipping address, totals,
 * discounts, tax, staff names, status text and two nested lists of product lines and payments.
 * Gson fills the private fields directly by reflection using the @SerializedName keys, so the
 * setters and getters are plain accessors with no checks or conversion. Keys missing from the JSON
 * leave their fields null, numeric ones included, because they are boxed Double rather than
 * double. toString lists every field on one line.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline.detail;

import com.google.gson.annotations.SerializedName;

import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilpembayaran;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.DetilprodukItem;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson can use; every field starts null until
 * the JSON or a setter fills it.
 */
public class LaporanOnlineDetailResponse {

    /**
     * errcode and message are read from the same JSON object as the report data, so one parse
     * yields both the status fields and the content.
     */
    @SerializedName("errcode")
    private String errcode;

    /**
     * Boxed Double here and in the other amounts means an absent or JSON null value stays null;
     * unboxing it into a double, for arithmetic or a primitive parameter, throws
     * NullPointerException.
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

    @SerializedName("kodepos")
    private String kodepos;

    @SerializedName("idnegara")
    private String idnegara;

    /**
     * Unlike the other totals, the shipping cost is a String. A JSON number under this key is read
     * as its literal text, so 12000 becomes "12000", and a caller needing a number must parse it.
     */
    @SerializedName("totalongkir")
    private String totalongkir;

    @SerializedName("totalberat")
    private Double totalberat;

    /**
     * Phone and postal code are Strings, so leading zeros and plus signs survive exactly as sent,
     * which a numeric type would not keep.
     */
    @SerializedName("telepon")
    private String telepon;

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
     * Both dates are kept as raw strings; no parsing or format check happens here, so their format
     * is whatever the JSON holds.
     */
    @SerializedName("tanggalkirim")
    private String tanggalkirim;

    @SerializedName("tanggal")
    private String tanggal;

    @SerializedName("namakontrak")
    private String namakontrak;

    /**
     * The discount amounts are stored separately; none of them is summed or checked against
     * totaldiskontambahan or total here, so they agree only as far as the JSON makes them agree.
     */
    @SerializedName("diskontambahan1")
    private Double diskontambahan1;

    @SerializedName("totaldiskondaripromo")
    private Double totaldiskondaripromo;

    /**
     * Product lines use DetilprodukItem from the order report package. An absent key leaves this
     * list null rather than empty, so iterating it without a null check throws
     * NullPointerException.
     */
    @SerializedName("detilproduk")
    private List<DetilprodukItem> detilproduk;

    /**
     * The tax percentage sits beside totaltax, but nothing here derives one from the other.
     */
    @SerializedName("persentasepajak")
    private Double persentasepajak;

    @SerializedName("namakasir")
    private String namakasir;

    @SerializedName("totaldiskontambahan")
    private Double totaldiskontambahan;

    @SerializedName("tipepengiriman")
    private String tipepengiriman;

    @SerializedName("nokontrakpenjualan")
    private String nokontrakpenjualan;

    /**
     * This flag and useongkir are Strings, not booleans, so the values they take are set by the
     * JSON and this class imposes none.
     */
    @SerializedName("usediskontambahan")
    private String usediskontambahan;

    @SerializedName("totaldiskonmanualperproduk")
    private Double totaldiskonmanualperproduk;

    @SerializedName("propinsi")
    private String propinsi;

    @SerializedName("total")
    private Double total;

    /**
     * The status is free text with no enum or validation behind it.
     */
    @SerializedName("statuskeaktifan")
    private String statuskeaktifan;

    @SerializedName("useongkir")
    private String useongkir;

    /**
     * Counts such as totaljenisproduk and totalstok are Double too, so a JSON value of 3 reads
     * back as 3.0 and prints that way in toString.
     */
    @SerializedName("totaljenisproduk")
    private Double totaljenisproduk;

    @SerializedName("kota")
    private String kota;

    @SerializedName("totalstok")
    private Double totalstok;

    @SerializedName("catatan")
    private String catatan;

    @SerializedName("namapembatal")
    private String namapembatal;

    @SerializedName("norekap")
    private String norekap;

    @SerializedName("message")
    private String message;

    @SerializedName("totalservis")
    private Double totalservis;

    @SerializedName("kecamatan")
    private String kecamatan;

    /**
     * The element type comes from the sales report package and differs from the Detilpembayaran
     * that PembayaranDetailAdapter takes, so this list cannot be passed to that adapter as it is.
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
     * The accessors below only store and return references. A list passed to a setter or returned
     * by a getter is the same object this response holds, so changes made through it show up here.
     */
    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setKembalian(Double kembalian) {
        this.kembalian = kembalian;
    }

    public Double getKembalian() {
        return kembalian;
    }

    public void setBiayaservis(Double biayaservis) {
        this.biayaservis = biayaservis;
    }

    public Double getBiayaservis() {
        return biayaservis;
    }

    public void setNamanegara(String namanegara) {
        this.namanegara = namanegara;
    }

    public String getNamanegara() {
        return namanegara;
    }

    public void setNoresi(String noresi) {
        this.noresi = noresi;
    }

    public String getNoresi() {
        return noresi;
    }

    public void setKodeshare(String kodeshare) {
        this.kodeshare = kodeshare;
    }

    public String getKodeshare() {
        return kodeshare;
    }

    public void setNamapelanggan(String namapelanggan) {
        this.namapelanggan = namapelanggan;
    }

    public String getNamapelanggan() {
        return namapelanggan;
    }

    public void setTotallainlain(Double totallainlain) {
        this.totallainlain = totallainlain;
    }

    public Double getTotallainlain() {
        return totallainlain;
    }

    public void setKodepos(String kodepos) {
        this.kodepos = kodepos;
    }

    public String getKodepos() {
        return kodepos;
    }

    public void setIdnegara(String idnegara) {
        this.idnegara = idnegara;
    }

    public String getIdnegara() {
        return idnegara;
    }

    public void setTotalongkir(String totalongkir) {
        this.totalongkir = totalongkir;
    }

    /**
     * Returns the text as read, so arithmetic on the shipping cost needs a parse step, which fails
     * on text that is not a number.
     */
    public String getTotalongkir() {
        return totalongkir;
    }

    public void setTotalberat(Double totalberat) {
        this.totalberat = totalberat;
    }

    public Double getTotalberat() {
        return totalberat;
    }

    public void setTelepon(String telepon) {
        this.telepon = telepon;
    }

    public String getTelepon() {
        return telepon;
    }

    public void setAlamatpenerima(String alamatpenerima) {
        this.alamatpenerima = alamatpenerima;
    }

    public String getAlamatpenerima() {
        return alamatpenerima;
    }

    public void setNamasales(String namasales) {
        this.namasales = namasales;
    }

    public String getNamasales() {
        return namasales;
    }

    public void setNamalogistik(String namalogistik) {
        this.namalogistik = namalogistik;
    }

    public String getNamalogistik() {
        return namalogistik;
    }

    public void setTotaltax(Double totaltax) {
        this.totaltax = totaltax;
    }

    public Double getTotaltax() {
        return totaltax;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public void setTanggalkirim(String tanggalkirim) {
        this.tanggalkirim = tanggalkirim;
    }

    public String getTanggalkirim() {
        return tanggalkirim;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setNamakontrak(String namakontrak) {
        this.namakontrak = namakontrak;
    }

    public String getNamakontrak() {
        return namakontrak;
    }

    public void setDiskontambahan1(Double diskontambahan1) {
        this.diskontambahan1 = diskontambahan1;
    }

    public Double getDiskontambahan1() {
        return diskontambahan1;
    }

    public void setTotaldiskondaripromo(Double totaldiskondaripromo) {
        this.totaldiskondaripromo = totaldiskondaripromo;
    }

    public Double getTotaldiskondaripromo() {
        return totaldiskondaripromo;
    }

    public void setDetilproduk(List<DetilprodukItem> detilproduk) {
        this.detilproduk = detilproduk;
    }

    /**
     * Returns the stored list itself, null when the key was absent; no empty list is substituted.
     */
    public List<DetilprodukItem> getDetilproduk() {
        return detilproduk;
    }

    public void setPersentasepajak(Double persentasepajak) {
        this.persentasepajak = persentasepajak;
    }

    public Double getPersentasepajak() {
        return persentasepajak;
    }

    public void setNamakasir(String namakasir) {
        this.namakasir = namakasir;
    }

    public String getNamakasir() {
        return namakasir;
    }

    public void setTotaldiskontambahan(Double totaldiskontambahan) {
        this.totaldiskontambahan = totaldiskontambahan;
    }

    public Double getTotaldiskontambahan() {
        return totaldiskontambahan;
    }

    public void setTipepengiriman(String tipepengiriman) {
        this.tipepengiriman = tipepengiriman;
    }

    public String getTipepengiriman() {
        return tipepengiriman;
    }

    public void setNokontrakpenjualan(String nokontrakpenjualan) {
        this.nokontrakpenjualan = nokontrakpenjualan;
    }

    public String getNokontrakpenjualan() {
        return nokontrakpenjualan;
    }

    public void setUsediskontambahan(String usediskontambahan) {
        this.usediskontambahan = usediskontambahan;
    }

    public String getUsediskontambahan() {
        return usediskontambahan;
    }

    public void setTotaldiskonmanualperproduk(Double totaldiskonmanualperproduk) {
        this.totaldiskonmanualperproduk = totaldiskonmanualperproduk;
    }

    public Double getTotaldiskonmanualperproduk() {
        return totaldiskonmanualperproduk;
    }

    public void setPropinsi(String propinsi) {
        this.propinsi = propinsi;
    }

    public String getPropinsi() {
        return propinsi;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * Returns null when the JSON carried no total, for example a body holding only errcode and
     * message.
     */
    public Double getTotal() {
        return total;
    }

    public void setStatuskeaktifan(String statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public String getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setUseongkir(String useongkir) {
        this.useongkir = useongkir;
    }

    public String getUseongkir() {
        return useongkir;
    }

    public void setTotaljenisproduk(Double totaljenisproduk) {
        this.totaljenisproduk = totaljenisproduk;
    }

    public Double getTotaljenisproduk() {
        return totaljenisproduk;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getKota() {
        return kota;
    }

    public void setTotalstok(Double totalstok) {
        this.totalstok = totalstok;
    }

    public Double getTotalstok() {
        return totalstok;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setNorekap(String norekap) {
        this.norekap = norekap;
    }

    public String getNorekap() {
        return norekap;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setNamapembatal(String namapembatal) {
        this.namapembatal = namapembatal;
    }

    public String getNamapembatal() {
        return namapembatal;
    }

    public void setTotalservis(Double totalservis) {
        this.totalservis = totalservis;
    }

    public Double getTotalservis() {
        return totalservis;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setDetilpembayaran(List<Detilpembayaran> detilpembayaran) {
        this.detilpembayaran = detilpembayaran;
    }

    /**
     * May return null in the same way as getDetilproduk.
     */
    public List<Detilpembayaran> getDetilpembayaran() {
        return detilpembayaran;
    }

    public void setNamaservislogistik(String namaservislogistik) {

        this.namaservislogistik = namaservislogistik;
    }

    public String getNamaservislogistik() {
        return namaservislogistik;
    }

    public void setNamapenerima(String namapenerima) {
        this.namapenerima = namapenerima;
    }

    public String getNamapenerima() {
        return namapenerima;
    }

    public void setNamaoutlet(String namaoutlet) {
        this.namaoutlet = namaoutlet;
    }

    public String getNamaoutlet() {
        return namaoutlet;
    }

    public void setDiskontambahan2(Double diskontambahan2) {
        this.diskontambahan2 = diskontambahan2;
    }

    public Double getDiskontambahan2() {
        return diskontambahan2;
    }

    /**
     * Each value is wrapped in single quotes, nulls included, which appear as 'null'. Numbers
     * appear in Double form, so a total of 5000 prints as total = '5000.0'. The two lists print
     * through their elements' own toString.
     */
    @Override
    public String toString() {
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
                        "}";
    }
}
