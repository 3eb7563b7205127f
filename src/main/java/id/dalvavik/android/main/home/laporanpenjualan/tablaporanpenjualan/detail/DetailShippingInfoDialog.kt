/*
 * Shows a read-only dialog with the shipping details of the sale that the activity-scoped
 * LaporanPenjualanVM already holds, and fills each field from that response. The data is read once
 * in onCreate, so onCreateDialog shows whatever the view model held at that moment. Confirming
 * posts a sticky "showInputResi" event and then closes the dialog.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import id.dalvavik.android.R
import id.dalvavik.android.common.BaseEvent
import id.dalvavik.android.common.orStrip
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanVM
import org.greenrobot.eventbus.EventBus

class DetailShippingInfoDialog : DialogFragment() {

    /**
     * Shared with the host activity, so the dialog sees the detail that the activity loaded.
     */
    private lateinit var activityViewModel: LaporanPenjualanVM
    private var dataResponse: DetailLaporanResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //init viewModel
        activityViewModel = ViewModelProviders.of(requireActivity())
            .get(LaporanPenjualanVM::class.java)

        // This is a one-time read, not an observation, so later changes to laporanDetail do not
        // update this dialog.
        dataResponse = activityViewModel.laporanDetail.value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val vLayout = inflater.inflate(R.layout.dialog_shipping_info, null, false)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // With no detail, the user gets an error toast and the fragment is dismissed, but a dialog
        // is still built and returned.
        dataResponse?.let {
            updateUi(vLayout, it)
        } ?: run {
            toast("Gagal Memuat info pengiriman, Coba Lagi")
            dismissAllowingStateLoss()
        }

        return AlertDialog.Builder(requireActivity())
            .setView(vLayout).create()
    }

    /**
     * Each field goes through orStrip instead of being assigned the raw value.
     */
    private fun updateUi(v: View, response: DetailLaporanResponse) {
        v.findViewById<TextView>(R.id.tvName).text = response.namapenerima.orStrip()
        v.findViewById<TextView>(R.id.tvAddress).text = response.alamatpenerima.orStrip()
        v.findViewById<TextView>(R.id.tvKecamatan).text = response.kecamatan.orStrip()
        v.findViewById<TextView>(R.id.tvKabupaten).text = response.kota.orStrip()
        v.findViewById<TextView>(R.id.tvProvinsi).text = response.propinsi.orStrip()
        v.findViewById<TextView>(R.id.tvNegara).text = response.namanegara.orStrip()
        v.findViewById<TextView>(R.id.tvKodePos).text = response.kodepos.orStrip()
        v.findViewById<TextView>(R.id.tvPhone).text = response.telepon.orStrip()

        v.findViewById<ImageView>(R.id.btnCancel).setOnClickListener { dismiss() }
        v.findViewById<CardView>(R.id.btnSave).setOnClickListener {
            // Sticky, so the event stays available to a subscriber that registers after this
            // dialog has closed.
            EventBus.getDefault().postSticky(BaseEvent("showInputResi"))
            dismiss()
        }
    }
}
