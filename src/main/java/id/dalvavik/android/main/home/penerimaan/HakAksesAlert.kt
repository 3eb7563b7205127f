/*
 * A function object that configures an AlertDialog.Builder with a title, an activity-formatted
 * message containing the fixed text "PESANAN PEMBELIAN", and cancelable behaviour.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

class HakAksesAlert(
    private val activity: BasePenerimaanActivity
): (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.dilarang)
        builder.setMessage(activity.getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "PESANAN PEMBELIAN"))
        builder.setCancelable(true)
    }
}
