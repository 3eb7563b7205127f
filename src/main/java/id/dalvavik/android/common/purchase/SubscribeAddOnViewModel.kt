/*
 * Fetches an add-on by id and requests an add-on subscription through InAppPurchaseRepository,
 * publishing each outcome as a ViewState on LiveData for the UI. findAddOn feeds addOnLiveData;
 * subscribeAddOn posts Loading, then Success or Failed, to subscribeAddOnLiveData. subscribeAddOn
 * reads the outlet count afresh instead of using totalOutlet.
 */
package id.dalvavik.android.common.purchase

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.model.SubscribeAddonResponse
import id.dalvavik.android.common.model.ViewState

import kotlinx.coroutines.launch

class SubscribeAddOnViewModel(application: Application) : AndroidViewModel(application) {

    private val inAppPurchaseRepo by lazy { InAppPurchaseRepository(application) }

    val addOnLiveData = MutableLiveData<ViewState<DataAddOn>>()
    val subscribeAddOnLiveData = MutableLiveData<ViewState<SubscribeAddonResponse>>()
    /**
     * Stays 0 until the coroutine launched from init completes.
     */
    var totalOutlet = 0

    init {
        loadTotalOutlet()
    }

    fun findAddOn(id: String) = viewModelScope.launch {
        runCatching {
            inAppPurchaseRepo.findAddOn(id)
        }.onSuccess {
            if (it != null) {
                addOnLiveData.postValue(ViewState.Success(it))
            } else {
                // A null result without an exception is still reported as Failed, so Success
                // always carries a non-null add-on.
                addOnLiveData.postValue(ViewState.Failed("Data Null"))
            }
        }.onFailure {
            addOnLiveData.postValue(ViewState.Failed(it.message))
        }
    }

    private fun loadTotalOutlet() = viewModelScope.launch {
        totalOutlet = inAppPurchaseRepo.getTotalOutlet().toInt()
    }

    fun subscribeAddOn(addOn: DataAddOn, position: Int) = viewModelScope.launch {
        subscribeAddOnLiveData.postValue(ViewState.Loading)
        val total = inAppPurchaseRepo.getTotalOutlet().toInt()
        // Only position 1 picks the annual plan; any other value, e.g. 0 or 2, gives monthly.
        val idaddon = if (position == 1) {
            // Annually
            addOn.addOnPurchaseAnnually.idaddon
        } else {
            // Monthly
            addOn.addOnPurchaseMonthly.idaddon
        }

        runCatching {
            inAppPurchaseRepo.requestSubscribeAddOn(idaddon, total)
        }.onSuccess {
            // Runs on every successful request, even when the response is null and Failed follows.
            inAppPurchaseRepo.sync()
            it?.let { response ->
                subscribeAddOnLiveData.postValue(ViewState.Success(response))
            } ?: run {
                subscribeAddOnLiveData.postValue(ViewState.Failed("Data Null"))
            }
        }.onFailure {
            subscribeAddOnLiveData.postValue(ViewState.Failed(it.message))
        }

    }

}
