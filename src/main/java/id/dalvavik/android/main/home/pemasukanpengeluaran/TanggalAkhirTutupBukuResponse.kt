/*
 * Gson model for the closing-book end-date reply, adding the tanggalakhir field to the base
 * response.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class TanggalAkhirTutupBukuResponse : BaseApiResponse() {
    @SerializedName("tanggalakhir")
    var tanggalAkhir: String = ""
}
