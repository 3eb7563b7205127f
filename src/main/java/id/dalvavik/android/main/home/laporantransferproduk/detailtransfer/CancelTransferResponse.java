/*
 * Gson fills both fields from the answer; they have no default values, so a missing key leaves its
 * getter returning null.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to BATAL_TRANSFER_PRODUK; the view reads both fields to decide whether the cancel worked.
 */
public class CancelTransferResponse {

    @SerializedName("errcode")
    private String mErrcode;
    @SerializedName("errmessage")
    private String mErrmessage;

    public String getErrcode() {
        return mErrcode;
    }

    public String getErrmessage() {
        return mErrmessage;
    }
}
