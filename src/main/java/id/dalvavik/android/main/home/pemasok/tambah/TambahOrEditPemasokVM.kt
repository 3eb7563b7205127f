/*
 * Looks up region ids for a supplier record in the local database, publishes the record through
 * pemasokLiveData, and later posts its fields as a JSON body to a remote endpoint, with progress
 * and results reported through savePemasokLiveData. loadIdWilayah changes the record it is given
 * in place, so the caller's object also gets the ids. savePemasok reads the published value, so it
 * must run only after a record has been set there; postValue hands the value over later, so it may
 * not be readable right after loadIdWilayah is called.
 */
package id.dalvavik.android.main.home.pemasok.tambah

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
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.UiState2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TambahOrEditPemasokVM : ViewModel() {

	/**
	 * JSON of the record, taken after its ids are filled in; it stays empty until loadIdWilayah
	 * finishes with a non-null record.
	 */
	var inputPemasokString = ""
	var pemasokLiveData =
		MutableLiveData<MasterPemasok>()
	val savePemasokLiveData =
		MutableLiveData<UiState2<String>>()

	// Resolves the region ids from the region names, most specific level first
	fun loadIdWilayah(inputPemasok: MasterPemasok?) = viewModelScope.launch(Dispatchers.Default) {
		if (inputPemasok != null) {
			// Only the first non-empty level is looked up: with kecamatan empty and kota set, only
			// idPropinsi and idKabupaten change and idKecamatan keeps its old value.
			if (inputPemasok.kecamatan.isNotEmpty()) {
				val kecamatan = AppDatabase.instance.masterDao().getKecamatanByName(
					inputPemasok.kecamatan,
					inputPemasok.kota,
					inputPemasok.propinsi
				)
				// A lookup that finds nothing leaves every id as it was, and the record is still
				// published below.
				if (kecamatan != null) {
					inputPemasok.idPropinsi = kecamatan.idpropinsi
					inputPemasok.idKabupaten = kecamatan.idkota
					inputPemasok.idKecamatan = kecamatan.idkecamatan
				}
			} else if (inputPemasok.kota.isNotEmpty()) {
				val kabupaten = AppDatabase.instance.masterDao().getKecamatanByKabupatenName(
					inputPemasok.kota,
					inputPemasok.propinsi
				)
				if (kabupaten != null) {
					inputPemasok.idPropinsi = kabupaten.idpropinsi
					inputPemasok.idKabupaten = kabupaten.idkota
				}
			} else if (inputPemasok.propinsi.isNotEmpty()) {
				val propinsi = AppDatabase.instance.masterDao().getKecamatanByPropinsiName(
					inputPemasok.propinsi
				)
				if (propinsi != null) {
					inputPemasok.idPropinsi = propinsi.idpropinsi
				}
			}
			// postValue is used because this coroutine runs on Dispatchers.Default, and LiveData
			// only lets value be set on the main thread.
			pemasokLiveData.postValue(inputPemasok)

			inputPemasokString = Gson().toJson(inputPemasok)
		}
	}

	fun savePemasok() {
		val item = pemasokLiveData.value

		// If no record has been published yet, nothing is sent and savePemasokLiveData stays
		// unchanged.
		if (item != null) {
			val body = Util.createJsonPostBody("POST_PEMASOK")
			body.put("waktu", Util.getCurrentDateString())
			body.put("namapemasok", item.namapemasok)
			body.put("idbadanusaha", item.idbadanusaha)
			body.put("cp", item.cp)
			body.put("telepon1", item.telepon1)
			body.put("telepon2", item.telepon2)
			body.put("hp1", item.hp1)
			body.put("hp2", item.hp2)
			body.put("email", item.email)
			body.put("fax", item.fax)
			body.put("alamat", item.alamat)
			body.put("kodepos", item.kodepos)
			body.put("idnegara", item.idnegara)
			body.put("propinsi", item.propinsi)
			body.put("kota", item.kota)
			body.put("kecamatan", item.kecamatan)
			// This is always sent as 1, whatever the record holds.
			body.put("statuskeaktifan", 1)
			body.put("idbank", item.idbank)
			body.put("norekening", item.norekening)
			body.put("namarekening", item.namarekening)
			body.put("kabupatenbank", item.kabupatenbank)
			body.put("idnegarabank", item.idnegarabank)
			body.put("sisahutang", item.sisahutang)
			body.put("tempohutang", item.tempohutang)
			body.put("idpemasok", item.idpemasok)

			// The loading state is set before the request starts, so observers see it before any
			// result arrives.
			savePemasokLiveData.value = UiState2(UiState2.STATE_LOADING)
			AndroidNetworking.post("https://api.shop.example/api_app_pengaturan.php")
				.setPriority(Priority.HIGH)
				.setOkHttpClient(Tls12SocketFactory.createClent())
				.addJSONObjectBody(body)
				.build()
				.getAsObject(TambahPemasokResponse::class.java, object : ParsedRequestListener<TambahPemasokResponse> {
					override fun onResponse(response: TambahPemasokResponse?) {
						// A null response gives the message "Terjadi kesalahan" with success
						// false.
						val uiState = UiState2<String>(
							UiState2.STATE_LOAD_DONE,
							response?.message ?: "Terjadi kesalahan",
							response?.success ?: false
						)
						// This is null when the response is null.
						uiState.data = response?.idpemasok

						savePemasokLiveData.value = uiState
					}

					// Reports done with the error detail as the message, and no success flag is
					// passed.
					override fun onError(anError: ANError?) {
						savePemasokLiveData.value =
							UiState2(UiState2.STATE_LOAD_DONE, anError?.errorDetail.toString())
					}
				})
		}
	}

}
