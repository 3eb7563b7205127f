/*
 * Describes one configured printer, stored as a Room row in table Printer and serialized by Gson
 * under the field names. Integer codes from the companion object select connection type, printing
 * role, product-category scope and print mode. paperWidth and typeConnection together pick the
 * receipt preview layout. Both toString and equals go through Gson serialization.
 */
package id.dalvavik.android.main.home.printer

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.R
import java.io.Serializable

@Entity(tableName = "Printer")
open class PrinterEntity : Serializable {
    companion object {
        const val TYPE_PRINTING_OTHER = 0
        const val TYPE_PRINTING_KASIR = 1
        const val TYPE_PRINTING_KITCHEN = 2

        const val TYPE_CONNECTION_BLUETOOTH = 1
        const val TYPE_CONNECTION_LAN = 2
        const val TYPE_CONNECTION_USB = 3

        const val SETELAN_PRODUK_SEMUA_KATEGORI = 1
        const val SETELAN_PRODUK_KATEGORI_TERTENTU = 2

        const val PAPER_WIDTH_58 = 376f
        const val PAPER_WIDTH_80 = 560f
        const val PAPER_WIDTH_DOTMATRIX_75 = 200f

        const val PRINT_MODE_GAMBAR = 1
        const val PRINT_MODE_TEXT = 2
    }

    @SerializedName("id")
    @PrimaryKey var id: Long = 0

    @SerializedName("aktif")
    var aktif: Boolean = false

    @SerializedName("typePrinting")
    var typePrinting: Int = TYPE_PRINTING_KASIR

    @SerializedName("setelanProduk")
    var setelanProduk: Int = SETELAN_PRODUK_SEMUA_KATEGORI

    @Ignore var selected = false

    @SerializedName("name")
    var name: String = "no name"

    @SerializedName("customName")
    var customName: String = ""

    @SerializedName("ipAddress")
    var ipAddress: String = ""

    @SerializedName("btAddress")
    var btAddress: String = ""

    @SerializedName("paperWidth")
    var paperWidth = PAPER_WIDTH_58


    @SerializedName("rowCharNumber")
    var rowCharNumber: Int = 32

    @SerializedName("typeConnection")
    var typeConnection: Int = TYPE_CONNECTION_BLUETOOTH

    @SerializedName("printMode")
    var printMode: Int = PRINT_MODE_GAMBAR

    @SerializedName("usbDevPath")
    var usbDevPath: String = ""
    @SerializedName("isDotMatrix75")
    var isDotMatrix75: Boolean = false

    /**
     * A USB printer at PAPER_WIDTH_58 gets the oneprime layout, and other connections at that
     * width get the plain 58 layout. PAPER_WIDTH_80 gets the 80 layout. Any other width, such as
     * PAPER_WIDTH_DOTMATRIX_75 or 300f, falls through to the dot-matrix layout, because widths are
     * compared by exact Float equality.
     */
    val resourcesLayoutStrukKasir: Int get() {
        return if (paperWidth == PAPER_WIDTH_58) {
            if (typeConnection == TYPE_CONNECTION_USB) {
                R.layout.activity_print_preview_58_hp_oneprime
            } else {
                R.layout.activity_print_preview_58
            }
        } else if (paperWidth == PAPER_WIDTH_80) {
            R.layout.activity_print_preview_80
        } else {
            R.layout.activity_print_preview_dotmatrix_75
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Objects that are equal under equals have identical JSON, so these six fields match and the
     * hashes are equal.
     */
    override fun hashCode(): Int {
        var result = typeConnection
        result = 31 * result + name.hashCode()
        result = 31 * result + ipAddress.hashCode()
        result = 31 * result + btAddress.hashCode()
        result = 31 * result + isDotMatrix75.hashCode()
        result = 31 * result + usbDevPath.hashCode()
        return result
    }

    /**
     * Every serialized field must match, including selected and any subclass fields. A
     * PrinterEntityUI is never equal to a plain PrinterEntity because the runtime classes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as PrinterEntity
        val gson = Gson()
        return gson.toJson(this) == gson.toJson(other)
    }


    /**
     * With the default rowCharNumber of 32 this returns 32 dashes. Zero gives an empty string, and
     * a negative count makes padEnd throw IllegalArgumentException.
     */
    fun generateHorizontalLine(char: Char = '-'): String {
        return "".padEnd(rowCharNumber, char)
    }

}
