/*
 * Token-aware response base like BaseApiResponse2 but with a string errcode; success means errcode
 * equals "ok" ignoring case, so the empty default means failure.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

open class BaseApiResponse4 {
    @SerializedName("tokendescription")
    var tokendescription: String = ""

    @SerializedName("tokenstate")
    var tokenstate: String = ""

    @SerializedName("errcode")
    var errcode: String = ""

    val success: Boolean @JvmName("successValue") get() = getSuccess()

    fun getSuccess(): Boolean {
        return errcode.equals("ok", ignoreCase = true)
    }

    val isTokenValid: Boolean get() = tokenstate.equals("valid", ignoreCase = true)

}
