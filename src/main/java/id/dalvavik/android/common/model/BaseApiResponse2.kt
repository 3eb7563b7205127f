/*
 * Token-aware response base where errcode is a boolean success flag and tokenstate tells whether
 * the token is valid.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

open class BaseApiResponse2(
    @SerializedName("errcode")
    var errcode: Boolean = false,
    @SerializedName("tokendescription")
    var tokendescription: String = "",
    @SerializedName("tokenstate")
    var tokenstate: String = ""
    ) {

    private var successValue = false

    /**
     * Compares tokenstate with "valid" ignoring case; the empty default counts as invalid.
     */
    val isTokenValid: Boolean get() = tokenstate.equals("valid", ignoreCase = true)

    fun setSuccess(success: Boolean) {
        this.successValue = success
    }

    val success: Boolean @JvmName("successValue") get() = getSuccess()

    /**
     * Success is the errcode flag itself, which is false by default.
     */
    fun getSuccess(): Boolean {
        return errcode
    }

}
