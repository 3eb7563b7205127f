/*
 * Holds the filter settings for the purchase report: search text and type, a date range, and an
 * activity status, each paired with a use flag. Gson reads the fields marked @Expose when it is
 * set to exclude unannotated fields. The supplier name, its use flag and the two position fields
 * carry no annotation, so they stay on the client in that setup. The constructor turns on the date
 * and status filters and turns search off.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import com.google.gson.annotations.Expose;

public class LaporanPembelianFilter {
    @Expose
    private String search;
    @Expose
    private String tipesearch;
    @Expose
    private Integer usesearch;
    @Expose
    private String tanggalawal;
    @Expose
    private String tanggalakhir;
    /**
     * A primitive int, unlike the other flags, so it can never be null and defaults to 0 when
     * unset.
     */
    @Expose
    private int usetanggal;
    @Expose
    private Integer usestatuskeaktifan;
    @Expose
    private Integer statuskeaktifan;
    private String namapemasok;

    private Integer usenopesanan;
    private Integer usenamapemasok;
    private Integer posSearchBy;
    private Integer posStatus;

    /**
     * Defaults: empty search and dates, search off, date filter on, status filter on with status
     * 1, and posStatus 1 to match that status.
     */
    public LaporanPembelianFilter() {
        search = "";
        tipesearch = "";
        usesearch = 0;
        tanggalawal = "";
        tanggalakhir = "";
        usetanggal = 1;
        usestatuskeaktifan =1;
        statuskeaktifan = 1;
        namapemasok = "";
        usenopesanan = 0;
        usenamapemasok = 0;
        posSearchBy = 0;
        posStatus = 1;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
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

    public void setUsesearch(Integer usesearch) {
        this.usesearch = usesearch;
    }

    public Integer getPosSearchBy() {
        return posSearchBy;
    }

    public void setPosSearchBy(Integer posSearchBy) {
        this.posSearchBy = posSearchBy;
    }

    public String getNamapemasok() {
        return namapemasok;
    }

    public void setNamapemasok(String namapemasok) {
        this.namapemasok = namapemasok;
    }

    public Integer getUsenopesanan() {
        return usenopesanan;
    }

    public void setUsenopesanan(Integer usenopesanan) {
        this.usenopesanan = usenopesanan;
    }

    public Integer getUsenamapemasok() {
        return usenamapemasok;
    }

    public void setUsenamapemasok(Integer usenamapemasok) {
        this.usenamapemasok = usenamapemasok;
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

    public int getUsetanggal() {
        return usetanggal;
    }

    public void setUsetanggal(int usetanggal) {
        this.usetanggal = usetanggal;
    }

    public Integer getUsestatuskeaktifan() {
        return usestatuskeaktifan;
    }

    public void setUsestatuskeaktifan(Integer usestatuskeaktifan) {
        this.usestatuskeaktifan = usestatuskeaktifan;
    }

    public Integer getStatuskeaktifan() {
        return statuskeaktifan;
    }

    public void setStatuskeaktifan(Integer statuskeaktifan) {
        this.statuskeaktifan = statuskeaktifan;
    }

    public Integer getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(Integer posStatus) {
        this.posStatus = posStatus;
    }
}
