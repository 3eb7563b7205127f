/*
 * Describes a screen state as an Int code, a message, a success flag and an untyped payload. The
 * chained setters change this instance and return it, and toString serializes it with Gson.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson

class UiState(
    var state: Int = 0,
    var message: String = "",
    var success: Boolean = false,
) {
    var obj: Any? = null

    // Chained setters for callers that build a state step by step.
    @JvmName("withState") fun setState(state: Int) = apply { this.state = state }

    /**
     * JvmName avoids a JVM declaration clash with the setter the property already generates under
     * the same name and parameter.
     */
    @JvmName("withMessage") fun setMessage(message: String) = apply { this.message = message }

    @JvmName("withSuccess") fun setSuccess(success: Boolean) = apply { this.success = success }

    @JvmName("withObj") fun setObj(obj: Any?) = apply { this.obj = obj }

    /**
     * Any code other than 0 or 1 reads as STATE_LOAD_DONE, so 2 and an out-of-range 7 give the
     * same text.
     */
    fun getStateString(): String {
        return when (state) {
            STATE_IDLE -> "STATE_IDLE"
            STATE_LOADING -> "STATE_LOADING"
            else -> "STATE_LOAD_DONE"
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_LOAD_DONE = 2
    }
}
