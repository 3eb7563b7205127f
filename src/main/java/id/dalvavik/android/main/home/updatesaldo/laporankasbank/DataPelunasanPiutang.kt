/*
 * Gson-mapped report row shaped like DataPelunasanHutang, except that it has namapelanggan and
 * nopembayaranpiutang and no totaldata or totaljumlah fields. Keys missing from the JSON keep
 * their initial empty strings and empty lists.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import com.google.gson.annotations.SerializedName

class DataPelunasanPiutang {
    @SerializedName("tanggal")
    var tanggal : String = ""

    @SerializedName("jam")
    var jam : String = ""

    @SerializedName("namapelanggan")
    var namapelanggan : String = ""

    @SerializedName("email")
    var email : String = ""

    @SerializedName("telepon")
    var telepon : String = ""

    @SerializedName("namaoutlet")
    var namaoutlet : String = ""

    @SerializedName("nopembayaranpiutang")
    var nopembayaranpiutang : String = ""

    /**
     * The amount is kept as a string, so sorting or summing needs an explicit parse.
     */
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
     * list_faktur and list_kontrabon decode into the same FakturPelunasan type.
     */
    @SerializedName("list_faktur")
    var list_faktur : List<FakturPelunasan> = ArrayList()

    @SerializedName("list_kontrabon")
    var list_kontrabon : List<FakturPelunasan> = ArrayList()

    @SerializedName("list_pembayaran")
    var list_pembayaran : List<Pembayaran> = ArrayList()
}
