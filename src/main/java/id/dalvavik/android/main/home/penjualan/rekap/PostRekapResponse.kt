/*
 * Gson model of a post-recap response: besides the BaseApiResponse fields, it carries a list of
 * NomorRekap entries. Each entry has norekaplama, norekapbaru and url strings read from JSON keys
 * of the same name.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class PostRekapResponse : BaseApiResponse() {
    /**
     * The type is nullable, so an explicit JSON null here leaves the list null.
     */
    @SerializedName("listnorekap")
    var listnorekap: MutableList<NomorRekap>? = mutableListOf()

    class NomorRekap {
        @SerializedName("norekaplama")
        var norekaplama: String = ""

        @SerializedName("norekapbaru")
        var norekapbaru: String = ""

        @SerializedName("url")
        var url: String = ""
    }
}
