/*
 * Gson model of the incoming-transfer response: isiajax groups reports by date, and each report
 * names sender and receiver outlets, transfer number, send time and total stock, and lists its
 * product lines. Keys missing from the JSON keep the initial values here (empty strings, zero,
 * empty lists), while an explicit JSON null is stored as null despite the non-null Kotlin types.
 */
package id.dalvavik.android.main.home.transferproduk

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse4

import java.io.Serializable

class GetTransferMasukResponse : BaseApiResponse4() {
    @SerializedName("isiajax")
    val isiajax: MutableList<TransferProduk> = ArrayList()

    class TransferProduk {
        @SerializedName("tanggal")
        var tanggal: String = ""

        @SerializedName("detillaporan")
        var detillaporan: MutableList<DetailLaporan> = ArrayList()
    }

    /**
     * Serializable so a report and its product lines can travel in an Intent extra or Bundle.
     */
    class DetailLaporan : Serializable {
        @SerializedName("idoutlet_penerima")
        var idoutlet_penerima: Int = 0

        @SerializedName("idoutlet_pengirim")
        var idoutlet_pengirim: Int = 0

        @SerializedName("totalstok")
        var totalstok: Double = 0.0

        @SerializedName("notransfer2")
        var notransfer2: String = ""

        @SerializedName("tanggalkirim")
        var tanggalkirim: String = ""

        @SerializedName("jamkirim")
        var jamkirim: String = ""

        @SerializedName("outlet")
        var outlet: String = ""

        /**
         * -1 stays when the key is absent; when it is present, Gson still writes this val by
         * reflection.
         */
        @SerializedName("statuskeaktifan")
        val statuskeaktifan: Int = -1

        @SerializedName("detilproduk")
        var detilproduk: MutableList<DetailProduk> = ArrayList()

        /**
         * Renders the report as JSON with a new Gson instance on each call.
         */
        override fun toString(): String {
            return Gson().toJson(this)
        }
    }

    class DetailProduk : Serializable {
        @SerializedName("hpp")
        var hpp: Double = 0.0

        @SerializedName("jumlah")
        var jumlah: Double = 0.0

        @SerializedName("subtotal")
        var subtotal: Double = 0.0

        @SerializedName("idproduk_var")
        var idproduk_var: String = ""

        @SerializedName("namaproduk")
        var namaproduk: String = ""

        @SerializedName("varian1")
        var varian1: String = ""

        @SerializedName("varian2")
        var varian2: String = ""

        @SerializedName("catatan")
        var catatan: String = ""
    }
}
