/*
 * Holds one bank record read by Gson from the idbank and namabank keys, and shows the bank name as
 * its text.
 */
package id.dalvavik.android.hutangpiutang

import com.google.gson.annotations.SerializedName

class Bank {
    @SerializedName("idbank")
    var idbank = ""

    @SerializedName("namabank")
    var namabank = ""

    override fun toString(): String {
        return namabank;
    }
}
