/*
 * Keeps a filtered, paged list of notes read from the local database on a dedicated HandlerThread,
 * and publishes each result through catatanListLiveData. query() posts message 1 to that thread's
 * handler, and the handler reads the current filter, limit and tipeCatatan fields when the message
 * runs. loadMore() raises limit by DEFAULT_QUERY_LIMIT when the last result was full.
 * tambahCatatan() sends a new note to the server and, on success, stores it locally, re-queries
 * and starts synchronization. reloadAllCatatanFromServer() replaces the local note table with the
 * server's copy. The thread starts in init and is stopped in onCleared().
 */
package id.dalvavik.android.main.home.penjualan.catatan

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.database.dao.MasterDAO
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.common.model.UiState

import kotlin.concurrent.thread

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Page size, used both as the starting limit and as the step that loadMore adds.
 */
const val DEFAULT_QUERY_LIMIT = 50
open class CatatanActivityVM : ViewModel()
{
    val catatanListLiveData = MutableLiveData<List<MasterCatatan>>()
    val tambahCatatanStateLiveData = MutableLiveData<UiState>()
    val reloadCatatanState = MutableLiveData<UiState>()
    /**
     * Substring to match. It is wrapped as "%filter%" before the DAO call, so an empty filter
     * becomes "%%".
     */
    var filter = ""
    var tipeCatatan:String = "1"
    /**
     * Written by the background handler after each read; loadMore compares it with limit.
     */
    var lastResulSize = 0
    private var bgThread:BgThread?=null
    /**
     * Grows 50, 100, 150 with each accepted loadMore, and returns to 50 through resetLimit.
     */
    var limit = DEFAULT_QUERY_LIMIT
    init{
        bgThread = BgThread()
        bgThread?.start()
    }

    override fun onCleared()
    {
        // quitSafely lets messages that are already due finish before the looper stops.
        bgThread?.quitSafely()
        super.onCleared()
    }

    /**
     * Does not reload by itself; a following query() call applies the new limit.
     */
    fun resetLimit(){
        limit = DEFAULT_QUERY_LIMIT
    }

    /**
     * A null filter keeps the previous one, while an empty string clears it.
     */
    fun query(filter:String? = null)
    {
        if(filter != null){
            this.filter = filter
        }

        // bgHandler stays null until the thread's looper is prepared, so a call before then does
        // nothing; the thread sends its own first load once it is ready.
        bgThread?.bgHandler?.let{
            // Dropping a pending reload first means a burst of calls leads to one database read.
            it.removeMessages(1)
            it.sendEmptyMessage(1)
        }
    }

    fun loadMore(){
        // A result size below the current limit means the last query ran out of rows. For
        // example, limit 100 returning 73, or 100 again after the limit grew to 150, so no further
        // page is requested.
        if(lastResulSize < limit) return
        // For example, when 50 rows came back at limit 50, the limit becomes 100 and the list is
        // read again.
        limit = limit.plus(DEFAULT_QUERY_LIMIT)
        query()
    }

    fun tambahCatatan(isiCatatan:String, tipe:Int)
    {
        // Uses value rather than postValue, so this must be called on the main thread.
        tambahCatatanStateLiveData.value = UiState(UiState.STATE_LOADING,"Menyimpan catatan")

        val postBody = Util.createJsonPostBody("ADD_CATATAN")
        postBody.put("isicatatan",isiCatatan)
        postBody.put("tipecatatan",tipe)
        // Type 2 gives "Catatan Produk", type 3 gives "Catatan Pembayaran", and any other value,
        // such as 1, gives "Catatan umum".
        postBody.put("namacatatan",
            if(tipe == 2) "Catatan Produk"
            else if(tipe == 3) "Catatan Pembayaran"
            else "Catatan umum")
        postBody.put("waktu",Util.getCurrentDateString())

        AndroidNetworking.post("https://api.shop.example/api_app_catatan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(postBody)
            .build()
            .getAsObject(TambahCatatanResponse::class.java,object: ParsedRequestListener<TambahCatatanResponse>{
                override fun onError(anError: ANError?)
                {
                    tambahCatatanStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,anError?.message ?: "Terjadi kesalahan")
                    Log.e(javaClass.simpleName, anError?.message ?: "")
                }

                override fun onResponse(response: TambahCatatanResponse)
                {
                    if(response.success)
                    {
                        // The database insert runs on a new thread. That is why this block uses
                        // postValue while the failure branch sets value directly.
                        thread {
                            val dao = AppDatabase.getInstance().masterDao()
                            val mc = MasterCatatan()
                            mc.idcatatan = response.idcatatan
                            mc.isicatatan = isiCatatan
                            mc.tipecatatan = tipeCatatan

                            // The new note rides along in obj for observers.
                            tambahCatatanStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,response.message,response.success).apply { obj=mc })
                            dao.insertMasterCatatan(listOf(mc))
                            // Re-reads the list so that it includes the inserted note.
                            query()
                            SynchronizationWorker.startSyncrhronization(false)

                        }
                    }
                    else{
                        tambahCatatanStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,response.message,response.success)
                    }
                    Log.e(javaClass.simpleName, response.message)
                }

            })
    }

    /**
     * The handler and DAO are created in onLooperPrepared, on this thread itself. Any database
     * work it handles therefore stays off the caller's thread.
     */
    inner class BgThread : HandlerThread(""){
        var bgHandler: Handler? = null
        lateinit var dao:MasterDAO
        override fun onLooperPrepared()
        {
            super.onLooperPrepared()

            dao = AppDatabase.getInstance().masterDao()

            bgHandler = object: Handler(looper){
                override fun handleMessage(msg: Message)
                {
                    super.handleMessage(msg)
                    // what == 1: reload the list from the local database
                    if(msg.what == 1){
                        val result = dao.queryCatatan("%$filter%",limit,tipeCatatan)
                        lastResulSize = result.size
                        catatanListLiveData.postValue(result)
                    }
                }
            }

            // Initial load, sent as soon as the handler exists.
            bgHandler?.sendEmptyMessage(1)
        }
    }

    /**
     * Server reply to ADD_CATATAN, carrying the id the server gave the new note.
     */
    class TambahCatatanResponse : BaseApiResponse(){
        var idcatatan:String = ""
    }

    fun reloadAllCatatanFromServer(){
        reloadCatatanState.value = UiState(UiState.STATE_LOADING)
        // executeForString blocks, so the request runs inside a GlobalScope coroutine rather than
        // on the caller's thread.
        GlobalScope.launch {
            val url = "https://api.shop.example/sqliteapi.php"
            val response = AndroidNetworking.post(url)
                .setTag(this.javaClass.simpleName)
                .addJSONObjectBody(Util.createJsonPostBody("GET_MASTERCATATAN").apply {
                    put("namatabel","mastercatatan")
                    put("tanggal","")
                    put("tanggal_s",Util.getCurrentDateString())
                })
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .build()
                .executeForString()

            val uiState = UiState(UiState.STATE_LOAD_DONE)
            if(!response.isSuccess){
                uiState.message  = response.error.errorDetail
            }
            else{
                val catatanResp = Gson().fromJson<BaseApiResponse3<MasterCatatan>>(
                    response.result.toString(),object: TypeToken<BaseApiResponse3<MasterCatatan>>(){}.type)
                uiState.success = catatanResp.success
                if(catatanResp.success){
                    log(this,"reload catatan berhasil. listSize:${catatanResp.isidata.size}")
                    val dao = AppDatabase.getInstance().masterDao()
                    // The delete comes before the insert, so the table ends up holding exactly the
                    // server list. The displayed list changes only on a later query().
                    dao.deleteAllMasterCatatan()
                    dao.insertMasterCatatan(catatanResp.isidata)
                }
                else{
                    uiState.message = "Terjadi kesalahan"
                }
            }
            // postValue, because this runs on the coroutine's background thread.
            reloadCatatanState.postValue(uiState)
        }
    }

}
