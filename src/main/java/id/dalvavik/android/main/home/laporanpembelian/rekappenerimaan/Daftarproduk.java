/*
 * Holds one product line of the receipt recap, with received and returned quantities and two
 * variant labels, which Gson fills from lowercase JSON keys; RekapPenerimaanResponse carries a
 * list of these.
 */
package id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan;

import com.google.gson.annotations.SerializedName;

public class Daftarproduk {
    /**
     * The quantities are boxed Double, so a key missing from the JSON leaves them null rather than
     * zero, and unboxing them then throws.
     */
    @SerializedName("jumlahpenerimaan")
    private Double jumlahpenerimaan;

    @SerializedName("jumlahretur")
    private Double jumlahretur;

    /**
     * Gson matches these keys by exact case, and they are lowercase here, unlike the uppercase
     * keys of Daftarpembayaran.
     */
    @SerializedName("varian2")
    private String varian2;

    @SerializedName("namaproduk")
    private String namaproduk;

    @SerializedName("varian1")
    private String varian1;

    public Double getJumlahpenerimaan() {
        return jumlahpenerimaan;
    }

    public void setJumlahpenerimaan(Double jumlahpenerimaan) {
        this.jumlahpenerimaan = jumlahpenerimaan;
    }

    public Double getJumlahretur() {
        return jumlahretur;
    }

    public void setJumlahretur(Double jumlahretur) {
        this.jumlahretur = jumlahretur;
    }

    public String getVarian2() {
        return varian2;
    }

    public void setVarian2(String varian2) {
        this.varian2 = varian2;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public void setNamaproduk(String namaproduk) {
        this.namaproduk = namaproduk;
    }

    public String getVarian1() {
        return varian1;
    }

    public void setVarian1(String varian1) {
        this.varian1 = varian1;
    }
}
