/*
 * Fills a rekap from the dialog and from its own computed totals, then saves it, posts it and
 * reacts to the outcome. The extension function first replaces the submit and cancel buttons with
 * a loading indicator. It then numbers and prices each product line and copies the dialog text and
 * totals into the rekap's posting fields. The rekap is published to basePenerimaanVM's live data
 * before the save and post calls. A non-null result restores the buttons and either raises an
 * alert or opens the success screen, deletes the local entity and starts synchronization.
 */
package id.dalvavik.android.main.home.penerimaan

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.rekap.PostRekapResponse

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun BasePenerimaanActivity.prosesPemesanan(
    btSubmit: View,
    btCancel: View,
    loadingDot: View,
    rekap: PenerimaanRekap,
    dialogView: View,
    dialog: AlertDialog
) {
    // Show loading
    btSubmit.visibility = View.INVISIBLE
    btCancel.visibility = View.INVISIBLE
    loadingDot.visibility = View.VISIBLE

    // Items are numbered from 1 in list order, so a three-item list gets noitem "1", "2", "3".
    var index = 0
    for (i in rekap.dataproduk) {
        index += 1
        i.noitem = index.toString()
        // Each line's hargajual is set to its hppbeli, and its product-discount total is diskonRp
        // rendered through toRupiah.
        i.hargajual = i.hppbeli
        i.diskonproduk.totaldiskonproduk = i.diskonRp.toRupiah()
    }
    val editText = dialogView.findViewById<TextInputEditText>(R.id.editText)
    rekap.namakontrak = editText.text.toString().trim()
    rekap.rekap_mode = "kontrak pembelian"
    rekap.norekap = Util.generateInvoice("PO")
    // A chosen tanggalTrx keeps its date but gets the current clock time appended as HH:mm:ss.
    // Without one, Util.getCurrentDateString supplies the whole value.
    rekap.tanggal = if (rekap.tanggalTrx.isNotEmpty()) {
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
        "${rekap.tanggalTrx} $format"
    } else {
        Util.getCurrentDateString()
    }
    rekap.idsatuanharga = auth?.idsatuanharga.toString()
    rekap.subtotal = rekap.subTotal.toRupiah()
    rekap.totaldiskonmanualperproduk = rekap.totalDiskonProduk.toString()
    rekap.totalongkir = rekap.ongkir.total
    // grandtotal and totalpembayaran both take getGrandTotal, so the recorded payment always
    // equals the grand total.
    rekap.grandtotal = rekap.getGrandTotal().toDouble()
    rekap.totalpembayaran = rekap.getGrandTotal().toDouble()
    rekap.totaldiskontambahan = rekap.diskonTransaksiRp
    rekap.idpengguna = auth?.idpengguna ?: ""
    rekap.persentasepajak = rekap.pajakPersen
    rekap.usetax = if (rekap.usePajak) 1 else 0
    rekap.totaltax = rekap.getPajakRp().toDouble()

    // Setting the live data first means the save and post calls that follow run with the filled
    // rekap already in place.
    basePenerimaanVM.penerimaanRekapLiveData.value = rekap
    basePenerimaanVM.savePerubahanPenerimaanEntity()
    // postRekap suspends here; a null result skips the block below and is handled at the end.
    val result = basePenerimaanVM.postRekap(false)
    if (result != null) {
        btSubmit.visibility = View.VISIBLE
        btCancel.visibility = View.VISIBLE
        loadingDot.visibility = View.INVISIBLE

        // Failure is checked at two levels: the call result itself, then the success flag inside
        // the response.
        if (!result.isSuccess) {
            alert {
                setTitle(R.string.terjadi_kesalahan)
                setCancelable(true)
                setMessage(result.error.errorDetail.toString())
            }
        } else {
            // A successful result is expected to carry a PostRekapResponse; any other type would
            // throw a ClassCastException here.
            val response: PostRekapResponse = result.result as PostRekapResponse
            if (!response.success) {
                alert {
                    setTitle(R.string.terjadi_kesalahan)
                    setCancelable(true)
                    setMessage(response.message)
                }

            } else {
                // The new rekap number comes from the first listnorekap entry; a missing list or
                // entry falls back to an empty string.
                val norekapbaru: String? = response.listnorekap?.firstOrNull()?.norekapbaru
                // Success
                PenerimaanSuksesActivity.start(this, rekap, norekapbaru ?: "")
                // GlobalScope is not cancelled with the activity, so the local deletion can
                // outlive the dialog dismissal below.
                GlobalScope.launch {
                    AppDatabase.getInstance().penerimaanDao().deletePenerimaanEntity(rekap.id)
                }
                SynchronizationWorker.startSyncrhronization()
                dialog.dismiss()
            }
        }
    }
    // On a null result the dialog stays open, and setDialogUiState receives false together with a
    // generic error message.
    if (result == null) {
        val message = getString(R.string.terjadi_kesalahan)
        setDialogUiState(dialogView, false, message)
    }
}
