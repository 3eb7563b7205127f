/*
 * A Gson-mapped report row that holds a list of FakturPiutang, a list of PembayaranPiutang and
 * scalar fields, each read from the JSON key named in its annotation. toString serializes the
 * whole object back to JSON with Gson. The two total methods each walk one list and sum its jumlah
 * values.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class LaporanKontrabonPiutang {
    @SerializedName("jumlah")
    var jumlah = 0.0
    @SerializedName("list_faktur")
    var listFaktur: MutableList<FakturPiutang> = ArrayList<FakturPiutang>()
    @SerializedName("list_pembayaran")
    var listPembayaran: MutableList<PembayaranPiutang> = ArrayList()
    @SerializedName("catatan")
    var catatan = ""
    @SerializedName("email")
    var email = ""
    @SerializedName("idoutlet")
    var idoutlet = ""
    @SerializedName("idpelanggan")
    var idpelanggan = ""
    @SerializedName("isretur")
    var isretur = ""
    @SerializedName("jam")
    var jam = ""
    @SerializedName("jatuhtempo")
    var jatuhtempo = ""
    @SerializedName("namaoutlet")
    var namaoutlet = ""
    @SerializedName("namapelanggan")
    var namapelanggan = ""
    @SerializedName("namapembatal")
    var namapembatal = ""
    @SerializedName("namapembuat")
    var namapembuat = ""
    @SerializedName("nofaktur")
    var nofaktur = ""
    @SerializedName("nopembayaran")
    var nopembayaran = ""
    @SerializedName("status")
    var status = ""
    @SerializedName("tanggal")
    var tanggal = ""
    @SerializedName("tanggalbatal")
    var tanggalbatal = ""
    @SerializedName("tanggalbuat")
    var tanggalbuat = ""
    @SerializedName("telepon")
    var telepon = ""
    @SerializedName("sisa")
    var sisa = 0.0
    var selectable = true
    var selected = false
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * An empty listFaktur gives 0.0; two faktur of 1500.0 and 2500.0 give 4000.0.
     */
    fun totalFaktur(): Double {
        var total = 0.0
        for (piutang in listFaktur) {
            total+= piutang.jumlah
        }
        return total
    }
    fun getTotalPembayaran(): Double {
        var total = 0.0
        for (piutang in listPembayaran) {
            total+= piutang.jumlah
        }
        return total
    }
}
