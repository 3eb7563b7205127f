/*
 * Prepares one contact for saving. setKontakRaw loads it from JSON, or starts a blank one, into
 * kontakLiveData, and saveKontak posts it and reports the result through savingStateLiveData.
 * Loading fills region ids by looking up region names in the local database and copies the
 * contact's category into kategoriKontak. The two mapping methods convert between a list position
 * and a category id.
 */
package id.dalvavik.android.kontak.tambah

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.kontak.Kontak
import id.dalvavik.android.kontak.TambahKontakResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TambahKontakVm : ViewModel() {

    val savingStateLiveData = MutableLiveData<UiState>()
    val kontakLiveData = MutableLiveData<Kontak>()
    var kategoriKontak: String = ""
    var tipeKontak: String = "1"

    fun saveKontak() {
        savingStateLiveData.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("POST_KONTAK")
        // When kontakLiveData holds no value, these fields are skipped and the request still goes
        // out with only the body from createJsonPostBody.
        kontakLiveData.value?.let { kontak ->
            body.put("idkontak", kontak.idkontak)
            body.put("namakontak", kontak.namakontak)
            body.put("idkategorikontak", kontak.idkategorikontak)
            body.put("hp1", kontak.telepon)
            body.put("email", kontak.email)
            body.put("alamat", kontak.alamat)
            body.put("lokasi", kontak.lokasi)
            body.put("lat", kontak.lat)
            body.put("lon", kontak.lon)
            body.put("kodepos", kontak.kodepos)
            body.put("propinsi", kontak.propinsi)
            body.put("kota", kontak.kota)
            body.put("kecamatan", kontak.kecamatan)
            body.put("limitpiutang", kontak.limitpiutang.toDoubleOrZero().toRupiah())
            body.put("tempopiutang", kontak.tempopiutang.toDoubleOrZero().toRupiah())
            body.put("tempohutang", kontak.tempohutang.toDoubleOrZero().toRupiah())
        }
        AndroidNetworking.post("https://api.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .getAsObject(
                TambahKontakResponse::class.java,
                object : ParsedRequestListener<TambahKontakResponse> {
                    override fun onError(anError: ANError?) {
                        val uiState = UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString())
                        savingStateLiveData.value = uiState
                    }

                    override fun onResponse(response: TambahKontakResponse?) {
                        val uiState = UiState(
                            UiState.STATE_LOAD_DONE,
                            response?.message.toString(),
                            response?.success ?: false
                        )
                        // On success, observers get the response's idkontak in uiState.obj.
                        if (response?.success == true) {
                            uiState.obj = response.idkontak
                        }
                        savingStateLiveData.value = uiState
                    }
                })
    }

    /**
     * Position 2 gives "1" when tipeKontak is "1" and "2" otherwise; positions outside 0..4 give
     * an empty string.
     */
    fun mapKategoriPositionToKategoriId(position: Int): String {
        return when (position) {
            0 -> "3"
            1 -> "4"
            2 -> if (tipeKontak == "1") "1" else "2"
            3 -> "5"
            4 -> "6"
            else -> ""
        }
    }

    /**
     * Reverses the position mapping, except that ids "1" and "2" share position 2 and unknown ids
     * fall back to 0; for example, id "7" gives position 0, which maps forward to "3".
     */
    fun mapKategoriIdToKategoriPositon(id: String): Int {
        return when (id) {
            "3" -> 0
            "4" -> 1
            "1", "2" -> 2
            "5" -> 3
            "6" -> 4
            else -> 0
        }
    }

    /**
     * Null, empty or non-"{" input yields a fresh Kontak set at once. JSON is parsed and looked up
     * on Dispatchers.IO, so that result is delivered with postValue.
     */
    fun setKontakRaw(kontakRaw: String?) {
        if (!kontakRaw.isNullOrEmpty() && kontakRaw.startsWith("{")) {
            viewModelScope.launch(Dispatchers.IO) {
                val kontak = Gson().fromJson(kontakRaw, Kontak::class.java)
                kontak?.let {
                    val dao = AppDatabase.getInstance().masterDao()
                    // Resolve region ids from the most specific region names available
                    if (it.kecamatan.length > 0
                        && it.kota.length > 0
                        && it.propinsi.length > 0
                    ) {
                        // With all three names present, one lookup supplies all three ids; if it
                        // finds nothing, the ids parsed from the JSON stay as they were.
                        val kecamatan = dao.getKecamatanByName(
                            it.kecamatan, it.kota, it.propinsi
                        )
                        if (kecamatan != null) {
                            it.idKecamatan = kecamatan.idkecamatan
                            it.idKota = kecamatan.idkota
                            it.idpropinsi = kecamatan.idpropinsi
                        }
                    } else if (it.kota.length > 0 && it.propinsi.length > 0) {
                        // Without a kecamatan name only the kota and propinsi ids can be resolved,
                        // so the kecamatan id is cleared first.
                        it.idKecamatan = ""
                        val kecamatan = dao.getKecamatanByKabupatenName(
                            it.kota, it.propinsi
                        )
                        if (kecamatan != null) {
                            it.idKota = kecamatan.idkota
                            it.idpropinsi = kecamatan.idpropinsi
                        }
                    } else if (it.propinsi.length > 0) {
                        // With only a propinsi name, the lower-level names and ids are cleared; a
                        // contact with no propinsi name keeps all its parsed ids.
                        it.kecamatan = ""
                        it.idKecamatan = ""
                        it.kota = ""
                        it.idKota = ""
                        val kecamatan = dao.getKecamatanByPropinsiName(
                            it.propinsi
                        )
                        if (kecamatan != null) {
                            it.idpropinsi = kecamatan.idpropinsi
                        }
                    }
                    // Assigned on the IO thread just before the contact is posted.
                    kategoriKontak = it.idkategorikontak
                    kontakLiveData.postValue(it)
                }
            }
        } else kontakLiveData.value = Kontak()
    }
}
