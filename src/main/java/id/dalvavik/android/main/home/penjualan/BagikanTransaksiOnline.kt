/*
 * Saves a cart recap as an online-store transaction on the server behind a blocking progress
 * dialog, then either copies the returned link or shares a WhatsApp message. A failure in the
 * response or in its body each ends with an alert and returns before any cart state changes. On
 * success, the stored cart is cleared in the background, a local broadcast announces completion,
 * the in-memory cart list is emptied and the sales screen restarts before the link is handed off.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun bagikanTransaksiOnline(
    activity: BasePenjualanActivity,
    rekap: RekapUi,
    useVoucher: Boolean,
    tipePembayaran: MasterOutletTipePembayaran?,
    copyMode: Boolean
) {
    val dialogView = View.inflate(activity, R.layout.dialog_progress, null)
    dialogView.findViewById<TextView>(R.id.textMessage).text = activity.getString(R.string.menyimpan_transaksi)

    // The dialog cannot be cancelled, so the user cannot dismiss it while the suspending server
    // call is pending.
    val dialog = AlertDialog.Builder(activity)
        .setView(dialogView)
        .setCancelable(false)
        .show()

    // send to server
    val response = activity.baseViewModel.shareTransaksiOnline(rekap, useVoucher, tipePembayaran)
    dialog.dismiss()

    if (response == null || !response.isSuccess) {
        activity.alert(alertErrorResponse(response))
        return
    }
    // This cast assumes a successful response carries a PostTransaksiOnlineResponse, and any other
    // result type throws here.
    val body = response.result as PostTransaksiOnlineResponse
    if (!body.success) {
        activity.alert(alertPostResponse(body))
        return
    }
    GlobalScope.launch { hapusKeranjangRekap(rekap) }

    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("penjualan_toko_online_done"))

    activity.baseViewModel.tempCartListLiveData.value = listOf()

    val total = "Total: ${body.grandtotal.toRupiahString()}"
    val id    = "Trx ID: ${body.nopenjualan}\n${rekap.tanggal}"
    val pesan = "$total\n\n$id\n\n" +
            "Pelanggan *${rekap.namaPelanggan}* yang terhormat, " +
            "terima kasih telah bertransaksi di *${activity.baseViewModel.getNamaTokoOnlineTerpilih()}*. " +
            "Silakan klik link ini untuk detail pembelian & konfirmasi pembayaran Anda.\n" +
            body.url

    activity.restartActivityPenjualan()

    // Copy mode copies only the bare URL, while the other branch sends the full message to the
    // customer's phone number.
    if (copyMode) {
        Util.copyToClipboard(body.url)
        activity.toast(activity.getString(R.string.teks_telah_disalin))
    } else {
        activity.shareToWa(rekap.hpPelanggan, pesan)
    }
}
