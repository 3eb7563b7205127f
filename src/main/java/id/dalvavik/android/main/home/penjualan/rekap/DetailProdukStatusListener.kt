/*
 * Handles the result of an add-on subscription check for the product detail screen. An expired or
 * never-subscribed add-on opens the in-app purchase flow, and a failed check shows an error toast.
 * An OK status leads to the stock conversion dialog for the activity's cart, and nothing happens
 * when there is no cart. Users with the KONVERSISTOK authority go straight to the dialog. Other
 * users depend on the view model's productHasListConversionStock flag, which can be null, false or
 * true.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.toast
import id.dalvavik.android.konversistok.KonversiStokDialog
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

class DetailProdukStatusListener(
        private val activity: DetailProdukActivity
) : OnCheckStatusAddonListener {

    override fun onExpired(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    override fun onFailed() {
        toast(activity, activity.getString(R.string.terjadi_kesalahan))
    }

    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    override fun onOK(dataAddOn: DataAddOn) {
        activity.cart?.also { cart ->
            val authorityOK = activity.auth?.hasAuthority("KONVERSISTOK") == true
            if (!authorityOK) {
                val productHasListConversionStock = activity.viewModel.productHasListConversionStock
                // Null means conversion data could not be determined, so the user is asked to
                // check the network instead of being refused.
                if (productHasListConversionStock != null) {
                    if (!productHasListConversionStock) {
                        activity.run {
                            alert {
                                setCancelable(true)
                                setTitle(R.string.dilarang)
                                setMessage(R.string.produk_ini_tidak_memilik_pasangan)
                                setPositiveButton(R.string.tutup, null)
                            }
                        }
                    } else {
                        // already checked
                        showDialog(cart, authorityOK)
                    }
                } else {
                    toast(activity, "Tidak dapat memeriksa data konversi stok, Cek jaringan")
                }
            } else {
                showDialog(cart, authorityOK)
            }
        }
    }

    private fun showDialog(cart: CartUi, fromCache: Boolean) {
        // The authority flag is passed as the dialog's fromCache argument: true for authorized
        // users, false on the checked path. The success callback only logs.
        KonversiStokDialog.newInstance(cart.idProdukVarian, fromCache, object : KonversiStokDialog.OnConversionStockListener{
            override fun onConversionSuccess() {
                log("OnKonversi Stok success")
            }

        }).show(activity.supportFragmentManager, "dialog")

    }


}
