/*
 * Models the whole receipt recap reply: Gson maps the JSON object onto a payment-type list, a
 * product list, status strings and summary totals, which callers read through the getters. Every
 * numeric total is a boxed Double, and the lists are plain references, so any field whose key is
 * absent stays null after parsing. The setters only replace the stored reference, and the getters
 * hand back that same object, so a list changed through one is seen through the other.
 */
package id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RekapPenerimaanResponse {
    /**
     * The element type is the Daftarpembayaran in this package, whose amount is a string, while
     * the totals below are numbers.
     */
    @SerializedName("daftarpembayaran")
    private List<Daftarpembayaran> daftarpembayaran;

    @SerializedName("daftarproduk")
    private List<Daftarproduk> daftarproduk;

    /**
     * Status strings sit beside the data and nothing here interprets them, so a caller reads
     * errcode to judge the reply before it uses the totals.
     */
    @SerializedName("errcode")
    private String errcode;

    @SerializedName("jumlahstokpenerimaan")
    private Double jumlahstokpenerimaan;

    @SerializedName("jumlahstokretur")
    private Double jumlahstokretur;

    /**
     * Typed Double here although it counts transactions; the purchase order recap types the same
     * key as Long.
     */
    @SerializedName("jumlahtransaksi")
    private Double jumlahtransaksi;

    @SerializedName("message")
    private String message;

    @SerializedName("totalkembalian")
    private Double totalkembalian;

    @SerializedName("totallainlain")
    private Double totallainlain;

    @SerializedName("totalpembayaran")
    private Double totalpembayaran;

    @SerializedName("totalretur")
    private Double totalretur;

    public List<Daftarpembayaran> getDaftarpembayaran() {
        return daftarpembayaran;
    }

    public void setDaftarpembayaran(List<Daftarpembayaran> daftarpembayaran) {
        this.daftarpembayaran = daftarpembayaran;
    }

    public List<Daftarproduk> getDaftarproduk() {
        return daftarproduk;
    }

    public void setDaftarproduk(List<Daftarproduk> daftarproduk) {
        this.daftarproduk = daftarproduk;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public Double getJumlahstokpenerimaan() {
        return jumlahstokpenerimaan;
    }

    public void setJumlahstokpenerimaan(Double jumlahstokpenerimaan) {
        this.jumlahstokpenerimaan = jumlahstokpenerimaan;
    }

    public Double getJumlahstokretur() {
        return jumlahstokretur;
    }

    public void setJumlahstokretur(Double jumlahstokretur) {
        this.jumlahstokretur = jumlahstokretur;
    }

    public Double getJumlahtransaksi() {
        return jumlahtransaksi;
    }

    public void setJumlahtransaksi(Double jumlahtransaksi) {
        this.jumlahtransaksi = jumlahtransaksi;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Double getTotalkembalian() {
        return totalkembalian;
    }

    public void setTotalkembalian(Double totalkembalian) {
        this.totalkembalian = totalkembalian;
    }

    public Double getTotallainlain() {
        return totallainlain;
    }

    public void setTotallainlain(Double totallainlain) {
        this.totallainlain = totallainlain;
    }

    public Double getTotalpembayaran() {
        return totalpembayaran;
    }

    public void setTotalpembayaran(Double totalpembayaran) {
        this.totalpembayaran = totalpembayaran;
    }

    public Double getTotalretur() {
        return totalretur;
    }

    public void setTotalretur(Double totalretur) {
        this.totalretur = totalretur;
    }
}
