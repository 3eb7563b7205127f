/*
 * Switches the dashboard between its content scroll view, its trial/subscribe panel and its
 * unauthorized blocker according to the add-on status reported to it, so each callback leaves
 * exactly one of the three visible. Never-subscribed and expired states both show the trial panel
 * with a monthly price, and differ only in the button label and click action. The optional second
 * button and price text (reached with safe calls) mirror the first ones. Every callback
 * dereferences fragment.view with !!, so it must run while the fragment's view exists.
 */
package id.dalvavik.android.main.dashboard

import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import android.view.View
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.view.UnAuthorizedView

class DashboardAddonListener(
    private val fragment: DashboardFragment,
    private val addon: DataAddOn,
    private val inAppPurchaseRepository: InAppPurchaseRepository
) : OnCheckStatusAddonListener {
    /**
     * Offers the free trial: trial panel shown, content and blocker hidden.
     */
    override fun onNeverSubscribe(dataAddOn: DataAddOn) {
        fragment.view!!.findViewById<NestedScrollView>(R.id.nsv).gone()
        fragment.view!!.findViewById<UnAuthorizedView>(R.id.blockerView).gone()
        fragment.view!!.findViewById<View>(R.id.layoutTrial)
            .show()

        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial)
            .setText(fragment.getString(R.string.coba_gratis_14))

        // Uses a safe call because findViewById returns null when the layout has no second button.
        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial2)
            ?.setText(fragment.getString(R.string.coba_gratis_14))

        // Monthly price is the last paid entry's harga divided by 12.0, e.g. 1,200,000 gives
        // 100,000 before rupiah formatting; addonBerbayar must be non-empty, since last() throws
        // on an empty list.
        fragment.view!!.findViewById<AppCompatTextView>(R.id.tvNominal)
            .setText("${addon.addonBerbayar.last().harga.div(12.0).toRupiahString()}")

        fragment.view!!.findViewById<AppCompatTextView>(R.id.tvNominal2)
            ?.setText("${addon.addonBerbayar.last().harga.div(12.0).toRupiahString()}")

        // Only the positive button of the confirmation starts the trial request; cancel just
        // dismisses.
        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial)
            .setOnClickListener {
                fragment.alert {
                    message("Apakah Anda mau mencoba gratis 14 hari Dashboard?")
                    setNegativeButton("CANCEL") { di, _ ->
                        di.dismiss()
                    }
                    setPositiveButton("Ya, Saya mau mencoba") { di, _ ->
                        di.dismiss()
                        fragment.requestFreeTrial(
                            dataAddOn.addonFreeTrial.idaddon,
                            inAppPurchaseRepository
                        )
                    }
                }
            }

        // Forwards to the first button so both share one handler; setOnClickListener replaces any
        // earlier listener, so repeated callbacks do not stack handlers.
        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial2)?.setOnClickListener {
            fragment.view!!.findViewById<Button>(R.id.btnFreeTrial)
                .performClick()
        }
    }

    /**
     * Same panel as the never-subscribed case, but the button says subscribe and opens the
     * subscribe dialog instead of the trial confirmation.
     */
    override fun onExpired(dataAddOn: DataAddOn) {
        fragment.view!!.findViewById<NestedScrollView>(R.id.nsv).gone()
        fragment.view!!.findViewById<UnAuthorizedView>(R.id.blockerView).gone()
        fragment.view!!.findViewById<View>(R.id.layoutTrial)
            .show()

        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial)
            .setText(fragment.getString(R.string.subscribe))

        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial2)
            ?.setText(fragment.getString(R.string.subscribe))

        fragment.view!!.findViewById<AppCompatTextView>(R.id.tvNominal)
            .setText("${addon.addonBerbayar.last().harga.div(12.0).toRupiahString()}")

        fragment.view!!.findViewById<AppCompatTextView>(R.id.tvNominal2)
            ?.setText("${addon.addonBerbayar.last().harga.div(12.0).toRupiahString()}")

        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial)
            .setOnClickListener {
                fragment.showSubscribeDialog(dataAddOn)
            }

        fragment.view!!.findViewById<Button>(R.id.btnFreeTrial2)?.setOnClickListener {
            fragment.view!!.findViewById<Button>(R.id.btnFreeTrial)
                .performClick()
        }
    }

    /**
     * A valid add-on still needs the KINERJABISNISWEB authority; without it the blocker is shown
     * instead of the content.
     */
    override fun onOK(dataAddOn: DataAddOn) {
        log(
            "onViewCreated. has auth and addOn : ${fragment.auth.hasAuthority(
                "KINERJABISNISWEB"
            )}"
        )

        if (fragment.auth.hasAuthority("KINERJABISNISWEB")) {
            // jika punya otoritas dan addon valid
            fragment.view!!.findViewById<NestedScrollView>(R.id.nsv).show()
            fragment.view!!.findViewById<View>(R.id.layoutTrial)
                .gone()
            fragment.view!!.findViewById<UnAuthorizedView>(R.id.blockerView)
                .gone()

            // The minus-stock check runs only when the dashboard content is actually shown.
            fragment.viewModel.cekAdaStokMinus()
        } else {
            fragment.view!!.findViewById<NestedScrollView>(R.id.nsv).gone()
            fragment.view!!.findViewById<View>(R.id.layoutTrial)
                .gone()
            fragment.view!!.findViewById<UnAuthorizedView>(R.id.blockerView)
                .show()
        }
    }

    /**
     * Any failed status check falls back to the blocker, hiding both the content and the trial
     * offer.
     */
    override fun onFailed() {
        fragment.view!!.findViewById<NestedScrollView>(R.id.nsv).gone()
        fragment.view!!.findViewById<UnAuthorizedView>(R.id.blockerView).show()
        fragment.view!!.findViewById<View>(R.id.layoutTrial)
            .gone()
    }
}
