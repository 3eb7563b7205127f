/*
 * Wraps the activity's default ViewModelProvider.Factory in a function object, reading it from the
 * activity on each call.
 */
package id.dalvavik.android.apotek.tambahresep

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
