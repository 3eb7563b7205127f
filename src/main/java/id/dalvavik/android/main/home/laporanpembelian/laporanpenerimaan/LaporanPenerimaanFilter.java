/*
 * Holds the filter settings for the receipt report: a date range, search text and type, payment
 * type, active status and action status. Most of them are paired with an Integer use flag, where 0
 * means off. With Gson set to require @Expose, only the annotated fields are sent. The position,
 * name and extra use fields stay on the object but are left out of that output. By default only
 * the active-status filter is on, with status "1".
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import com.google.gson.annotations.Expose;

public class LaporanPenerimaanFilter {

    public int returonly;

    @Expose
    private Integer usesearch;
    @Expose
    private Integer usestatuskeaktifan;
    @Expose
    private Integer usetanggal;
    @Expose
    private Integer usetipepembayaran;

    /**
     * String filters start as "" rather than null, so Gson writes them as empty strings instead of
     * dropping them, since it skips null fields by default.
     */
    @Expose
    private String search = "";
    @Expose
    private String statuskeaktifan = "1";
    @Expose
    private String tanggalakhir = "";

    @Expose
    private String tanggalawal = "";
    @Expose
    private String tipesearch = "";
    @Expose
    private String idtipepembayaran = "";

    private String namapemasok, namapembuat;

    private Integer posSearchBy, posPayment, posStatus;
    private Integer usenamaproduk, usenamapemasok,usenamapembuat;
    private Integer usecatatan;
    private Integer usenopesanan;

    @Expose
    private String statusaction = "";


    /**
     * Every Integer field gets a value here, so callers that unbox the getters do not hit null on
     * a fresh filter.
     */
    public LaporanPenerimaanFilter() {
        this.usesearch = 0;
        this.usestatuskeaktifan = 1; //true secara default menggunakan filter ini
        this.usetanggal = 0;
        this.usetipepembayaran = 0;

        this.namapemasok = "";
        this.namapembuat = "";
        this.usenamapemasok = 0;
        this.usenamapembuat = 0;
        this.usenopesanan = 0;
        this.usenamaproduk = 0;
        this.usecatatan = 0;

        this.posSearchBy = 0;
        this.posPayment = 0;
        this.posStatus = 3;
        this.returonly = 0;
    }

    public int getReturonly() {
        return returonly;
    }

    public void setReturonly(int returonly) {
        this.returonly = returonly;
    }

    public String getIdtipepembayaran() {
        return idtipepembayaran;
    }

    /**
     * The type id is sent as a string; the empty default pairs with usetipepembayaran = 0.
     */
    public void setIdtipepembayaran(String idtipepembayaran) {
        this.idtipepembayaran = idtipepembayaran;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(String statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public String getTanggalakhir() {
        return tanggalakhir;
    }

    public void setTanggalakhir(String tanggalakhir) {
        this.tanggalakhir = tanggalakhir;
    }

    public String getTanggalawal() {
        return tanggalawal;
    }

    public void setTanggalawal(String tanggalawal) {
        this.tanggalawal = tanggalawal;
    }

    public String getTipesearch() {
        return tipesearch;
    }

    public void setTipesearch(String tipesearch) {
        this.tipesearch = tipesearch;
    }

    public Integer getUsesearch() {
        return usesearch;
    }

    /**
     * Passing null drops the flag from Gson output, because null fields are skipped by default.
     */
    public void setUsesearch(Integer usesearch) {
        this.usesearch = usesearch;
    }

    public Integer getUsestatuskeaktifan() {
        return usestatuskeaktifan;
    }

    public void setUsestatuskeaktifan(Integer usestatuskeaktifan) {
        this.usestatuskeaktifan = usestatuskeaktifan;
    }

    public Integer getUsetanggal() {
        return usetanggal;
    }

    public void setUsetanggal(Integer usetanggal) {
        this.usetanggal = usetanggal;
    }

    public Integer getUsetipepembayaran() {
        return usetipepembayaran;
    }

    public void setUsetipepembayaran(Integer usetipepembayaran) {
        this.usetipepembayaran = usetipepembayaran;
    }

    public Integer getPosSearchBy() {
        return posSearchBy;
    }

    public void setPosSearchBy(Integer posSearchBy) {
        this.posSearchBy = posSearchBy;
    }

    public Integer getPosPayment() {
        return posPayment;
    }

    public void setPosPayment(Integer posPayment) {
        this.posPayment = posPayment;
    }

    public Integer getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(Integer posStatus) {
        this.posStatus = posStatus;
    }

    public Integer getUsenamaproduk() {
        return usenamaproduk;
    }

    public void setUsenamaproduk(Integer usenamaproduk) {
        this.usenamaproduk = usenamaproduk;
    }

    public Integer getUsenamapemasok() {
        return usenamapemasok;
    }

    public void setUsenamapemasok(Integer usenamapemasok) {
        this.usenamapemasok = usenamapemasok;
    }

    public Integer getUsenamapembuat() {
        return usenamapembuat;
    }

    public void setUsenamapembuat(Integer usenamapembuat) {
        this.usenamapembuat = usenamapembuat;
    }

    public Integer getUsecatatan() {
        return usecatatan;
    }

    public void setUsecatatan(Integer usecatatan) {
        this.usecatatan = usecatatan;
    }

    public Integer getUsenopesanan() {
        return usenopesanan;
    }

    public void setUsenopesanan(Integer usenopesanan) {
        this.usenopesanan = usenopesanan;
    }

    public String getNamapemasok() {
        return namapemasok;
    }

    public void setNamapemasok(String namapemasok) {
        this.namapemasok = namapemasok;
    }

    public String getNamapembuat() {
        return namapembuat;
    }

    public void setNamapembuat(String namapembuat) {
        this.namapembuat = namapembuat;
    }

    public String getStatusaction() {
        return statusaction;
    }

    /**
     * Exposed and defaulting to "", so an unset action status is still sent as an empty string.
     */
    public void setStatusaction(String statusaction) {
        this.statusaction = statusaction;
    }
}
