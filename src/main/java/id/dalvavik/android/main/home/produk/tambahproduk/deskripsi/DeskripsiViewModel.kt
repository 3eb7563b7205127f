/*
 * Loads the product category and unit lists and adds new entries to them, taking data either from
 * the local database or from JSON POST requests to the product and settings endpoints. Progress is
 * reported through LiveData as UiState values. Categories use a fresh UiState per step plus a
 * separate list LiveData, while units reuse one mutable UiState that carries the list in obj. Each
 * add runs a blocking request on a background coroutine, after a case-insensitive duplicate check
 * against whichever list was loaded before, so a load should precede the add.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.deskripsi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import id.dalvavik.android.R
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.common.database.MasterSatuanProduk
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.SatuanProduk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.produk.KategoriProduk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// UiState.state: 1 = loading, 2 = finished (result in success/message)
class DeskripsiViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Filled by both the local-database path and a successful server load. tambahKategory reads it
     * as the list to check duplicates against.
     */
    val kategoriesLiveData = MutableLiveData<List<KategoriProduk>>()
    /**
     * Only the server path writes this, and its STATE_LOADING value also serves as the guard
     * against starting a second server load.
     */
    val kategoriStateLiveData = MutableLiveData<UiState>()
    val kategoriAdditionState = MutableLiveData<UiState>()

    /**
     * Carries the unit list in obj as well as the state, so tambahSatuan reads its duplicate list
     * from here.
     */
    val satuanStateLiveData = MutableLiveData<UiState>()
    val satuanAdditionState = MutableLiveData<UiState>()

    /**
     * One shared instance that every unit load mutates in place and republishes. Observers receive
     * the same object each time, so a reference they kept changes with later loads.
     */
    private val satuanState = UiState()

    fun loadKategoriFromServer(auth: LoginResponse, useLocalDb: Boolean = false) {
        val cState = kategoriStateLiveData.value
        // A repeated call while a server request is pending returns silently. The local path never
        // sets loading, so it is not guarded against overlapping itself.
        if (cState != null && cState.state == UiState.STATE_LOADING) {
            return
        }
        if (useLocalDb) {
            // Database reads run on the IO dispatcher, so results go out with postValue instead of
            // value.
            viewModelScope.launch(Dispatchers.IO) {
                val dao = AppDatabase.getInstance().masterDao()
                val daftar = ArrayList(dao.getAllMasterKategoriProduk().map {
                    val kp = KategoriProduk()
                    // Database ids are converted with toLong. A non-numeric id throws inside the
                    // coroutine, and then no list is posted.
                    kp.IDKATEGORIPRODUK = it.idkategoriproduk.toLong()
                    kp.NAMAKATEGORIPRODUK = it.namakategoriproduk
                    kp
                })
                kategoriesLiveData.postValue(daftar)
            }
            return
        }
        // Assigned with value, so this method must be called on the main thread.
        kategoriStateLiveData.value = UiState(UiState.STATE_LOADING, "Loading...", false)

        val json = Util.createJsonPostBody(auth, "GET_KATEGORIPRODUK")
        debug("Loading kategori fromserver... json= $json")
        AndroidNetworking.post("https://api.shop.example/api_app_produk.php")
            .addJSONObjectBody(json)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(LoadKategoriResponse::class.java,
                object : ParsedRequestListener<LoadKategoriResponse> {
                    override fun onError(anError: ANError) {
                        debug("Load kategori onError")
                        // On a network failure the state becomes done with success false, but the
                        // message stays "Loading..." and the existing list is left as it was.
                        kategoriStateLiveData.value =
                            UiState(UiState.STATE_LOAD_DONE, "Loading...", false)
                        anError.printStackTrace()
                    }

                    override fun onResponse(response: LoadKategoriResponse) {
                        debug("Load kategori onResponse")
                        // The server's own message and success flag are passed through. When
                        // success is false the previous list stays in place.
                        kategoriStateLiveData.value =
                            UiState(UiState.STATE_LOAD_DONE, response.message, response.success)
                        if (response.success) {
                            kategoriesLiveData.value = (response.daftarkategoriproduk)
                        }
                    }
                })
    }

    fun loadSatuanFromServer(auth: LoginResponse, useLocalDb: Boolean = false) {
        val sState = this.satuanStateLiveData.value
        if (sState != null && sState.state == UiState.STATE_LOADING) {
            return
        }
        if (useLocalDb) {
            viewModelScope.launch(Dispatchers.IO) {
                val dao = AppDatabase.getInstance().masterDao()
                val daftar = ArrayList(dao.getAllMasterSatuanProduk().map {
                    val sp = SatuanProduk()
                    sp.IDSATUANPRODUK = it.idsatuanproduk.toLong()
                    sp.NAMASATUANPRODUK = it.namasatuanproduk
                    sp
                })
                // A local load always reports success, even when the table is empty and the list
                // has zero items.
                satuanState.message = "Berhasil load dari db"
                satuanState.success = true
                satuanState.state = UiState.STATE_LOAD_DONE
                satuanState.obj = daftar
                satuanStateLiveData.postValue(satuanState)
            }
            return
        }

        // Mutated before being republished, so any observer still holding the object sees loading
        // right away.
        satuanState.state = UiState.STATE_LOADING
        satuanState.message = "Loading..."
        satuanState.success = false
        satuanStateLiveData.value = satuanState

        val json = Util.createJsonPostBody(auth, "GET_MASTERSATUAN")
        debug("Loading Satuan fromserver... json= $json")
        AndroidNetworking.post("https://api.shop.example/api_app_pengaturan.php")
            .addJSONObjectBody(json)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .build()
            .getAsObject(LoadSatuanResponse::class.java,
                object : ParsedRequestListener<LoadSatuanResponse> {
                    override fun onError(anError: ANError) {
                        debug("Load Satuan onError")

                        satuanState.state = UiState.STATE_LOAD_DONE
                        satuanState.message = "Load error: ${anError.errorDetail}"
                        satuanState.success = false
                        satuanStateLiveData.value = satuanState
                        anError.printStackTrace()
                    }

                    override fun onResponse(response: LoadSatuanResponse) {
                        debug("Load Satuan onResponse")
                        satuanState.state = UiState.STATE_LOAD_DONE
                        satuanState.message = response.message
                        satuanState.success = response.success
                        // On failure obj is not cleared, so a list from an earlier load, local or
                        // remote, survives.
                        if (response.success) {
                            satuanState.obj = response.daftarsatuan
                        }

                        satuanStateLiveData.value = satuanState
                    }
                })
    }

    /**
     * Uses the literal states 2 (done) and 1 (loading). The comparison ignores case, so adding
     * "minuman" when "Minuman" is loaded posts the already-exists message and makes no request.
     */
    fun tambahKategory(namaKategori: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Reads LiveData.value from a Default-dispatcher thread. If nothing has been loaded
            // yet it is null, and the duplicate check is skipped entirely.
            val daftarLama = kategoriesLiveData.value
            if (daftarLama != null) {
                for (kat in daftarLama) {
                    if (kat.NAMAKATEGORIPRODUK.equals(namaKategori, true)) {
                        kategoriAdditionState.postValue(
                            UiState(
                                2,
                                app.getString(R.string.kategori_sudah_ada, namaKategori)
                            )
                        )
                        return@launch
                    }
                }
            }

            // Loading is posted only after the duplicate check has passed.
            kategoriAdditionState.postValue(
                UiState(
                    1,
                    ""
                )
            )
            // Throws if no stored auth is found, which ends the coroutine without posting a done
            // state.
            val auth = Util.getAuth(app)!!
            val jsonBody = Util.createJsonPostBody(auth, "ADD_KATEGORIPRODUK")
            jsonBody.put("namakategoriproduk", namaKategori)
            jsonBody.put("waktu", Util.getCurrentDateString())
            // executeForObject runs the request synchronously, blocking this coroutine's worker
            // thread until the response arrives.
            val response =
                AndroidNetworking.post("https://api.shop.example/api_app_produk.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonBody)
                    .build()
                    .executeForObject(BaseApiResponse::class.java)
            // A transport-level failure yields the generic network-error string rather than a
            // server message.
            if (!response.isSuccess) {
                kategoriAdditionState.postValue(
                    UiState(
                        2,
                        app.getString(R.string.kesalahan_jaringan)
                    )
                )
                return@launch
            }

            val apiResponse = response.result as BaseApiResponse
            // Only the result state is posted. kategoriesLiveData is not updated, so the new
            // category shows up after a reload or a saveNewKategoriToLocalDb followed by a local
            // load.
            kategoriAdditionState.postValue(UiState(UiState.STATE_LOAD_DONE, apiResponse.message, apiResponse.success))
            if (apiResponse.success) {
            }
        }
    }

    fun tambahSatuan(namaSatuan: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // The unchecked cast reads whatever the last unit load left in obj, and is null if no
            // load has finished.
            val daftarLama = satuanStateLiveData.value?.obj as List<SatuanProduk>?
            if (daftarLama != null) {
                for (kat in daftarLama) {
                    if (kat.NAMASATUANPRODUK.equals(namaSatuan, true)) {
                        satuanAdditionState.postValue(
                            UiState(
                                2,
                                app.getString(R.string.satuan_sudah_ada, namaSatuan)
                            )
                        )
                        return@launch
                    }
                }
            }

            satuanAdditionState.postValue(
                UiState(
                    1,
                    ""
                )
            )
            // As in tambahKategory, a missing auth throws here, after loading has already been
            // posted.
            val auth = Util.getAuth(app)!!
            val jsonBody = Util.createJsonPostBody(auth, "ADD_MASTERSATUAN")
            jsonBody.put("namasatuan", namaSatuan)
            jsonBody.put("waktu", Util.getCurrentDateString())
            val response =
                AndroidNetworking.post("https://api.shop.example/api_app_pengaturan.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonBody)
                    .build()
                    .executeForObject(BaseApiResponse::class.java)
            if (!response.isSuccess) {
                satuanAdditionState.postValue(
                    UiState(
                        2,
                        app.getString(R.string.kesalahan_jaringan)
                    )
                )
                return@launch
            }

            // The unit list in satuanState is not changed here, so a later duplicate check misses
            // this unit until the list is loaded again.
            val apiResponse = response.result as BaseApiResponse
            satuanAdditionState.postValue(UiState(UiState.STATE_LOAD_DONE, apiResponse.message, apiResponse.success))
        }
    }

    /**
     * Runs in GlobalScope, so the insert is not cancelled with the ViewModel. It reports no
     * completion or error, and any LiveData list stays stale until it is reloaded from the
     * database.
     */
    fun saveNewKategoriToLocalDb(idkategoriproduk: String, namakategoriproduk: String) {
        GlobalScope.launch {
            val dao = AppDatabase.getInstance().masterDao()
            val mK = MasterKategoriProduk()
            mK.idkategoriproduk = idkategoriproduk
            mK.namakategoriproduk = namakategoriproduk
            dao.insertMasterKategoriProduk(listOf(mK))
        }
    }

    /**
     * Same pattern as saveNewKategoriToLocalDb: a single-row insert with no result reported back.
     */
    fun saveNewSatuanToLocalDb(idsatuanproduk: String, namasatuanproduk: String) {
        GlobalScope.launch {
            val dao = AppDatabase.getInstance().masterDao()
            val mK = MasterSatuanProduk()
            mK.idsatuanproduk = idsatuanproduk
            mK.namasatuanproduk = namasatuanproduk
            dao.insertMasterSatuanProduk(listOf(mK))
        }
    }

    /**
     * The body is empty, so every debug message in this class, including the request JSON, is
     * discarded.
     */
    private fun debug(msg: String) {
    }
}
