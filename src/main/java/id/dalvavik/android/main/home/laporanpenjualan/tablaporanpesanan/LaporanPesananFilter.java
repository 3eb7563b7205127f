/*
 * Holds the order report's filter settings (date range and date type, search text and key,
 * customer, sales, cashier, dropshipper, product and customer-category names, payment type and
 * transaction status with their int switches, plus saved position indexes) and carries them across
 * Android components as a Parcelable. CREATOR rebuilds an instance through the protected Parcel
 * constructor, which must read fields in exactly the order writeToParcel writes them. A new
 * instance starts with empty strings, zero ints and tipetanggal 1.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.os.Parcel;
import android.os.Parcelable;

public class LaporanPesananFilter implements Parcelable {

    /**
     * Implement Parcelable
     */
    public static final Parcelable.Creator<LaporanPesananFilter> CREATOR = new Parcelable.Creator<LaporanPesananFilter>() {
        // Delegates to the Parcel constructor, so the read order lives in one place.
        @Override
        public LaporanPesananFilter createFromParcel(Parcel source) {
            return new LaporanPesananFilter(source);
        }

        @Override
        public LaporanPesananFilter[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator expects.
            return new LaporanPesananFilter[size];
        }
    };

    /**
     * Every string defaults to empty, so an instance built with the no-argument constructor holds
     * no nulls; one read back from a Parcel can hold null wherever null was written.
     */
    private String tanggalbaru = "";
    private String tanggalawal = "";
    private String tanggalakhir = "";
    private String search = "";
    private String searchbykey = "";
    private String searchbyopsi = "";
    private String namapelanggan = "";
    private String namasales = "";
    private String namakasir = "";
    private String namadropshipper = "";
    /**
     * Plain int switches stored next to the values they relate to; nothing in this class checks
     * one against the other.
     */
    private int usetanggal = 0;
    private int usesearchby = 0;
    private int usetipepembayaran = 0;
    private int idtipepembayaran = 0;
    private int usestatustransaksi = 0;
    private int statustransaksi = 0;

    /**
     * Stored and parceled like the other ints; nothing here checks them against any range.
     */
    private int posSearchBy = 0;
    private int posPayment = 0;
    private int posStatus = 0;
    /**
     * Public fields with no accessors; they are parceled as the last two strings, category before
     * product.
     */
    public String namaProduk = "";
    public String namaKategoriPelanggan = "";

    /**
     * Package-private with no accessor here; it is written as the last int, right after posStatus.
     */
    int tipetanggal = 1;

    /**
     * Leaves every field at its declared default.
     */
    public LaporanPesananFilter() {
    }

    /**
     * Reads must follow writeToParcel field for field: nine strings, ten ints, then
     * namadropshipper, namaKategoriPelanggan and namaProduk. Reordering either side shifts every later value
     * into the wrong field.
     */
    protected LaporanPesananFilter(Parcel in) {
        this.tanggalbaru = in.readString();
        this.tanggalawal = in.readString();
        this.tanggalakhir = in.readString();
        this.search = in.readString();
        this.searchbykey = in.readString();
        this.searchbyopsi = in.readString();
        this.namapelanggan = in.readString();
        this.namasales = in.readString();
        this.namakasir = in.readString();
        this.usetanggal = in.readInt();
        this.usesearchby = in.readInt();
        this.usetipepembayaran = in.readInt();
        this.idtipepembayaran = in.readInt();
        this.usestatustransaksi = in.readInt();
        this.statustransaksi = in.readInt();
        this.posSearchBy = in.readInt();
        this.posPayment = in.readInt();
        this.posStatus = in.readInt();
        this.tipetanggal = in.readInt();
        this.namadropshipper = in.readString();
        this.namaKategoriPelanggan = in.readString();
        this.namaProduk = in.readString();
    }

    /**
     * Setters here store values as given, with no validation or format check, and they accept
     * null.
     */
    public void setStatustransaksi(int statustransaksi) {
        this.statustransaksi = statustransaksi;
    }

    public int getStatustransaksi() {
        return statustransaksi;
    }

    public void setSearchbykey(String searchbykey) {
        this.searchbykey = searchbykey;
    }

    public String getSearchbykey() {
        return searchbykey;
    }

    /**
     * Dates are kept as raw strings; this class never parses them.
     */
    public void setTanggalawal(String tanggalawal) {
        this.tanggalawal = tanggalawal;
    }

    public String getTanggalawal() {
        return tanggalawal;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

    public void setTanggalbaru(String tanggalbaru) {
        this.tanggalbaru = tanggalbaru;
    }

    public String getTanggalbaru() {
        return tanggalbaru;
    }

    public void setUsestatustransaksi(int usestatustransaksi) {
        this.usestatustransaksi = usestatustransaksi;
    }

    public int getUsestatustransaksi() {
        return usestatustransaksi;
    }

    public void setUsetanggal(int usetanggal) {
        this.usetanggal = usetanggal;
    }

    public int getUsetanggal() {
        return usetanggal;
    }

    public void setUsetipepembayaran(int usetipepembayaran) {
        this.usetipepembayaran = usetipepembayaran;
    }

    public int getUsetipepembayaran() {
        return usetipepembayaran;
    }

    public void setTanggalakhir(String tanggalakhir) {
        this.tanggalakhir = tanggalakhir;
    }

    public String getTanggalakhir() {
        return tanggalakhir;
    }

    public void setUsesearchby(int usesearchby) {
        this.usesearchby = usesearchby;
    }

    public int getUsesearchby() {
        return usesearchby;
    }

    public void setSearchbyopsi(String searchbyopsi) {
        this.searchbyopsi = searchbyopsi;
    }

    public String getSearchbyopsi() {
        return searchbyopsi;
    }

    public void setIdtipepembayaran(int idtipepembayaran) {
        this.idtipepembayaran = idtipepembayaran;
    }

    public int getIdtipepembayaran() {
        return idtipepembayaran;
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

    public void setPosPayment(int posPayment) {
        this.posPayment = posPayment;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }

    public String getNamapelanggan() {
        return namapelanggan;
    }

    public void setNamapelanggan(String namapelanggan) {
        this.namapelanggan = namapelanggan;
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

    /**
     * Zero means the parceled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; a new field must go into this method and the Parcel
        // constructor at the same position, or every later value lands in the wrong field. The
        // flags argument is not used.
        dest.writeString(this.tanggalbaru);
        dest.writeString(this.tanggalawal);
        dest.writeString(this.tanggalakhir);
        dest.writeString(this.search);
        dest.writeString(this.searchbykey);
        dest.writeString(this.searchbyopsi);
        dest.writeString(this.namapelanggan);
        dest.writeString(this.namasales);
        dest.writeString(this.namakasir);
        dest.writeInt(this.usetanggal);
        dest.writeInt(this.usesearchby);
        dest.writeInt(this.usetipepembayaran);
        dest.writeInt(this.idtipepembayaran);
        dest.writeInt(this.usestatustransaksi);
        dest.writeInt(this.statustransaksi);
        dest.writeInt(this.posSearchBy);
        dest.writeInt(this.posPayment);
        dest.writeInt(this.posStatus);
        dest.writeInt(this.tipetanggal);
        dest.writeString(this.namadropshipper);
        dest.writeString(this.namaKategoriPelanggan);
        dest.writeString(this.namaProduk);
    }

    public String getNamadropshipper() {
        return namadropshipper;
    }

    public void setNamadropshipper(String namadropshipper) {
        this.namadropshipper = namadropshipper;
    }
}
