/*
 * When created, it calls Util.getAuth on a new thread and posts the result to authStateLiveData,
 * wrapped in a UiState built with 2.
 */
package id.dalvavik.android.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState

class BaseLogedinViewModel: ViewModel() {
    val authStateLiveData = MutableLiveData<UiState>()

    fun doAuthValidation(){
        Thread{
            val response = Util.getAuth()
            val uiState = UiState(2)
            uiState.obj = response
            authStateLiveData.postValue(uiState)
        }.start()
    }
    /**
     * This runs after authStateLiveData is initialised, because Kotlin runs initialisers in
     * declaration order.
     */
    init {
        doAuthValidation()
    }
}
