/*
 * Loads the MDR list for a screen and tracks one delete request. Database reads and the hard reset
 * run in turn on a private single-thread dispatcher and publish results through mdrListLiveData.
 * hapusMdr posts a SIMPAN_MDR request and reports the outcome through hapusStateLiveData. A
 * successful delete or a hard reset starts SynchronizationWorker instead of editing local rows.
 */
package id.dalvavik.android.mdr

import androidx.lifecycle.MutableLiveData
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
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class MdrVM : ViewModel() {
    val mdrListLiveData = MutableLiveData<List<MasterMdr>>()
    val hapusStateLiveData = MutableLiveData<UiState>()
    /**
     * One thread means queued database jobs never overlap and run in launch order; the dispatcher
     * is closed in onCleared and must not be used after that.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onCleared() {
        singleThreadDispatcher.close()
        super.onCleared()
    }
    /**
     * The filter is read when the launched job runs, not when query() is called, and is wrapped in
     * percent signs, so "bca" is passed as "%bca%".
     */
    var filter = ""

    init {
        // The list loads as soon as the ViewModel is created.
        query()
    }

    fun query() {
        viewModelScope.launch(singleThreadDispatcher) {
            val list = AppDatabase.getInstance().masterDao().getMasterMdrList("%$filter%")
            // postValue is needed because this runs on the dispatcher's thread, not the main
            // thread.
            mdrListLiveData.postValue(list)
        }
    }

    fun hardResetMdr() {
        viewModelScope.launch(singleThreadDispatcher) {
            AppDatabase.getInstance().masterDao().deleteAllMasterMdr()
            AppDatabase.getInstance().tableUpdateDateDao().deleteItem("mastermdr")
            // This queues a new job on the same single thread, so it runs after the current job,
            // including the sync start below, has finished, and it reads the emptied table.
            query()
            SynchronizationWorker.startSyncrhronization()
        }
    }

    fun hapusMdr(mdr: MasterMdr) {
        hapusStateLiveData.value = UiState(UiState.STATE_LOADING)

        // Deletion is sent as a save with statuskeaktifan = 0
        val jo = Util.createJsonPostBody("SIMPAN_MDR")
        try {
            jo.put("waktu", Util.getCurrentDateString())
            jo.put("tanggal", Util.getCurrentDateString())
            jo.put("nama_mdr", mdr.NAMAMDR)
            jo.put("persen", mdr.PERSENTASE)
            jo.put("nominal", mdr.NOMINAL)
            jo.put("statuskeaktifan", 0)
            jo.put("idmdr", mdr.IDMDR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AndroidNetworking.post("https://api.example/api_app_pengaturan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jo)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                BaseApiResponse::class.java,
                object : ParsedRequestListener<BaseApiResponse> {
                    override fun onError(anError: ANError?) {
                        // A null error yields the text "null" because toString is called on a
                        // nullable value.
                        hapusStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                    }

                    override fun onResponse(response: BaseApiResponse?) {
                        hapusStateLiveData.value = UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success == true
                        )
                        // This method leaves the local table untouched and only starts
                        // synchronization.
                        if (response?.success == true) {
                            SynchronizationWorker.startSyncrhronization()
                        }
                    }
                })
    }
}
