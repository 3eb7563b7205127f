/*
 * Fills a passed-in dialog builder from a UiState: cancelable, the perhatian title and the state's
 * message.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState

internal class StateMessageDialog(
    private val activity: BasePenjualanActivity,
    private val state: UiState
) : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(p1: AlertDialog.Builder) {
        p1.apply {
            setCancelable(true)
            // The title is resolved through the activity, so it is read at the time the builder is
            // filled.
            setTitle(activity.getString(R.string.perhatian))
            setMessage(state.message)
        }
    }
}
