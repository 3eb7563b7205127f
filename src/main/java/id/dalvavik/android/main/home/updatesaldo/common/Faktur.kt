/*
 * Room entity and Gson model in one class: @SerializedName properties come from JSON keys, while
 * kategori and idKasbank have no JSON key and are the columns FakturDao filters, deletes and
 * totals jumlah by.
 */
package id.dalvavik.android.main.home.updatesaldo.common

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class Faktur {
    @SerializedName("jumlah")
    var jumlah: Double = 0.0

    var selected = false

    /**
     * Primary key, so any two rows with the same id, the empty default included, share one key.
     */
    @PrimaryKey
    var id = ""

    var kategori = ""
    var idKasbank = ""

    @SerializedName("tanggal")
    var tanggal = ""

    @SerializedName("jam")
    var jam = ""

    @SerializedName("tipefaktur")
    var tipeFaktur = ""

    @SerializedName("nofaktur")
    var noFaktur = ""

    @SerializedName("norekap")
    var noRekap = ""

    @SerializedName("namatipepembayaran")
    var namaTipePembayaran = ""

    @SerializedName("catatan")
    var catatan = ""

    @SerializedName("namapengguna")
    var namaPengguna = ""

    @SerializedName("nopembayaran")
    var noPembayaran = ""
}
