/*
 * Finalises a sales recap: it exports the recap as JSON, waits for any running sync to end, starts
 * a new synchronisation and sets the activity result to OK.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import android.app.Activity
import androidx.preference.PreferenceManager
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.RekapUtil
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.saveRekapToJsonAndFinish(activity: TransaksiSuksesActivity, rekap: RekapEntity) {
    log(this, "saving rekap to json. TipeKasir:${rekap.tipeKasir}")

    // Only for cashier type 5, an invoice number with the prefix SO is made when none exists, and
    // the recap is updated before export.
    if (rekap.tipeKasir == 5) {
        if (rekap.invoiceLocal.isEmpty()) {
            rekap.invoiceLocal = Util.generateInvoice("SO")
        }

        rekap.update()
    }
    RekapUtil.saveToJsonAndDelete(rekap.id, PreferenceManager.getDefaultSharedPreferences(activity))

    // Checks every 300 ms until the sync worker leaves the loading state, so a new sync does not
    // start during one that is running. A null state counts as not loading.
    while (SynchronizationWorker.syncStateLiveData.value?.state == UiState.STATE_LOADING) {
        log(this, "Menunggu... 300ms")
        delay(300)
    }

    SynchronizationWorker.startSyncrhronization()

    // Sets the result but does not call finish() on the activity.
    activity.setResult(Activity.RESULT_OK)
}
