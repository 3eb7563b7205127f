/*
 * Hands out the activity's default ViewModel factory on demand, usable wherever a
 * factory-producing function is expected.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity : ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {

        return activity.defaultViewModelProviderFactory
    }

}
