/*
 * Returns the activity's default ViewModel factory each time it is invoked, so the lookup is
 * deferred until first use.
 */
package id.dalvavik.android.main.home.printer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class PrintPreviewActivityDefaultFactoryLambda(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
