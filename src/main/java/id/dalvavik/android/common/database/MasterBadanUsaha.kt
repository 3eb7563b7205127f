package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its field as an empty string.
 */
class MasterBadanUsaha {
    @SerializedName("idbadanusaha")
    public var idbadanusaha: String=""

    @SerializedName("tipebadanusaha")
    public var tipebadanusaha: String=""
}
