package id.dalvavik.android.main.home.printer

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun printRekap(scope: CoroutineScope, rekap: RekapUi, activity: PrintPreviewActivity) {
    scope.log("binding rekap. invoiceLocal:${rekap.invoiceLocal} invoiceServer:${rekap.invoiceServer}")
    // Logo and barcode are both skipped when typePrinting is 2, whatever the settings say.
    val isCetakLogoOutlet = Util.isCetakLogoOutlet() && activity.printer!!.typePrinting != 2
    val isCetakBarcode = Util.isCetakBarcode() && activity.printer!!.typePrinting != 2
    // Without outlet details nothing is bound or printed; the function just returns.
    val outletDetail = AppDatabase.getInstance().outletDao().getOutletDetail(rekap.idOutlet)?:return

    var logo: Bitmap? = null
    if (isCetakLogoOutlet && outletDetail.LOGOOUTLET.isNotEmpty()) {
        // submit().get() blocks, so this must run off the main thread; a failed load leaves logo
        // null and printing goes on without it.
        try {
            logo = Glide.with(activity)
                .asBitmap()
                .load(outletDetail.LOGOOUTLET)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val dao = AppDatabase.getInstance().PrintQueueDao()
    // This printer's queue is emptied before the new layout is bound.
    dao.deleteAllByIdPrinter(activity.printer!!.id)
    withContext(Dispatchers.Main) {
        bindRekapMain(logo, activity, outletDetail, rekap, isCetakBarcode)
    }
    delay(50)
    activity.doPrint(isCetakLogoOutlet, isCetakBarcode)
}
