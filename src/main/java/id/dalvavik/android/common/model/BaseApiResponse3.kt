/*
 * Paged list response that adds page counters and the isidata rows to the token fields it
 * inherits.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

class BaseApiResponse3<T> : BaseApiResponse2() {
    @SerializedName("page")
    var page = 0

    @SerializedName("total_data")
    var totalData = 0

    @SerializedName("total_page")
    var totalPage = 0

    @SerializedName("isidata")
    var isidata: List<T> = ArrayList()


}
