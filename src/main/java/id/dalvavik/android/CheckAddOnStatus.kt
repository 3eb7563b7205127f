/*
 * Answers a Flutter call asking whether a named add-on is active. It looks the add-on up through
 * InAppPurchaseRepository, then waits for its status listener and replies true only from onOK.
 */
package id.dalvavik.android

import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

suspend fun checkAddOnStatus(
    methodCall: MethodCall,
    channel: FlutterChannel,
    result: MethodChannel.Result
) {
    // A null argument becomes the string "null" here, so the lookup still runs and finds nothing.
    val addonName = methodCall.arguments.toString()
    // Without an activity the function returns and never calls result.
    val localActivity = channel.activity ?: return
    val repo = InAppPurchaseRepository(localActivity)
    val dataAddOn = repo.findAddOn(addonName)
    if (dataAddOn != null) {
        // Never subscribed, expired and failed checks all reply false, so Flutter cannot tell them
        // apart.
        dataAddOn.setOnCheckStatusAddonListener(object : OnCheckStatusAddonListener {
            override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                result.success(false)
            }

            override fun onExpired(dataAddOn: DataAddOn) {
                result.success(false)
            }

            override fun onOK(dataAddOn: DataAddOn) {
                result.success(true)
            }

            override fun onFailed() {
                result.success(false)
            }

        })
    } else {
        result.success(false)
    }
}
