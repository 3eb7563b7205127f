package id.dalvavik.android.common.database

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

open class MasterSatuanHarga {
    @SerializedName("idsatuanharga")
    var idsatuanharga: String = ""

    @SerializedName("simbolmatauang")
    var simbolmatauang: String = ""

    @SerializedName("namasatuanharga")
    var namasatuanharga: String = ""

    /**
     * A fresh instance gives {"idsatuanharga":"","simbolmatauang":"","namasatuanharga":""}, keyed
     * by the annotated names.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
