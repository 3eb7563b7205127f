/*
 * Gson fills this holder from a JSON reply, mapping "errcode" to errcode and "isexists" to the
 * Integer field exist.
 */
package id.dalvavik.android.main.home.produk.editkategori;

import com.google.gson.annotations.SerializedName;

public class CheckResponse {

    @SerializedName("errcode")
    private String errcode;

    @SerializedName("isexists")
    private Integer exist;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public Integer getExist() {
        return exist;
    }

    public void setExist(Integer exist) {
        this.exist = exist;
    }

}
