package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

/**
 * A numeric idbrandproduk in the JSON is read into this String as text.
 */
class MasterBrandProduk {
    @SerializedName("idbrandproduk")
    public var idbrandproduk: String=""

    @SerializedName("namabrandproduk")
    public var namabrandproduk: String=""
}
