/*
 * Runs the login request on a background thread and reports progress through loginState as a
 * single UiState object. It posts a loading state, updates the security provider below Android M,
 * and POSTs the credentials as JSON. It then posts a finished state carrying a network error, a
 * plain-text server message or the parsed result, and saves the email on success.
 */
package id.dalvavik.android.login

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.notifbelumdaftar.NotifWorker
import kotlin.concurrent.thread
import org.json.JSONObject

class LoginViewModel(val app: Application): AndroidViewModel(app) {
    /**
     * Only postValue from worker threads updates this. LiveData may merge posts made before the
     * main thread runs, so observers can miss the loading state.
     */
    var loginState= MutableLiveData<UiState>()

    fun login(email: String, pass: String){
        // Each call starts its own thread because executeForString blocks, so two quick calls run
        // in parallel and both post.
        thread {
            // This one instance is changed and re-posted at every step, so later setters act on
            // top of the values set earlier.
            val state= UiState(UiState.STATE_LOADING, app.getString(R.string.loging_in), false)
            loginState.postValue(state)
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                debug("trying to install cert....")
                try{
                    ProviderInstaller.installIfNeeded(app)
                    debug("Cert. installed")
                }catch (e: GooglePlayServicesRepairableException ){
                    state.setObj(e).setState(UiState.STATE_LOAD_DONE)
                    loginState.postValue(state)
                    return@thread
                }catch (e: GooglePlayServicesNotAvailableException){
                    // Posted with the literal state 2 and the exception text, or an Indonesian
                    // fallback when the exception has no message.
                    state.setObj(e).setMessage(e.message?: "Google play service tidak ditemukan").setState(
                        2)
                    loginState.postValue(state)
                    return@thread
                }

            }



            val req= AndroidNetworking.post("https://api.store-backend.example/api_app_global.php")
                .setTag(this::class.java.name)
                .setPriority(Priority.HIGH)
                .setOkHttpClient(
                    Tls12SocketFactory.createClent()
                )

            val jo= JSONObject(mapOf(
                "useremail" to email,
                "userpass" to pass,
                "ajax_req_type" to "USERLOGIN",
                "waktu" to Util.getCurrentDateString(),
                "app_version_code" to 13108,
                "fcm_token" to PreferenceManager.getDefaultSharedPreferences(app).getString("fcm_token","")
                    .toString(),
                "device" to (Build.BRAND +"-" +Build.MODEL +" aps:13.1.8")
            ))

            req.addJSONObjectBody(jo)

            val resp=req.build().executeForString()
            if(!resp.isSuccess){
                val pesan=app.getString(R.string.kesalahan_jaringan)
                state.setMessage(pesan).setState(UiState.STATE_LOAD_DONE)
                loginState.postValue(state)
                return@thread
            }

            val msg=resp.result as String
            // A body that does not start with { is taken as a server text message and shown as a
            // failure, and a body with leading whitespace lands here too.
            if(!msg.startsWith("{")){
                state.setSuccess(false).setMessage(msg).setState(UiState.STATE_LOAD_DONE)
                loginState.postValue(state)
                return@thread
            }

            // A body that starts with { but is not valid JSON makes fromJson throw on this thread,
            // and then no finished state is posted.
            val loginResponse=Gson().fromJson(msg,LoginResponse::class.java)
            state.setMessage(loginResponse.message).setSuccess(loginResponse.success).setState(UiState.STATE_LOAD_DONE)
            if(loginResponse.success){
                // Observers receive the raw JSON string, not the parsed object.
                state.setObj(msg)
                PreferenceManager.getDefaultSharedPreferences(app)
                    .edit()
                    .putString("jacbjhcb",email)
                    .apply()
                NotifWorker.cancelNotif()
            }

            loginState.postValue(state)
        }
    }

    private fun debug(message: String){
    }

}
