/*
 * Posts a JSON request whose message gives the customer the code from activityVM.getKodeOtp()
 * together with transaction details. It returns at once: getAsString runs the request
 * asynchronously and hands the response to a SendCodeToWaListener bound to this dialog.
 */
package id.dalvavik.android.main.home.penjualan

import com.androidnetworking.AndroidNetworking
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toRupiahString

suspend fun KonfirmasiPesananDialog.sendCodeToWaBody(
    hp: String,
) {
    val jsonObject = Util.createJsonPostBody("SEND_WA")
    // Only dashes and spaces are removed, so 0812-345 678 becomes 0812345678 and any other
    // characters are sent unchanged.
    jsonObject.put("hp", hp.replace("-", "").replace(" ", ""))
    // A missing pelanggan, outlet or rekap prints as the text null through the templates, while a
    // missing grand total prints as zero.
    var pesan = "Pelanggan ${pelanggan?.namapelanggan} yang terhormat, terima kasih telah " +
            "bertransaksi di ${outlet?.NAMAOUTLET},\n" +
            "Total ${(rekap?.grandTotal ?: 0.0).toRupiahString()}\n" +
            "Trx ${rekap?.invoiceLocal}\n" +
            Util.getCurrentDateString() + "\n\n" +
            "Jika ini betul adalah pesanan Anda, silakan berikan kode OTP berikut kepada Sales Representative\n" +
            " *" + activityVM.getKodeOtp() + "* \nuntuk mem-validasi pesanan Anda.\n\n" +
            "Jika Anda tidak merasa melakukan pesanan ini, harap hubungi "
    // Contact numbers are appended only when TELEPON1 is present; TELEPON2 follows a dash only
    // together with TELEPON1.
    if (!outlet?.TELEPON1.isNullOrEmpty()) {
        pesan += outlet?.TELEPON1
        if (!outlet?.TELEPON2.isNullOrEmpty()) pesan += " - " + outlet?.TELEPON2
    }
    jsonObject.put(
        "pesan",
        pesan
    )
    AndroidNetworking.post("https://member.shop.example/api_wa.php")
        .addJSONObjectBody(jsonObject)
        .setOkHttpClient(Tls12SocketFactory.createClent())
        .build()
        .getAsString(SendCodeToWaListener(this))
}
