/*
 * Returns the activity's ViewModelStore when invoked, scoping ViewModels to that activity.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity : ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {

        return activity.viewModelStore
    }

}
