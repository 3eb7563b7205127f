/*
 * Guards leaving the product detail screen based on the line's net amount, which is subTotalActual
 * minus the product and extra discounts. If the net falls below a positive minimum-price total,
 * the prohibition dialog is shown. Otherwise, users lacking JUALDIBAWAHHPP get the HPP warning
 * when the net is below a positive hppTotal. Only when no dialog appears is the rekap recalculated
 * on the IO dispatcher, followed by finish().
 */
package id.dalvavik.android.main.home.penjualan.rekap

import id.dalvavik.android.common.alert
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailProdukActivity.onBackPressedDiscountCheck(
    hargaMinTotal: Double,
    subTotalActual: Double,
    diskonProduk: Double,
    diskonTambahan: Double,
    cart: CartUi,
    hppTotal: Double,
    diskonNama: String,
    diskonTambahanNama: Ref.ObjectRef<String>,
    rekap: RekapUi
) {
    // jenisDiskon 3 = free product, which is exempt from both price checks
    if (hargaMinTotal > 0 && (subTotalActual - diskonProduk - diskonTambahan) < hargaMinTotal && cart.jenisDiskon != 3) {
        // Example: a minimum total of 10,000, a subtotal of 12,000 and discounts of 3,000 give a
        // net of 9,000, so this dialog blocks the exit.
        alert {
            DilarangAlertDialog(cart, hargaMinTotal, subTotalActual, diskonProduk, diskonNama, diskonTambahan, diskonTambahanNama.element)(this)
        }
    } else if (auth?.hasAuthority("JUALDIBAWAHHPP") != true
    ) {
        if (hppTotal > 0 && (subTotalActual - diskonProduk - diskonTambahan) < hppTotal
            && cart.jenisDiskon != 3
        ) {
            alert {
                HppAlertDialog(cart, subTotalActual, diskonProduk, diskonNama, diskonTambahan, diskonTambahanNama.element)(this)
            }
        } else {
            // withContext suspends until recalculation returns, so finish() runs only after the
            // rekap has been recalculated.
            withContext(Dispatchers.IO) {
                recalculateRekap(rekap)
            }
            finish()
        }
    } else {
        withContext(Dispatchers.IO) {
            recalculateRekap(rekap)
        }
        finish()
    }
}
