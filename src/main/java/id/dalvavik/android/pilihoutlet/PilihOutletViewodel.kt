/*
 * Drives outlet selection and login from a stored login JSON held in autString, which callers must
 * set before calling either public method. loadPilihanOutlet posts the user's outlets request and
 * keeps a successful response. login then relies on that response and on selectedSpinnerPosition,
 * so it must come after a successful load. Progress reaches the UI by mutating and re-publishing
 * one UiState per call through getOutletStateLiveData or doLoginState. The "block_multi_login"
 * preference decides whether login first writes a session record to Firebase Realtime Database
 * before saving the login locally.
 */
package id.dalvavik.android.pilihoutlet

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.LoginResponse
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PilihOutletViewodel(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * Outlet-loading progress; doLoginState carries login progress, and its final state has obj
     * set to "wipe" when the client changed.
     */
    val getOutletStateLiveData = MutableLiveData<UiState>()
    val doLoginState = MutableLiveData<UiState>()

    /**
     * Raw LoginResponse JSON; both loadPilihanOutlet and login parse it again with Gson on each
     * call.
     */
    var autString: String = ""
    lateinit var pilihanOutletApiResponse: PilihanOutletApiResponse
    lateinit var pref: SharedPreferences
    /**
     * saveLogin subtracts one before indexing daftaruseroutlet, so position 1 picks the first
     * outlet in the response.
     */
    var selectedSpinnerPosition: Int = 0

    val a: Int? = 2
    val b: Int = a ?: 100

    /**
     * Each new instance switches the blocker back on; only a successful load for a demo account
     * switches it off.
     */
    init {
        pref = PreferenceManager.getDefaultSharedPreferences(app)
        pref.edit().putBoolean("block_multi_login", true).apply()
    }

    fun loadPilihanOutlet() {
        val state = UiState(
            UiState.STATE_LOADING, "Loading...", false
        )

        // Gson returns null for empty input, so an unset autString ends the load with an error
        // message and no request.
        val auth = Gson().fromJson(autString, LoginResponse::class.java)

        if (auth == null) {
            state.message = app.getString(
                R.string.terjadi_kesalahan
            )
            state.state = UiState.STATE_LOAD_DONE
            getOutletStateLiveData.value = state
            return
        }

        getOutletStateLiveData.value = state

        AndroidNetworking.post("https://api.store.example/api_app_global.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(Util.createJsonPostBody(auth, "GET_USEROUTLET"))
            .build()
            .getAsObject(
                PilihanOutletApiResponse::class.java,
                object : ParsedRequestListener<PilihanOutletApiResponse> {
                    override fun onResponse(response: PilihanOutletApiResponse) {
                        state.success = response.success
                        state.message = response.message
                        state.state = UiState.STATE_LOAD_DONE
                        if (response.success) {
                            // Kept only on success; saveLogin reads the outlet list and the
                            // selected outlet from it.
                            this@PilihOutletViewodel.pilihanOutletApiResponse = response

                            // Demo accounts (isdemoid above zero) skip the Firebase session write
                            // on the next login.
                            if (auth.isdemoid > 0) {
                                pref.edit()
                                    .putBoolean("block_multi_login", false)
                                    .apply()
                            }

                        }

                        getOutletStateLiveData.value = state
                    }

                    override fun onError(anError: ANError) {
                        state.message = anError.errorDetail
                        state.state = UiState.STATE_LOAD_DONE
                        getOutletStateLiveData.value = state

                        anError.printStackTrace()
                    }
                })
    }


    fun login() {
        val state = UiState(
            UiState.STATE_LOADING,
            app.getString(R.string.harap_tunggu),
            false
        )

        doLoginState.value = state


        val response = Gson().fromJson(autString, LoginResponse::class.java)

        // Same default preferences file that init and loadPilihanOutlet write the blocker flag to.
        val pref = PreferenceManager.getDefaultSharedPreferences(app)

        if (pref.getBoolean("block_multi_login", true)) {
            log(this@PilihOutletViewodel, "login. MultiLogin blocker is on")
            // The suffix "_dev" is added only when the base URL contains "apidev"; otherwise the
            // record path is klien/id_<idklien>/pengguna/id_<idpengguna>.
            val node: String =
                if ("https://api.store.example".contains("apidev")) "_dev" else ""
            val fireBase = FirebaseDatabase.getInstance()
                .getReference("klien$node")
                .child("id_" + response.idklien)
                .child("pengguna")
                .child("id_" + response.idpengguna)


            // setValue replaces everything under the user node with this map, so only the latest
            // session's token, email, version and device remain.
            val hashMap: MutableMap<String?, Any?> = HashMap()
            hashMap["token"] = response.token
            hashMap["email"] = response.emailpengguna
            hashMap["app_version_code"] = 13108
            hashMap["device"] =
                Build.BRAND + " - " + Build.MODEL

            val date =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
            hashMap["timestamp"] = date

            // saveLogin runs only after Firebase reports a successful write; on failure the state
            // finishes with the error details and nothing is saved locally.
            fireBase.setValue(hashMap, object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    if (error != null) {
                        error.toException().printStackTrace()
                        state.state = UiState.STATE_LOAD_DONE
                        state.message = error.details
                        doLoginState.value = state
                    } else {
                        saveLogin(response, state)
                    }
                }
            })
        } else {
            saveLogin(response, state)
            log(this@PilihOutletViewodel, "login. Multi login blocker is off")
        }


    }

    /**
     * GlobalScope.launch runs this on a background dispatcher, which is why the result is
     * published with postValue instead of assigning value.
     */
    private fun saveLogin(loginResponse: LoginResponse, uiState: UiState) {
        GlobalScope.launch {
            Util.saveAuth(app, autString)
            Util.saveSelectedOutlet(
                app, pilihanOutletApiResponse.daftaruseroutlet[selectedSpinnerPosition - 1].IDOUTLET.toInt()
            )

            // simpan outlet ke db
            AppDatabase.getInstance().outletDao().apply {
                // The outlet table is cleared and then refilled with the id and name of every
                // outlet in the response, so it mirrors the latest list.
                deleteAllOutletSimple()

                val list = ArrayList<OutletSimpleEntity>()
                pilihanOutletApiResponse.daftaruseroutlet.forEach {
                    val outlet = OutletSimpleEntity()
                    outlet.NAMAOUTLET = it.NAMAOUTLET
                    outlet.IDOUTLET = it.IDOUTLET
                    list.add(outlet)
                }

                insertAll(list)
            }

            val pref = PreferenceManager.getDefaultSharedPreferences(app)

            val currentClientId = pref.getString("client_id", "") ?: ""
            val clientId = loginResponse.idklien

            // An empty stored id also differs from the response, so the first login, like a switch
            // of client, marks "wipe", commits the new id synchronously and wipes the synced data.
            if (currentClientId != clientId) {
                uiState.obj = "wipe"
                pref.edit().putString("client_id", clientId).commit()
                SynchronizationWorker.wipeData(app)
            }


            uiState.state = UiState.STATE_LOAD_DONE
            doLoginState.postValue(uiState)
        }


    }
}
