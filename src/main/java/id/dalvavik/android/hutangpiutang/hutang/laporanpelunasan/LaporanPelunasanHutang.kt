/*
 * Holds one repayment report record that Gson maps from the JSON keys named in each annotation.
 * The record carries three invoice lists and one payment list. Two computed totals add up those
 * lists again on every read. toString turns the record back into JSON.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LaporanPelunasanHutang (
    @SerializedName("catatan") var catatan: String,
    @SerializedName("email") var email: String,
    @SerializedName("jam") var jam: String,
    @SerializedName("jumlah") var jumlah: Double,
    @SerializedName("list_faktur") var listFaktur: List<FakturPelunasanHutang>,
    @SerializedName("list_fakturlainnya") var listFakturlainnya: List<FakturPelunasanHutang>,
    @SerializedName("list_kontrabon") var listKontrabon: List<FakturPelunasanHutang>,
    @SerializedName("list_pembayaran") var listPembayaran: List<PembayaranPelunasanHutang>,
    @SerializedName("namakategorikontak") var namakategorikontak: String,
    @SerializedName("namaoutlet") var namaoutlet: String,
    @SerializedName("namapemasok") var namapemasok: String,
    @SerializedName("namapembatal") var namapembatal: String,
    @SerializedName("namapembuat") var namapembuat: String,
    @SerializedName("nopembayaranhutang") var nopembayaranhutang: String,
    @SerializedName("statuskeaktifan") var statuskeaktifan: Int,
    @SerializedName("tanggal") var tanggal: String,
    @SerializedName("tanggalbatal") var tanggalbatal: String,
    @SerializedName("tanggalbuat") var tanggalbuat: String,
    @SerializedName("telepon") var telepon: String
) {
    /**
     * Sums jumlah over listFaktur, listKontrabon and listFakturlainnya, and gives 0.0 when all
     * three are empty. For example, a faktur of 100.0 and a kontrabon of 50.0 give 150.0.
     */
    val totalHutang: Double
    get() {
        var total = 0.0
        listFaktur.forEach {
            total += it.jumlah
        }
        listKontrabon.forEach {
            total += it.jumlah
        }
        listFakturlainnya.forEach {
            total += it.jumlah
        }
        return total
    }

    // Adjustment entries ("penyesuaian") are not counted as payments
    val totalPembayaran: Double
    get() {
        var total = 0.0
        listPembayaran.forEach {
            // The match ignores case, so "PENYESUAIAN" is skipped too. For example, payments of
            // 200.0 and 30.0 "Penyesuaian" give 200.0.
            if (!it.namatipepembayaran.equals("Penyesuaian", true))
                total += it.jumlah
        }
        return total
    }

    /**
     * Computed totals have no backing field, so Gson leaves them out of this JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
