/*
 * Gson model of a demo-login reply, adding id and pass fields to the shared base response.
 */
package id.dalvavik.android.login.cobademo

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class TryDemoResponse : BaseApiResponse() {
    @SerializedName("id")
    var id:String = ""
    @SerializedName("pass")
    var pass:String = ""
}
