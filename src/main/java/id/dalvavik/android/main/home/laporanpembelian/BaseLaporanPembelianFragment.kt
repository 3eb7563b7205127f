/*
 * Shows or hides a fragment's content depending on an add-on's status and a user authority.
 * checkAddon looks the add-on up in InAppPurchaseRepository inside lifecycleScope and registers a
 * status listener on it. The listener routes each outcome to the two abstract hooks that
 * subclasses implement. When the add-on is OK, the blocker depends only on the authority check.
 * When the add-on was never subscribed or has expired, onHasAddon(false, …) is reported and the
 * blocker is forced on.
 */
package id.dalvavik.android.main.home.laporanpembelian

import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.main.BaseFragment
import kotlinx.coroutines.launch

abstract class BaseLaporanPembelianFragment : BaseFragment() {



    /**
     * Nothing happens when findAddOn returns null for the key. requireContext inside the coroutine
     * throws if the fragment is no longer attached when the coroutine runs.
     */
    protected fun checkAddon(
        addon: String,
        hasAuth: String
    ) {
        lifecycleScope.launch {
            val repository = InAppPurchaseRepository(requireContext())
            repository.findAddOn(addon)?.let { addon ->
                addon.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener{
                    override fun onOK(dataAddOn: DataAddOn) {

                        // onHasAddon is not called in this case. The blocker is shown exactly when
                        // auth lacks hasAuth; for example, hasAuthority false gives
                        // showBlockerView(true).
                        showBlockerView(!auth.hasAuthority(hasAuth))
                        log(this,"-ADDON: ${dataAddOn.tipeAddon}  -${hasAuth}: ${auth.hasAuthority(hasAuth)}")
                    }

                    override fun onFailed() {}

                    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                        log(this, "ADDON: ${dataAddOn.tipeAddon}")
                        onHasAddon(false,dataAddOn)
                        showBlockerView(true)
                    }

                    override fun onExpired(dataAddOn: DataAddOn) {
                        log(this, "ADDON: ${dataAddOn.tipeAddon}")
                        onHasAddon(false,dataAddOn)
                        showBlockerView(true)
                    }

                })
            }
        }
    }

    /**
     * Receives false together with the add-on record whenever the subscription is missing or
     * expired.
     */
    abstract fun onHasAddon(hasAddon: Boolean, dataAddOn: DataAddOn)

    /**
     * True covers the content; false uncovers it.
     */
    abstract fun showBlockerView(isShowBlocker: Boolean)

}
