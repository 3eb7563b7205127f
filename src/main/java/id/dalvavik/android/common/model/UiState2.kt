/*
 * Generic form of UiState that keeps a typed data payload in place of obj and has no chained
 * setters. getStateString also maps any unknown code to STATE_LOAD_DONE.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson

class UiState2<T>(
    var state: Int = 0,
    var message: String = "",
    var success: Boolean = false,
) {
    var data: T? = null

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
