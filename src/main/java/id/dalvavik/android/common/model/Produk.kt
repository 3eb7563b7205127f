/*
 * Gson-mapped product record carrying its price range, stock, Int flags, category, supplier, unit
 * and photos, plus its variants, sub-variants and variant combinations. The flag field marks
 * whether the product is new or being edited. The companion's newProduk builds a fresh product
 * whose single combination points at its single variant and sub-variant.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.main.home.produk.daftarproduk.Foto

open class Produk {

    @SerializedName("hargamaxproduk")
    var hargamaxproduk: Float = 0f

    @SerializedName("hargaminproduk")
    var hargaminproduk: Float = 0f

    @SerializedName("isProdukPaket")
    var isProdukPaket: Int = 0

    @SerializedName("isfavorit")
    var isfavorit: Int = 0

    @SerializedName("isfavoritpelanggan")
    var isfavoritpelanggan: Int = 0

    @SerializedName("iskonsinyasi")
    var iskonsinyasi: Int = 0

    @SerializedName("ispromokonsinyasi")
    var ispromokonsinyasi: Int = 0

    @SerializedName("jumlahstokproduk")
    var jumlahstokproduk: Double = 0.0

    @SerializedName("jumlahvarian")
    var jumlahvarian: Int = 0

    /**
     * It has no annotation, so Gson uses the field name as its key.
     */
    var selected: Boolean = false

    @SerializedName("tipe")
    var tipe: Int = 0

    @SerializedName("berat")
    var berat: String = ""

    @SerializedName("daftarfoto")
    var daftarfoto = mutableListOf<Foto>()

    @SerializedName("deskripsiproduk")
    var deskripsiproduk: String = ""

    @SerializedName("idkategoriproduk")
    var idkategoriproduk: String = ""

    @SerializedName("idpemasok")
    var idpemasok: String = ""

    @SerializedName("idproduk")
    var idproduk: String = ""

    @SerializedName("idsatuanproduk")
    var idsatuanproduk: String = ""

    @SerializedName("namakategoriproduk")
    var namakategoriproduk: String = ""

    @SerializedName("namaproduk")
    var namaproduk: String = ""

    @SerializedName("namasatuanproduk")
    var namasatuanproduk: String = ""

    @SerializedName("simbolmatauang")
    var simbolmatauang: String = ""

    @SerializedName("varian")
    var varian = mutableListOf<Varian>()

    /**
     * Defaults to FLAG_NEW (2); FLAG_EDIT (1) is the other value defined below.
     */
    @SerializedName("flag")
    var flag: Int = FLAG_NEW

    /**
     * These are not annotated, so Gson keys them by field name. Because they are val, the lists
     * are never replaced, only filled.
     */
    val listsubvarian = mutableListOf<Subvarian>()
    val listKombinasi = mutableListOf<KombinasiVarian>()

    companion object {
        const val FLAG_EDIT = 1
        const val FLAG_NEW = 2
        // The combination is added last because it copies varian[0].idvarian and
        // listsubvarian[0].idproduk_var, which exist only after the two adds before it.
        fun newProduk(): Produk {
            val produk = Produk()
            produk.varian.add(Varian.newVarian())
            produk.listsubvarian.add(Subvarian.newSubVarian())
            produk.listKombinasi.add(KombinasiVarian().apply {
                varianId = produk.varian[0].idvarian
                subVarianId = produk.listsubvarian[0].idproduk_var
            })
            return produk
        }
    }
}
