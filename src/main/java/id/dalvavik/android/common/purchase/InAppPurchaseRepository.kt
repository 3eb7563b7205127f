package id.dalvavik.android.common.purchase

import android.content.Context
import android.content.Intent
import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.model.AddonItem

fun DataAddOn.setOnCheckStatusAddonListener(listener: OnCheckStatusAddonListener) {
    log("StatusAddOn : $statusAddon")
    // Any other status, including null, triggers no callback.
    when (statusAddon) {
        "NEVER_SUBSCRIBE" -> listener.onNeverSubscribe(this)
        "EXPIRED" -> listener.onExpired(this)
        "OK" -> listener.onOK(this)
    }
}

fun DataAddOn.openInAppPurchase(context: Context) {
    val intent = Intent(context, InAppPurchaseActivity::class.java)
    intent.putExtra("idAddonExtra", tipeAddon)
    context.startActivity(intent)
}

val DataAddOn.addOnPurchaseMonthly: AddonItem
    get() = addonBerbayar.single { it.durasi == "1" }

val DataAddOn.addOnPurchaseAnnually: AddonItem
    get() = addonBerbayar.single { it.durasi == "12" }
