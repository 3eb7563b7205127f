/*
 * Stores one product's discount settings as four on/off flags plus their amounts, mapped to JSON
 * through Gson. The tipeDiskon property links the two: its getter turns the flags into one of the
 * TIPE_ constants, and its setter writes the flags and clears the amounts of the types not chosen.
 * An amount set for the chosen type before or after the setter survives, while amounts of other
 * types are reset by it. toString returns the object as JSON.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PenerimaanDiskonProduk {
    /**
     * Type codes read by PenerimaanDataProduk.diskonRp; TIPE_NO_DISKON is what an object with all
     * flags at 0 reports.
     */
    companion object {
        const val TIPE_NO_DISKON = 0
        const val TIPE_DISKON = 1
        const val TIPE_POTONGAN_HARGA = 2
        const val TIPE_GRATIS_PRODUK = 3
        const val TIPE_DISKON_PLUS = 4
    }

    /**
     * Each use flag counts as on only when it equals exactly 1; any other value reads as off.
     */
    @SerializedName("usediskon")
    var usediskon : Int = 0
    @SerializedName("usepotonganharga")
    var usepotonganharga : Int = 0
    @SerializedName("usegratisproduk")
    var usegratisproduk : Int = 0
    @SerializedName("usediskonplus")
    var usediskonplus : Int = 0

    @SerializedName("diskonplus1")
    var diskonplus1 : Double = 0.0
    @SerializedName("diskonplus2")
    var diskonplus2 : Double = 0.0

    @SerializedName("diskon")
    var diskon : Double = 0.0
    @SerializedName("potonganharga")
    var potonganharga : Double = 0.0
    @SerializedName("gratisproduk")
    var gratisproduk : Double = 0.0

    @SerializedName("totaldiskonproduk")
    var totaldiskonproduk : Double = 0.0


    /**
     * Flags are checked in a fixed priority, usediskonplus first, so if both usediskon and
     * usediskonplus are 1 the result is TIPE_DISKON_PLUS.
     */
    var tipeDiskon: Int get() {
        if(usediskonplus.equals(1)) {
            return TIPE_DISKON_PLUS
        } else if (usediskon.equals(1)) {
            return TIPE_DISKON
        } else if (usepotonganharga.equals(1)) {
            return TIPE_POTONGAN_HARGA
        } else if (usegratisproduk.equals(1)) {
            return TIPE_GRATIS_PRODUK
        } else {
            return TIPE_NO_DISKON
        }
    }

        set(tipe) {
        // Each branch sets its own flag to 1 and the others to 0, zeroing the other types' amounts
        // but keeping the chosen type's amount; a value outside 0 to 4 matches no branch and
        // changes nothing.
        when(tipe) {
            TIPE_NO_DISKON -> {
                usediskon = 0
                this!!.diskon = 0.0

                usepotonganharga = 0
                this!!.potonganharga = 0.0

                usegratisproduk = 0
                this!!.gratisproduk = 0.0

                usediskonplus = 0
                this!!.diskonplus1 = 0.0
                this!!.diskonplus2 = 0.0
            }
            TIPE_DISKON -> {
                usediskon = 1
                usepotonganharga = 0
                this!!.potonganharga = 0.0
                usegratisproduk = 0
                this!!.gratisproduk = 0.0
                usediskonplus = 0
                this!!.diskonplus1 = 0.0
                this!!.diskonplus2 = 0.0
            }
            TIPE_POTONGAN_HARGA -> {
                usediskon = 0
                this!!.diskon = 0.0

                usepotonganharga = 1
                usegratisproduk = 0
                this!!.gratisproduk = 0.0

                usediskonplus = 0
                this!!.diskonplus1 = 0.0
                this!!.diskonplus2 = 0.0
            }
            TIPE_GRATIS_PRODUK -> {
                usediskon = 0
                this!!.diskon = 0.0

                usepotonganharga = 0
                this!!.potonganharga = 0.0

                usegratisproduk = 1
                usediskonplus = 0
                this!!.diskonplus1 = 0.0
                this!!.diskonplus2 = 0.0
            }
            TIPE_DISKON_PLUS -> {
                usediskon = 0
                this!!.diskon = 0.0

                usepotonganharga = 0
                this!!.potonganharga = 0.0

                usegratisproduk = 0
                this!!.gratisproduk = 0.0

                usediskonplus = 1
            }
        }
    }

    override fun toString(): String {
        val data = Gson()
        return data.toJson(this)
    }

}
