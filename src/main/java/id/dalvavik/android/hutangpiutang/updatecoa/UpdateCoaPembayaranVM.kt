/*
 * Loads the COA and kas/bank choice lists for one invoice whose payments lack a COA code, lets the
 * screen pick a value for each payment row, and sends the picks to the server.
 * setPembayaranCoaKosongRaw parses the invoice JSON, starts loadCoa and posts the invoice into
 * fakturPembayaranCoaKosongLD. loadCoa fills the three shared lists with blocking requests on the
 * IO dispatcher, then attaches them to every row on the main thread. setCoa records a pick by its
 * position in a row's list, and updateCoa checks all rows before posting them. After a load, each
 * list holds a placeholder string at index 0, so positions and sizes are offset by one.
 */
package id.dalvavik.android.hutangpiutang.updatecoa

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
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.model.DropDownKasBankResponse
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.hutangpiutang.FakturPembayaranCoaKosong
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaModel
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class UpdateCoaPembayaranVM : ViewModel() {

    /**
     * Dropdown for rows with jumlah zero or above. Index 0 is a placeholder string and the rest
     * are server entries, which is why the element type is Any.
     */
    private val dropdownCoaPositive = mutableListOf<Any>()

    /**
     * Dropdown for rows with jumlah below zero. It is built like dropdownCoaPositive but requested
     * with the opposite COA category.
     */
    private val dropdownCoaNegative = mutableListOf<Any>()

    /**
     * Kas/bank dropdown, also with a placeholder at index 0. loadCoa gives this same list object
     * to every row, so clearing or refilling it changes what every row sees.
     */
    val dropdownKasBank = mutableListOf<Any>()

    private val loadCoaState = MutableLiveData<UiState>()

    /**
     * The invoice being edited. setCoa changes a row in place and then assigns the same object
     * again, so observers are notified.
     */
    val fakturPembayaranCoaKosongLD = MutableLiveData<FakturPembayaranCoaKosong?>()

    /**
     * Holds the result of updateCoa's checks or its request. Null means no message is pending, and
     * setCoa restores null after each changed pick.
     */
    val updateCoaState = MutableLiveData<UiState?>()

    /**
     * Runs three requests in a fixed order: kas/bank, then the positive COA list, then the
     * negative one. uiState ends with the success and message of the last COA request that was
     * evaluated.
     */
    fun loadCoa(noFaktur: String) = viewModelScope.launch(Dispatchers.IO) {
        val uiState = UiState(
            state = UiState.STATE_LOAD_DONE
        )
        // executeForObject blocks this coroutine until the reply arrives, which is what keeps the
        // three requests in sequence.
        val kasBankResponse = AndroidNetworking.post("https://member.shop.example/api_kasbank.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(
                Util.createJsonPostBody(
                    "GET_DROPDOWN_KASBANK"
                )
            )
            .build()
            .executeForObject(DropDownKasBankResponse::class.java)

        // If the kas/bank request fails, dropdownKasBank keeps its previous contents and the COA
        // requests still run.
        if (!kasBankResponse.isSuccess) UiState2<Any>(UiState2.STATE_LOAD_DONE, kasBankResponse.error?.errorDetail.toString())
        else {
            val response = kasBankResponse.result as DropDownKasBankResponse
            UiState2<Any>(UiState2.STATE_LOAD_DONE, response.message.toString(), response.success).data = response.listResult
            // Example: two accounts from the server give ["-pilih kasbank-", a, b], size 3. No
            // accounts give ["tidak ada data kasbank"], size 1, and updateCoa's size > 1 test
            // reads that as nothing to choose.
            dropdownKasBank.clear()
            if (response.listResult.isEmpty()) dropdownKasBank.add( "tidak ada data kasbank")
            else dropdownKasBank.add("-pilih kasbank-")
            dropdownKasBank.addAll(response.listResult)
        }

        val body = Util.createJsonPostBody(
            "GET_LISTSUBAKUNCOA"
        ).apply {
            put("kodecoa", "")
            put("namacoa", "")
            // An invoice number starting with "pp" in any case, such as "PP-001", asks for
            // category 7.2 here. Every other number asks for 7.1.
            if (noFaktur.lowercase().startsWith("pp")) put("kodekategoricoa", "7.2")
            else put("kodekategoricoa", "7.1")
        }

        val httpResponse = AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .executeForObject(DropdownCoaResponse::class.java)

        // A failed positive request returns early. loadCoaState is not posted, the negative list
        // is not fetched, and no lists are attached to the rows.
        if (!httpResponse.isSuccess) {
            uiState.success = false
            uiState.message = httpResponse.error.errorDetail
            return@launch
        } else {
            val response = httpResponse.result as DropdownCoaResponse
            // A reply whose success is false is treated like a failed request and also ends the
            // load.
            if (!response.success) {
                uiState.success = false
                uiState.message = httpResponse.error?.errorDetail.toString()
                return@launch
            } else {
                uiState.success = true
                dropdownCoaPositive.clear()
                if (response.listresult.isEmpty()) dropdownCoaPositive.add( "tidak ada data coa")
                else dropdownCoaPositive.add("-pilih coa-")
                dropdownCoaPositive.addAll(response.listresult)
            }
        }

        val coaNegativeResponse = AndroidNetworking.post("https://member.shop.example/api_coa.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(
                Util.createJsonPostBody(
                    "GET_LISTSUBAKUNCOA"
                ).apply {
                    put("kodecoa", "")
                    put("namacoa", "")
                    // The categories are swapped compared with the positive list: 7.1 for "pp"
                    // invoices and 7.2 for all others.
                    if (noFaktur.lowercase().startsWith("pp")) put("kodekategoricoa", "7.1")
                    else put("kodekategoricoa", "7.2")
                }
            )
            .build()
            .executeForObject(DropdownCoaResponse::class.java)

        // Unlike the positive case, a failure here does not return. The negative list keeps its
        // old contents, uiState records the failure, and the rows still receive the lists.
        if (!coaNegativeResponse.isSuccess) {
            uiState.success = false
            uiState.message = coaNegativeResponse.error.errorDetail
        } else {
            val response = coaNegativeResponse.result as DropdownCoaResponse
            if (!response.success) {
                uiState.success = false
                uiState.message = coaNegativeResponse.error?.errorDetail.toString()
            } else {
                uiState.success = true
                dropdownCoaNegative.clear()
                if (response.listresult.isEmpty()) dropdownCoaNegative.add( "tidak ada data coa")
                else dropdownCoaNegative.add("-pilih coa-")
                dropdownCoaNegative.addAll(response.listresult)
            }
        }

        uiState.state = UiState.STATE_LOAD_DONE
        loadCoaState.postValue(uiState)

        // Runs after all three requests. Rows with jumlah below zero get the negative COA list.
        // Each row gets its own copy of the COA list, but every row shares the one dropdownKasBank
        // list. On the main thread, after the faktur setPembayaranCoaKosongRaw posted has landed:
        // read here while still pending it would be null, and posting that null would replace it.
        withContext(Dispatchers.Main) { fakturPembayaranCoaKosongLD.value?.let {
            it.listpembayaran.forEach { pembayaranCoaKosong ->
                pembayaranCoaKosong.dropdownCoaList = if (pembayaranCoaKosong.jumlah < 0) dropdownCoaNegative.toMutableList()
                else dropdownCoaPositive.toMutableList()
                pembayaranCoaKosong.dropdownKasbank = dropdownKasBank
            }
            it
        }.let { fakturPembayaranCoaKosongLD.value = it } }
    }

    /**
     * Takes the invoice as raw JSON. Null or empty input does nothing, and parsing runs on the
     * Default dispatcher.
     */
    fun setPembayaranCoaKosongRaw(fakturRaw: String?) {
        fakturRaw?.let {
            viewModelScope.launch(Dispatchers.Default) {
                if (!fakturRaw.isNullOrEmpty()) {
                    val fakturPembayaranCoaKosong = Gson().fromJson(fakturRaw, FakturPembayaranCoaKosong::class.java)
                    // Pre-fills each row from the COA lists as they are now: empty on a first
                    // load, or the last loaded lists otherwise. loadCoa later replaces these with
                    // fresh copies.
                    fakturPembayaranCoaKosong.listpembayaran.forEach { pembayaranCoaKosong ->
                        if (pembayaranCoaKosong.jumlah < 0) pembayaranCoaKosong.dropdownCoaList.addAll(dropdownCoaNegative)
                        else pembayaranCoaKosong.dropdownCoaList.addAll(dropdownCoaPositive)
                    }

                    // loadCoa launches its own coroutine and returns at once, so the invoice is
                    // posted below while the requests are still running.
                    loadCoa(fakturPembayaranCoaKosong.noFaktur)

                    fakturPembayaranCoaKosongLD.postValue(fakturPembayaranCoaKosong)
                }
            }
        }
    }

    /**
     * Reads and sets LiveData values directly, so it must run on the main thread. Rows are checked
     * in order, and the first failing row stops the update with a message and no request is sent.
     */
    fun updateCoa() {
        fakturPembayaranCoaKosongLD.value?.let {
            val iterator = it.listpembayaran.iterator()
            while (iterator.hasNext()) {
                val pembayaranCoaKosong = iterator.next()
                // The COA check runs only when the two lists together hold more than their two
                // placeholders. For example, sizes 3 + 1 = 4 trigger it, while 1 + 1 = 2 skip it.
                // A row that passes or skips the COA check, other than "Dp/uang muka", still needs
                // an idkasbank whenever dropdownKasBank holds more than its placeholder. Both
                // codes are read with !!, so they must be non-null whenever these tests reach
                // them.
                if (
                    dropdownCoaNegative.size + dropdownCoaPositive.size > 2 &&
                    pembayaranCoaKosong.namatipepembayaran.equals("Penyesuaian", true) &&
                    pembayaranCoaKosong.kodecoa!!.isEmpty()
                ) {
                    updateCoaState.value = UiState(
                        state = UiState.STATE_LOAD_DONE,
                        message = "Harap pilih coa terlebih dahulu"
                    )
                    return
                } else if (
                    dropdownKasBank.size > 1 &&
                    !pembayaranCoaKosong.namatipepembayaran.equals("Dp/uang muka", true) &&
                    pembayaranCoaKosong.idkasbank!!.isEmpty()
                ) {
                    updateCoaState.value = UiState(
                        state = UiState.STATE_LOAD_DONE,
                        message = "Harap pilih kasbank terlebih dahulu"
                    )
                    return
                }
            }
        }

        // Reached only when every row passes. The loading state stays until one of the callbacks
        // below replaces it.
        updateCoaState.value = UiState(
            state = UiState.STATE_LOADING
        )

        // Each row is sent as no, idkasbank and kodecoa. A code left empty by a placeholder pick
        // is sent unchanged.
        val listFakturObj = JSONArray()
        fakturPembayaranCoaKosongLD.value?.let {
            it.listpembayaran.forEach {
                val pembayaranObj = JSONObject(mapOf(
                    "no" to it.no,
                    "idkasbank" to it.idkasbank,
                    "kodecoa" to it.kodecoa,
                ))
                listFakturObj.put(pembayaranObj)
            }
        }

        val body = Util.createJsonPostBody(
            "UPDATE_KODECOA_KOSONG"
        )
        // The request body takes a list of invoices, so this one invoice is sent as a single
        // element holding nofaktur and the row array.
        body.put("listfakturupdatecoa", JSONArray().put(JSONObject(
            mapOf(
                "nofaktur" to fakturPembayaranCoaKosongLD.value?.noFaktur,
                "listpembayaran" to listFakturObj
            )
        )))

        // Fast Android Networking delivers these callbacks on the main thread by default, and the
        // .value assignments below depend on that.
        AndroidNetworking.post("https://member.shop.example/api_hutangpiutang.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .getAsObject(BaseApiResponse::class.java, object : ParsedRequestListener<BaseApiResponse> {
                override fun onResponse(response: BaseApiResponse?) {
                    // A null response gives success false and the message "null", because toString
                    // is called on a null message.
                    updateCoaState.value = UiState(
                        state = UiState.STATE_LOAD_DONE,
                        message = response?.message.toString(),
                        success = response?.success ?: false
                    )
                }

                override fun onError(anError: ANError?) {
                    // Sets only the state and the error detail and leaves success unset.
                    updateCoaState.value = UiState(
                        state = UiState.STATE_LOAD_DONE,
                        message = anError?.errorDetail.toString()
                    )
                }

            })
    }

    /**
     * coaPos is a position in the row's dropdown. "Penyesuaian" rows use dropdownCoaList, every
     * other row except "Dp/uang muka" uses dropdownKasbank, and "Dp/uang muka" rows ignore the
     * pick. A pembayaranPos of -1 means no row is selected.
     */
    fun setCoa(pembayaranPos: Int, coaPos: Int) {
        if (pembayaranPos == -1) return
        if (fakturPembayaranCoaKosongLD.value?.listpembayaran?.get(pembayaranPos)?.namatipepembayaran.equals("Penyesuaian", ignoreCase = true)) {
            val kodeCoaFaktur = fakturPembayaranCoaKosongLD.value?.listpembayaran?.get(pembayaranPos)?.kodecoa ?: ""
            // Example: with ["-pilih coa-", A, B] and A.kodecoa "1.1", coaPos 1 gives "1.1", and
            // coaPos 0 gives an empty code that clears the row.
            val kodeCoaPos = when(val item = fakturPembayaranCoaKosongLD.value?.listpembayaran?.get(pembayaranPos)?.dropdownCoaList?.get(coaPos)) {
                null -> null
                is DropdownCoaModel -> item.kodecoa
                else -> ""
            }
            // If the pick is unchanged, the method returns without emitting, so observers are not
            // notified again.
            if (kodeCoaFaktur != kodeCoaPos) {
                fakturPembayaranCoaKosongLD.value = fakturPembayaranCoaKosongLD.value?.apply {
                    listpembayaran[pembayaranPos].kodecoa = kodeCoaPos ?: ""
                    // Clears any earlier validation message once a pick actually changes.
                    updateCoaState.value = null
                }
            } else return
        } else if (!fakturPembayaranCoaKosongLD.value?.listpembayaran?.get(pembayaranPos)?.namatipepembayaran.equals("Dp/uang muka", ignoreCase = true)) {
            val kodeKasbankFaktur = fakturPembayaranCoaKosongLD.value?.listpembayaran?.get(pembayaranPos)?.idkasbank ?: ""
            // Uses the same mapping for kas/bank: an AccountModel entry gives its id, and the
            // placeholder gives an empty id.
            val kodeKasbankPos = when(val item = fakturPembayaranCoaKosongLD.value?.listpembayaran?.get(pembayaranPos)?.dropdownKasbank?.get(coaPos)) {
                null -> null
                is AccountModel -> item.id
                else -> ""
            }
            // As with the COA branch, only a changed id is written back and emitted.
            if (kodeKasbankFaktur != kodeKasbankPos) {
                fakturPembayaranCoaKosongLD.value = fakturPembayaranCoaKosongLD.value?.apply {
                    listpembayaran[pembayaranPos].idkasbank = kodeKasbankPos ?: ""
                    updateCoaState.value = null
                }
            } else return
        }
    }
}
