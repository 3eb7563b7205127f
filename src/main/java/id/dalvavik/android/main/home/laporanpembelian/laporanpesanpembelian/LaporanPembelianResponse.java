/*
 * Holds one page of the report list as parsed by Gson from the index request's reply, with each
 * field bound to its JSON key by @SerializedName. The repository reads errcode to set the success
 * flag and message as the text shown; totalhasil arrives as a string while totalpage is a number.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields by reflection through the implicit no-argument constructor, so field
 * initializers run first.
 */
public class LaporanPembelianResponse {

    @SerializedName("datapesananpembelian")
    private List<Datapesananpembelian> mDatapesananpembelian;
    @SerializedName("errcode")
    private String mErrcode;
    @SerializedName("totalhasil")
    private String mTotalhasil;
    @SerializedName("totalpage")
    private Long mTotalpage;
    /**
     * Starts as "" so a reply with no message key still yields a non-null getMessage.
     */
    @SerializedName("message")
    private String mMessage = "";

    public List<Datapesananpembelian> getDatapesananpembelian() {
        return mDatapesananpembelian;
    }

    public void setDatapesananpembelian(List<Datapesananpembelian> datapesananpembelian) {
        mDatapesananpembelian = datapesananpembelian;
    }

    public String getErrcode() {
        return mErrcode;
    }

    public void setErrcode(String errcode) {
        mErrcode = errcode;
    }

    public String getTotalhasil() {
        return mTotalhasil;
    }

    public void setTotalhasil(String totalhasil) {
        mTotalhasil = totalhasil;
    }

    public Long getTotalpage() {
        return mTotalpage;
    }

    public void setTotalpage(Long totalpage) {
        mTotalpage = totalpage;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }
}
