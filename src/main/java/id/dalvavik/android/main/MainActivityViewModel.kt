/*
 * Holds the main screen's state: the selected tab position, the app version read once from
 * Firebase Realtime Database, and the outlets the logged-in user may work with. Two database
 * LiveData lists, outlets and users, are observed forever, and a change to either reruns
 * updateOutletList. updateOutletList filters the outlets by the current user's assigned ids, posts
 * the result and, on the main thread, sends the chosen outlet to the Flutter channel. A
 * shared-preference listener for the "outlet" key turns the stored id into a spinner index and
 * sends it the same way. onCleared removes everything that init registers.
 */
package id.dalvavik.android.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import id.dalvavik.android.App
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.pengguna.PenggunaUi
import id.dalvavik.android.main.notifications.NotifikasiEntity

import kotlin.concurrent.thread

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {
    val positionLiveData = MutableLiveData<Int>()
    val playStoreVersionLiveData = MutableLiveData<Long>()

    /**
     * FlutterChannel calls are posted through this main-looper handler because the preference
     * listener and the coroutine both run off the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    val outletListLiveData = MutableLiveData<List<OutletSimpleEntity>>()
    val outletSpinnerPositionLiveData = MutableLiveData<Int>()

    private val preferences =
            PreferenceManager.getDefaultSharedPreferences(App.app as Context)
    private val preferenceListener =
            SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
                log(this, "onPreference changed. Key:$key")
                // The lookup runs on a new thread and stops early when no outlet is stored (-1),
                // when the outlet list has not loaded yet, or when the stored id is not in that
                // list.
                if (key == "outlet") thread {
                    val outlet = p.getInt(key, -1)
                    if (outlet == -1) return@thread
                    val dbOutletList = outletListLiveData.value ?: return@thread
                    val outletIndex =
                            dbOutletList.indexOfFirst { it.IDOUTLET.toInt() == outlet }
                    if (outletIndex == -1) return@thread
                    // An unchanged index returns here, so the same position is not posted again
                    // and Flutter is not told twice.
                    if (outletSpinnerPositionLiveData.value == outletIndex) return@thread
                    outletSpinnerPositionLiveData.postValue(outletIndex)
                    handler.post {
                        FlutterChannel.getInstanceOrNull()?.setOutlet(
                                dbOutletList, dbOutletList[outletIndex].IDOUTLET
                        )
                    }
                }
            }
    private val dbOutletListLiveData =
            AppDatabase.instance.outletDao().getOutletSimpleListLiveData()
    private val dbOutletListObserver = Observer<List<OutletSimpleEntity>> {
        updateOutletList()
    }
    /**
     * The !! makes construction throw if the DAO returns null instead of a LiveData.
     */
    private val penggunaListLiveData =
            AppDatabase.instance.penggunaDao().getPenggunaListLiveData()!!
    private val penggunaListObserver = Observer<List<PenggunaUi>> {
        updateOutletList()
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        // Running the listener once by hand applies an outlet saved before this ViewModel existed.
        // Until outletListLiveData has a value it returns without doing anything.
        preferenceListener.onSharedPreferenceChanged(preferences, "outlet")
        // observeForever has no lifecycle owner, so both observers stay active until onCleared
        // removes them.
        dbOutletListLiveData.observeForever(dbOutletListObserver)
        penggunaListLiveData.observeForever(penggunaListObserver)
        positionLiveData.value = 0
        loadServerVersion()
        Util.updateLastused()
        cekIsCoaActive()
    }

    private fun loadServerVersion() {
        log(this, "Load version")
        FirebaseDatabase.getInstance().reference.child("app").child("version")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onCancelled(p0: DatabaseError) {
                        Log.e(javaClass.simpleName, "onCancelled: ${p0.message}")
                    }

                    // Only a Long is published. Any other type, or a missing node, leaves
                    // playStoreVersionLiveData unchanged. setValue is called directly because
                    // Firebase delivers this callback on the main thread.
                    override fun onDataChange(p0: DataSnapshot) {
                        (p0.value as? Long)?.let { playStoreVersionLiveData.setValue(it) }
                    }
                })
    }

    private fun updateOutletList() {
        // The coroutine ends without posting unless both database lists have values and
        // Util.auth's idpengguna matches a PenggunaUi entry.
        GlobalScope.launch {
            val dbOutletList = dbOutletListLiveData.value ?: return@launch
            val penggunaList = penggunaListLiveData.value ?: return@launch
            val pengguna = Util.auth
                    ?.idpengguna
                    ?.let { idpengguna ->
                        penggunaList.find { it.idpengguna.toString() == idpengguna }
                    } ?: return@launch
            // Only the outlets assigned to the logged-in user
            val outletList = dbOutletList.filter { it.IDOUTLET.toInt() in pengguna.daftaroutlet }
            // postValue is used because this runs on a GlobalScope worker thread and not on the
            // main thread.
            outletListLiveData.postValue(outletList)
            handler.post {
                // With 3 outlets and a saved position of 5, the first outlet is sent instead. With
                // no position yet (the list came after init), the stored outlet is the one sent.
                val spinnerPosition = outletSpinnerPositionLiveData.value ?: outletList.indexOfFirst { it.IDOUTLET == Util.selectedOutletId.toString() }.coerceAtLeast(0)
                // Falls back to the first outlet when the saved position is out of range
                val position = when {
                    outletList.isEmpty() -> 0
                    outletList.lastIndex >= spinnerPosition -> spinnerPosition
                    else -> 0
                }
                if (outletList.isNotEmpty())
                    FlutterChannel.getInstanceOrNull()
                            ?.setOutlet(outletList, outletList[position].IDOUTLET)
            }
        }
    }

    /**
     * Unregistering lets the app-wide preferences and the database LiveData drop their references
     * to this ViewModel and its observers.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        dbOutletListLiveData.removeObserver(dbOutletListObserver)
        penggunaListLiveData.removeObserver(penggunaListObserver)
        super.onCleared()
    }

    /**
     * Each call returns whatever the DAO gives back. Nothing is cached here.
     */
    fun getNottificationListLiveData(): LiveData<List<NotifikasiEntity>> =
            AppDatabase.instance.notifikasiDao().getAllNotifikasiLiveData()

    fun cekIsCoaActive() {
        if (Util.auth == null) return
        // The request tag also works as a guard, so only one check is in flight at a time. A call
        // made without a login returns before any request is sent.
        if (AndroidNetworking.isRequestRunning("CEK_MASTERCOA_SUDAHADA"))
            return
        val jsonPostCoa = Util.createJsonPostBody("CEK_MASTERCOA_SUDAHADA")
        AndroidNetworking.post("https://member.retail.example/api_coa.php")
                .addJSONObjectBody(jsonPostCoa)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setTag("CEK_MASTERCOA_SUDAHADA").build()
                .getAsObject(BaseApiResponse::class.java,
                        object : ParsedRequestListener<BaseApiResponse> {
                            override fun onResponse(response: BaseApiResponse?) {
                                GlobalScope.launch {
                                    // A null response or a missing success flag is saved as false.
                                    // onError saves nothing, so the previously stored value stays.
                                    Util.saveCoaAktif(response?.success ?: false)
                                }
                            }

                            override fun onError(anError: ANError?) {
                            }
                        }
                )
    }
}
