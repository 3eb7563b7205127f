/*
 * A cart line item that extends Cart with display fields, sale-value bounds and tiered product
 * promos. loadDanTerapkanPromoProdukJikaAda loads the promo and its quantity conditions into
 * syaratsPromo, then kalkulasiDiskonPromoProduk sets the discount fields for the highest condition
 * reached. Afterwards it recalculates the invoice promo on the given RekapUi and saves that rekap
 * when its percentages change.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import com.google.gson.Gson

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPromoProduk.Companion.SetPromoResult
import id.dalvavik.android.common.database.MasterPromoProdukSyaratPromo
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartUi(idOutlet: Long): Cart(idOutlet) {
    var namaproduk = ""
    var varian1 = ""
    var varian2 = ""
    /**
     * A null assignment is stored as an empty string.
     */
    var isicatatan: String? = ""
        set(value) {
            field = value ?: ""
        }
    var hargajual = 0.0
    var totalStok = 0.0
    var namasatuanproduk: String? = ""
    var hargaMin = 0.0
    var hargaMax = 0.0
    var idKategoriProduk = ""
    var jumlahPenjualanMinimal = 0.0
    var jumlahPenjualanMaksimal = 0.0
    var jumlahPenjualanKelipatanDb = 0.0
    /**
     * The price bounds scale with quantity; for example, jumlah 2, hargaMin 10 and hargaMax 15
     * give a range of 20..30.
     */
    val penjualanMinimum: Double
        get() = jumlah * hargaMin

    val penjualanMaksimum: Double
        get() = jumlah * hargaMax

    val isAbovePenjualanMax: Boolean
        get() = penjualanMaksimum < nilaiPenjualan

    val isUnderPenjualanMin: Boolean
        get() = penjualanMinimum > nilaiPenjualan

    /**
     * A zero maximum allows any value.
     */
    val isNilaiPenjualanAllowed: Boolean
        get() = (nilaiPenjualan in penjualanMinimum..penjualanMaksimum) || penjualanMaksimum == 0.0

    /**
     * Sale value is quantity times the final unit price, minus the rupiah discount.
     */
    val nilaiPenjualan: Double
        get() = (jumlah * hargaJualFinal) - diskonRp
    var syaratsPromo = mutableListOf<MasterPromoProdukSyaratPromo>()

    /**
     * Runs on the Default dispatcher. When no conditions exist, the discount is not recalculated,
     * so existing discount fields are kept.
     */
    suspend fun loadDanTerapkanPromoProdukJikaAda(rekapUi: RekapUi?) {
        withContext(Dispatchers.Default) {
            loadPromoProduk()
            syaratsPromo.clear()
            val syarats = AppDatabase.getInstance().masterDao().getSyaratPromoProdukList(idpromoproduk)
            log(this, "loadPromoProdukDanSyaratPromo syarat idPromo:$idpromoproduk syarats:$syarats")
            if(syarats.isNotEmpty()) {
                syaratsPromo.addAll(syarats)
                kalkulasiDiskonPromoProduk(rekapUi)
            }
        }
    }


    /**
     * Returns TIDAK_ADA_ID_PROMO when there is no promo id or no conditions. setJenisDiskon =
     * false fills the discount amounts without changing jenisDiskon.
     */
    fun kalkulasiDiskonPromoProduk(rekap: RekapUi?, setJenisDiskon: Boolean = true): SetPromoResult {
        log(this@CartUi, "syaratlist sebelum disort idPromoProduk:$idpromoproduk, syarats:$syaratsPromo")
        var result: SetPromoResult = SetPromoResult.TIDAK_ADA_ID_PROMO
        isDiskonFromPromo = false
        if(idpromoproduk.isNotEmpty() && syaratsPromo.isNotEmpty()) {
            if(syaratsPromo.size > 1) {
                // With thresholds 10, 5 and 1 and a quantity of 7, the later find picks 5.
                syaratsPromo.sortByDescending { it.jumlah }
            }
            log(this@CartUi, "Syarat promo setelah disort:$syaratsPromo")
            // sorted descending, so this picks the highest quantity threshold the cart reaches
            syaratsPromo.find { this.jumlah >= it.jumlah }?.let {syarat->
                when(promoProdukObject?.jenispromo ?: 1) {
                    // A null promo object falls to type 1, a per-unit discount.
                    1 -> {
                        diskonSatuan = syarat.diskon1
                        if(setJenisDiskon) {
                            jenisDiskon = 1
                        }
                    }
                    // Type 2 sets two stacked discounts.
                    2 -> {
                        diskonPlus1 = syarat.diskon1
                        diskonPlus2 = syarat.diskon2
                        if(setJenisDiskon) {
                            jenisDiskon = 4
                        }
                    }
                    // A per-item price cut is multiplied by quantity, so 500 × 3 gives 1500.
                    3 -> {
                        if(setJenisDiskon) {
                            jenisDiskon = 2
                        }
                        potonganHarga = syarat.potonganharga * jumlah
                    }
                }
                isDiskonFromPromo = true
                result = SetPromoResult.PROMO_BERHASIL_DITERAPKAN
            } ?: run {
                // When no threshold is reached, every promo discount field is cleared, including
                // jenisDiskon regardless of setJenisDiskon.
                jenisDiskon = 0
                diskonPlus1 = 0.0
                diskonPlus2 = 0.0
                potonganHarga = 0.0
                diskonSatuan = 0.0
                result = SetPromoResult.TIDAK_MEMENUHI_SYARAT
            }
        }
        // The old invoice percentages are snapshotted before recalculation. The rekap is written
        // in a fire-and-forget coroutine only when either percentage changed, so this call returns
        // before the write finishes.
        rekap?.let {
            val diskon1Lama = it.diskonTransaksi1Persen
            val diskon2Lama = it.diskonTransaksi2Persen
            rekap.kalkulasiDiskonPromoInvoice()
            if(it.diskonTransaksi1Persen != diskon1Lama || it.diskonTransaksi2Persen != diskon2Lama) {
                GlobalScope.launch {
                    AppDatabase.getInstance().rekapDao().update(it)
                }
            }
        }
        return result
    }

    override fun toString(): String {
        // Serialises the whole object through Gson.
        return Gson().toJson(this)
    }
}
