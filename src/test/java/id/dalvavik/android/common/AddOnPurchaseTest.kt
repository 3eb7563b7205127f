/*
 * Drives the add-on purchase screen under Robolectric. Each test marks one add-on unpaid on the
 * test server, logs in, syncs the add-on list and starts InAppPurchaseActivity for that add-on. It
 * then taps the offer button and waits for the refusal dialog. The AKTIFASI_ADDON request the
 * server recorded shows what was asked for, and the add-on's status read back from Room shows that
 * nothing was activated.
 */
package id.dalvavik.android.common

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.SubscribeAddOnDialog
import id.dalvavik.android.main.Shell.io
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Trying or buying an add-on on its purchase screen; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class AddOnPurchaseTest {

    /** The purchase screen as the add-on gates open it, the add-ons read from the server first. */
    private fun purchase(addOn: String): InAppPurchaseActivity {
        // addOn must be numeric, because toInt throws NumberFormatException otherwise; the string
        // form goes into the intent extra unchanged.
        Program.server.markAddonUnpaid(addOn.toInt())
        Program.loginAsDemo(1)
        // runBlocking holds the test until the sync returns, so the screen starts with the add-on
        // rows already stored.
        runBlocking { InAppPurchaseRepository(Program.app).sync() }
        return Program.start(InAppPurchaseActivity::class.java, Intent().putExtra("idAddonExtra", addOn))
    }

    /**
     * Scans every dialog shown so far, not just the latest one. A dialog counts only while it is
     * still showing and some text in its view tree holds the refusal phrase.
     */
    private fun refusalShown() = ShadowDialog.getShownDialogs().any { d ->
        d.isShowing && Program.texts(d.window!!.decorView).any { "tidak dapat diaktifkan" in it }
    }

    /**
     * The !! fails the test with a NullPointerException when Room has no row for that id.
     */
    private fun status(addOn: String) = io { AppDatabase.getInstance().inAppPurchaseDao().getDataAddOnById(addOn) }!!.statusAddon

    @Test
    fun aTrialIsAskedForAndTheRefusalShown() {
        val screen = purchase("1")
        // The button label turns to the trial text only once the add-on data is loaded, so tapping
        // before this would act on an empty screen.
        Program.waitUntil { screen.findViewById<TextView>(R.id.tvButton).text.toString() == screen.getString(R.string.coba_gratis_14) }
        screen.findViewById<View>(R.id.btnFreeTrial).performClick()
        // The confirmation has to be the latest dialog and an AlertDialog; the cast fails if any
        // other dialog was shown after it.
        Program.waitUntil { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Program.waitUntil { refusalShown() }
        assertEquals("1-14", Program.server.lastRequest("AKTIFASI_ADDON")!!.get("idaddon"))
        // The refused activation leaves the stored status where the sync put it.
        assertEquals("NEVER_SUBSCRIBE", status("1"))
    }

    @Test
    fun aYearsSubscriptionIsAskedForAndTheRefusalShown() {
        // add-on 14 offers no trial: its screen always subscribes
        val screen = purchase("14")
        Program.waitUntil { screen.findViewById<TextView>(R.id.tvButton).text.toString() == screen.getString(R.string.subscribe) }
        screen.findViewById<View>(R.id.btnFreeTrial).performClick()
        // findFragmentByTag gives null until the dialog is committed, hence the safe cast, and its
        // view exists only once it is created.
        Program.waitUntil { (screen.supportFragmentManager.findFragmentByTag("SubscribeAddOnDialog") as SubscribeAddOnDialog?)?.view != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("SubscribeAddOnDialog")!!.requireView()
        // the annual plan is chosen first, priced a month: 12 months cost 10 months' price
        Program.waitUntil { dialog.findViewById<TextView>(R.id.tvNominal).text.toString() == (250000 / 12.0).toRupiahString().toString() }
        dialog.findViewById<View>(R.id.btnSubscribe).performClick()

        Program.waitUntil { refusalShown() }
        assertEquals("14-12", Program.server.lastRequest("AKTIFASI_ADDON")!!.get("idaddon"))
        assertEquals("NEVER_SUBSCRIBE", status("14"))
    }
}
