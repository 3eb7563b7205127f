/*
 * Returns the activity's ViewModelStore each time it is invoked, deferring the lookup until first
 * use.
 */
package id.dalvavik.android.main.home.printer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class PrintPreviewActivityViewModelStoreLambda(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
