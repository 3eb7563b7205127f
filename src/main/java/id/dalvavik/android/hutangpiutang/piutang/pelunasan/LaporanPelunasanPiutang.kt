/*
 * Holds one receivable settlement record as Gson reads it from JSON, with each property bound to
 * the key in its SerializedName. The three invoice lists feed getTotalPiutang, and list_pembayaran
 * feeds getTotalPembayaran. Neither total reads the top-level jumlah. toString turns the whole
 * record back into JSON.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class LaporanPelunasanPiutang {
    /**
     * Properties default to empty strings, 0.0 and empty lists, and the class has a no-arg
     * constructor, so Gson keeps these defaults for keys absent from the JSON.
     */
    @SerializedName("catatan")
    var catatan: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("jam")
    var jam: String = ""

    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    @SerializedName("list_faktur")
    var list_faktur: List<FakturPelunasanPiutang> = arrayListOf()

    @SerializedName("list_fakturlainnya")
    var list_fakturlainnya: List<FakturPelunasanPiutang> = arrayListOf()

    @SerializedName("list_kontrabon")
    var list_kontrabon: List<FakturPelunasanPiutang> = arrayListOf()

    @SerializedName("list_pembayaran")
    var list_pembayaran: List<PembayaranPelunasanPiutang> = arrayListOf()

    @SerializedName("namakategorikontak")
    var namakategorikontak: String = ""

    @SerializedName("namaoutlet")
    var namaoutlet: String = ""

    @SerializedName("namapelanggan")
    var namapelanggan: String = ""

    @SerializedName("namapembatal")
    var namapembatal: String = ""

    @SerializedName("namapembuat")
    var namapembuat: String = ""

    @SerializedName("nopembayaranpiutang")
    var nopembayaranpiutang: String = ""

    @SerializedName("statuskeaktifan")
    var statuskeaktifan: String = ""

    @SerializedName("tanggal")
    var tanggal: String = ""

    @SerializedName("tanggalbatal")
    var tanggalbatal: String = ""

    @SerializedName("tanggalbuat")
    var tanggalbuat: String = ""

    @SerializedName("telepon")
    var telepon: String = ""

    /**
     * Adds jumlah from list_faktur, list_kontrabon and list_fakturlainnya in turn, so faktur 50
     * plus kontrabon 30 gives 80.0.
     */
    fun getTotalPiutang(): Double {
        var total = 0.0

        list_faktur.forEach { pembelian ->
            total += pembelian.jumlah
        }

        list_kontrabon.forEach { kontrabon ->
            total += kontrabon.jumlah
        }

        list_fakturlainnya.forEach { fakturLainnya ->
            total += fakturLainnya.jumlah
        }

        return total
    }

    fun getTotalPembayaran(): Double {
        var total = 0.0

        // Adjustment entries ("penyesuaian") are not counted as payments
        list_pembayaran.forEach { pembayaran ->
            val namatipepembayaran = pembayaran.namatipepembayaran.lowercase()
            // The check is case-insensitive, so payments of 100 "Tunai" and 20 "Penyesuaian" total
            // 100.0.
            if (namatipepembayaran != "penyesuaian") {
                total += pembayaran.jumlah
            }

        }

        return total
    }

    override fun toString(): String {
        // Creates a new Gson on each call and writes every field, nested lists included, under its
        // SerializedName key.
        return Gson().toJson(this)
    }
}
