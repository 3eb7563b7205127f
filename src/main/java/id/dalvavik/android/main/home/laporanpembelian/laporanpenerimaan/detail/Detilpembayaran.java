/*
 * Maps one element of the parent response's detilpembayaran array by @SerializedName to boxed
 * fields, each with a plain getter and setter, so a missing key leaves its field null.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail;

import com.google.gson.annotations.SerializedName;

public class Detilpembayaran {

    @SerializedName("catatan")
    private String mCatatan;
    @SerializedName("jumlah")
    private Double mJumlah;
    @SerializedName("namatipepembayaran")
    private String mNamatipepembayaran;
    /**
     * Whole numbers only: 12 or 12.0 gives 12L, while 12.5 makes Gson reject the whole response.
     */
    @SerializedName("nopembayaran")
    private Long mNopembayaran;

    public String getCatatan() {
        return mCatatan;
    }

    public void setCatatan(String catatan) {
        mCatatan = catatan;
    }

    public Double getJumlah() {
        return mJumlah;
    }

    public void setJumlah(Double jumlah) {
        mJumlah = jumlah;
    }

    public String getNamatipepembayaran() {
        return mNamatipepembayaran;
    }

    public void setNamatipepembayaran(String namatipepembayaran) {
        mNamatipepembayaran = namatipepembayaran;
    }

    public Long getNopembayaran() {
        return mNopembayaran;
    }

    public void setNopembayaran(Long nopembayaran) {
        mNopembayaran = nopembayaran;
    }

}
