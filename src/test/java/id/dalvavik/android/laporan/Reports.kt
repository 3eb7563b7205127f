package id.dalvavik.android.laporan

import id.dalvavik.android.Program
import id.dalvavik.android.common.Util
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** Test data: transactions posted to the stand-in as the sync worker posts them (POST_REKAP). */
object Reports {
    private var n = 0

    /** Posts one cash sale of the given variants at their demo prices; returns its server number. */
    fun postSale(idpelanggan: String, nama: String, vararg items: Pair<String, Double>, mode: String = "kasir"): String {
        val prices = mapOf("1011" to 18000.0, "1012" to 24000.0, "1021" to 15000.0, "1031" to 8000.0)
        val total = items.sumOf { prices.getValue(it.first) * it.second }
        val sale = JSONObject().put("norekap", "LOCAL-" + ++n).put("idoutlet", Util.selectedOutletId.toString())
            .put("tanggal", Util.getCurrentDateString()).put("idpelanggan", idpelanggan).put("namapelanggan", nama)
            .put("grandtotal", total).put("subtotal", total).put("totalpembayaran", total).put("kembalian", 0)
            .put("idpengguna", Util.auth!!.idpengguna).put("rekap_mode", mode)
            .put("dataproduk", JSONArray(items.map { JSONObject().put("idproduk_var", it.first).put("jumlah", it.second).put("hargajual", prices[it.first]) }))
            .put("pembayaran", JSONArray().put(JSONObject().put("idtipepembayaran", 1).put("namatipepembayaran", "Tunai").put("jumlah", total)))
        val body = Util.createJsonPostBody("POST_REKAP").put("rekap_mode", mode).put("rekap", JSONArray().put(sale))
        val answer = JSONObject(OkHttpClient().newCall(
            Request.Builder().url(Program.server.baseUrl() + "/api_app_rekap.php")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string())
        return answer.getJSONArray("listnorekap").getJSONObject(0).getString("norekapbaru")
    }
}
