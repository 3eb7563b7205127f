/*
 * Shared response base where Gson fills errcode and message, and success is decided from errcode.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

open class BaseApiResponse {

    @SerializedName("success")
    private var successValue = false

    @SerializedName("errcode")
    var errcode = "not_ok"

    @SerializedName("message")
    var message = ""

    /**
     * True when errcode is "ok" in any case, e.g. "OK"; the default "not_ok" gives false.
     */
    fun getSuccess(): Boolean {
        return errcode.equals("ok", ignoreCase = true)
    }

    fun setSuccess(success: Boolean) {
        this.successValue = success
    }

    /**
     * JvmName gives this getter a JVM name apart from getSuccess(), so both can exist.
     */
    val success: Boolean @JvmName("successValue") get() = getSuccess()

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
