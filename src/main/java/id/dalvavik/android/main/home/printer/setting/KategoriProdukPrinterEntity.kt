/*
 * Room entity that links a printer to a product category and keeps the category name for display.
 * Gson uses the same field names as its JSON keys.
 */
package id.dalvavik.android.main.home.printer.setting

import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Composite key: a category can be stored once per printer, and the same category may belong to
 * several printers.
 */
@Entity(
    primaryKeys = ["idPrinter", "idKategoriProduk"]
)
open class KategoriProdukPrinterEntity {
    @SerializedName("idPrinter")
    var idPrinter: Long = 0

    @SerializedName("idKategoriProduk")
    var idKategoriProduk = ""

    @SerializedName("namaKategoriproduk")
    var namaKategoriproduk = ""

    /**
     * Serializes every field to JSON, so log output shows the full row.
     */
    override fun toString(): String {
        return Gson().toJson(
            this
        )
    }


}
