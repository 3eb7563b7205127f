/*
 * Shows a string as a simple alert on the given activity, with an OK button whose action is empty.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import id.dalvavik.android.common.alert
import id.dalvavik.android.common.message
import id.dalvavik.android.common.okButton

class ShowAlertMessage(private val activity: InputDeliveryOrderActivity): Function1<String, Unit> {
    override fun invoke(msg: String) {
        activity.alert{
            message(msg)
            okButton { }
        }
    }

}
