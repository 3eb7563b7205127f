package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

/**
 * No toString override, so text rendering shows the default object string.
 */
open class MasterNegara {
    @SerializedName("idnegara") var idnegara: String = ""
    @SerializedName("namanegara") var namanegara: String = ""
}
