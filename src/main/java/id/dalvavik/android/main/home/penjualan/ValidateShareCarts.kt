/*
 * Checks each cart line before a sale is shared. At the first line that breaks a rule it sets
 * validated.element to false, shows one dialog or alert on the main dispatcher, and returns. The
 * rules run in this order: an empty temp cart, minimum price, maximum price, negative stock for
 * tipe "0", minimum quantity, maximum quantity, and quantity multiple. The function never sets
 * validated to true, so the caller's preset value stands when every line passes. It also stands
 * when the rekap or cart list is null, since the function returns early.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BasePenjualanActivity.validateShareCarts(
    lifecycleScope: CoroutineScope,
    validated: Ref.BooleanRef
) {
    val tempCarts = baseViewModel.tempCartListLiveData.value
    // A null temp list matches neither branch. An empty list stops the share, and a non-empty one
    // is saved before the checks run.
    if (tempCarts?.isEmpty() == true) {
        validated.element = false
        lifecycleScope.log("rekap.carts.isEmpty")
        withContext(Dispatchers.Main) {
            EmptyCartToast(this@validateShareCarts)()
        }
        return
    } else {
        if (tempCarts?.isNotEmpty() == true) {
            baseViewModel.saveTempCartSuspendable()
        }
    }
    val data = baseViewModel.rekapLiveData.value ?: return
    val carts = baseViewModel.cartListLiveData.value ?: return

    for (cart in carts) {
        lifecycleScope.log("validasiShare ${cart.namaproduk} jumlah:${cart.jumlah} jumlahMinimal:${cart.jumlahPenjualanMinimal}")
        // Amounts are built from the toString form of each double so the product is exact; jumlah
        // 3 and hargaMin 1.1 give 3.3.
        val hargaMinBd = BigDecimal(cart.jumlah.toString()).multiply(BigDecimal(cart.hargaMin.toString()))
        val hargaMin = hargaMinBd.toDouble()

        val jmlbd = BigDecimal(cart.jumlah.toString())
        val hargaJual = jmlbd.multiply(BigDecimal(cart.hargaJualFinal.toString())).toDouble()

        val diskonRupiah = cart.diskonRp

        val ketDiskon = when (cart.jenisDiskon) {
            1 -> "Diskon ${cart.diskonSatuan.toInt()}%"
            2 -> "Potongan harga"
            3 -> "Gratis produk ${cart.gratisProduk}"
            4 -> "Diskon ${cart.diskonPlus1.toInt()}% + ${cart.diskonPlus2.toInt()}%"
            else -> ""
        }

        /**
         * diskon transaksi
         */
        val diskonPersen1 = if (data.diskonTransaksi1Persen == 0.0) {
            0.0
        } else {
            // The transaction discount applies to the line total after the item discount, and the
            // second percentage compounds on what remains. For example, 100000 minus 10000 gives a
            // base of 90000. Then 10% is 9000, and 5% of 81000 is 4050, for a total of 13050.
            val digitHargaJual = hargaJual - diskonRupiah
            var diskt = BigDecimal(data.diskonTransaksi1Persen.toString())
                .multiply(BigDecimal(BigDecimal(digitHargaJual.toString()).toPlainString()))
                .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
            if (data.diskonTransaksi2Persen > 0.0) {
                diskt = diskt.add(
                    BigDecimal(data.diskonTransaksi2Persen.toString())
                        .multiply(
                            BigDecimal(
                                BigDecimal(digitHargaJual.toString()).toPlainString()
                            ).subtract(diskt)
                        )
                        .divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)
                )
            }
            diskt.toDouble()
        }
        // The label is built for both alerts even when the transaction discount is zero.
        var ketDiskon2 = "Disk tambahan ${Util.trimZeroDecimal(data.diskonTransaksi1Persen)}%"
        if (data.diskonTransaksi2Persen > 0.0) {
            ketDiskon2 = "$ketDiskon2+${data.diskonTransaksi2Persen.toInt()}%"
        }

        // The net line amount is compared with jumlah times hargaMin, and a limit of zero skips
        // the check. The maximum check below works the same way.
        if (hargaMin > 0.0 && hargaJual - diskonRupiah - diskonPersen1 < hargaMin) {
            validated.element = false
            withContext(Dispatchers.Main) {
                MinimumSalesAlert(
                    this@validateShareCarts,
                    cart,
                    hargaMin,
                    hargaJual,
                    diskonRupiah,
                    ketDiskon,
                    diskonPersen1,
                    ketDiskon2
                )()
            }
            return
        }
        val hargaMaxbd = BigDecimal(cart.jumlah.toString())
        val hargaMax = hargaMaxbd.multiply(BigDecimal(cart.hargaMax.toString())).toDouble()
        if (hargaMax > 0.0 && hargaJual - diskonRupiah - diskonPersen1 > hargaMax) {
            validated.element = false
            withContext(Dispatchers.Main) {
                MaximumSalesAlert(
                    this@validateShareCarts,
                    cart,
                    hargaMax,
                    hargaJual,
                    diskonRupiah,
                    ketDiskon,
                    diskonPersen1,
                    ketDiskon2
                )()
            }
            return
        }
        var namabarang = cart.namaproduk
        // varian2 is appended only when varian1 is present.
        if (cart.varian1.isNotEmpty()) {
            namabarang += " - ${cart.varian1}"
            if (cart.varian2.isNotEmpty()) {
                namabarang += " - ${cart.varian2}"
            }
        }
        lifecycleScope.log("validasi barang. di keranjang:" + cart.jumlah + " di db:" + cart.totalStok)
        // The dialog gets jumlah plus the negative stock; jumlah 5 with totalStok -2 passes 3.
        if (cart.tipe == "0" && cart.totalStok < 0) {
            validated.element = false
            val totalStok = cart.jumlah + cart.totalStok
            withContext(Dispatchers.Main) {
                showKonversiStokDialog(
                    namabarang,
                    totalStok,
                    cart
                )
            }
            return
        }
        // Each quantity limit is skipped when its stored value is zero.
        if (cart.jumlahPenjualanMinimal > 0.0 && cart.jumlah < cart.jumlahPenjualanMinimal) {
            validated.element = false
            withContext(Dispatchers.Main) {
                showMinimalPenjualanDialog(namabarang, cart)
            }
            return
        }
        if (cart.jumlahPenjualanMaksimal > 0.0 && cart.jumlah > cart.jumlahPenjualanMaksimal) {
            validated.element = false
            withContext(Dispatchers.Main) {
                showMaksimalPenjualanDialog(namabarang, cart)
            }
            return
        }
        // The double remainder must be zero, so a multiple of 6 rejects 10 (remainder 4.0) and
        // accepts 12.
        if (cart.jumlahPenjualanKelipatanDb > 0.0 && cart.jumlah % cart.jumlahPenjualanKelipatanDb != 0.0) {
            validated.element = false
            withContext(Dispatchers.Main) {
                showKelipatanPenjualanDialog(
                    namabarang,
                    cart
                )
            }
            return
        }
    }
}
