/*
 * Holds one outlet's settings as a Room entity keyed by IDOUTLET, filled from JSON whose keys
 * match the SerializedName annotations, and applies its rounding settings to amounts.
 * bulatkanPajakOrService reads USEPEMBULATANTAXSERVIS, BESARANPEMBULATANTAXSERVIS and
 * TIPEPEMBULATANTAXSERVIS to round tax or service figures, while getPembulatan reads
 * BESARANPEMBULATANOTOMATISDIPEMBAYARAN to find the remainder beyond a payment unit. Both methods
 * read only the stored fields, so their results follow whatever values were last parsed or set.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists for Room and Gson; flags are
 * mostly strings, while rounding and donation settings are Ints.
 */
@Entity
data class OutletDetailEntity(
    @field: SerializedName("ALAMAT")
    var ALAMAT: String = "",

    @field: SerializedName("BIAYASERVIS")
    var BIAYASERVIS: String = "",

    @field: SerializedName("CETAKCATATAN")
    var CETAKCATATAN: String = "",

    @field: SerializedName("CETAKKEBIJAKANRETUR")
    var CETAKKEBIJAKANRETUR: String = "",

    @field: SerializedName("EMAIL")
    var EMAIL: String = "",

    @field: SerializedName("FAX")
    var FAX: String = "",

    @field: SerializedName("IDBANK")
    var IDBANK: String = "",

    @field: SerializedName("IDNEGARA")
    var IDNEGARA: String = "",

    @field: SerializedName("IDOUTLET")
    @PrimaryKey var IDOUTLET: String = "",

    @field: SerializedName("JAMPEMBATALANOTOMATIS")
    var JAMPEMBATALANOTOMATIS: String = "",

    @field: SerializedName("KECAMATAN")
    var KECAMATAN: String = "",

    @field: SerializedName("KODEPOS")
    var KODEPOS: String = "",

    @field: SerializedName("KOTA")
    var KOTA: String = "",

    @field: SerializedName("LOGOOUTLET")
    var LOGOOUTLET: String = "",

    @field: SerializedName("LOKASI")
    var LOKASI: String = "",

    @field: SerializedName("NAMAOUTLET")
    var NAMAOUTLET: String = "",

    @field: SerializedName("NAMAPENGIRIMEMAIL")
    var NAMAPENGIRIMEMAIL: String = "",

    @field: SerializedName("NAMAREKENING")
    var NAMAREKENING: String = "",

    @field: SerializedName("NOMINALCHARGE")
    var NOMINALCHARGE: String = "",

    @field: SerializedName("NOREKENING")
    var NOREKENING: String = "",

    @field: SerializedName("PERSENTASECHARGE")
    var PERSENTASECHARGE: String = "",

    @field: SerializedName("PERSENTASEPAJAK")
    var PERSENTASEPAJAK: String = "",

    @field: SerializedName("PROPINSI")
    var PROPINSI: String = "",

    @field: SerializedName("TELEPON1")
    var TELEPON1: String = "",

    @field: SerializedName("TELEPON2")
    var TELEPON2: String = "",

    @field: SerializedName("USEGENERATEHARGAUNIK")
    var USEGENERATEHARGAUNIK: String = "0",

    @field: SerializedName("USECHARGE")
    var USECHARGE: String = "",

    @field: SerializedName("USEPEMBATALANOTOMATIS")
    var USEPEMBATALANOTOMATIS: String = "",

    @field: SerializedName("USESERVIS")
    var USESERVIS: String = "",

    @field: SerializedName("SERVISWITHTAX")
    var SERVISWITHTAX: String = "0",

    @field: SerializedName("USETAX")
    var USETAX: String = "",

    @field: SerializedName("USEPEMBULATANTAXSERVIS")
    var USEPEMBULATANTAXSERVIS: Int = 0,

    @field: SerializedName("TIPEPEMBULATANTAXSERVIS")
    var TIPEPEMBULATANTAXSERVIS: Int = 0,

    @field: SerializedName("BESARANPEMBULATANTAXSERVIS")
    var BESARANPEMBULATANTAXSERVIS: Int = 0,

    @field: SerializedName("USEPEMBULATANOTOMATISDIPEMBAYARAN")
    var USEPEMBULATANOTOMATISDIPEMBAYARAN: Int = 0,

    @field: SerializedName("BESARANPEMBULATANOTOMATISDIPEMBAYARAN")
    var BESARANPEMBULATANOTOMATISDIPEMBAYARAN: Int = 0,

    @field: SerializedName("USEDONASI")
    var USEDONASI: Int = 0,

    @field: SerializedName("TIPEDONASI")
    var TIPEDONASI: Int = 0,

    @field: SerializedName("LAT")
    var LAT: String = "",

    @field: SerializedName("LON")
    var LON: String = "",

    @field: SerializedName("PEMBAYARANPENERIMAAN")
    var PEMBAYARANPENERIMAAN: Int = 0,

    @field: SerializedName("MINIMUMKONTRAKPENJUALAN")
    var MINIMUMKONTRAKPENJUALAN: Double = 0.0,

    @field: SerializedName("JARAKMINIMUMKONTRAKPENJUALAN")
    var JARAKMINIMUMKONTRAKPENJUALAN: Double = 0.0

) {

    // @Ignore keeps this out of the Room table, but Gson still writes it in toString output
    // because it is not transient.
    @Ignore var idKecamatan: String = ""

    override fun toString(): String {
        // Serializes all fields under their SerializedName keys using a fresh Gson on each call.
        return Gson().toJson(this)
    }

    // Rounds a tax or service amount down (type 0) or up to a multiple of 1 or 10, keeping its sign
    fun bulatkanPajakOrService(inputValue: Double): Double {
        var input = inputValue
        val absValue = Math.abs(input)
        // A zero amount skips rounding and is returned as given.
        if (absValue > 0.0) {
            // Only flag value 1 enables rounding; any other value returns the input unchanged.
            if (USEPEMBULATANTAXSERVIS == 1) {
                // BESARANPEMBULATANTAXSERVIS of 1 gives whole units; any other value, including 0,
                // gives tens.
                val multiplier: Double = if (BESARANPEMBULATANTAXSERVIS == 1)
                    1.0
                else
                    10.0

                // Working on the magnitude makes negative amounts round like positive ones; 1234.5
                // with tens gives modValue 4.5.
                val modValue = absValue % multiplier

                // An amount already on a multiple, such as 1230, has modValue 0 and falls through
                // unchanged.
                if (modValue > 0.0) {
                    // Type 0 trims 1234.5 to 1230; any other type adds a full unit, giving 1240.
                    val result = if (TIPEPEMBULATANTAXSERVIS == 0)
                        absValue - modValue
                    else
                        absValue - modValue + multiplier

                    // Restores the sign, so -1234.5 becomes -1230 or -1240.
                    return if (input < 0.0)
                        -1.0 * result
                    else result

                }
            }
        }
        return input
    }

    // Returns the signed remainder of the amount against the configured payment rounding unit
    fun getPembulatan(input: Double): Double {

        // Codes 1 to 4 pick units of 1, 10, 100 or 1000; any other code gives 0.
        val multiplier: Double = when (BESARANPEMBULATANOTOMATISDIPEMBAYARAN) {
            1 -> 1.0
            2 -> 10.0
            3 -> 100.0
            4 -> 1000.0
            else -> 0.0
        }

        // Guards against a remainder by zero, which for a Double would be NaN; a zero unit yields
        // 0.0.
        if (multiplier > 0.0) {
            // With code 3, 12345.0 gives 45.0 and -12345.0 gives -45.0; subtracting either from
            // its input reaches 12300 in magnitude.
            val modValue = Math.abs(input) % multiplier
            return if (input < 0.0)
                modValue * -1
            else
                modValue
        }

        return 0.0
    }


}
