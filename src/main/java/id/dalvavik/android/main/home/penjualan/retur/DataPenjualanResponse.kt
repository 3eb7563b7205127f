/*
 * Maps a JSON sales response into nested models: a list of groups, each carrying a date, currency
 * symbol, totals and its own list of per-sale rows. Gson fills every field by its serialized key,
 * and rows also carry a local selection flag that the JSON does not map.
 */
package id.dalvavik.android.main.home.penjualan.retur

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class DataPenjualanResponse(
    @SerializedName("datapenjualan") val data: List<DataPenjualan> = emptyList()
): BaseApiResponse() {
    /**
     * Every constructor parameter has a default, so keys missing from the JSON leave empty
     * strings, zeros or empty lists rather than nulls.
     */
    data class DataPenjualan(
        @SerializedName("detillaporan") val detillaporan: List<Detillaporan> = emptyList(),
        @SerializedName("simbolmatauang") val simbolmatauang: String = "",
        @SerializedName("subtotal") val subtotal: Double = 0.0,
        @SerializedName("tanggal") val tanggal: String = "",
        @SerializedName("tipesubtotal") val tipesubtotal: String = "",
        @SerializedName("totalretur") val totalretur: Double = 0.0,
        @SerializedName("totalstok") val totalstok: Double = 0.0
    ) {
        data class Detillaporan(
            @SerializedName("bisabatal") val bisabatal: Int = 0,
            @SerializedName("bisaretur") val bisaretur: Int = 0,
            @SerializedName("grandtotal") val grandtotal: Double = 0.0,
            @SerializedName("jam") val jam: String = "",
            @SerializedName("namapelanggan") val namapelanggan: String = "",
            @SerializedName("namasatuanharga") val namasatuanharga: String = "",
            @SerializedName("nopenjualan") val nopenjualan: String = "",
            @SerializedName("noresi") val noresi: String = "",
            @SerializedName("norekap") val norekap: String = "",
            @SerializedName("simbolmatauang") val simbolmatauang: String = "",
            @SerializedName("statuskeaktifan") val statuskeaktifan: String = "",
            @SerializedName("tipepembayaran") val tipepembayaran: String = "",
            @SerializedName("totalongkir") val totalongkir: Double = 0.0,
            @SerializedName("totalretur") val totalretur: Double = 0.0,
            @SerializedName("urlcode") val urlcode: String = "",
            @SerializedName("useongkir") val useongkir: String = ""
        ) {
            /**
             * Declared in the body rather than the constructor, so data-class equals, hashCode and
             * copy ignore it, and a copied row starts unselected.
             */
            var selected = false

            override fun toString(): String {
                // Builds a new Gson per call and emits the row as JSON, and the output includes
                // the selected flag.
                return Gson().toJson(this)
            }
        }
    }
}
