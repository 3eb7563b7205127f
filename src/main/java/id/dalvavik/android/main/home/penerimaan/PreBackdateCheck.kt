package id.dalvavik.android.main.home.penerimaan

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toast

internal class PreBackdateCheck(
    private val rekap: PenerimaanRekap,
    private val activity: BasePenerimaanActivity,
    private val listener: ValidasiPesananListener
) {

    suspend fun check() {
        // Only a non-empty date before today gets the pre-check. A null result from isBeforeToday
        // fails the == true test and proceeds directly.
        if (rekap.tanggalTrx.isNotEmpty() && Util.isBeforeToday(rekap.tanggalTrx) == true) {
            // Creates the activity's progress dialog on first use, then reshows it if hidden.
            if (activity.progressDialog == null) {
                activity.progressDialog = Util.showProgressDialog(activity, false)
            } else if (activity.progressDialog?.isShowing == false) {
                activity.progressDialog?.show()
            }

            val preBackdateResponse = activity.basePenerimaanVM.doPreBackDate()

            activity.progressDialog?.dismiss()


            // A rejected backdate stops here. Otherwise the message is toasted before proceeding.
            if (!preBackdateResponse.success) {
                activity.alert {
                        setCancelable(true)
                        setTitle(R.string.dilarang)
                        setMessage(preBackdateResponse.message)
                        setPositiveButton("OK", null)
                    }
                return
            } else {
                activity.toast(preBackdateResponse.message)
                listener.prosesPemesanan()
            }

        } else {
            listener.prosesPemesanan()
        }
    }
}
