/*
 * Holds the active dropshipper list and the delete action for the dropshipper screen. Each change
 * to filter (re)schedules query after 200 ms, which swaps the database LiveData being observed and
 * forwards every emission into dropshipperListLiveData. hapusDropshipper posts a delete request,
 * reports its progress through hapusStateLD and, on success, starts synchronization and drops the
 * deleted row from the current list.
 */
package id.dalvavik.android.dropshipper

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DropshipperVM : ViewModel() {

    val dropshipperListLiveData = MutableLiveData<List<MasterDropshipper>>()
    val hapusStateLD = MutableLiveData<UiState>()

    // Debounces the database query while the filter is being typed
    var filter: String = ""
        set(value) {
            field = value
            handler.removeCallbacks(queryRunnable)
            handler.postDelayed(queryRunnable, 200)
        }
    /**
     * Created on the thread that builds the ViewModel and bound to that thread's Looper, so query
     * runs there.
     */
    private val handler = Handler()
    private val queryRunnable = Runnable {
        query()
    }

    /**
     * The database source currently observed; it is replaced on each query, so only one source
     * feeds dropshipperListLiveData at a time.
     */
    private var dbDropshipperListLIveData: LiveData<List<MasterDropshipper>>? = null
    private val dbListObserver = Observer<List<MasterDropshipper>> {
        dropshipperListLiveData.value = it
    }

    fun query() {
        // Detaches the previous source first, otherwise an old filter's results would keep
        // overwriting the new ones.
        dbDropshipperListLIveData?.removeObserver(dbListObserver)
        // Wraps the filter in wildcards, so "ab" becomes "%ab%".
        dbDropshipperListLIveData = AppDatabase.getInstance().masterDao().getMasterDropshipperAktifListLiveData("%$filter%")
        dbDropshipperListLIveData?.observeForever(dbListObserver)
    }

    /**
     * observeForever has no lifecycle owner, so the observer must be removed by hand here.
     */
    override fun onCleared() {
        dbDropshipperListLIveData?.removeObserver(dbListObserver)
        super.onCleared()
    }

    /**
     * Must stay below handler and queryRunnable, since initializers run in textual order and the
     * setter uses both; this schedules the first, unfiltered query.
     */
    init {
        filter = ""
    }

    fun hapusDropshipper(ds: MasterDropshipper) {
        hapusStateLD.value = UiState(UiState.STATE_LOADING)

        val body = Util.createJsonPostBody("DELETE_DROPSHIPPER")
        // A failure here is only printed and the request is still sent.
        try {
            body.put("iddropshipper", ds.IDDROPSHIPPER)
            body.put("tanggal", Util.getCurrentDateString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AndroidNetworking.post("https://api.shop.example/api_app_dropshipper.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    // A null response is reported as not successful.
                    hapusStateLD.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false
                    )
                    if (response?.success == true) {
                        SynchronizationWorker.startSyncrhronization()

                        // Removes the deleted row from the shown list at once, using postValue
                        // because this coroutine runs off the main thread.
                        viewModelScope.launch(Dispatchers.Default) {
                            dropshipperListLiveData.value?.let {
                                val list = it.filter { x -> x.IDDROPSHIPPER != ds.IDDROPSHIPPER }
                                dropshipperListLiveData.postValue(list)
                            }
                        }
                    }
                }

                // No success flag is passed for network or parse errors.
                override fun onError(anError: ANError?) {
                    hapusStateLD.value = UiState(UiState.STATE_LOAD_DONE,
                        anError?.errorDetail.toString()
                    )
                }
            })
    }
}
