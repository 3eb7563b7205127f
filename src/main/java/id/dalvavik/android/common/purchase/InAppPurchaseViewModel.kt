/*
 * Exposes add-on lookups and free-trial requests to the UI as ViewState values in LiveData:
 * Loading first, then Success or Failed. The repository is created on first use. Each call runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package id.dalvavik.android.common.purchase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.model.FreeTrialResponse
import id.dalvavik.android.common.model.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InAppPurchaseViewModel(application: Application) : AndroidViewModel(application) {

    private val repo: InAppPurchaseRepository by lazy { InAppPurchaseRepository(application) }
    val addOnLiveData = MutableLiveData<ViewState<DataAddOn>>()
    val freeTrialLiveData = MutableLiveData<ViewState<FreeTrialResponse>>()
    var addOnName = ""

    fun findAddOn(id: String): Job = viewModelScope.launch {
        addOnLiveData.postValue(ViewState.Loading)
        runCatching { repo.findAddOn(id) }.onSuccess {
            if (it != null) {
                addOnLiveData.postValue(ViewState.Success(it))
            } else {
                addOnLiveData.postValue(ViewState.Failed("Data Null"))
            }
        }.onFailure { addOnLiveData.postValue(ViewState.Failed(it.message)) }
    }

    fun requestFreeTrial(idAddon: String): Job = viewModelScope.launch {
        addOnLiveData.postValue(ViewState.Loading)
        // Falls back to the server when no count is cached; a failed fetch sends 0 as the outlet
        // count.
        val totalOutlet = repo.getTotalOutlet().toInt()
        runCatching { repo.requestFreeTrial(idAddon, totalOutlet) }.onSuccess {
            // runCatching turns a thrown request into Failed with its message. After success the
            // repository, which has already synced, syncs once more here.
            repo.sync()
            if (it != null) {
                freeTrialLiveData.postValue(ViewState.Success(it))
            } else {
                freeTrialLiveData.postValue(ViewState.Failed("Data Null"))
            }
        }.onFailure { freeTrialLiveData.postValue(ViewState.Failed(it.message)) }
    }
}
