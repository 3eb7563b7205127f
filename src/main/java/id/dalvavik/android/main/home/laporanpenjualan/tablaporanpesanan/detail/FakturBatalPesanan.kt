/*
 * One listfaktur entry of BatalPesananPelangganResponse: a nokontrakpenjualan with its errcode,
 * which defaults to ERRCODE_OK, and a message.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail

import com.google.gson.annotations.SerializedName

class FakturBatalPesanan {
    @SerializedName("nokontrakpenjualan")
    var nokontrakpenjualan = ""

    @SerializedName("errcode")
    var errcode = CekAutoCloseResponse.ERRCODE_OK

    @SerializedName("message")
    var message = ""
}
