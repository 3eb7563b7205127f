/*
 * Gson model for one payment entry, with each field mapped to its JSON key; a key absent from the
 * JSON leaves the field at its empty-string default.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import com.google.gson.annotations.SerializedName

class Pembayaran {
    @SerializedName("namatipepembayaran")
    var namatipepembayaran=""
    @SerializedName("jumlah")
    var jumlah=""
    @SerializedName("namakasbank")
    var namakasbank=""
    @SerializedName("catatan")
    var catatan=""

}
