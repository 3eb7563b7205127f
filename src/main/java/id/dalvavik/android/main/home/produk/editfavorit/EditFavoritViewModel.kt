/*
 * Loads a paged product list for the selected outlet, lets the user toggle each product's
 * favourite mark, and saves the toggled products back to the server. loadDaftarProduk fills
 * produkListLiveData, and loadMore asks for the next page from the current list size.
 * onStatusChanged flips flags on the shared list items and recounts them. saveChangedItems reads
 * those same flags to build add and remove id lists. Progress and results reach the UI through
 * uiStateLiveData for loading and savageStateLiveData for saving.
 */
package id.dalvavik.android.main.home.produk.editfavorit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.produk.daftarproduk.LoadProdukResponse
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread
import org.json.JSONArray

class EditFavoritViewModel(val app: Application): AndroidViewModel(app)
{
    /**
     * Holds the item objects that onStatusChanged mutates in place and that saveChangedItems
     * reads, so all three share one list.
     */
    val produkListLiveData = MutableLiveData<List<Produk>>()
    val uiStateLiveData = MutableLiveData<UiState>()
    /**
     * Number of items whose flag is 1; it is reset to 0 whenever page 0 replaces the list.
     */
    val totalChangedLiveData = MutableLiveData<Int>()
    val savageStateLiveData = MutableLiveData<UiState>()

    /**
     * Only set here, in saveAndExit; saveChangedItems does not read it.
     */
    var exitAfterSaved = false

    /**
     * Used both as the page size sent to the server and as the divisor loadMore uses to decide
     * whether another page exists.
     */
    var queryLimit = 50

    /**
     * Read once when the ViewModel is created, so a later login or outlet change is not picked up
     * by this instance.
     */
    var auth: LoginResponse? = Util.getAuth(app)
    var idOutlet = Util.getSelectedOutletId(app)
    /**
     * Sent as the search text on every page request, including those made by loadMore.
     */
    var query = ""


    fun loadDaftarProduk(
        cancelPreviousTask : Boolean,
        pageNumber : Int = 0)
    {
        // A load already running is left alone unless the caller asks to cancel it; loadMore
        // passes false, so scrolling never stacks requests.
        if (uiStateLiveData.value?.state == UiState.STATE_LOADING)
        {
            if (!cancelPreviousTask)
                return

            AndroidNetworking.cancel("load_produk")
        }

        debug("Loading produklist.....")

        //Show progressbar
        uiStateLiveData.value = UiState(UiState.STATE_LOADING,"Loading...",false)

        //Cek apakah sudah login?
        if (auth == null)
            return

        val postData = Util.createJsonPostBody(auth!!,"GET_MASTERPRODUK")
        postData.put("idoutlet", idOutlet)
        postData.put("search",query)
        postData.put("limit",queryLimit)
        postData.put("page",pageNumber)
        postData.put("idkategori","")
        postData.put("statusproduk","")
        postData.put("stokoption","")
        // Client date from the device clock, formatted as four-digit year, month and day in the
        // default locale.
        postData.put("tanggalklien", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis()))


        AndroidNetworking.post("https://api.retail-backend.example/api_app_produk.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(postData)
            .setTag("load_produk")
            .build()

            .getAsObject(LoadProdukResponse::class.java,object : ParsedRequestListener<LoadProdukResponse>
            {
                override fun onError(anError: ANError?) {

                    debug(anError?.message.toString())
                    anError?.errorDetail ?.let {
                        // Errors whose detail contains "cancel" in any case are skipped, so
                        // cancelling an old request does not overwrite the state of the one
                        // replacing it.
                        if (!it.contains("cancel",true))
                        {
                            uiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,it,false)
                        }
                    }

                    debug("LoadProdukErrorCode: "+anError?.errorCode)
                }

                override fun onResponse(response: LoadProdukResponse) {

                    debug("Load produk onresponse")


                    uiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE,response.message,response.success)

                    if (response.success)
                    {
                        // Page 0 replaces the list and resets the change count; any other page is
                        // appended to a new list, so observers receive a new instance.
                        if (pageNumber==0)
                        {
                            produkListLiveData.value = response.daftarproduk
                            totalChangedLiveData.value = 0
                        }
                        else
                        {
                            val list = arrayListOf<Produk>()
                            produkListLiveData.value ?.let {
                                list.addAll(it)
                            }

                            list.addAll(response.daftarproduk)
                            produkListLiveData.value  = list
                        }

                        SynchronizationWorker.startSyncrhronization()
                    }


                }
            })
    }


    fun loadMore()
    {
        // Example with a limit of 50: 100 items give 100 % 50 == 0 and next page 3; 73 items give
        // a remainder, meaning the last page was partial, so nothing loads. A missing list counts
        // as 1 item and also stops here.
        var itemSize = produkListLiveData.value ?.size ?: 1

        if (itemSize % queryLimit !=0)
            return

        var nextPage = (itemSize/queryLimit)+1

        loadDaftarProduk(false,nextPage)

        debug("Loading more...")

    }

    fun onStatusChanged(position: Int)
    {
        val list = produkListLiveData.value
        list ?.let {items->

            thread {

                // Runs on a worker thread and posts results, because setting LiveData values
                // directly is only allowed on the main thread.
                val item = items[position]
                item.isfavorit = if (items[position].isfavorit==0) 1 else 0
                // Any flag other than 1 becomes 1, and 1 becomes 2. Only flag 1 is counted below.
                items[position].flag = if (items[position].flag==1) 2 else 1

                produkListLiveData.postValue(items)

                //update totalchanged
                var totalChanged = 0

                // Example: tapping an item with flag 0 makes it 1 and counts it; tapping again
                // makes it 2 and it drops out; a third tap brings it back to 1.
                items.forEach {item->
                    if (item.flag==1)
                        totalChanged++
                }

                totalChangedLiveData.postValue(totalChanged)
            }

        }
    }

    fun saveChangedItems()
    {
        thread {
            debug("updateAsync changed items...")

            // Runs on its own thread because executeForObject blocks until the response arrives.
            savageStateLiveData.postValue(UiState(UiState.STATE_LOADING,"Menyimpan...",false))


            val addItems = JSONArray()
            val removeItems = JSONArray()

            produkListLiveData.value ?.let {
                it.forEach {item->

                    if (item.flag==1)
                    {
                        if (item.isfavorit==1)
                            addItems.put(item.idproduk)
                        else
                            removeItems.put(item.idproduk)
                    }
                }
            }

            val postBody = Util.createJsonPostBody(Util.getAuth(app)!!, "ADD_PRODUKFAVORIT")
            postBody.put("idoutlet",idOutlet)
            postBody.put("waktu",Util.getCurrentDateString())

           // The add request is sent first; if it fails, the remove request is never sent.
           if (addItems.length()>0)
           {
               debug("Adding favorite items... ")
               postBody.put("daftaridproduk",addItems)

               val response = AndroidNetworking.post("https://api.retail-backend.example/api_app_produk.php")
                   .setOkHttpClient(Tls12SocketFactory.createClent())
                   .setPriority(Priority.HIGH).addJSONObjectBody(postBody)
                   .build().executeForObject(BaseApiResponse::class.java)

               if (!response.isSuccess)
               {
                   savageStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,"Kesalahan\n"+response.error.message,false))
                   return@thread
               }

               val result = response.result as BaseApiResponse

               if (!result.success)
               {
                   savageStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,result.message,false))
                   return@thread
               }
           }



            // With nothing to remove, success is posted here, even when both lists were empty and
            // no request was made.
            if (removeItems.length()==0)
            {
                savageStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,app.getString(R.string.berhasil),true))
                return@thread
            }


            debug("removing favorite item...")
            // Reuses the add request's body and overwrites the request type, the time and the id
            // list.
            postBody.put("ajax_req_type","DELETE_PRODUKFAVORIT")
            postBody.put("waktu",Util.getCurrentDateString())
            postBody.put("daftaridproduk",removeItems)

            val response2 = AndroidNetworking.post("https://api.retail-backend.example/api_app_produk.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH).addJSONObjectBody(postBody)
                .build().executeForObject(BaseApiResponse::class.java)

            if (!response2.isSuccess)
            {
                savageStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,"Kesalahan\n"+response2.error.message,false))
                return@thread
            }

            val result2 = response2.result as BaseApiResponse

            savageStateLiveData.postValue(UiState(UiState.STATE_LOAD_DONE,result2.message,result2.success))
        }
    }


    fun saveAndExit()
    {
        exitAfterSaved = true
        saveChangedItems()
    }

    // Debug output is disabled
    private fun debug(message : String)
    {
    }

    }
