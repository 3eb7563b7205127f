/*
 * Gson maps the JSON keys named in each @SerializedName onto these fields; the getters and setters
 * only read and write them. The status fields are kept as strings. datapenjualan starts as null,
 * so a caller reading a reply that lacks that key gets null rather than an empty list and must
 * check for it.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LaporanPenjualanResponse {

    @SerializedName("errcode")
    private String errcode;
    @SerializedName("message")
    private String message;
    @SerializedName("tokendescription")
    private String tokendescription;
    @SerializedName("tokenstate")
    private String tokenstate;
    @SerializedName("datapenjualan")
    private ArrayList<Datapenjualan> datapenjualan = null;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Datapenjualan> getDatapenjualan() {
        return datapenjualan;
    }

    public void setDatapenjualan(ArrayList<Datapenjualan> datapenjualan) {
        this.datapenjualan = datapenjualan;
    }

    public String getTokendescription() {
        return tokendescription;
    }

    public void setTokendescription(String tokendescription) {
        this.tokendescription = tokendescription;
    }

    public String getTokenstate() {
        return tokenstate;
    }

    public void setTokenstate(String tokenstate) {
        this.tokenstate = tokenstate;
    }

}
