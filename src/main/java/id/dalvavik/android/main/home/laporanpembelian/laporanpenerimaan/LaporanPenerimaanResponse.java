/*
 * Gson fills these fields from the receipt report answer. errcode and message start as empty
 * strings when their keys are absent, but the receipt list stays null if datapenerimaan is
 * missing.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson body of the receipt report list; the repo treats errcode "ok" in any case as success.
 */
public class LaporanPenerimaanResponse {

    @SerializedName("datapenerimaan")
    private ArrayList<Datapenerimaan> mDatapenerimaan;
    @SerializedName("errcode")
    private String mErrcode = "";
    @SerializedName("message")
    private String mMessage = "";

    public ArrayList<Datapenerimaan> getDatapenerimaan() {
        return mDatapenerimaan;
    }

    public String getErrcode() {
        return mErrcode;
    }

    public String getMessage() {
        return mMessage;
    }
}
