/*
 * Manages the shipping record (OngkirEntity) for one sales record (rekap) in the local
 * AppDatabase, and exposes its state to the screen through LiveData. createNewOngkirIfneeded must
 * run first, because it stores idRekap, which simpanPerubahan, loadBiayaOngkir and setPelanggan
 * all read. The shared ongkir field is read by the price and estimate requests and by the save.
 * setPelanggan fills the recipient from a customer or a parsed address, resets the fee, and then
 * reapplies promotions. loadBiayaOngkir and loadHargaGoSend post JSON to remote endpoints and
 * publish the results through postValue from background coroutines. cekNoResi tags its request
 * with the class name so that it and onCleared can cancel it.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterLogistik
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import kotlin.concurrent.thread
import kotlin.math.abs

class OngkirActivityVM : ViewModel() {
    /**
     * Zero means no sales record has been chosen yet; createNewOngkirIfneeded stores the value it
     * receives but does nothing further when that value is 0.
     */
    var idRekap: Long = 0
    val viewModeLivedata = MutableLiveData<Int>()
    val loadOngkirLiveData = MutableLiveData<UiState>()
    /**
     * As loadBiayaOngkir builds it, index 0 is always a String prompt or message, and any package
     * objects from the server follow it.
     */
    val paketLogistikListLiveData = MutableLiveData<List<Any>>()
    val outletDetailLiveData = MutableLiveData<OutletDetailEntity>()
    val cekNoResiStateLiveData = MutableLiveData<UiState>()
    val hargaGoSendLiveData = MutableLiveData<UiState>()
    val pelangganLiveData = MutableLiveData<MasterPelanggan>()

    val db = AppDatabase.getInstance()

    init {
        paketLogistikListLiveData.value = listOf("----")
        viewModeLivedata.value = 1
    }

    /**
     * Each read of this property calls the DAO again, so an observer should read it once and keep
     * the result.
     */
    val tipePengirimanListLiveData: LiveData<List<TipePengirimanEntity>>
        get() = db.masterDao().getLogistikTipePengirimanAktifLiveData()
    val shouldGunakanAlamatLainLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true only when the number check returns success == false, and nothing in this class
     * resets it.
     */
    var noResiSudahAda = false

    fun cekNoResi(resi: String) {
        // Cancels any in-flight request carrying this class's tag, so a slow earlier check cannot
        // overwrite the result of the newer one.
        AndroidNetworking.cancel(this::class.java.simpleName)
        cekNoResiStateLiveData.value = UiState(UiState.STATE_LOADING)
        val body = Util.createJsonPostBody("CEK_NORESI")
        body.put("noresi", resi)
        val apiUrl = "https://api.store.example/api_app_rekap.php"

        AndroidNetworking.post(apiUrl)
            .addJSONObjectBody(body)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setTag(this::class.java.simpleName)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    // A null response counts as not successful.
                    cekNoResiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE, "", response?.success ?: false)
                    // Only an explicit false marks the number as already used; a null response or
                    // a network error leaves the flag untouched.
                    if (response?.success == false)
                        noResiSudahAda = true
                }

                override fun onError(anError: ANError?) {
                    cekNoResiStateLiveData.value = UiState(UiState.STATE_LOAD_DONE)
                }
            })
    }

    override fun onCleared() {
        // Only the cekNoResi request carries this tag, so the GoSend estimate started by
        // loadHargaGoSend is not cancelled here.
        AndroidNetworking.cancel(this::class.java.simpleName)
        super.onCleared()
    }

    fun getOngkirLiveData(idRekap: Long): LiveData<OngkirEntity?> {
        return AppDatabase.getInstance().ongkirDao().getOngkirLiveDataByIdrekap(idRekap)
    }
    fun getRekapLiveData(idRekap: Long): LiveData<RekapUi> = db.rekapDao().getRekapLiveDataById(idRekap)
    var ongkir: OngkirEntity? = null
    /**
     * The lookup and insert run on a separate thread, so this returns before the row exists; the
     * shared ongkir field is assigned only when a new row is created, not when one is found.
     */
    fun createNewOngkirIfneeded(idRekap: Long) {
        this.idRekap = idRekap
        if (idRekap == 0L) {
            Log.e(this::class.java.simpleName, "Id rekap: $idRekap. Exiting...")
            return
        }

        thread {
            val db = AppDatabase.getInstance().ongkirDao()
            var ongkir = db.getOngkirByIdrekap(idRekap)

            if (ongkir == null) {
                ongkir = OngkirEntity()
                ongkir.idRekap = idRekap
                this.ongkir = ongkir
                db.insert(ongkir)
            }
        }
    }

    fun simpanPerubahan() {
        // Does nothing while ongkir is null; GlobalScope lets the update finish even after this
        // ViewModel is cleared.
        ongkir?.let { ongkir ->
            GlobalScope.launch {
                // If the rekap is gone, nothing is written and the status stays unchanged.
                var rekap: RekapUi? = db.rekapDao().getRekapById(idRekap)
                if (rekap != null) {
                    // Snapshots the current cart weight so setPelanggan can detect a finalized
                    // record and reset it.
                    ongkir.calculatedBerat = rekap.totalBerat

                    // Type 2 is resolved by idKurirInstant (1 gives GoSend, 2 gives Grab), and any
                    // other value keeps the courier fields as they are; type 0 clears idlogistik,
                    // and other types leave it set.
                    if (ongkir.tipepengiriman == 2) {
                        if (ongkir.idKurirInstant == 1) {
                            ongkir.noresi = ""
                            ongkir.namalogistik = "GoSend"
                            ongkir.idlogistik = "gosend"
                        } else if (ongkir.idKurirInstant == 2) {
                            ongkir.noresi = ""
                            ongkir.namalogistik = "Grab"
                            ongkir.namaservislogistik = "Pengiriman Grab"
                            ongkir.idlogistik = "grab"
                        }
                    } else if (ongkir.tipepengiriman == 0) {
                        ongkir.namaservislogistik = "Kurir dalam"
                        ongkir.idlogistik = ""
                    }
                    // Status 2 marks the record as saved; setPelanggan later moves it to 3 when
                    // the customer changes.
                    ongkir.status = 2

                    db.ongkirDao().update(ongkir)
                }
            }
        }
    }


    val logistikListLiveData: LiveData<List<MasterLogistik>>
        get() = AppDatabase.getInstance().masterDao().getLogistikListLiveData()

    fun loadBiayaOngkir() {
        // These placeholders are set synchronously on the calling thread before the background
        // work starts, so the spinner shows "Loading..." at once.
        paketLogistikListLiveData.value = listOf("Loading...")
        loadOngkirLiveData.value = UiState(UiState.STATE_LOADING, "Menghitung ongkos kirim...")
        viewModelScope.launch(Dispatchers.Default) {
            val db = AppDatabase.getInstance()
            val outletDetail: OutletDetailEntity? = db.outletDao().getOutletDetail(Util.selectedOutletId.toString())
            if (outletDetail != null) {
                // City and province are wrapped in % wildcards here, whereas getPelanggan passes
                // them bare to the same DAO method.
                var kecamatan = db.masterDao().getKecamatanByName(outletDetail.KECAMATAN, "%" + outletDetail.KOTA + "%", "%" + outletDetail.PROPINSI + "%")
                if (kecamatan != null) {
                    var rekap: RekapUi? = AppDatabase.getInstance().rekapDao().getRekapById(idRekap)
                    if (rekap != null) {
                        var berat = rekap.totalBerat
                        val body: JSONObject = Util.createJsonPostBody("CEK_ONGKIR")
                        body.put("origin", kecamatan.idkecamatan)
                        body.put("origintype", "subdistrict")
                        // A positive subdistrict id is sent as the destination; a null or
                        // non-positive one falls back to the city id, so idkecamatan_ongkir 0 with
                        // idkota_ongkir 151 sends destination 151 with type city.
                        if (ongkir?.idkecamatan_ongkir != null) {
                            if ((ongkir?.idkecamatan_ongkir ?: 0) > 0) {
                                body.put("destination", ongkir?.idkecamatan_ongkir)
                                body.put("destinationtype", "subdistrict")
                            } else {
                                body.put("destination", ongkir?.idkota_ongkir)
                                body.put("destinationtype", "city")
                            }
                        } else {
                            body.put("destination", ongkir?.idkota_ongkir)
                            body.put("destinationtype", "city")
                        }
                        body.put("idlogistik", ongkir?.idlogistik)

                        // A zero or negative weight is replaced by 1.0 so the request never asks
                        // for a weight of nothing.
                        if (berat <= 0.0) {
                            log(this, "Berat produk == $berat bulatkan jd 1")
                            berat = 1.0
                        }
                        // Scaled by 1000 and rounded up, so 1.2345 becomes 1235 and the fallback
                        // 1.0 becomes 1000.
                        body.put("weight", Math.ceil(berat * 1000.0))

                        val apiUrl = "https://api.store.example/api_app_ongkir.php"
                        var ongkirResponse: GetPaketListResponse
                        // A blocking call, which is acceptable here only because the coroutine
                        // runs on Dispatchers.Default.
                        val restResponse: ANResponse<*> = AndroidNetworking.post(apiUrl)
                            .addJSONObjectBody(body)
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .build()
                            .executeForObject(GetPaketListResponse::class.java)

                        if (restResponse.isSuccess) {
                            ongkirResponse = restResponse.result as GetPaketListResponse
                            val dataOngkir = ArrayList<Any>()
                            if (ongkirResponse.success) {
                                // The first entry is a prompt for the spinner, so the packages
                                // start at index 1.
                                if (ongkirResponse.dataongkir.isEmpty()) {
                                    dataOngkir.add("Tidak ada data")
                                } else {
                                    dataOngkir.add("Pilih paket")
                                    dataOngkir.addAll(ongkirResponse.dataongkir)
                                }
                            } else {
                                // When the server reports failure, its tokendescription becomes
                                // the message and errcode becomes the only list entry.
                                loadOngkirLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, ongkirResponse.tokendescription, false))
                                dataOngkir.add(ongkirResponse.errcode)
                            }
                            paketLogistikListLiveData.postValue(dataOngkir)
                        }

                        if (!restResponse.isSuccess || (restResponse.result as GetPaketListResponse).success)
                            loadOngkirLiveData.postValue(
                                UiState(UiState.STATE_LOAD_DONE,
                                    if (restResponse.isSuccess) "Berhasil"
                                    else restResponse.error.message.toString(),
                                    restResponse.isSuccess)
                            )
                    } else Log.e(this::class.java.simpleName, "rekap  null")
                } else {
                    // Without the outlet's subdistrict there is no origin, so the request is never
                    // sent.
                    Log.e(this::class.java.simpleName, "Tidak ada data kecamatan pada outlet id:" + Util.selectedOutletId)
                    loadOngkirLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Tidak ada data kecamatan pada outlet"))
                    paketLogistikListLiveData.postValue(listOf("missing kecamatan outlet"))
                }
            } else {
                Log.e(this::class.java.simpleName, "Tidak ada data outlet detail. outlet id:" + Util.selectedOutletId)
                loadOngkirLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Kesalahan 332"))
                paketLogistikListLiveData.postValue(listOf("-Kesalahan 332-"))
            }
        }
    }

    fun loadHargaGoSend() {
        // Ignores repeat taps while an estimate is pending; the check reads .value, which
        // postValue updates only once the main thread runs.
        if (hargaGoSendLiveData.value?.state == UiState.STATE_LOADING)
            return

        // A local copy keeps the coroutine on one entity even if setPelanggan clears the field
        // meanwhile.
        val ongkir = ongkir
        if (ongkir == null) return
        hargaGoSendLiveData.postValue(UiState(UiState.STATE_LOADING))

        viewModelScope.launch(Dispatchers.Default) {
            val db = AppDatabase.getInstance()
            val outletDetail: OutletDetailEntity? = db.outletDao().getOutletDetail(Util.selectedOutletId.toString())

            if (outletDetail != null) {
                val body = Util.createJsonPostBody("estimate")
                body.put("idoutlet", Util.selectedOutletId)
                body.put("dest_lat", ongkir.lat)
                body.put("dest_lon", ongkir.lon)

                AndroidNetworking.post("https://member.store.example/api_gosend.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(body)
                    .build()
                    .getAsObject(EstimateResponse::class.java, object : ParsedRequestListener<EstimateResponse> {
                        override fun onResponse(response: EstimateResponse?) {
                            // Success requires success == true, so a null response is treated as a
                            // failure with the message text "null"; the raw gosend_response is
                            // attached to obj for the screen.
                            hargaGoSendLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, response?.message.toString(), response?.success == true).also { it.obj = response?.gosend_response })
                        }

                        override fun onError(anError: ANError?) {
                            hargaGoSendLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, anError?.errorDetail.toString()))
                        }
                    })
            }
        }
    }

    fun getPelanggan() =
        viewModelScope.launch(Dispatchers.IO) {
            // With no ongkir loaded, this queries rekap id 0.
            val rekap = db.rekapDao().getRekapById(ongkir?.idRekap ?: 0)
            if (rekap != null) {
                val masterPelanggan: MasterPelanggan? = db.masterDao().getMasterPelanggan(rekap.idPelanggan)
                masterPelanggan?.let { pelanggan ->
                    AppDatabase.getInstance().masterDao().getKecamatanByName(pelanggan.kecamatan, pelanggan.kota, pelanggan.propinsi)?.let {
                        pelanggan.idKecamatan = it.idkecamatan
                        pelanggan.idKabupaten = it.idkota
                        pelanggan.idPropinsi = it.idpropinsi
                    }
                }
                // Posts null when the customer id has no master row, but posts nothing when the
                // rekap is missing.
                pelangganLiveData.postValue(masterPelanggan)
            }
        }

    /**
     * An empty id returns before anything is cleared or written.
     */
    suspend fun setPelanggan(idPelanggan: String, formatAlamat: FormatAlamat? = null): Unit = withContext(Dispatchers.Default) {
        if (idPelanggan.isEmpty()) {
            return@withContext
        }

        // Clears the shared entry, so simpanPerubahan and loadHargaGoSend return early until it is
        // assigned again.
        ongkir = null

        var idKategoriPelanggan = ""
        var namaKategoriPelanggan = ""

        val db = AppDatabase.getInstance()
        val pelanggan = db.masterDao().getMasterPelanggan(idPelanggan)
        // When the customer is missing, the safe call plus toString() produces the literal text
        // "null", and the category lookup uses that text.
        idKategoriPelanggan = pelanggan?.idkategoripelanggan.toString()
        val kategori = db.masterDao().getMasterKategoriPelanggan(idKategoriPelanggan)
        namaKategoriPelanggan = kategori?.namakategoripelanggan.toString()

        var rekap = db.rekapDao().getRekapById(idRekap)

        if(rekap == null) {
            log(this, "set Pelanggan rekap is null")
            return@withContext
        }

        log(this, "setPelanggan")

        // Payments of type 9 or 11 are removed only when the customer actually changes;
        // reselecting the same customer keeps them.
        if (idPelanggan != rekap.idPelanggan) {
            for (pembayaran in rekap.pembayaranList) {
                if (pembayaran.jenisPembayaran == 9 || pembayaran.jenisPembayaran == 11) {
                    db.pembayaranDao().delete(pembayaran)
                }
            }
        }

        db.rekapDao().update(rekap.apply {
            this.idPelanggan = idPelanggan
            namaPelanggan = pelanggan?.namapelanggan.toString()
            emailPelanggan = pelanggan?.email.toString()
            this.namaKategoriPelanggan = namaKategoriPelanggan
            hpPelanggan = pelanggan?.hp1.toString()
            namaOutlet = AppDatabase.getInstance().outletDao().getOutletSimple(Util.selectedOutletId.toString())?.NAMAOUTLET.toString()
        })

        // Reuses the existing row for this rekap when one exists, so earlier values survive
        // wherever the branches below do not overwrite them.
        val ongkir: OngkirEntity = AppDatabase.getInstance().ongkirDao().getOngkirByIdrekap(rekap.id) ?: OngkirEntity()

        val kecamatan = formatAlamat?.getMasterKecamatan()


        log(this, "set pelanggan. kecamatan from format: $kecamatan")
        log(this, "set pelanggan. kec pelanggan: ${pelanggan?.kecamatan}")

        if (formatAlamat != null) {
            ongkir.namapenerima = formatAlamat.nama
            ongkir.alamatpenerima = formatAlamat.alamat
            ongkir.telepon = formatAlamat.hp
            ongkir.kodepos = formatAlamat.kodePos
            ongkir.propinsi = kecamatan?.propinsi ?: ""
            ongkir.kecamatan = kecamatan?.kecamatan ?: ""
            ongkir.kota = kecamatan?.kota ?: ""
            // A null subdistrict turns into "null", which fails toIntOrNull and stores 0; "3171"
            // stores 3171.
            ongkir.idkecamatan_ongkir = kecamatan?.idkecamatan.toString().toIntOrNull() ?: 0
            ongkir.idkota_ongkir = kecamatan?.idkota.toString().toIntOrNull() ?: 0
            ongkir.idpropinsi_ongkir = kecamatan?.idpropinsi.toString().toIntOrNull() ?: 0
            ongkir.idRekap = rekap.id
            // A typed address carries no coordinates, so any previous map location is cleared; the
            // fee is reset to zero.
            ongkir.lat = 0.0
            ongkir.lon = 0.0
            ongkir.lokasi = ""
            ongkir.nominalBiaya = 0.0
        } else if (pelanggan != null) {
            ongkir.namapenerima = pelanggan.namapelanggan
            ongkir.alamatpenerima = pelanggan.alamat
            ongkir.telepon = pelanggan.hp1
            // Both numbers are joined only when both are present, for example "0811" and "0822"
            // become "0811 - 0822"; an empty hp1 drops hp2 as well.
            if (pelanggan.hp1.isNotEmpty() && pelanggan.hp2.isNotEmpty()) {
                ongkir.telepon += " - ${pelanggan.hp2}"
            }
            ongkir.kodepos = pelanggan.kodepos
            ongkir.propinsi = pelanggan.propinsi
            ongkir.kecamatan = pelanggan.kecamatan
            ongkir.kota = pelanggan.kota
            ongkir.idRekap = rekap.id
            ongkir.lat = pelanggan.lat.toDoubleOrZero()
            ongkir.lon = pelanggan.lon.toDoubleOrZero()
            ongkir.lokasi = pelanggan.lokasi

            // With a blank subdistrict the lookup is skipped, and the id fields keep whatever the
            // reused row held.
            if (!ongkir.kecamatan.isBlank()) {

                AppDatabase.getInstance().masterDao().getKecamatanByName(ongkir.kecamatan, "%" + ongkir.kota + "%","%" + ongkir.propinsi + "%")?.let {
                    ongkir.idkecamatan_ongkir = (it.idkecamatan.toIntOrNull() ?: 0)
                    ongkir.idkota_ongkir = (it.idkota.toIntOrNull() ?: 0)
                    ongkir.idpropinsi_ongkir = (it.idpropinsi.toIntOrNull() ?: 0)
                }
            }

            ongkir.nominalBiaya = 0.0
        }

        // A record finalized by simpanPerubahan is reopened and its weight snapshot cleared,
        // because the recipient has changed.
        if(ongkir.status == 2) {
            ongkir.status = 3
            ongkir.calculatedBerat = 0.0
        }

        AppDatabase.getInstance().ongkirDao().insert(ongkir)

        val cartList: List<CartUi> = db.cartDao().getCartListByIdRekap(rekap.id.toString()).filterNotNull()
        for (cartItem in cartList) {
            // An item is repriced when it has no manual discount or when its discount came from a
            // promo; either way, every item is written back.
            if (abs(cartItem.diskonRp) == 0.0 || cartItem.isDiskonFromPromo) {
                cartItem.loadDanTerapkanPromoProdukJikaAda(rekap)
            }
            db.cartDao().update(cartItem)
        }

        // The invoice-level promo is evaluated after the item promos and saved together with the
        // rekap.
        rekap.loadDanTerapkanPromoInvoiceJikaAda()
        db.rekapDao().update(rekap)
    }
}
