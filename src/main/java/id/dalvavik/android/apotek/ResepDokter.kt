/*
 * Holds one doctor's prescription as a Gson-mapped object: header fields, stored totals and two
 * product lists. The four total methods sum over listproduk on every call and never write into the
 * stored subtotal, totalembalase, totalharga or totaltuslah fields, so those fields keep whatever
 * was set or deserialized. toString turns the whole object, lists included, into JSON.
 */
package id.dalvavik.android.apotek

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

class ResepDokter {

    @SerializedName("subtotal")
    var subtotal : Double = 0.0
    @SerializedName("totalembalase")
    var totalembalase : Double = 0.0
    @SerializedName("totalharga")
    var totalharga : Double = 0.0
    @SerializedName("totaltuslah")
    var totaltuslah : Double = 0.0

    @SerializedName("noresepdokter")
    var noresepdokter  : String = ""
    @SerializedName("idoutlet")
    var idoutlet  : String = ""
    @SerializedName("tanggal")
    var tanggal  : String = ""
    @SerializedName("namaresep")
    var namaresep  : String = ""
    @SerializedName("idpelanggan")
    var idpelanggan  : String = ""
    @SerializedName("iddokter")
    var iddokter  : String = ""
    @SerializedName("kurs")
    var kurs  : Int = 1
    @SerializedName("idsatuanharga")
    var idsatuanharga : String = ""
    @SerializedName("isdiffrate")
    var isdiffrate  : String = ""
    @SerializedName("persentaseembalase")
    var persentaseembalase : Int = 1
    @SerializedName("catatan")
    var catatan  : String = ""
    @SerializedName("statuskeaktifan")
    var statuskeaktifan : Int = 1
    @SerializedName("idpengguna")
    var idpengguna : String = ""

    /**
     * The computed totals read only this list; no method here sums listprodukpenyusun.
     */
    @SerializedName("listproduk")
    var listproduk: MutableList<ProdukResep> = ArrayList()

    @SerializedName("listprodukpenyusun")
    var listprodukpenyusun: MutableList<ProdukPenyusunResep> = ArrayList()

    /**
     * Adds up each product's getTotal(); an empty list yields 0.0.
     */
    fun getGrandDtotal() : Double{
        var total = 0.0
        for ( r in listproduk)
            total += r.getTotal()
        return total
    }

    fun getSubTotal() : Double {
        var sub: Double = 0.0
        for (r in listproduk) sub += r?.getSubTotal() ?: 0.0
        return  sub
    }

    fun getTotalEmbalase() : Double {
        var tot : Double = 0.0
        for (p in listproduk) tot += p.getEmbalaseTotal()
        return tot
    }

    fun getTotalTuslah() : Double {
        var tus = 0.0
        // Reads each product's tuslah field directly, where the other totals call a method on the
        // product.
        for (p in listproduk) tus += p.tuslah
        return tus
    }

    @SerializedName("namaDokter")
    var namaDokter : String = ""
    @SerializedName("namaPasien")
    var namaPasien : String = ""
    @SerializedName("namaApoteker")
    var namaApoteker : String = ""


    override fun toString(): String {
        // serializeSpecialFloatingPointValues lets Gson write NaN or Infinity instead of throwing,
        // so toString still works when a Double field holds such a value.
        val gson = GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .create()
        val json = gson.toJson(this)
        return json
    }
}
