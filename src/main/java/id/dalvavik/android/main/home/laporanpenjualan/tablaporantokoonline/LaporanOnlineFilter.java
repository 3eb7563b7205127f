/*
 * Holds the search criteria for the online sales report as plain mutable fields, each with a
 * getter and a setter. Nothing here validates or combines the values. A caller fills one instance,
 * and whatever code builds the query reads it back through the getters.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

public class LaporanOnlineFilter {
    /**
     * Every text criterion starts as an empty string instead of null, so an unset filter returns
     * "" from each of its string getters.
     */
    private String tipefilter = "";
    private String cariinput = "";
    private String caritanggalawal = "";
    private String caritanggalakhir = "";
    private String cariidpelanggan = "";
    private String carinopenjualan = "";
    private String carinamaproduk = "";
    private String caristatuskeaktifan = "";
    private String namapelanggan = "";
    /**
     * The int fields all start at 0. The class stores whatever value it is given and checks no
     * range.
     */
    private int usetanggal = 0;
    private int usesearchby = 0;
    private int usestatuskeaktifan = 0;
    private int posSearchBy = 0;
    private int posStatus = 0;

    public String getTipefilter() {
        return tipefilter;
    }

    /**
     * Each setter assigns its argument directly, including null, so the empty-string defaults hold
     * only until a caller passes null.
     */
    public void setTipefilter(String tipefilter) {
        this.tipefilter = tipefilter;
    }

    public String getCariinput() {
        return cariinput;
    }

    public void setCariinput(String cariinput) {
        this.cariinput = cariinput;
    }

    public String getCaritanggalawal() {
        return caritanggalawal;
    }

    public void setCaritanggalawal(String caritanggalawal) {
        this.caritanggalawal = caritanggalawal;
    }

    public String getCaritanggalakhir() {
        return caritanggalakhir;
    }

    public void setCaritanggalakhir(String caritanggalakhir) {
        this.caritanggalakhir = caritanggalakhir;
    }

    public String getCariidpelanggan() {
        return cariidpelanggan;
    }

    public void setCariidpelanggan(String cariidpelanggan) {
        this.cariidpelanggan = cariidpelanggan;
    }

    public String getCarinopenjualan() {
        return carinopenjualan;
    }

    public void setCarinopenjualan(String carinopenjualan) {
        this.carinopenjualan = carinopenjualan;
    }

    public String getCarinamaproduk() {
        return carinamaproduk;
    }

    public void setCarinamaproduk(String carinamaproduk) {
        this.carinamaproduk = carinamaproduk;
    }

    public String getCaristatuskeaktifan() {
        return caristatuskeaktifan;
    }

    public void setCaristatuskeaktifan(String caristatuskeaktifan) {
        this.caristatuskeaktifan = caristatuskeaktifan;
    }

    public String getNamapelanggan() {
        return namapelanggan;
    }

    public void setNamapelanggan(String namapelanggan) {
        this.namapelanggan = namapelanggan;
    }

    public int getUsetanggal() {
        return usetanggal;
    }

    /**
     * Stored as given; any meaning for 0 or other values is decided by the code that reads the
     * filter, not here.
     */
    public void setUsetanggal(int usetanggal) {
        this.usetanggal = usetanggal;
    }

    public int getUsesearchby() {
        return usesearchby;
    }

    public void setUsesearchby(int usesearchby) {
        this.usesearchby = usesearchby;
    }

    public int getUsestatuskeaktifan() {
        return usestatuskeaktifan;
    }

    public void setUsestatuskeaktifan(int usestatuskeaktifan) {
        this.usestatuskeaktifan = usestatuskeaktifan;
    }

    public int getPosSearchBy() {
        return posSearchBy;
    }

    public void setPosSearchBy(int posSearchBy) {
        this.posSearchBy = posSearchBy;
    }

    public int getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(int posStatus) {
        this.posStatus = posStatus;
    }
}
