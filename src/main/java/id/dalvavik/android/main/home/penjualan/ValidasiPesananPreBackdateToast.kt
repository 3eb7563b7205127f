/*
 * Shows the message field of a backdate pre-check API response as a toast, so the user sees the
 * server's wording rather than a local string.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.common.toast

class ValidasiPesananPreBackdateToast(
    private val activity: BasePenjualanActivity,
    private val preBackdateResponse: BaseApiResponse,
) {
    suspend operator fun invoke() {
        activity.toast(preBackdateResponse.message)
    }
}
