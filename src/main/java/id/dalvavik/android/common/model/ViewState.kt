/*
 * Models the state of a screen's data load as loading, a success holding data, a failure message
 * or an empty result.
 */
package id.dalvavik.android.common.model

sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    data class Success<out T>(val data: T) : ViewState<T>()
    data class Failed(val message: String?) : ViewState<Nothing>()
    data class Empty(val message: String?) : ViewState<Nothing>()
}
