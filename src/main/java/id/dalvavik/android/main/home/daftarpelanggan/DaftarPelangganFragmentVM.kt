/*
 * Keeps a filtered, paged customer list read from the local database, and deletes a customer
 * through a network request. query() hands work to a dedicated HandlerThread, which keeps at most
 * one pending query message and runs doQuery on its own looper; the result reaches observers
 * through pelangganListLiveData. The row limit starts at PAGE_OFFSET, grows in loadMore and
 * returns to PAGE_OFFSET in resetLimit, while filter is read only when a query actually runs.
 * Deletion reports loading and finished states through hapusPelangganStateLiveData, removes the
 * local row and re-queries only after the server reports success. onCleared stops the thread.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Serves as both the first page size and the amount each load-more adds to the limit.
 */
private const val PAGE_OFFSET = 50

class DaftarPelangganFragmentVM : ViewModel() {

    val pelangganListLiveData = MutableLiveData<List<MasterPelanggan>>()

    val hapusPelangganStateLiveData = MutableLiveData<UiState>()

    var filter: String = ""
    /**
     * Maximum number of rows requested, passed to the DAO as a string.
     */
    private var limit = PAGE_OFFSET
    private var bgThred: BgThred

    init {
        bgThred = BgThred()
        bgThred.start()
        resetLimit()
    }

    fun query() {
        bgThred.query()
    }

    fun increaseLimit() {
        limit += PAGE_OFFSET
    }

    fun resetLimit() {
        limit = PAGE_OFFSET
    }

    private fun debug(s: String) {
    }

    private fun doQuery() {
        // The filter is wrapped in % on both sides, so any name containing it matches the pattern
        // rather than only an exact value.
        val pattern = "%$filter%"
        val list: List<MasterPelanggan> =
            AppDatabase.getInstance().commonDao()
                .queryPelanggan(pattern, limit.toString())
        val masterDao = AppDatabase.getInstance().masterDao()
        // One category lookup per row; rows whose category id has no match keep their existing
        // namaKategori.
        for (pelanggan in list) {
            val kategori = masterDao.getMasterKategoriPelanggan(
                pelanggan.idkategoripelanggan
            )
            if (kategori != null) {
                pelanggan.namaKategori = kategori.namakategoripelanggan
            }
        }
        // postValue is required because this runs on the background looper, not the main thread.
        pelangganListLiveData.postValue(list)
    }

    fun loadMore() {
        // A missing list counts as size 1, which is below PAGE_OFFSET, so loading more is refused
        // before the first result arrives.
        val currentSize =
            if (pelangganListLiveData.value == null) 1 else pelangganListLiveData.value!!.size
        // Grows only when the list has at least one page and the rows that came back reach the
        // previous limit. Example: limit 100 and 73 rows gives 73 >= 50 and 50 <= 73, so the limit
        // becomes 150. The next call then gives 100 <= 73, which is false, so it stops.
        if (currentSize >= PAGE_OFFSET &&
            limit - PAGE_OFFSET <= currentSize
        ) {
            increaseLimit()
            query()
            debug("Loading more...")
        } else {
            debug("Load more aborted")
        }
    }

    override fun onCleared() {
        // quitSafely still runs messages that are already due, so a queued query can finish after
        // the ViewModel is cleared.
        bgThred.quitSafely()
        super.onCleared()
    }

    // Runs the database queries off the main thread.
    inner class BgThred : HandlerThread("bg_thread") {

        /**
         * Stays null until the new thread prepares its looper. Until then query() does nothing, so
         * a query requested right after start can be skipped.
         */
        private var bgHandler: BgHandler? = null

        override fun onLooperPrepared() {
            super.onLooperPrepared()
            bgHandler = BgHandler(looper)
        }

        fun query() {
            if (bgHandler != null) {
                // Removing any queued query first collapses rapid repeated calls into a single
                // pending run.
                bgHandler!!.removeMessages(1)
                bgHandler!!.sendMessage(bgHandler!!.obtainMessage(1))
            }
        }
    }

    inner class BgHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                doQuery()
            }
        }
    }

    fun hapusPelanggan(masterPelanggan: MasterPelanggan) {
        // Set with .value, so this must be called on the main thread. The callbacks below also set
        // .value directly and therefore depend on being delivered on the main thread.
        hapusPelangganStateLiveData.value = UiState(UiState.STATE_LOADING)
        val bodyJson = Util.createJsonPostBody("DELETE_PELANGGAN")
        bodyJson.put("waktu", Util.getCurrentDateString());
        bodyJson.put("idpelanggan", masterPelanggan.idpelanggan)
        val url = "https://api.vendor.example/api_app_pengaturan.php"
        AndroidNetworking.post(url)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(bodyJson)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    hapusPelangganStateLiveData.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        response?.message.toString(),
                        response?.success ?: false
                    )
                    // A null response counts as failure, so the local row is kept.
                    if (response?.success == true) {
                        // The DAO delete runs in a coroutine off the main thread. query() then
                        // schedules a reload on the background looper.
                        GlobalScope.launch {
                            AppDatabase.getInstance().masterDao().deleteMasterPelanggan(masterPelanggan)
                            query()
                        }
                    }
                }

                override fun onError(anError: ANError?) {
                    // Errors reuse STATE_LOAD_DONE with the error detail as the message and
                    // without the success flag.
                    hapusPelangganStateLiveData.value = UiState(
                        UiState.STATE_LOAD_DONE,
                        anError?.errorDetail.toString()
                    )
                }

            })
    }

}
