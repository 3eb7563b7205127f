package id.dalvavik.android.common.database

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

open class MasterPengguna {
    @SerializedName("idkategoripengguna")
    var idkategoripengguna: Int = 0
    /**
     * These defaults of 1 survive only when the parsed JSON omits the key.
     */
    @SerializedName("idpengguna")
    var idpengguna: Int = 1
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

    /**
     * These two are inverses. [3, 7] becomes "[3,7]" and back.
     */
    class Converter {
        companion object {
            @JvmStatic
            fun listToString(list: MutableList<Int>): String {
                val gson = Gson()
                return gson.toJson(list)
            }

            @JvmStatic
            fun stringToList(s: String): MutableList<Int> {
                // The TypeToken keeps the Int element type, so numbers come back as Int.
                val listType = object : TypeToken<MutableList<Int>>() {}.type
                return Gson().fromJson(s, listType)
            }
        }
    }
}
