package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

class MasterBank {
    @SerializedName("idbank")
    var idbank: String=""

    /**
     * Gson reads the JSON key exactly as spelled here, whatever the property is called.
     */
    @SerializedName("namabangk")
    var namabank: String=""
}
