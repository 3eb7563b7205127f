/*
 * API response whose listgiro key holds the Giro entries; the list is empty until Gson fills it.
 */
package id.dalvavik.android.hutangpiutang.giro

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import java.util.ArrayList

class GiroListResponse : BaseApiResponse() {
    @SerializedName("listgiro")
    var listgiro: List<Giro> = ArrayList()
}
