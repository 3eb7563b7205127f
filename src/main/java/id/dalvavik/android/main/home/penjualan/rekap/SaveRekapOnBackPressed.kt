/*
 * Validates and finalizes a cart line when leaving the product detail screen. If auth explicitly
 * lacks JUALDIBAWAHHPP and the final price is under the master product's HPP, a selling-price tip
 * is shown and the function stops. Otherwise the rekap is reloaded with its current cart lines.
 * The line's totals, discount label and transaction-level discount amount are derived, and promos
 * are recalculated on the rekap. The values are then handed to onBackPressedDiscountCheck on the
 * main dispatcher, which decides whether to finish.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailProdukActivity.saveRekapOnBackPressed(cart: CartUi) {
    val appDb = AppDatabase.getInstance()

    // A null auth yields null here, so this pre-check is skipped, whereas the later check treats
    // null as lacking the authority.
    if (auth?.hasAuthority("JUALDIBAWAHHPP") == false) {
        val masterProduk = appDb.masterDao().getMasterProdukDetailByIdVarian(cart.idProdukVarian, cart.idOutlet.toString())
        if (masterProduk != null && cart.hargaJualFinal < masterProduk.hpp) {
            withContext(Dispatchers.Main) {
                showHargaJualTips(this@saveRekapOnBackPressed)
            }
            return
        }
    }

    val rekapDao = appDb.rekapDao()
    // A non-numeric idRekap falls back to id 0. If no rekap is found, the function returns without
    // showing a dialog or finishing.
    val rekap: RekapUi? = rekapDao.getRekapById(viewModel.idRekap.toLongOrNull() ?: 0L)
    if (rekap != null) {
        val cartDao = appDb.cartDao()
        val listCart = cartDao.getCartListByIdRekap(viewModel.idRekap)
        rekap.cartUiList.clear()
        rekap.cartUiList.addAll(listCart)

        // Multiplying BigDecimals built from the decimal strings avoids binary rounding: 3 × 0.1
        // yields 0.3 rather than 0.30000000000000004.
        val hargaMinTotal = BigDecimal(cart.jumlah.toString()).multiply(BigDecimal(cart.hargaMin.toString()))
            .toDouble()
        val subTotalActual = BigDecimal(cart.jumlah.toString()).multiply(BigDecimal(cart.hargaJualFinal.toString()))
            .toDouble()
        val hppTotal = cart.jumlah * cart.hpp
        val diskonProduk = cart.diskonRp
        val diskonNama = when (cart.jenisDiskon) {
            1 -> {
                "Diskon ${cart.diskonSatuan.toInt()}%"
            }
            2 -> {
                "Potongan harga"
            }
            3 -> {
                "Gratis produk ${cart.gratisProduk}"
            }
            4 -> {
                "Diskon ${cart.diskonPlus1.toInt()}% + ${cart.diskonPlus2.toInt()}%"
            }
            else -> {
                ""
            }
        }

        val diskonTPersen = if (rekap.diskonTransaksi1Persen == 0.0) {
            0.0
        } else {
            val subTotalDikurangaDiskonNominal = subTotalActual - diskonProduk
            val subTotalBd = BigDecimal(BigDecimal(subTotalDikurangaDiskonNominal.toString()).toPlainString())
            // Example: a net of 100,000 with 10% then 5% gives 10,000 plus 5% of the remaining
            // 90,000, i.e. 14,500. The result is a currency amount, not a percentage.
            var diskonTRp1 = BigDecimal(rekap.diskonTransaksi1Persen.toString())
                .multiply(subTotalBd)
                .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
            if (rekap.diskonTransaksi2Persen > 0) {
                diskonTRp1 = diskonTRp1.add(
                    BigDecimal(rekap.diskonTransaksi2Persen.toString()).multiply(subTotalBd.subtract(diskonTRp1))
                        .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
                )
            }
            diskonTRp1.toDouble()
        }

        // DISKON TAMBAHAN
        val diskonTambahanNama = Ref.ObjectRef<String>().apply {
            element = "Disk tambahan ${Util.trimZeroDecimal(rekap.diskonTransaksi1Persen)}%"
        }
        if (rekap.diskonTransaksi2Persen > 0) {
            diskonTambahanNama.element += "+${rekap.diskonTransaksi2Persen.toInt()}%"
        }

        rekap.kalkulasiDiskonPromoInvoice()

        withContext(Dispatchers.Main) {
            onBackPressedDiscountCheck(hargaMinTotal, subTotalActual, diskonProduk, diskonTPersen, cart, hppTotal, diskonNama, diskonTambahanNama, rekap)
        }

    }
}
