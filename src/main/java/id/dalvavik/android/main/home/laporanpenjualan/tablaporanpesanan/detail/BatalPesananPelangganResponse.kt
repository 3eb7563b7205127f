/*
 * Holds the listfaktur array of a JSON response as FakturBatalPesanan entries, mapped through
 * Gson.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail

import com.google.gson.annotations.SerializedName

class BatalPesananPelangganResponse {
    @SerializedName("listfaktur")
    var listfaktur = mutableListOf<FakturBatalPesanan>()
}
