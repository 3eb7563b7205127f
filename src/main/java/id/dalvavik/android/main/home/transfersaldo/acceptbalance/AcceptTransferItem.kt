/*
 * Holds one balance transfer row mapped by Gson from the annotated JSON keys, with every value,
 * including the amount, kept as a string.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import com.google.gson.annotations.SerializedName

data class AcceptTransferItem(
        @SerializedName("notransfersaldokasbank")
        var notransfersaldokasbank: String = "",
        @SerializedName("tanggal")
        var tanggal: String = "",
        @SerializedName("jam")
        var jam: String = "",
        @SerializedName("namakasbank")
        var namakasbank: String = "",
        @SerializedName("idkasbank_pengirim")
        var idkasbankpengirim : String = "",
        @SerializedName("jumlah")
        var jumlah: String = ""
) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it, and copy
         * resets it to false.
         */
        var selected : Boolean = false
}
