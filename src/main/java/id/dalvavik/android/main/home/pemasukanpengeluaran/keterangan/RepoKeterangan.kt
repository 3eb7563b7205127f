/*
 * Fetches the note master list from the server into the local database, and posts new notes. Both
 * methods switch to Dispatchers.IO and make a blocking executeForObject call to the same endpoint.
 * Each sends a JSON body from Util.createJsonPostBody keyed by its own action string. sync reports
 * the outcome as a returned UiState and does not throw. insertNewCatatan calls sync after an
 * accepted post, so its successful result is sync's UiState and the local table is refreshed in
 * the same call.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RepoKeterangan {
    /**
     * The branch depends on the request's isSuccess. The list is stored whenever that holds, and
     * resp.success is only passed into the returned UiState, so a refused reply still writes
     * whatever listcatatan holds.
     */
    suspend fun sync() = withContext(Dispatchers.IO) {
        val body = Util.createJsonPostBody("GET_MASTERCATATAN_PEMASUKKANPENGELUARAN")
        log(this, "BodyJson : $body")
        val response = AndroidNetworking.post("https://member.store.example/api_pemasukkanpengeluaran.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .setPriority(Priority.HIGH)
            .addJSONObjectBody(body)
            .build()
            .executeForObject(KeteranganResponse::class.java)
        // On success the state carries the server's message, or a generic text when that is null,
        // plus its success flag. On failure the state carries a text that includes the error
        // detail.
        if (response.isSuccess) {
            val resp = (response.result as KeteranganResponse)
            log(this, "RespSize ${resp.listcatatan.size}")
            AppDatabase.instance
                .keteranganDao()
                .insertKeterangan(resp.listcatatan)
            UiState(
                UiState.STATE_LOAD_DONE,
                message = resp.message ?: "Terjadi kesalahan",
                success = resp.success
            )
        } else {
            log(this, "SyncError ${response.error?.errorDetail}")
            UiState(
                UiState.STATE_LOAD_DONE,
                "Terjadi kesalahan ${response.error.errorDetail}"
            )
        }
    }


    /**
     * Posts a note dated today; an empty coa is sent as-is. A failed or refused post throws with
     * its reason.
     */
    suspend fun insertNewCatatan(isiCatatan: String, type: String, coa: String = "") =
        withContext(Dispatchers.IO) {
            val body = Util.createJsonPostBody("POST_CATATAN_PEMASUKKANPENGELUARAN")
            body.put("isicatatan", isiCatatan)
            body.put("tipecatatan", type)
            body.put("kodecoa", coa)
            body.put("tanggal", Util.getCurrentDateString())
            log(this, "BodyJson : $body")

            val response = AndroidNetworking.post("https://member.store.example/api_pemasukkanpengeluaran.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(body)
                .build()
                .executeForObject(KeteranganResponse::class.java)
            // The safe cast gives null when the request failed, so a transport error falls into
            // the else branch just as a refused post does.
            val result = response.result as? KeteranganResponse
            if (result?.success == true) {
                // Only an accepted post triggers sync(), so the local list picks up the new note.
                sync()
            } else {
                log(this, "SyncError ${response.error?.errorDetail}")
                // Message choice: a non-empty server message is used as is. An empty one becomes
                // the generic text. A null result gives the generic text followed by the error
                // detail.
                error(result?.message?.ifEmpty { "Terjadi kesalahan" } ?: "Terjadi kesalahan ${response.error?.errorDetail}")
            }

        }
}
