package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

open class MasterLogistik {
    @SerializedName("idlogistik") var idlogistik: String = ""
    @SerializedName("namalogistik") var namalogistik: String = ""
    /**
     * Text rendering shows only the name, not the id.
     */
    override fun toString(): String {
        return namalogistik
    }
}
