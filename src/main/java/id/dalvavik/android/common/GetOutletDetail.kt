/*
 * Fetches details for one outlet over a blocking POST, stores them in the local outlet table and
 * preloads the logo through Glide with the worker's application context. It returns true only when
 * the call succeeds and the reply carries outlet detail. A failed call is logged through the
 * worker and returns false.
 */
package id.dalvavik.android.common

import com.androidnetworking.AndroidNetworking
import com.bumptech.glide.Glide
import id.dalvavik.android.common.database.AppDatabase
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getOutletDetail(
    idOutlet: String,
    worker: SynchronizationWorker
): Boolean {
    log("geting outlet detail... id:$idOutlet")
    // The body is the shared JSON post body for GET_OUTLETDETAIL plus idoutlet, and
    // executeForObject blocks until the reply is parsed.
    val response = AndroidNetworking.post("https://api.sample-shop.example/api_app_pengaturan.php")
        .addJSONObjectBody(Util.createJsonPostBody("GET_OUTLETDETAIL")
            .put("idoutlet", idOutlet))
        .setOkHttpClient(Tls12SocketFactory.createClent())
        .build()
        .executeForObject(SynchronizationWorker.GetOutletDetailRespose::class.java)

    if (response.isSuccess) {
        val outletDetail = response.result.dataoutletdetail
        return if (outletDetail == null) false else {
            AppDatabase.getInstance().outletDao().insertOutletDetail(outletDetail)
            /* preload logo */
            Glide.with(worker.applicationContext).load(outletDetail.LOGOOUTLET).preload()
            true
        }
    } else {
        worker.debug("GetOutlet detail error: " + response.error.errorDetail)
        return false
    }
}
