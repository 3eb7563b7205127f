/*
 * Cart is one sale line item: unit price, quantity, discount settings and a cached promo.
 * getDiskonRp works out the discount each time it is called, from jenisDiskon and the matching
 * fields, and rounds it when it came from a promo. The result is passed through toRupiah.
 * updateJumlahPembelian passes the quantity change to the stock DAO before it rewrites the cart
 * row, so it relies on jumlah still holding the old value. loadPromoProduk clears the previous
 * promo and then stores the first matching promo's string in jsonPromoProduk, which
 * promoProdukObject parses on every access.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiah
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class Cart(var idOutlet: Long) {

    var id: Long = 0
    var idProduk = ""
    var idProdukVarian = ""
    var hargaJualFinal = 0.0
    var disk1SebelumEdit = 0.0
    var disk2SebelumEdit = 0.0
    var potonganSebelumEdit = 0.0
    var diskonSatuan = 0.0
    var diskonPlus1 = 0.0
    var diskonPlus2 = 0.0
    var potonganHarga = 0.0
    var gratisProduk = 0.0
    /**
     * 0 : tanpa diskon
     * 1 : diskon satuan
     * 2 : diskon potongan
     * 3 : gratis produk
     * 4 : diskon plus (double)
     */
    var jenisDiskon = 0
    var isUsedByDoOrInvoice: Boolean = false
    var jumlahKirim: Double = 0.0
    var catatan = ""
    var jumlah: Double = 0.0
    var jumlahRetur: Double = 0.0
    var idRekap: Long = 0
    var isUseCatatan: Boolean = false
    var idpromoproduk: String = ""
    var isProdukPaket: Boolean = false
    var tipe: String = "0"
    var jumlahSo: Double = 0.0
    var hpp: Double = 0.0
    var jsonPromoProduk: String = ""
    var isDiskonFromPromo = false
    var minvar:String=""
    var barcodeUnik:String=""

    var berat = 0.0
    var JumlahPenjualanMinimum: Double = 0.0
    var JumlahPenjualanMaksimum: Double = 0.0
    var JumlahPenjualanKelipatan: Double = 0.0

    /**
     * These properties call the functions each time they are read. The JvmName annotations keep
     * their JVM getters from clashing with the explicit getDiskonRp and getSubTotal methods.
     */
    val diskonRp: Double @JvmName("diskonRpValue") get() = getDiskonRp()
    val subTotal: Double @JvmName("subTotalValue") get() = getSubTotal()

    fun getDiskonRp(): Double {
        var diskonRp = 0.0
        when (jenisDiskon) {
            0 -> {
                // Tanpa diskon
            }
            1 -> { // diskon persen
                val diskonPersen = diskonSatuan
                // diskonSatuan is a percentage of the unit price, applied per unit. For example,
                // 10% of 5000 across 3 units gives 1500.
                diskonRp = (diskonPersen * hargaJualFinal / 100) * jumlah
            }
            2 -> {
                // potonganHarga is a total for the whole line, not a per-unit amount. When the
                // quantity is negative, the sign is forced negative so the discount follows the
                // sign of the quantity.
                if (jumlah < 0) {
                    diskonRp = abs(potonganHarga) * -1
                } else {
                    diskonRp = potonganHarga
                }

            }
            3 -> {
                // Free units are valued at the unit price. For example, 2 free units at 5000 give
                // 10000.
                diskonRp = gratisProduk * hargaJualFinal
            }
            4 -> {
                // The second percentage applies to what is left after the first. For example,
                // 10000 × 2 = 20000; 10% of that is 2000, leaving 18000; 5% of 18000 adds 900, for
                // a total of 2900.
                var d1 = hargaJualFinal * jumlah
                if (diskonPlus1 > 0) {
                    diskonRp += d1 * (diskonPlus1) / 100
                }
                d1 -= diskonRp
                if (diskonPlus2 > 0) {
                    diskonRp += d1 * (diskonPlus2) / 100
                }
            }
        }

        /**
         * Jika punya promo produk, maka lakukan pembulatan
         */
        val promoProduk = this.promoProdukObject
        if (promoProduk != null) {
            var diskonRpAbs: Double = abs(diskonRp)
            // Rounding is applied only to promo discounts that are not zero. It works on the
            // absolute value so that ceil and floor change the size of the discount; the sign is
            // then put back. For example, -1234.4 with type 2 becomes -1235.
            if (isDiskonFromPromo && diskonRpAbs > 0) {
                when (promoProduk.tipepembulatan) {
                    2 -> diskonRpAbs = ceil(diskonRpAbs)
                    3 -> diskonRpAbs = floor(diskonRpAbs)
                    else -> {
                    }
                }

                diskonRp = if (diskonRp < 0) diskonRpAbs * -1 else diskonRpAbs
            }

        }

        return toRupiah(diskonRp)
    }

    fun getSubTotal(): Double {
        // The subtotal is taken before any discount.
        return hargaJualFinal * jumlah
    }

    fun updateJumlahPembelianAsync(newJumlah: Double) {
        // The coroutine is launched and not awaited, so the caller gets no signal when it finishes
        // and sees no failure.
        GlobalScope.launch {
            updateJumlahPembelian(newJumlah)
        }
    }

    /**
     * Fungsi untuk update jumlah pembelian dan stok produk dan update database
     */
    suspend fun updateJumlahPembelian(newJumlah: Double): Unit = withContext(Dispatchers.Default) {
        log("Cart. updateJumlahPembelian. newJumlah:$newJumlah")
        val db = AppDatabase.getInstance()
        if (tipe == "0") {
            // update stok produk
            val perubahanJumlah = newJumlah - this@Cart.jumlah
            val commonDao = db.commonDao()
            commonDao.kurangiStok(perubahanJumlah, idProduk, idProdukVarian, idOutlet.toString())
        }

        // update database cart
        db.cartDao().update(
            this@Cart.apply {
                if (potonganHarga > 0) {
                    // The line's total discount is scaled in proportion to the new quantity, which
                    // keeps the per-unit discount the same. It must use the old jumlah, so it has
                    // to run before the next assignment. For example, 3000 for 3 units becomes
                    // 5000 for 5 units.
                    potonganHarga = (potonganHarga / jumlah) * newJumlah
                }
                jumlah = newJumlah
                // The free quantity is capped at the new quantity.
                if (jenisDiskon == 3 && gratisProduk > jumlah) {
                    gratisProduk = jumlah
                }
            }
        )
    }

    suspend fun increaseJumlahPembelian() {
        log("Cart. increaseJumlah")
        // This reuses the full update path, so stock and the cart row both change by one unit.
        this@Cart.updateJumlahPembelian(jumlah + 1)
    }

    fun updateCart(cart: Cart) {
        // The update runs on a new raw thread with no result or error returned to the caller;
        // update() below does the same for this instance.
        thread {
            AppDatabase.getInstance().cartDao().update(cart)
        }
    }

    fun update() {
        thread {
            AppDatabase.getInstance().cartDao().update(this)
        }
    }

    suspend fun loadPromoProduk() = withContext(Dispatchers.Default) {
        /**
         * set terlebih dahulu jika promo sebelumnya
         * masih menyala
         */
        if (idpromoproduk.isNotEmpty()) {
            // Discount type and rates are zeroed only when a promo id was set before. If no new
            // promo is found, this reset is not written to the database here.
            idpromoproduk = ""
            jenisDiskon = 0
            diskonSatuan = 0.0
            diskonPlus1 = 0.0
            diskonPlus2 = 0.0
            potonganHarga = 0.0
        }

        /**
         * Cek apakah dia memiliki promo produk
         */
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Date and time are formatted as strings so the DAO query can compare them with the
        // promo's validity window.
        val date = sdf.format(System.currentTimeMillis())
        val sdfTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val time = sdfTime.format(System.currentTimeMillis())

        // dapatkan namaHari
        val namaHari = Util.getCurrentDayName()

        val db = AppDatabase.getInstance()

        val rekapUi = db.rekapDao().getRekapById(idRekap)

        if (rekapUi != null) {
            // Category "1" is used when there is no customer, when the customer id is "1", or when
            // the customer record is missing.
            var idKategoriPelanggan = "1"
            log("idPelanggan:" + rekapUi.idPelanggan)
            if (rekapUi.idPelanggan.isNotEmpty() && rekapUi.idPelanggan != "1") {
                val pelanggan = db.masterDao().getMasterPelanggan(rekapUi.idPelanggan)
                if (pelanggan != null) {
                    idKategoriPelanggan = pelanggan.idkategoripelanggan
                }
            }

            // start find promo produk based on day, time, and if is available
            val promoDao = db.masterDao()
            val idProdVar = this@Cart.idProdukVarian
            val listPromoProduk =
                promoDao.getPromoProduk(
                    date,
                    time,
                    idProdVar,
                    idKategoriPelanggan,
                    this@Cart.idOutlet.toString()
                )

            log("date:$date time:$time idProdukVar:$idProdVar namaHari:$namaHari idOutlet:$idOutlet kategoriPelanggan:$idKategoriPelanggan")
            log("DataPromo size:${listPromoProduk.size}:$listPromoProduk")
            // filter lanjutan: filter if day is active
            // Promo yang dipilih didilter lagi hari apa saja aktif
            val filteredListPromoProduk: List<MasterPromoProduk> =
                listPromoProduk.filter { masterPromoProduk ->
                    // cek promo ini aktif atau tidak
                    masterPromoProduk.isDayActive(namaHari)
                }
            log("Final promo list: $filteredListPromoProduk")
            // end filter masih aktif

            if (filteredListPromoProduk.isNotEmpty()) {
                // The first promo that passes the day filter wins, so the order returned by
                // getPromoProduk decides which one is chosen.
                val promoProduk = filteredListPromoProduk[0]
                idpromoproduk = promoProduk.idpromoproduk
                jsonPromoProduk =
                    promoProduk.toString() // ubah objectnya menjadi JSON
                // The row is saved only when a promo was found.
                db.cartDao().update(this@Cart)
            }

        }
    }

    /**
     * Objek promo produk yang diambil dari json promo produk
     */
    val promoProdukObject: MasterPromoProduk?
        get() {
            // Strings that do not start with "{" return null without being parsed.
            if (!jsonPromoProduk.startsWith("{")) return null

            try {
                // A new Gson instance parses the string on every access, and getDiskonRp reads
                // this property on each call.
                return Gson().fromJson(jsonPromoProduk, MasterPromoProduk::class.java)
            } catch (e: JsonSyntaxException) {
            }

            // Malformed JSON is swallowed and gives null, so the discount is then left unrounded.
            return null
        }

    override fun toString(): String {
        // Gson serializes every field of the cart by reflection.
        return Gson().toJson(this)
    }
}
