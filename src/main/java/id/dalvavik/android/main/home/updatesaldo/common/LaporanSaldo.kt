/*
 * Gson model whose @SerializedName annotations map lowercase JSON keys onto camel-case properties;
 * grandTotal is the only Double, defaulting to 0.0, and every other property is a String
 * defaulting to empty.
 */
package id.dalvavik.android.main.home.updatesaldo.common

import com.google.gson.annotations.SerializedName

open class LaporanSaldo {
    @SerializedName("grandtotal")
    var grandTotal: Double = 0.0
    @SerializedName("tanggal")
    var tanggal: String = ""
    @SerializedName("jam")
    var jam: String = ""
    @SerializedName("noupdatesaldokasbank")
    var noUpdateSaldoKasBank = ""
    @SerializedName("statuskeaktifan")
    var statusKeaktifan: String = ""
    @SerializedName("namakasbank")
    var namaKasBank: String = ""
    @SerializedName("namaoutlet")
    var namaOutlet: String = ""
    @SerializedName("namapembuat")
    var namaPembuat: String = ""
    @SerializedName("namapembatal")
    var namaPembatal: String = ""
}
