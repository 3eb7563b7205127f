/*
 * Maps one product variant's data at one outlet to a Room table and to JSON through Gson. The
 * composite key lets the same variant have different prices, stock counts and sales limits in each
 * outlet. Every field has a non-null default, so an object built with no arguments is a valid row.
 * toString serializes the whole object, which makes logged instances readable.
 */
package id.dalvavik.android.common.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The key pairs idproduk_var with idoutlet, so two objects with the same variant and outlet refer
 * to the same row even when their idproduk differs.
 */
@Entity(primaryKeys = ["idproduk_var", "idoutlet"])
open class MasterProdukDetail {

    /**
     * A new Gson is built on each call, and every field is written under its SerializedName key,
     * e.g. {"barcode":"","berat":0.0,...}.
     */
    override fun toString(): String {
        val json = Gson().toJson(this)
        return json
    }

    @SerializedName("barcode")
    var barcode: String = ""

    @SerializedName("berat")
    var berat: Double = 0.0

    @SerializedName("diameter")
    var diameter: Double = .0

    /**
     * ColumnInfo keeps the column name lowercase like the JSON key while the Kotlin property is
     * camelCase; without it, Room would name the column hargaJualMaksimum.
     */
    @SerializedName("hargajualmaksimum")
    @ColumnInfo(name = "hargajualmaksimum") var hargaJualMaksimum: Double = .0

    @SerializedName("hargajualminimum")
    @ColumnInfo(name = "hargajualminimum") var hargaJualMinimum: Double = .0

    @SerializedName("hargajual")
    var hargajual: Double = 0.0

    @SerializedName("hpp")
    var hpp: Double = 0.0

    @SerializedName("hppbeli")
    var hppbeli: Double = 0.0

    @SerializedName("idoutlet")
    var idoutlet: String = ""

    @SerializedName("idproduk")
    var idproduk: String = ""

    @SerializedName("idproduk_var")
    var idproduk_var: String = ""

    @SerializedName("isprodukfavorit")
    var isprodukfavorit: Int = 0

    @SerializedName("isprodukpaket")
    var isprodukpaket: Int = 0

    @SerializedName("jumlah")
    var jumlah: Double = .0

    @SerializedName("jumlahpo")
    @ColumnInfo(name = "jumlahpo") var jumlahPo: Double = .0

    @SerializedName("jumlahpenjualan_kelipatan")
    var jumlahpenjualan_kelipatan: Double = .0

    @SerializedName("jumlahpenjualan_maksimal")
    var jumlahpenjualan_maksimal : Double = .0

    @SerializedName("jumlahpenjualan_minimal")
    var jumlahpenjualan_minimal: Double = .0

    @SerializedName("lebar")
    var lebar: Double = .0

    @SerializedName("notifikasi_maksimal_stok")
    @ColumnInfo(name = "notifikasi_maksimal_stok") var notifikasiMaksimalStok: Double = .0

    @SerializedName("notifikasi_minimal_stok")
    @ColumnInfo(name = "notifikasi_minimal_stok") var notifikasiMinimalStok: Double = .0

    @SerializedName("panjang")
    var panjang: Double = .0

    @SerializedName("sku")
    var sku: String = ""

    @SerializedName("tinggi")
    var tinggi: Double  = 0.0

    /**
     * Unlike the other String fields, this one defaults to "0" rather than an empty string.
     */
    @SerializedName("tipe")
    var tipe: String = "0"

    @SerializedName("varian1")
    var varian1: String = ""

    @SerializedName("varian2")
    var varian2: String = ""
}
