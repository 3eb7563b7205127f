/*
 * Requests the last book-closing date with a blocking POST and, when the call succeeds, saves it
 * through Util.
 */
package id.dalvavik.android.common

import com.androidnetworking.AndroidNetworking
import id.dalvavik.android.main.home.pemasukanpengeluaran.TanggalAkhirTutupBukuResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getTanggalTutupBukuTerakhir() {
     val res = AndroidNetworking
         .post("https://member.sample-shop.example/api_coa.php")
         .setOkHttpClient(Tls12SocketFactory.createClent())
         .addJSONObjectBody(Util.createJsonPostBody("GET_TANGGALAKHIR_TUTUPBUKU"))
         .build()
         .executeForObject(TanggalAkhirTutupBukuResponse::class.java)

     /* save tanggal tutubuku */
     if (res.isSuccess) {
          val tanggalAkhir = res.result
          // A reply whose success flag is false saves an empty string, while a failed request
          // leaves the saved value unchanged.
          Util.saveTanggalTutupBukuTerakhir(if (tanggalAkhir.success) tanggalAkhir.tanggalAkhir else "")
     }
}
