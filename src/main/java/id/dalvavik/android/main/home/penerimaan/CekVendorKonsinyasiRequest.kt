/*
 * Builds a consignment-vendor check request from a PenerimaanRekap, sends it synchronously and
 * parses the reply into CekVendorKonsinyasiResponse.
 */
package id.dalvavik.android.main.home.penerimaan

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import org.json.JSONArray

class CekVendorKonsinyasiRequest(private val rekap: PenerimaanRekap) {

    fun request(): ANResponse<CekVendorKonsinyasiResponse> {

        val body = Util.createJsonPostBody("CEK_VENDORKONSINYASI")
        val dataProduk = rekap.dataproduk
        // Turns the string form of the product data back into a JSON array, so text that is not a
        // valid array makes JSONArray throw.
        body.put("item_data", JSONArray(dataProduk.toString()))
        body.put("idpemasok", rekap.idpelanggan)
        body.put("nama_pemasok", rekap.namapelanggan)

        // executeForObject blocks until the reply arrives, so this must run off the main thread.
        return AndroidNetworking
            .post("https://api.app-backend.example/api_app_rekap.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(body)
            .build()
            .executeForObject(CekVendorKonsinyasiResponse::class.java)
    }
}
