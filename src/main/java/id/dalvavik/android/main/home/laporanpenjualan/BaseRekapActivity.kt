/*
 * Gives report activities a shared check that keeps a screen blocked unless a purchased add-on is
 * active and the user holds a given authority. cekPerizinan looks up the add-on in a coroutine and
 * asks for its subscription status. It then passes the outcome to the subclass through
 * hideBlockerView, where true lifts the blocker.
 */
package id.dalvavik.android.main.home.laporanpenjualan

import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener

import kotlinx.coroutines.launch

abstract class BaseRekapActivity : BaseLogedinActivity() {

    protected fun cekPerizinan(
        addonString: String,
        authString: String
    ) {
        // Runs on lifecycleScope, so the lookup is cancelled when the activity is destroyed. If no
        // add-on matches addonString, nothing further happens and the blocker stays as it is.
        lifecycleScope.launch {
            val dataAddOn = InAppPurchaseRepository(this@BaseRekapActivity)
                .findAddOn(addonString)

            if (dataAddOn != null) {
                setOnCheckStatusAddonListener(
                    dataAddOn,
                    object : OnCheckStatusAddonListener {
                        // This branch only shows a toast. hideBlockerView is not called, so the
                        // blocker keeps its current state.
                        override fun onFailed() {
                            toast(getString(R.string.terjadi_kesalahan))
                        }

                        // When the add-on has never been bought, the purchase screen opens and the
                        // blocker stays shown.
                        override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                            openInAppActivity(dataAddOn)
                            hideBlockerView(false)
                        }

                        override fun onExpired(dataAddOn: DataAddOn) {
                            openInAppActivity(dataAddOn)
                            hideBlockerView(false)
                        }

                        // The blocker lifts only when the add-on is active and auth grants
                        // authString. When auth is null, no call is made at all.
                        override fun onOK(dataAddOn: DataAddOn) {
                            auth?.let {
                                val hasAuthority = it.hasAuthority(authString)

                                hideBlockerView(hasAuthority)
                            }
                        }
                    }
                )
            }

        }

    }

    protected fun openInAppActivity(dataAddOn: DataAddOn) {
        openInAppPurchase(dataAddOn, this)
    }

    abstract fun hideBlockerView(hide: Boolean)
}
