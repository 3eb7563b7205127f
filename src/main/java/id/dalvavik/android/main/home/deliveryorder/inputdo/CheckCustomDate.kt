/*
 * Decides how a delivery order is submitted based on the view model's custom date. An empty date,
 * or one that is not before today, submits at once. A future date shows a warning and stops. A
 * past date first runs a pre-backdate check on the product list behind a progress dialog. It then
 * either shows an alert on failure, or shows a toast and submits.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun InputDeliveryOrderActivity.checkCustomDate() {

    if (viewModel.customDate.isNotEmpty().not())
    {
        submitDo()
        return
    }

    if (Util.isAfterToday(viewModel.customDate) == true)
    {
        alert(BackdateWarningDialog)

        return
    }

    // Anything other than true, including today's date, counts as not backdated.
    if (Util.isBeforeToday(viewModel.customDate) != true)
    {
        submitDo()
        return
    }

    //tanggal mundur
    if (progressDialog == null)
    {
        progressDialog = Util.showProgressDialog(this, false)
    }
    else if (progressDialog?.isShowing == false)
    {
        progressDialog?.show()
    }

    val response = viewModel.doPreBackDate(produkDoAdapter.getData())

    withContext(Dispatchers.Main) {

        dismissProgressDialog(this@checkCustomDate)
    }


    if (response.success.not())
    {
        // Launched separately so this function returns without waiting on the alert.
        lifecycleScope.launch(Dispatchers.Main) {

            showBackdateAlert(this@checkCustomDate, response)
        }

        return
    }

    withContext(Dispatchers.Main) {

        toastBackdateMessage(this@checkCustomDate, response)
    }

    submitDo()
}
