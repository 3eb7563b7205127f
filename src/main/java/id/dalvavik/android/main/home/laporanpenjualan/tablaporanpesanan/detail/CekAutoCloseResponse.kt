/*
 * Wraps a JSON listfaktur array of FakturCekAutoClose entries and defines the errcode strings.
 * Both faktur classes default errcode to ERRCODE_OK.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail

import com.google.gson.annotations.SerializedName

class CekAutoCloseResponse {

    companion object {
        const val ERRCODE_OK = "ok"
        const val ERRCODE_AUTOCLOSE = "AUTO_CLOSE"
        const val ERRCODE_SUDAH_DIBBAYAR = "SUDAH_DIBAYAR"
    }

    @SerializedName("listfaktur")
    var listfaktur = mutableListOf<FakturCekAutoClose>()
}
