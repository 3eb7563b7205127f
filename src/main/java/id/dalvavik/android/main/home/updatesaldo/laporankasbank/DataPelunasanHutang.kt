/*
 * Gson-mapped record for one report row, with each property bound by @SerializedName to the JSON
 * key of the same name. The no-argument constructor lets Gson keep the initial values for keys
 * absent from the response, so missing text reads as empty and missing lists as empty.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import com.google.gson.annotations.SerializedName

class DataPelunasanHutang {
    /**
     * The two totals are read as JSON integers, unlike jumlah below, which stays as text that
     * callers must parse.
     */
    @SerializedName("totaldata")
    var totaldata : Int = 0

    @SerializedName("totaljumlah")
    var totaljumlah : Int = 0

    @SerializedName("tanggal")
    var tanggal : String = ""

    @SerializedName("jam")
    var jam : String = ""

    @SerializedName("namapemasok")
    var namapemasok : String = ""

    @SerializedName("email")
    var email : String = ""

    @SerializedName("telepon")
    var telepon : String = ""

    @SerializedName("namaoutlet")
    var namaoutlet : String = ""

    @SerializedName("nopembayaranhutang")
    var nopembayaranhutang : String = ""

    @SerializedName("jumlah")
    var jumlah : String = ""

    @SerializedName("statuskeaktifan")
    var statuskeaktifan : String = ""

    @SerializedName("catatan")
    var catatan : String = ""

    @SerializedName("namapembuat")
    var namapembuat : String = ""

    @SerializedName("tanggalbuat")
    var tanggalbuat : String = ""

    @SerializedName("namapembatal")
    var namapembatal : String = ""

    @SerializedName("tanggalbatal")
    var tanggalbatal : String = ""

    /**
     * Both lists share FakturPelunasan as their element type.
     */
    @SerializedName("list_faktur")
    var list_faktur : List<FakturPelunasan> = ArrayList()

    @SerializedName("list_kontrabon")
    var list_kontrabon : List<FakturPelunasan> = ArrayList()

    @SerializedName("list_pembayaran")
    var list_pembayaran : List<Pembayaran> = ArrayList()
}
