/*
 * Models the purchase order recap reply, which Gson maps from JSON into a product list, status
 * strings and two counts, all exposed through plain getters and setters.
 */
package id.dalvavik.android.main.home.laporanpembelian.rekappesanan;

import com.google.gson.annotations.SerializedName;

import id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan.Daftarproduk;

import java.util.List;

public class RekapPesananPembelianResponse {
    /**
     * The element type is the Daftarproduk imported from the sales recap package, not the receipt
     * recap class of the same name, so these product entries differ from those in
     * RekapPenerimaanResponse.
     */
    @SerializedName("daftarproduk")
    private List<Daftarproduk> daftarproduk;

    @SerializedName("errcode")
    private String errcode;

    /**
     * The counts are boxed Long, unlike the Double totals of the receipt recap, and they stay null
     * when their key is absent.
     */
    @SerializedName("jumlahstokdipesan")
    private Long jumlahstokdipesan;

    @SerializedName("jumlahtransaksi")
    private Long jumlahtransaksi;

    @SerializedName("message")
    private String message;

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

    public Long getJumlahstokdipesan() {
        return jumlahstokdipesan;
    }

    public void setJumlahstokdipesan(Long jumlahstokdipesan) {
        this.jumlahstokdipesan = jumlahstokdipesan;
    }

    public Long getJumlahtransaksi() {
        return jumlahtransaksi;
    }

    public void setJumlahtransaksi(Long jumlahtransaksi) {
        this.jumlahtransaksi = jumlahtransaksi;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
