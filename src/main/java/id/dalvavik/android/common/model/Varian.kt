/*
 * Holds one Varian record bound to JSON keys, including its nested Subvarian list. toString emits
 * the whole object as Gson JSON, nested rows included.
 */
package id.dalvavik.android.common.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.UUID

open class Varian {
    @SerializedName("hargamaxvarian")
    var hargamaxvarian = 0f

    @SerializedName("jumlahsubvarian")
    var jumlahsubvarian = 0

    @SerializedName("varian1")
    var varian1 = ""

    @SerializedName("simbolmatauang")
    var simbolmatauang = ""

    @SerializedName("subvarian")
    var subvarian: MutableList<Subvarian> = ArrayList()

    @SerializedName("hargaminvarian")
    var hargaminvarian = 0f

    @SerializedName("jumlahstokvarian")
    var jumlahstokvarian = 0f

    @SerializedName("idvarian")
    var idvarian = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun newVarian(): Varian {
            val varian = Varian()
            // The ID is the millisecond clock digits followed directly by a random UUID, with no
            // separator between them.
            varian.idvarian = "" + System.currentTimeMillis() + UUID.randomUUID()
            return varian
        }
    }
}
