/*
 * Holds the filter settings of a sales report as mutable fields and carries them through Android's
 * Parcel, so the whole set can be passed between components or saved and restored. Most string
 * flags start at "0" and their paired text or id values at "". The int fields start at 0, except
 * the type selectors, which start at 1. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order with matching read and write types, because a Parcel stores values
 * by position only. A field added on one side has to be added at the same spot on the other.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.os.Parcel;
import android.os.Parcelable;

public class LaporanPenjualanFilter implements Parcelable {
    /**
     * Required by the Parcelable contract: the framework looks up this static field to rebuild
     * instances, so it must stay public, static and named CREATOR.
     */
    public static final Creator<LaporanPenjualanFilter> CREATOR = new Creator<LaporanPenjualanFilter>() {
        @Override
        public LaporanPenjualanFilter createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in the order
            // writeToParcel produced them.
            return new LaporanPenjualanFilter(in);
        }

        @Override
        public LaporanPenjualanFilter[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it.
            return new LaporanPenjualanFilter[size];
        }
    };

    /**
     * Private string state, reached through the getters and setters below. Each "use" flag
     * defaults to "0" and each paired value to an empty string, so a new filter holds no search
     * text, dates, names or ids.
     */
    private String usesearch ="0",
            search="",
            usetanggal="0",
            tanggalawal="",
            tanggalakhir="",
            usepelanggan="0",
    useidpelanggan="0",namapelanggan="",
            usesales="0",
            useidsales="0",namasales="",
            usekasir="0",
            useidkasir="0",namakasir="",
            usenorekap="0",
            usenopenjualan="0",
            usenokontrakpenjualan="0",
            usenamaproduk="0",
            usecatatan="0",
            useapprcode="0",
            usetipepembayaran="0",
            idtipepembayaran="",
            usestatuskeaktifan="0",
            statuskeaktifan="";
    /**
     * Private position ints, default 0, written to the Parcel right after all the private strings.
     */
    private int posSearchBy=0,posPayment=0,posStatus=0;
    /**
     * Unlike the fields above, these and all fields declared after them are public and have no
     * accessors, so callers read and write them directly.
     */
    public String usedropshipper="0",
            useiddropshipper="0",
            namaDropshipper="",
            idDokter="",
            namaDokter="";

    /**
     * tipecariberdasarkan, statuslogistik, sumbertransaksi and tipetanggal default to 1, while
     * their paired use flags default to 0.
     */
    public int usecariberdasarkan=0,tipecariberdasarkan=1;
    public String cariberdasarkan="";
    public  int usestatuslogistik=0,statuslogistik=1;
    public int usesumbertransaksi=0,sumbertransaksi=1;
    public int tipetanggal=1;
    public int uselogistik=0;
    public String idlogistik="";
    public String namaproduk = "";
    public String namaKategoriProduk = "";
    public int useidproudk=0;
    public int returonly = 0;
    public String carinofaktur = "";
    public String carinamafaktur = "";
    public String cariid = "";

    /**
     * Leaves every field at its declared default.
     */
    public LaporanPenjualanFilter(){

    }

    /**
     * Reads in exactly the order of writeToParcel. A mismatch in order, or a readString paired
     * with a writeInt, would shift every later value onto the wrong field without any error.
     * Strings written as null come back as null here, not as their declared defaults.
     */
    protected LaporanPenjualanFilter(Parcel in) {
        usesearch = in.readString();
        search = in.readString();
        usetanggal = in.readString();
        tanggalawal = in.readString();
        tanggalakhir = in.readString();
        usepelanggan = in.readString();
        useidpelanggan = in.readString();
        namapelanggan = in.readString();
        usesales = in.readString();
        useidsales = in.readString();
        namasales = in.readString();
        usekasir = in.readString();
        useidkasir = in.readString();
        namakasir = in.readString();
        usenorekap = in.readString();
        usenopenjualan = in.readString();
        usenokontrakpenjualan = in.readString();
        usenamaproduk = in.readString();
        usecatatan = in.readString();
        useapprcode = in.readString();
        usetipepembayaran = in.readString();
        idtipepembayaran = in.readString();
        usestatuskeaktifan = in.readString();
        statuskeaktifan = in.readString();
        // The three private position ints come right after the 24 private strings, matching the
        // write side.
        posSearchBy = in.readInt();
        posPayment = in.readInt();
        posStatus = in.readInt();
        usecariberdasarkan = in.readInt();
        tipecariberdasarkan = in.readInt();
        cariberdasarkan = in.readString();
        usestatuslogistik = in.readInt();
        usesumbertransaksi = in.readInt();
        sumbertransaksi = in.readInt();
        tipetanggal = in.readInt();
        // statuslogistik is read here, after tipetanggal rather than beside usestatuslogistik,
        // because that is where writeToParcel puts it.
        statuslogistik = in.readInt();
        // usedropshipper and useiddropshipper are strings, so they use readString while the fields
        // around them use readInt.
        usedropshipper = in.readString();
        useiddropshipper = in.readString();
        uselogistik = in.readInt();
        useidproudk = in.readInt();
        returonly = in.readInt();
        idlogistik = in.readString();
        namaproduk = in.readString();
        namaKategoriProduk = in.readString();
        namaDropshipper = in.readString();
        carinofaktur = in.readString();
        carinamafaktur = in.readString();
        cariid = in.readString();
        idDokter = in.readString();
        namaDokter = in.readString();
    }

    public String getUsesearch() {
        return usesearch;
    }

    public void setUsesearch(String usesearch) {
        this.usesearch = usesearch;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getUsetanggal() {
        return usetanggal;
    }

    public void setUsetanggal(String usetanggal) {
        this.usetanggal = usetanggal;
    }

    public String getTanggalawal() {
        return tanggalawal;
    }

    public void setTanggalawal(String tanggalawal) {
        this.tanggalawal = tanggalawal;
    }

    public String getTanggalakhir() {
        return tanggalakhir;
    }

    public void setTanggalakhir(String tanggalakhir) {
        this.tanggalakhir = tanggalakhir;
    }

    public String getUsepelanggan() {
        return usepelanggan;
    }

    public void setUsepelanggan(String usepelanggan) {
        this.usepelanggan = usepelanggan;
    }

    public String getUseidsales() {
        return useidsales;
    }

    public void setUseidsales(String useidsales) {
        this.useidsales = useidsales;
    }

    public String getUseidkasir() {
        // Replaces a null, whether left by a setter or by a Parcel round trip, with "0" and stores
        // it, so this getter never returns null. The other getters return null as it is.
        if(useidkasir==null)useidkasir="0";
        return useidkasir;
    }

    public void setUseidkasir(String useidkasir) {
        this.useidkasir = useidkasir;
    }

    public String getNamasales() {
        return namasales;
    }

    public void setNamasales(String namasales) {
        this.namasales = namasales;
    }

    public String getNamakasir() {
        return namakasir;
    }

    public void setNamakasir(String namakasir) {
        this.namakasir = namakasir;
    }

    public String getUsesales() {
        return usesales;
    }

    public void setUsesales(String usesales) {
        this.usesales = usesales;
    }

    public String getUsekasir() {
        return usekasir;
    }

    public void setUsekasir(String usekasir) {
        this.usekasir = usekasir;
    }

    public String getUsenorekap() {
        return usenorekap;
    }

    public void setUsenorekap(String usenorekap) {
        this.usenorekap = usenorekap;
    }

    public String getUsenopenjualan() {
        return usenopenjualan;
    }

    public void setUsenopenjualan(String usenopenjualan) {
        this.usenopenjualan = usenopenjualan;
    }

    public String getUsenokontrakpenjualan() {
        return usenokontrakpenjualan;
    }

    public void setUsenokontrakpenjualan(String usenokontrakpenjualan) {
        this.usenokontrakpenjualan = usenokontrakpenjualan;
    }

    public String getUsenamaproduk() {
        return usenamaproduk;
    }

    public void setUsenamaproduk(String usenamaproduk) {
        this.usenamaproduk = usenamaproduk;
    }

    public String getUsecatatan() {
        return usecatatan;
    }

    public void setUsecatatan(String usecatatan) {
        this.usecatatan = usecatatan;
    }

    public String getUseapprcode() {
        return useapprcode;
    }

    public void setUseapprcode(String useapprcode) {
        this.useapprcode = useapprcode;
    }

    public String getUsetipepembayaran() {
        return usetipepembayaran;
    }

    public void setUsetipepembayaran(String usetipepembayaran) {
        this.usetipepembayaran = usetipepembayaran;
    }

    public String getIdtipepembayaran() {
        return idtipepembayaran;
    }

    public void setIdtipepembayaran(String idtipepembayaran) {
        this.idtipepembayaran = idtipepembayaran;
    }

    public String getUsestatuskeaktifan() {
        return usestatuskeaktifan;
    }

    public void setUsestatuskeaktifan(String usestatuskeaktifan) {
        this.usestatuskeaktifan = usestatuskeaktifan;
    }

    public String getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(String statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public int getPosSearchBy() {
        return posSearchBy;
    }

    public void setPosSearchBy(int posSearchBy) {
        this.posSearchBy = posSearchBy;
    }

    public int getPosPayment() {
        return posPayment;
    }

    /**
     * Sets the field that getPosPayment returns.
     */
    public void setPosPaymrnt(int posPament) {
        this.posPayment = posPament;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }

    public String getUseidpelanggan() {
        return useidpelanggan;
    }

    public void setUseidpelanggan(String useidpelanggan) {
        this.useidpelanggan = useidpelanggan;
    }

    public String getNamapelanggan() {
        return namapelanggan;
    }

    public void setNamapelanggan(String namapelanggan) {
        this.namapelanggan = namapelanggan;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract the Parcel constructor depends on; change both together.
        dest.writeString(usesearch);
        dest.writeString(search);
        dest.writeString(usetanggal);
        dest.writeString(tanggalawal);
        dest.writeString(tanggalakhir);
        dest.writeString(usepelanggan);
        dest.writeString(useidpelanggan);
        dest.writeString(namapelanggan);
        dest.writeString(usesales);
        dest.writeString(useidsales);
        dest.writeString(namasales);
        dest.writeString(usekasir);
        dest.writeString(useidkasir);
        dest.writeString(namakasir);
        dest.writeString(usenorekap);
        dest.writeString(usenopenjualan);
        dest.writeString(usenokontrakpenjualan);
        dest.writeString(usenamaproduk);
        dest.writeString(usecatatan);
        dest.writeString(useapprcode);
        dest.writeString(usetipepembayaran);
        dest.writeString(idtipepembayaran);
        dest.writeString(usestatuskeaktifan);
        dest.writeString(statuskeaktifan);
        // Ints begin after the 24 strings; each writeInt here must meet a readInt at the same
        // position on the read side.
        dest.writeInt(posSearchBy);
        dest.writeInt(posPayment);
        dest.writeInt(posStatus);
        dest.writeInt(usecariberdasarkan);
        dest.writeInt(tipecariberdasarkan);
        dest.writeString(cariberdasarkan);
        dest.writeInt(usestatuslogistik);
        dest.writeInt(usesumbertransaksi);
        dest.writeInt(sumbertransaksi);
        dest.writeInt(tipetanggal);
        // Written outside its declared grouping, after tipetanggal; the reader mirrors this.
        dest.writeInt(statuslogistik);
        dest.writeString(usedropshipper);
        dest.writeString(useiddropshipper);
        dest.writeInt(uselogistik);
        dest.writeInt(useidproudk);
        dest.writeInt(returonly);
        dest.writeString(idlogistik);
        dest.writeString(namaproduk);
        dest.writeString(namaKategoriProduk);
        dest.writeString(namaDropshipper);
        dest.writeString(carinofaktur);
        dest.writeString(carinamafaktur);
        dest.writeString(cariid);
        dest.writeString(idDokter);
        dest.writeString(namaDokter);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only case the returned bits
        // describe.
        return 0;
    }
}
