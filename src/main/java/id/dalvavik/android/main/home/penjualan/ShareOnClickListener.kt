/*
 * Handles the share and copy buttons of an online-store dialog by detaching two of the activity's
 * LiveData observers, checking that an online store was chosen, and then passing the dialog's
 * payment type and checkbox state to the activity's online share validation. The observers are
 * removed before the store check, so a click that fails the check still leaves them detached. The
 * validation runs in a coroutine on the activity's lifecycle scope, and the button's id decides
 * whether it is a copy or a share.
 */
package id.dalvavik.android.main.home.penjualan

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.R
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.model.UiState2

import kotlinx.coroutines.launch

class ShareOnClickListener(
    private val activity: BasePenjualanActivity,
    private val cekMultiTokoObserver: Observer<UiState2<List<TokoOnline>>?>,
    private val pilihanPembayaranObserver: Observer<UiState2<List<MasterOutletTipePembayaran>>?>,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.baseViewModel.cekMultiTokoOnlineState.removeObserver(cekMultiTokoObserver)
        activity.baseViewModel.tipePembayaranLiveData.removeObserver(pilihanPembayaranObserver)

        // An empty store id writes the error text into tvError and returns before any coroutine is
        // launched.
        if (activity.baseViewModel.idtokoOnline.isEmpty() == true) {
            view.findViewById<AppCompatTextView>(R.id.tvError).text =
                activity.getString(R.string.toko_harus_dipilih)
            return
        }

        activity.lifecycleScope.launch {
            val spinnerTipePembayaran: AppCompatSpinner =
                view.findViewById<AppCompatSpinner>(R.id.spinnerTipePembayaran)
            val selectedItemPosition = spinnerTipePembayaran.selectedItemPosition
            var tipePembayaran: MasterOutletTipePembayaran? = null
            // Spinner position 0 means no payment type. Position n reads entry n-1 of the current
            // list, so position 2 gives index 1. A null LiveData value or null data leaves
            // tipePembayaran null.
            if (selectedItemPosition > 0) {
                tipePembayaran =
                    activity.baseViewModel.tipePembayaranLiveData.value?.data?.get(selectedItemPosition - 1)
            }
            val printCustomer =
                view.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked
            // The last argument is true only when the clicked view is
            // buttonCopy.
            activity.validasiShareTransaksiOnline(
                printCustomer,
                tipePembayaran,
                v?.id == R.id.buttonCopy
            )
        }
    }
}
