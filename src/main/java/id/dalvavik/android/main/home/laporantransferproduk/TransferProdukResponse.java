/*
 * Holds one reply of the transfer-product report as Gson maps it from JSON: token state and
 * description, an error code, the report rows under isiajax, and a tanggalbaru string.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferProdukResponse {

    @SerializedName("tokenstate")
    @Expose
    private String tokenstate;
    @SerializedName("tokendescription")
    @Expose
    private String tokendescription;
    @SerializedName("errcode")
    @Expose
    private String errcode;
    /**
     * Stays null when the reply has no isiajax key, so callers must check for null before
     * iterating.
     */
    @SerializedName("isiajax")
    @Expose
    private List<Isiajax> isiajax = null;

    /**
     * Same key that getListTransferProduk sends in its request body.
     */
    @SerializedName("tanggalbaru")
    @Expose
    private String tanggalbaru;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public List<Isiajax> getIsiajax() {
        return isiajax;
    }

    public void setIsiajax(List<Isiajax> isiajax) {
        this.isiajax = isiajax;
    }

    public String getTanggalbaru() {
        return tanggalbaru;
    }

    public void setTanggalbaru(String tanggalbaru) {
        this.tanggalbaru = tanggalbaru;
    }

    public String getTokenstate() {
        return tokenstate;
    }

    public void setTokenstate(String tokenstate) {
        this.tokenstate = tokenstate;
    }

    public String getTokendescription() {
        return tokendescription;
    }

    public void setTokendescription(String tokendescription) {
        this.tokendescription = tokendescription;
    }
}
