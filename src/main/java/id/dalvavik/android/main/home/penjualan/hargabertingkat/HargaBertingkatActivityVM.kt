/*
 * Two local reads and one server refresh feed the tier price screen. loadDataProduk finds the
 * variant and its product for the selected outlet, and reports success only when the product
 * exists. loadHargaFromDb builds listFull from a built-in standard-price row followed by the
 * stored tiers, then applyFilter narrows it by category name. reloadFromServer replaces the stored
 * table but does not re-read it, so loadHargaFromDb has to run after a successful state.
 */
package id.dalvavik.android.main.home.penjualan.hargabertingkat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tier prices of one variant for HargaBertingkatActivity: read from the local table (the standard
 * price first), filtered by category name, and refreshed from the server on request.
 */
class HargaBertingkatActivityVM : ViewModel() {

    val hargaBertingkatListLiveData = MutableLiveData<List<MasterHargaBertingkat>>()
    val reloadFromServerStateLiveData = MutableLiveData<UiState>()
    val loadProdukState = MutableLiveData<UiState>()

    /** Every price of the variant; hargaBertingkatListLiveData holds the ones matching filter. */
    var listFull: List<MasterHargaBertingkat> = emptyList()
    var filter = ""
    var masterProduk: MasterProduk? = null
    var masterProdukDetail: MasterProdukDetail? = null

    fun applyFilter() {
        // Matching ignores case, so the filter "vip" matches the category "VIP".
        hargaBertingkatListLiveData.value = listFull.filter { it.namaKategoriHargaBertingkat.contains(filter, true) }
    }

    /**
     * This runs on IO and writes the two product fields as plain vars, so read them only after
     * loadProdukState reports done.
     */
    fun loadDataProduk(idProdukVarian: String) = viewModelScope.launch(Dispatchers.IO) {
        val dao = AppDatabase.instance.masterDao()
        masterProdukDetail = dao.getMasterProdukDetailByIdVarian(idProdukVarian, Util.selectedOutletId.toString())
        masterProduk = masterProdukDetail?.let { dao.getMasterprodukById(it.idproduk) }
        // Success means both lookups found a row; a missing variant leaves masterProduk null as
        // well.
        loadProdukState.postValue(UiState(UiState.STATE_LOAD_DONE, "", masterProduk != null))
    }

    fun loadHargaFromDb(idProdukVarian: String) = viewModelScope.launch {
        listFull = withContext(Dispatchers.IO) {
            val outletId = Util.selectedOutletId
            val dao = AppDatabase.instance.masterDao()
            val list = ArrayList<MasterHargaBertingkat>()
            // The standard-price row exists only when the variant is found. It is built from
            // hargajual with the name "Harga standar" and always heads the list.
            dao.getMasterProdukDetailByIdVarian(idProdukVarian, outletId.toString())?.let {
                list.add(MasterHargaBertingkat(it.hargajual, 0, outletId, idProdukVarian, "Harga standar", 0))
            }
            list.addAll(dao.getMasterHargaBertingkat(outletId, idProdukVarian))
            list
        }
        // After withContext the coroutine is back on the main thread, so applyFilter can set the
        // LiveData value directly.
        applyFilter()
    }

    /** Replaces the local tier table with the server's (GET_HARGABERTINGKAT); state 1 loading, 2 done. */
    fun reloadFromServer() = viewModelScope.launch(Dispatchers.IO) {
        reloadFromServerStateLiveData.postValue(UiState(UiState.STATE_LOADING))
        val bodyJson = Util.createJsonPostBody("GET_HARGABERTINGKAT")
        bodyJson.put("namatabel", "masterhargabertingkat")
        bodyJson.put("tanggal", "")
        bodyJson.put("tanggal_s", Util.getCurrentDateString())
        // executeForString blocks this IO coroutine until the answer arrives.
        val response = AndroidNetworking.post("https://api.pos-backend.example/sqliteapi.php")
            .addJSONObjectBody(bodyJson)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .build().executeForString()
        val state = UiState(UiState.STATE_LOAD_DONE)
        if (response.isSuccess) {
            // The result string is parsed as a generic BaseApiResponse3 of tier rows, and the
            // TypeToken keeps the element type.
            val r = Gson().fromJson<BaseApiResponse3<MasterHargaBertingkat>>("${response.result}",
                object : TypeToken<BaseApiResponse3<MasterHargaBertingkat>>() {}.type)
            state.success = r.success
            if (r.success) {
                val dao = AppDatabase.instance.masterDao()
                // All stored tiers are removed before the server rows are inserted, so tiers the
                // server no longer sends disappear.
                dao.deleteAllMasterHargaBertingkat()
                dao.insertMasterHargaBertingkat(r.isidata)
            } else {
                state.message = "Terjadi kesalahan"
            }
        } else {
            // A failed request leaves success unset here and puts the networking library's error
            // detail in the message.
            state.message = response.error.errorDetail
        }
        reloadFromServerStateLiveData.postValue(state)
    }
}
