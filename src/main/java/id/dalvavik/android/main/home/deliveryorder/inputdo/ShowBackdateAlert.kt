/*
 * Shows an API response's message in a cancelable alert with the dilarang title string, and an OK
 * button that only dismisses it.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.BaseApiResponse

suspend fun showBackdateAlert(activity: InputDeliveryOrderActivity, response: BaseApiResponse) {
    activity.alert {
        setCancelable(true)
        setTitle(R.string.dilarang)
        setMessage(response.message)
        setPositiveButton("OK", null)
    }
}
