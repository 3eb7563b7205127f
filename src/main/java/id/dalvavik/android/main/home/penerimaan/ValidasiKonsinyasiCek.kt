/*
 * Sends the rekap's product list and supplier id and name to the rekap endpoint under the
 * CEK_VENDORKONSINYASI action. The request runs synchronously and its result is parsed into
 * CekVendorKonsinyasiResponse.
 */
package id.dalvavik.android.main.home.penerimaan

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import org.json.JSONArray

suspend fun cekVendorKonsinyasi(
    rekap: PenerimaanRekap
): ANResponse<*> =
    AndroidNetworking.post("https://api.rekap-service.example/api_app_rekap.php")
        .setOkHttpClient(Tls12SocketFactory.createClent())
        .addJSONObjectBody(Util.createJsonPostBody("CEK_VENDORKONSINYASI").run {
            // Re-parses the product list's string form, so JSONArray throws if that text is not a
            // JSON array.
            put("item_data", JSONArray(rekap.dataproduk.toString()))
            put("idpemasok", rekap.idpelanggan)
            put("nama_pemasok", rekap.namapelanggan)
            this
        })
        .build()
        .executeForObject(CekVendorKonsinyasiResponse::class.java)
