/*
 * Loops over the recap's carts and stops at the first one with jumlahKirim above zero. It disables
 * the recipient, region, nominal and courier inputs, then sets the activity's alreadyChecked flag.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

/**
 * Locks the recipient and courier fields as soon as any cart item has a shipped quantity.
 */
class CekAlamatBolehDiedit(private val rekap: RekapUi, private val activity: OngkirActivity) {
    operator fun invoke() {
        rekap.carts.forEach { cart: Cart ->
            if (cart.jumlahKirim > 0.0) {
                activity.binding.apply {
                    editTextNamaPenerima.isEnabled = false
                    editTextAlamatPenerima.isEnabled = false
                    editTextTeleponPenerima.isEnabled = false
                    editTextKodepos.isEnabled = false
                    textViewPropinsi.isEnabled = false
                    textViewKotaKabupaten.isEnabled = false
                    textViewKecamatan.isEnabled = false
                    etNominal.isEnabled = false
                    spinnerPilihExpedisi.isEnabled = false
                    activity.alreadyChecked = true
                }
                // Returning here locks the fields only once, even when several carts match.
                return
            }
        }
    }
}
