/*
 * One listfaktur entry of CekAutoCloseResponse. errcode defaults to ERRCODE_OK, and autoClose,
 * which has no SerializedName, defaults to false.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail

import com.google.gson.annotations.SerializedName

class FakturCekAutoClose {
    @SerializedName("nokontrakpenjualan")
    var nokontrakpenjualan = ""

    @SerializedName("errcode")
    var errcode = CekAutoCloseResponse.ERRCODE_OK

    var autoClose = false
}
