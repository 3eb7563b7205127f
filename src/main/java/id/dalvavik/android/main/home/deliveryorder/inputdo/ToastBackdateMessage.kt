/*
 * Shows the message carried by an API response as a toast on the activity.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toast

suspend fun toastBackdateMessage(activity: InputDeliveryOrderActivity, response: BaseApiResponse) {
    activity.toast(response.message)
}
