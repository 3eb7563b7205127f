/*
 * Wraps the activity's ViewModelStore in a function object, reading it from the activity on each
 * call.
 */
package id.dalvavik.android.apotek.tambahresep

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
