/*
 * Stores a Room row that Gson can also read from and write to JSON, keyed by the integer
 * idpengguna. Room has no column type for the daftaroutlet list, so the nested Converter turns it
 * into a JSON string on write and back into a list on read. The class-level TypeConverters
 * annotation is what makes Room use that Converter.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

@Entity
@TypeConverters(MasterPengguna.Converter::class)
open class MasterPengguna {
    @SerializedName("idkategoripengguna")
    var idkategoripengguna: Int = 0
    @SerializedName("idpengguna")
    @PrimaryKey var idpengguna: Int = 1
    @SerializedName("namapengguna")
    var namapengguna: String = ""
    @SerializedName("status")
    var status: Int = 1
    @SerializedName("daftaroutlet")
    var daftaroutlet: MutableList<Int> = mutableListOf()

    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    class Converter {
        companion object {
            @TypeConverter
            @JvmStatic
            fun listToString(list: MutableList<Int>): String {
                val gson = Gson()
                return gson.toJson(list)
            }

            @TypeConverter
            @JvmStatic
            fun stringToList(s: String): MutableList<Int> {
                // TypeToken keeps the generic element type, so Gson builds Int elements instead of
                // its default Double for bare JSON numbers.
                val listType = object : TypeToken<MutableList<Int>>() {}.type
                return Gson().fromJson(s, listType)
            }
        }
    }
}
