/*
 * Stores the trimmed text of et as nosuratjalan in the current rekap and assigns the same object
 * back so observers are notified. It then hides the keyboard and closes the dialog; if there is no
 * rekap value, nothing happens and the dialog stays open.
 */
package id.dalvavik.android.main.home.penerimaan

import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.common.Util

internal fun simpanNoSuratJalan(activity: BasePenerimaanActivity, et: TextView, alert: AlertDialog) {
    activity.basePenerimaanVM.penerimaanRekapLiveData.value?.run {
        this.nosuratjalan = et.text.toString().trim()
        activity.basePenerimaanVM.penerimaanRekapLiveData.value = this
        Util.hideKeyboard(activity)
        alert.dismiss()
    }
}
