/*
 * Handles the server's reply after a receipt recap is posted. On failure it shows the server
 * message in the dialog. On success it opens the success screen with the new recap number. It then
 * checks every received product against its maximum-stock notification on a background dispatcher.
 * After that check finishes, it deletes the local receipt record, starts synchronization,
 * dismisses the dialog and reports success to the callback, in that order.
 */
package id.dalvavik.android.main.home.penerimaan

import com.androidnetworking.common.ANResponse
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.rekap.PostRekapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun postPenerimaanRekapResult(
    anResponse: ANResponse<*>,
    fragment: ValidasiPenerimaanDialogFragment,
    penerimaanRekap: PenerimaanRekap
) {
    // The cast throws ClassCastException if the response holds any other type.
    val result = (anResponse.result as PostRekapResponse)
    if (!result.success) {
        fragment.setDialogUiState(false, result.message)
    } else {
        // Takes norekapbaru from the first list entry only, and falls back to an empty string when
        // the list is null or empty or that field is null.
        val norekap = if (result.listnorekap.isNullOrEmpty().not()) {
            result.listnorekap?.get(0)?.norekapbaru ?: ""
        } else {
            ""
        }
        PenerimaanSuksesActivity.start(
            fragment.requireContext(), penerimaanRekap, norekap
        )

        // withContext suspends until the loop ends, so the database lookups run off the caller's
        // thread and notifications are raised before the dialog is dismissed.
        withContext(Dispatchers.Default) {
            //notifikasi maksimal stok
            penerimaanRekap.dataproduk.forEach {
                val dao = AppDatabase.getInstance().masterDao()
                val masterProdukEntity =
                    dao.getMasterprodukById(
                        it.idproduk
                    )
                if (masterProdukEntity != null) {
                    val entity =
                        dao.getMasterProdukDetailById(it.idproduk, it.idproduk_var, penerimaanRekap.idoutlet
                        )
                    if (entity != null) {
                        log("Maksimal stok:${entity.notifikasiMaksimalStok} - ${masterProdukEntity.namaproduk} - ${entity.varian1} - ${entity.varian2}")
                        // The projected stock is the stored quantity plus the received one. For
                        // example, 8 in stock plus 5 received gives 13, which triggers a threshold
                        // of 10. A threshold of 0 never triggers.
                        val jumlahStok = it.jumlah + entity.jumlah
                        if (entity.notifikasiMaksimalStok > 0 && entity.notifikasiMaksimalStok <= jumlahStok) {
                            fragment.buatNotifikasiMaksimalStok(masterProdukEntity, entity, jumlahStok)
                        }
                    }
                }
            }
        }

        // The delete is launched without being awaited, so synchronization, dismissal and the
        // callback can run before it completes.
        GlobalScope.launch {
            AppDatabase.getInstance()
                .penerimaanDao().deletePenerimaanEntity(penerimaanRekap.id)
        }
        SynchronizationWorker.startSyncrhronization()
        fragment.dismiss()
        fragment.callback?.onPenerimaanSuksesDiterima(penerimaanRekap)
    }
}
