/*
 * Reply envelope that carries a status code, a message and a confirmation flag.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("errcode")
    public String errcode;

    @SerializedName("message")
    public String message;

    @SerializedName("needconfirm")
    public String needconfirm;

    public boolean getSuccess() {
        // Case-insensitive, so "ok" also counts as success; errcode must be non-null, or this
        // throws.
        return errcode.equalsIgnoreCase("OK");
    }
}
