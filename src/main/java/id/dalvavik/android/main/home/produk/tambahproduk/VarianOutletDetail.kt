/*
 * Holds the figures for one variant at one outlet as a Gson-mapped record. Each field reads and
 * writes the JSON key named in its SerializedName annotation. Any key missing from the input
 * leaves that field's default in place.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import com.google.gson.annotations.SerializedName

class VarianOutletDetail {
    @SerializedName("HARGAJUAL")
    var HARGAJUAL: Double = 0.0

    @SerializedName("HARGAJUALMAKSIMUM")
    var HARGAJUALMAKSIMUM: Double = 0.0

    @SerializedName("HARGAJUALMINIMUM")
    var HARGAJUALMINIMUM: Double = 0.0

    @SerializedName("HPP")
    var HPP: Double = 0.0

    @SerializedName("JUMLAH")
    var JUMLAH: Float = 0f

    @SerializedName("JUMLAHPENJUALAN_KELIPATAN")
    var JUMLAHPENJUALAN_KELIPATAN: Double = 0.0

    @SerializedName("JUMLAHPENJUALAN_MAKSIMAL")
    var JUMLAHPENJUALAN_MAKSIMAL: Double = 0.0

    @SerializedName("JUMLAHPENJUALAN_MINIMAL")
    var JUMLAHPENJUALAN_MINIMAL: Double = 0.0

    @SerializedName("JUMLAHPO")
    var JUMLAHPO: Float = 0f

    @SerializedName("NOTIFIKASIMAKSIMALSTOK")
    var NOTIFIKASIMAKSIMALSTOK: Double = 0.0

    @SerializedName("NOTIFIKASIMINIMALSTOK")
    var NOTIFIKASIMINIMALSTOK: Double = 0.0

    @SerializedName("STATUSNOTIFIKASI")
    var STATUSNOTIFIKASI: Int = 0

    /**
     * Defaults to 1 rather than 0, so an object that is built or parsed without this key refers to
     * outlet 1.
     */
    @SerializedName("IDOUTLET")
    var IDOUTLET: Int = 1
}
