/*
 * Runs the two network steps of demo sign-up and reports each step through its own LiveData of
 * ViewState. tryDemo posts the form map as JSON and parses the reply into TryDemoResponse.
 * byPassLogin logs in with the returned credentials on a worker thread and parses the reply as
 * LoginResponse. Every update goes through postValue, so callbacks on any thread reach observers
 * on the main thread.
 */
package id.dalvavik.android.login.cobademo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.login.LoginResponse
import kotlin.concurrent.thread
import org.json.JSONObject

class CobaDemoViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Holds the sign-up state, and its Success carries the id and pass that byPassLogin needs.
     */
    var tryDemoState = MutableLiveData<ViewState<TryDemoResponse>>()
    /**
     * Its Success carries the raw JSON string of the login reply.
     */
    var byPassLoginState = MutableLiveData<ViewState<Any>>()

    fun tryDemo(body: Map<String, String>) {
        tryDemoState.postValue(ViewState.Loading)
        AndroidNetworking.post("https://member.demo-store.example/api_pendaftaran_APS.php")
            .setTag(javaClass.name)
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(JSONObject(body as MutableMap<String, String>))
            .build()
            .getAsObject(TryDemoResponse::class.java, object :
                ParsedRequestListener<TryDemoResponse> {
                override fun onResponse(response: TryDemoResponse?) {
                    // A Success is posted only when the success check passes and the response is
                    // not null. Otherwise the server's message is posted, which may itself be
                    // null.
                    if (response?.success.orFalse()) {
                        response?.let {
                            tryDemoState.postValue(ViewState.Success(it))
                        } ?: tryDemoState.postValue(ViewState.Failed("Data Null"))
                    } else {
                        tryDemoState.postValue(ViewState.Failed(response?.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    // Posts the raw error body, which is null when anError is null.
                    tryDemoState.postValue(ViewState.Failed(anError?.errorBody))
                }

            })

    }

    fun byPassLogin(id: String, pass: String) {
        byPassLoginState.postValue(ViewState.Loading)
        // The request is built on the calling thread, but executeForString blocks, so the call
        // runs on a new thread below.
        val request = AndroidNetworking.post("https://api.demo-store.example/api_app_global.php")
            .setTag(javaClass.name)
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(JSONObject(mapOf(
                "useremail" to id,
                "userpass" to pass,
                "ajax_req_type" to "USERLOGIN",
                "waktu" to Util.getCurrentDateString(),
                "app_version_code" to 13108
            )))
            .build()
        thread {
            val response = request.executeForString()
            // A network failure posts the app's localized error string, not the server's text.
            if (!response.isSuccess) {
                val message = app.getString(R.string.kesalahan_jaringan)
                byPassLoginState.postValue(ViewState.Failed(message))
                return@thread
            }

            val result = response.result as String
            // Only a body starting with "{" is parsed as JSON. Any other text is posted unchanged
            // as Failed.
            if (result.startsWith("{")) {
                val loginResponse: LoginResponse = Gson().fromJson(
                    result,
                    LoginResponse::class.java
                )

                if (loginResponse.success) {

                    // Posts the unparsed string, which the activity sends on as the "auth" extra.
                    byPassLoginState.postValue(ViewState.Success(result))

                    // Saves the login id only after a successful login, and apply() writes it in
                    // the background.
                    PreferenceManager.getDefaultSharedPreferences(app)
                        .edit()
                        .putString("jacbjhcb", id)
                        .apply()
                } else {
                    byPassLoginState.postValue(ViewState.Failed(result))
                }

            } else {
                byPassLoginState.postValue(ViewState.Failed(result))
            }
        }
    }
}
