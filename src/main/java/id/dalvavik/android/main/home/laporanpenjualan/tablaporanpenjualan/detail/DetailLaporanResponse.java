/*
 * Holds one record decoded by Gson from a JSON object, with each field mapped to the key in its
 * @SerializedName annotation, and lets Android components pass that record to each other as a
 * Parcelable. Every field starts as an empty string, zero or an empty list, except
 * statuskeaktifan, so a fresh object or a partly filled one reads as blank rather than null.
 * writeToParcel and the Parcel constructor move all 73 fields in one fixed order, and CREATOR
 * hands each incoming parcel to that constructor. The three nested lists are parceled as whole
 * lists, and each element is rebuilt with its own class's loader.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no logic beyond holding, reading and parceling values: the private fields are
 * reached through getters and setters, while namapromoinvoice and the public fields from
 * iddropshipper to lon have no accessors and are read or assigned directly.
 */
public class DetailLaporanResponse implements Parcelable {

    @SerializedName("errcode")
    @Expose
    private String errcode = "";
    @SerializedName("message")
    @Expose
    private String message = "";
    @SerializedName("nopenjualan")
    @Expose
    private String nopenjualan = "";
    @SerializedName("norekap")
    @Expose
    private String norekap = "";
    @SerializedName("nopenjualan_retur")
    @Expose
    private String nopenjualanRetur = "";
    @SerializedName("tanggal")
    @Expose
    private String tanggal = "";
    @SerializedName("idpelanggan")
    @Expose
    private String idpelanggan = "";
    @SerializedName("namapelanggan")
    @Expose
    private String namapelanggan = "";
    @SerializedName("hp1")
    @Expose
    private String hp1 = "";
    @SerializedName("email")
    @Expose
    private String email = "";
    @SerializedName("idsales")
    @Expose
    private String idsales = "";
    @SerializedName("namasales")
    @Expose
    private String namasales = "";
    @SerializedName("idkasir")
    @Expose
    private String idkasir = "";
    @SerializedName("namakasir")
    @Expose
    private String namakasir = "";
    @SerializedName("idpembatal")
    @Expose
    private String idpembatal = "";
    @SerializedName("namapembatal")
    @Expose
    private String namapembatal = "";
    @SerializedName("tanggalbatal")
    @Expose
    private String tanggalbatal = "";
    @SerializedName("nokontrakpenjualan")
    @Expose
    private String nokontrakpenjualan = "";
    @SerializedName("noshareproduk")
    @Expose
    private String noshareproduk = "";
    /**
     * kurs and the other double fields hold whatever number Gson parsed, and nothing in this class
     * rounds or recomputes them.
     */
    @SerializedName("kurs")
    @Expose
    private double kurs = 0;
    @SerializedName("isdiffrate")
    @Expose
    private String isdiffrate = "";
    /**
     * The amounts from subtotal through sisa are stored exactly as received. No relation among
     * them, such as a total matching the sum of its parts, is checked or enforced here.
     */
    @SerializedName("subtotal")
    @Expose
    private double subtotal = 0;
    @SerializedName("totaldiskonmanualperproduk")
    @Expose
    private double totaldiskonmanualperproduk = 0;
    @SerializedName("totaldiskondaripromo")
    @Expose
    private double totaldiskondaripromo = 0;
    @SerializedName("totaldiskontambahan")
    @Expose
    private double totaldiskontambahan = 0;
    @SerializedName("totalservis")
    @Expose
    private double totalservis = 0;
    @SerializedName("totaltax")
    @Expose
    private double totaltax = 0;
    @SerializedName("totaldonasi")
    @Expose
    private double totaldonasi = 0;
    @SerializedName("totallainlain")
    @Expose
    private double totallainlain = 0;
    @SerializedName("totalpembayaran")
    @Expose
    private double totalpembayaran = 0;
    @SerializedName("kembalian")
    @Expose
    private double kembalian = 0;
    @SerializedName("sisa")
    @Expose
    private double sisa = 0;
    @SerializedName("useongkir")
    @Expose
    private String useongkir = "";
    /**
     * totalongkir is a String, unlike the other totals, and it is parceled with writeString, so
     * changing its type means changing both parcel methods at the same position.
     */
    @SerializedName("totalongkir")
    @Expose
    private String totalongkir = "";
    @SerializedName("tipepengiriman")
    @Expose
    private String tipepengiriman = "";
    @SerializedName("namapenerima")
    @Expose
    private String namapenerima = "";
    @SerializedName("alamatpenerima")
    @Expose
    private String alamatpenerima = "";
    @SerializedName("kodepos")
    @Expose
    private String kodepos = "";
    @SerializedName("idnegara")
    @Expose
    private String idnegara = "";
    @SerializedName("namanegara")
    @Expose
    private String namanegara = "";
    @SerializedName("propinsi")
    @Expose
    private String propinsi = "";
    @SerializedName("kota")
    @Expose
    private String kota = "";
    @SerializedName("kecamatan")
    @Expose
    private String kecamatan = "";
    @SerializedName("telepon")
    @Expose
    private String telepon = "";
    @SerializedName("namalogistik")
    @Expose
    private String namalogistik = "";
    @SerializedName("namaservislogistik")
    @Expose
    private String namaservislogistik = "";
    @SerializedName("totalberat")
    @Expose
    private double totalberat = 0;
    @SerializedName("noresi")
    @Expose
    private String noresi = "";
    @SerializedName("tanggalkirim")
    @Expose
    private String tanggalkirim = "";
    @SerializedName("catatan")
    @Expose
    private String catatan = "";
    /**
     * diskontambahan1, diskontambahan2, biayaservis and persentasepajak are parceled as doubles
     * directly after catatan. The constructor must read them back with readDouble in that same
     * order.
     */
    @SerializedName("diskontambahan1")
    @Expose
    private double diskontambahan1 = 0;
    @SerializedName("diskontambahan2")
    @Expose
    private double diskontambahan2 = 0;
    @SerializedName("biayaservis")
    @Expose
    private double biayaservis = 0;
    @SerializedName("persentasepajak")
    @Expose
    private double persentasepajak = 0;
    @SerializedName("totalstok")
    @Expose
    private double totalstok = 0;
    @SerializedName("totaljenisproduk")
    @Expose
    private double totaljenisproduk = 0;
    /**
     * The lists start empty, so callers can iterate them when the JSON omits the key. An explicit
     * JSON null for the key would still set the field to null.
     */
    @SerializedName("detilproduk")
    @Expose
    private List<Detilproduk> detilproduk = new ArrayList<>();
    @SerializedName("detilpembayaran")
    @Expose
    private List<Detilpembayaran> detilpembayaran = new ArrayList<>();
    @SerializedName("detilretur")
    @Expose
    private List<Detilretur> detilretur = new ArrayList<>();
    /**
     * statuskeaktifan is the only field without an initializer, so it stays null until Gson, a
     * setter or a parcel fills it.
     */
    @SerializedName("statuskeaktifan")
    @Expose
    private String statuskeaktifan;
    @SerializedName("namapromoinvoice")
    String namapromoinvoice = "";
    @SerializedName("iddropshipper")
    public String iddropshipper = "";
    @SerializedName("namadropshipper")
    public String namadropshipper = "";
    /**
     * statuslogistik is the only int field, and the parcel methods move it with writeInt and
     * readInt; switching either side to another type would shift every value that follows.
     */
    @SerializedName("statuslogistik")
    public int statuslogistik = 0;
    @SerializedName("statuskuririnstant")
    public String statuskuririnstant = "";
    @SerializedName("idwallet")
    public String idwallet = "";
    @SerializedName("deskripsikuririnstant")
    public String deskripsikuririnstant = "";
    @SerializedName("noresepdokter")
    public String noresepdokter = "";
    @SerializedName("namadokter")
    public String namadokter = "";
    @SerializedName("nodeliveryorder")
    public String nodeliveryorder = "";
    @SerializedName("destinationnote")
    public String destinationnote = "";
    @SerializedName("lat")
    public String lat = "";
    @SerializedName("lon")
    public String lon = "";

    /**
     * Gson uses this no-arg constructor when it is present, so the field initializers run and any
     * key missing from the JSON keeps its "", 0 or empty-list default.
     */
    public DetailLaporanResponse() {
    }

    /**
     * The constructor rebuilds the object by reading values in exactly the order writeToParcel
     * wrote them. A Parcel has no field names, so position alone decides where each value lands.
     * For example, kurs is the 20th value and is read with readDouble; adding a string before it
     * on only one side would make every later read land in the wrong field. A string written as
     * null comes back as null and replaces the "" default.
     */
    protected DetailLaporanResponse(Parcel in) {
        errcode = in.readString();
        message = in.readString();
        nopenjualan = in.readString();
        norekap = in.readString();
        nopenjualanRetur = in.readString();
        tanggal = in.readString();
        idpelanggan = in.readString();
        namapelanggan = in.readString();
        hp1 = in.readString();
        email = in.readString();
        idsales = in.readString();
        namasales = in.readString();
        idkasir = in.readString();
        namakasir = in.readString();
        idpembatal = in.readString();
        namapembatal = in.readString();
        tanggalbatal = in.readString();
        nokontrakpenjualan = in.readString();
        noshareproduk = in.readString();
        kurs = in.readDouble();
        isdiffrate = in.readString();
        subtotal = in.readDouble();
        totaldiskonmanualperproduk = in.readDouble();
        totaldiskondaripromo = in.readDouble();
        totaldiskontambahan = in.readDouble();
        totalservis = in.readDouble();
        totaltax = in.readDouble();
        totaldonasi = in.readDouble();
        totallainlain = in.readDouble();
        totalpembayaran = in.readDouble();
        kembalian = in.readDouble();
        sisa = in.readDouble();
        useongkir = in.readString();
        totalongkir = in.readString();
        tipepengiriman = in.readString();
        namapenerima = in.readString();
        alamatpenerima = in.readString();
        kodepos = in.readString();
        idnegara = in.readString();
        namanegara = in.readString();
        propinsi = in.readString();
        kota = in.readString();
        kecamatan = in.readString();
        telepon = in.readString();
        namalogistik = in.readString();
        namaservislogistik = in.readString();
        totalberat = in.readDouble();
        noresi = in.readString();
        tanggalkirim = in.readString();
        catatan = in.readString();
        diskontambahan1 = in.readDouble();
        diskontambahan2 = in.readDouble();
        biayaservis = in.readDouble();
        persentasepajak = in.readDouble();
        totalstok = in.readDouble();
        totaljenisproduk = in.readDouble();
        // A new list is created before readList because readList appends to the list it is given.
        // The class loader lets the Parcel find each element's class when that element was written
        // as a Parcelable.
        detilproduk = new ArrayList<>();
        in.readList(detilproduk, Detilproduk.class.getClassLoader());
        detilpembayaran = new ArrayList<>();
        in.readList(detilpembayaran, Detilpembayaran.class.getClassLoader());
        detilretur = new ArrayList<>();
        in.readList(detilretur, Detilretur.class.getClassLoader());
        // statuskeaktifan is read after the three lists because that is where writeToParcel puts
        // it; the trailing fields follow in the same order.
        statuskeaktifan = in.readString();
        namapromoinvoice = in.readString();
        iddropshipper = in.readString();
        namadropshipper = in.readString();
        // readInt pairs with the single writeInt in writeToParcel, which sits between
        // namadropshipper and statuskuririnstant.
        statuslogistik = in.readInt();
        statuskuririnstant = in.readString();
        idwallet = in.readString();
        deskripsikuririnstant = in.readString();
        noresepdokter = in.readString();
        namadokter = in.readString();
        nodeliveryorder = in.readString();
        destinationnote = in.readString();
        lat = in.readString();
        lon = in.readString();
    }

    /**
     * writeToParcel ignores flags and writes all 73 fields in the order the Parcel constructor
     * reads them. A new field must be added at the same position in both methods, or every value
     * after it will be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errcode);
        dest.writeString(message);
        dest.writeString(nopenjualan);
        dest.writeString(norekap);
        dest.writeString(nopenjualanRetur);
        dest.writeString(tanggal);
        dest.writeString(idpelanggan);
        dest.writeString(namapelanggan);
        dest.writeString(hp1);
        dest.writeString(email);
        dest.writeString(idsales);
        dest.writeString(namasales);
        dest.writeString(idkasir);
        dest.writeString(namakasir);
        dest.writeString(idpembatal);
        dest.writeString(namapembatal);
        dest.writeString(tanggalbatal);
        dest.writeString(nokontrakpenjualan);
        dest.writeString(noshareproduk);
        dest.writeDouble(kurs);
        dest.writeString(isdiffrate);
        dest.writeDouble(subtotal);
        dest.writeDouble(totaldiskonmanualperproduk);
        dest.writeDouble(totaldiskondaripromo);
        dest.writeDouble(totaldiskontambahan);
        dest.writeDouble(totalservis);
        dest.writeDouble(totaltax);
        dest.writeDouble(totaldonasi);
        dest.writeDouble(totallainlain);
        dest.writeDouble(totalpembayaran);
        dest.writeDouble(kembalian);
        dest.writeDouble(sisa);
        dest.writeString(useongkir);
        dest.writeString(totalongkir);
        dest.writeString(tipepengiriman);
        dest.writeString(namapenerima);
        dest.writeString(alamatpenerima);
        dest.writeString(kodepos);
        dest.writeString(idnegara);
        dest.writeString(namanegara);
        dest.writeString(propinsi);
        dest.writeString(kota);
        dest.writeString(kecamatan);
        dest.writeString(telepon);
        dest.writeString(namalogistik);
        dest.writeString(namaservislogistik);
        dest.writeDouble(totalberat);
        dest.writeString(noresi);
        dest.writeString(tanggalkirim);
        dest.writeString(catatan);
        dest.writeDouble(diskontambahan1);
        dest.writeDouble(diskontambahan2);
        dest.writeDouble(biayaservis);
        dest.writeDouble(persentasepajak);
        dest.writeDouble(totalstok);
        dest.writeDouble(totaljenisproduk);
        // writeList writes the list size and then each element through writeValue, so each element
        // must be of a type writeValue can handle, or the write fails at runtime. A Parcelable
        // element is written as its class name followed by its own writeToParcel data.
        dest.writeList(detilproduk);
        dest.writeList(detilpembayaran);
        dest.writeList(detilretur);
        dest.writeString(statuskeaktifan);
        dest.writeString(namapromoinvoice);
        dest.writeString(iddropshipper);
        dest.writeString(namadropshipper);
        dest.writeInt(statuslogistik);
        dest.writeString(statuskuririnstant);
        dest.writeString(idwallet);
        dest.writeString(deskripsikuririnstant);
        dest.writeString(noresepdokter);
        dest.writeString(namadokter);
        dest.writeString(nodeliveryorder);
        dest.writeString(destinationnote);
        dest.writeString(lat);
        dest.writeString(lon);
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object,
     * for example from Intent extras or a Bundle, so both the name and the modifiers are required.
     */
    public static final Creator<DetailLaporanResponse> CREATOR = new Creator<DetailLaporanResponse>() {
        @Override
        public DetailLaporanResponse createFromParcel(Parcel in) {
            return new DetailLaporanResponse(in);
        }

        @Override
        public DetailLaporanResponse[] newArray(int size) {
            // newArray only allocates an array of nulls of the requested size, which Parcel then
            // fills when reading typed arrays.
            return new DetailLaporanResponse[size];
        }
    };

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNopenjualan() {
        return nopenjualan;
    }

    public void setNopenjualan(String nopenjualan) {
        this.nopenjualan = nopenjualan;
    }

    public String getNorekap() {
        return norekap;
    }

    public void setNorekap(String norekap) {
        this.norekap = norekap;
    }

    public String getNopenjualanRetur() {
        return nopenjualanRetur;
    }

    public void setNopenjualanRetur(String nopenjualanRetur) {
        this.nopenjualanRetur = nopenjualanRetur;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getIdpelanggan() {
        return idpelanggan;
    }

    public void setIdpelanggan(String idpelanggan) {
        this.idpelanggan = idpelanggan;
    }

    public String getNamapelanggan() {
        return namapelanggan;
    }

    public void setNamapelanggan(String namapelanggan) {
        this.namapelanggan = namapelanggan;
    }

    public String getHp1() {
        return hp1;
    }

    public void setHp1(String hp1) {
        this.hp1 = hp1;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdsales() {
        return idsales;
    }

    public void setIdsales(String idsales) {
        this.idsales = idsales;
    }

    public String getNamasales() {
        return namasales;
    }

    public void setNamasales(String namasales) {
        this.namasales = namasales;
    }

    public String getIdkasir() {
        return idkasir;
    }

    public void setIdkasir(String idkasir) {
        this.idkasir = idkasir;
    }

    public String getNamakasir() {
        return namakasir;
    }

    public void setNamakasir(String namakasir) {
        this.namakasir = namakasir;
    }

    public String getIdpembatal() {
        return idpembatal;
    }

    public void setIdpembatal(String idpembatal) {
        this.idpembatal = idpembatal;
    }

    public String getNamapembatal() {
        return namapembatal;
    }

    public void setNamapembatal(String namapembatal) {
        this.namapembatal = namapembatal;
    }

    public String getTanggalbatal() {
        return tanggalbatal;
    }

    public void setTanggalbatal(String tanggalbatal) {
        this.tanggalbatal = tanggalbatal;
    }

    public String getNokontrakpenjualan() {
        return nokontrakpenjualan;
    }

    public void setNokontrakpenjualan(String nokontrakpenjualan) {
        this.nokontrakpenjualan = nokontrakpenjualan;
    }

    public String getNoshareproduk() {
        return noshareproduk;
    }

    public void setNoshareproduk(String noshareproduk) {
        this.noshareproduk = noshareproduk;
    }

    public double getKurs() {
        return kurs;
    }

    public void setKurs(double kurs) {
        this.kurs = kurs;
    }

    public String getIsdiffrate() {
        return isdiffrate;
    }

    public void setIsdiffrate(String isdiffrate) {
        this.isdiffrate = isdiffrate;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getTotaldiskonmanualperproduk() {
        return totaldiskonmanualperproduk;
    }

    public void setTotaldiskonmanualperproduk(double totaldiskonmanualperproduk) {
        this.totaldiskonmanualperproduk = totaldiskonmanualperproduk;
    }

    public double getTotaldiskondaripromo() {
        return totaldiskondaripromo;
    }

    public void setTotaldiskondaripromo(double totaldiskondaripromo) {
        this.totaldiskondaripromo = totaldiskondaripromo;
    }

    public double getTotaldiskontambahan() {
        return totaldiskontambahan;
    }

    public void setTotaldiskontambahan(double totaldiskontambahan) {
        this.totaldiskontambahan = totaldiskontambahan;
    }

    public double getTotalservis() {
        return totalservis;
    }

    public void setTotalservis(double totalservis) {
        this.totalservis = totalservis;
    }

    public double getTotaltax() {
        return totaltax;
    }

    public void setTotaltax(double totaltax) {
        this.totaltax = totaltax;
    }

    public double getTotaldonasi() {
        return totaldonasi;
    }

    public void setTotaldonasi(double totaldonasi) {
        this.totaldonasi = totaldonasi;
    }

    public double getTotallainlain() {
        return totallainlain;
    }

    public void setTotallainlain(double totallainlain) {
        this.totallainlain = totallainlain;
    }

    public double getTotalpembayaran() {
        return totalpembayaran;
    }

    public void setTotalpembayaran(double totalpembayaran) {
        this.totalpembayaran = totalpembayaran;
    }

    public double getKembalian() {
        return kembalian;
    }

    public void setKembalian(double kembalian) {
        this.kembalian = kembalian;
    }

    public double getSisa() {
        return sisa;
    }

    public void setSisa(double sisa) {
        this.sisa = sisa;
    }

    public String getUseongkir() {
        return useongkir;
    }

    public void setUseongkir(String useongkir) {
        this.useongkir = useongkir;
    }

    public String getTipepengiriman() {
        return tipepengiriman;
    }

    public void setTipepengiriman(String tipepengiriman) {
        this.tipepengiriman = tipepengiriman;
    }

    public String getNamapenerima() {
        return namapenerima;
    }

    public void setNamapenerima(String namapenerima) {
        this.namapenerima = namapenerima;
    }

    public String getAlamatpenerima() {
        return alamatpenerima;
    }

    public void setAlamatpenerima(String alamatpenerima) {
        this.alamatpenerima = alamatpenerima;
    }

    public String getKodepos() {
        return kodepos;
    }

    public void setKodepos(String kodepos) {
        this.kodepos = kodepos;
    }

    public String getIdnegara() {
        return idnegara;
    }

    public void setIdnegara(String idnegara) {
        this.idnegara = idnegara;
    }

    public String getNamanegara() {
        return namanegara;
    }

    public void setNamanegara(String namanegara) {
        this.namanegara = namanegara;
    }

    public String getPropinsi() {
        return propinsi;
    }

    public void setPropinsi(String propinsi) {
        this.propinsi = propinsi;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getTelepon() {
        return telepon;
    }

    public void setTelepon(String telepon) {
        this.telepon = telepon;
    }

    public String getNamalogistik() {
        return namalogistik;
    }

    public void setNamalogistik(String namalogistik) {
        this.namalogistik = namalogistik;
    }

    public String getNamaservislogistik() {
        return namaservislogistik;
    }

    public void setNamaservislogistik(String namaservislogistik) {
        this.namaservislogistik = namaservislogistik;
    }

    public double getTotalberat() {
        return totalberat;
    }

    public void setTotalberat(double totalberat) {
        this.totalberat = totalberat;
    }

    public String getNoresi() {
        return noresi;
    }

    public void setNoresi(String noresi) {
        this.noresi = noresi;
    }

    public String getTanggalkirim() {
        return tanggalkirim;
    }

    public void setTanggalkirim(String tanggalkirim) {
        this.tanggalkirim = tanggalkirim;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public double getDiskontambahan1() {
        return diskontambahan1;
    }

    public void setDiskontambahan1(double diskontambahan1) {
        this.diskontambahan1 = diskontambahan1;
    }

    public double getDiskontambahan2() {
        return diskontambahan2;
    }

    public void setDiskontambahan2(double diskontambahan2) {
        this.diskontambahan2 = diskontambahan2;
    }

    public double getBiayaservis() {
        return biayaservis;
    }

    public void setBiayaservis(double biayaservis) {
        this.biayaservis = biayaservis;
    }

    public double getPersentasepajak() {
        return persentasepajak;
    }

    public void setPersentasepajak(double persentasepajak) {
        this.persentasepajak = persentasepajak;
    }

    /**
     * The getter returns the field itself rather than a copy, so edits made through it change this
     * object and any parcel written from it later.
     */
    public List<Detilproduk> getDetilproduk() {
        return detilproduk;
    }

    /**
     * The setter stores the given reference as is, including null; the list is shared with the
     * caller from then on.
     */
    public void setDetilproduk(List<Detilproduk> detilproduk) {
        this.detilproduk = detilproduk;
    }

    public List<Detilpembayaran> getDetilpembayaran() {
        return detilpembayaran;
    }

    public void setDetilpembayaran(List<Detilpembayaran> detilpembayaran) {
        this.detilpembayaran = detilpembayaran;
    }

    public double getTotalstok() {
        return totalstok;
    }

    public void setTotalstok(double totalstok) {
        this.totalstok = totalstok;
    }

    public double getTotaljenisproduk() {
        return totaljenisproduk;
    }

    public void setTotaljenisproduk(double totaljenisproduk) {
        this.totaljenisproduk = totaljenisproduk;
    }

    public List<Detilretur> getDetilretur() {
        return detilretur;
    }

    public void setDetilretur(List<Detilretur> detilretur) {
        this.detilretur = detilretur;
    }

    /**
     * The value comes back as received text, so callers that need a number must parse it
     * themselves.
     */
    public String getTotalongkir() {
        return totalongkir;
    }

    public void setTotalongkir(String totalongkir) {
        this.totalongkir = totalongkir;
    }

    /**
     * This getter can return null when no value was set, because the field has no default.
     */
    public String getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(String statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }
}
