/*
 * Extension helpers that post a ViewState into a MutableLiveData; postValue hands the value to the
 * main thread, so these may be called from background threads.
 */
@file:JvmName("ViewStateKt")

package id.dalvavik.android.common.model

import androidx.lifecycle.MutableLiveData

/**
 * A null argument, including the default, posts Failed("Data Null") instead of Success.
 */
fun <T> MutableLiveData<ViewState<T>>.setSuccess(data: T? = null) {
    data?.let {
        postValue(ViewState.Success<T>(it))
    } ?: run {
        postValue(ViewState.Failed("Data Null"))
    }
}


fun <T> MutableLiveData<ViewState<T>>.setLoading(){
    postValue(ViewState.Loading)
}

fun <T> MutableLiveData<ViewState<T>>.setError(message: String? = null){
    postValue(ViewState.Failed(message))
}
