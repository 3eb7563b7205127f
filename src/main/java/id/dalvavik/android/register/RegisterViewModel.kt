/*
 * Sends the two registration calls to one endpoint and reports each through its own LiveData. Both
 * public methods post Loading, then pass the body to the generic post, which sends it as JSON and
 * parses the answer into the given response type. An answer counts as success only when it parsed
 * and its success flag is set. postValue works from any thread, so the network callbacks can set
 * the state directly.
 */
package id.dalvavik.android.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.common.AppConstants
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.ViewState
import org.json.JSONObject

class RegisterViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Each call posts Loading, then one Success or Failed. postValue may merge values posted close
     * together, so an observer can miss Loading.
     */
    val checkEmailState = MutableLiveData<ViewState<BaseApiResponse>>()
    val registerState = MutableLiveData<ViewState<RegisterResponse>>()

    /**
     * Success means the e-mail is not registered yet; otherwise Failed carries the server's
     * message.
     */
    fun checkEmailHasRegistered(email: String) {
        checkEmailState.postValue(ViewState.Loading)
        // The check uses the same endpoint as the registration and is told apart by ref.
        post(mapOf("ref" to "cek email", "email" to email), BaseApiResponse::class.java, checkEmailState)
    }

    /**
     * Posts the form ("save pendaftaran"). On success the e-mail is kept for the login form.
     */
    fun register(params: Map<String, String>, email: String, isSocialLogin: Boolean) {
        log(this, "register email:$email social:$isSocialLogin")
        registerState.postValue(ViewState.Loading)
        // onSuccess runs before Success is posted, so the e-mail is already stored when an
        // observer reacts and opens the confirmation screen that reads it.
        post(params, RegisterResponse::class.java, registerState) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppConstants.SAVED_EMAIL, email).apply()
        }
    }

    private fun <T : BaseApiResponse> post(
        body: Map<String, String>,
        type: Class<T>,
        state: MutableLiveData<ViewState<T>>,
        onSuccess: () -> Unit = {}
    ) {
        AndroidNetworking.post(AppConstants.API_REGISTER)
            .setTag(javaClass.name)
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(JSONObject(body))
            .build()
            .getAsObject(type, object : ParsedRequestListener<T> {
                override fun onResponse(response: T?) {
                    // A null response and a response with success false both give Failed; for a
                    // null response the message is null too.
                    if (response != null && response.success) {
                        onSuccess()
                        state.postValue(ViewState.Success(response))
                    } else {
                        state.postValue(ViewState.Failed(response?.message))
                    }
                }

                override fun onError(anError: ANError?) {
                    // Failed carries the raw error body as text, or null when anError is null.
                    state.postValue(ViewState.Failed(anError?.errorBody))
                }
            })
    }
}
