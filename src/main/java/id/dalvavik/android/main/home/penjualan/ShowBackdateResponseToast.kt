/*
 * Shows the backdate response's message as a toast on the given sales activity.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toast

fun showBackdateResponseToast(activity: BasePenjualanActivity, response: BaseApiResponse) {
    activity.toast(response.message)
}
