/*
 * Gson response body listing TableUpdateDate entries under the JSON key isidata, on top of
 * BaseApiResponse2's fields.
 */
package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse2

class GetUpdatedTableResponse : BaseApiResponse2() {
    @SerializedName("isidata")
    var isidata: List<TableUpdateDate> = emptyList()
}
