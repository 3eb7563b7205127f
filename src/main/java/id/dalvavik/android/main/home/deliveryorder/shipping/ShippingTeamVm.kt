/*
 * Holds the screen state for shipping teams and their categories. Every method follows one path:
 * it posts Loading to its own LiveData, builds a JSON body with Util.createJsonPostBody and an
 * action code, posts that body to the same delivery-order endpoint, and posts Success or Failed
 * from the parsed reply. Each operation has its own LiveData, so a view observing one request
 * never sees another request's results. Calls are asynchronous and need no set order; results
 * arrive in network callbacks.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.ViewState
import org.json.JSONObject

class ShippingTeamVm : ViewModel() {

    /*
    Model Section
     */
    val shippingListLiveData = MutableLiveData<ViewState<List<AddShippingItem>>>()
    val categoryShippingLiveData = MutableLiveData<ViewState<List<CategoryShippingItem>>>()
    val postShippingTeamLiveData = MutableLiveData<ViewState<String>>()
    val postCategoryShippingLiveData = MutableLiveData<ViewState<String>>()
    /**
     * The Int is the position passed to removeShippingTeam and handed back unchanged, so the
     * observer knows which row the reply is for; the String is the server message and may be null.
     */
    val removeShippingTeamLiveData = MutableLiveData<ViewState<Pair<String?, Int>>>()

    fun getListShippingTeam() {
        // postValue works from any thread, but LiveData delivers only the latest pending value. If
        // the reply is posted before the main thread handles Loading, observers may never see
        // Loading.
        shippingListLiveData.postValue(ViewState.Loading)
        val jsonObject: JSONObject = Util.createJsonPostBody("GET_LISTTEAMEKSPEDISI")
        jsonObject.put("idkategoriteamekspedisi", "")
        jsonObject.put("namateamekspedisi", "")
        // Each call builds a new client through Tls12SocketFactory.createClent rather than reusing
        // one across requests.
        AndroidNetworking.post("https://member.store-api.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build().getAsObject(ShippingTeamListResponse::class.java, object : ParsedRequestListener<ShippingTeamListResponse> {
                override fun onResponse(response: ShippingTeamListResponse) {
                    // Three outcomes: success with a list gives Success; success with a null list
                    // gives Failed("Data Null"); any other reply gives Failed with the server
                    // message, which can itself be null.
                    if (response.success) {
                        if (response.listresult != null) {
                            shippingListLiveData.postValue(ViewState.Success(response.listresult!!))
                        } else {
                            shippingListLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    } else {
                        shippingListLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    // This method reports errorDetail, while the other methods report the
                    // exception message. Observers can therefore get different text for the same
                    // kind of failure.
                    shippingListLiveData.postValue(ViewState.Failed(anError?.errorDetail))
                }
            })
    }

    /**
     * Follows the same Loading, request and Success/Failed sequence as getListShippingTeam. Its
     * body carries only the action code and no extra fields.
     */
    fun getCategoryShipping() {
        categoryShippingLiveData.postValue(ViewState.Loading)
        val jsonObject: JSONObject = Util.createJsonPostBody("GET_LISTKATEGORITEAMEKSPEDISI")
        AndroidNetworking.post("https://member.store-api.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build().getAsObject(ShippingCategoryResponse::class.java, object : ParsedRequestListener<ShippingCategoryResponse> {
                override fun onResponse(response: ShippingCategoryResponse) {
                    if (response.success) {
                        if (response.listresult != null) {
                            categoryShippingLiveData.postValue(ViewState.Success(response.listresult!!))
                        } else {
                            categoryShippingLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    } else {
                        categoryShippingLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    categoryShippingLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })
    }

    /**
     * Sends the chosen category's id together with the typed name and phone. The Success value is
     * the server's message text rather than a created record, and a successful reply with a null
     * message is treated as Failed("Data Null").
     */
    fun postShippingTeam(categoryShippingItem: CategoryShippingItem, shippingName: String, shippingPhone: String) {
        postShippingTeamLiveData.postValue(ViewState.Loading)
        val jsonObject: JSONObject = Util.createJsonPostBody("POST_TEAMEKSPEDISI")
        // The team id is sent as an empty string, unlike removeShippingTeam, which sends a real
        // id.
        jsonObject.put("idteamekspedisi", "")
        jsonObject.put("idkategoriteamekspedisi", categoryShippingItem.idkategoriteamekspedisi)
        jsonObject.put("namateamekspedisi", shippingName)
        jsonObject.put("hp", shippingPhone)
        // The date is taken when the request is built, not when the server handles it.
        jsonObject.put("tanggal", Util.getCurrentDateString())
        AndroidNetworking.post("https://member.store-api.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build().getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        if (response.message != null) {
                            postShippingTeamLiveData.postValue(ViewState.Success(response.message!!))
                        } else {
                            postShippingTeamLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    } else {
                        postShippingTeamLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    postShippingTeamLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })
    }

    /**
     * Uses the same success and null-message handling as postShippingTeam, but reports to its own
     * LiveData.
     */
    fun postCategoryShipping(categoryName: String) {
        postCategoryShippingLiveData.postValue(ViewState.Loading)
        val jsonObject: JSONObject = Util.createJsonPostBody("POST_MASTERKATEGORITEAMEKSPEDISI")
        jsonObject.put("namakategoriteamekspedisi", categoryName)
        AndroidNetworking.post("https://member.store-api.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build().getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        if (response.message != null) {
                            postCategoryShippingLiveData.postValue(ViewState.Success(response.message!!))
                        } else {
                            postCategoryShippingLiveData.postValue(ViewState.Failed("Data Null"))
                        }
                    } else {
                        postCategoryShippingLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    postCategoryShippingLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })
    }

    /**
     * The position is never sent to the server; the callback closure captures it, and it comes
     * back in the Success pair.
     */
    fun removeShippingTeam(id: String, position: Int) {
        removeShippingTeamLiveData.postValue(ViewState.Loading)
        val jsonObject: JSONObject = Util.createJsonPostBody("NONAKTIFKAN_TEAMEKSPEDISI")
        jsonObject.put("idteamekspedisi", id)
        AndroidNetworking.post("https://member.store-api.example/api_deliveryorder.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build().getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse) {
                    if (response.success) {
                        // Unlike the two post methods, a null message here still counts as
                        // Success, so observers must accept a null first element.
                        removeShippingTeamLiveData.postValue(ViewState.Success(Pair(response.message, position)))
                    } else {
                        removeShippingTeamLiveData.postValue(ViewState.Failed(response.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    // If anError is null, Failed receives null as its message.
                    removeShippingTeamLiveData.postValue(ViewState.Failed(anError?.message))
                }
            })
    }
}
