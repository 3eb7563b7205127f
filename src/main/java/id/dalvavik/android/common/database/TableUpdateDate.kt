package id.dalvavik.android.common.database

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

open class TableUpdateDate {

    @SerializedName("namatabel")
    var namatabel = ""

    @SerializedName("tanggal")
    var tanggal = ""


    /**
     * Gson uses the runtime class, so subclass fields are also serialized.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
