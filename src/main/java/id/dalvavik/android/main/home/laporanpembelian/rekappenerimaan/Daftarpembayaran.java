/*
 * Holds one payment-type entry of the receipt recap reply, which Gson fills from the uppercase
 * JSON keys in the annotations; RekapPenerimaanResponse carries a list of these.
 */
package id.dalvavik.android.main.home.laporanpembelian.rekappenerimaan;

import com.google.gson.annotations.SerializedName;

public class Daftarpembayaran {
    @SerializedName("IDTIPEPEMBAYARAN")
    private String idtipepembayaran;

    /**
     * The amount arrives as a string, not a number, so any arithmetic on it has to parse it first.
     */
    @SerializedName("JUMLAHPEMBAYARAN")
    private String jumlahpembayaran;

    @SerializedName("NAMATIPEPEMBAYARAN")
    private String namatipepembayaran;

    public String getIdtipepembayaran() {
        return idtipepembayaran;
    }

    public void setIdtipepembayaran(String idtipepembayaran) {
        this.idtipepembayaran = idtipepembayaran;
    }

    public String getJumlahpembayaran() {
        return jumlahpembayaran;
    }

    public void setJumlahpembayaran(String jumlahpembayaran) {
        this.jumlahpembayaran = jumlahpembayaran;
    }

    public String getNamatipepembayaran() {
        return namatipepembayaran;
    }

    public void setNamatipepembayaran(String namatipepembayaran) {
        this.namatipepembayaran = namatipepembayaran;
    }
}
