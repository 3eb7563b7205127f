package id.dalvavik.android.main.home.penerimaan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.login.LoginResponse

internal class ValidasiPenerimaanAddonListener(
    private val activity: BasePenerimaanActivity,
    private val penerimaan: PenerimaanRekap
) : OnCheckStatusAddonListener {

    /**
     * On failure the user only sees a toast. No dialog opens and nothing is retried.
     */
    override fun onFailed() {
        activity.getString(R.string.terjadi_kesalahan).also { msg ->
            activity.toast(msg)
        }
    }

    /**
     * Never-subscribed and expired add-ons both send the user to purchase.
     */
    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    override fun onExpired(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, activity)
    }

    /**
     * An active add-on is not enough. The PENERIMAANPRODUK authority is also required, and a null
     * auth counts as not having it.
     */
    override fun onOK(dataAddOn: DataAddOn) {
        val auth: LoginResponse? = activity.auth
        if (auth != null && auth.hasAuthority("PENERIMAANPRODUK")) {
            ValidasiPenerimaanDialogFragment.getInstance(penerimaan).also { dialog ->
                dialog.show(activity.supportFragmentManager, "alert")
            }
        } else {
            activity.alert {
                setTitle(R.string.dilarang)
                setMessage(
                    activity.getString(
                        R.string.anda_tidak_memiliki_hak_akses_fasilitas_,
                        "PENERIMAANPRODUK"
                    )
                )
                setCancelable(true)
            }
        }
    }

}
